/*
 * Shows a modal yes/no prompt asking whether to acknowledge alarms, listing the alarm family and
 * the alarm count. It is built for either an AckConfirmAction or an AckAssistAction. Each
 * constructor stores that action, takes the picture's two resource handlers from it and calls
 * setInit to lay out the window. Yes calls ackAlarms on the stored action and closes the dialog;
 * No only closes it.
 */
package mivinix.visualizer;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mivinix.util.ResourceHandler;

public class AckConfirmDialog extends Dialog implements ActionListener {

	private Picture picture;
	private Frame parent;
	/**
	 * Only one of ackConf and ackAssist is assigned, by whichever constructor is used;
	 * actionPerformed tests ackConf first and otherwise calls ackAssist.
	 */
	private AckConfirmAction ackConf = null;
	private AckAssistAction ackAssist = null;
	private Button yesButton;
	private Button noButton;
	private Label question;
	private Label numOfAlarms;
	private Label alarmFamily;
	private ResourceHandler allRh;
	private ResourceHandler visRh;

	public AckConfirmDialog(AckConfirmAction ackConf, int numOfAlarms,
			String family, Frame parent) {
		super(parent, true);
		this.parent = parent;
		this.ackConf = ackConf;
		picture = ackConf.getPicture();
		allRh = picture.getAllRh();
		visRh = picture.getPrivateRh();
		setInit(numOfAlarms, family);
	}

	public AckConfirmDialog(AckAssistAction ackAssist, int numOfAlarms,
			String family, Frame parent) {
		super(parent, true);
		this.parent = parent;
		this.ackAssist = ackAssist;
		picture = ackAssist.getPicture();
		allRh = picture.getAllRh();
		visRh = picture.getPrivateRh();
		setInit(numOfAlarms, family);
	}

	/**
	 * Lays out four rows in a GridBagLayout: the question on row 0, the family on row 1, the count
	 * on row 2, and Yes and No side by side on row 3. One constraints object is reused, so each
	 * component keeps earlier settings unless they are overwritten; the count label, for example,
	 * still spans two columns with weighty 1.0.
	 */
	public void setInit(int numOfAlarms, String family) {
		setTitle(visRh.getResourceString("WARNING"));
		setFont(new Font("Dialog", Font.PLAIN, 12));
		Rectangle pR = getParent().getBounds();
		Rectangle pCur = getBounds();
		// Centers on the parent by offsetting its origin by half the size difference on each axis.
		setLocation(pR.x + (pR.width - pCur.width) / 2, pR.y
				+ (pR.height - pCur.height) / 2);
		setSize(300, 150);
		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;

		question = new Label(visRh.getResourceString("WANTTOACK"));
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1.0;
		gbc.weightx = 2.0;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.insets = new Insets(0, 5, 0, 0);
		add(question, gbc);

		this.numOfAlarms = new Label(visRh.getResourceString("NUM_OF_ALARMS")
				+ " " + numOfAlarms);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.insets = new Insets(0, 5, 0, 5);
		add(this.numOfAlarms, gbc);

		alarmFamily = new Label(visRh.getResourceString("ALARM_FAMILY") + " "
				+ family);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 3.0;
		gbc.insets = new Insets(0, 5, 0, 5);
		this.add(alarmFamily, gbc);

		yesButton = new Button();
		yesButton.setLabel(allRh.getResourceString("YES"));
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.weightx = 0;
		// The buttons drop back to one column and zero weight so that Yes and No share row 3 in
		// columns 0 and 1.
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		yesButton.setBackground(new Color(12632256));
		gbc.insets = new Insets(5, 5, 10, 5);
		add(yesButton, gbc);
		yesButton.addActionListener(this);

		noButton = new Button();
		noButton.setLabel(allRh.getResourceString("NO"));
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		noButton.setBackground(new Color(12632256));
		add(noButton, gbc);
		noButton.addActionListener(this);
		setResizable(false);
	}

	void closeWindow() {
		super.dispose();
	}

	public void actionPerformed(ActionEvent evt) {
		Object obj = evt.getSource();
		if (obj == noButton)
			closeWindow();
		else if (obj == yesButton) {
			if (ackConf != null)
				ackConf.ackAlarms();
			else
				ackAssist.ackAlarms();
			closeWindow();
		}
	}
}
