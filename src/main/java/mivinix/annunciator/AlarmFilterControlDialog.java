/*
 * Modal AWT dialog for creating or editing an alarm filter: severity and zone ranges, a family
 * prefix, chosen stations, an all-stations flag and a description, plus a class mask and user
 * fields edited in child dialogs. setState fills the controls from an existing filter or from
 * defaults, and getState reads them back, validates them and returns null on bad input. On OK the
 * name is checked, the filter is stored in cfg at index, and in action mode 1 the name is added to
 * the list dialog. The class mask is shared through cfg._classMask, which setState writes and
 * getState reads.
 */
package mivinix.annunciator;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.datatypes.AlarmFilter;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.ZFormattedTextField;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class AlarmFilterControlDialog extends InteractiveDialog
	implements ActionListener,ModalDialogCreator {
	private static int NAMELENGTH = 48;
	/**
	 * Inclusive bounds used for both severities and both zones, and also as the default range for
	 * a new filter.
	 */
	static final private int MIN_SEV_ZONE = 0;
	static final private int MAX_SEV_ZONE = 50000;

    protected Frame parent;
	protected AlarmFilterListDialog afDlg;
	protected AnnunciatorCfg cfg;
	private AlarmFilter lastAlarmFilter;
	private int index;
	private int actionMode;
	private String filterName;
	private String[] userFieldList;
	private String[] userFieldNameList;
	private Label fNameLabel, fDescLabel;
	private Label minSLabel, maxSLabel, familyLabel;
	private Label minZLabel, maxZLabel, stnLabel;
	private List stnList;
	private Checkbox cbAllStations;
	private Button okButton, cancelButton, resetButton,
		classButton,userFieldButton;
	private ZFormattedTextField fNameEdit, fDescEdit, familyEdit;
	private ZFormattedTextField minZEdit, maxZEdit, minSEdit, maxSEdit;
	
	private ResourceHandler annRh,allRh; 
	/**
	 * While true, the class and user-field buttons do nothing, so a second child dialog cannot be
	 * opened from here.
	 */
	private boolean activeDialog = false;
	
    /**
     * A null lastAlarmFilter means a new filter with default values; the Reset button later
     * restores whatever is passed here.
     */
    public AlarmFilterControlDialog(Frame parent, AlarmFilterListDialog afDlg,
									AnnunciatorCfg cfg,
									AlarmFilter lastAlarmFilter,
									String filterName,
									int index,
									int actionMode) {
        super(parent,true,null);
		this.parent = parent;
		this.afDlg  = afDlg;
		this.cfg = cfg;
		this.lastAlarmFilter = lastAlarmFilter;
		this.filterName = filterName;
		this.index = index;
		this.actionMode = actionMode;
		// The resource handlers must be set before initComponents, which reads every label text
		// from them.
		annRh = cfg.getPrivateRh();
		allRh = cfg.getAllRh();
		initComponents();
		setState(lastAlarmFilter);
    }

    /**
     * cfg stays null here and setState is not called, so only the layout can be shown; getState
     * and the OK path read cfg.
     */
    protected AlarmFilterControlDialog(Frame parent) {
        super(parent,true,null);
		this.parent = parent;
        allRh = new ResourceHandler("mivinix.util.AllRsc",null);
        annRh = new ResourceHandler("mivinix.annunciator.AnnRsc",null);
		initComponents();
    }
	
    /**
     * Grid layout: labels in column 0 on rows 0 to 6, edits in column 1 (name and description span
     * columns 1 and 2), the station list in column 2, the class and field buttons in row 7, and
     * the OK, Cancel and Reset panel in row 8.
     */
    protected void initComponents() {
		setTitle(annRh.getResourceString("FILTER"));
		setFont(new Font("Dialog" ,Font.PLAIN, 12));
		setLayout(new GridBagLayout());

		GridBagConstraints c=new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;

		setVisible(false);
		
		// Create Labels
		fNameLabel  = new Label(annRh.getResourceString("FILTER_NAME"));
		fDescLabel  = new Label(annRh.getResourceString("DESC"));
		minSLabel   = new Label(annRh.getResourceString("MIN_SEV"));
		maxSLabel   = new Label(annRh.getResourceString("MAX_SEV"));
		familyLabel = new Label(annRh.getResourceString("FAMILY_PRE"));
		minZLabel   = new Label(annRh.getResourceString("FIRST_ZONE"));
		maxZLabel   = new Label(annRh.getResourceString("LAST_ZONE"));

		// Add labels to first column
		c.gridx=0;
		// RELATIVE puts each added label directly below the previous one in the same column.
		c.gridy=GridBagConstraints.RELATIVE;
		add(fNameLabel,c);
		add(fDescLabel,c);
		add(minSLabel,c);
		add(maxSLabel,c);
		add(familyLabel,c);
		add(minZLabel,c);
		add(maxZLabel,c);

		// Create Edits
		fNameEdit = new ZFormattedTextField();
		fNameEdit.setMaxLength(58,5 );
		fDescEdit = new ZFormattedTextField();
		fDescEdit.setMaxLength(300,5 );
		minSEdit = new ZFormattedTextField();
		minSEdit.setMaxLength(5,5 );
		minSEdit.setType(3 );
		maxSEdit = new ZFormattedTextField();
		maxSEdit.setType(3 );
		maxSEdit.setMaxLength(5,5 );
		familyEdit = new ZFormattedTextField();
		familyEdit.setType(7 );
		familyEdit.setMaxLength(64,8 );
		minZEdit = new ZFormattedTextField();
		minZEdit.setMaxLength(5,5 );
		minZEdit.setType(3 );
		maxZEdit = new ZFormattedTextField();
		maxZEdit.setMaxLength(5,5 );
		maxZEdit.setType(3 );

		// Add edit boxes to second & third columns
		c.gridx=1;
		c.gridwidth=2;
		c.gridy=GridBagConstraints.RELATIVE;
		add(fNameEdit,c);
		add(fDescEdit,c);		
		// Width goes back to 1 from the severity row on, leaving column 2 free for the station
		// list from row 2 down.
		c.gridwidth=1;
		add(minSEdit,c);
		add(maxSEdit,c);
		add(familyEdit,c);
		add(minZEdit,c);
		add(maxZEdit,c);

		// Add station list
		c.gridx=2;
		c.gridy=2;
		stnLabel  = new Label(annRh.getResourceString("STATION"));
		add(stnLabel,c);
		c.gridy=3;
		c.gridheight=4;
		// The second argument enables multiple selection, so several stations can be picked at
		// once.
		stnList = new List(0,true);
		add(stnList,c);
		c.gridy=7;
		c.gridheight=1;
		cbAllStations = new Checkbox(annRh.getResourceString("ALL_STATIONS"));
		add(cbAllStations,c);

		// Add the class and user setup buttons
		// Select Class Button
		c.gridx=0;
		classButton = new Button(annRh.getResourceString("SELECT_CLASS"));
		add(classButton,c);
		// User Fields Button
		c.gridx=1;
		userFieldButton = new Button(annRh.getResourceString("SELECT_FIELDS"));
		add(userFieldButton,c);

		// Ok, Cancel and Reset
		Container bPanel=new Panel(new GridLayout(1,3,5,5));
		okButton = new Button(allRh.getResourceString("OK"));
		bPanel.add(okButton);
		cancelButton = new Button(allRh.getResourceString("CANCEL"));
		bPanel.add(cancelButton);
		resetButton = new Button(allRh.getResourceString("RESET"));
		bPanel.add(resetButton);

		c.gridx=0;
		c.gridy=8;
		// REMAINDER spans the whole row; the EAST anchor and VERTICAL fill keep the panel at its
		// natural width on the right.
		c.gridwidth=GridBagConstraints.REMAINDER;
		c.anchor=GridBagConstraints.EAST;
		c.fill=GridBagConstraints.VERTICAL;
		c.insets = new Insets(15, 5, 5, 5);
		add(bPanel,c);
		pack();

		// Make the dialog behave like a true dialog w.r.t. closing.
		addWindowListener(new WindowAdapter()  {
			// Closing via the window frame only disposes the dialog, saving nothing.
			public void windowClosing(WindowEvent e)
				{if (e.getSource() == AlarmFilterControlDialog.this)
					closeWindow();}});
		
		// Register this instance as a listener to events
		// generated by the dialog buttons.
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		resetButton.addActionListener(this);
		classButton.addActionListener(this);
		userFieldButton.addActionListener(this);

		supportEnterKey(this,okButton);
    }
	
	protected void setInteractiveObject(){
	
	}
	
	/**
	 * Guards the inset adjustment so it runs once even if addNotify is called again.
	 */
	boolean fComponentsAdjusted = false;
	/**
	 * The size is read before the peer exists, then grown by the insets, and each child is shifted
	 * right and down by the top-left inset.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;
		// Adjust components according to the insets
		setSize(getInsets().left + getInsets().right + d.width, getInsets().top + getInsets().bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}
	
	public void setVisible(boolean show) {
		// Center the dialog on screen when it is shown
		if (show)
			setLocation(ZToolkit.getScreenMiddle(getSize().width / 2, getSize().height / 2));
		super.setVisible(show);
	}
	
    /** Initialize the dialog box */
    void setState(AlarmFilter af) { 

		String[] stnNameList = cfg.getStnNameList();
		// Default Setting
		if (af == null) {
    		stnList.removeAll();		
			for (int i=0;i<stnNameList.length;i++)
    		  	stnList.addItem(stnNameList[i]);
	    	
			minSEdit.setText( String.valueOf(MIN_SEV_ZONE) );
     	   	maxSEdit.setText( String.valueOf(MAX_SEV_ZONE) );
   			minZEdit.setText( String.valueOf(MIN_SEV_ZONE));
     	   	maxZEdit.setText( String.valueOf(MAX_SEV_ZONE) );
			familyEdit.setText( "" );
			cfg._classMask = -1;
			cbAllStations.setState(false);
    		userFieldList = new String[5];
			for(int i=0; i<5; i++){
				userFieldList[i] = "";
			}
        	return;
		}

        // An existing filter's name is shown read-only.
        fNameEdit.setText(filterName);
        fNameEdit.setEditable(false);

        fDescEdit.setText(af.description);

	    minSEdit.setText( String.valueOf(af.minSeverity) );
        maxSEdit.setText( String.valueOf(af.maxSeverity) );

        familyEdit.setText( af.familyPrefix );

        minZEdit.setText( String.valueOf(af.minZone ) );
        maxZEdit.setText( String.valueOf(af.maxZone) );

		cfg._classMask = af.classMask;

		// Copies the entries into a new array, so later writes to userFieldList slots do not touch
		// af.userFields.
		userFieldList = new String[af.userFields.length];
		for(int i=0; i<af.userFields.length; i++){
			userFieldList[i] = af.userFields[i];
		}
        
		stnList.removeAll();		
		for (int i=0;i<stnNameList.length;i++)
     	  	stnList.addItem(stnNameList[i]);
		
		// Selects each list entry equal to one of the first numOfStns names; e.g. stnNames {"B"}
		// with list {"A","B"} selects row 1, and names absent from cfg's list are dropped.
		for (int i=0;i<stnNameList.length;i++)
			for (int j=0;j<af.numOfStns;j++)	
     	  		if (stnList.getItem(i).equals(af.stnNames[j]))
	 				stnList.select(i);
		// Only the value 1 checks the box; any other value unchecks it.
		if(af.allStations == 1 )
			cbAllStations.setState(true);
		else
			cbAllStations.setState(false);
     }

    /** Return an AlarmFilter object representing the
	 *  current state of the dialog.
     */
    AlarmFilter getState() { 

		// Fields are checked in order min severity, max severity, min zone, max zone; the first
		// out-of-range value gets a popup and focus, and null is returned.
		AlarmFilter	af = new AlarmFilter(); 
 
		af.classMask = cfg._classMask;
		// The filter holds the same array as the dialog, not a copy.
		af.userFields = userFieldList;
		
		if(cbAllStations.getState())
			af.allStations = 1;
		else
			af.allStations = 0;
		
		try { 
	    	int	eMinSev,eMaxSev,eMinZone,eMaxZone;
		 
			// parseText strips only trailing spaces, so empty or non-numeric text makes parseInt
			// throw, which the catch below reports.
			eMinSev = Integer.parseInt(parseText(minSEdit.getText()) );
			if (!validEntry(eMinSev, MIN_SEV_ZONE, MAX_SEV_ZONE)) {
				minSEdit.requestFocus();
				return null;
			}
			af.minSeverity = eMinSev;
			eMaxSev = Integer.parseInt( parseText(maxSEdit.getText()) );
			if (!validEntry(eMaxSev, MIN_SEV_ZONE, MAX_SEV_ZONE)) {
				maxSEdit.requestFocus();
				return null;
			}
			af.maxSeverity = eMaxSev;
			// A reversed range is raised as NumberFormatException so the same catch shows it, e.g.
			// min 100 and max 50 gives a message built from the two label strings.
			if (af.maxSeverity < af.minSeverity) {
				throw new NumberFormatException( annRh.getResourceString("MIN_SEV") +
											 	 " > " + annRh.getResourceString("MAX_SEV"));
			}
			eMinZone = Integer.parseInt( parseText(minZEdit.getText()) );
			if (!validEntry(eMinZone, MIN_SEV_ZONE, MAX_SEV_ZONE)) {
				minZEdit.requestFocus();
				return null;
			}
			af.minZone = eMinZone;
			eMaxZone = Integer.parseInt( parseText(maxZEdit.getText()) );
			if (!validEntry(eMaxZone, MIN_SEV_ZONE, MAX_SEV_ZONE)) {
				maxZEdit.requestFocus();
				return null;
			}
			af.maxZone = eMaxZone;
			if (af.maxZone < af.minZone) {
				throw new NumberFormatException( annRh.getResourceString("FIRST_ZONE") + 
											 	" > " + annRh.getResourceString("LAST_ZONE"));
			}
			
			// Trimmed and uppercased, e.g. "ab " becomes "AB".
			af.familyPrefix = parseText( familyEdit.getText() );
			af.familyPrefix = af.familyPrefix.toUpperCase();

			af.setStations( stnList.getSelectedItems() );

        } catch( NumberFormatException e ) { // a field was not an int or a range was reversed
			ZMessage.popup(parent, allRh, "TYPE_WARNING", "MSG_ILLEGALNUMBER", ": "+e.getMessage());
			return null;
		}
			
		return af;
	}
	
	// trim Edit Text Field at end of string
	String parseText(String s) {
		// trim string
		while ( s.endsWith( " " ))
			s = s.substring(0, s.length()-1 );
		// One trailing space is removed per pass: "AB  " becomes "AB", while leading spaces and
		// tabs are kept.
		return s;
	}
	
	/**
	 * Replaces the list that getState puts into the filter.
	 */
	public void changeUserFields(String[] uFields){
		userFieldList = uFields;
	}

	/**
	 * Bounds are inclusive: with 0 and 50000, 50000 passes and 50001 fails with a popup showing
	 * the value and both bounds.
	 */
	boolean validEntry(int value, int min, int max) {
		if (value < min || value > max) {
			ZMessage.popup(parent, allRh, "TYPE_WARNING", "MSG_OUTOFRANGE", String.valueOf(value),  min, max);
			return false;
		}
		return true;
	}

	/**
	 * Disposes without storing anything.
	 */
	void closeWindow() {
			super.dispose();
    }

    /** ActionListener(s) are notified when a dialog button is pressed */
    public void actionPerformed( ActionEvent e ) { 

		Object source = e.getSource(); 

		// Reset reapplies the filter given at construction; for a new filter that restores
		// defaults but keeps the typed name and description.
		if( source == classButton )
			setClasses();
		else if( source == userFieldButton )
			setUserField();
		else
		if( source == cancelButton ) 
        	closeWindow();
		else if( source == resetButton )
			setState( this.lastAlarmFilter );
		else if( source == okButton ) {
			AlarmFilter af = getState();
			// invalid input was already reported by getState
			if ( af == null ) return;

			// An empty name after trimming shows an error and keeps the dialog open.
			String alarmFilterName = parseText(fNameEdit.getText() ) ;
			
			af.description = parseText(fDescEdit.getText() );
			if (alarmFilterName.length() == 0) { 
			 	ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", "MSG_ENTERFILTERNAME",
		 							allRh.getResourceString("OK"), true);
				return; 
			}
			// In action mode 1 the name must not match an existing filter name, ignoring case, and
			// after saving it is appended to the list dialog; other modes skip both steps.
			if (actionMode == 1 ) {
    			String[] s = cfg.getFilterParser().getAlarmFilterName();
				for (int i=0; i<s.length; i++) {
					if (s[i].equalsIgnoreCase(alarmFilterName)) {
			 			ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", "MSG_FILTERNAMEEXIST",
						 							allRh.getResourceString("OK"), true);
						return;
					}
				}
			}

			af.name = alarmFilterName;
			// The filter is stored at the index given at construction.
			cfg.setDefAlarmFilter(af,index);
			
			if (actionMode == 1 )
				afDlg.addNameToList(alarmFilterName);
				
			closeWindow();

    	}
    }

	void setClasses() {
		if( activeDialog ) return;
		// The child dialog receives cfg; getState takes the class mask from cfg._classMask, not
		// from a field of this dialog.
		UserClassDialog ucd = new UserClassDialog(parent, cfg, false);
		ucd.addWindowListener(new ModalWindowAdapter(this));
		ucd.setVisible(true);		
	}

	void setUserField() {
		if( activeDialog ) return;
		// The child dialog receives the current list and this dialog; changeUserFields replaces
		// the list that getState later uses.
		UserFieldDialog ufd = new UserFieldDialog(parent,userFieldList,this,cfg);
		ufd.addWindowListener(new ModalWindowAdapter(this));
		ufd.setVisible(true);
	}

	public void setActiveDialog( boolean activeD ){

		activeDialog = activeD;
	}

	/** for debugging */
    public static void main(String[] args) { 
		// show blocks on this modal dialog until it is hidden, after which the program exits.
		new AlarmFilterControlDialog(new Frame()).show();
		System.exit(0);
    }
	
}
