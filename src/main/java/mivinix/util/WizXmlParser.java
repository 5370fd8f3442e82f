/*
 * Helpers for walking a DOM tree one element at a time and reading the text held by an element.
 * The sibling and child lookups skip text, comment and other non-element nodes, while the value
 * readers take the value of an element's first child node and parse it as an int, a Long or a
 * String.
 */
package mivinix.util;

import org.w3c.dom.Node;

public class WizXmlParser
{
	protected boolean fileExist = true;
	protected ResourceHandler annRh;
	protected int versionNum = 0;

	public boolean isFileExist()
	{
		return fileExist;
	}


	/**
	 * Returns null when no element node follows, so callers can loop until null.
	 */
	protected static Node getNextSibling(Node node)
	{
		for (Node w = node.getNextSibling(); w != null; w = w.getNextSibling())
		{
			if (w.getNodeType() == Node.ELEMENT_NODE)
			{
				return w;
			}
		}
		return null;
	}

	protected static Node getFirstChild(Node node)
	{
		for (Node w = node.getFirstChild(); w != null; w = w.getNextSibling())
		{
			if (w.getNodeType() == Node.ELEMENT_NODE)
			{
				return w;
			}
		}
		return null;
	}

	/**
	 * For an element such as <count>12</count> this returns 12; text that is not a number makes
	 * parseInt throw NumberFormatException, and an element with no child nodes fails when the
	 * value is read.
	 */
	protected int getIntChildVal(Node n)
	{
		int val = 0;
		val = Integer.parseInt(n.getChildNodes().item(0).getNodeValue());
		return(val);
	}

	protected Long getLongChildVal(Node n)
	{
		long tmpLong = 0;
		tmpLong = Long.parseLong(n.getChildNodes().item(0).getNodeValue());
		return(new Long(tmpLong));
	}

	protected String getStrChildVal(Node n)
	{
		String val = null;
		val = n.getChildNodes().item(0).getNodeValue();
		return(val);
	}

    protected void findVerNum(String firstLine)
    {
        int char_place = firstLine.indexOf("'");
        String str_ver = firstLine.substring(char_place + 1, firstLine.indexOf("'", char_place + 1));
    }
}
