/*
 * Holds one tag filter (name, description, tag name, PLC address, a VPI range, tag-type bit flags
 * and a list of station names) as public fields. It reads and writes these fields on binary data
 * streams, and getSize gives the byte count of the fields that write emits. equals, hashCode and
 * copy give filters value semantics, and the dialog interface is served by getValue returning the
 * filter itself.
 */
package mivinix.datatypes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.ui.DialogInterObject;
import mivinix.util.ZToolkit;

public class TagFilter implements DialogInterObject {
    //The names of the DOM Document in the file
    public static final String FILTERS="Filters";
    public static final String COUNT="Count";
    public static final String TAGFILTER="TagFilter";
    public static final String NAME="Name";
    public static final String DESCRIPTION="Description";
    public static final String TAGNAME="TagName";
    public static final String PLCADDRESS="PLCAddress";
    public static final String MINVPI="MinVPI";
    public static final String MAXVPI="MaxVPI";
    public static final String TAGTYPE="TagType";
    public static final String STATIONLIST="StationList";
    public static final String STATION="Station";
    public static final String STATIONNAME="StationName";


    /**
     * Each flag is a single distinct bit, so several can be OR-ed together into tagType.
     */
    public static final int TAG_FLT_ANALOG   = 0x00000001;
    public static final int TAG_FLT_DIGITAL  = 0x00000002;
    public static final int TAG_FLT_STRING   = 0x00000004;
    public static final int TAG_FLT_DUMMY    = 0x00000008;
    public static final int TAG_FLT_PLC      = 0x00000010;
    public static final int TAG_FLT_COMPOUND = 0x00000020;
    public static final int TAG_FLT_SYSTEM   = 0x00000040;
    public static final int TAG_FLT_LOCK     = 0x00000080;

    public static final int MIN_VPI = 1;
    public static final int MAX_VPI = 32;
    
    public String name = "";
    public String description = "";
    public String tagName = "";
    public String plcAddress = "";
    public int minVPI = 0;
    public int maxVPI = 0;
    public int tagType = 0;
    public int numOfStns = 0;
    public String stnNames[];
    
    /**
     * Gets the size of the tag filter in the binary file
     * @return the size of the filter in the file
     */
    public int getSize() {
        //Add the size of 4 integers
        int size = 16;
        //Sum the filter's strings
        int i = 0;
        // Each station name adds the length ZToolkit.utfLengthOf reports for it; name and
        // description are not counted, just as write does not emit them.
        for (i = 0; i < numOfStns; i++)
            size += ZToolkit.utfLengthOf(stnNames[i]);
        
        size += ZToolkit.utfLengthOf(tagName);
        size += ZToolkit.utfLengthOf(plcAddress);
    
        return size;   
    }
        
    /**
     * Reads fields in the order name, description, tagName, plcAddress, maxVPI, minVPI, tagType,
     * station count, then that many station names.
     */
    public void read(DataInputStream dis) throws IOException {
        name = dis.readUTF();
        description = dis.readUTF();
        tagName = dis.readUTF();
        plcAddress = dis.readUTF();
        maxVPI = dis.readInt();
        minVPI = dis.readInt();
        tagType = dis.readInt();
        numOfStns =  dis.readInt();
        // A negative station count read from the stream makes this allocation throw
        // NegativeArraySizeException.
        stnNames = new String[numOfStns];
        for (int i = 0; i < numOfStns; i++){
            stnNames[i] = dis.readUTF();
        }
    }
    
    /**
     * Emits tagName, plcAddress, minVPI, maxVPI, tagType, the station count and then each station
     * name; the sum of these is what getSize returns.
     */
    public void write(DataOutputStream dos) throws IOException {
        dos.writeUTF(tagName);
        dos.writeUTF(plcAddress);
        dos.writeInt(minVPI);
        dos.writeInt(maxVPI);
        dos.writeInt(tagType);
        dos.writeInt(numOfStns);
        for (int i = 0; i < numOfStns; i++){
            dos.writeUTF(stnNames[i]);
        }
    }
    
    /**
     * Sets the array of station names
     */
    public void setStations(String [] stations){
        // The caller's array itself is kept, so later changes to it show in this filter; a null
        // argument throws NullPointerException here.
        numOfStns = stations.length;
        stnNames = new String[numOfStns];
        stnNames = stations;
    }
        
    /**
     * Gets the array of station names
     */
    public String[] getStations(){
        return stnNames;
    }
        
    public String toString() {
        return (getClass().getName() + ":" +
            " minVPI=" + minVPI + " maxVPI=" + maxVPI
        );
    }
    
    public int hashCode() {
        // Every input to this sum is also compared in equals, so two equal filters get the same
        // hash code.
        int rc = minVPI + maxVPI + tagType + numOfStns;
        if (description != null) rc += description.hashCode();
        return rc;
    }
    
    public boolean equals(Object o) {
        if (o instanceof TagFilter) {
            TagFilter tf = (TagFilter) o;
            if (numOfStns != tf.numOfStns) return false;
            int i;
            for (i = 0; i < numOfStns; i++) {
                // Stops at the first differing station; the check on i below then reports the
                // mismatch.
                if (stnNames[i].compareTo(tf.stnNames[i]) != 0) break;
            }
            if (i!=numOfStns || 
                minVPI != tf.minVPI ||
                maxVPI != tf.maxVPI || 
                tagType != tf.tagType ||
                plcAddress.compareTo(tf.plcAddress) != 0 ||
                tagName.compareTo(tf.tagName) != 0 || 
                description.compareTo(tf.description) != 0 ) return false;
            return true;

        }
        else return false;
    }
    
    public void setValue(Object val) {
        
    }
    
    /**
     * The dialog works on this filter object directly.
     */
    public Object getValue() {
        return this;
    }
    
    public void copy(TagFilter from) {
        this.name = from.name;
        this.description = from.description;
        this.tagName = from.tagName;
        this.plcAddress = from.plcAddress;
        this.minVPI = from.minVPI;
        this.maxVPI = from.maxVPI;
        this.tagType = from.tagType;
        this.numOfStns = from.numOfStns;
        // A new array is built, so the two filters do not share station arrays, though they share
        // the immutable name strings.
        this.stnNames = new String[numOfStns];
        for (int i = 0; i < numOfStns; i++){
            this.stnNames[i] = from.stnNames[i];
        }
    }
}
