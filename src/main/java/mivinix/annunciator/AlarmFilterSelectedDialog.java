package mivinix.annunciator;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.datatypes.AlarmFilter;
import mivinix.util.ResourceHandler;
import mivinix.util.ZToolkit;

/**
 * Displays the dialog that shows the selected alarm filters
 * and opens the dialog to select them.
 */

public class AlarmFilterSelectedDialog extends Dialog implements ActionListener {

    // @@ COMPONENTS
    private java.awt.List filterList; //alarm filters list
       
    //mode of buttons
    protected final int ADD_MODE = 1;
    protected final int EDIT_MODE = 2;
    
    private int actionMode; //current action mode
    private Frame parent;
    
    //cursors
    private boolean _waitCursorIsOn = false;
    private Cursor defaultCursor, waitCursor;
        
    private AnnunciatorCfg cfg;    
    private AlarmFilter[] aFilters;
    private String[] filtersName;
    private int orgFilterNum; //original number of filters
    private ResourceHandler annRh, allRh;
    
    // @@ COMPONENTS
    private Button okButton,cancelButton,selectButton;
    private Label listOfFilter;
    
    
/**
 * Creates the <CODE>AlarmFilterSelectedDialog</CODE> object.
 *
 * @param <CODE>parent</CODE> The father window of the dialog
 * @param <CODE>cfg</CODE> A <CODE>AnnunciatorCfg</CODE> object that
 *			contains all annunciator parameters in user
 *                      editing
 * @param <CODE>aFilter</CODE> A <CODE>AlarmFilter</CODE> object that
 *			contains the alarm filter in user editing
 */

public AlarmFilterSelectedDialog(Frame parent,AnnunciatorCfg cfg,AlarmFilter[] aFilter)
{
    super(parent, true);
    this.parent = parent;
    this.cfg = cfg;

    annRh = cfg.getPrivateRh();    
    allRh = cfg.getAllRh();

    setTitle(annRh.getResourceString("FILTERS"));
    setFont(new Font("Dialog", Font.PLAIN, 12));
    this.setLayout(null);
    this.setVisible(false);

    java.awt.Point pp = ZToolkit.getScreenMiddle(225,110);
    this.setBounds(pp.x, pp.y, 340, 405);

    // creates the buttons
    okButton = new Button(allRh.getResourceString("OK"));
    cancelButton = new Button(allRh.getResourceString("CANCEL"));
    selectButton = new Button(annRh.getResourceString("SELECT") + "...");

    //creates the labels
    listOfFilter = new Label(annRh.getResourceString("SELECT_FILTERS") + ":");
    
    //add the list labels on the panel
    listOfFilter.setBounds(10,30,150,15);
    add(listOfFilter);
    
    //creates the filterList
    filterList = new java.awt.List(0,true);
    add(filterList);
    filterList.setBounds(20,50,300,250);
    filterList.setMultipleMode(false);
    
    //Add the select button
    selectButton.setBounds(100,310,140,25);
    selectButton.addActionListener(this);
    this.add(selectButton);
    
    //adds OK and cancel buttons
    okButton.setBounds(20,350,70,25);
    okButton.addActionListener(this);
    okButton.requestFocus();
    this.add(okButton);

    cancelButton.setBounds(100,350,70,25);
    cancelButton.addActionListener(this);
    this.add(cancelButton);

    this.addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent evt) {
			 if(evt.getSource()==AlarmFilterSelectedDialog.this)
			   {
			       cfg.returnToOrg(aFilters,filtersName,orgFilterNum);
			       closeWindow();
			   }
                       }});

    // The snapshot is taken after the list is filled, so Cancel can restore cfg to its state when
    // the dialog opened.
    setFilterList();
    saveFilterList();
}

/**
 * Set the filter list with the existing filters
 */
void setFilterList(){
    filtersName = cfg.getFiltersName();
    for(int i=0;i<cfg.getNumOfFilters();i++)
	filterList.add(filtersName[i]);
}

/**
 * Save a filter list.
 */
void saveFilterList(){
    int arraySize = cfg.getNumOfFilters();
    aFilters = new AlarmFilter[arraySize];
    aFilters = cfg.getAlarmFilters();
    filtersName = new String[arraySize];
    filtersName = cfg.getFiltersName();
    orgFilterNum = arraySize;
}

/**
 * Returns the old filter list.
 * @return The list of alarm filters
 */
AlarmFilter[] getOldFilterList(){
    return aFilters;
}

/**
 * Invoked when an action occurs.
 */
public void actionPerformed(ActionEvent ae){
    Object eventSource = ae.getSource();
    if (eventSource == okButton) okButton_action(ae);
    else if (eventSource == cancelButton)  cancelButton_action(ae);
    else if (eventSource == selectButton)    selectButton_action(ae);
}

 

/** 
 * Closes the window.
 */
void closeWindow(){
    super.dispose();
}

private void okButton_action(ActionEvent ae){ 
    // Only OK commits the edited selection in cfg; closing the window by its frame rolls back like
    // Cancel.
    cfg.setFinalAlarmFilters();	
    closeWindow();
}

private void cancelButton_action(ActionEvent ae){ 
    // Discards every change made here and in the nested list dialog by restoring the snapshot from
    // saveFilterList.
    cfg.returnToOrg(aFilters,filtersName,orgFilterNum);
    closeWindow();
}

private void selectButton_action(ActionEvent ae){ 
     
    actionMode = ADD_MODE;
    
    AlarmFilterListDialog AlarmFilterDlg = 
	new AlarmFilterListDialog(parent, cfg, cfg.getAlarmFilters(), this);
    
    AlarmFilterDlg.setVisible(true);
}

void setNameToList(String[] listElements){
    // The displayed list is replaced, not merged, with the names sent from the nested dialog.
    filterList.removeAll();
    
    for(int i = 0; i < listElements.length; i++)
	filterList.add(listElements[i]);
}

/**
 * @exclude
 */

private void setCursorWait(){
    if(!_waitCursorIsOn) {
        parent.setCursor(waitCursor);
	_waitCursorIsOn=true;
    }
}

/**
 * @exclude
 */

private void setCursorDefault(){
    if (_waitCursorIsOn) {
	parent.setCursor(defaultCursor);
	_waitCursorIsOn=false;
    }
}
}
