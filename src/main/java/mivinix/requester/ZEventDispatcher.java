/*
 * Runs a low-priority background thread that takes events from a ZEventQueue, looks up the handler
 * registered for each event's id and calls it. Handlers go into a table keyed by id, and post
 * feeds the same queue that the loop reads. The loop runs until end clears the flag and interrupts
 * the thread, which breaks a blocked wait.
 */
package mivinix.requester;

import java.util.Hashtable;

import mivinix.util.ZMessage;

class ZEventDispatcher
    extends Thread {
  private ZEventQueue theQueue;
  private boolean doDispatch = true;
  private Hashtable handlersTable;

  ZEventDispatcher(Requester r) {
    super("ZEventDispatcher");
    setPriority(Thread.MIN_PRIORITY);
    theQueue = new ZEventQueue(r);
    handlersTable = new Hashtable(8);
  }

  ZEventQueue getZEventQueue() {
    return theQueue;
  }

  public void end() {
    doDispatch = false;
    interrupt();
  }

  public void start() {
    super.start();
  }

  void registerHandler(int id, ZEventHandler handler) {
    handlersTable.put(new Integer(id), handler);
  }

  void post(ZEvent evt) {
    theQueue.post(evt);
  }

  public void run() {
    ZMessage.println(this, "ZEventDispatcher running...");
    ZEvent evt = null;
    ZEventHandler handler = null;
    while (doDispatch) {
      try {
        evt = theQueue.getNextEvent();
        // Events whose id has no registered handler are dropped without notice.
        handler = (ZEventHandler) handlersTable.get(new Integer(evt.getId()));
        if (handler != null) {
          handler.zEventReceived(evt);
        }
      } catch (ThreadDeath td) {
        ZMessage.println(this, "ThreadDeath when handling event " + evt.getId() + " by handler " + handler, td);
        // ThreadDeath is logged and then rethrown so the thread can actually terminate.
        throw td;
      } catch (InterruptedException iex) {}
      catch (Throwable t) {
        ZMessage.println(this, "Warning error when handling event " + evt.getId() + " by handler " +
                         handler, t);
      }
    }
  }
}
