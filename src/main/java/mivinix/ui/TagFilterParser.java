/*
 * Reads tag filter definitions from the XML file "tfm.xml", located relative to a base URL, into a
 * TagFilter array, showing a progress dialog while it parses. All parsing happens in the
 * constructor; isFileExist reports whether it finished without an exception. The remaining methods
 * read the array or replace, grow and shrink it, so it can be rebuilt from a Vector or changed one
 * element at a time.
 */
package mivinix.ui;

import java.awt.Frame;
import java.io.PrintStream;
import java.net.URL;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import mivinix.datatypes.TagFilter;
import mivinix.util.ResourceHandler;

public class TagFilterParser {
	private Document document;
	private boolean fileExist = false;
	private TagFilter[] TagFilterArray = null;
	private String[] TagFilterName = null;
	private int numDefFilters;
	private ResourceHandler visRh;
	private Frame parent;

    /**
     * fileExist stays true only if nothing in the block throws. Any failure sets it to false, and
     * TagFilterArray may then be null or only partly filled.
     */
    public TagFilterParser(URL docBase, Frame parent, ResourceHandler visRh) {
    	try {
			URL url = new URL(docBase, "tfm.xml"); //Create a URL to the file "tfm.xml" relative to the given base.
	    	this.visRh = visRh; 
	    	this.parent = parent;
		    fileExist = true; 
		    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		    // do not resolve external entities or external DTDs
		    try {
		    	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		    	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		    	factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		    } catch (Exception ignored) {
		    }
		    DocumentBuilder builder = factory.newDocumentBuilder();
			document = builder.parse(url.openStream());
		    parseFilterData(document, null, System.out);
    	}catch (Exception e) {
    		fileExist = false; //"tfm.xml" could not be read or parsed.
    		System.out.println(e); 
    	}
    }

    public boolean isFileExist() {
    	return fileExist; 
    } 
    
	/**
	 * Skips text, comment and other non-element siblings, such as whitespace between tags, and
	 * returns null when no element follows.
	 */
	public static Node getNextSibling(Node node) {
		for(Node node2 = node.getNextSibling();
				node2 != null; 
				node2 = node2.getNextSibling())
			if(node2.getNodeType() == Node.ELEMENT_NODE)
				return node2;
		return null; 
	}

	/**
	 * Returns the first element child, skipping whitespace text, or null when there is none.
	 */
	public static Node getFirstChild(Node node) {
		for(Node node2 = node.getFirstChild();
				node2 != null; 
				node2 = node2.getNextSibling())
			if(node2.getNodeType() == Node.ELEMENT_NODE)
				return node2;
	    return null; 
	}
	
	/**
	 * Expects this structure: the document has a child named Filters, whose children are a Count
	 * element followed by the TagFilter elements. The array is sized from Count, and then each
	 * TagFilter after Count fills the next slot.
	 */
	private void parseFilterData(Node node, 
			                           Object obj, 
			                           PrintStream printstream) {
    if (node == null) {
      return;
    }
    int filterCount = 0;
    int filterCounter = 0;
    NodeList filtersList = node.getChildNodes();
    if (filtersList != null) {
      ProgressBarDialog pbd = 
      	new ProgressBarDialog(this.parent, 
    		  visRh.getResourceString("PARSE_XML"), false); 
      pbd.setVisible(true);
      // Now get the node list of Filters
      int length = filtersList.getLength();
      filterCounter = 0; 
      while (filterCounter < length) {
        if (filtersList.item(filterCounter).getNodeName().equals("Filters")) {
          break;
        }
        filterCounter++;
      }
      // If no child is named Filters, filterCounter equals length, item returns null, and the
      // resulting exception ends parsing in the constructor's catch.
      Node filterList = filtersList.item(filterCounter);
      NodeList filterList2 = filterList.getChildNodes();
	  
      if (filterList2 != null) {
        int filterCount2 = filterList2.getLength();
        filterCounter = 0; 
        // Now get the number of def tag filters
        while (filterCounter < filterCount2) {
          if (filterList2.item(filterCounter).getNodeName().equals("Count")) {
            break;
          }
          filterCounter++;
        }
        NodeList childList = filterList2.item(filterCounter).getChildNodes();
        String numOfStr = childList.item(0).getNodeValue();
        // Count's first text child must be an integer; a non-numeric value throws
        // NumberFormatException.
        this.numDefFilters = Integer.parseInt(numOfStr); 
        this.TagFilterArray = new TagFilter[this.numDefFilters]; 
        for (int i5=0; i5<this.numDefFilters; i5++) {
          this.TagFilterArray[i5] = new TagFilter(); 
          // Each filter gets 15 station slots; numOfStns records how many of them are actually
          // filled.
          this.TagFilterArray[i5].stnNames = new String[15]; 
          // assume maximum 15 stations
        }
        // now parse Filter item one by one
        filterCounter++;
        // Scanning resumes after Count, and filterCount starts at -1 so the first TagFilter
        // element lands in slot 0. More TagFilter elements than Count announced would index past
        // the array and throw.
        filterCount = -1;
        while (filterCounter < filterCount2) {
          Node filterNode = filterList2.item(filterCounter);
          String nodeName = filterNode.getNodeName();
          if (nodeName.equals("TagFilter")) {
            filterCount++;
            //obtain a tag filter info
            NodeList tagList = filterNode.getChildNodes();
            for (int j11 = 0; j11 < tagList.getLength(); j11++) {
              // now process a specific tagFilter field
              Node filterField = tagList.item(j11); 
              // Fields without children are skipped, so the value getters below always find a
              // first child to read.
              boolean isParsed = filterField.hasChildNodes(); 
              if (filterField.getNodeType() == Node.ELEMENT_NODE && isParsed) {
                if (filterField.getNodeName().equals("Name")) {
                  this.TagFilterArray[filterCount].name = getStrChildVal(filterField); 
                }
                if (filterField.getNodeName().equals("Description")) {
                  this.TagFilterArray[filterCount].description = getStrChildVal(filterField);
                }  
                if (filterField.getNodeName().equals("TagName")) {
                  this.TagFilterArray[filterCount].tagName = getStrChildVal(filterField);
                }  
                if (filterField.getNodeName().equals("PLCAddress")) {
                  this.TagFilterArray[filterCount].plcAddress = getStrChildVal(filterField);
                }  
                if (filterField.getNodeName().equals("MinVPI")) {
                  // The value from the file is stored plus one: a MinVPI of 0 becomes 1. MaxVPI is
                  // treated the same way.
                  this.TagFilterArray[filterCount].minVPI = getIntChildVal(filterField)+1;
                }
                if (filterField.getNodeName().equals("MaxVPI")) {
                  this.TagFilterArray[filterCount].maxVPI = getIntChildVal(filterField)+1;
                }
                if (filterField.getNodeName().equals("TagType")) {
                  this.TagFilterArray[filterCount].tagType = getIntChildVal(filterField);
                }
                //now check out if filter field is on specific stations
                if (filterField.getNodeName().equals("StationList")) {
                  NodeList nodeList2 = filterField.getChildNodes();
                  int stn3 = 0;
                  for (int i7=0; i7<nodeList2.getLength(); i7++) {
                    Node node2 = nodeList2.item(i7);
                    if (node2.getNodeName().equals("Station")) {
                      // Takes the first element child, skipping any whitespace text ahead of
                      // StationName.
                      Node node3 = getFirstChild(node2);
                      if (node3 != null && node3.getNodeName().equals("StationName")) {
                        this.TagFilterArray[filterCount].stnNames[stn3] = getStrChildVal(node3);
                        stn3++;
                      }
                    }
                  }
			      this.TagFilterArray[filterCount].numOfStns = stn3;
			    }
              }
            }
            // filterCount2 counts every child node, whitespace text included, so it is halved to
            // estimate the number of elements. For example, Count plus 5 filters separated by
            // whitespace gives 13 nodes, 13/2 = 6, and the fifth filter (filterCount 4) shows
            // 400/6 = 66 percent.
            pbd.setPercent((100 * filterCount) / (filterCount2/2));
          }
          filterCounter++;
        }
	  } 
      pbd.setVisible(false); 
      pbd.dispose(); 
    }
  }
	
  /**
   * Parses the node's first child text as an int; non-numeric text throws NumberFormatException.
   */
  private int getIntChildVal(Node node) {
  	int intV = 0; 
    NodeList nodeList = node.getChildNodes();
    String s = nodeList.item(0).getNodeValue();
    intV = Integer.parseInt(s); 
    return intV;
  }
  
  /**
   * Same as getIntChildVal, but parses a long and returns it boxed as a Long.
   */
  private Long getLongChildVal(Node node) {
    long longVal = 0L; 
    NodeList nodeList = node.getChildNodes();
    String s = nodeList.item(0).getNodeValue();
    longVal = Long.parseLong(s);
    Long long1 = new Long(longVal); 
    return long1;
  }
  
  private String getStrChildVal(Node node) {
  	String s1 = null; 
    NodeList nodeList = node.getChildNodes();
    s1 = nodeList.item(0).getNodeValue();
    return s1;
  }
  
  public TagFilter[] getTagFilter() {
  	return this.TagFilterArray; 
  }

  /**
   * Replaces the array with the Vector's elements in their order; the TagFilter references are
   * shared, not copied.
   */
  public void setTagFilter(Vector aTagFilterVec) {
    	this.TagFilterArray = new TagFilter[aTagFilterVec.size()]; 
    	aTagFilterVec.copyInto(this.TagFilterArray);
  }

  /**
   * Returns null for an index at or past the end; a negative index still throws.
   */
  public TagFilter getTagFilterByIndex(int i) {
     if (this.TagFilterArray.length > i)
       return this.TagFilterArray[i];
     else return null; 
  }

  public String getFilterNameByIndex(int i) {
  	return this.TagFilterArray[i].name;
  }
  
  /**
   * Rebuilds the name array on every call. When TagFilterArray is null it returns whatever name
   * array was built before, which is null if none was.
   */
  public String[] getTagFilterName() {
  	if (this.TagFilterArray != null) {
  		this.TagFilterName = new String[this.TagFilterArray.length];
  		for (int i=0; i<this.TagFilterArray.length; i++) {
  			this.TagFilterName[i] = TagFilterArray[i].name; 
  		}
  	}
  	return this.TagFilterName; 
  }
  
  public void changeTagFilter(TagFilter aTagFilter, int position) {
    	this.TagFilterArray[position] = aTagFilter; 
  }
  
  /**
   * Grows the array by one slot and puts the given object in the last position.
   */
  public void addTagFilter(TagFilter aTagFilter) {
   	int arraySize = this.TagFilterArray.length; 
   	TagFilter[] tmpTFArray = new TagFilter[arraySize+1];
   	System.arraycopy(this.TagFilterArray, 0, tmpTFArray, 0, arraySize);
   	tmpTFArray[arraySize] = new TagFilter(); 
   	tmpTFArray[arraySize] = aTagFilter;
   	this.TagFilterArray = tmpTFArray; 
   	tmpTFArray = null; 
  }   	
  
  public int getNumOfDefFilters() {
  	if (this.TagFilterArray != null) 
  		return this.TagFilterArray.length;
  	else 
  		return 0; 
  }
  
  /**
   * Shrinks the array by one, dropping index i. For example, with 4 elements and i = 2, elements 0
   * and 1 are copied, then element 3 moves to index 2.
   */
  public void removeElementAt(int i) {
   	int arraySize = this.TagFilterArray.length; 
   	TagFilter[] tmpTFArray = new TagFilter[arraySize-1];
   	if (i == 0 || i == (arraySize - 1)) { 
	   	if (i == 0) 
	   		System.arraycopy(this.TagFilterArray, 1, tmpTFArray, 0, arraySize - 1);
	   	else 
	   		System.arraycopy(this.TagFilterArray, 0, tmpTFArray, 0, arraySize - 1);
   	}
   	else {
   		System.arraycopy(this.TagFilterArray, 0, tmpTFArray, 0, i);
   		System.arraycopy(this.TagFilterArray, i+1, tmpTFArray, i, arraySize-i-1);
   	}
   	this.TagFilterArray = tmpTFArray;
  }
}
