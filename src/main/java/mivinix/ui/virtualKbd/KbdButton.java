package mivinix.ui.virtualKbd;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 *A KbdButton is a button on the virtual keyboard.
 */
public class KbdButton extends Button {

	/**
	 * Zero marks an ordinary key; subclasses assign a nonzero modifier value.
	 */
	protected int mask;

	public KbdButton(String label) {
		super(label);
		init();
	}

    public void init() {
        setBackground(Color.lightGray);
        setForeground(Color.black);
    }
	
	public void highlight() {
         setBackground(Color.blue);
         setForeground(Color.white);        
    }


	/**
	 *Simulates keyEvent on the parent
	 */
	protected void simulateKeyEvent(Component c,int modifiers) {
		// Only labels whose lowercase form is a key in keyEventList can be sent; any other label
		// makes get return null and the unboxing fail.
		String buttonKey = getLabel().toLowerCase();
		int buttonCode =
			((Integer)(VirtualKbdPanel.keyEventList.get(buttonKey))).intValue();
		KeyEvent e =
			new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, buttonCode, (char)buttonCode);
		c.dispatchEvent(e);
	}

	/**
	 *Checks if it is a mask.
	 *@return true if it is a mask.
	 */
	public boolean isMask() {
		return (mask != 0);
	}

	/**
	 *Gets the corresponding mask of the particular button.
	 *@return mask value.
	 */
	public int getMask() {
		return mask;
	}
}
