package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Base class indicating that an event has been triggered
 * on an alarm. The event contains information about the alarm and user parameters.
 *
 * @see Requester#reqAlarmEvents
 * @see ZEvent
 */
public class AlarmEvent extends ZEvent {

	/**
	  * The ID number of the alarm.
	  */

	public int alarmId;	/*Internal alarm index number*/

	/**
	 * Reads only the alarm id; subclasses call this first, so the id always leads their own
	 * fields.
	 */
	void read(DataInputStream in) throws IOException {		
          alarmId = in.readInt();
	}
	/**
	 * Returns the ID number of the alarm, as returned by Server.
	 */
	public int getAlarmId() { return alarmId; }	
}
