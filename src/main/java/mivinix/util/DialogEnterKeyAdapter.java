/*
 * Closes the dialog it was built with when Enter is pressed on a component it listens to;
 * ZMessage.optionPopup attaches one to each option button.
 */
package mivinix.util;

import java.awt.Dialog;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DialogEnterKeyAdapter extends KeyAdapter {

	private final Dialog dialog;

	DialogEnterKeyAdapter(Dialog dialog) {
		this.dialog = dialog;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.dispose();
		}
	}
}
