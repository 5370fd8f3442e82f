/*
 * Lets the user pick up to 10 tag filters from the full set of defined filters, and create, edit
 * or delete filters in that set. The left list mirrors allTagFiltersVec and the right list mirrors
 * tagFiltersVec index for index, so every add or remove changes a list and its vector at the same
 * position. New and Modify open a TagFilterDefDialog, which later calls dialogActionPerformed;
 * that callback relies on actionMode and tagFilter having been set just before the dialog opened.
 * OK writes both vectors back to the TagFilterManager only when at least one filter is selected.
 * Cancel and the window close button dispose the dialog without writing anything back.
 */
package mivinix.ui;

import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import mivinix.datatypes.TagFilter;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class TagFilterListDialog extends Dialog implements ActionListener, DialogListener, MouseListener, ModalDialogCreator {
	private List allFilterList; 
	private List filterList;
	// Action Mode
	// 1 = New-Filter; 2 = Edit-Filter
	protected final int ADD_MODE = 1;
	protected final int EDIT_MODE = 2;
	private int actionMode;
	private Frame parent;
	private boolean _waitCursorIsOn = false;
    private Cursor defaultCursor;
	private Cursor waitCursor;
	private TagFilter tagFilter;
	private String[] filtersName;
	private int orgFilterNum;
	private ResourceHandler allRh;
	private Button okButton;
	private Button cancelButton;
	private Button addButton;
	private Button removeButton;
	private Button newButton;
	private Button modifyButton;
	private Button deleteButton;
	private Label listOfFilter;
	private Label listOfDefFilter;
	private TagFilterParser filterParser; 
	private TagFilterDefDialog tfdDlg; 
	private boolean activeDialog = false;
	private Vector allTagFiltersVec;
	private Vector tagFiltersVec;
	private TagFilterManager tagFilterManager; 
	private String[] allStnNames;


	public TagFilterListDialog(TagFilterManager tagFilterManager, Frame parent, ResourceHandler allRh, String[]allStnNames) {
		// The dialog is modal unless ZToolkit.isJava2() is true and
		// MivinixDialog.useVirtualKeyboard is set.
		super(parent, "", !ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard);
		this.parent = parent;
		this.allStnNames = allStnNames;
		this.allRh = allRh;
		this.tagFilterManager = tagFilterManager; 
		this.initComponents();
		this.setAllFilterList();
		this.setFilterList(); 
	}

	
	/**
	 * Builds only the components, with two fixed station names and no TagFilterManager, so neither
	 * list is filled and both vectors stay unset; main uses this to show the layout.
	 */
	protected TagFilterListDialog(Frame parent) {
		super(parent, "", !ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard);
		this.parent = parent;
		this.allStnNames = new String[] { "Stn1", "Stn2"};
		this.allRh = new ResourceHandler("mivinix.util.AllRsc", null); 
		this.initComponents();
	}

	/**
	 * Uses a null layout, so every component is placed by its absolute bounds. Each List is built
	 * in multiple mode and then switched to single selection, so getSelectedIndex returns the one
	 * selected row or -1.
	 */
	protected void initComponents() {
    setTitle(allRh.getResourceString("SELECT_TAG_FILTERS"));
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setLayout(null);
		setVisible(false);
		setBounds(200, 200, 560, 365);

		this.okButton = new Button(allRh.getResourceString("OK"));
		this.cancelButton = new Button(allRh.getResourceString("CANCEL"));
		this.addButton = new Button(allRh.getResourceString("ADD"));
		this.removeButton = new Button(allRh.getResourceString("REMOVE"));
		this.modifyButton = new Button(allRh.getResourceString("MODIFY"));
		this.deleteButton = new Button(allRh.getResourceString("DELETE"));
		this.newButton = new Button(allRh.getResourceString("NEW"));
		listOfDefFilter = new Label(allRh.getResourceString("ALL_DEF_FILTERS"));
		listOfFilter = new Label(allRh.getResourceString("SELECTED_FILTERS"));

		this.listOfDefFilter.setBounds(10, 30, 200, 15);
		add(listOfDefFilter);
		this.listOfFilter.setBounds(320, 30, 200, 15);
		add(listOfFilter);
		this.filterList = new List(0, true); 
		add(filterList);
		this.filterList.setBounds(320, 50, 200, 200);
		this.filterList.setMultipleMode(false);
		this.filterList.addMouseListener(this);

		this.allFilterList = new List(0, true); 
		add(allFilterList);
		this.allFilterList.setBounds(10, 50, 200, 200);
		this.allFilterList.setMultipleMode(false);
		this.allFilterList.addMouseListener(this);
		
		addButton.setBounds(230, 65, 70, 25);
		addButton.addActionListener(this);
		add(addButton);
		removeButton.setBounds(230, 100, 70, 25);
		removeButton.addActionListener(this);
		add(removeButton);


		newButton.setBounds(10, 280, 70, 25);
		newButton.addActionListener(this);
		add(newButton);
		modifyButton.setBounds(90, 280, 70, 25);
		modifyButton.addActionListener(this);
		add(modifyButton);
		deleteButton.setBounds(170, 280, 70, 25);
		deleteButton.addActionListener(this);
		add(deleteButton);

		okButton.setBounds(10, 310, 70, 25);
		okButton.addActionListener(this);
		okButton.requestFocus();
		add(okButton);
		cancelButton.setBounds(90, 310, 70, 25);
		cancelButton.addActionListener(this);
		add(cancelButton);

		// Closing the window goes through closeWindow, the same path as Cancel, so pending edits
		// are discarded.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				Object object = event.getSource();
				if (object == TagFilterListDialog.this)
					closeWindow();
			}
		}); 
	}

	/**
	 * Row i of the left list must describe element i of getAllTagFilters(), because modify, delete
	 * and add read the vector by the list's selected index.
	 */
	void setAllFilterList() {
		filtersName = this.tagFilterManager.getAllFiltersName(); 
		if (filtersName != null) {
			for (int i=0; i<filtersName.length; i++) {
				allFilterList.add(filtersName[i]);
			}
		}
		this.allTagFiltersVec = this.tagFilterManager.getAllTagFilters();
	}
	
	void setFilterList() {
		filtersName = this.tagFilterManager.getFiltersName();
		if (filtersName != null) {
			for (int i=0; i<filtersName.length; i++) {
				filterList.add(filtersName[i]);
			}
		}
		// A shallow copy: removals and additions stay local until OK, but the TagFilter objects
		// themselves are shared with the manager's vector.
		this.tagFiltersVec = (Vector) (this.tagFilterManager.getTagFilters()).clone();
	}
	
	/**
	 * Returns the left list's names in display order, or an empty array when the list is empty.
	 */
	public String[] getAllTagFilterNames() {
		String[] tagFilterNames = new String[allFilterList.getItemCount()];
		for (int i=0; i<allFilterList.getItemCount(); i++)
			tagFilterNames[i] = allFilterList.getItem(i);
		return tagFilterNames; 
	}
	
	public void actionPerformed(ActionEvent object) {
		Object source = object.getSource();
		if (source == okButton)
			okButton_action(object);
		else if (source == cancelButton)
			cancelButton_action(object);
		else if (source == newButton)
			newButton_action(object);
		else if (source == modifyButton)
			modifyButton_action(object);
		else if (source == deleteButton)
			deleteButton_action(object);
		else if (source == addButton)
			addButton_action(object);
		else if (source == removeButton)
			removeButton_action(object);
	}
	

	void closeWindow() {
		super.dispose(); 
	}

	/**
	 * While this flag is true, newButton_action and modifyButton_action return at once, so only
	 * one definition dialog can be open.
	 */
	public void setActiveDialog(boolean aFlag) {
		this.activeDialog = aFlag; 
	}
	
	private void okButton_action(ActionEvent object) {
	  // An empty selection is refused with an error popup and the dialog stays open.
	  if (tagFiltersVec.size() == 0) {
	  	ZMessage.optionPopup(
	  			this, this.allRh, "TYPE_ERRROR", "NO_FILTER",	
	  			allRh.getResourceString("OK"), true);
	  	return; 
	  }
	  else {
	  	// All defined filters are stored before the selected ones.
	  	this.tagFilterManager.setAllTagFilters(this.allTagFiltersVec);
	  	this.tagFilterManager.setTagFilters(this.tagFiltersVec);
	  	this.closeWindow(); 
	  }
	}

	private void cancelButton_action(ActionEvent object) {
		closeWindow();
	}

	/**
	 * The new TagFilter is kept in tagFilter so that dialogActionPerformed can append that same
	 * object once the definition dialog reports back.
	 */
	private void newButton_action(ActionEvent object) {
		actionMode = this.ADD_MODE;
		if (this.activeDialog)
			return;
		tagFilter = new TagFilter();
		TagFilterDefDialog dialog = new TagFilterDefDialog(parent, allRh, this, tagFilter, allStnNames, this.ADD_MODE);
		dialog.addWindowListener(new ModalWindowAdapter(this));
		dialog.addDialogListener(this);
		dialog.setVisible(true);
	}

	private void modifyButton_action(ActionEvent object) {
		
		if (this.activeDialog)
			return;
		int selectIdx = allFilterList.getSelectedIndex();
		if (selectIdx >= 0) {
			this.actionMode = this.EDIT_MODE;
			// The stored filter object itself is handed to the definition dialog, so that dialog
			// edits it in place.
			this.tagFilter = (TagFilter)allTagFiltersVec.elementAt(selectIdx);
			TagFilterDefDialog dialog = new TagFilterDefDialog(parent, allRh, this, tagFilter, this.allStnNames, this.EDIT_MODE);
			dialog.addWindowListener(new ModalWindowAdapter(this));
			dialog.addDialogListener(this);
			dialog.setVisible(true);
		}
	}

	/**
	 * Deletes the selected left-list filter after a Yes/No confirmation, which is detected by
	 * comparing the returned button text with the YES resource string. A selected filter with the
	 * same name, compared case-insensitively, is then dropped from the right list as well.
	 */
	private void deleteButton_action(ActionEvent object) {
		int index = allFilterList.getSelectedIndex();
		if (index >= 0) {
			String buttInfo = allRh.getResourceString("YES") + "|"
			+ allRh.getResourceString("NO");
      	String buttPressed =
        ZMessage.optionPopup(this, allRh,
        		"TYPE_WARNING", allRh.getResourceString("DELETE_FILTER"), buttInfo, false);
      	if (buttPressed.equals(allRh.getResourceString("YES"))) {
      		String listName = allFilterList.getItem(index);
	      	allFilterList.delItem(index);
	      	allTagFiltersVec.removeElementAt(index);
	      	int i = 0;
	      	// The loop is bounded by tagFiltersVec.size() but reads filterList, which only works
	      	// because both always hold the same number of entries.
	      	while ((i < tagFiltersVec.size()) &&
	      			(!listName.equalsIgnoreCase(filterList.getItem(i))))
	      		i++;
	      	if (i != tagFiltersVec.size()) {
		      	tagFiltersVec.removeElementAt(i);
		      	filterList.delItem(i);
	      	}
      	}
		}
	}

	/**
	 * Copies the selected left-list filter into the selection, skipping names already present
	 * regardless of case. For example, with 3 entries selected a new name becomes entry 4; with 10
	 * selected an error popup appears; a duplicate is silently ignored.
	 */
	private void addButton_action(ActionEvent object) {
		int index = allFilterList.getSelectedIndex();
		if (index >= 0) { 
			// add to selected list. only if it wasn't already added
			int i = 0;
			while ((i < filterList.getItemCount()) &&
					    (!filterList.getItem(i).equalsIgnoreCase(allFilterList.getItem(index)))					
							)
			i++;
			if ((i == filterList.getItemCount()) &&
					(filterList.getItemCount() < 10)
					) {
				tagFilter = (TagFilter)this.allTagFiltersVec.elementAt(index);
				tagFiltersVec.addElement(tagFilter);
			  filterList.add(tagFilter.name);
			}
		  else if ((i == filterList.getItemCount()) &&
		  		 (filterList.getItemCount() >= 10)){
		  	String[] messages = new String[2];
		  	messages[0] = allRh.getResourceString("MSG_EXCEEDEDNUMOFFILTER"); 
		  	messages[1] = allRh.getResourceString("MSG_THEMAXFILTERS");
		  	String buttonsInfo = allRh.getResourceString("OK"); 
		  	ZMessage.multiOptionPopup(this, allRh, "TYPE_ERRROR", messages, buttonsInfo);
		  }
		}
	}

	/**
	 * The row and the vector element share the same index, so both are removed at that position.
	 */
	private void removeButton_action(ActionEvent object) {
		int index = filterList.getSelectedIndex();
		if (index >= 0) {
			filterList.delItem(index);
			tagFiltersVec.removeElementAt(index);
		}
	}

	/**
	 * The flag keeps repeated calls from setting the cursor again; setCursorDefault restores it
	 * only after this has run.
	 */
	private void setCursorWait() {
		if (! this._waitCursorIsOn) {
            this.parent.setCursor(this.waitCursor);
            this._waitCursorIsOn = true;
        }
	}

	private void setCursorDefault() {
		if (this._waitCursorIsOn) {
            this.parent.setCursor(this.defaultCursor);
            this._waitCursorIsOn = false;
        }
	}
	
	
	  /**
	   * Selection in the two lists is kept exclusive. Modify and Delete are enabled only after a
	   * click in the left list, because both act on that list. A double-click on the left list
	   * adds the filter exactly as the Add button does. A double-click on the right list removes
	   * the clicked entry.
	   */
	  public void mouseClicked(MouseEvent mouseEvent) {
  	// double click
		Object object = mouseEvent.getSource();
    int i = 0; 
		if (object == filterList) {
		int j = allFilterList.getSelectedIndex();
			if (j>=0)
				allFilterList.deselect(j);
      		modifyButton.enable(false);
      		deleteButton.enable(false);
		}
    if (object == allFilterList) {
		  int j = filterList.getSelectedIndex();
			if (j>=0)
				filterList.deselect(j);
      		modifyButton.enable(true);
      		deleteButton.enable(true);
    }
		if ((mouseEvent.getClickCount() == 2) && 
			(object == allFilterList)) {
			int index = allFilterList.getSelectedIndex();
			if (index >= 0) { 
				// add to selected list if it wasn't already added. 
				while ((i < filterList.getItemCount()) &&
							(!filterList.getItem(i).equalsIgnoreCase(allFilterList.getItem(index))))
					i++;
				if ((i == filterList.getItemCount()) &&
						(filterList.getItemCount() < 10)) {
					tagFilter = (TagFilter)this.allTagFiltersVec.elementAt(index);
					tagFiltersVec.addElement(tagFilter);
					filterList.add(tagFilter.name);
				}
				else if ((i == filterList.getItemCount()) &&
				    	(filterList.getItemCount() >= 10)) {
					String[] messages = new String[2];
					messages[0] = allRh.getResourceString("MSG_EXCEEDEDNUMOFFILTER"); 
					messages[1] = allRh.getResourceString("MSG_THEMAXFILTERS");
					String buttonsInfo = allRh.getResourceString("OK"); 
					ZMessage.multiOptionPopup(this, allRh, "TYPE_ERRROR", messages, buttonsInfo);
				}
			}
		}
		if ((mouseEvent.getClickCount() == 2) && (object == filterList)
				&& (filterList.getSelectedIndex() >= 0)) { 
			// The vector element is removed first, while the row is still selected; after delItem
			// the selected index is no longer available.
			tagFiltersVec.removeElementAt(filterList.getSelectedIndex());
			filterList.delItem(filterList.getSelectedIndex());
		}
  }
    
	public void mouseEntered(MouseEvent mouseevent) {
	}

	public void mouseExited(MouseEvent mouseevent) {
	}

	public void mousePressed(MouseEvent mouseevent) {
	}

	public void mouseReleased(MouseEvent mouseevent) {
	}
	
  /**
   * In edit mode the filter at the left list's selected index is replaced by tagFilter, and the
   * first selected filter whose name matches tagFilter's, compared case-insensitively, is replaced
   * by a fresh copy of it. In add mode the new filter is appended to both the left list and
   * allTagFiltersVec. It is not added to the selection.
   */
  public void dialogActionPerformed(DialogEvent e){
  	if (this.actionMode != this.ADD_MODE) {
  		int index = allFilterList.getSelectedIndex();
  		allTagFiltersVec.removeElementAt(index); 
  		allTagFiltersVec.insertElementAt(tagFilter, index);
			for (int i2 = 0; i2 < tagFiltersVec.size(); i2++)
	  	if (((TagFilter) tagFiltersVec.elementAt(i2)).name
		    .equalsIgnoreCase(tagFilter.name)) {
				tagFiltersVec.removeElementAt(i2);
				TagFilter tmpFilter = new TagFilter(); 
				tmpFilter.copy(tagFilter);
				tagFiltersVec.insertElementAt(tmpFilter, i2);
				break;
			}
  	}
  	else {
		allFilterList.add(tagFilter.name);
		allTagFiltersVec.addElement(tagFilter);
  	}
	}
	
	/**
	 * Opens the dialog through the test constructor on an empty Frame.
	 */
	public static void main(String[] args) {
	Frame f = new Frame();
	TagFilterListDialog dlg = new TagFilterListDialog(f);
	dlg.show();
	}		
}
