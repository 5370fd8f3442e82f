/*
 * Posts five events to a ZEventQueue and drains it. Events come out in posting order, and a newer
 * event with a key already queued drops the older one and takes its own place at the end; the
 * IAMALIVE event posted with key 0 never comes out.
 */
package mivinix.requester;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZEventQueueTest {

    @Test
    public void eventsComeOutInTheOrderTheyWerePostedAndANewerEventReplacesOneWithItsKey() throws Exception {
        ZEventQueue queue = new ZEventQueue(new Requester(null));
        queue.post(ZEvent.newZEvent(ZEvent.ALARMSTARTED, 1));
        queue.post(ZEvent.newZEvent(ZEvent.IAMALIVE, 0));
        queue.post(ZEvent.newZEvent(ZEvent.ALARMSTATUSCHANGED, 2));
        queue.post(ZEvent.newZEvent(ZEvent.ALARMFINISHEDEVENT, 3));
        // This shares key 2 with ALARMSTATUSCHANGED, so that event is dropped and this one comes
        // out last, after key 3.
        queue.post(ZEvent.newZEvent(ZEvent.ALARMATTCHANGED, 2));

        assertEquals(ZEvent.ALARMSTARTED, queue.getNextEvent().wizMsg);
        assertEquals(ZEvent.ALARMFINISHEDEVENT, queue.getNextEvent().wizMsg);
        assertEquals(ZEvent.ALARMATTCHANGED, queue.getNextEvent().wizMsg);
        assertEquals(0, queue.size());
    }
}
