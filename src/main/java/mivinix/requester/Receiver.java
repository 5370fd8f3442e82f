/*
 * Runs a background thread that reads messages from the server stream and routes them. Answers go
 * to the pending query found by key through QueryManager, and inform messages become ZEvents
 * posted to Requester. start launches the thread with no stream, so the thread waits until
 * setInputStream supplies one and notifies it. After an I/O error it reports the broken link and
 * drops the stream, then waits for a new one; end stops the loop.
 */
package mivinix.requester;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.util.ZMessage;

/**
 * An internal class used by Requester to receive server responses.
 *
 */
class Receiver implements Runnable
{
    private Requester requester;
    private DataInputStream datain;
    private boolean doReceive = true;
	private volatile Thread thread;
	private Thread parentThread;
	private String name;

    Receiver(Requester requester)
    {
        this.name = "Login Receiver";
        this.requester = requester;
    }
    
    /**
     * Differs from the other constructor only in the thread name.
     */
    Receiver(Requester requester, boolean login)
    {
        this.name = "Applet Receiver";
        this.requester = requester;
    }

    public void end()
    {
        doReceive = false;

		// Clearing the field makes the loop condition fail on its next check. The interrupt is
		// sent only when end runs on the thread that called start, and it breaks a wait for a
		// stream.
		Thread tmp = thread;
		thread = null;
		Thread current = Thread.currentThread();

		if(parentThread == current)
		{
			tmp.interrupt();
		}
    }

	public void start()
	{
		datain = null;
		parentThread = Thread.currentThread();
		thread = new Thread(this, name);
		thread.start();
	}

    synchronized void setInputStream(DataInputStream in)
    {
        datain = in;
        notify();
    }

    public void run()
    {
        Message msg = new Message();
		Query query;

		Thread current = Thread.currentThread();

		// The loop runs only while this thread is the registered one, so after end followed by
		// start the old thread exits instead of reading alongside the new one.
		while(thread == current) {

        	synchronized(this) {
            	while (datain == null)
            	{
                	try
                	{
                    	wait();
                	}
					catch (InterruptedException ie)
					{
						return;
					}
            	}
        	}
        
        	// After end, a stream that arrives is not read.
        	if (!doReceive)
            	return;

	        try 
            {
		    	msg.read(datain);

                // Recorded before dispatch, so any message, even one with no pending query, counts
                // as activity.
                requester.setLastReceiveTime();

		    	if (msg.type == Message.TYPE_ANSWER)
		    	{
		    		query = requester.getQueryManager().getQuery(msg.getKey());
		        	// An answer with no pending query is skipped with its body, so the next header
		        	// read starts after it.
		        	if (query == null)
		        	{
		        		datain.skipBytes(msg.getParamSize());
		            	continue;
		        	}
		        	query.readAnswer(msg.data, datain);

		    	}
		    	else if (msg.type == Message.TYPE_INFORM)
		    	{
		        	ZEvent event = ZEvent.newZEvent(msg.wizMsg, msg.getKey());
		        	event.read(datain); 
                    requester.postZEvent(event); 
		    	}
                
	        	else
		    	{
		            ZMessage.println(this, "unknown message type");
                    // The stream position is unknown after an unknown type, so the stream is
                    // dropped and the loop waits for a new one.
                    datain = null;
                }
               
	        }
	        catch (IOException e) 
	        {
                // While end is in progress, an error from the closing stream is expected and is
                // neither reported nor treated as a broken link.
                if(doReceive)
                {
	       	         ZMessage.println(this, "I/O error", e); 
                    requester.commWasBroken();
                    // just wait for a reconnection to be made
                }
                datain = null;
	        }
	        catch (NullPointerException e) 
            {
	        	ZMessage.println(this, e); 
	        }
		}
    }
}
