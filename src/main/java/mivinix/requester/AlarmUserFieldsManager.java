package mivinix.requester;

import java.util.Vector;

/**
 * This manager will receive all events and pass them to all
 * registered AlarmUserFieldsListeners.
 * This class dispatches a list with the alarm user fields names.
 */
public class AlarmUserFieldsManager implements ZEventHandler {

  private Vector listeners;
  /**
   * This equals the number of user fields AlarmStartedEvent reads, so the two must move together.
   */
  public static final int USERFIELDS = 5;

/**
 * @param req requester
 */
  public AlarmUserFieldsManager(Requester req) {
    super();
    // Receives only events with message code 112.
    req.getDispatcher().registerHandler(112,this);
    listeners = new Vector(1);
}

/**
 * This listener will be notify for every event received
 *
 * @param li listener
 */
  public void addUserFieldsListener(AlarmUserFieldsListener li) {
    listeners.addElement(li);
  }

/**
 * This method will pass the event to all listeners
 *
 * @param ev event
 */
  public void zEventReceived(ZEvent ev) {
    // Every listener gets the same event object, in the order it was added. Other event types are
    // ignored, and a listener added twice is called twice.
    if (ev instanceof AlarmUserFieldsEvent) {
      AlarmUserFieldsEvent certEv = (AlarmUserFieldsEvent)ev;
      String[] userFieldsNames = certEv.getAlarmUserFieldsNames();
      for (int i=0; i<listeners.size(); i++) {
        AlarmUserFieldsListener li = (AlarmUserFieldsListener)listeners.elementAt(i);
        ((AlarmUserFieldsListener)li).alarmUserFieldsChange(certEv);
      }
    }
  }
}
