/*
 * Lets the user pick an alarm status or plain acknowledgement from checkboxes in one
 * CheckboxGroup, and hands the choice back as an index to the action that opened it. The
 * constructor builds two status boxes from the first two status names plus an Acknowledge box, and
 * preselects one from the given mode. OK or Cancel stores a DialogEvent, fires it and disposes the
 * window. setInteractiveObject ignores Cancel and otherwise turns the selection into a mode for
 * the action.
 */
package mivinix.visualizer;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mivinix.ui.DialogEvent;
import mivinix.ui.InteractiveDialog;
import mivinix.util.ResourceHandler;

public class AckStatusDialog extends InteractiveDialog implements
		ActionListener {

	private Button okButton;
	private Button cancelButton;

	private Checkbox[] arrCxbStatus;
	private Checkbox cxbStatus0;
	private Checkbox cxbStatus1;
	private Checkbox ack;
	private CheckboxGroup cxbGroup = new CheckboxGroup();
	private ResourceHandler allRh;
	private ResourceHandler annRh;
	private Action action;
	private String[] statusNames;
	private int numOfStatus = 0;
	/**
	 * Index of the selected status box, or -1 for the Acknowledge box.
	 */
	private int mode = -1;

	public AckStatusDialog(int mode, String[] statusNames, int numOfStatus,
			Action action, Frame parent) {
		super(parent, true, null);

		this.mode = mode;
		this.action = action;
		this.numOfStatus = numOfStatus;
		// The array is cloned, so later changes to the caller's array do not reach the stored
		// copy.
		this.statusNames = (String[]) statusNames.clone();
		allRh = action.getPicture().getAllRh();
		annRh = action.getPicture().getPrivateRh();
		setTitle(annRh.getResourceString("SET_ALARM_STATUS"));
		setFont(new Font("Dialog", Font.PLAIN, 12));
		Rectangle pR = getParent().getBounds();
		Rectangle pCur = getBounds();
		setLocation(pR.x + (pR.width - pCur.width) / 2, pR.y
				+ (pR.height - pCur.height) / 2);
		setSize(300, 150);
		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;
		// Holds the status boxes by index so a selection maps straight to a mode; the Acknowledge
		// box is kept outside the array.
		arrCxbStatus = new Checkbox[numOfStatus];
		cxbStatus0 = new java.awt.Checkbox(statusNames[0], cxbGroup, false);
		arrCxbStatus[0] = cxbStatus0;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.weightx = 2.0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.insets = new Insets(0, 5, 0, 0);
		add(cxbStatus0, gbc);

		cxbStatus1 = new java.awt.Checkbox(statusNames[1], cxbGroup, false);
		arrCxbStatus[1] = cxbStatus1;
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.insets = new Insets(0, 5, 0, 5);
		add(cxbStatus1, gbc);

		ack = new java.awt.Checkbox("Acknowledge", cxbGroup, true);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 3.0;
		gbc.insets = new Insets(0, 5, 0, 5);
		this.add(ack, gbc);

		setCheckState();

		okButton = new Button();
		okButton.setLabel(allRh.getResourceString("OK"));
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		okButton.setBackground(new Color(12632256));
		gbc.insets = new Insets(5, 5, 10, 5);
		add(okButton, gbc);
		okButton.addActionListener(this);

		cancelButton = new Button();
		cancelButton.setLabel(allRh.getResourceString("CANCEL"));
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		cancelButton.setBackground(new Color(12632256));
		add(cancelButton, gbc);
		cancelButton.addActionListener(this);
		setResizable(false);

	}

	/**
	 * All boxes share cxbGroup, so setting one to true clears the others; mode -1 selects
	 * Acknowledge and any other mode selects that status box.
	 */
	void setCheckState() {
		if (mode == -1)
			ack.setState(true);
		else
			arrCxbStatus[mode].setState(true);
	}

	void closeWindow() {
		super.dispose();
	}

	protected void setInteractiveObject() {
		if (dialogEvent.identifier == DialogEvent.CANCEL_BUTTON)
			return;

		// Starts at -1 and takes the index of the checked status box; with the second status
		// checked mode becomes 1, and with Acknowledge checked it stays -1.
		mode = -1;
		for (int i = 0; i < numOfStatus; i++) {

			if (arrCxbStatus[i].getState())
				mode = i;
		}
		// AckAction is tested first, and the other two types are each tested only when it does not
		// match; an action of none of these types receives nothing.
		if (action instanceof AckAction)
			((AckAction) action).setAckStatusChoice(mode);
		else {
			if (action instanceof AckConfirmAction)
				((AckConfirmAction) action).setAckStatusChoice(mode);
			if (action instanceof AckAssistAction)
				((AckAssistAction) action).setAckStatusChoice(mode);
		}
	}

	public void actionPerformed(ActionEvent evt) {
		Object obj = evt.getSource();
		if (obj == okButton) {
			// The event is stored in dialogEvent before firing, and setInteractiveObject reads its
			// identifier to skip Cancel.
			dialogEvent = new DialogEvent(this, DialogEvent.OK_BUTTON);
			super.fireDialogActionPerformed();
			dispose();
		} else if (obj == cancelButton) {
			dialogEvent = new DialogEvent(this, DialogEvent.CANCEL_BUTTON);
			super.fireDialogActionPerformed();
			dispose();
		}
	}
}
