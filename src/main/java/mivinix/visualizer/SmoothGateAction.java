/*
 * Opens a SetTagDialog for the action's tag with a SmoothPanel that uses the tag's format and the
 * two limits loaded from the stream. The dialog narrows these limits further against the tag's own
 * limits. While activeDialog is set, execute does nothing.
 */
package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.requester.RequesterException;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.SmoothPanel;
import mivinix.util.ZToolkit;

class SmoothGateAction extends TagAction implements ModalDialogCreator
{
	private double lowerLimit;
	private double upperLimit;
	private SetTagDialog dlg;

	public void execute() throws RequesterException
	{
		if(activeDialog) return;
		tag = getActionTag();
		dlg = new SetTagDialog(ZToolkit.getParentFrame(picture.getApplet()), tag, new SmoothPanel(tag.getFormat(), lowerLimit, upperLimit, 1, 0),picture);
                dlg.addWindowListener(new ModalWindowAdapter(this));
		dlg.setVisible(true);
	}

	public void stop()
	{
		if(dlg!=null)
			dlg.dispose();
	}

	int load(DataInputStream br, Picture v) throws IOException
	{
		int val = super.load(br, v);

		// Read Settings
		lowerLimit = br.readDouble();
		upperLimit = br.readDouble();

		return val;
	}

	public void setActiveDialog(boolean val)
	{
		activeDialog = val;
	}
}
