package mivinix.requester;

/**
 * This exception is thrown when the current user does not have
 * authorization rights for an alarm.
 *
 * @see RequesterException
 * @see Query
 */ 
public class AlarmUserAuthorizationRightsException extends RequesterException {

	/**
	  * Builds a AlarmUserAuthorizationRightsException.
	  *
	  * @param source the object that  caused exception.
	  * @param errorCode  ErrorCode from Server
	  */
    public AlarmUserAuthorizationRightsException(Object source, int errorCode) {
        // AckAlarmFilterQuery throws this when the server answers with error code 375.
        super(source, "Current user does not have authorization rights for this alarm", errorCode);
    }

}
