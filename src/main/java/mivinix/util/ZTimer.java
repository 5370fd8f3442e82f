package mivinix.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer that uses <code>Thread</code>.wait(delay) to post
 * an <code>ActionEvent</code> either once or repeatedly.
 * 
 */
public class ZTimer
implements Runnable {
  // Instance Data
  protected ActionListener actionListener = null;
  protected int delay;
  protected boolean repeat;
  protected boolean repeating;
  protected String actionCommand;
  protected Thread thread;
  private boolean doRun = true;
  
  /**
   * Create <code>Timer</code> with <code>delay</code>
   * time.  Timer will not start firing until it is
   * started with <code>start()</code>.
   * @param delay Milliseconds to wait before firing.
   * @param repeat true to fire repeatedly; false to fire once.
   */
  public ZTimer(int delay, boolean repeat) {
    this.delay = delay;
    this.repeat = repeat;
  }
  
  /**
   * Start the timer firing.
   */
  public void start() {
	  // A Thread cannot be restarted, so a new one is made after stop(); start() twice without
	  // stop() throws IllegalThreadStateException.
	  if (!doRun || thread == null) {
	    thread = new Thread(this);
	  }
	  doRun = true;
	  thread.start();
  }
  
  /**
   * Stop the timer from firing.
   */
  public void stop() {
	doRun = false;
	try {
		// interrupt ends the wait in run(), which then returns; the catch also covers stop() with
		// no thread.
		thread.interrupt();
		thread = null;
	} catch (Exception e) {
		
	}
  }
  
  /**
   * Stop the timer from firing.
   */
  public void destroy() {
    stop();
  }
  
  /**
   * Run the timer.  Waits <code>delay</code> milliseconds,
   * then fires <code>ActionEvent</code> and, if <code>repeat</code>
   * is true, repeats until <code>stop()</code> or <code>destroy()</code> is called.
   * <b>Do not</b> call directly - called by <code>Thread.start()</code>.
   */
  public synchronized void run() {
    // run holds the monitor, and wait releases it during each delay.
    do {
      // repeat is read on each cycle, so changing it takes effect after the next fire.
      repeating = repeat;
      try {
        this.wait(delay);
        // doRun is checked after waking, so a stop() during the wait suppresses the pending event.
        if (doRun) fireActionEvent();
      }
      catch (InterruptedException e) {
        return;
      }
    } while (repeating && doRun);
  }
  
  /**
   * Set the <code>ActionListener</code> who will receive
   * <code>ActionEvent</code> notification from the timer.
   * @param a <code>ActionListener</code> to register.
   */
  public void addActionListener(ActionListener a) {
    // Only one listener is kept; adding another replaces it.
    actionListener = a;
  }
  
  /**
   * Remove the registered <code>ActionListener</code>.
   * @param a <code>ActionListener</code> to remove.
   */
  public void removeActionListener(ActionListener a) {
    // The argument is ignored; any call clears the listener.
    actionListener = null;
  }
  
  /**
   * Post an <code>ActionEvent</code> to the registered
   * <code>ActionListener</code>.
   */
  private void fireActionEvent() {
    ActionListener listener = actionListener;
    if (listener != null) {
      // actionCommand is never set here, so it is null unless a subclass sets it.
      listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
    }
  }
}
