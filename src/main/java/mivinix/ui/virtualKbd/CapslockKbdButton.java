package mivinix.ui.virtualKbd;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

/**
 *Caps Lock button; toggles the case of the keyboard.
 */
public class CapslockKbdButton extends KbdButton implements ActionListener{

	private VirtualKbdPanel virtualKbd = null;

	public CapslockKbdButton(VirtualKbdPanel v){
		super("Caps Lock");
		virtualKbd = v;
		// The mask is nonzero, so isMask() reports this button as a modifier key rather than an
		// input key.
		mask = KeyEvent.VK_CAPS_LOCK;
		addActionListener(this);

	}

	/**
	 *Inverts char case
	 *@param e.
	 */
	public void actionPerformed(ActionEvent e){

		// update alphabet characters on KbdButtons
		virtualKbd.toggleCapsLock();
	}
}
