/*
 * Holds pending ZEvents for the dispatcher thread and watches the given Requester's link while the
 * queue is idle. post replaces an earlier queued event that has the same nonzero key, adds the new
 * one and wakes a waiting reader. A reader on an empty queue wakes at least every TIMEOUT
 * milliseconds. It reports a broken link when the requester is connected but has received nothing
 * for longer than that.
 */
package mivinix.requester;

import mivinix.util.Queue;

class ZEventQueue
    extends Queue {
  static long TIMEOUT = 5000;
  private Requester requester;

  ZEventQueue(Requester r) {
    requester = r;
  }

  synchronized void post(ZEvent evt) {
    // Key 0 means no coalescing, so such events are always added. For two TagEvents with the same
    // key, the old one is removed only when the tag ids also match. The scan stops at the first
    // key match either way.
    if (!empty() && evt.key != 0) {
      for (int i = 0; i < size(); i++) {
        if ( ( (ZEvent) elementAt(i)).key == evt.key) {
          if ( ( (ZEvent) elementAt(i)) instanceof TagEvent &&
              evt instanceof TagEvent) {
            if ( ( (TagEvent) ( (ZEvent) elementAt(i))).getTagId() == ( (TagEvent) evt).getTagId()) {
              removeElementAt(i);
            }
          } else {
            removeElementAt(i);
          }
          break;
        }
      }
    }

    push(evt);
    notify();
  }

  private synchronized ZEvent waitForZEvent() throws InterruptedException {
    while (empty()) {
      wait(TIMEOUT);
      if (requester.isConnected() &&
          (System.currentTimeMillis() - requester.getLastReceiveTime() > TIMEOUT)) {
        System.out.println("Did not receive any message");
        requester.commWasBroken();
      }
    }
    return (ZEvent) pop();
  }

  ZEvent getNextEvent() throws InterruptedException {
    ZEvent evt = null;
    do {
      evt = waitForZEvent();
      // skip events carrying message code 300
    }
    while (evt.wizMsg == 300);

    // A CommStatusEvent with status 1 makes the requester connect before the event is handed out.
    if ( (evt instanceof CommStatusEvent) &&
        ( ( (CommStatusEvent) evt).status == 1)) {
      requester.connect();
    }

    return evt;
  }
}
