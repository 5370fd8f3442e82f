package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Indicates that an alarm in a monitored filter has changed its status.
 *
 * @see Requester#reqAlarmEvents
 * @see ZEvent
 */
public class AlarmStatusChangedEvent extends AlarmEvent {
	/**
        * Mask value acknowledged.
        */
	public static final int ACKED = 0x02;
        /**
        * Mask value endNormal.
        */
	public static final int ENDED = 0x04;
	/**
        * Mask value canceled.
        */
	public static final int CANCELED = 0x20;
	/**
        * Mask value restarted.
        */
        public static final int RESTARTED = 0x40;
	/**
        * Mask value status0.
        */
        public static final int STATE_0 = 0x80;
        /**
        * Mask value status1.
        */
        public static final int STATE_1 = 0x100;

        /**
        * Alarm cause.
        */
	public int cause;
        /**
        * Alarm class mask.
        */
	public int classMask;
        /**
        * The status time.
        */
	public long lastStatusTime;
	public int status;
        /**
        * The user who made the change.
        */
	public String userName;
        /**
        * Alarm class name.
        */
	public String className;

	/**
	 * After alarmId, the stream holds cause, classMask, lastStatusTime, userName and className, in
	 * that order.
	 */
	void read(DataInputStream in) throws IOException {		
		super.read(in);
		cause = in.readInt();
		classMask = in.readInt();
		lastStatusTime = in.readLong();
		userName = in.readUTF();
		className = in.readUTF();		
	}
}
