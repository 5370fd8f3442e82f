package mivinix.requester;

/**
 * Indicates that an alarm in a monitored filter has ended
 * and was deleted on the server.
 *
 * @see Requester#reqAlarmEvents
 * @see ZEvent
 */
public class AlarmFinishedEvent extends AlarmEvent {	
}
