package mivinix.requester;

/**
 * Implemented by objects which wish to receive
 * events about alarm status name changes through the Requester. 
 */
public interface AlarmStatusNameListener {
  /**
     * Called when alarm status name change.
     * This event will include the alarm description for all 
     * the different numbers that can describe the alarm.
	 *
     * @param evt  AlarmStatusNameEvent that has been received.
	 */
    public void alarmStatusNameChange (AlarmStatusNameEvent evt);
}
