package mivinix.visualizer;

import java.util.Date;

import mivinix.requester.GetAssistFileQuery;
import mivinix.requester.RequesterException;
import mivinix.util.HTMLTools;
import mivinix.util.ZToolkit;

/**
 * Acknowledges like AckConfirmAction, then opens the assistance file the server names for the
 * filter's alarms. Its record is the same.
 */
class AckAssistAction extends AckConfirmAction
{
	AckConfirmDialog confirmDialog(int numOfAlarms, String family)
	{
		return new AckConfirmDialog(this, numOfAlarms, family, ZToolkit.getParentFrame(picture.getApplet()));
	}

	/**
	 * The file is asked for before the acknowledge, while the alarms are still unacknowledged, and
	 * shown after it.
	 */
	void ackAlarms()
	{
		String file = null;
		try {
			GetAssistFileQuery q = new GetAssistFileQuery(AckAction.getFilter(picture, filterIndex).getFilterIndex());
			picture.getRequester().sendQuery(q);
			file = q.getAssistFile();
		} catch (RequesterException e) {
			// A failed file query is reported, but the acknowledge still goes ahead.
			AckAction.handleError(picture, e);
		}
		super.ackAlarms();
		// No document for an empty file name; the title carries the current date and time.
		if (file != null && file.length() > 0)
			HTMLTools.showDocument(picture.getApplet(), file,
				picture.getPrivateRh().getResourceString("ASSIST_TITLE") + ": " + file + " " + new Date());
	}
}
