/*
 * A Shift key whose mask is KeyEvent.SHIFT_MASK, so isMask reports true for it.
 */
package mivinix.ui.virtualKbd;

import java.awt.event.KeyEvent;

/**
 *Shift is a KbdButton.
 */
public class ShiftKbdButton extends KbdButton {
	
	VirtualKbdDialog virtualKbd = null;
	
	public ShiftKbdButton() {
		super("Shift");
		virtualKbd = virtualKbd;
		mask = KeyEvent.SHIFT_MASK;
	}
}
