package mivinix.requester;

/**
 * Implemented by objects which wish to receive
 * events about alarm user fields names changes through the Requester. 
 */
public interface AlarmUserFieldsListener {
  /**
     * Called when alarm user fields name change.
     * This event will include the alarm user field names.
	 *
     * @param evt  AlarmUserFieldsEvent that has been received.
	 */
    public void alarmUserFieldsChange (AlarmUserFieldsEvent evt);
}
