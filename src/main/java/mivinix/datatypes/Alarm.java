/*
 * Holds one alarm record with its times, severity, zone, texts and user fields, and maps numeric
 * field IDs (1 to 22) to values, display strings, comparisons and column names. The static names
 * table is shared by every instance and holds only empty strings until setResourceNames fills it,
 * so getFieldName and getFidByName give real names only after that call. A time of zero means the
 * event has not happened: isAcked(), isEnded() and the status methods derive their state from the
 * times, while the public boolean fields of the same names are separate flags set by callers.
 * getAsString formats times through the ZFormatDate given to each constructor.
 */
package mivinix.datatypes;

import mivinix.util.ResourceHandler;
import mivinix.util.ZFormatDate;

public class Alarm {

	
    static public final int MAX_FAMILY_NAME_LEN	= 16;
	   /**
	     * Range of valid severity values
	     */
	    public static final int MIN_SEVERITY = 0;
	    public static final int MAX_SEVERITY = 50000;

	    public static final int MIN_ZONE = 0;
	    public static final int MAX_ZONE = 50000;

	
	   
	   /************************************************
	    * User fields and status0/1 fields are        
	    * correlated to arrays which are the last 
	    * part of the Alarm array. If one is added, 
	    * please update the arrays
	    *************************************************/
	    
	    static public final int MAX_USER_FIELD          	= 5 ;
	   
	    /**
	     * Field IDs start at 1; getFieldName and setResourceNames keep the name of field ID n at
	     * names[n - 1].
	     */
	    static public final int STARTTIME_FID            	= 1 ;		//Definition of unique field ID's
        static public final int ACKTIME_FID              	= 2 ;
        static public final int ENDTIME_FID              	= 3 ;
        static public final int SEVERITY_FID             	= 4 ;
        static public final int ZONE_FID                 	= 5 ;
        static public final int TEXT_FID                 	= 6 ;
        static public final int FAMILY_FID               	= 7 ;
        static public final int ACKEDBY_FID              	= 8 ;
        static public final int STATIONNAME_FID          	= 9 ;
        static public final int PATH_FID                 	= 10;
        static public final int COMMENT_FID              	= 11;
        static public final int STATUS0_TIME_FID         	= 12;
        static public final int STATUS0_USER_FID         	= 13;
        static public final int STATUS1_TIME_FID         	= 14;
        static public final int STATUS1_USER_FID         	= 15;
        /**
         * No case in getAsString, compare or either setter handles this ID, so getAsString returns
         * null for it.
         */
        static public final int PRINT_HELP_FID           	= 16;
        
        /**
         * In getAsString, IDs 17 to 21 read userField[0] through userField[4].
         */
        static public final int USER_FIELD1_FID          	= 17;
        static public final int USER_FIELD2_FID          	= 18;
        static public final int USER_FIELD3_FID          	= 19;
        static public final int USER_FIELD4_FID          	= 20;
        static public final int USER_FIELD5_FID          	= 21;
        
        static public final int CLASS_FID		 	= 22;
        
        /**
         * Resource keys looked up by setResourceNames: entries 0 to 10 name IDs 1 to 11, entry 11
         * names PRINT_HELP_FID and entry 12 names CLASS_FID.
         */
        static public final String [] namesRC =  
        {
		    "START_TIME",
		    "ACK_TIME",
		    "END_TIME",
		    "SEVERITY",
		    "ZONE",
		    "TEXT",
		    "FAMILY",
		    "USER",
		    "STATION_NAME",
		    "PATH",
		    "COMMENTS",
		    "PRINT_HELP",
		    "CLASS"
		};
		
		/**
		 * One display name per field ID, indexed by ID minus one; its length of 22 drives the slot
		 * arithmetic in setResourceNames.
		 */
		static public final String[] names =
        {
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    "",
		    ""
		};

		public String [] dynStatusNames;
		

    public int id;
    public long startTime;
    public long ackTime;
    public long endTime;
    public long status0Time;
    public long status1Time;
    public int severity;
    public int zone;
    public String text = null;
    public String assistFile  = null;
    public String stnName  = null;
    public String family = null,
           ackedById = null,
           status0User	= null,
           status1User	= null,
           commentId = null;
        
    /**
     * Stays -1 unless the second constructor sets it.
     */
    public long alarmDefinitionId = -1;
      
    /**
     * Display marker for the comment column, either empty or " +", not the comment text, which is
     * kept in commentId.
     */
    public String isComments	= null;
    public String path		= null;
    public String picture	= null;
    public String userField[] = null;       
      
    public boolean isAcked = false;
    public boolean isEnded = false;
    public boolean isStatus0 = false;
    public boolean isStatus1 = false;
    
    public String className = null;
    
    private ZFormatDate dateFormatter;
    
    
    /**
     * Builds an alarm without status, comment or user-field data: status times stay 0, userField
     * and className stay null, and ackedById, commentId and isComments start empty. assistFile
     * must not be null, since equals is called on it; an empty one is stored as null.
     */
    public Alarm(int id, long startTime, long ackTime, long endTime, int severity, int zone, String family, String text, String assistFile, String stnName, String path, String picture, ZFormatDate dateFormatter)
    {
        this.id = id;
        this.startTime = startTime;
        this.ackTime = ackTime;
        this.endTime = endTime;
        this.severity = severity;
        this.zone = zone;
        this.text = text;
        this.stnName = stnName;
        this.family = family;
       
        if(assistFile.equals(""))
    		this.assistFile = null;
    	else
    		this.assistFile = assistFile;
        
        this.ackedById = "";
        this.commentId = "";
        this.isComments = "";
        this.path  = path;
        this.picture = picture;
        this.dateFormatter = dateFormatter;
    }

    /**
     * Builds an alarm whose id stays 0 and which has no picture or assist file. userField must
     * hold at least five entries; the first five are copied into a new array, so later changes to
     * the caller's array do not reach this alarm.
     */
    public Alarm(long startTime, long ackTime, long endTime, long status0time, long status1time, int severity, int zone, long alarmDefId, String family, String text, String ackedById,  String status0user, String status1user, String stnName, String comments, String path, String userField[], String className, ZFormatDate dateFormatter)
    {
    	this.startTime = startTime;
    	this.ackTime = ackTime;
    	this.endTime = endTime;
    	this.status0Time = status0time;
    	this.status1Time = status1time;
    	this.severity = severity;
    	this.zone = zone;
    	this.alarmDefinitionId = alarmDefId;
    	this.text = text;
    	this.stnName = stnName;
    	this.family = family;
    	this.ackedById = ackedById;
    	this.status0User = status0user;
    	this.status1User = status1user;
    	
    	this.userField = new String[ 5 ];
    	for(int i =0 ; i< 5 ; i++)
    		this.userField[i] = userField[i];
    	
    	this.dateFormatter = dateFormatter;;
    	
    	this.commentId = comments;

    // A comment made only of spaces counts as no comment: "   " gives "" and " x" gives " +".
    // comments must not be null.
    if (commentId.length()!= 0){
      boolean empty = true;
      for (int i=0;i<commentId.length();i++) {
        if (commentId.charAt(i) != ' '){
          empty=false;
         }
        }
    
      if (empty)
         this.isComments = "";
      else this.isComments = " +";
      }
    else this.isComments = "";
    	
    	this.className = className;
    	
    	this.path = path;
    	
    	
    }
    
    /**
     * Sets every field except alarmDefinitionId, which stays -1. An empty assistFile becomes null,
     * and userField must hold at least five entries, which are copied into a new array.
     */
    public Alarm(int id, long startTime, long ackTime, long endTime, long status0time, long status1time, int severity, int zone, String family, String text, String assistFile, String stnName, String path, String comments, String ackedById, String status0User, String status1User, String picture, String userField[], String className, ZFormatDate dateFormatter)
    {
    	this.id = id;
    	this.startTime = startTime;
    	this.ackTime = ackTime;
    	this.endTime = endTime;
    	this.status0Time = status0time;
    	this.status1Time = status1time;
    	this.severity = severity;
    	this.zone = zone;
    	this.text = text;
    	this.stnName = stnName;
    	this.family = family;
        
    	if(assistFile.equals(""))
    		this.assistFile = null;
    	else
    		this.assistFile = assistFile;
    	
    	this.ackedById = ackedById;
    	this.status0User = status0User;
    	this.status1User = status1User;
    	this.dateFormatter = dateFormatter;
    	
    	this.commentId = comments;
       // Unlike the previous constructor, any non-empty comment, even "  ", yields the " +"
       // marker.
       if (commentId.compareTo("")== 0)
         this.isComments = "";
      else this.isComments = " +";
     
    	this.picture = picture;
    	
     this.className = className;
    
    	this.path = path;
    	

      this.userField = new String[ 5 ];
      
    	for(int i =0 ; i< 5 ; i++)
    		this.userField[i] = userField[i];
    	
                  
    }
    
    
    /**
     * Fills names in ID order: resource strings for IDs 1 to 11, a "<station> Time" and "<station>
     * User" pair per station name, the print help resource, one slot per class name, then the
     * class resource. The 22 slots line up with the IDs only when stnNames has 2 entries (IDs 12
     * to 15) and classNames has 5 (IDs 17 to 21); with more entries the writes pass the end of
     * names and throw ArrayIndexOutOfBoundsException.
     */
    static public void setResourceNames(ResourceHandler resourceHandler, String[] stnNames, String[] classNames)
	{
  
    	int i = 0;
    	// names.length - 11 is 11, so this covers indexes 0 to 10, that is IDs 1 to 11.
    	for (; i < names.length - 11; i++) // all names except user, status0, status1 fields
		{
			names[i] = resourceHandler.getResourceString(namesRC[i]);
		}
    	
    	int j = i;
    	for (i=0; i < stnNames.length; i++) 
    	{
    		names[j++] = new String (stnNames[i] + " Time");
    		names[j++] = new String (stnNames[i] + " User");
    	}
    	
    	// resource names following the fixed ones: print help, then class
    	names[j++] = resourceHandler.getResourceString(namesRC[names.length - 11]);
    	for (i=0; i < classNames.length; i++) 
    	{
    		names[j++] = new String(classNames[i]);
    	}

    	names[j++] = resourceHandler.getResourceString(namesRC[names.length - 10]);
    } 
   

    /**
     * No range check: fid 0 or above 22 throws ArrayIndexOutOfBoundsException.
     */
    static public String getFieldName(int fid)
    {
    	return names[fid - 1];
    }
    
    /**
     * Maps each ID in order to its name; the result has the same length as fid.
     */
    static public String [] getFieldName(int [] fid)
    {
    	String	[]	fieldsToRet = new String[fid.length];
    	for (int i=0; i< fid.length; i++)
    	{
    		fieldsToRet[i] = names[fid[i] - 1];
    	}
    	
    	return fieldsToRet;
    }
    
    /**
     * Linear search returning the first matching index plus one, so duplicate names resolve to the
     * lowest ID, and -1 means no match. Before setResourceNames runs, every name is empty, so
     * getFidByName("") returns 1. A null name throws NullPointerException.
     */
    static public int getFidByName(String name)
    {
    	
    	for (int i=0; i< names.length; i++)
    	{
    		if (name.equals(names[i]))
    			return i + 1; // all field are starting with 1
    	}
    	return -1;
    	
    } 	
    
	public final boolean isAcked()
	{
		return ackTime != 0;
	}
	
	public final boolean isEnded()
	{
		return endTime != 0;
	}
	
	public final boolean isStatus0()
	{
		return status0Time != 0;
	}
	
	public final boolean isStatus1()
	{
		return status1Time != 0;
	}
		
	public void setAckTime(long ackTime)
	{
		this.ackTime = ackTime;
	}
	
	public void setEndTime(long endTime)
	{
		this.endTime = endTime;
	}
	
	public void setText(String text)
	{
		this.text = text;
	}
	
	/**Check if this alarm can be discarded
	* @return  true (if alarm is ended and acked, or has no start time)
	* 		   false (if alarm isn't ended or acked)
	*/
	public boolean discardable()
	{
		// Acked and ended may each be known from the flag or from a non-zero time, and any pairing
		// counts: isAcked true with endTime 7 returns true. A start time of 0 makes any alarm
		// discardable.
		if ((isAcked && isEnded) || (isAcked && endTime != 0) || (isEnded && ackTime != 0)
			||(endTime != 0 && ackTime != 0)|| startTime == 0)
			return true;
		else
			return  false;
	}

	/**
	 * Compares the argument a against this alarm, so the sign is reversed from compareTo: with
	 * this.startTime 10 and a.startTime 20 the result is 1. Time fields return only 1 or -1, equal
	 * times giving -1; severity and zone return the difference; string fields use String.compareTo
	 * and throw NullPointerException when either value is null. Other IDs return 0.
	 */
	public int compare( Alarm a, int field)
	{
		switch( field )
		{
			case STARTTIME_FID:
				return (a.startTime - startTime > 0)?1:-1;
			case ACKTIME_FID:
				return (a.ackTime - ackTime > 0)?1:-1;
			case ZONE_FID:
				return (a.zone - zone);
			case ENDTIME_FID:
				return (a.endTime - endTime > 0)?1:-1;
			case SEVERITY_FID:
				return (a.severity - severity);
			case TEXT_FID:
				return a.text.compareTo(text);
			case STATIONNAME_FID:
				return a.stnName.compareTo(stnName);
			case COMMENT_FID:
				return a.commentId.compareTo(commentId );
			case PATH_FID:
				return a.path.compareTo(path);
			case ACKEDBY_FID:
				return a.ackedById.compareTo(ackedById);
			case FAMILY_FID:
				return a.family.compareTo(family);
    			case CLASS_FID:
				return a.className.compareTo(className);
			default:
				return 0;

		}
	}
		
	/**
	 * Ack, end and status times render as an empty string while zero; the start time is always
	 * formatted. COMMENT_FID gives the isComments marker rather than the text, and the user-field
	 * IDs need a non-null userField, which the first constructor leaves null.
	 */
	public String getAsString( int field )
	{
		String ret = "";

		switch( field )
		{
			case STARTTIME_FID:
			    ret = dateFormatter.formatTime(startTime);
				break;

			case ACKTIME_FID:
				if( isAcked() )
					ret = dateFormatter.formatTime(ackTime);
				break;

			case ENDTIME_FID:
				if( isEnded() )
					ret = dateFormatter.formatTime(endTime);
				break;

			case SEVERITY_FID:
				ret = String.valueOf( severity );
				break;

			case ZONE_FID:
				ret = String.valueOf( zone );
				break;

			case TEXT_FID:
				ret = text;
				break;

			case STATIONNAME_FID:
				ret = stnName;
				break;

			case FAMILY_FID:
				ret = family;
				break;

			case ACKEDBY_FID:
				ret = ackedById;
				break;
			case COMMENT_FID:
				ret = isComments;
				break;
			case CLASS_FID:
				ret = className;
				break;
			case PATH_FID:
				ret = path;
				break;
      
      		case STATUS0_TIME_FID:
      			if( isStatus0() ){
      				ret = dateFormatter.formatTime( status0Time );
      			}
				break;
      		case STATUS0_USER_FID:
      			ret = status0User;
				break;
      
      		case STATUS1_TIME_FID:
      			if( isStatus1() ){
      				ret = dateFormatter.formatTime(status1Time);
      			}
				break;
      		case STATUS1_USER_FID:
      			ret = status1User;
				break;
      		
				
      		case USER_FIELD1_FID:
      			ret = userField[0];
      			break;
				
      		case USER_FIELD2_FID:
      			ret = userField[1];
      			break;

      		case USER_FIELD3_FID:
      			ret = userField[2];
      			break;

      		case USER_FIELD4_FID:
      			ret = userField[3];
      			break;

      		case USER_FIELD5_FID:
      			ret = userField[4];
      			break;

      		// Unknown IDs, including PRINT_HELP_FID, print a message and return null rather than
      		// an empty string.
      		default:{
      			System.out.println( "Alarm: unknown column" );
      			return null;
      			}
		}

		return ret;
	}

     /**
      * Only the four time fields can be set here; any other ID is ignored. The public boolean
      * flags are left unchanged.
      */
     public void setFieldValue( int field, long value)
     {
		switch( field ){

		 case ACKTIME_FID:
			ackTime = value;
			break;

		 case ENDTIME_FID:
			endTime = value;
			break;

		 case STATUS0_TIME_FID:
		 	status0Time = value;
		 	break;
			 	
		 case STATUS1_TIME_FID:
		 	status1Time = value;
		 	break;

		}
    }

     /**
      * COMMENT_FID replaces the isComments marker, leaving commentId, and so sorting by comment,
      * unchanged; IDs not listed are ignored.
      */
     public void setFieldValue( int field, String value)
    {
		switch( field ){

		 case ACKEDBY_FID:
		    ackedById = value;
		    break;

		 case COMMENT_FID:
		    isComments = value;
		    break;

 	 	 case STATUS0_USER_FID: 
		 	status0User = value;
		 	break;

		 case STATUS1_USER_FID:
		 	status1User = value;
		 	break;
		 	
		 case CLASS_FID:
		 	className = value;
		 	break;
		}

    }
	
	/**
	 * Numeric access for severity and zone only; every other ID yields 0, which cannot be told
	 * apart from a real zero.
	 */
	public int getFieldValue( int field )
	{
		switch( field ){

		 case SEVERITY_FID:
		    return severity;
	  	 case ZONE_FID:
	    	return zone;
		}
		return 0;
	}

	public String toString()
	{
		return "ST="+startTime+" AT="+ackTime+" ET="+endTime+" TXT="+text+" STN="+stnName;
	}
	
}
