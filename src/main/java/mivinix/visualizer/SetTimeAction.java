/*
 * Opens a SetTagDialog for the action's tag with a time or date entry panel, chosen by a format
 * code loaded after the base TagAction data. Codes 6 and 7 give a TimePanel and code 5 a
 * DatePanel; any other code opens nothing. While activeDialog is set, which setActiveDialog
 * changes, execute returns at once, so a second dialog is not opened.
 */
package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import mivinix.requester.RequesterException;
import mivinix.ui.DatePanel;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.TimePanel;
import mivinix.util.ZToolkit;

class SetTimeAction extends TagAction implements ModalDialogCreator
{
	private int format;
	private SetTagDialog dlg;
	public void execute() throws RequesterException
	{
		// A fixed GMT calendar with milliseconds cleared is given to both panels as their
		// reference calendar.
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		c.set(1979, 11, 31, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
	 	if (activeDialog) return;
		tag = getActionTag();
		switch(format)
		{
			// time formats
			case 6:
			case 7:
             	dlg = new SetTagDialog(ZToolkit.getParentFrame(picture.getApplet()), tag,new TimePanel(format, tag.getLowLimit(), tag.getHighLimit(), c),picture);
                dlg.addWindowListener(new ModalWindowAdapter(this));
				dlg.setVisible(true);
				break;
			// date format
			case 5:
             	dlg = new SetTagDialog(ZToolkit.getParentFrame(picture.getApplet()), tag,new DatePanel(format, tag.getLowLimit(), tag.getHighLimit(), c),picture);
                dlg.addWindowListener(new ModalWindowAdapter(this));
				dlg.setVisible(true);
				break;
			}
	}

	public void stop()
	{
		if(dlg!=null) dlg.dispose();
	}

	int load(DataInputStream br, Picture v) throws IOException
	{
		int val = super.load(br, v);
		// The format follows the base action's data in the stream, so this read must come after
		// super.load.
		format = br.readShort();
		return val;
	}

	public void setActiveDialog(boolean val)
	{
		activeDialog = val;
	}
}
