package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.requester.Filter;
import mivinix.requester.GetUnAckedAlarmsQuery;
import mivinix.requester.RequesterException;
import mivinix.util.ZToolkit;

/**
 * Acknowledges the alarms of one of the picture's alarm filters after the user confirmed it in a
 * dialog that shows the filter's family and its count of unacknowledged alarms.
 */
class AckConfirmAction extends Action
{
	int filterIndex;
	int mode;
	boolean chosen;
	AckStatusDialog statusDialog;
	AckConfirmDialog confirmDialog;

	void execute()
	{
		mode = -1;
		chosen = !AckAction.userStatesOn(picture);
		if (!chosen)
			statusDialog = AckAction.askStatus(this);
		Filter filter = AckAction.getFilter(picture, filterIndex);
		// A cancelled status choice or an unregistered filter ends here without a message.
		if (!chosen || filter == null)
			return;
		try {
			// The count is asked for on each run, so the dialog shows the current number.
			GetUnAckedAlarmsQuery q = new GetUnAckedAlarmsQuery(filter.getFilterIndex());
			picture.getRequester().sendQuery(q);
			confirmDialog = confirmDialog(q.getUnAckedAlarms(), filter.getAlarmFilter().familyPrefix);
			// modal: Yes calls ackAlarms before it returns
			confirmDialog.setVisible(true);
		} catch (RequesterException e) {
			AckAction.handleError(picture, e);
		}
	}

	AckConfirmDialog confirmDialog(int numOfAlarms, String family)
	{
		return new AckConfirmDialog(this, numOfAlarms, family, ZToolkit.getParentFrame(picture.getApplet()));
	}

	void setAckStatusChoice(int mode)
	{
		this.mode = mode;
		chosen = true;
	}

	/**
	 * Called by AckConfirmDialog when the user answered Yes.
	 */
	void ackAlarms()
	{
		AckAction.ackFilter(picture, filterIndex, mode);
	}

	public void stop()
	{
		// Both dialogs may be open, so each is closed.
		if (statusDialog != null)
			statusDialog.dispose();
		if (confirmDialog != null)
			confirmDialog.dispose();
	}

	int load(DataInputStream in, Picture p) throws IOException
	{
		picture = p;
		filterIndex = in.readInt();
		return 1;
	}
}
