package mivinix.requester;

import java.util.Vector;

/**
 * This manager will receive CommStatusEvents and pass them to all
 * registered CommStatusListeners.
 *
 * @see Requester#addCommStatusListener
 */
public class CommStatus implements ZEventHandler  {

  private Vector listeners;

/**
 * @param req requester
 */
  CommStatus(Requester req) {
    super();
    // Code 10 is the wizMsg that CommStatusEvent sets for itself.
    req.getDispatcher().registerHandler(10,this);
    listeners = new Vector(1);
  }

/**
 * This listener will be notify for every event received
 *
 * @param li listener
 */
  public void addCommStatusListener(CommStatusListener li) {
    listeners.addElement(li);
  }

/**
 * No longer notify this listener for every event received
 *
 * @param li listener
 */
  public void removeCommStatusListener(CommStatusListener li) {
    listeners.removeElement(li);
  }

/**
 * This method will pass the event to all listeners
 *
 * @param ev event
 */
  public void zEventReceived(ZEvent ev) {
    if (ev instanceof CommStatusEvent) {
      CommStatusEvent certEv = (CommStatusEvent)ev;
      for (int i=0; i<listeners.size(); i++) {
        CommStatusListener li = (CommStatusListener)listeners.elementAt(i);
        // Each listener is called in the order it was added. A status other than the three
        // constants calls nothing. If a listener throws, later listeners are skipped.
        switch (certEv.status) {
        case CommStatusEvent.COMM_BROKEN:
          li.commBroken();
          break;
        case CommStatusEvent.COMM_CONNECTED:
          li.commConnected();
          break;
        case CommStatusEvent.COMM_REJECTED:
          li.commRejected();
	  break;
	}
      }
    }
  }

}
