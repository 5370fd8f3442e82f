package mivinix.visualizer;

import mivinix.requester.RequesterException;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.OnOffPanel;
import mivinix.util.ZToolkit;

/**
 * <P>
 * The <code>BitGateAction</code> class inherits from the
 * <code>TagAction</code> class.
 */
class BitGateAction extends TagAction implements ModalDialogCreator {

	private SetTagDialog dlg;

	/**
	 * Shows an on/off dialog for setting the action tag.
	 */
	public void execute() throws RequesterException {
		// do not allow two dialogs to be opened simultaneously.
		if (Action.activeDialog)
			return;

		tag = getActionTag();
		dlg = new SetTagDialog(ZToolkit.getParentFrame(picture.getApplet()),
				tag, new OnOffPanel(), picture);
		dlg.addWindowListener(new ModalWindowAdapter(this));
		dlg.setVisible(true);
	}

	public void stop() {
		if (dlg != null)
			dlg.dispose();
	}

	/**
	 * Called by the modal window adapter as the dialog opens and closes.
	 */
	public void setActiveDialog(boolean a) {
		Action.activeDialog = a;
	}
}
