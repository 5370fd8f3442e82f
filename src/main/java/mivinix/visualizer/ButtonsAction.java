/*
 * Opens a dialog of buttons described by data read from a stream. load reads the button count,
 * orientation, standard button flags and title, then loads each button and keeps only those that
 * load successfully. execute passes these to a ButtonsDialog, packs and shows it, and registers a
 * ModalWindowAdapter with this action as its ModalDialogCreator.
 */
package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.util.ZToolkit;

/**
 * <P>
 * The <code>ButtonsAction</code> class opens a dialog with a set of buttons.
 */
class ButtonsAction extends Action implements ModalDialogCreator {

	public static final int HORIZONTAL = 541;
	public static final int VERTICAL = 542;
	public static final int RECTANGLE = 543;
	public static final short CANCEL = 1;
	public static final short HELP = 2;
	public static final short OK = 3;
	public static final short EXECUTE = 4;
	private short orientation;
	private short stdButtonTypes;
	private String title;
	private ButtonsDialog buttonDialog;
	protected ButtonsActionButton[] buttonsArray;
	/**
	 * A per-instance flag, unlike the static Action.activeDialog used by the gate actions, so it
	 * only stops this action from opening a second dialog.
	 */
	private boolean activeDialog = false;

	public void execute() {
		// do not allow two dialogs to be opened simultaneously.
		if (activeDialog)
			return;

		buttonDialog = new ButtonsDialog(ZToolkit.getParentFrame(picture
				.getApplet()), title, orientation, stdButtonTypes, buttonsArray,
				this);
		buttonDialog.pack();
		buttonDialog.addWindowListener(new ModalWindowAdapter(this));
		buttonDialog.setVisible(true);
	}

	public void stop() {
		if (buttonDialog != null)
			buttonDialog.dispose();
	}

	protected Picture getPicture() {
		return picture;
	}

	/**
	 * Loads a buttons action.
	 * 
	 * @return a value greater than zero if the action is valid.
	 */
	int load(DataInputStream in, Picture picture) throws IOException {
		int buttonCount = 0, i;
		this.picture = picture;

		int numOfButtons = in.readInt();
		orientation = in.readShort();
		stdButtonTypes = in.readShort();
		title = in.readUTF();

		buttonsArray = new ButtonsActionButton[numOfButtons];
		for (i = 0; i < numOfButtons; i++) {
			// A button that fails to load leaves buttonCount unchanged, so the next button
			// overwrites its slot; if 3 are declared and the second fails, 2 remain and the array
			// is trimmed to length 2.
			buttonsArray[buttonCount] = new ButtonsActionButton();

			if (buttonsArray[buttonCount].load(in, picture) != 0)
				buttonCount++;
		}
		if (buttonCount == 0)
			buttonsArray = null;
		else if (buttonCount != numOfButtons) {
			ButtonsActionButton[] tmp = new ButtonsActionButton[buttonCount];
			System.arraycopy(buttonsArray, 0, tmp, 0, buttonCount);
			buttonsArray = tmp;
		}
		return buttonCount;
	}

	public void setActiveDialog(boolean a) {
		activeDialog = a;
	}
}
