package mivinix.requester;

import java.util.Vector;

/**
 * This manager will receive all events and pass them to all
 * registered AlarmStatusNameListeners.
 * This class dispatches a list with the different meanings
 * that the 0,1,2,... numbers can have.
 */
public class AlarmStatusNameManager implements ZEventHandler {

  private Vector listeners;

/**
 * @param req requester
 */
  public AlarmStatusNameManager(Requester req) {
    super();
    // Receives only events with message code 111.
    req.getDispatcher().registerHandler(111,this);
    listeners = new Vector(1);
}

/**
 * This listener will be notify for every event received
 *
 * @param li listener
 */
  public void addStatusNameListener(AlarmStatusNameListener li) {
    listeners.addElement(li);
  }

/**
 * This method will pass the event to all listeners
 *
 * @param ev event
 */
  public void zEventReceived(ZEvent ev) {
    // Every listener gets the same event object, in the order it was added. Other event types are
    // ignored. No removal exists, so a listener added twice is called twice.
    if (ev instanceof AlarmStatusNameEvent) {
      AlarmStatusNameEvent certEv = (AlarmStatusNameEvent)ev;
      String[] statusNames = certEv.getAlarmStatusNames();
      for (int i=0; i<listeners.size(); i++) {
        AlarmStatusNameListener li = (AlarmStatusNameListener)listeners.elementAt(i);
        ((AlarmStatusNameListener)li).alarmStatusNameChange(certEv);
      }
    }
  }
}
