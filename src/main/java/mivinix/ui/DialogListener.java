package mivinix.ui;

import java.util.EventListener;

/**
 * Receives button actions from a dialog, each wrapped in a DialogEvent.
 */
public interface DialogListener extends java.util.EventListener {
    /**
        Called when an action is performed in a dialog, such as pressing a button.
      @param e DialogEvent created by the dialog holding the class implementing this interface.
    */
    public void dialogActionPerformed(DialogEvent e);
}
