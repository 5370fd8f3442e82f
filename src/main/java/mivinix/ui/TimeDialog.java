package mivinix.ui;

import java.awt.Dialog;
import java.awt.Frame;

/**
* Abstraction of a dialog for entering a time
*/

public abstract class TimeDialog
        extends Dialog {
	
    /**
     * Constructs an instance of this class
     */

    public TimeDialog(Frame frame, boolean modal){
    // The modal flag is passed straight to Dialog.
    super(frame,modal);
    }    	
	
    /**
     * Returns the current state of this time dialog
     *
     * @return current state of this dialog
     */

	public abstract long getState();
	
    /**
     * Sets the state of this time dialog
     *
     * @param state New state of this dialog
     */
	public abstract void setState(long state);
	
    /**
     * Returns true if the state of this time dialog has changed
     */
	public abstract boolean stateChanged();
	
    /**
     * Returns true if this time dialog is ready to be used.
     *
     * <P>
     * This implementation returns true.
     * @return true if this time dialog is ready to be used.
     */

    public boolean isReady() {
    // Subclasses that need setup before use should override this.
    return true;
    }	
}
