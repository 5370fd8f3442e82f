/*
 * Dictionary node for the LZW encoder, holding one byte value and its code. sibling links the
 * alternatives at one level into a list, searched linearly by findValue and findCode. children
 * points to the head of the list of strings extended by one byte.
 */
package jclass.chart;

class EncodeTree {
	byte value = 0;
	long code = -1;
	EncodeTree sibling = null;
	EncodeTree children = null;


	/**
	 * Pushes the new string at the head of the children list.
	 */
	EncodeTree addChild(byte byte_value, long long_code) {
	    EncodeTree newNode = new EncodeTree(byte_value);
	    newNode.code = long_code;
	    newNode.sibling = children;
	    children = newNode;

	    return newNode;
	}


	EncodeTree addSibling(byte byte_value, long long_code) {
	    EncodeTree newNode = new EncodeTree(byte_value);
	    newNode.code = long_code;
	    newNode.sibling = sibling;
	    sibling = newNode;

	    return newNode;
	}


	EncodeTree() { }
	EncodeTree(byte byte_value) { value = byte_value; }



	EncodeTree findCode(long long_code) {
	    if (code == long_code)
		return this;

	    if (sibling == null)
		return null;
	    else
		return sibling.findCode(long_code);
	}



	EncodeTree findValue(byte byte_value) {
	    if (value == byte_value)
		return this;

	    if (sibling == null)
		return null;
	    else
		return sibling.findValue(byte_value);
	}

}
