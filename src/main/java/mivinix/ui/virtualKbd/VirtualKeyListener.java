package mivinix.ui.virtualKbd;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Types the pressed key of the virtual keyboard into the focused component of the parent's
 * window. A shift key turns shift on for the next key; the shift state is announced as a
 * property change from 0 to 1 and back.
 */
public class VirtualKeyListener extends MouseAdapter implements ActionListener
{
	private Container parent;
	private boolean shift = false;
	private Component target = null;
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public VirtualKeyListener(Container parent)
	{
		this.parent = parent;
	}

	/**
	 * Notes the edited component before a click on the keyboard can take the focus.
	 */
	public void mousePressed(MouseEvent e)
	{
		target = findTarget();
	}

	public void actionPerformed(ActionEvent e)
	{
		KbdButton button = (KbdButton)e.getSource();
		if (button.isMask())
		{
			setShift(!shift);
			return;
		}
		// The current focus owner wins; the one noted on press is the fallback when the focus has
		// moved to the keyboard.
		Component c = findTarget();
		if (c == null)
			c = target;
		// With no target the key is dropped and shift stays on.
		if (c == null)
			return;
		button.simulateKeyEvent(c, shift ? InputEvent.SHIFT_MASK : 0);
		// Shift is one-shot: it is cleared after each typed key.
		setShift(false);
	}

	private Component findTarget()
	{
		Component c = null;
		Window w = (parent instanceof Window) ? (Window)parent
				: (parent != null ? javax.swing.SwingUtilities.getWindowAncestor(parent) : null);
		if (w != null)
			c = w.getMostRecentFocusOwner();
		if (c == null)
			c = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		// A keyboard button is never a target, so keys never go to the keyboard itself.
		return (c instanceof KbdButton) ? null : c;
	}

	private void setShift(boolean on)
	{
		// No event when the state doesn't change.
		if (shift == on)
			return;
		shift = on;
		changes.firePropertyChange("shift", new Integer(on ? 0 : 1), new Integer(on ? 1 : 0));
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		changes.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		changes.removePropertyChangeListener(l);
	}
}
