/*
 * Holds one process-wide set of flags and a user name, created lazily under a static lock so that
 * concurrent first calls get the same object. Each accessor synchronizes on that instance, and
 * setLoggingIn pairs with waitLoggingIn as a monitor.
 */
package mivinix.inetstudio;

public class MivinixAppletSingleton
{
    private static MivinixAppletSingleton instance = null;
    private static Object lock = new Object();

    private boolean isInetStudioActive = false;
    private boolean isPopupActive = false;
    private boolean isLoggingIn = false;

    private String userName;


    private MivinixAppletSingleton() {}


    public static MivinixAppletSingleton getInstance()
    {
	synchronized(lock) {
	    if (instance == null) {
		instance = new MivinixAppletSingleton();
	    }

	    return(instance);
	}
    } // getInstance


    synchronized public boolean isInetStudioActive()
    {
	return(isInetStudioActive);
    }


    synchronized public void setInetStudioActive(boolean flag)
    {
	isInetStudioActive = flag;
    }


    synchronized public boolean isPopupActive() {
	return(isPopupActive);
    }


    synchronized public void setPopupActive(boolean val) {
	isPopupActive = val;
    }


    synchronized public void setUserName(String val) { 
	userName = val;
    }


    synchronized public String getUserName() { 
	return(userName);
    } 

    synchronized public boolean isLoggingIn() { 
	return(isLoggingIn);
    }

    synchronized public void setLoggingIn(boolean flag) {
	isLoggingIn = flag;
	notify();
    }


    /**
     * Returns once isLoggingIn is false. notify wakes only one waiter, so any other waiter sees
     * the change only when its ten-second wait ends and it rechecks the loop; interrupts are
     * swallowed.
     */
    synchronized public void waitLoggingIn() {
	while (isLoggingIn) {
	    try { 
		wait(10000);
	    } catch (InterruptedException excp) {
	    }
	}
    }


} // MivinixAppletSingleton


/* end of file */
