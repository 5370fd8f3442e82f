/*
 * Opens a SetTagDialog for the action's tag with a SmoothPanel bounded by the tag's format, low
 * and high limits and maximum string length, and disposes it on stop.
 */
package mivinix.visualizer;

import mivinix.requester.RequesterException;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.SmoothPanel;
import mivinix.util.ZToolkit;

/**
 * <P>
 * The <code>DirectGateAction</code> class inherits from the
 * <code>TagAction</code> class.
 */
class DirectGateAction extends TagAction implements ModalDialogCreator {

	private SetTagDialog dlg;

	public void execute() throws RequesterException {
		// do not allow two dialogs to be opened simultaneously.
		if (Action.activeDialog)
			return;

		tag = getActionTag();
		dlg = new SetTagDialog(ZToolkit.getParentFrame(picture.getApplet()),
				tag, new SmoothPanel(tag.getFormat(), tag.getLowLimit(), tag
						.getHighLimit(), 0, tag.getMaxStringLength()), picture);
		dlg.addWindowListener(new ModalWindowAdapter(this));
		dlg.setVisible(true);
	}

	public void stop() {
		if (dlg != null)
			dlg.dispose();
	}

	/**
	 * Writes the static Action.activeDialog flag that execute checks, so an open dialog from any
	 * action using that flag blocks this one.
	 */
	public void setActiveDialog(boolean a) {
		Action.activeDialog = a;
	}
}
