package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.common.MivinixApplet;
import mivinix.requester.GateLimitsException;
import mivinix.requester.RequesterException;
import mivinix.requester.ScadaCommException;
import mivinix.requester.Tag;
import mivinix.util.ZMessage;

/**
 * Holds the actions of one visualizer and runs them, checking user group rights per action tag.
 */
class ActionArray {

	// Consists of all the scripts of a visualizer.
	private Action[] actions = null;
	private Picture picture = null;

	/**
	 * ActionArray default constructor
	 * 
	 */
	ActionArray() {
	}

	/**
	 * Execute all the action of - a visualizer. An action includes one or more
	 * scripts.
	 */
	void execute() {
		if (actions == null)
			return;
		int i = 0;

		// A single try around the loop means the first failing action stops the rest; i tells
		// which one failed for the log.
		try {
			for (i = 0; i < actions.length; i++) {
				boolean groupOk = true;
				// Actions without a tag need no group check.
				Tag tag = actions[i].getActionTag();
				if (tag != null)
					groupOk = ((MivinixApplet) (picture.getApplet()))
							.getUsersManager().isInActiveGroup(tag.getGroups());
				/*
				 * if user is have right and if he can set this tag and if this
				 * action is not being ignored
				 */
				if ((actions[i].isReady()) & (groupOk))
					actions[i].executeOnMousePressed();
				else if (!groupOk)
					ZMessage
							.popup(
									((MivinixApplet) (picture.getApplet()))
											.getInetStudio(),
									picture.getAllRh(), "TYPE_WARNING",
									"MSG_USERNOTAUTHORIZED", true);
			}
		} catch (ScadaCommException e) {
			// Communication and limit errors are shown to the user; other requester errors are
			// only logged.
			ZMessage.popup(picture.getApplet(), picture.getAllRh(),
					"TYPE_ERRROR", e.getMessage(), false);
		} catch (GateLimitsException e) {
			ZMessage.popup(picture.getApplet(), picture.getAllRh(),
					"TYPE_ERRROR", e.getMessage(), false);
		} catch (RequesterException e) {
			ZMessage.println(actions[i], " failed " + e);
		}
	}

	/**
	 * Execute all the action of - a visualizer. An action includes one or more
	 * scripts.
	 */
	void executeOnMouseReleased() {
		if (actions == null)
			return;
		int i = 0;

		try {
			for (i = 0; i < actions.length; i++) {
				boolean groupOk = true;
				Tag tag = actions[i].getActionTag();
				if (tag != null)
					groupOk = ((MivinixApplet) (picture.getApplet()))
							.getUsersManager().isInActiveGroup(tag.getGroups());
				/*
				 * if user is have right and if he can set this tag and if this
				 * action is not being ignored
				 */
				if ((actions[i].isReady()) & (groupOk))
					actions[i].executeOnMouseReleased();
				else if (!groupOk)
					ZMessage
							.popup(
									((MivinixApplet) (picture.getApplet()))
											.getInetStudio(),
									picture.getAllRh(), "TYPE_WARNING",
									"MSG_USERNOTAUTHORIZED", true);
			}
		} catch (ScadaCommException e) {
			ZMessage.popup(picture.getApplet(), picture.getAllRh(),
					"TYPE_ERRROR", e.getMessage(), false);
		} catch (GateLimitsException e) {
			ZMessage.popup(picture.getApplet(), picture.getAllRh(),
					"TYPE_ERRROR", e.getMessage(), false);
		} catch (RequesterException e) {
			ZMessage.println(actions[i], " failed " + e);
		}
	}

	/**
	 * Execute all the action of - a visualizer. An action includes one or more
	 * scripts.
	 */
	void executeUp() {
		if (actions == null)
			return;
		int i = 0;

		try {
			for (i = 0; i < actions.length; i++) {
				boolean groupOk = true;
				Tag tag = actions[i].getActionTag();
				if (tag != null)
					groupOk = ((MivinixApplet) (picture.getApplet()))
							.getUsersManager().isInActiveGroup(tag.getGroups());
				/*
				 * if user is have right and if he can set this tag and if this
				 * action is not being ignored
				 */
				if ((actions[i].isReady()) & (groupOk))
					actions[i].execute();
				else if (!groupOk)
					ZMessage
							.popup(
									((MivinixApplet) (picture.getApplet()))
											.getInetStudio(),
									picture.getAllRh(), "TYPE_WARNING",
									"MSG_USERNOTAUTHORIZED", true);
			}
		} catch (ScadaCommException e) {
			ZMessage.popup(picture.getApplet(), picture.getAllRh(),
					"TYPE_ERRROR", e.getMessage(), false);
		} catch (GateLimitsException e) {
			ZMessage.popup(picture.getApplet(), picture.getAllRh(),
					"TYPE_ERRROR", e.getMessage(), false);
		} catch (RequesterException e) {
			ZMessage.println(actions[i], " failed " + e);
		}
	}

	/**
	 * Only actions that report ready are stopped.
	 */
	void stop() {
		if (actions == null)
			return;

		for (int i = 0; i < actions.length; i++) {
			if (actions[i].isReady())
				actions[i].stop();
		}
	}

	public Action[] getActions() {
		return actions;
	}

	/**
	 * Reads a count, then one type and body per action; bodies whose load returns zero are dropped
	 * by overwriting their slot on the next pass. Example: size 3 with the middle one invalid
	 * yields 2 actions.
	 */
	int load(DataInputStream in, Picture picture) throws IOException {
		int itemsNum = 0;
		this.picture = picture;
		int size = in.readInt();
		actions = new Action[size];
		for (int i = 0; i < size; i++) {
			int type = in.readInt();
			actions[itemsNum] = Action.newAction(type);
			if (actions[itemsNum].load(in, picture) != 0)
				itemsNum++;
		}
		// With no valid actions the array becomes null, which every execute method treats as
		// nothing to run.
		if (itemsNum == 0)
			actions = null;
		else if (itemsNum != size) {
			Action[] tmp = new Action[itemsNum];
			System.arraycopy(actions, 0, tmp, 0, itemsNum);
			actions = tmp;
		}

		return itemsNum;
	}
}
