/*
 * Edits one TagFilter in an AWT dialog: a name and description, a tag name and address, a drive
 * range, and source, type and lock flags packed into the bit mask tagType. The public constructor
 * builds the widgets, then either loads them from the filter if it already has a name or fills in
 * default drive limits. OK runs isFilterValid and fires the dialog event only if every check
 * passes. setInteractiveObject then branches on that event: it copies the fields back into the
 * filter, or on Cancel it only restores the station list. Station selection opens
 * StationListDialog with the filter and this dialog, and setSelcetedStnNames writes a chosen list
 * straight into the filter.
 */
package mivinix.ui;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mivinix.datatypes.TagFilter;
import mivinix.ui.virtualKbd.VirtualKbdListener;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class TagFilterDefDialog extends InteractiveDialog implements ModalDialogCreator
{ 
    private static  int	  NAMELENGTH = 48;
    private static  int   MAX_DRIVE_NUM = 32;
    protected Frame		  parent;
    /**
     * Supplies the existing filter names for the duplicate-name check; the protected constructor
     * leaves it null.
     */
    protected TagFilterListDialog tfDlg;
    private  TagFilter    tagFilter;
    /**
     * Snapshot of the filter's station names taken by setFilterData. setInteractiveObject copies
     * it back on Cancel because setSelcetedStnNames writes into the filter directly. It stays null
     * for a new filter, so Cancel then restores nothing.
     */
    private  String[]     orgStnNames;
	private	 int		  index;
	/**
	 * Compared with 1 in isFilterValid: in that mode the entered name must not match any existing
	 * filter name from tfDlg, ignoring case.
	 */
	private	 int		  actionMode;
	private  String	 	  filterName;

    private Button		okButton, vkButton;
    private Button		cancelButton;
    private Button		stationsButton;
    private ZFormattedTextField	fNameEdit, fDescEdit, fTagNameEdit, fTagAddress, fMinDrive, fMaxDrive;
    private Checkbox	cbxPlc, cbxDummy, cbxCompound, cbxSystem, cbxAnalog, cbxDigital, cbxString, cbxLockTags;
    
    private ResourceHandler  allRh;
    private String[] allStnNames;
    /**
     * Set only by setSelcetedStnNames; on OK it replaces the filter's station list, and while it
     * is null the filter keeps whatever list it already holds.
     */
    private String[] stnNames;   // selected station names list

    /**
     * While true, stationBtn_action ignores clicks, so no second station dialog is opened from
     * here; setActiveDialog is its only setter.
     */
    private boolean activeDialog = false;

	private VirtualKbdListener virtualKbdListener = null;

	public TagFilterDefDialog(Frame parent,
                              ResourceHandler  rh,
                              TagFilterListDialog tfDlg,
                              DialogInterObject interObj,
                              String[] stns,
                              int mode)
    {
        // The third argument is false only when running on Java 2 with the virtual keyboard
        // enabled; the filter goes up as the interactive object that setInteractiveObject later
        // reads back.
        super(parent, "", 
			  !ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard,
			  (TagFilter) interObj);
        this.parent = parent;
        this.tfDlg = tfDlg;
        tagFilter = (TagFilter) interObj; 
        allRh = rh;
        allStnNames = stns;
		actionMode = mode;
  
        // The widgets must exist before either fill method runs, since both write into the text
        // fields.
        initComponents();
		// A non-empty name marks an existing filter, so its values are loaded and the name field
		// is locked; a null or empty name gets only the default drive range.
		if ( tagFilter.name != null && !tagFilter.name.equals("") )
			setFilterData();
		else
			setFilterDefaultData();
	}

    /**
     * Builds the dialog without a filter, filter list dialog or station list, loading its own
     * resources; main uses it to show the layout. The holder passed up simply stores one value.
     */
    protected TagFilterDefDialog(Frame parent) {
		super(parent, 
			  !ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard,
			  new DialogInterObject() 
		{
            Object value = null;
            public void setValue(Object v) { value = v; }
            public Object getValue() { return value; }
        });
		allRh = new ResourceHandler("mivinix.util.AllRsc", null);
        initComponents();
    }


    protected void initComponents() {
        setTitle(allRh.getResourceString("TAG_FILTER_PROP"));
        setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.anchor = GridBagConstraints.WEST;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.fill = GridBagConstraints.BOTH;

	    // Create the info line in the dialog
        Label nameLabel	  = new Label(allRh.getResourceString("NAME"));
        Label descLabel	  = new Label(allRh.getResourceString("DESC"));
        Label tagNameLabel   = new Label(allRh.getResourceString("TAG_NAME"));
        Label tagAddrLabel  = new Label(allRh.getResourceString("TAG_ADDRESS"));
        Label minLabel		= new Label(allRh.getResourceString("FROM"));
        Label maxLabel		= new Label(allRh.getResourceString("TO"));
        Label trendLabel	= new Label(allRh.getResourceString("DRIVE_NUM"));
    
        Label sourceLabel = new Label(allRh.getResourceString("SOURCE"));
        Label typeLabel   = new Label(allRh.getResourceString("TYPE"));
		
	    fNameEdit		  = new ZFormattedTextField();
        fNameEdit.setMaxLength(49, 5);
        fDescEdit		  = new ZFormattedTextField();
        fDescEdit.setMaxLength(300, 5);
	
        Container row0 = new Panel(new GridBagLayout());
	    // The constraint object c is reused for every add call, so each block resets the gridx,
	    // gridy and weightx it relies on; a leftover value would carry into the next component.
	    c.gridx = 0;
	    c.gridy = 0;
	    // Labels get weightx 0 and edits weightx 1, so extra width goes to the edit column.
	    c.weightx = 0;
	    row0.add(nameLabel, c);
	    c.gridy = 1;
	    row0.add(descLabel, c);
	    c.gridx = 1;
	    c.gridy = 0;
	    c.weightx = 1;
	    row0.add(fNameEdit, c);
	    c.gridy = 1;
	    row0.add(fDescEdit, c);
	
        Container row1 = new ZBorderPanel();
        row1.setLayout(new GridBagLayout());
		
	    c.gridx = 0;
	    c.gridy = 0;
	    c.weightx = 0;
	    row1.add(tagNameLabel, c);
	    c.gridy = 1;
	    row1.add(tagAddrLabel, c);
	    c.gridy = 3;
	    row1.add(trendLabel, c);
	        
	    // Add the edits in this part
	    
	    c.gridx = 1;
	    // -1 is GridBagConstraints.RELATIVE, so the layout chooses the row of each following edit
	    // from what was added before it, instead of this code setting it.
	    c.gridy = -1;
	    c.weightx = 1;
	    // The tag name and address edits span two columns; gridwidth drops back to 1 before the
	    // drive fields.
	    c.gridwidth = 2;

        fTagNameEdit = new ZFormattedTextField(); 
        fTagNameEdit.setType(7);
        fTagNameEdit.setMaxLength(47, 5);
	    row1.add(fTagNameEdit, c);

        fTagAddress = new ZFormattedTextField();
        fTagAddress.setType(0);
	    fTagAddress.setMaxLength(255, 5);
	    row1.add(fTagAddress, c);
	    
	    c.gridwidth = 1;
	    row1.add(minLabel, c);
        fMinDrive = new ZFormattedTextField();
        fMinDrive.setType(3);
	    // Two characters are enough for the drive range 1 to 32 that isFilterValid accepts.
	    fMinDrive.setMaxLength(2, 2);
	    row1.add(fMinDrive, c);
	    
	    // The To label and its edit sit in column 2 at rows 2 and 3, beside the From pair.
	    c.gridx = 2;
	    c.gridy = 2;
	    row1.add(maxLabel, c);
        fMaxDrive = new ZFormattedTextField();
        fMaxDrive.setType(3);
		fMaxDrive.setMaxLength(2, 2);
	    c.gridy = 3;
	    row1.add(fMaxDrive, c);

	    // Source and type container
        Container row2 = new ZBorderPanel();
        row2.setLayout(new GridLayout(1, 2));
		
        // Panel for source checkboxes
        Container row21 = new ZBorderPanel();
	    Container row20 = new Panel(new GridBagLayout());
	    // Five rows: a heading label and the four source checkboxes added below.
	    row21.setLayout(new GridLayout(5, 1));
	    c.gridx = 0;
	    c.gridy = 0;
	    row20.add(row21, c);

	    row2.add(row20);

	    Container row22 = new Panel(new GridBagLayout());
	    row2.add(row22);
		
	    c.gridx = 0;
	    c.gridy = -1;
	    Container row221 = new ZBorderPanel();
	    // Four rows: a heading label plus the analog, digital and string checkboxes.
	    row221.setLayout(new GridLayout(4, 1));
	    row22.add(row221, c);

        Container row222 = new ZBorderPanel();
	    row22.add(row222, c);

        cbxLockTags = new Checkbox(allRh.getResourceString("LOCK_TAG"));
		row222.setLayout(new GridLayout(1, 1));
		row222.add(cbxLockTags);

	    row21.add(new Label(allRh.getResourceString("SOURCE")));
        cbxPlc   = new Checkbox(allRh.getResourceString("PLC"));
	    row21.add(cbxPlc);
        cbxDummy = new Checkbox(allRh.getResourceString("DUMMY"));
	    row21.add(cbxDummy);
        cbxCompound  = new Checkbox(allRh.getResourceString("COMPOUND"));
	    row21.add(cbxCompound);
        cbxSystem    = new Checkbox(allRh.getResourceString("SYSTEM"));
	    row21.add(cbxSystem);
	  
	    row221.add(new Label(allRh.getResourceString("TYPE")));
        cbxAnalog    = new Checkbox(allRh.getResourceString("ANALOG"));
        row221.add(cbxAnalog);
        cbxDigital   = new Checkbox(allRh.getResourceString("DIGITAL"));
        row221.add(cbxDigital);
        cbxString    = new Checkbox(allRh.getResourceString("STRING"));
        row221.add(cbxString);

        vkButton	  = new Button(allRh.getResourceString("VIRTUAL_KEYBOARD"));

        // One column per button: OK, Cancel and Select stations, plus a fourth when the virtual
        // keyboard is on. The keyboard button is always created but only added in that case.
        int colNum = 3;					  
        if (MivinixDialog.useVirtualKeyboard)
            colNum ++;

	    Container row3;
        row3 = new Panel(new GridLayout(1, colNum, 5, 5));
		
	    okButton = new Button(allRh.getResourceString("OK"));
        okButton.addActionListener(new ActionListener() 
        {
                public void actionPerformed(ActionEvent e) { okBtn_action(); }
            });
        row3.add(okButton);
		
        cancelButton = new Button(allRh.getResourceString("CANCEL"));
        cancelButton.addActionListener(new ActionListener() 
        {
                public void actionPerformed(ActionEvent e) { cancelBtn_action(); }
            });
        row3.add(cancelButton);

        stationsButton = new Button(allRh.getResourceString("SELECT_STATIONS"));
        stationsButton.addActionListener(new ActionListener() 
        {
                public void actionPerformed(ActionEvent e) { stationBtn_action(); }
            });
        row3.add(stationsButton);

        if (MivinixDialog.useVirtualKeyboard)
	        row3.add(vkButton);

        // Add all container to the dialog
        setLayout(new GridBagLayout());
        c.gridx = 0;
		// RELATIVE rows stack the three panels and then the button row from top to bottom.
		c.gridy = -1;
        add(row0, c);
        add(row1, c);	
        add(row2, c);
	
        // The button row keeps its packed size and sits at the right edge instead of stretching.
        c.anchor = GridBagConstraints.EAST;
	    c.fill = GridBagConstraints.NONE;	
        add(row3, c);
        pack();
		setResizable(false);

        supportEnterKey(this, okButton);

		if (MivinixDialog.useVirtualKeyboard)
		{
			// One listener serves all six edits, the keyboard button and the window. It is kept in
			// a field so that OK and Cancel can close its keyboard dialog.
			virtualKbdListener = new VirtualKbdListener(fTagNameEdit, okButton, this, allRh);
			fNameEdit.addMouseListener(virtualKbdListener);
			fDescEdit.addMouseListener(virtualKbdListener);
			fTagNameEdit.addMouseListener(virtualKbdListener);
			fTagAddress.addMouseListener(virtualKbdListener);
			fMinDrive.addMouseListener(virtualKbdListener);
			fMaxDrive.addMouseListener(virtualKbdListener);
			vkButton.addActionListener(virtualKbdListener);
			this.addWindowListener(virtualKbdListener);
		}
    }
        
    void setFilterData() 
    {
        fNameEdit.setText(tagFilter.name);
		fNameEdit.setEditable(false);
        fDescEdit.setText(tagFilter.description);
        fTagNameEdit.setText(tagFilter.tagName);
        fTagAddress.setText(tagFilter.plcAddress);
        fMinDrive.setText(String.valueOf(tagFilter.minVPI));
        fMaxDrive.setText(String.valueOf(tagFilter.maxVPI));
		
        // Each bit of tagType drives one checkbox: 1 analog, 2 digital, 4 string, 8 dummy, 0x10
        // PLC, 0x20 compound, 0x40 system, 0x80 lock tags. For example, tagType 0x13 checks
        // analog, digital and PLC and clears the rest.
        if ((tagFilter.tagType & 1) != 0)
            cbxAnalog.setState(true);
        else
            cbxAnalog.setState(false);
            
        if ((tagFilter.tagType & 2) != 0)
            cbxDigital.setState(true);
        else
            cbxDigital.setState(false);
            
        if ((tagFilter.tagType & 4) != 0)
            cbxString.setState(true);
        else
            cbxString.setState(false);
            
        if ((tagFilter.tagType & 8) != 0)
            cbxDummy.setState(true);
        else
            cbxDummy.setState(false);
            
        if ((tagFilter.tagType & 0x10) != 0)
            cbxPlc.setState(true);
        else
            cbxPlc.setState(false);
            
        if ((tagFilter.tagType & 0x20) != 0)
            cbxCompound.setState(true);
        else
            cbxCompound.setState(false);
            
        if ((tagFilter.tagType & 0x40) != 0)
            cbxSystem.setState(true);
        else
            cbxSystem.setState(false);
            
        if ((tagFilter.tagType & 0x80) != 0)
            cbxLockTags.setState(true);
        else
            cbxLockTags.setState(false);
            
        // stations
        int num = tagFilter.numOfStns;
        // Copies the first numOfStns names into a new array, so later writes to tagFilter.stnNames
        // leave the snapshot intact. stnNames must hold at least that many entries, or the loop
        // throws ArrayIndexOutOfBoundsException.
        this.orgStnNames = new String[num]; 
        for (int i = 0; i < num; i++)
            this.orgStnNames[i] = tagFilter.stnNames[i];

	}

	void setFilterDefaultData()
	{
        String value;

        // New filters default to the full drive range 1..32, which is the range isFilterValid() accepts.
        fMinDrive.setText(String.valueOf(1));
		value = String.valueOf(32);
        fMaxDrive.setText(value);
	}

    public void setActiveDialog(boolean activeDlg)
    {
        this.activeDialog = activeDlg;
    }


    void cancelBtn_action() {
        // dialogEvent is set before firing because setInteractiveObject branches on its
        // identifier; the keyboard dialog is closed only when a listener was created.
        dialogEvent = new DialogEvent(this, DialogEvent.CANCEL_BUTTON);	
        super.fireDialogActionPerformed();
        this.dispose();
        if (virtualKbdListener != null)
            virtualKbdListener.closeVKDialog();
    }

    void okBtn_action() {
        
        // handle filter ok when edits are valid
        if ( !isFilterValid() )
            return;
        // Same sequence as Cancel, but reached only after every check in isFilterValid passed; on
        // failure the dialog stays open.
        dialogEvent = new DialogEvent(this, DialogEvent.OK_BUTTON);
        super.fireDialogActionPerformed();
        this.dispose();
        if (virtualKbdListener != null)
            virtualKbdListener.closeVKDialog();
    }    

    void stationBtn_action() 
    {
        if (activeDialog)
            return;

        // The station dialog gets the full station list, the filter and this dialog, and the
        // window adapter is attached before it is shown.
        StationListDialog stnListDlg = 
            new StationListDialog(parent, allRh, allStnNames, tagFilter, this);
    
        stnListDlg.addWindowListener(new ModalWindowAdapter(this));
        stnListDlg.setVisible(true);
    }

    public boolean isFilterValid() 
    {
        // Checks run in order: From range, To range, From not above To, non-empty name, then the
        // duplicate name, and the first failure returns false.
        int from  = 0, to = 0;
        try {
            // parseText strips only trailing spaces, so an empty field or one with leading spaces
            // makes parseInt throw and lands in the catch below.
            from = Integer.parseInt(parseText(fMinDrive.getText()));
            if(!validEntry(from, 1, 32))
            {
                fMinDrive.requestFocus();
                return false;
            }
            
            to = Integer.parseInt(parseText(fMaxDrive.getText()));
            if(!validEntry(to, 1, 32))
            {
                fMaxDrive.requestFocus();
                return false;
            }
           // Check that from does not exceed to
           if (to < from)
               throw new NumberFormatException(allRh.getResourceString("MIN_VPI")
									+ " > " + allRh.getResourceString("MAX_VPI"));
           
           // A name made only of spaces trims to length 0 and is rejected.
           String tname = parseText(fNameEdit.getText());
           if (tname.length() == 0) {
               ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", "MSG_ENTERFILTERNAME", 
                                    allRh.getResourceString("OK"), true);         
               return false;
           }

           // Check if filter name exists when "create new" operation
           if (actionMode == 1) {
               // Names are compared ignoring case, so entering PUMPS fails if a filter named Pumps
               // exists. The trimmed text is compared here, while setInteractiveObject stores the
               // untrimmed text.
               String[] filterNames = tfDlg.getAllTagFilterNames();
               for(int i=0; i < filterNames.length; i++)
                   if (filterNames[i].equalsIgnoreCase(tname)) {
                       ZMessage.optionPopup(this, allRh, "TYPE_ERRROR",
                                            "MSG_FILTERNAMEEXIST",
	                                    allRh.getResourceString("OK"), true);         
                       return false;
                   }
           }
           
			
        } catch (NumberFormatException  e) {
            // This popup is owned by the parent frame, while the name messages use this dialog.
            ZMessage.popup(parent, allRh, "TYPE_WARNING", "MSG_ILLEGALNUMBER", 
						   ": " + e.getMessage());
           
           return false;
        }

		return true;
    }

    public void setSelcetedStnNames(String [] selStnNames) 
    {
        // Writes the list into the filter at once and also keeps it in stnNames for OK. numOfStns
        // follows its length, so a null list throws NullPointerException here.
        this.stnNames = selStnNames;
        tagFilter.stnNames = selStnNames;
        tagFilter.numOfStns = tagFilter.stnNames.length;
    }

    protected void setInteractiveObject() 
    {      
        // Reads the inherited interactiveObject, and the local variable hides the tagFilter field.
        // Any event other than CANCEL_BUTTON takes the copy-back branch.
        TagFilter tagFilter = (TagFilter) interactiveObject;
        if ((dialogEvent.identifier == DialogEvent.CANCEL_BUTTON)) 
        {
            // Copies the snapshot back, undoing any list that setSelcetedStnNames wrote during the
            // dialog; Cancel leaves all other filter fields untouched.
            if(orgStnNames != null)
            {
                tagFilter.numOfStns = orgStnNames.length;
                tagFilter.stnNames = new String[orgStnNames.length];
                for (int i = 0; i < orgStnNames.length; i++)
                    tagFilter.stnNames[i] = orgStnNames[i];
            }
        }   
        else
        {
            // name, description
            tagFilter.name = fNameEdit.getText();
            tagFilter.description = fDescEdit.getText();
            tagFilter.tagName = fTagNameEdit.getText();
            tagFilter.plcAddress = fTagAddress.getText();
		
            // Only the OK path reaches here, and OK fires only after isFilterValid() has parsed both
            // drive fields. That is why parseInt cannot throw here. A CANCEL event would take the
            // other branch.
            tagFilter.minVPI = (Integer.parseInt(parseText(fMinDrive.getText())));
            tagFilter.maxVPI = (Integer.parseInt(parseText(fMaxDrive.getText())));
            // tagType is rebuilt from zero, so cleared boxes drop their bits. With only PLC and
            // analog checked the result is 0x10 | 1 = 0x11, using the same bit values
            // setFilterData decodes.
            tagFilter.tagType = 0;
            if (cbxPlc.getState())
                tagFilter.tagType |= 0x10;
            if (cbxDummy.getState())
                tagFilter.tagType |= 8;
            if (cbxCompound.getState())
                tagFilter.tagType |= 0x20;
            if (cbxSystem.getState())
                tagFilter.tagType |= 0x40;
            if (cbxAnalog.getState())
                tagFilter.tagType |= 1;
            if (cbxDigital.getState())
                tagFilter.tagType |= 2;
            if (cbxString.getState())
                tagFilter.tagType |= 4;
            if (cbxLockTags.getState())
                tagFilter.tagType |= 0x80;

            // Copies into a fresh array so the filter does not share the array passed to
            // setSelcetedStnNames.
            if (stnNames != null)
            {
                tagFilter.numOfStns = stnNames.length;
                tagFilter.stnNames = new String[stnNames.length];
                // stations
                for (int i = 0; i < stnNames.length; i++)
                    tagFilter.stnNames[i] = stnNames[i];
            }
        }   
    }

    // Shows an out-of-range warning when entry is outside [minVal, maxVal]
    boolean validEntry(int entry, int minVal, int maxVal)
    {
        boolean valid = false;
        // The bounds are inclusive: with 1 and 32, an entry of 0 or 33 shows the warning with the
        // entry and both bounds, while 1 and 32 pass.
        if(valid = (entry >= minVal) && (entry <= maxVal))
            return true;
        else {
            ZMessage.popup(parent, allRh, "TYPE_WARNING", "MSG_OUTOFRANGE", 
						   String.valueOf(entry), minVal, maxVal);
            return false;
        }
    }

    String parseText(String str) {
        // Removes trailing spaces one at a time: "12  " becomes "12", but " 12" is returned
        // unchanged and a trailing tab is kept.
        while (str.endsWith(" "))
            str = str.substring(0,str.length()-1);
        return str;
    }

		
    public static void main( String[] args )
    { 
        // The virtual keyboard option is switched on before building, so the extra button column
        // and the keyboard listeners are included.
        MivinixDialog.useVirtualKeyboard = true;
        new TagFilterDefDialog(new Frame()).show();
    }  // end main
}
