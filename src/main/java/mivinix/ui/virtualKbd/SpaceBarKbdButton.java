package mivinix.ui.virtualKbd;

import java.awt.Checkbox;

/**
 *SpaceBar button on the virtual keyboard.
 */
public class SpaceBarKbdButton extends InputKbdButton{

	public SpaceBarKbdButton(){
		super("Space Bar");
		// The label reads "Space Bar" but a single space is inserted.
		insertText = " ";
	}

	/**
	 *simulates keyEvent on the parent.
	 *@param c.
	 *@param modifiers.
	 */
	protected void simulateKeyEvent(Checkbox c, int modifiers){
		//if active, deactivate
		c.setState(!c.getState());
	}
}
