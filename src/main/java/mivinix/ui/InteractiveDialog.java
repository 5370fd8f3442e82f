/*
 * Turns the Enter key into a button press for dialogs and forwards the dialog's result to
 * registered DialogListener objects. supportEnterKey walks a container tree and attaches one
 * shared DialogKeyAdapter to every leaf component whose class name is not in the filter list. When
 * Enter is released, the adapter sends an ACTION_PERFORMED event to the focused Button, or to the
 * default button if focus is elsewhere. Subclasses call fireDialogActionPerformed, which first
 * lets them refresh interactiveObject through setInteractiveObject and then notifies each
 * listener.
 */
package mivinix.ui;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;

/**
 * Handles strange win95-like default enter behavior and fires actionEvent upon enter
 */
public abstract class InteractiveDialog extends Dialog implements WindowListener
{
	/**
	 * Holds the registered listeners as pairs, each a Class key followed by its listener.
	 */
	protected WEventListenerList listenerList = new WEventListenerList();
	/**
	 * Created lazily as an OTHER_BUTTON event on the first notification, then reused for every
	 * later one unless a subclass assigns it.
	 */
	protected DialogEvent dialogEvent = null;
	protected DialogInterObject interactiveObject = null;
	/**
	 * One adapter serves every component, so the listener attaches to each component exactly once
	 * per supportEnterKey or supportDescreteEnterKey call.
	 */
	private DialogKeyAdapter keyAdapter = null;
	protected Button defButton;
	protected Component [] childs;
	protected String[] filterOut;

	/**
	 * @param parent the frame that owns the dialog
	 * @param interObj default interactive object to pass to users
	 */
	public InteractiveDialog (Frame  parent, DialogInterObject  interObj)
	{
		super(parent);
		interactiveObject = interObj;
	}

	public InteractiveDialog (Frame  parent, boolean modal, DialogInterObject  interObj)
	{
		super(parent, modal);
		interactiveObject = interObj;
	}

	public InteractiveDialog (Frame   parent, String title, boolean modal, DialogInterObject  interObj)
	{
		super(parent,title,modal);
		interactiveObject = interObj;
	}

	public InteractiveDialog (Frame   parent, String title, DialogInterObject  interObj)
	{
		super(parent,title);
		interactiveObject = interObj;
    }


	/**
	*	This method should be implemented to change the interactiveObject for every specialized dialog
	*/
	protected abstract void setInteractiveObject();

	public void addDialogListener(DialogListener l)
	{
		// Looks up the listener Class on first use and caches it in the static field, so add,
		// remove and fire all compare against the same Class object.
		listenerList.add(dialogListenerClass == null ?
						 (dialogListenerClass = classForName("mivinix.ui.DialogListener")) :
						 dialogListenerClass, l);
	}

	public void removeDialogListener(DialogListener l)
	{
		listenerList.remove(dialogListenerClass == null ?
							(dialogListenerClass = classForName("mivinix.ui.DialogListener")) :
							dialogListenerClass, l);
	}

	/**
	 * Notify all listeners that have registered interest for notification on this event type.
	 *
	 */
	protected void fireDialogActionPerformed() {
		// Runs before listeners are read so subclasses can update interactiveObject before any
		// listener sees the event.
		setInteractiveObject ();
		Object[] listeners = listenerList.getListenerList();
		
		// Steps backwards by two because the array alternates class keys (even index) and listener
		// objects (odd index).
		for (int i = listeners.length-2; i >= 0; i -= 2)
		{
			if (listeners[i]==(dialogListenerClass == null ?
							   (dialogListenerClass = classForName("mivinix.ui.DialogListener")) :
							   dialogListenerClass))
			{
				if (dialogEvent == null)
				{					
					dialogEvent = new DialogEvent(this, DialogEvent.OTHER_BUTTON);
				}
				((DialogListener)listeners[i+1]).dialogActionPerformed(dialogEvent);
			}
		}
	}

	/**
	 * Recurses into nested containers and attaches the key listener only to leaf components; a
	 * filtered-out container is skipped along with all its children.
	 */
	public void supportEnterKey (Container cnt, Button Default)
	{
		if (keyAdapter==null)
		{
			keyAdapter=new DialogKeyAdapter (this);
		}
		Component[] components = cnt.getComponents();
		for (int i=0; i<components.length; i++)
		{
			Object objForClassCheck = null;
			try 
			{
				// The component itself is used to test its class.
				objForClassCheck = components[i];
			}
			catch (Exception | Error exc)
			{
				continue;
			}
			if (isFilteredOut(objForClassCheck) == true)
				continue;
			if (objForClassCheck instanceof Container)
				this.supportEnterKey((Container)components[i], Default);
			else
				components[i].addKeyListener(keyAdapter);
		}
		// Set at every recursion level, so after the outermost call the default button is the one
		// given to that call.
		defButton=Default;
	}

	public void supportDescreteEnterKey (Component comp)
	{
		if (keyAdapter==null)
		{
			keyAdapter=new DialogKeyAdapter (this);
		}
		comp.addKeyListener(keyAdapter);
	}

	public void keyEventFilterOut (String[] classNamesToFilter)
	{
		// The caller's array is kept as is, so later changes to that array change the filter.
		filterOut = new String[classNamesToFilter.length];
		filterOut = classNamesToFilter;
	}

	private boolean isFilteredOut (Object objForClassCheck)
	{
		if (filterOut == null)
			return false;
		for (int i=0; i<filterOut.length; i++)
		{
			// Compares fully qualified class names exactly, so subclasses of a filtered class are
			// still given the key listener.
			if (objForClassCheck.getClass().getName().equals(filterOut[i]))
				return true;
		}
		return false;		
	}
	
	public void windowClosed(java.awt.event.WindowEvent e) {}
	/**
	 * Closing the window disposes the dialog, provided the dialog has been added as a window
	 * listener.
	 */
	public void windowClosing(java.awt.event.WindowEvent e) {dispose();}
	public void windowOpened(java.awt.event.WindowEvent e) {}
	public void windowIconified(java.awt.event.WindowEvent e) {}
	public void windowDeiconified(java.awt.event.WindowEvent e) {}
	public void windowActivated(java.awt.event.WindowEvent e) {}
	public void windowDeactivated(java.awt.event.WindowEvent e) {}

	static Class dialogListenerClass;

	/**
	 * Equivalent to Class.forName(String), but rethrows a
	 * ClassNotFoundException as NoClassDefFoundError.
	 */
	static Class classForName(String className)
	{
		try {
			// Any failure to load the class is rethrown as an Error, so callers need no checked
			// exception handling.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	private static class DialogKeyAdapter extends KeyAdapter  {		
		private final InteractiveDialog dialog;
		
		private DialogKeyAdapter(InteractiveDialog dialog) {
			super();
			this.dialog = dialog;
		}
		
		public void keyPressed(KeyEvent e)
		{
		
		}
		public void keyReleased (KeyEvent e)
		{
			// Reacts on release rather than press, so the action fires once per keystroke even
			// when the key repeats.
			if (e.getKeyCode() == e.VK_ENTER)
			{
				Component focusOwner = dialog.getFocusOwner();
				// A focused button takes priority; the default button is used only when focus is
				// on some other component.
				if (focusOwner instanceof Button)
				    focusOwner.dispatchEvent(new ActionEvent(focusOwner, ActionEvent.ACTION_PERFORMED, "Fired By Enter Key"));
				else if (dialog.defButton != null)
				    dialog.defButton.dispatchEvent(new ActionEvent(dialog.defButton, ActionEvent.ACTION_PERFORMED, "Fired By Default Enter Key"));
			}
		}		
		public void keyTyped(KeyEvent e) {}
	}	
}
