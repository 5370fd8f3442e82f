package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * One button of a buttons dialog: a label and the actions it runs. Its record is the label
 * followed by an action list.
 */
class ButtonsActionButton
{
	String label;
	ActionArray actions;

	ButtonsActionButton()
	{
	}

	/**
	 * The button is valid when at least one of its actions is.
	 */
	int load(DataInputStream in, Picture picture) throws IOException
	{
		// The label is read first, even for a button whose actions turn out invalid, so the stream
		// stays in step.
		label = in.readUTF();
		actions = new ActionArray();
		return actions.load(in, picture);
	}
}
