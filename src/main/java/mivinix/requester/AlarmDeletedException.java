package mivinix.requester;

/**
 * This exception is thrown when attempting to use a stale
 * alarm reference. It can be thrown by acknowledgeAlarm when the alarm
 * has already been deleted.
 *
 * @see RequesterException
 * @see Query
 */ 
public class AlarmDeletedException extends RequesterException {

	/**
	  * Builds a AlarmDeletedException.
	  *
	  * @param source the object that  caused exception.
	  * @param errorCode  ErrorCode from Server
	  */
	public AlarmDeletedException(Object source, int errorCode) {
		// The message is fixed; the server's error code is passed on with it.
		super(source,"This alarm has been deleted",errorCode);		
	}

}
