package mivinix.visualizer;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import mivinix.datatypes.ZoneNavigate;
import mivinix.requester.RequesterException;
import mivinix.ui.DialogEvent;
import mivinix.ui.DialogListener;
import mivinix.util.HTMLTools;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * Opens the zone navigator named in its record with the zones the server defines for it, and goes
 * to the picture of the zone chosen with Goto.
 */
class ZoneNavigatorAction extends Action implements DialogListener
{
	private String navigatorName;
	private ZoneNavigatorDialog dlg;
	private boolean gotoChosen;

	void execute() throws RequesterException
	{
		// Fetched on every run so the current zones are shown. A request failure throws before any
		// dialog opens.
		ZoneNavigate zn = picture.getRequester().getZoneNavigationData(navigatorName);
		// Reset so that a Goto from an earlier run cannot carry into this one.
		gotoChosen = false;
		dlg = new ZoneNavigatorDialog(picture, ZToolkit.getParentFrame(picture.getApplet()), zn);
		dlg.addDialogListener(this);
		// modal: returns once Goto or Cancel closed the dialog
		dlg.setVisible(true);
		// The index is bounded by the zone count, so an unset or out-of-range choice goes nowhere.
		if (gotoChosen && dlg.index >= 0 && dlg.index < zn.getnumOfZones())
			gotoPicture(zn, zn.getImageName(dlg.index));
	}

	public void dialogActionPerformed(DialogEvent e)
	{
		// Any other button identifier, including Cancel, leaves Goto unchosen.
		gotoChosen = (e.identifier == DialogEvent.OK_BUTTON);
	}

	/**
	 * The picture replaces the current one when the navigator or the image profile says so;
	 * otherwise it opens in a new browser window through the page template.
	 */
	private void gotoPicture(ZoneNavigate zn, String image) throws RequesterException
	{
		VisualizerPanel panel = picture.getPanel();
		if (zn.getOption() == 1 || panel.imageProfile.isLoadInSameWindow())
		{
			panel.loadPicture(image);
			return;
		}
		Applet applet = picture.getApplet();
		String page = applet.getDocumentBase().getFile();
		// E.g. page "/vis/main.html", directory "Pics" and image "a.vis" give
		// "/vis/template.html?FILENAME=Pics~a.vis".
		String file = page.substring(0, page.lastIndexOf("/")) + "/template.html?FILENAME="
			+ picture.getRequester().getPictureDir() + "~" + image;
		try {
			// "_blank" asks the browser for a new window. A bad URL is logged, not thrown.
			applet.getAppletContext().showDocument(HTMLTools.encodeURL(applet.getDocumentBase(), file), "_blank");
		} catch (MalformedURLException e) {
			ZMessage.println(this, "Illegal zone picture: " + image);
		}
	}

	public void stop()
	{
		// dlg is null until the first execute.
		if (dlg != null)
			dlg.dispose();
	}

	int load(DataInputStream in, Picture p) throws IOException
	{
		picture = p;
		navigatorName = in.readUTF();
		return 1;
	}
}
