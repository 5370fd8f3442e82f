package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.requester.RequesterException;
import mivinix.requester.Tag;

/**
 * Base of the actions a picture trigger runs. ActionArray reads the type code of each action,
 * builds it with newAction and lets it read the rest of its record with load.
 */
abstract class Action
{
	/**
	 * Type codes of the actions in a picture file.
	 */
	static final int DIRECT_GATE = 1;
	/**
	 * The codes are read from picture files, so each value must stay as it is.
	 */
	static final int BIT_GATE = 2;
	static final int SMOOTH_GATE = 3;
	static final int SET_TIME = 4;
	static final int TEXT_TABLE = 5;
	static final int BUTTONS = 6;
	static final int ACK = 7;
	static final int ACK_CONFIRM = 8;
	static final int ACK_ASSIST = 9;
	static final int LOCK_TAGS = 10;
	static final int SAVE_RECIPE = 11;
	static final int ZONE_NAVIGATOR = 12;
	static final int PREVIOUS_PICTURE = 13;
	static final int SET_BY_FORMULA = 14;

	/**
	 * Shared by the gate, lock and recipe actions, so only one of their dialogs is open at a time.
	 */
	static boolean activeDialog = false;

	/**
	 * Set by load; the shared acknowledge helpers read it through getPicture.
	 */
	protected Picture picture;

	/**
	 * Builds the action of the given type code. An unknown code throws, because the length of
	 * its record is unknown and the rest of the file can't be read.
	 */
	static Action newAction(int type) throws IOException
	{
		switch (type)
		{
			case DIRECT_GATE:		return new DirectGateAction();
			case BIT_GATE:			return new BitGateAction();
			case SMOOTH_GATE:		return new SmoothGateAction();
			case SET_TIME:			return new SetTimeAction();
			case TEXT_TABLE:		return new TextTableAction();
			case BUTTONS:			return new ButtonsAction();
			case ACK:				return new AckAction();
			case ACK_CONFIRM:		return new AckConfirmAction();
			case ACK_ASSIST:		return new AckAssistAction();
			case LOCK_TAGS:			return new LockTagsAction();
			case SAVE_RECIPE:		return new SaveRecipeAction();
			case ZONE_NAVIGATOR:	return new ZoneNavigatorAction();
			case PREVIOUS_PICTURE:	return new PreviousPictureAction();
			case SET_BY_FORMULA:	return new FormulaAction();
		}
		throw new IOException("Unknown action type " + type);
	}

	/**
	 * Reads the action's record after its type code. This base record is empty. Returns 0 when
	 * the action is invalid; the whole record is read even then.
	 */
	int load(DataInputStream in, Picture p) throws IOException
	{
		// Overrides that don't call this set picture themselves, as the acknowledge actions do.
		picture = p;
		return 1;
	}

	/**
	 * The tag the user must be allowed to operate, or null for an action without a tag.
	 */
	Tag getActionTag()
	{
		return null;
	}

	/**
	 * Every action that loaded is ready; ActionArray has already dropped the invalid ones.
	 */
	boolean isReady()
	{
		return true;
	}

	/**
	 * Runs on the press of a trigger that fires on press: the action itself.
	 */
	void executeOnMousePressed() throws RequesterException
	{
		// All the work happens here, which is why executeOnMouseReleased has nothing left to do.
		execute();
	}

	/**
	 * Runs on the release of a trigger that fired on press. The actions here do all their work on
	 * the press, so nothing is left to do.
	 */
	void executeOnMouseReleased() throws RequesterException
	{
	}

	/**
	 * Runs the action, as a rule by opening its dialog.
	 */
	abstract void execute() throws RequesterException;

	/**
	 * Closes what the action opened; an action that opens no window has nothing to close.
	 */
	public void stop()
	{
	}

	protected Picture getPicture()
	{
		return picture;
	}
}
