package mivinix.ui;

/**
  * This interface is implemented by a class that needs to
  * know if a specific modal dialog is active, for example to
  * prevent multiple instances.
  */
public interface ModalDialogCreator {
    //Certain modal dialogs inform the creator of their visibility
    //through this method.
    public void setActiveDialog(boolean b);
}
