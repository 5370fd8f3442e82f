/*
 * Holds alarm filter criteria (severity and zone bounds, a class mask, station names, user fields
 * and a family prefix) and moves them through binary data streams. write emits six ints, the
 * station names, five user-field strings, the family prefix and allStations. read takes the six
 * ints, the station names and the family prefix, and resets the user fields to empty instead of
 * reading them. getSize gives a byte count for the written form, and equals and hashCode agree on
 * the numeric criteria and prefix.
 */
package mivinix.datatypes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.util.ZToolkit;

public class AlarmFilter {
    public static final String FILTERS = "Filters";
    public static final String COUNT = "Count";
    public static final String ALARMFILTER = "AlarmFilter";
    public static final String NAME = "Name";
    public static final String DESCRIPTION = "Description";
    public static final String MINSEV = "MinSeverity";
    public static final String MAXSEV = "MaxSeverity";
    public static final String MINZONE = "MinZone";
    public static final String MAXZONE = "MaxZone";
    public static final String ALARMCLASS = "AlarmClass";
    public static final String ALARMFAMILY = "AlarmFamily";
    public static final String TAGCOUNTSTARTEDALARMS = "TagCountStartedAlarms";
    public static final String TAGCOUNTACKEDALARMS = "TagCountAckedAlarms";
    public static final String TAGCOUNTENDEDALARMS = "TagCountEndedAlarms";
    public static final String STATIONLIST = "StationList";
    public static final String STATION = "Station";
    public static final String STATIONNAME = "StationName";
    public static final String ALLSTATIONS = "AllStations";
    public static final String USERFIELDLIST = "UserFieldList";
    public static final String USERFIELD = "UserField";
    public static final String FIELD = "Field";
    
    public String name = null;
    public String description = "";
    
    public int minSeverity = 0;
    public int maxSeverity = 0;
    public int minZone = 0;
    public int maxZone = 0;
    public int classMask = 0;

    public int     numOfStns = 0;	
    public String[] stnNames;
    public int allStations = 0;
	
    public String familyPrefix = "";
    public int numOfUserFields = 5;
    /**
     * Sized from numOfUserFields when the object is built; later changes to numOfUserFields do not
     * resize it, and the loops here use Alarm.MAX_USER_FIELD (5).
     */
    public  String userFields[] = new String[numOfUserFields];
    
    /**
     * 7*4 covers the seven ints write emits; to it are added the ZToolkit.utfLengthOf results for
     * each station name, each user field and the family prefix.
     */
    public int  getSize(){
	
		int stnsSize = 0;
			
		for (int i=0;i< numOfStns; i++){
		    stnsSize +=	ZToolkit.utfLengthOf( stnNames[i] );
		}
    	
        for (int i=0; i< Alarm.MAX_USER_FIELD; i++){
	    	stnsSize +=	ZToolkit.utfLengthOf( userFields[i] );
		}
	
		return 7*4 + ZToolkit.utfLengthOf(familyPrefix) + stnsSize;
		
    }

    public void read(DataInputStream dataIn)  throws IOException{    	    
	
		minSeverity = dataIn.readInt();
		maxSeverity = dataIn.readInt();
		minZone = dataIn.readInt();
		maxZone = dataIn.readInt();
		classMask = dataIn.readInt();
		numOfStns = dataIn.readInt();

		// Checked before allocating, since new String[-1] would throw NegativeArraySizeException.
		if (numOfStns < 0)
		    throw new IOException("Invalid station count: " + numOfStns);

		Vector stns = new Vector();
		
		for (int i=0;i< numOfStns; i++){
		    stns.addElement(dataIn.readUTF());
		}

		stnNames = new String[numOfStns];
		stns.copyInto(stnNames);

        // Don't read user fields
		
		for (int i=0; i< Alarm.MAX_USER_FIELD; i++){
	    	userFields[i] = "";
		}

		// The family prefix follows the station names directly; allStations is not read and keeps
		// its current value.
		familyPrefix = dataIn.readUTF();
		
    }
    public void write(DataOutputStream dataOut) throws IOException{

    	dataOut.writeInt( minSeverity );
    	dataOut.writeInt( maxSeverity );
    	dataOut.writeInt( minZone );
    	dataOut.writeInt( maxZone );
    	dataOut.writeInt( classMask );
    	dataOut.writeInt( numOfStns );
	    
	    for (int i=0;i   < numOfStns; i++){
		    dataOut.writeUTF(stnNames[i]);
		}

	    // Every user field must be non-null here, since writeUTF throws NullPointerException on
	    // null.
	    for (int i=0; i < Alarm.MAX_USER_FIELD; i++){
		    dataOut.writeUTF(userFields[i]);
		}

	    dataOut.writeUTF(familyPrefix);
	    dataOut.writeInt(allStations);

	}	
    
    /**
     * Keeps a reference to the caller's array rather than a copy, so later edits to it change this
     * filter; the array allocated on the line before is discarded.
     */
    public void setStations(String stns[])
    {
        numOfStns = stns.length; 
        stnNames = new String[numOfStns];
        stnNames = stns;      
    }
    
    public String[] getStations()
    {
        return stnNames;
    }
    
	/**
	 * Shows only the class name and the severity bounds.
	 */
	public String toString()
	{
	    return getClass().getName() + ":" +  
						    				  " mns=" + minSeverity +
						    				  " mxs=" + maxSeverity;
	}
	
	/**
	 * Uses only values that equals also compares, so equal filters hash alike; a null familyPrefix
	 * is skipped.
	 */
	public int hashCode()
	{
	    int hc = minSeverity + maxSeverity + minZone + maxZone + classMask + numOfStns;
	    if (familyPrefix != null)
	    {
	        hc += familyPrefix.hashCode();
	    }
	    return hc;
	}
	
	/**
	 * Stations must match in count and order, with two nulls at one position counting as equal;
	 * name, description and userFields take no part. familyPrefix is compared with compareTo, so
	 * it must be non-null.
	 */
	public boolean equals(Object obj)
	{
	    if ((obj == null) || !(obj instanceof AlarmFilter))
			return false;
		AlarmFilter o = (AlarmFilter) obj;
		
		// Stations
		if ((numOfStns != o.numOfStns) || ((numOfStns > 0) && ((o.stnNames == null) || (o.stnNames.length != numOfStns))))
		    return false;
		for (int i = 0; i < numOfStns; i++) {
			if (((stnNames[i] != null) || (o.stnNames[i] != null)) && ((stnNames[i] == null) || (o.stnNames[i] == null) || (stnNames[i].compareTo(o.stnNames[i]) != 0)))
				return false;
		}

		if ((minSeverity != o.minSeverity) ||
		    (maxSeverity != o.maxSeverity) ||
		    (minZone != o.minZone) ||
		    (maxZone != o.maxZone) ||
		    (classMask != o.classMask) ||
			(allStations != o.allStations) ||
		    (familyPrefix.compareTo(o.familyPrefix) != 0))
		    return false;
		return true;
	}
}
