/*
 * Opens a SetTagDialog whose entry panel is a MenuPanel built from a text table and the tag's
 * limits. The table's name is loaded from the stream after the base action data. While
 * activeDialog is set, execute does nothing.
 */
package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.requester.RequesterException;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.util.ZToolkit;

class TextTableAction extends TagAction implements ModalDialogCreator
{
	private TextTable textTable;
	private SetTagDialog dlg;

	void execute() throws RequesterException
	{
	 	if (activeDialog) return;
		tag = getActionTag();
		dlg = new SetTagDialog(ZToolkit.getParentFrame(picture.getApplet()), tag, new MenuPanel(textTable, tag.getLowLimit(), tag.getHighLimit()),picture);
		dlg.addWindowListener(new ModalWindowAdapter(this));
		dlg.setVisible(true);
	}

	public void stop()
	{
		if(dlg!=null) dlg.dispose();
	}

	int load(DataInputStream br, Picture v) throws IOException
	{
		int val = super.load(br, v);
		// The table is looked up in the picture by the name read here; it is resolved once, at
		// load time.
		textTable = v.getTextTable(br.readUTF());

		return val;
	}
	public void setActiveDialog(boolean val)
	{
          activeDialog = val;
	}
}
