package mivinix.ui.virtualKbd;

import java.awt.TextComponent;

/**
 * Buttons that delete the selected text.
 */
public class DelKbdButton extends InputKbdButton {
	
	public DelKbdButton(String label) {
		super(label);
	}
	
	/**
	 * Deletes a character.
	 * Deletes the selected text.
	 */
	 protected void changeText(TextComponent returncomp) {
		// With a selection, only the selected range is removed; with no selection, the last
		// character is removed; empty text is left unchanged.
		int start = returncomp.getSelectionStart();
		int end = returncomp.getSelectionEnd();
		String s = returncomp.getText();
		if(end-start > 0)
			returncomp.setText(s.substring(0,start) + s.substring(end));
		else if(s.length() > 0)
			returncomp.setText(s.substring(0,s.length()-1));
	}
}
