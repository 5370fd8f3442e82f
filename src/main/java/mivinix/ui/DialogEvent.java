/*
 * An event object whose identifier carries which of the *_BUTTON codes triggered it, passed to
 * DialogListener.dialogActionPerformed.
 */
package mivinix.ui;

import java.util.EventObject;

public class DialogEvent extends java.util.EventObject {

    public static int OK_BUTTON       = 1;
    public static int CANCEL_BUTTON   = 2;
    public static int APPLY_BUTTON    = 3;
    public static int NEXT_BUTTON     = 4;
    public static int PREVIOUS_BUTTON = 5;
    public static int FINISH_BUTTON   = 6;
    public static int OTHER_BUTTON    = 7;

    public int identifier; 
    Object source;

    /**
     * With this constructor identifier stays 0, which matches no button code.
     */
    public DialogEvent(Object source){
        super(source);
	    this.source = source;
    }

	public DialogEvent(Object source, int action){
		super(source);
		this.identifier = action;
	}
}
