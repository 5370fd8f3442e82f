package mivinix.requester;

/**
 * Implemented by objects which wish to receive
 * events about alarms through the Requester. 
 */
public interface AlarmListener {	
	public void alarmStatusChanged(AlarmStatusChangedEvent event);
	public void alarmStarted(AlarmStartedEvent event);
	public void alarmFinished(AlarmFinishedEvent event);
	/**
	 * Only this callback also gets the Filter, because the manager routes this event to a filter
	 * by index.
	 */
	public void alarmMostSeverStatChang(AlarmMostSeverStatChangEvent event,Filter filter);
        public void alarmAttChanged(AlarmAttChangedEvent event);
}
