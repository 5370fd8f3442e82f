/*
 * Shows alarms in a popup window: an AlarmArray holds the alarms, and a MultiColumnList draws them
 * by calling back into getCellString and the color methods, which map each column to a field id
 * through fid. Alarms arrive via addItem and leave via removeItem or the Clear buttons. Status and
 * attribute events change them in place, and each update returns the row the alarm now occupies so
 * the list can move it. iCounter counts rows and drives visibility, while unAckCounter counts
 * unacknowledged alarms and appears in the title. The window shows only while authorized, not
 * relaxing, nonempty and in a stable state.
 */
package mivinix.inetstudio;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import mivinix.datatypes.Alarm;
import mivinix.datatypes.AlarmArray;
import mivinix.requester.AlarmAttChangedEvent;
import mivinix.requester.AlarmStatusChangedEvent;
import mivinix.requester.AlarmStatusNameEvent;
import mivinix.requester.AlarmStatusNameListener;
import mivinix.requester.AlarmStatusNameManager;
import mivinix.requester.AlarmUserFieldsEvent;
import mivinix.requester.AlarmUserFieldsListener;
import mivinix.requester.AlarmUserFieldsManager;
import mivinix.requester.RequesterException;
import mivinix.ui.MultiColumnList;
import mivinix.ui.MultiColumnListDataOwner;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;

public class AlarmPopupDialog extends Dialog implements MultiColumnListDataOwner,ActionListener,
                                                        AlarmStatusNameListener, AlarmUserFieldsListener {
    private Label  alarms;
    private Label date;
    private Label time;
    private Button clearButton;
    private Button clearAllButton;
    private Button relaxButton;
    private String titles[];
    private String alarmStatusNames[];
    private int statusId[];
    private String alarmUserFieldsNames[];
    private int userFieldsId[];
    private MultiColumnList mcl;
    private AlarmArray aa;
    /**
     * Field id shown in each list column, by column index; shared by the cell and color callbacks
     * and reloaded by updateDisplay.
     */
    private int fid[];
    private Frame parentFrame;
    protected PopupCfg cfg;
    /**
     * Number of rows in the list; setCounter ties visibility to it being above zero.
     */
    protected int iCounter = 0;
    /**
     * Unacknowledged alarms among the rows, shown at the end of the title.
     */
    private int unAckCounter = 0;
    private AlarmPopupManager alarmPopupManager;
    private ResourceHandler rch,allRh;
    /**
     * True while the relax thread keeps the window hidden; while it is set, setCounter,
     * setStableState and toFront cannot show the window.
     */
    public boolean bHiding = false;
    private String title;
    private boolean _waitCursorIsOn = false;
    private Cursor defaultCursor,waitCursor;
    private int popupLocation[];
    protected boolean authorized = false;
    protected boolean stableState = false;
    /**
     * Resolved on first display and reused afterwards.
     */
    private TimeZone tz;
    private DateFormat dateFmt,timeFmt;
    private Calendar cal;
    private Alarm	alarm;
    
    protected static boolean isActive = false;
    
    /**
     * Passes only the parent to Dialog; the list, array, config and labels stay null here.
     */
    public AlarmPopupDialog(Frame parent) {
		super(parent);
    }
    
    
    /**
     * Reads resources from the popup manager before building the title, then sets size and
     * position from the config and applies the configured sort. It then lays out the widgets and
     * registers for name-change events; the window starts hidden.
     */
    AlarmPopupDialog(	AlarmPopupManager aPMgr,
						Frame parent, 
						PopupCfg cfg, 
						String[] titles,
						String[] sNames,
						int[]	statusId,
						String[] usernames,
						int[] userfieldId,
						boolean modal) {
        super(parent,modal);        
        parentFrame = parent;
        defaultCursor = Cursor.getDefaultCursor();
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        alarmPopupManager = aPMgr;
        this.cfg = cfg;
        allRh = aPMgr.getAllRh();
		rch = aPMgr.getPrivateRh();
        title = rch.getResourceString("POPUP");
		setTitle(title + cfg.getPopupTitle()+rch.getResourceString("UNACKED") + unAckCounter);
        this.fid = cfg.getDisplayOrderFid();
        
        this.titles = titles;
		this.statusId = statusId;
		this.alarmStatusNames = sNames;
		this.alarmUserFieldsNames = usernames;
		this.userFieldsId = userfieldId;
		
        aa = new AlarmArray();
        
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setLayout(gridbag);

		
		popupLocation = new int[4];
		// The config supplies x, y, width and height in that order, so the array needs at least
		// four entries; {100,50,600,300} places the top-left at 100,50 with a 600 by 300 size.
		popupLocation = cfg.getPopupLocation();	
		setSize(popupLocation[2],popupLocation[3]);
		setLocation(popupLocation[0],popupLocation[1]);
        
        // The dialog is the list's data owner, so fid is set above before the list can ask for any
        // cell.
        mcl = new MultiColumnList(titles,this,true);
        mcl.setOwnerWindow(this);

        mcl.setWidths(cfg.getColumnWidths());
        int sortfid = cfg.getSortedField();
        int order = cfg.getSortOrderByFid(sortfid);
        // The configured sort field and order go to the array, and the list header is given the
        // matching column and direction so both agree from the start.
        aa.sort(sortfid,order, parentFrame);
        mcl.setSortedColumn(cfg.getColumnByFid(sortfid));
        mcl.setSortOrder(order);

		alarms = new Label(rch.getResourceString("ALARMS") + iCounter);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		c.weighty = 0;			//0 means do not increase y size.
		c.weightx = 0;			//0 means do not increase x size.
		c.gridwidth = 1;
		c.gridheight = 1;
		c.insets = new Insets(0,5,0,0);
		add(alarms,c);

		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 1;
		// Placeholder text; setCurrentTime replaces both labels each time the window is shown.
		date = new Label("Date: 30--December--2000");
		add(date,c);

		time = new Label("Time: 00--00--00");
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 2;
		add(time,c);

		c.anchor = GridBagConstraints.CENTER;
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 3;
		// The list spans all remaining columns and takes all extra space, since its weights are 1
		// while the label rows and the button row have a y weight of 0.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		c.weightx = 1;
		c.weighty = 1;
		c.insets = new Insets(0,5,0,5);
		add(mcl,c);

		clearButton = new Button();
		clearButton.setLabel(rch.getResourceString("CLEAR"));
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 4;
		c.weighty = 0;
		c.weightx = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		clearButton.setBackground(new Color(12632256));
		c.insets = new Insets(5,5,10,5);
		add(clearButton,c);
		clearButton.addActionListener(this);

		clearAllButton = new Button();
		clearAllButton.setLabel(rch.getResourceString("CLEARALL"));

		c.anchor = GridBagConstraints.CENTER;
		c.gridx = 1;
		c.gridy = 4;
		c.weighty = 0;
		c.weightx = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		clearAllButton.setBackground(new Color(12632256));
		c.insets = new Insets(5,5,10,5);
		add(clearAllButton,c);
		clearAllButton.addActionListener(this);

		relaxButton = new Button();
		relaxButton.setLabel(rch.getResourceString("RELAX"));
		c.anchor = GridBagConstraints.EAST;
		c.gridx = 2;
		c.gridy = 4;
		c.weighty = 0;
		c.weightx = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		relaxButton.setBackground(new Color(12632256));
		add(relaxButton,c);
		relaxButton.addActionListener(this);

        setResizable (false);

        // Goes through the override, which skips the clock update for false; the window appears
        // later only through setCounter, setStableState or the relax thread.
        setVisible(false);


        dateFmt = DateFormat.getDateInstance();
        // Fixed 24-hour pattern, while the date format follows the JVM default locale;
        // setCurrentTime gives both the server time zone.
        timeFmt = new SimpleDateFormat("H:mm:ss");

		registerStatusEvents();
		registerUserFieldsEvents();
    }
    
    public void actionPerformed(ActionEvent e) {
		ZMessage.debug (this, "actionPerformed");
        if(e.getSource() == clearButton)
            clearSelected();
		else if (e.getSource() == clearAllButton)
            clearAllSelected();
		else if(e.getSource() == relaxButton)
            relaxSelected();
    }
    
    private void clearSelected(){
        int i;
        
        // A negative index, meaning no usable selection, clears nothing.
        i = mcl.getSelected();
        if (i >= 0){
            // The alarm is read before removal so its ack state can still adjust the
            // unacknowledged count. With one unacked alarm: unAckCounter goes from 1 to 0,
            // iCounter from 1 to 0 (which hides the window), then the row and the element are
            // removed.
            Alarm a = aa.getElement(i);

			if (!a.isAcked())
				updateUnAckCounter(-1);

			updateCounter(-1);
            mcl.deleteItem(i);
            aa.removeElement(i);
        }        
    }
    
    private void clearAllSelected(){
		ZMessage.debug (this,"clearAllSelected");
        setCounter(0);
        mcl.clear();
        aa.removeAll();
        // Adding the negated count sets it back to zero, for example 3 plus -3.
        updateUnAckCounter(-unAckCounter);
    }
    
    void relaxSelected(){
        // hide the popup for the configured relax time, then show it again if still needed
        Thread t = new Thread() {
            public void run() {
                
				setVisible(false);
                // Set after hiding; while it is true, counter changes cannot bring the window back
                // before the sleep ends.
                bHiding = true;
                try{

					Thread.sleep(cfg.getRelaxTime() * 1000);
				}catch(InterruptedException e){}
                bHiding = false;
                if (authorized && iCounter > 0 && stableState)
					setVisible(true);
            }
        };
        t.start();
    }
    
    public void addItem(Alarm a){
        
        // Discardable alarms never enter the list or the counters.
        if (a.discardable())
            return;
        
        // addElement gives the row the alarm was placed at, or -1 if its id is already present;
        // the list row is inserted at that same index so both stay aligned.
        int row = aa.addElement(a);
		if (row != -1){
			mcl.addItem(row);
    	    
			// An ackTime of 0 counts as unacknowledged.
			if (a.ackTime == 0)
				updateUnAckCounter(+1);
	
			// Counted last so that, if the window becomes visible, it already has the new row.
			updateCounter(+1);
        }else{
			ZMessage.println (this, "Alarm already added " + a.id);
        }
    }

    /**
     * The argument is an alarm id, not a row index. This path also decrements the total counter.
     */
    public void removeItem(int i){

		// Unknown ids give -1 and are ignored.
		int row = aa.getElementIndexById(i);

		ZMessage.debug (this,"alarmFinished event received: alarm id " + i + ", row=" + row);

		if (row != -1){
			// Ack state is checked before the element is removed.
			if (!aa.getElement(row).isAcked())
				updateUnAckCounter(-1);

            aa.removeElement(row);
            mcl.deleteItem(row);
            updateCounter(-1);
		}
    }

    /**
     * row follows the alarm, since each updateElement call may re-sort it and return its new
     * index; oldrow keeps the start so the list can update the row in place or move it. The cause
     * is a bit set: cause 6 has bits 2 and 4, so both the ack and the end branches run.
     */
    public void updateAlarmStatus(AlarmStatusChangedEvent ase){
        int row=0;

        Alarm a = aa.getElementById(ase.alarmId);
        
        if (a == null)
            return;
            
        int oldrow = aa.getElementIndexById(ase.alarmId);
        Alarm original = aa.getElement(oldrow);

        row = oldrow;
        // Brings the window forward on any status change while rows exist, still subject to
        // toFront's own conditions.
        if (iCounter > 0)
            toFront();
        
        //if the alarm was deleted
        if (ase.cause == 32){
            // Sets the times on the alarm directly without updateElement, so the row index stays
            // the same; 32 shares no bit with 2 or 4, so neither bit branch below runs for it.
            if (!original.isAcked()){
				updateUnAckCounter(-1);
				original.setAckTime(ase.lastStatusTime);
            }
            original.setEndTime(ase.lastStatusTime);			
        }
        
        // Only an alarm not yet acked lowers the unacknowledged count, so a repeated event is not
        // counted twice; field 2 gets the status time.
        if ( (ase.cause & 2) != 0){
            if (!original.isAcked()){
				updateUnAckCounter(-1);
            	row = aa.updateElement(row,2,ase.lastStatusTime);
            }
        }
        // Field 3 gets the status time once, for an alarm not yet ended.
        if ( (ase.cause & 4) != 0){
            if (!original.isEnded()){
            	row = aa.updateElement(row,3,ase.lastStatusTime);
            }
        }
        // Resets fields 2 and 3 to 0 and clears both flags, and raises the unacknowledged count
        // again if the alarm had been acked.
        if (ase.cause == 64){
                if (original.isAcked())
                    updateUnAckCounter(+1);
                row = aa.updateElement(row,2,0L);
                original.isAcked = false;
                row = aa.updateElement(row,3,0L);
                original.isEnded = false;
        }
        // Removal uses the row after all updates, since the alarm may have moved.
        if (a.discardable()){
            aa.removeElement(row);
            updateCounter(-1);
            mcl.deleteItem(row);
            return;
        }

        if (!a.discardable() && iCounter == 0){  //this is bug and should never show...
        	ZMessage.println (this, "DEBUG counter is zero while dialog still appear");
			return;
        }


        if (oldrow == row){
            mcl.updateItem(oldrow);
        }else{
            mcl.moveItem(oldrow,row);
        }
    }
    
    /**
     * Only cause 2 changes anything: it stores the comment id and sets field 11 to " +" when a
     * comment exists or to empty text when the id is empty. Other causes just refresh the row.
     */
    public void updateAttChanges(AlarmAttChangedEvent aace){
        int row = 0;

        Alarm a = aa.getElementById(aace.alarmId);
        
        if (a == null)
            return;
        
        String val = "";
        int oldrow = aa.getElementIndexById(aace.alarmId);
		Alarm original = aa.getElement(oldrow);

        row = oldrow;

        switch (aace.cause){
            case 2:
        
				original.commentId = aace.commentId;

                if (aace.commentId.compareTo("") == 0){
                    val = "";
                }else{
                    val = " +";
                }
            
                row = aa.updateElement(row,11,val);            
                break;
        }

         if (oldrow == row){
            mcl.updateItem(oldrow);
        }else{
            mcl.moveItem(oldrow,row);
        }
    }
    
    /**
     * Same steps as the Clear All button, for callers outside the dialog.
     */
    public void clear(){
        setCounter(0);
        mcl.clear();
        aa.removeAll();
        updateUnAckCounter(-unAckCounter);
    }

    /**
     * Reloads field order and widths from the config; fid is set first because the list's cell
     * callbacks read it.
     */
    void updateDisplay(){
        fid = cfg.getDisplayOrderFid();
        String t[] = Alarm.getFieldName(fid);
        mcl.setColumns(t);
        mcl.setWidths(cfg.getColumnWidths());
    }

    public String getToolTipString(int row,int column){
        String tts = "";
        return tts;
    }
 
    public String getCellString(int row, int column){
        String s;
        try{
            // An out-of-range column or row index gives empty text instead of an exception.
            s = aa.getElementAsString(row,fid[column]); 
        }catch(ArrayIndexOutOfBoundsException ae){
            s="";
        }    
        return s;
    }

    public java.awt.Color getTextColor(int row,int column){
         Color c;
        try{
            // Field ids 1 to 3 get fixed colors. Any other column takes its color from the config,
            // keyed by this row's value in the configured text-color field rather than by the
            // cell's own value. Out-of-range indexes fall back to black.
            switch(fid[column]){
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
                        int fcfid = cfg.getTextColorFid();
                        c = cfg.getTextColor(aa.getElementValue(row,fcfid));  
                    }
        }catch(ArrayIndexOutOfBoundsException ae){
            c = Color.black;
        }
        return c;
    }
    
    public java.awt.Color getCellColor(int row,int column){
        Color c;
        try{
            // Same split as the text color: fixed white for field ids 1 to 3, otherwise the
            // config's background for the row's value in the background-color field.
            switch(fid[column]){
                case 1: 
                case 2:
                case 3:
                        c = Color.white;
                        break;
                default:
                        int fcfid = cfg.getBackgroundColorFid();
                        c = cfg.getBackGroundColor(aa.getElementValue(row,fcfid)); 
                }
        }catch(ArrayIndexOutOfBoundsException ae){
            c = Color.white;
        }
        return c;
    }
    
    private void setCursorWait(){
    // The flag makes repeated calls no-ops and lets titleClick ignore clicks while the wait cursor
    // is on.
    if(_waitCursorIsOn == false){
        parentFrame.setCursor(waitCursor);
        _waitCursorIsOn = true;
    }
    }
    
    private void setCursorDefault(){
    if(_waitCursorIsOn == true){
        parentFrame.setCursor(defaultCursor);
        _waitCursorIsOn = false;
    }
    }

    public void titleClick(int column){
        if (_waitCursorIsOn)
            return;

        // Negating flips the stored direction, so 1 becomes -1; it is saved back to the config so
        // the next click on this field flips it again.
        int order = cfg.getSortOrderByFid(fid[column]) * -1;
        cfg.setSortOrderByFid(fid[column],order);
        aa.sort(fid[column],order,parentFrame);
        mcl.setSortOrder(order);
        // Selection is cleared because rows change position after sorting.
        mcl.setSelected(-1);
    }
    
    public void singleClick(MultiColumnList mcl,int row){
    }
    
    public void doubleClick(MultiColumnList mcl,int row){
    }

    protected void updateCounter(int i){
        setCounter(iCounter + i);
    }
    
    protected void setCounter(int i){
	    ZMessage.debug (this, "setCounter to " + i);
        iCounter = i;
        // At zero the label keeps its last text, since the window is hidden then.
        if (iCounter>0){
            alarms.setText(rch.getResourceString("ALARMS") + iCounter);
        }
        // The same four conditions gate showing in setStableState and toFront.
        setVisible(authorized && !bHiding && (iCounter>0) && stableState);
    }

    public void updateUnAckCounter(int i){
        unAckCounter += i;
        // The title is rebuilt in full each time; with 2 unacked alarms it ends in the UNACKED
        // text followed by 2.
        setTitle(title + cfg.getPopupTitle()+rch.getResourceString("UNACKED") + unAckCounter);
    }

    public void setAuthorized(boolean b){
        // Only stores the flag; visibility changes on the next setCounter, setStableState or the
        // end of a relax.
        authorized = b;
    }

    public void setStableState(boolean b){
        stableState = b;
        setVisible(authorized && !bHiding && (iCounter > 0) && stableState);
    }
    
    public void setVisible(boolean b){
	    ZMessage.debug (this, "setVisible start b=" + b);

        // The date and time labels are refreshed each time the window is shown.
        if (b)
            setCurrentTime();

        super.setVisible(b);
	    ZMessage.debug (this, "setVisible end ");
    }
   
    public void toFront(){
        // Skips raising a window that should not be visible.
        if (authorized && !bHiding && (iCounter>0) && stableState)
        super.toFront(); 
   }

    private void setCurrentTime(){
        // apply the server locale settings
		if (tz == null){
			// Time zone and format calendars are set up once: the server locale's zone, or the JVM
			// default if the request fails.
			try{
				tz = alarmPopupManager.getInetStudio().getServerLocale().getTimeZone();
				} catch (RequesterException re) {
					tz = TimeZone.getDefault();
				}			
	        dateFmt.setCalendar(Calendar.getInstance(tz, ResourceHandler.getValidLocale()));
	        timeFmt.setCalendar(Calendar.getInstance(tz, ResourceHandler.getValidLocale()));
		}		
		// A fresh calendar on each call captures the current instant.
		cal = Calendar.getInstance(tz);
		cal.setTimeZone(tz);

		time.setText(rch.getResourceString("TIME") + " " + timeFmt.format(cal.getTime()));
        date.setText(rch.getResourceString("DATE") + " " + dateFmt.format(cal.getTime()));
    }
	
	void registerStatusEvents(){
		AlarmStatusNameManager asnm = new AlarmStatusNameManager (alarmPopupManager.getRequester());
		asnm.addStatusNameListener (this);
	}

	void registerUserFieldsEvents(){
		AlarmUserFieldsManager aufm = new AlarmUserFieldsManager (alarmPopupManager.getRequester());
		aufm.addUserFieldsListener (this);
	}
	
	public void alarmStatusNameChange (AlarmStatusNameEvent asne){	
		// Each name listener keeps the other's last names, so Alarm receives a full pair of name
		// sets before the titles are rebuilt for the current fid.
		alarmStatusNames = asne.getAlarmStatusNames();	
		Alarm.setResourceNames(allRh,alarmStatusNames,alarmUserFieldsNames);
		String t[] = Alarm.getFieldName(fid);
		mcl.setTitles(t);
		mcl.repaint();
	}

	public void alarmUserFieldsChange (AlarmUserFieldsEvent aufe)
 	{		
		// Mirrors alarmStatusNameChange, with the user field names replaced instead.
		alarmUserFieldsNames = aufe.getAlarmUserFieldsNames();
		Alarm.setResourceNames(allRh,alarmStatusNames,alarmUserFieldsNames);
		String t[] = Alarm.getFieldName(fid);
		mcl.setTitles(t);
		mcl.repaint();
	
	}
}
