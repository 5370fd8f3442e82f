/*
 * Shows a modal AWT dialog for editing the filter used to read the alarm history, and hands the
 * result back to the annunciator configuration. The constructor builds the time-range panels, the
 * optional severity, zone, family and user-field editors, the path field and the buttons, then
 * fills them through setState. setState first tries the per-configuration cookie through
 * readHistoryFilterParams and otherwise uses the configuration and the given filter. On OK,
 * getState validates every editor into a new AlarmHisFilter, writes the times and modes back to
 * the configuration and saves the cookie; the dialog then registers the filter, closes and asks
 * the configuration to read the history. The class button opens a UserClassDialog, guarded by the
 * activeDialog flag.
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
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import mivinix.datatypes.AlarmHisFilter;
import mivinix.ui.DateTimePanel;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.MivinixDialog;
import mivinix.ui.ZBorderPanel;
import mivinix.ui.ZFormattedTextField;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * Alarm Report Control Dialog
 * <br>Edits the filter used to read the alarm history.
 */
public class AlarmReportControlDialog extends MivinixDialog
	implements ActionListener, ModalDialogCreator
{

	
	/**
	 * Owner of the warning popups and of the class-selection dialog.
	 */
	protected Frame parent;
	/**
	 * Both the source of the initial time modes and values and the place getState writes the
	 * edited ones back to; it also holds the history class mask and gives access to the cookie
	 * store.
	 */
	protected AnnunciatorCfg cfg;
	/**
	 * Filter passed at construction; the Reset button reloads the editors from it through
	 * setState, which still tries the cookie first.
	 */
	private AlarmHisFilter hisFilter;
	/**
	 * Labels for the five user-field rows, read only when filter changes are allowed; indexes 0 to
	 * 4 are used, so the configuration must supply at least five names.
	 */
	private String[] alarmUserFieldsName;
	private ResourceHandler annRh,allRh;

	// Filter editors
	private Button okButton, cancelButton,resetButton,classButton;
	/**
	 * The severity, zone and family editors are placed on screen only when filter changes are
	 * allowed, but the cookie code still reads and writes their text in every case.
	 */
	private ZFormattedTextField
		minFamilyEdit = new ZFormattedTextField(),
		maxFamilyEdit = new ZFormattedTextField(),
		minZEdit = new ZFormattedTextField(),
		maxZEdit = new ZFormattedTextField(),
		minSEdit = new ZFormattedTextField(),
		maxSEdit = new ZFormattedTextField(),
		pathEdit = new ZFormattedTextField()
		;
	/**
	 * Entry i of each array holds one from/to pair; the cookie stores all five From values before
	 * all five To values.
	 */
	private ZFormattedTextField[] 
		userFieldEditFrom = new ZFormattedTextField[5],
		userFieldEditTo = new ZFormattedTextField[5];

	// Time ranges for filter
	private DateTimePanel 
		startFromPanel,startToPanel,
		ackFromPanel,ackToPanel,
		endFromPanel,endToPanel;
	
	private Label lbStatus;
	private Checkbox cbxStatus0 = new Checkbox(),cbxStatus1 = new Checkbox();
	private String[] statusNames;
	
	/**
	 * readHistoryFilterParams and saveHistoryFilterParams both replace it with the name plus the
	 * configuration file name before reading or writing.
	 */
	private String cookieName = "HistoryFilterParams";
	/**
	 * Set through setActiveDialog while a class-selection dialog is open; while it is true the
	 * class button does nothing.
	 */
	private boolean activeDialog = false;
	
	
	/**
	* Constructor.
	* @param parent The parent frame to modal against
	* @param cfg Annunciator configuration
	* @param hisFilter The history filter to edit
	* @param statusNames Names of the two user statuses
	*/
	public AlarmReportControlDialog(
		Frame parent, AnnunciatorCfg cfg, AlarmHisFilter hisFilter,String[] statusNames)
	{
		// The second argument makes the dialog modal against parent.
		super(parent, true);
		this.parent = parent;
		this.cfg = cfg;
		this.hisFilter = hisFilter;
		this.statusNames = statusNames;
		annRh = cfg.getPrivateRh();
		allRh = cfg.getAllRh();
		setTitle(annRh.getResourceString("ALARM_REPORT"));
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setLayout(new GridBagLayout());
		
		// One constraints object is reused for every add, so a value set for one component, such
		// as gridwidth or insets, carries over to the next add until it is changed.
		GridBagConstraints c = new GridBagConstraints();

		// time range editors: start, ack and end (from, to)
		startFromPanel = new DateTimePanel(
			cfg.getServerTimeZone(), cfg.getTimeDifferences(),
			cfg.startFromMode, cfg.startTimeFrom);
		startToPanel = new DateTimePanel(
			cfg.getServerTimeZone(), cfg.getTimeDifferences(),
			cfg.startToMode, cfg.startTimeTo);
		ackFromPanel = new DateTimePanel(
			cfg.getServerTimeZone(), cfg.getTimeDifferences(),
			cfg.ackFromMode, cfg.ackTimeFrom);
		ackToPanel = new DateTimePanel(
			cfg.getServerTimeZone(), cfg.getTimeDifferences(),
			cfg.ackToMode, cfg.ackTimeTo);
		endFromPanel = new DateTimePanel(
			cfg.getServerTimeZone(), cfg.getTimeDifferences(),
			cfg.endFromMode, cfg.endTimeFrom);
		endToPanel = new DateTimePanel(
			cfg.getServerTimeZone(), cfg.getTimeDifferences(),
			cfg.endToMode, cfg.endTimeTo);

		// Rows 0 to 2 hold the start, acknowledge and end time labels in column 0, with the From
		// panel in column 1 and the To panel in column 2.
		c.gridx = 0; c.gridy = 0;
		c.weightx = 1.0; c.weighty = 1.0;
		c.gridwidth = 1; c.gridheight = 1;
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.insets = new Insets(0,0,0,0);

		new Label(annRh.getResourceString("START_TIME"));
						
		add(new Label(annRh.getResourceString("START_TIME")), c);
		c.gridx = 0; c.gridy = 1;
		add(new Label(annRh.getResourceString("ACK_TIME")), c);
		c.gridx = 0; c.gridy = 2;
		add(new Label(annRh.getResourceString("END_TIME")), c);
		c.insets = new Insets(0,0,0,0);
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 1; c.gridy = 0;
		add(startFromPanel, c);
		c.gridx = 2; c.gridy = 0;
		add(startToPanel, c);
		c.gridx = 1; c.gridy = 1;
		add(ackFromPanel, c);
		c.gridx = 2; c.gridy = 1;
		add(ackToPanel, c);
		c.gridx = 1; c.gridy = 2;
		add(endFromPanel, c);
		c.gridx = 2; c.gridy = 2;
		add(endToPanel, c);
		
		//-----------------------------------------------
		// Fixed filter values editors (Severity,Zone...)
		//-----------------------------------------------

		for (int i = 0;i < 5 ; i++)
		{
			userFieldEditFrom[i] = new ZFormattedTextField();
			userFieldEditFrom[i].setMaxLength(32, 15);
			userFieldEditFrom[i].setType(7);
		}
		for (int i = 0;i < 5 ; i++)
		{
			userFieldEditTo[i] = new ZFormattedTextField();
			userFieldEditTo[i].setMaxLength(32, 15);
			userFieldEditTo[i].setType(7);
		}
		pathEdit.setType(0);
		pathEdit.setMaxLength(277, 30);
		pathEdit.setType(0);

		// Two layouts: with filter changes allowed, rows 3 to 6 hold the severity, zone and family
		// rows and the class and user-field panel; otherwise row 3 holds only the status label and
		// its two checkboxes.
		if (cfg.isFilterChangeAllowed())
		{
			minSEdit.setMaxLength(16, 10);
			minSEdit.setType(3);
			maxSEdit.setMaxLength(16, 10);
			maxSEdit.setType(3);
			minZEdit.setMaxLength(16, 10);
			minZEdit.setType(3);
			maxZEdit.setMaxLength(16, 10);
			maxZEdit.setType(3);
			minFamilyEdit.setMaxLength(16, 10);
			minFamilyEdit.setType(7);
			maxFamilyEdit.setMaxLength(16, 10);
			maxFamilyEdit.setType(7);

			lbStatus = new Label(annRh.getResourceString("USER_STATUS"));
			// statusNames must hold at least two entries, one per status checkbox.
			cbxStatus0.setLabel(statusNames[0]);
			cbxStatus1.setLabel(statusNames[1]);

			Container statusFilterPan = new Panel();
			statusFilterPan.setLayout(new GridLayout(1, 6, 20, 5));
			statusFilterPan.add(new Label(annRh.getResourceString("SEVERITY_RANGE")));
			statusFilterPan.add(minSEdit);
			statusFilterPan.add(maxSEdit);
			statusFilterPan.add(lbStatus);

			Container zoneFilterPan = new Panel();
			zoneFilterPan.setLayout(new GridLayout(1, 6, 20, 5));
			classButton = new Button(annRh.getResourceString("SELECT_CLASS"));
			zoneFilterPan.add(new Label(annRh.getResourceString("ZONE_RANGE")));
			zoneFilterPan.add(minZEdit);
			zoneFilterPan.add(maxZEdit);
			zoneFilterPan.add(cbxStatus0);

			Container familyFilterPan = new Panel();
			familyFilterPan.setLayout(new GridLayout(1, 6, 20, 5));
			familyFilterPan.add(new Label(annRh.getResourceString("FAMILY_RANGE")));
			familyFilterPan.add(minFamilyEdit);
			familyFilterPan.add(maxFamilyEdit);
			familyFilterPan.add(cbxStatus1);

			alarmUserFieldsName = cfg.getAlarmUserFieldNames();
			Container zoneAndClass = new ZBorderPanel();
			// Six rows of three cells: a header row, then one row per user field with its name,
			// From editor and To editor.
			zoneAndClass.setLayout(new GridLayout(6, 3, 20, 5));
			zoneAndClass.add(new Label(annRh.getResourceString("USER_FIELDS_RANGE")+":"));
			zoneAndClass.add(new Label(""));
			zoneAndClass.add(new Label(""));
			for (int i = 0; i < 5; i++) {
				zoneAndClass.add(new Label(alarmUserFieldsName[i]));
				zoneAndClass.add(userFieldEditFrom[i]);
				zoneAndClass.add(userFieldEditTo[i]);
			}
			
			
			// class label, class button and user field ranges
			Container classSelectionPan = new Panel();
			classSelectionPan.setLayout(new GridBagLayout());
			GridBagConstraints c2 = new GridBagConstraints();
			c2.insets      = new Insets(0, 15, 0, 0);
			c2.gridx = 0; c2.gridy = 0;
			classSelectionPan.add(new Label(annRh.getResourceString("CLASS")),c2);
			c2.gridx = 1;
			classSelectionPan.add(classButton,c2);
			c2.gridx = 2;
			// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the user-field panel ends
			// this row.
			c2.gridwidth = 0;
			classSelectionPan.add(zoneAndClass, c2);

			c.insets      = new Insets(5, 0, 0, 0);
			c.gridx = 0; c.gridy = 3;
			c.gridwidth = 0;
			add(statusFilterPan, c);
			c.insets = new Insets(0,0,0,0);
			c.gridy = 4;
			add(zoneFilterPan, c);
			c.gridy = 5;
			add(familyFilterPan, c);

			c.gridy = 6; c.gridx = 0; c.weighty = 6.0;
			add(classSelectionPan, c);
			
			classButton.addActionListener(this);
		}
		else
		{
			lbStatus = new Label(annRh.getResourceString("USER_STATUS"));
			cbxStatus0.setLabel(statusNames[0]);
			cbxStatus1.setLabel(statusNames[1]);
			Container statusFilterPan = new Panel();
			statusFilterPan.setLayout(new GridLayout(1, 3, 5, 5));
			statusFilterPan.add(lbStatus);
			statusFilterPan.add(cbxStatus0);
			statusFilterPan.add(cbxStatus1);
			c.insets      = new Insets(5, 0, 0, 0);
			c.gridx = 0; c.gridy = 3;
			c.gridwidth = 0;
			add(statusFilterPan, c);
		}
		   
		Container bottomPanel = new Panel();
		bottomPanel.setLayout(new GridBagLayout());

		GridBagConstraints c3 = new GridBagConstraints();
		c3.gridx = 0; c3.gridy = 0;
		bottomPanel.add(new Label(annRh.getResourceString("ALARM_PATH")), c3);
		c3.gridx = 1;
		c3.gridwidth = 0;
		bottomPanel.add(pathEdit, c3);
		// GridBagLayout gives empty rows no height, so row 12 places the path panel directly below
		// whichever filter rows were added.
		c.gridy = 12;
		c.gridx = 0;
		c.gridwidth = 0;
		add(bottomPanel, c);

		// OK, Cancel, and Reset buttons
		c.insets      = new Insets(5, 0, 0, 0);
		Container buttonPanel = new Panel();
		buttonPanel.setLayout(new GridLayout(1, 3));
		okButton = new Button(allRh.getResourceString("OK"));
		cancelButton = new Button(allRh.getResourceString("CANCEL"));
		resetButton = new Button(allRh.getResourceString("RESET")) ;
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(resetButton);
		c.fill = GridBagConstraints.HORIZONTAL;
		// The button row sits in column 2 of row 13 and fills horizontally across the remaining
		// columns.
		c.gridx = 2; c.gridy = 13;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.gridheight = 1;
		add(buttonPanel, c);
		setLocation(50, 50);
		setResizable(true);
		pack();
		// Runs after every editor exists, because it writes into all of them, including the ones
		// not placed on screen.
		setState(hisFilter);

		// Closing the window disposes the dialog like Cancel: nothing is validated, saved or
		// applied.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				if (e.getSource() == AlarmReportControlDialog.this)
					closeWindow();
			}
		});
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);	
		resetButton.addActionListener(this);
	}

 
	/**
	 * Makes the inset adjustment in addNotify run only once, even if addNotify is called again.
	 */
	boolean fComponentsAdjusted = false;
	public void addNotify() 
	{
		// The size is read before super.addNotify; the dialog is then grown by its insets and
		// every child is shifted by the left and top insets. For example, 400x300 with insets of
		// left 4, right 4, top 24 and bottom 4 becomes 408x328, and a child at (0,0) moves to
		// (4,24).
		Dimension d = getSize();
		super.addNotify();
		if (fComponentsAdjusted)
			return;
		// Adjust components according to insets
		setSize(getInsets().left + getInsets().right + d.width,
			getInsets().top + getInsets().bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)	{
			Point p = components[i].getLocation(); 
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Strips trailing blanks and everything from the first '.' on
	String parseText(String field)
	{
		// Null gives an empty string. For example, "12.5  " first becomes "12.5" and then "12", so
		// decimal input is cut off rather than rejected.
		if (field == null)
			return "";
		while (field.endsWith(" "))
			field = field.substring(0, field.length() - 1);
		int i = field.indexOf(".");
		if (i != -1)
			field = field.substring(0, i);
		return field;
	}


	/**
	 * Both bounds are inclusive; for example, 60000 against 0..50000 shows the out-of-range
	 * warning and returns false, while 50000 passes.
	 */
	boolean validEntry(long value, int min, int max)
	{
		boolean fRes = value >= min && value <= max;
		if (!fRes)
			ZMessage.popup(
				parent, allRh, "TYPE_WARNING",
				"MSG_OUTOFRANGE",
				String.valueOf(value),
				min,
				max);
		return fRes;
	}


	/*
	 *  Initialize this filter's params from cookie. If non-empty cookie
	 *  was read successfully, returns true.
	 */
	protected boolean readHistoryFilterParams(AlarmHisFilter hf)
	{
		boolean fRes = false;
		// Tokenize comma separated parameters
		cookieName = "HistoryFilterParams" + cfg.ann.getCfgFileName();
		// The cookie key ends with the configuration file name, so each configuration keeps its
		// own saved filter.
		String res = cfg.ann.getCookie(cookieName);
		if (!"".equals(res)) 
		{
			try 
			{
				// Tokens must come in exactly the order saveHistoryFilterParams writes them;
				// nextToken trims each one, which absorbs the blank written before every comma.
				StringTokenizer st = new StringTokenizer(res, ",");
				// Each time panel takes its relative time as a long, then its mode as an int,
				// matching the relTime and datetimeMode pairs saved in the cookie.
				startFromPanel.set(
					Long.valueOf(nextToken(st)),
					Integer.valueOf(nextToken(st)));
				startToPanel.set(
					Long.valueOf(nextToken(st)), 
					Integer.valueOf(nextToken(st)));
				ackFromPanel.set(
					Long.valueOf(nextToken(st)), 
					Integer.valueOf(nextToken(st)));
				ackToPanel.set(
					Long.valueOf(nextToken(st)), 
					Integer.valueOf(nextToken(st)));
				endFromPanel.set(
					Long.valueOf(nextToken(st)), 
					Integer.valueOf(nextToken(st)));
				endToPanel.set(
					Long.valueOf(nextToken(st)), 
					Integer.valueOf(nextToken(st)));
				minSEdit.setText(nextToken(st));
				maxSEdit.setText(nextToken(st));
				minFamilyEdit.setText(nextToken(st));
				maxFamilyEdit.setText(nextToken(st));
				minZEdit.setText(nextToken(st));
				maxZEdit.setText(nextToken(st));
				pathEdit.setText(nextToken(st));
				// Only the exact token "1" checks a box; any other value clears it.
				cbxStatus0.setState(nextToken(st).equals("1"));
				cbxStatus1.setState(nextToken(st).equals("1"));
				for (int i = 0; i < 5; i++) { 
					userFieldEditFrom[i].setText(nextToken(st));
				}
				// there should be equal number of from & to
				for (int i = 0; i < 5; i++) { 
					userFieldEditTo[i].setText(nextToken(st));
				}
				// The class mask goes into the filter passed in, not into cfg._classMaskHis.
				hf.classMask = Integer.valueOf(nextToken(st));
				
				fRes = true;
			}
			catch (Exception e) 
			{ // if something choked, will get defaults. Don't warn user
				e.printStackTrace();
			}
		}
		// set to defaults if no values
		if ("".equals(minZEdit.getText()))
		{
			minSEdit.setText("0");
			maxSEdit.setText("50000");
			minFamilyEdit.setText("");
			maxFamilyEdit.setText("");
			minZEdit.setText("0");
			maxZEdit.setText("50000");
			cfg._classMaskHis = -1;
			for (int i = 0;i < 5;i++) {
				userFieldEditFrom[i].setText("");
			}
			for (int i = 0;i < 5;i++) {
				userFieldEditTo[i].setText("");
			}
		}
		return fRes;
	}

	/**
	 * A missing token returns "" instead of throwing, so a cookie with too few tokens fails only
	 * when Long.valueOf or Integer.valueOf rejects the empty string.
	 */
	protected String nextToken(StringTokenizer st)
	{
		String res = "";
		try { res = st.nextToken(); } catch (NoSuchElementException e) {}
		return res.trim();
	}


	protected void saveHistoryFilterParams(AlarmHisFilter hf)
	{
		// The result is one comma-separated line, for example "3600000 ,1 ,0 ,1 ,…" for the start
		// From and To panels, ending with the class mask.
		StringBuffer sb = new StringBuffer();
		sb.append("" + startFromPanel.relTime);
		sb.append(" ," + startFromPanel.datetimeMode);
		sb.append(" ," + startToPanel.relTime);
		sb.append(" ," + startToPanel.datetimeMode);
		sb.append(" ," + ackFromPanel.relTime);
		sb.append(" ," + ackFromPanel.datetimeMode);
		sb.append(" ," + ackToPanel.relTime);
		sb.append(" ," + ackToPanel.datetimeMode);
		sb.append(" ," + endFromPanel.relTime);
		sb.append(" ," + endFromPanel.datetimeMode);
		sb.append(" ," + endToPanel.relTime);
		sb.append(" ," + endToPanel.datetimeMode);
		sb.append(" ," + minSEdit.getText());
		sb.append(" ," + maxSEdit.getText());
		sb.append(" ," + minFamilyEdit.getText());
		sb.append(" ," + maxFamilyEdit.getText());
		sb.append(" ," + minZEdit.getText());
		sb.append(" ," + maxZEdit.getText());
		sb.append(" ," + pathEdit.getText());
		if (cbxStatus0.getState())
			sb.append(" ," + "1");
		else
			sb.append(" ," +  "0");
		if (cbxStatus1.getState())
			sb.append(" ," + "1");
		else
			sb.append(" ," +  "0");
		for (int i = 0; i < 5; i++) {
			sb.append(" ," + userFieldEditFrom[i].getText());
		}		
		for (int i = 0; i < 5; i++) {
			sb.append(" ," + userFieldEditTo[i].getText());
		}		
		// The mask comes from the filter being saved; getState copies it there from
		// cfg._classMaskHis.
		sb.append(" ," + hf.classMask);	
		
		// a separate cookie for each configuration file
		cookieName="HistoryFilterParams" + cfg.ann.getCfgFileName();
		cfg.ann.setCookie(cookieName, sb.toString());
	}


	
	/**
	 * A valid cookie wins and hfilter is then ignored; otherwise the time panels come from cfg,
	 * and the other editors come from hfilter when filter changes are allowed.
	 */
	void setState(AlarmHisFilter hfilter)
	{
		// Try loading params from cookie first
		if (readHistoryFilterParams(hfilter))
			return;

		startFromPanel.set(cfg.startTimeFrom, cfg.startFromMode);
		startToPanel.set(cfg.startTimeTo, cfg.startToMode);
		ackFromPanel.set(cfg.ackTimeFrom, cfg.ackFromMode);
		ackToPanel.set(cfg.ackTimeTo, cfg.ackToMode);
		endFromPanel.set(cfg.endTimeFrom, cfg.endFromMode);
		endToPanel.set(cfg.endTimeTo, cfg.endToMode);

		pathEdit.setText(hfilter.path);
		// Registers the passed filter with the configuration before its values are copied into the
		// editors.
		cfg.setAlarmHisFilter(hfilter);
		if (cfg.isFilterChangeAllowed())
		{
			minSEdit.setText(String.valueOf(hfilter.minSeverity));
			maxSEdit.setText(String.valueOf(hfilter.maxSeverity));
			minFamilyEdit.setText(hfilter.familyPrefixFrom);
			maxFamilyEdit.setText(hfilter.familyPrefixTo);
			minZEdit.setText(String.valueOf(hfilter.minZone));
			maxZEdit.setText(String.valueOf(hfilter.maxZone));
			cfg._classMaskHis = hfilter.classMask;
			// A filter without user-field arrays shows all five From or To editors blank; a
			// non-null array must have at least five entries.
			if (hfilter.userFieldFrom == null) {
				for (int i = 0; i < 5; i++) { 
					userFieldEditFrom[i].setText("");
				}
			}
			else {
				for (int i = 0; i < 5; i++) { 
					userFieldEditFrom[i].setText(hfilter.userFieldFrom[i]);
				}
			}
			if (hfilter.userFieldTo == null) {
				for (int i = 0; i < 5; i++) { 
					userFieldEditTo[i].setText("");
				}
			}
			else {
				for (int i = 0; i < 5; i++) { 
					userFieldEditTo[i].setText(hfilter.userFieldTo[i]);
				}
			}
			
		}
		else  // Filtering off
		{
			// set to defaults if no values
			if ("".equals(minZEdit.getText()))
			{
				minSEdit.setText("0");
				maxSEdit.setText("50000");
				minFamilyEdit.setText("");
				maxFamilyEdit.setText("");
				minZEdit.setText("0");
				maxZEdit.setText("50000");
				cfg._classMaskHis = -1;
				for (int i = 0;i < 5;i++) {
					userFieldEditFrom[i].setText("");
				}
				for (int i = 0;i < 5;i++) {
					userFieldEditTo[i].setText("");
				}
			}
		}
	}


	/* Grab the state of this dialog and return an AlarmHisFilter
	 * representing that. Null if any error
	 */
	AlarmHisFilter getState()
	{
		// Returns null after a failed panel validation, which only moves focus to that panel, or
		// after a range or number error, which shows a warning popup.
		int iTemp = 0;
		AlarmHisFilter hfilter = new AlarmHisFilter();
		// Holds now minus the configured time difference. getTime().getTime() yields epoch
		// milliseconds, so the server time zone does not change the number used below.
		Calendar cal = Calendar.getInstance(cfg.getServerTimeZone());
		cal.setTime(new Date(System.currentTimeMillis()-cfg.getTimeDifferences()));
		hfilter.classMask = cfg._classMaskHis;

		try
		{
			/*
			 *  Times (mode 1: relative to now)
			 */
			if (startFromPanel.validateAll())
			{
				// The panel values are written into cfg as soon as they are validated, so they
				// stay there even if a later check makes getState return null.
				cfg.startTimeFrom = startFromPanel.relTime;
				cfg.startFromMode = startFromPanel.datetimeMode;
				// In mode 1 the panel value is an age: with now at 10,000,000 and relTime
				// 3,600,000 the bound becomes 6,400,000. Any other mode uses the value as given.
				if (cfg.startFromMode == 1)
					hfilter.startTimeFrom = cal.getTime().getTime() - cfg.startTimeFrom;
				else
					hfilter.startTimeFrom = cfg.startTimeFrom;
			}
			else
			{
				startFromPanel.requestFocus();
				return null;
			}
			if (startToPanel.validateAll())
			{
				cfg.startTimeTo = startToPanel.relTime;
				cfg.startToMode = startToPanel.datetimeMode;
				if (cfg.startToMode == 1)
					hfilter.startTimeTo = cal.getTime().getTime() - cfg.startTimeTo;
				else
					hfilter.startTimeTo = cfg.startTimeTo;
			}
			else
			{
				startToPanel.requestFocus();
				return null;
			}
			// For example, relative From 3,600,000 and relative To 7,200,000 put To an hour before
			// From, so this throws and the catch below shows the warning.
			if (hfilter.startTimeTo < hfilter.startTimeFrom)
			{
				throw new NumberFormatException(
				annRh.getResourceString("BAD_ALARM")
				+ " "
				+ annRh.getResourceString("START_TIME")
				+ " "
				+ annRh.getResourceString("RANGE"));
			}

			if (ackFromPanel.validateAll())
			{
				cfg.ackTimeFrom = ackFromPanel.relTime;
				cfg.ackFromMode = ackFromPanel.datetimeMode;
				if (cfg.ackFromMode == 1)
					hfilter.ackTimeFrom = cal.getTime().getTime() - cfg.ackTimeFrom;
				else
					hfilter.ackTimeFrom = cfg.ackTimeFrom;
			}
			else
			{
				ackFromPanel.requestFocus();
				return null;
			}
			if (ackToPanel.validateAll())
			{
				cfg.ackTimeTo = ackToPanel.relTime;
				cfg.ackToMode = ackToPanel.datetimeMode;
				if (cfg.ackToMode == 1)
					hfilter.ackTimeTo = cal.getTime().getTime() - cfg.ackTimeTo;
				else
					hfilter.ackTimeTo = cfg.ackTimeTo;
			}
			else
			{
				ackToPanel.requestFocus();
				return null;
			}
			if (hfilter.ackTimeTo < hfilter.ackTimeFrom)
			{
				throw new NumberFormatException(
				annRh.getResourceString("BAD_ALARM")
				+ " "
				+ annRh.getResourceString("ACK_TIME")
				+ " "
				+ annRh.getResourceString("RANGE"));
			}

			if (endFromPanel.validateAll())
			{
				cfg.endTimeFrom = endFromPanel.relTime;
				cfg.endFromMode = endFromPanel.datetimeMode;
				if (cfg.endFromMode == 1)
					hfilter.endTimeFrom = cal.getTime().getTime() - cfg.endTimeFrom;
				else
					hfilter.endTimeFrom = cfg.endTimeFrom;
			}
			else
			{
				endFromPanel.requestFocus();
				return null;
			}
			if (endToPanel.validateAll())
			{
				cfg.endTimeTo = endToPanel.relTime;
				cfg.endToMode = endToPanel.datetimeMode;
				if (cfg.endToMode == 1)
					hfilter.endTimeTo = cal.getTime().getTime() - cfg.endTimeTo;
				else
					hfilter.endTimeTo = cfg.endTimeTo;
			}
			else
			{
				endToPanel.requestFocus();
				return null;
			}
			if (hfilter.endTimeTo < hfilter.endTimeFrom)
			{
				throw new NumberFormatException(
				annRh.getResourceString("BAD_ALARM")
				+ " "
				+ annRh.getResourceString("END_TIME")
				+ " "
				+ annRh.getResourceString("RANGE"));
			}

			/*
			 *  Severity, zone, family and user field ranges
			 */
			if (cfg.isFilterChangeAllowed()) 
			{
				// parseInt throws NumberFormatException for empty or non-numeric text, which the
				// catch below reports; values outside 0..50000 are refused by validEntry.
				iTemp = Integer.parseInt(parseText(minSEdit.getText()));
				if (!validEntry(iTemp, 0, 50000))
				{
					minSEdit.requestFocus();
					return null;
				}
				hfilter.minSeverity = (int) iTemp;

				iTemp = Integer.parseInt(parseText(maxSEdit.getText()));
				if (!validEntry(iTemp, 0, 50000))
				{
					maxSEdit.requestFocus();
					return null;
				}
				hfilter.maxSeverity = (int) iTemp;
				if (hfilter.maxSeverity < hfilter.minSeverity)
				{
					throw new NumberFormatException(
					annRh.getResourceString("BAD")
					+ " "
					+ annRh.getResourceString("SEVERITY_RANGE"));
				}

				iTemp = Integer.parseInt(parseText(minZEdit.getText()));
				if (!validEntry(iTemp, 0, 50000))
				{
					minZEdit.requestFocus();
					return null;
				}
				hfilter.minZone = (int) iTemp;

				iTemp = Integer.parseInt(parseText(maxZEdit.getText()));
				if (!validEntry(iTemp, 0, 50000))
				{
					maxZEdit.requestFocus();
					return null;
				}
				hfilter.maxZone = (int) iTemp;
				if (hfilter.maxZone < hfilter.minZone)
				{
					throw new NumberFormatException(
					annRh.getResourceString("BAD")
					+ " "
					+ annRh.getResourceString("ZONE_RANGE"));
				}

				// Family bounds compare as strings: From "AB" with To "A" fails because "A" sorts
				// before "AB"; two empty bounds pass.
				hfilter.familyPrefixFrom = parseText(minFamilyEdit.getText());
				hfilter.familyPrefixTo = parseText(maxFamilyEdit.getText());
				// make sure the from and to are in the correct order.
				if (hfilter.familyPrefixTo.compareTo(hfilter.familyPrefixFrom) < 0) {
					throw new NumberFormatException(
					annRh.getResourceString("BAD")
					+ " "
					+ annRh.getResourceString("FAMILY_RANGE"));
				}
				// Allocated when absent so that all five user-field pairs can be stored.
				if (hfilter.userFieldFrom == null) {
					hfilter.userFieldFrom = new String[5];
				}
				if (hfilter.userFieldTo == null) {
					hfilter.userFieldTo = new String[5];
				}
					
				for (int i = 0; i < 5; i++) {
					hfilter.userFieldFrom[i] = parseText(userFieldEditFrom[i].getText());
					hfilter.userFieldTo[i] = parseText(userFieldEditTo[i].getText());
					// make sure the from and to are in the correct order.
				        if (hfilter.userFieldTo[i].compareTo(hfilter.userFieldFrom[i]) < 0) {
						throw new NumberFormatException(
								annRh.getResourceString("BAD")
								+ " "
								+ annRh.getResourceString("USER_FIELDS_RANGE"));
                  			}
				}
			}
			// The path is taken as typed, without the trimming that parseText applies to the other
			// fields; each status becomes 1 when checked and 0 otherwise.
			hfilter.path = pathEdit.getText();
			if (cbxStatus0.getState())	
				hfilter.iStatus0 = 1;
			else
				hfilter.iStatus0 = 0;
			if (cbxStatus1.getState())	
				hfilter.iStatus1 = 1;
			else
				hfilter.iStatus1 = 0;
			
			// The cookie is written only after every check has passed, so it always holds the last
			// accepted filter.
			saveHistoryFilterParams(hfilter);
			return hfilter;
		}
		catch (NumberFormatException e)
		{
			// Shows the exception message, either a built range message or the parser's own text,
			// and returns null so OK leaves the dialog open.
			ZMessage.popup(
				parent,
				allRh,
				"TYPE_WARNING",
				"MSG_ILLEGALNUMBER",
				": " + e.getMessage());
			return null;
		}

	}


	/**
	 * Disposes the dialog without applying anything; used by Cancel, by the window close handler
	 * and after a successful OK.
	 */
	void closeWindow()
	{
		super.dispose();
	}

	public void actionPerformed(ActionEvent e)
	{
		// Buttons are told apart by identity; classButton exists only when filter changes are
		// allowed.
		Object source = e.getSource();
		if (source == classButton){
			// display userClass dialog for users to select
			setClasses();
			return;
		}
		if (source == cancelButton)
		{
			closeWindow();
			return;
		}
		if (source == resetButton)
		{
			// Because setState reads the cookie first, Reset restores the last saved filter when
			// one exists, and the constructor's filter only when it does not.
			setState(hisFilter);
			return;
		}
		if (source == okButton)
		{
			// A null result means validation failed and the user was already told or refocused, so
			// the dialog stays open.
			AlarmHisFilter hfilter = getState();
			if (hfilter == null)
				return;
			cfg.setAlarmHisFilter(hfilter);
			// The dialog is disposed before the history is read again with the new filter.
			closeWindow();
			cfg.readHistory();
			return;
		}	
	}

	void setClasses()
	{
		if (activeDialog)
			return;
		// This dialog is passed to the ModalWindowAdapter, and setActiveDialog sets the flag
		// checked above, so only one class dialog can be open at a time.
		UserClassDialog ucd = new UserClassDialog(this.parent, cfg, true);
		ucd.addWindowListener(new ModalWindowAdapter(this));
		ucd.setVisible(true);
		
	}

	/* 
	 *  ModalDialogCreator interface
	 */
	public void setActiveDialog(boolean state)
	{
		// Called through the ModalDialogCreator interface to set or clear the flag that setClasses
		// checks.
		activeDialog = state;
	}


	/* Centers the dialog on the screen when it is shown
	 */
	public void setVisible(boolean b)
	{
		if(b)
		setLocation(ZToolkit.getScreenMiddle(getSize().width/2,getSize().height/2));  
		super.setVisible(b);
	}
		
}
