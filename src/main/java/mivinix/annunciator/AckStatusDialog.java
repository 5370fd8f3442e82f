package mivinix.annunciator;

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

/**
 * A dialog for changing the alarm status of a row, choosing between
 * the given statuses and acknowledge.    
 * 
 */ 
public class AckStatusDialog extends InteractiveDialog implements ActionListener {

	// private Vars............

	private Button okButton, cancelButton;
	private Checkbox arrCxbStatus[], cxbStatus0,cxbStatus1, ack;
	private CheckboxGroup cxbGroup = new CheckboxGroup();
	private ResourceHandler allRh, annRh;
	private BaseAnnunciator ann;
	private AnnunciatorCfg annCfg;
	private String[] statusNames;
	private int numOfStatus = 0;
	private int mode = -1;

	/**
	 * Constructs a new dialog which will be used to modify the status
	 * of a line. 
	 * The new dialog is modal.
	 * @param mode current mode of line status, -1 for acknowledge
	 * @param sn names of all states which will be used as checkboxes labels
	 * @param nos number of states
	 * @param ann parent object which is notified of the chosen status
	 * @param owner parent frame
	 * @param acfg configuration object used to get the resources
	 */	
	public AckStatusDialog(int mode, String[] sn, int nos, BaseAnnunciator ann, Frame owner, AnnunciatorCfg acfg) {

		// call the construtor of InteractiveDialog which will call the
		// construtor of the Dialog object...
		// a modal dialog is created.
		super(owner, true, null /* no context for the help button */);
		
		this.mode = mode;
		this.ann = ann;
		this.annCfg = acfg;
		this.numOfStatus = nos;
		// The names are copied so later changes to the caller's array do not alter the labels; the
		// array itself is still read directly through sn below.
		this.statusNames =  (String[])sn.clone();

		// used to obtain resources for this project.
		allRh = acfg.getAllRh();
		annRh = acfg.getPrivateRh();
		
		this.setTitle( annRh.getResourceString("SET_ALARM_STATUS") );

		this.setFont(new Font("Dialog", 0, 12));
			
		// The dialog has no size yet, so rectMe is empty here and the centring uses only the
		// parent's bounds; the size is set after the location.
		Rectangle rectMother = this.getParent().getBounds();
		Rectangle rectMe = this.getBounds();

		// center this dialog in the middle of the parent's dialog.
		this.setLocation(rectMother.x + (rectMother.width - rectMe.width) / 2,
				   rectMother.y + (rectMother.height - rectMe.height) / 2);
				   	   
		this.setSize(300,150);
		   
		// Set the layout mode of this container
 	    this.setLayout(new GridBagLayout());
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.WEST;	
		
		// The array is sized by nos, but only slots 0 and 1 are filled below, so nos must be at
		// least 2 and any status above 1 leaves a null slot.
		arrCxbStatus = new Checkbox[nos];
		
		// The status checkboxes, encapsulated in a checkbox group.
		cxbStatus0 = new Checkbox (sn[0], cxbGroup, false);		
		arrCxbStatus[0] = cxbStatus0;
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weighty = 1;
		gbc.weightx = 2;
		gbc.gridwidth = 2;
		gbc.gridheight = 1;
		gbc.insets = new Insets(0,5,0,0);		
		add(cxbStatus0,gbc);
	
		cxbStatus1 = new Checkbox (sn[1], cxbGroup, false);		
		arrCxbStatus[1] = cxbStatus1;
		gbc.gridx = 0;
		gbc.gridy = 1;		
		gbc.insets = new Insets(0,5,0,5);		
		add(cxbStatus1,gbc);
			
		// All three boxes share cxbGroup, so choosing one clears the others; Acknowledge is not
		// stored in arrCxbStatus and is reported as -1.
		ack = new Checkbox ("Acknowledge", cxbGroup, true);
				
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weightx = 3;
		gbc.insets = new Insets(0,5,0,5);
		add(ack,gbc);

		// This must run after ack and both status boxes exist. A mode other than -1 must be 0 or
		// 1, or the lookup fails or finds no box.
		setCheckState();
	
		// OK button
		okButton = new Button();
		okButton.setLabel( allRh.getResourceString("OK") );
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		okButton.setBackground(new Color(0xc0c0c0));	// Lite gray
		gbc.insets = new Insets(5,5,10,5);
		add(okButton,gbc);
		// add an action listener to the OK button
		okButton.addActionListener(this);
			
		// Cancel button
		cancelButton = new Button();
		cancelButton.setLabel( allRh.getResourceString("CANCEL") );
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.weightx = 0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		cancelButton.setBackground(new Color(0xc0c0c0)); // Lite gray 192,192,192
		add(cancelButton,gbc);
		// add an action listener to the Cancel button
		cancelButton.addActionListener(this);
		
		// if resize is deisred, remove this line.
		this.setResizable(false);

	}
	
	/**
	 * Preselects the box that matches the current mode, with -1 meaning Acknowledge.
	 */
	void setCheckState() {
		
		if (mode == -1)
			ack.setState(true);
		else 
			arrCxbStatus[mode].setState(true);
		
	}

	/**
	 * closes this StatusDialog.
	 */
	void closeWindow() {
		super.dispose();
	}


	/**
	 * This abstract method is implemented here in order to give the user
	 * an easy way to return an object and to report the OK/CANCEL status
	 * to the object who created this dialog and who is waiting for the feedback.
	 */		
	protected void setInteractiveObject() {

		// the cancel button has no values to return
		if (dialogEvent.identifier == DialogEvent.CANCEL_BUTTON) 
			return;
		
		// Starts at -1 so that, when no status box is checked, the result is Acknowledge. If more
		// than one were checked, the last index would win.
		mode = -1;
		// The loop runs to numOfStatus, so it reaches the empty slots whenever nos is greater than
		// 2.
		for (int i = 0; i < numOfStatus;i++) {
			if (arrCxbStatus[i] != null && arrCxbStatus[i].getState()) {
				mode = i;
			}
		}	
		ann.setAckStatusChoice(mode);

	}
	
	// *****************   Start of LISTENERS METHODS   ********************************

	/**
	 * Implements ActionListener interface
	 */
	public void actionPerformed(ActionEvent evt) {
		
		Object obj = evt.getSource();

	
		// OK button
		if (obj == okButton) {  	
			// The event is set before firing so that setInteractiveObject can read which button
			// closed the dialog.
			dialogEvent = new DialogEvent(this, DialogEvent.OK_BUTTON);
			this.fireDialogActionPerformed();
			this.dispose();
		}
			
		// CANCEL button
		else if (obj == cancelButton) {
			dialogEvent =  new DialogEvent(this, DialogEvent.CANCEL_BUTTON);
			this.fireDialogActionPerformed();
			this.dispose();
		}
		
	}
		
	
} // end of class "AckStatusDialog"
