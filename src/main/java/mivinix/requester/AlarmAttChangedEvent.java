package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Indicates that an attribute of an alarm in a monitored filter has changed.
 *
 * @see Requester#reqAlarmEvents
 * @see ZEvent
 */
public class AlarmAttChangedEvent extends AlarmEvent {
	/**
     * The alarm cause is comment added.
     */
        public static final int COMMENT_ADDED = 2;

        /**
        * Alarm cause. COMMENT_ADDED if  a comment was added to the alarm. 
        */
	public int cause;

        /**
        * The comment id. You can not bring the comment content using this id.
        */

	public String commentId;

	/**
	 * The base read comes first because alarmId precedes cause and commentId in the stream.
	 */
	void read(DataInputStream in) throws IOException {		
		super.read(in);
		cause = in.readInt();
		commentId = in.readUTF();
	}
	
	
}
