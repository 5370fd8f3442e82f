package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Indicates that an alarm in a monitored filter has started,
 * The event contains all alarm parameters.
 *
 * @see Requester#reqAlarmEvents
 * @see ZEvent
 */
public class AlarmStartedEvent extends AlarmEvent{		
	/**
        * Alarm start time in 64 bit long format.
        */
	public long startTime;
        /**
        * Alarm acknowledge time in 64 bit long format.
        */
	public long ackTime;
        /**
        * Alarm end time in 64 bit long format.
        */
	public long endTime;
        /**
        * Alarm status0 time in 64 bit long format.
        */
	public long status0Time;
        /**
        * Alarm status1 time in 64 bit long format.
        */
	public long status1Time;	
        /**
        * Alarm class mask.
        */
	public int classMask;
        /**
        * Alarm severity.
        */
	public int severity;		
        /**
        * Alarm zone.
        */
	public int zone;
        /**
        * Indicates if help should be printed to printer.
        */
	public int printHelp;
        /**
        * Alarm message text.
        */
	public String text;
	/**
        * Alarm station name.
        */
	public String stnName;
        /**
        * Alarm file name with absolute path.
        */
	public String infoFile;
        /**
        * Alarm sound file name.
        */
	public String family;
	/**
        * Alarm picture file name.
        */
	public String picture;
        /**
        * Alarm tag.
        */
	public String path;
        /**
        * Alarm class name.
        */
	public String className;
        /**
        * The user who made the change.
        */
        public String userName = null;

        /**
         * Read from the stream right after userName.
         */
        public String status0User = null;

        public String status1User = null;

        /**
        * The comment id. You can not bring the comment content using this id.
        */
        public String commentId = null;
        
        /**
        * The user fields string array.
        * The user field in high index in the array are used for the long string.
        * Example: if you have 4 user fields and the user field number 2 (index 1)
        *          have some value, the user field number 4 (index 3) will have the full string.
        *          The users fields 3 and 4 (index 2 and 3) will be empty.
        */
        public String[] userField = null;

	/**
	 * The stream order is fixed: alarmId, the five times, the four ints, then the strings. The
	 * string order differs from the field order here: family and infoFile come before path, and
	 * stnName and picture come last, after commentId.
	 */
	void read(DataInputStream in) throws IOException {
		super.read(in);
		startTime = in.readLong();
		ackTime = in.readLong();
		endTime = in.readLong();		
		status0Time = in.readLong();
		status1Time = in.readLong();

		classMask = in.readInt();
		severity = in.readInt();
		zone = in.readInt();
		printHelp = in.readInt();
				
                text = in.readUTF();
		family = in.readUTF();
		infoFile = in.readUTF();
		path = in.readUTF();
		className = in.readUTF();
        userName = in.readUTF();
        status0User = in.readUTF();
        status1User = in.readUTF();
        // Exactly 5 user fields are always read, the same count as USERFIELDS in
        // AlarmUserFieldsManager. Each read replaces the array, which is null before the first
        // read.
        userField = new String[5];
        for (int i=0; i<userField.length; i++) {
          userField[i] = in.readUTF();
        }
        
        commentId = in.readUTF();
		stnName = in.readUTF();
		picture = in.readUTF();
	}	  	
}
