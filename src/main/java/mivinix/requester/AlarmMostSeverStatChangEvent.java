package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Indicates that the alarm from a monitored filter
 * which has became the most sever alarm in that filter.
 *
 * @see Requester#reqAlarmEvents
 * @see ZEvent
 */
public class AlarmMostSeverStatChangEvent extends AlarmEvent {
	/**
        * Indicates that the most sever alarm has been started.
        */
	public static final int STARTED = 1;
	/**
        * Indicates that the most sever alarm has been acked.
        */
	public static final int ACKED = 2;
	/**
        * Indicates that the most sever alarm has been ended.
        */
	public static final int ENDED = 3;
	/**
        * Indicates that the most sever alarm has status 0.
        */
	public static final int STATUS0 = 4;
	/**
        * Indicates that the most sever alarm has status 1.
        */
	public static final int STATUS1 = 5;
	/**
        * Indicates that the most sever alarm which has became not active.
        */
	public static final int FINISHED = 0;

       public int newStatus;
       public int filterId;

	/**
	 * This does not call the base read, so alarmId keeps its default 0. The stream holds only
	 * newStatus, then filterId, an index into the manager's filterList.
	 */
	void read(DataInputStream in) throws IOException {		
		newStatus = in.readInt();
		filterId = in.readInt();		
	}
}
