package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.common.MivinixApplet;
import mivinix.requester.AckAlarmFilterQuery;
import mivinix.requester.AlarmUserAuthorizationRightsException;
import mivinix.requester.Filter;
import mivinix.requester.RequesterException;
import mivinix.requester.ScadaCommException;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * Acknowledges the alarms of one of the picture's alarm filters. Its record is the index of the
 * filter in the picture's filter list. When the studio's UserAlarmStates is set, the user first
 * chooses between a plain acknowledge and a user status.
 */
class AckAction extends Action
{
	int filterIndex;
	private int mode;
	private boolean chosen;
	private AckStatusDialog statusDialog;

	void execute()
	{
		mode = -1;
		// With user states off, no choice is asked and the plain acknowledge is sent at once.
		chosen = !userStatesOn(picture);
		if (!chosen)
			statusDialog = askStatus(this);
		// Checked again because the modal dialog sets chosen; a cancelled dialog leaves it false
		// and nothing is sent.
		if (chosen)
			ackFilter(picture, filterIndex, mode);
	}

	/**
	 * Called by AckStatusDialog on OK: -1 is a plain acknowledge, 0 and 1 the user statuses.
	 */
	void setAckStatusChoice(int mode)
	{
		this.mode = mode;
		chosen = true;
	}

	public void stop()
	{
		if (statusDialog != null)
			statusDialog.dispose();
	}

	int load(DataInputStream in, Picture p) throws IOException
	{
		picture = p;
		filterIndex = in.readInt();
		// The record is the filter index only, and the action is always valid.
		return 1;
	}

	static boolean userStatesOn(Picture p)
	{
		return ((Integer) ((MivinixApplet) p.getApplet()).getStudioParam("UserAlarmStates")).intValue() != 0;
	}

	/**
	 * Shows the modal status choice; on OK it calls the action's setAckStatusChoice before it
	 * returns.
	 */
	static AckStatusDialog askStatus(Action action)
	{
		Picture p = action.getPicture();
		String[] names = ((MivinixApplet) p.getApplet()).getInetStudio().getCommonProfileQuery.getAlarmStatusNames.getStatusNames();
		AckStatusDialog dlg = new AckStatusDialog(-1, names, 2, action, ZToolkit.getParentFrame(p.getApplet()));
		dlg.setVisible(true);
		return dlg;
	}

	/**
	 * The filter as this connection registered it, or null while it is not registered.
	 */
	static Filter getFilter(Picture p, int filterIndex)
	{
		return p.getRequester().getAlarmManager().getFilter(p.getAlarmFilter(filterIndex));
	}

	/**
	 * Sends the acknowledge for the filter, whose bit in the map is its place in the list this
	 * connection registered: -1 → ACK_NORMAL, 0 → STATUS0, 1 → STATUS1. A deleted alarm is only
	 * logged; refused rights and communication errors are shown.
	 */
	static void ackFilter(Picture p, int filterIndex, int mode)
	{
		Filter filter = getFilter(p, filterIndex);
		if (filter == null)
		{
			ZMessage.println(p, "Alarm filter " + filterIndex + " is not registered");
			return;
		}
		int ackMode = AckAlarmFilterQuery.ACK_NORMAL;
		if (mode == 0)
			ackMode = AckAlarmFilterQuery.STATUS0;
		else if (mode == 1)
			ackMode = AckAlarmFilterQuery.STATUS1;
		try {
			// The filter selects its bit, e.g. registered index 3 sends the mask 8.
			p.getRequester().sendQuery(new AckAlarmFilterQuery(1 << filter.getFilterIndex(),
				((MivinixApplet) p.getApplet()).getUserName(), ackMode));
		} catch (RequesterException e) {
			handleError(p, e);
		}
	}

	static void handleError(Picture p, RequesterException e)
	{
		// These reach the user as a warning; any other error is only logged.
		if (e instanceof ScadaCommException || e instanceof AlarmUserAuthorizationRightsException)
			ZMessage.popup(p.getApplet(), p.getAllRh(), "TYPE_WARNING", e.getMessage(), false);
		else
			ZMessage.println(p, e.toString());
	}
}
