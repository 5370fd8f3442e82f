package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class is the super class of all asynchronous events
 */

abstract public class ZEvent{
	
	/**
	 * all the constants of this class are the message id of this event (so they are also wiz commands)
	 */
	public static final int COMMSTATUSEVENT = 10;
	/**
	 * These ids also serve as the dispatcher handler keys; TagManager registers 100 to 102.
	 */
	public static final int GATEVALUECHANGED = 100;
	public static final int GATESTRINGCHANGED = 101;
	public static final int TAGSTATUSCHANGED = 102;

	public static final int ALARMSTARTED = 106;
	public static final int ALARMSTATUSCHANGED = 107;
	public static final int ALARMATTCHANGED = 108;
	public static final int ALARMMOSTSEVERSTATCHANG = 109;
	public static final int ALARMFINISHEDEVENT = 110;
	public static final int ALARMSTATUSNAMECHANGED = 111;
	public static final int ALARMUSERFIELDCHANGED = 112;

	public static final int IAMALIVE = 300;

	public static final int LOGOUT = 400;
	public static final int LOGIN = 401;
	public static final int NEW_APPLET = 402;

	/**
	 * Key value used for events made without a key.
	 */
	public static final int INVALID_KEY = 0;

	public int wizMsg; //wiz message id
	public int key = INVALID_KEY;		//will hold the given key 


	/**
	 * creates and returns a specific ZEvent according to the wiz message id
	 * receiving.
	 */
	//!!! must support all other ZEvents !!!
	static ZEvent newZEvent(int wizMsg, int key){
		// Returns an empty event; the caller must then call read to fill it from the stream.
		ZEvent zEvent = null;

		switch (wizMsg){
		case GATEVALUECHANGED:
			zEvent = new TagValueChangedEvent();
			break;
		case GATESTRINGCHANGED:
			zEvent = new TagStringChangedEvent();
			break;
		case TAGSTATUSCHANGED:
			zEvent = new TagStatusChangedEvent();
			break;

		
		case ALARMSTARTED:
			zEvent = new AlarmStartedEvent();
			break;
		case ALARMSTATUSCHANGED:
			zEvent = new AlarmStatusChangedEvent();
			break;
		case ALARMATTCHANGED:
			zEvent = new AlarmAttChangedEvent();
			break;
		case ALARMMOSTSEVERSTATCHANG:
			zEvent = new AlarmMostSeverStatChangEvent();
			break;
		case ALARMFINISHEDEVENT:
			zEvent = new AlarmFinishedEvent();
			break;
		case ALARMSTATUSNAMECHANGED:
			zEvent = new AlarmStatusNameEvent();
			break;
		case ALARMUSERFIELDCHANGED:
			zEvent = new AlarmUserFieldsEvent();
			break;

		case IAMALIVE:
			zEvent = new IAmAliveEvent();
			break;

		case LOGOUT:
			zEvent = new LogoutEvent();
			break;
		case LOGIN:
			zEvent = new LoginEvent();
			break;
		case NEW_APPLET:
			zEvent = new NewAppletEvent();
			break;

		// Unknown ids are logged and give null, so callers must check for null before reading.
		default:
			System.out.println("ZEvent.newZEvent: The message id " + wizMsg + " is not handled "+Thread.currentThread().hashCode());
			return null;
		}

		// update the created object fields
		zEvent.wizMsg = wizMsg;
		// Set here rather than by read, so read implementations must not overwrite these fields.
		zEvent.key = key;
		return zEvent;
	}

	/**
	 * On this method invocation the object is being updated with the data stream.
	 * Every class that extends the ZEvent, should define this method appropriately.
	 * Each implementation should begin with a call to the super read() method
	 *
	 * @param data input byte stream with the set request information
	 * @exception generic io error
	 */
	abstract void read(DataInputStream data) throws IOException;

	/**
	 * @return the main event id
	 */
	int getId(){
		return wizMsg;
	}
	
}
