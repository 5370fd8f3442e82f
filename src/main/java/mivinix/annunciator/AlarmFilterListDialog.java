/*
 * A modal dialog for choosing alarm filters. Its left list shows every defined filter, held in
 * filterParser, and its right list shows the chosen ones, held in cfg; the two move buttons and
 * double clicks shift entries between them. Each move changes cfg at once, so the constructor
 * takes a snapshot of cfg, and Cancel or closing the window hands that snapshot to
 * cfg.returnToOrg. OK passes the chosen names to the owning AlarmFilterSelectedDialog. The chosen
 * list holds at most 10 names, with no two equal when case is ignored. Add and Edit open an
 * AlarmFilterControlDialog.
 */
package mivinix.annunciator;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.datatypes.AlarmFilter;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.util.AlarmFilterParser;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * Displays the dialog on which it is possible to add,
 * edit and delete the alarm filters.
 */

public class AlarmFilterListDialog extends InteractiveDialog 
       implements ActionListener,ModalDialogCreator,MouseListener {

    // @@ COMPONENTS
    private java.awt.List filterList; //alarm filters list
    /**
     * Each row index here is also the index of that filter in filterParser, so Edit and Remove
     * depend on the two keeping the same order.
     */
    private java.awt.List defFilterList; //alarm filters definition list
    
    //mode of buttons
    public static final int ADD_MODE = 1;
    public static final int EDIT_MODE = 2;
    
    private int actionMode; //current action mode
    private Frame parent;
    
    //cursors
    private boolean _waitCursorIsOn = false;
    private Cursor defaultCursor, waitCursor;
        
    private AnnunciatorCfg cfg;    
    /**
     * Snapshot of cfg's filters taken at construction; Cancel and window close pass it back
     * together with filtersName and orgFilterNum.
     */
    private AlarmFilter[] aFilters;
    private String[] filtersName;
    private int orgFilterNum; //original number of filters
    private ResourceHandler annRh, allRh;
    
    // @@ COMPONENTS
    private Button okButton,cancelButton;
    private Button toRightButton, toLeftButton;
    private Button addButton, editButton, removeButton;
    
    private Label listOfFilter, listOfDefFilter;
    
    private AlarmFilterParser filterParser;
    
    /**
     * Owning dialog; on OK it gets the final chosen names through setNameToList.
     */
    private AlarmFilterSelectedDialog afsd;
    
    //state to know if a dialog for the addition/removal of the filters is active
    private boolean activeDialog = false;

/**
 * Creates the <CODE>AlarmFilterListDialog</CODE> object.
 *
 * @param <CODE>parent</CODE> The father window of the dialog
 * @param <CODE>cfg</CODE> A <CODE>AnnunciatorCfg</CODE> object that
 *			contains all annunciator parameters in user
 *                      editing
 * @param <CODE>aFilter</CODE> A <CODE>AlarmFilter</CODE> object that
 *			contains the alarm filter in user editing
 */

public AlarmFilterListDialog(Frame parent,AnnunciatorCfg cfg,AlarmFilter[] aFilter,AlarmFilterSelectedDialog afsd)
{
    // Modal, so the owner waits until this dialog is disposed.
    super(parent, true, null);
    this.parent = parent;
    this.cfg = cfg;
    this.afsd = afsd;

    annRh = cfg.getPrivateRh();    
    allRh = cfg.getAllRh();
    
    filterParser = cfg.getFilterParser();

    setTitle(annRh.getResourceString("FILTERS"));
    setFont(new Font("Dialog", Font.PLAIN, 12));
    this.setLayout(null);
    this.setVisible(false);

    java.awt.Point pp = ZToolkit.getScreenMiddle(225,110);
    this.setBounds(pp.x, pp.y, 560, 365);

    // creates the buttons
    okButton = new Button(allRh.getResourceString("OK"));
    cancelButton = new Button(allRh.getResourceString("CANCEL"));

    toRightButton = new Button("-->");
    toLeftButton  = new Button("<--");

    addButton = new Button(allRh.getResourceString("ADD"));
    editButton = new Button(allRh.getResourceString("MODIFY"));
    removeButton = new Button(allRh.getResourceString("DELETE"));

    //creates the labels
    listOfDefFilter = new Label(annRh.getResourceString("ALL_DEF_FILTERS"));
    listOfFilter = new Label(annRh.getResourceString("SELECTED_FILTERS"));
    
    //add the list labels on the panel
    listOfDefFilter.setBounds(10,30,200,15);
    add(listOfDefFilter);
    listOfFilter.setBounds(320,30,200,15);
    add(listOfFilter);
    
    //creates the filterList
    filterList = new java.awt.List(0,true);
    add(filterList);
    filterList.setBounds(320,50,200,250);
    // One selection per list, because every handler reads only getSelectedIndex.
    filterList.setMultipleMode(false);
    filterList.addMouseListener(this);
    
    //creates the defFilterList
    defFilterList = new java.awt.List(0,true);
    add(defFilterList);
    defFilterList.setBounds(10,50,200,250);
    defFilterList.setMultipleMode(false);
    defFilterList.addMouseListener(this);

    //adds the move, add, edit and remove buttons
    toRightButton.setBounds(230,65,70,25);
    toRightButton.addActionListener(this);
    this.add(toRightButton);

    toLeftButton.setBounds(230,100,70,25);
    toLeftButton.addActionListener(this);
    this.add(toLeftButton);

    addButton.setBounds(230,165,70,25);
    addButton.addActionListener(this);
    this.add(addButton);

    editButton.setBounds(230,200,70,25);
    editButton.addActionListener(this);
    this.add(editButton);

    removeButton.setBounds(230,235,70,25);
    removeButton.addActionListener(this);
    this.add(removeButton);
    
    //adds OK and cancel buttons
    okButton.setBounds(10,310,70,25);
    okButton.addActionListener(this);
    okButton.requestFocus();
    this.add(okButton);

    cancelButton.setBounds(90,310,70,25);
    cancelButton.addActionListener(this);
    this.add(cancelButton);

    this.addWindowListener(new WindowAdapter() {public void windowClosing(WindowEvent evt) {
			 // Reacts only to closing this dialog, and restores the snapshot exactly as Cancel
			 // does.
			 if(evt.getSource()==AlarmFilterListDialog.this)
			   {
			       cfg.returnToOrg(aFilters,filtersName,orgFilterNum);
			       closeWindow();
			   }
                       }});

    setFilterList();
    setDefFilterList();
    // Must run last: setDefFilterList overwrote filtersName with the defined names, and this call
    // puts cfg's chosen names back before they are kept for rollback.
    saveFilterList();
    
    supportEnterKey(this,okButton);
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
 * Set the definition list with the defined filters
 */
void setDefFilterList(){
    
    filtersName = filterParser.getAlarmFilterName();
    
    if (filtersName != null){
	for(int i=0;i<filterParser.getNumOfDefFilters();i++)
	    defFilterList.add(filtersName[i]);
    }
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
    // Count of chosen filters when the dialog opened, used by returnToOrg.
    orgFilterNum = arraySize;
}

/**
 * Returns the old filter list.
 * @return The list of alarm filters
 */
AlarmFilter[] getOldFilterList(){
    // Gives the snapshot from saveFilterList, not the current state of cfg.
    return aFilters;
}

/**
 * Invoked when an action occurs.
 */
public void actionPerformed(ActionEvent ae){
    Object eventSource = ae.getSource();
    if (eventSource == okButton) okButton_action(ae);
    else if (eventSource == cancelButton)  cancelButton_action(ae);
    else if (eventSource == addButton)    addButton_action(ae);
    else if (eventSource == editButton)    editButton_action(ae);
    else if (eventSource == removeButton)  removeButton_action(ae);
    else if (eventSource == toRightButton)  toRightButton_action(ae);
    else if (eventSource == toLeftButton)  toLeftButton_action(ae);
}

/** 
 * Closes the window.
 */
void closeWindow(){
    // Only disposes the dialog; callers that must undo changes call cfg.returnToOrg first.
    super.dispose();
}

/**
 * While this is true, Add and Edit return without opening a dialog. Remove and the move buttons
 * are not blocked.
 */
public void setActiveDialog(boolean state){
    activeDialog = state;
}

private void okButton_action(ActionEvent ae){ 
	
    // An empty selection is refused: a popup is shown and the dialog stays open.
    if (cfg.getNumOfFilters() == 0){
	ZMessage.optionPopup(this,allRh,"TYPE_ERRROR","NO_FILTER",allRh.getResourceString("OK"),true);
	return;
    }

    afsd.setNameToList(filterList.getItems());
    closeWindow();
}

private void cancelButton_action(ActionEvent ae){ 
    cfg.returnToOrg(aFilters,filtersName,orgFilterNum);
    closeWindow();
}


private void addButton_action(ActionEvent ae){ 
	
    actionMode = ADD_MODE;
    
    if (activeDialog == true)
	return;
    
    // In add mode no filter or name is passed, and the index is the current number of definitions,
    // so with 4 defined filters the new one is given index 4, after the last.
    AlarmFilterControlDialog AlarmFilterDlg = 
	new AlarmFilterControlDialog(parent,this, cfg, null, null, defFilterList.getItemCount(), actionMode);
    
    AlarmFilterDlg.addWindowListener(new ModalWindowAdapter(this));
    AlarmFilterDlg.setVisible(true);
}

/**
 * Adds the name only to the left list; filterParser is not changed here.
 */
void addNameToList(String name){
    defFilterList.add(name);
}


private void editButton_action(ActionEvent ae){
    
    if (activeDialog == true)
	return;
    
    int index = defFilterList.getSelectedIndex(); //gets the index of the selected row
    if (index < 0)
	return;
    actionMode = EDIT_MODE;
    
    // The left-list index is used straight as the filterParser index.
    AlarmFilter aFilter = filterParser.getAlarmFilterByIndex(index);     
    String filterName = aFilter.name;
    
    AlarmFilterControlDialog AlarmFilterCtrDlg = 
	new AlarmFilterControlDialog(parent,null, cfg, aFilter, filterName, index, actionMode);
    
    AlarmFilterCtrDlg.addWindowListener(new ModalWindowAdapter(this));
    AlarmFilterCtrDlg.setVisible(true);
}

private void removeButton_action(ActionEvent ae){
    int index = defFilterList.getSelectedIndex(); //gets the index of the selected row
    String labelName;
    // Both answers are joined with "|" to make the popup's button set, and the reply is checked
    // against the localized YES.
    String removeKey = allRh.getResourceString("YES")+"|"+allRh.getResourceString("NO");
	        
    if(index >= 0){ //if filter is selected
	labelName = allRh.getResourceString("DELETE_FILTER");
	String tmp = ZMessage.optionPopup(this,allRh,"TYPE_WARNING",labelName,removeKey,false);
	
	if(tmp.equals(allRh.getResourceString("YES"))){
	    String defFilterName = defFilterList.getItem(index);
	    
	    // Removed from the list and from filterParser at the same index, so the two stay lined up
	    // for later Edit and Remove calls.
	    defFilterList.delItem(index);
	    filterParser.removeElementAt(index);

	    int i=0;
	    // Looks for the deleted name among the chosen filters, ignoring case; with chosen A, B, C
	    // and deleted "b", i stops at 1. The bound is cfg's count, so this relies on cfg and
	    // filterList having the same length.
	    while ((i < cfg.getNumOfFilters()) && (defFilterName.equalsIgnoreCase(filterList.getItem(i)) == false))
		i++;

	    // i equal to the count means the name was not chosen; otherwise cfg and the right list
	    // drop the same row.
	    if (i != cfg.getNumOfFilters()){
		cfg.removeElementAt(i);
		filterList.delItem(i);
	    }			
	}
    }
}

private void toRightButton_action(ActionEvent ae){
	
    int index = defFilterList.getSelectedIndex(); //gets the index of the selected row
    	
    if(index >= 0){
	int i = 0;
	// Stops at the first chosen name equal to the selected definition, ignoring case; i reaches
	// the item count only when there is no such name.
	while ((i < filterList.getItemCount()) && 
	       (filterList.getItem(i).equalsIgnoreCase(defFilterList.getItem(index)) == false))
	    i++;
	
	// Up to 10 chosen filters: with 3 chosen, the filter is stored at cfg position 3 and added to
	// the list's end. With 10 chosen, an error is shown. A duplicate does nothing.
	if ((i == filterList.getItemCount()) && (filterList.getItemCount() < 10)){
	    AlarmFilter aFilter = filterParser.getAlarmFilterByIndex(index);     	
	    // Using the list's item count as the cfg position keeps cfg and filterList parallel.
	    cfg.setAlarmFilter(aFilter, filterList.getItemCount());
	    filterList.add(aFilter.name);
	}
	else if ((i == filterList.getItemCount()) && (filterList.getItemCount() >= 10)){
	    String[] messages = new String[2];
	
	    messages[0] = annRh.getResourceString("MSG_EXCEEDEDNUMOFFILTER");
	    messages[1] = annRh.getResourceString("MSG_THEMAXFILTERS");
	    ZMessage.multiOptionPopup(this,allRh,"TYPE_ERRROR",messages,allRh.getResourceString("OK"));
	}
    }
}

private void toLeftButton_action(ActionEvent ae){
/*
 * Remove the selected alarm filter from the selected filters list
 */ 
    int index = filterList.getSelectedIndex(); //gets the index of the selected row	
    if(index >= 0){			
        // Removed from both at the same index so later positions keep matching.
        filterList.delItem(index);
	cfg.removeElementAt(index);
    }
}


/**
 * @exclude
 */

private void setCursorWait(){
    // The flag makes repeated calls change the parent's cursor only once, until setCursorDefault
    // clears it.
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

protected void setInteractiveObject(){
}


public void mouseClicked(MouseEvent me){
    Object evtObject = me.getSource();
    int index;
    
    // A click on one list clears the other list's selection, so only one list has a selected row
    // at a time.
    if (evtObject == filterList){
	index = defFilterList.getSelectedIndex(); //gets the index of the selected row	
	if (index >= 0)
	    defFilterList.deselect(index);
	// Edit and Remove act on definitions, so they are turned off while the chosen list is in use.
	editButton.enable(false);
	removeButton.enable(false);
    }
	
    if (evtObject == defFilterList){
	index = filterList.getSelectedIndex(); //gets the index of the selected row	
	if (index >= 0)
	    filterList.deselect(index);
	editButton.enable(true);
	removeButton.enable(true);
    }
    
    // Double click on list
    if ((me.getClickCount() == 2) && (evtObject == defFilterList)){
	index = defFilterList.getSelectedIndex();
	if (index >= 0){
	    int i = 0;
	    while ((i < filterList.getItemCount()) && 
		   (filterList.getItem(i).equalsIgnoreCase(defFilterList.getItem(index)) == false))
		i++;
	    
	    if ((i == filterList.getItemCount()) && (filterList.getItemCount() < 10)){
		cfg.setAlarmFilter(filterParser.getAlarmFilterByIndex(index), filterList.getItemCount());
		filterList.add(filterParser.getFilterNameByIndex(index));
	    }
	    else if ((i == filterList.getItemCount()) && (filterList.getItemCount() >= 10)){
	    	String[] messages = new String[2];

		messages[0] = annRh.getResourceString("MSG_EXCEEDEDNUMOFFILTER");
		messages[1] = annRh.getResourceString("MSG_THEMAXFILTERS");
		ZMessage.multiOptionPopup(this,allRh,"TYPE_ERRROR",messages,allRh.getResourceString("OK"));
	    }
	}
    }
    
    if ((me.getClickCount() == 2) && (evtObject == filterList) && (filterList.getSelectedIndex() >= 0)){
        // cfg is updated before delItem because both calls read getSelectedIndex, which still
        // points at the row about to be removed.
        cfg.removeElementAt(filterList.getSelectedIndex()); 
	filterList.delItem(filterList.getSelectedIndex());
    }
}
	
public void mouseEntered(MouseEvent me){}

public void mouseExited(MouseEvent me){}

public void mousePressed(MouseEvent me){}

public void mouseReleased(MouseEvent me){}
}
