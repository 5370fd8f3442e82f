package mivinix.annunciator;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mivinix.datatypes.Alarm;
import mivinix.requester.GetAlarmCommentDataQuery;
import mivinix.requester.GetAlarmCommentIdDataQuery;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.requester.SetAlarmCommentDataQuery;
import mivinix.requester.SetHisAlarmCommentDataQuery;
import mivinix.ui.DialogEvent;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.MultiColumnList;
import mivinix.ui.MultiColumnListDataOwner;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * A dialog for viewing the notes of an alarm and adding new ones.
 * 
 */ 
public class AlarmCommentDialog extends InteractiveDialog implements MultiColumnListDataOwner, ActionListener{
	private Frame parentFrame;
	private boolean _waitCursorIsOn = false;
	private Cursor defaultCursor, waitCursor;
	private ResourceHandler allRh, annRh;
	private Requester rq;
	private AnnunciatorCfg cfg;
	private Alarm alarm;
	private String userName;
	private Label alarmInfoLabel,commentOldLabel,commentNewLabel;
	private Button okButton, cancelButton,addButton, clearButton;
	private TextArea commentOldEdit;
	private TextArea commentNewEdit;
	private MultiColumnList mcl;
	private int[] fid;
	private boolean bOnline = true;
	private boolean hisSaveFailed = false;
	
	/**
	 * Constructs a new dialog which will be used for managing alarm notes.
	 * The new dialog is modal.
	 * @param rq requester used to send queries to the alarm server.
	 * @param cfg configuration object which will be used to get the 
	 * colors and messages
	 * @param parentFrame parent frame
	 * @param bOnline Online or history
	 */
	public AlarmCommentDialog(Requester rq, Alarm alarm, String userName, AnnunciatorCfg cfg, Frame parentFrame, boolean bOnline) {

		// call the constructor of InteractiveDialog which will call the
		// construtor of the Dialog object...
		// a modal dialog is created.
		super(parentFrame, true, null /* no context for the help button */);

		this.parentFrame = parentFrame;
		
		this.cfg = cfg; 
		this.alarm = alarm;
		this.userName = userName;
		this.rq = rq;
		this.bOnline = bOnline;
		

		// used to obtain resources for this project.
		annRh = cfg.getPrivateRh();
		allRh = cfg.getAllRh();
		
		// The field id's  of this mcl
		fid = new int[5];
		// These are the alarm field ids for the five columns, in display order. getCellString and
		// both colour methods map a column index through this array.
		fid[0] = 1; 
		fid[1] = 2;
		fid[2] = 5;
		fid[3] = 7;
		fid[4] = 6;
		
		
		defaultCursor = Cursor.getDefaultCursor();
		waitCursor = new Cursor(Cursor.WAIT_CURSOR);


		this.setTitle( annRh.getResourceString("USER_NOTES") );
		this.setFont(new Font("Dialog", 0, 12));
		
		this.setLayout(null);
		this.setVisible(false);
		// The result is used as the top-left corner of a 480 by 430 window.
		Point loc = ZToolkit.getScreenMiddle(225, 110);
		this.setBounds(loc.x, loc.y,480, 430);	  
	    
		alarmInfoLabel = new Label(annRh.getResourceString("ALARM_INFO"));		
		commentOldLabel = new Label(annRh.getResourceString("PREV_NOTES"));
		commentNewLabel = new Label(annRh.getResourceString("NEW_NOTE"));
		
		alarmInfoLabel.setBounds(15, 30, 200, 25);
		add(alarmInfoLabel);
				
		commentOldLabel.setBounds(15, 140, 200, 25);
		add(commentOldLabel);
			
		commentNewLabel.setBounds(15, 250, 200, 25);
		add(commentNewLabel);
		
		commentNewEdit = new TextArea();
		commentNewEdit.setBounds(10, 280, 460, 70);
		this.add(commentNewEdit);
			
		commentOldEdit = new TextArea();
		commentOldEdit.setEditable(false);
		commentOldEdit.setBounds(10, 170, 460, 70);
		this.add(commentOldEdit);
		
		okButton = new Button( allRh.getResourceString("OK") );		
		cancelButton = new Button( allRh.getResourceString("CANCEL") );
      	addButton = new Button( annRh.getResourceString("ADD") );
      	clearButton = new Button( annRh.getResourceString("CLEAR") );

		
		String[] ss = new String[5];
		for (int i =0; i < 5; i++)
			ss[i] = Alarm.getFieldName(fid[i]);
			
		// MultiColumnList which shows the alarm info.
		mcl = new MultiColumnList(ss, this, true);
		int alarmSheetWidth = 460;
		int alarmSheetHeight = 70;
		int alarmRowHeight = 25;
		
		mcl.setBounds(10, 60, alarmSheetWidth, 70);
		mcl.setOwnerWindow(this);
		this.add(mcl);
		
		okButton.setBounds(50, 365, 70, alarmRowHeight);
		okButton.addActionListener(this);
		okButton.requestFocus();
		this.add(okButton);
		
		cancelButton.setBounds(150, 365, 70, alarmRowHeight);
		cancelButton.addActionListener(this);
		this.add(cancelButton);
		
		addButton.setBounds(250, 365, 70, alarmRowHeight);
		addButton.addActionListener(this);
		this.add(addButton);
	
		clearButton.setBounds(350, 365, 70, alarmRowHeight);
		clearButton.addActionListener(this);
		this.add(clearButton);
		
		// The list holds a single row for this one alarm, so the row argument in the data-owner
		// callbacks is always 0.
		mcl.addItem(0);		
		
		
		// if resize is deisred, remove this line.
		this.setResizable(false);
		
		// An online alarm with no comment id looks its notes up by alarm id, which also records
		// the id it gets back. Every other case fetches by the stored comment id, even when that
		// id is empty for a history alarm.
		if ("".equals(alarm.commentId) && bOnline)
			this.sendGetAlarmCommentIdDataQuery();
		else
			this.sendGetAlarmCommentDataQuery();
	}

	// **************************************************************************
	
	/**
	 * Implements ActionListener interface
	 */
	public void actionPerformed(ActionEvent evt) {
		
		Object obj = evt.getSource();

		if (obj == okButton) {  
			// An empty note makes OK act like Cancel, so no query is sent and the owner receives
			// CANCEL_BUTTON.
			if ( commentNewEdit.getText().compareTo("") != 0 ) { 	
				hisSaveFailed = false;
				setAlarmComment();
				if (!hisSaveFailed)
					okButton_action(evt);
			}
			else 
				cancelButton_action(evt);			
		}
		
		else if (obj == cancelButton) { 
			cancelButton_action(evt);
		}
		
		else if (obj == addButton) { 
			// Add saves a non-empty note but keeps the dialog open. The edit box is cleared in
			// both cases so the same note is not sent twice.
			if ( commentNewEdit.getText().compareTo("") != 0 )
				setAlarmComment();
			commentNewEdit.setText("");		
		}
		
		else if (obj == clearButton) {
			commentNewEdit.setText("");	
		}		
	}
	
	// **************************************************************************

	private void okButton_action(ActionEvent evt) {
		dialogEvent = new DialogEvent(this, DialogEvent.OK_BUTTON);
		this.fireDialogActionPerformed();
		this.dispose();
	}
	
	private void cancelButton_action(ActionEvent evt) {
		dialogEvent =  new DialogEvent(this, DialogEvent.CANCEL_BUTTON);
		this.fireDialogActionPerformed();
		this.dispose();
	}
	
	// **************************************************************************

	private void setCursorWait() {
		// The flag makes repeated calls harmless and makes sure only a real switch is undone by
		// setCursorDefault. The cursor is set on the parent frame, not on this dialog.
		if(!_waitCursorIsOn) {
			parentFrame.setCursor(waitCursor);
			_waitCursorIsOn = true;
		}
	}

	// **************************************************************************

	private void setCursorDefault() {
		if(_waitCursorIsOn) {
			parentFrame.setCursor(defaultCursor);
			_waitCursorIsOn = false;
		}
	}

	// **************************************************************************
	
	/**
	 * This abstract method is implemented here in order to give the user
	 * an easy way to return an object and to report the OK/CANCEL status
	 * to the object who created this dialog and who is waiting for the feedback.
	 */		
	protected void setInteractiveObject() {

		// the cancel button has no values to return
		if (dialogEvent.identifier == DialogEvent.CANCEL_BUTTON) 
			return;

	}

	// **************************************************************************

	/**
	 * Implements MultiColumnListDataOwner interface
	 */
	public void singleClick(MultiColumnList source, int row) {}

	/**
	 * Implements MultiColumnListDataOwner interface
	 */
	public void doubleClick(MultiColumnList source, int row) {}

	// ******************************************************************************
	
	/**
	 * Implements MultiColumnListDataOwner interface
	 */
	public void titleClick(int column) {}

	/**
	 * Implements MultiColumnListDataOwner interface
	 */
	public String getCellString(int row, int column) {
		try {
			// Any column outside the five ids gives an empty cell instead of an exception.
			return alarm.getAsString(fid[column]);
		} 
		catch (ArrayIndexOutOfBoundsException exc) {
			return "";	
		}

	}

	/**
	 * Implements MultiColumnListDataOwner interface
	 */
	public String getToolTipString(int row, int column) {
        return "";
	}
	  
	/**
	 * Implements MultiColumnListDataOwner interface
	 */
	public Color getTextColor(int row, int column) {
	   Color c;
	     
	   try {
			// Columns whose field id is 1 or 2 get fixed colours. The other columns take a colour
			// from the configuration, keyed by the value of the field it names. Case 3 is never
			// reached, because fid contains no 3.
			switch (fid[column]) {
				case 1:
					c = Color.red;				
					break;
				case 2:
					c = Color.gray.darker();				
					break;
				case 3:
					c = Color.green.darker();				
					break;
				default: 
					// This local hides the fid array field inside this branch only.
					int fid = cfg.getTextColorFid();
					c = cfg.getTextColor(alarm.getFieldValue(fid));
			}
	   } 
	   catch (ArrayIndexOutOfBoundsException exc) {
		    // An unknown column falls back to black text.
		    c = Color.black;
	   }
	     
	   return c;
	}
	
	// **************************************************************************	
	
	/**
	 * Implements MultiColumnListDataOwner interface
	 */
	public Color getCellColor(int row, int column) {
	   Color c;

	     
	   try {
			switch (fid[column]) {
				case 1:
				case 2:
				case 3:
					c = Color.white;
					break;																			
				default: 
					// The background follows the same rule as the text colour: fixed white for ids
					// 1 to 3, and configuration-driven for the rest.
					int fid = cfg.getBackgroundColorFid(); 
					c = cfg.getBackGroundColor(alarm.getFieldValue(fid));	
			}	
		 } 
		 catch (ArrayIndexOutOfBoundsException exc) {
			      c = Color.white;
		 }
	     
		 return c;
	
	}

	
	/**
	 * Set the comment of that alarm
	 */
	public void setAlarmComment() {

		// Online notes are saved by alarm id. History notes need an existing comment id, so
		// without one the user gets an error and nothing is sent.
		if (bOnline)
			this.sendSetAlarmCommentDataQuery();
		else if (alarm.commentId.equals(""))
			ZMessage.popup(this, annRh, "TYPE_ERRROR", "MSG_NO_COMMENT", true);
		else
			this.sendSetHisAlarmCommentDataQuery();
	}
	
	/**
	 * Queries the server to set the comments on that row.
	 * Also sets the comment id for the alarm on a successful response
	 */
	public void sendSetAlarmCommentDataQuery() {
		SetAlarmCommentDataQuery q = new SetAlarmCommentDataQuery(alarm.id,commentNewEdit.getText(),userName);
		try {
				rq.sendQuery(q);
				// The server may create a comment record on the first save, so the returned id is
				// kept on the alarm. Later history saves and lookups depend on it.
				alarm.commentId = q.getCommentId();
				q.getNewComments();
				commentOldEdit.setText(q.getNewComments());
				// A non-empty note list sets the alarm's comments marker, which is only ever set
				// here and never cleared.
				if (commentOldEdit.getText().compareTo("") != 0)
					alarm.isComments = " +  ";
		}
		catch (RequesterException rvex) {
			System.out.println(rvex.toString());
			// A failed online save warns the user, then closes the dialog as a cancel, so the
			// owner sees CANCEL_BUTTON even when reached from OK. When called from OK,
			// okButton_action then fires and disposes a second time.
			ZMessage.optionPopup(this, allRh, "TYPE_WARNING", annRh.getResourceString("MSG_COMMENT_NOHIS"), allRh.getResourceString("OK"), false);
			dialogEvent = new DialogEvent(this, DialogEvent.CANCEL_BUTTON);
			this.fireDialogActionPerformed();
			this.dispose();
		}	
	}
	

	public void sendSetHisAlarmCommentDataQuery() {
		SetHisAlarmCommentDataQuery q = new SetHisAlarmCommentDataQuery(alarm.commentId,commentNewEdit.getText(),userName);
		try {
				rq.sendQuery(q);
				q.getNewComments();
				commentOldEdit.setText(q.getNewComments());
		}
		catch (RequesterException rvex) {
			// History save and load failures are only printed, and the dialog stays open with its
			// text unchanged.
			System.out.println(rvex.toString());
			hisSaveFailed = true;
		}	
	}

	/**
	 * Queries the server to get the comments on that row by its comment id.
	 */
	public void sendGetAlarmCommentDataQuery() {
		GetAlarmCommentDataQuery q = new GetAlarmCommentDataQuery(alarm.commentId);
		try {
				rq.sendQuery(q);
				q.getComments();
				commentOldEdit.setText(q.getComments());
		}
		catch (RequesterException rvex) {
			System.out.println(rvex.toString());
		}	
	}

	/**
	 * Queries the server to get the comments on that row.
	 * Also sets the comment id for the alarm on a successful response
	 */
	public void sendGetAlarmCommentIdDataQuery() {
		GetAlarmCommentIdDataQuery q = new GetAlarmCommentIdDataQuery(alarm.id);
		try {
				rq.sendQuery(q);
				q.getComments();
				commentOldEdit.setText(q.getComments());
				
				// The id is stored only after a successful reply, so a failed lookup leaves
				// commentId empty.
				alarm.commentId = q.getCommentId();
		}
		catch (RequesterException rvex) {
			System.out.println(rvex.toString());
		}	
	}
	
	/**
	 * getCommentId
	 */
	public String getCommentId() {
		return alarm.commentId;
	}
	
	
	/**
	 * Close the window
	 */
	void closeWindow() {
		super.dispose();
	}
	
} // end of class "AlarmCommentDialog"
