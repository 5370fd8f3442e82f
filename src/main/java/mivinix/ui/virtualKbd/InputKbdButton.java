package mivinix.ui.virtualKbd;

import java.awt.Component;
import java.awt.TextComponent;

/**
 *KbdButton which insert a string.
 */
public class InputKbdButton extends KbdButton{

	/**
	 * Holds the text to insert, which is usually the label; subclasses such as the space bar
	 * replace it.
	 */
	protected String insertText = "";
	
	public InputKbdButton(String label){
		super(label);
		insertText = getLabel();
	}
	
	/**
	 * Relabelling also changes the inserted text, so a case toggle makes the key type the new
	 * character.
	 */
	public void setLabel(String label){
		super.setLabel(label);
		insertText = label;
		
	}
	
	protected void changeText(TextComponent returncomp){
		int start = returncomp.getSelectionStart();
		int end = returncomp.getSelectionEnd();
		String s = returncomp.getText();

		// Replaces the selection, or inserts at the caret when start equals end.
		returncomp.setText(s.substring(0,start)+insertText+s.substring(end));
		returncomp.validate();
	}

	/**
	 * Simulate key event on the parent.
	 * Insert text of button label or delete text from text box.
	 * @param c.
	 * @param modifiers.
	 */
	protected void simulateKeyEvent(Component c, int modifiers) {
		if(c instanceof TextComponent) {
			TextComponent returncomp = ((TextComponent)c);
			// Moves the caret to the end first, so with no selection the text is appended after
			// the last character.
			returncomp.setCaretPosition(returncomp.getText().length());
			changeText(returncomp);
			// Moves the caret to the end again, because setText may have moved it.
			returncomp.setCaretPosition(returncomp.getText().length());
		}
	}
}
