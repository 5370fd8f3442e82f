/*
 * Reports a dialog's life cycle to a ModalDialogCreator: true when the window opens, false when it
 * is closing or closed. When an InteractiveDialog is given, the close events are passed to it
 * first.
 */
package mivinix.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Generic WindowAdapter that informs a creator when a modal dialog
 * is opened or closed.
 */

public class ModalWindowAdapter extends WindowAdapter {

  ModalDialogCreator creator;
  InteractiveDialog interactiveDialog=null;
    
  public ModalWindowAdapter(ModalDialogCreator creator) {
    super();
    this.creator = creator;
  }
  
  public ModalWindowAdapter(ModalDialogCreator creator, InteractiveDialog interactiveDialog) {
    super();
    this.creator = creator;
    this.interactiveDialog = interactiveDialog;
  }
  
  public void windowOpened(WindowEvent we) {
    super.windowActivated(we);
    creator.setActiveDialog(true);
  }

  public void windowClosed(WindowEvent we) {
    if (interactiveDialog!=null){
      interactiveDialog.windowClosed(we);
    }else{
      super.windowClosed(we);
    }
    // windowClosing and windowClosed both report false, so the creator can receive false more than
    // once for one dialog.
    creator.setActiveDialog(false);
  }

  public void windowClosing(WindowEvent we) {
    if (interactiveDialog!=null){
      interactiveDialog.windowClosing(we);
    }else{
      super.windowClosing(we);
    }
    creator.setActiveDialog(false);
  }
  
}
