package mivinix.requester;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.util.ZMessage;

/**
 * A class handling and managing the sending of Queries over a TCP/IP connection.
 */
class Sender implements Runnable {/** Link to the root Requester object */
    Requester requester;
    /** Stream of data to be sent to the Mivinix RunTime */
    DataOutputStream dataout;
    /** Queries waiting to be sent */
    Vector qv;
    /** State of the sender */
   boolean doSend = true;
    /** Context of the thread currently executing */
   private volatile Thread thread;
    /** Context of the thread used to construct this Sender */
    private Thread parentThread;
        /**
     * Basic constructor.
     * @param requester Description of the parameter
     */
    Sender(Requester requester) {
        this.requester =requester;
        // Queue of queries awaiting write; entries are removed only after a write succeeds or
        // fails with a non-I/O error.
        qv = new Vector(3);
    }
    /** Starts the sender context. */
    public void start() {
        // Cleared on each start so nothing is written until commStarted supplies a new stream.
        dataout = null;
        parentThread = Thread.currentThread();
        thread = new Thread(this, "Sender");
        thread.start();
    }
    /**    Sets the output stream where data is to be written. */
    synchronized void setOutputStream(DataOutputStream o) {
        dataout = o;
        notify();
    }
    /**    Removes all elements from the query vector. */
    void clear() {
        qv.removeAllElements();
    }
    /**
     * Adds a query at the end of the sender queue and notifies the sender thread.
     * @param q The query to add
     */
    synchronized void put(Query q) {
        qv.addElement(q);
        notify();
    }

    /**    Terminates the sender thread. */
    public void end() {
        // Cleared before the thread reference so a loop already past its wait returns instead of
        // writing.
        doSend = false;
        Thread t = thread;
        thread = null;
        Thread me = Thread.currentThread();
        // Only the thread that started the sender interrupts it; other callers rely on run seeing
        // thread != myThread after its next wake-up.
        if (parentThread == me) {
            t.interrupt();
        }
    }
    /**
     * Infinite loop that runs the sender main algorithm. Waits until Something
     * is available to be sent and then writes the total message to the
     * requester output data stream.
     */
    public void run() {
        // Write all messages available, removing successive written messages
        // from the queue.
        Thread myThread = Thread.currentThread(); // Used to determine if we still are associated with a special thread object
        Query c = null;
        while (thread == myThread) {
            // Wait for queries and the socket to be available
            synchronized(this) {
                // Waits until both a query and a stream exist; put and setOutputStream each call
                // notify.
                while ((qv.isEmpty()) || (dataout == null)) {

                    try {
                        // Wait for notification (by put).
                        wait();
                    }
                    catch (InterruptedException ie) {
                        return;
                    } // Just quit right away
                }
            }
            // Checked after waking so a stopped sender never writes the query it woke for.
            if (!doSend) {
                return;
            }
            // The query stays at the head of the queue until written, so after an I/O error it is
            // resent once a new stream arrives.
            c = (Query) qv.firstElement();
            try {
                // This is where we actually write the data to the "wire"
                Message.write(dataout, c);
                // Remove message from queue if successful.
                if ((!qv.isEmpty()))
                        qv.removeElementAt(0);
            }
            catch (IOException ex) {
                // Errors caused by stopping the requester are not reported as a communication
                // break.
                if (doSend) { // Requester was not stopped
                    ZMessage.println(this, "I/O error", ex);
                    // Only the first error on a stream reports the break; dataout is cleared below
                    // so later attempts wait for a reconnect.
                    if (dataout != null) {
                        // The connection was severed because of a broken network
                        // The connector should realize this.
                        requester.commWasBroken();
                    }
                }
                dataout = null;
            }
            catch (Exception ex) {
                // A query that cannot be encoded is failed with rc 5 and dropped so it does not
                // block the queue.
                if (c != null) {
                    ZMessage.println(this, "Could not send query " +          c.getWizMsg(), ex);
                    // Tell client to stop waiting for a query.
                    c.setRCandNotify(5);
                }
                // Remove message from queue even if unsuccessful.
                qv.removeElementAt(0);
            }
        }
    }
}
