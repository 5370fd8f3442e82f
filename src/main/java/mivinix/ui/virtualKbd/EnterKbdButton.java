package mivinix.ui.virtualKbd;

import java.awt.Button;
import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 *A Enter button is a special KbdButton which simulates key event on the default
 *button when acted.
 */
public class EnterKbdButton extends KbdButton {

	protected Button defaultButton;

	public EnterKbdButton(Button b) {
		super("Enter");
		this.defaultButton = b;
	}


	protected void simulateKeyEvent(Component c,  int modifiers) {
		String buttonKey = getLabel().toLowerCase();
		// Looks up the lowercased label "enter" in keyEventList; if that key were missing, get
		// would return null and the unboxing would fail.
		int buttonCode = ((Integer)(VirtualKbdPanel.keyEventList.get(buttonKey))).intValue();
		// The event targets the default button rather than the edited component, and is a
		// KEY_RELEASED event rather than a pressed one.
		KeyEvent e = new KeyEvent(defaultButton, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), modifiers, buttonCode, (char)buttonCode);

		defaultButton.dispatchEvent(e);
	}

}
