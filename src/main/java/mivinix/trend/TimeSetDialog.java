/*
 * Builds an AWT dialog that edits a trend's time settings: a start date and a start time, each
 * relative or absolute, an optional history period, and the visible window period. The main
 * constructor builds the widgets in initComponents and then loads the stored settings from
 * TrendCfg in init, splitting millisecond periods into day, hour, minute and second fields.
 * itemStateChanged keeps the enabled fields in step with the radio buttons, and that enabled state
 * is what setNewValues later reads to decide each mode. On OK the fields are validated and
 * combined back into milliseconds in timeProperties, which is handed to TrendCfg before listeners
 * are notified and the dialog is disposed; Cancel only notifies and disposes.
 */
package mivinix.trend;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.Cursor;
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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import mivinix.ui.DialogEvent;
import mivinix.ui.FormattedDateTimeField;
import mivinix.ui.FormattedNumberField;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.MivinixDialog;
import mivinix.ui.ZBorderPanel;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class TimeSetDialog extends InteractiveDialog
    implements ActionListener, ItemListener
{
    /**
     * Shared strings such as button captions and the warning type come from allRh; labels and
     * validation messages specific to trends come from trendRh.
     */
    private ResourceHandler allRh;
    private ResourceHandler trendRh;
    private Frame parentFrame;
    private TrendCfg trendCfg;
    private TrendManager trendManager;
    private String title;

    private boolean _waitCursorIsOn = false;
    private Cursor defaultCursor;
    private Cursor waitCursor;

    private int[] dialogLocation;

    /** The new properties of the Trend Time. */
    public TimeProperties timeProperties = new TimeProperties();

    /**
     * Server time zone read from trendCfg, set only by init; calcCalendarMiliseconds builds its
     * epoch calendar in this zone.
     */
    private TimeZone tz;
    /**
     * Millisecond size of each unit; init divides periods by them and setNewValues multiplies
     * field values back, so both directions use the same constants.
     */
    public long MILISEC_PER_DAY     = 24 * 3600 * 1000L;
    public long MILISEC_PER_HOUR    = 3600 * 1000L;
    public long MILISEC_PER_MINUTE  = 60 * 1000;
    public long MILISEC_PER_SECOND  = 1000;

    private Checkbox hourRelRbt;
    private Checkbox hourAbsRbt;
    private Label hourLbl;
    private Label hourBkLbl;
    private Checkbox dayRelRbt;
    private Checkbox dayAbsRbt;
    private Label daysLbl;
    private Label dayBkLbl;
    /**
     * Integer formats with no fraction digits, used by the three-digit day fields and the
     * two-digit hour, minute and second fields.
     */
    private NumberFormat nf3D = new DecimalFormat("###");
    private NumberFormat nf2D = new DecimalFormat("##");

    private Checkbox historyCbx;
    /**
     * History period inputs; each field is given its format plus lower and upper bounds (days 0 to
     * 364, hours 0 to 23, minutes 0 to 59). No seconds field is offered, so the history period has
     * minute resolution.
     */
    private FormattedNumberField hisDayTxf =
	new FormattedNumberField(nf3D, 0d, 364d);
    private FormattedNumberField hisHourTxf =
	new FormattedNumberField(nf2D, 0d, 23d);
    private FormattedNumberField hisMinutesTxf =
	new FormattedNumberField(nf2D, 0d, 59d);
    private Label hisDayLbl;
    private Label hisHourLbl;
    private Label hisMinutesLbl;

    /**
     * Window period inputs, which unlike the history period include seconds; setNewValues rejects
     * a window whose parts sum to zero.
     */
    private FormattedNumberField winDayTxf =
	new FormattedNumberField(nf3D, 0d, 356d);
    private FormattedNumberField winHourTxf =
	new FormattedNumberField(nf2D, 0d, 23d);
    private FormattedNumberField winMinutesTxf =
	new FormattedNumberField(nf2D, 0d, 59d);
    private FormattedNumberField winSecondsTxf =
	new FormattedNumberField(nf2D, 0d, 59d);
    private Label windowLbl;
    private Label winDayLbl;
    private Label winHourLbl;
    private Label winMinutesLbl;
    private Label winSecondsLbl;

    private Button okBtn;
    private Button cancelBtn;

    /**
     * Shared constraints object: initComponents, prepareStartTimePanel and prepareHistoryPanel
     * change it in turn, so each add uses whatever values the previous step left in place besides
     * those it resets.
     */
    GridBagConstraints gc;

    /**
     * Builds the widgets, then fills them from trendCfg; init has to follow initComponents because
     * it selects and disables radio buttons that are only created there.
     */
    TimeSetDialog(TrendManager trendManager,
		  Frame parentFrame,
		  TrendCfg trendCfg,
		  boolean enableClose) {
	super(parentFrame, enableClose, trendCfg);
	this.trendManager = trendManager;
	allRh = trendManager.getAllRh();
	trendRh = trendManager.getPrivateRh();
	this.parentFrame = parentFrame;
	this.trendCfg = trendCfg;
	defaultCursor = Cursor.getDefaultCursor();
	waitCursor = new Cursor(Cursor.WAIT_CURSOR);
        initComponents();
        init();
    }

    /*********************************************
     * Builds the dialog without a trend configuration
     ********************************************/
    protected TimeSetDialog(Frame parentFrame) {
        super(parentFrame,
            (!ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard),
            null);
        // Resources are loaded by bundle name because no TrendManager is passed in; init is not
        // called, so the widgets keep their declared defaults and tz stays unset.
        allRh = new ResourceHandler("mivinix.util.AllRsc", null);
        trendRh = new ResourceHandler("mivinix.trend.InetTrendRcs", null);
        initComponents();
    }

    /**
     * Creates the radio buttons and labels from resource strings, lays out the four sections as
     * rows 0 to 3 of the dialog, then packs and centres it. The checkbox groups and formatted
     * fields placed here are field initializers, which already exist at this point because
     * initializers run before the constructor body.
     */
    protected void initComponents() {
        setTitle(trendRh.getResourceString("TIME_SET_DEF"));
        setFont(new Font("Dialog", Font.PLAIN, 12));
        setLayout(new GridBagLayout());
        Panel pnl = new Panel();
        pnl.setLayout(new GridLayout(3, 1, 5, 5));
        setResizable(false);

        gc = new GridBagConstraints();
        // initialize insets with pad outside edges of panel
        gc.insets = new Insets(5, 5, 5, 5);
        gc.anchor = GridBagConstraints.WEST;
        gc.weightx = 1;
        gc.weighty = 1;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.fill = GridBagConstraints.HORIZONTAL;

        // Each relative radio starts selected in its group; hourCbxg and dayCbxg make each
        // relative/absolute pair mutually exclusive.
        hourRelRbt = new Checkbox(trendRh.getResourceString("START"),
            hourCbxg, true);
        hourAbsRbt = new Checkbox(trendRh.getResourceString("START_AT"),
            hourCbxg, false);
        hourLbl = new Label(trendRh.getResourceString("START_TIME"));
        hourBkLbl = new Label(trendRh.getResourceString("HOURS_BACK"));
        dayRelRbt = new Checkbox(trendRh.getResourceString("START"),
            dayCbxg, true);
        dayAbsRbt = new Checkbox(trendRh.getResourceString("START_ON"),
            dayCbxg, false);
        daysLbl = new Label(trendRh.getResourceString("START_DATE"));
        dayBkLbl = new Label(trendRh.getResourceString("DAYS_BACK"));

        historyCbx = new Checkbox(trendRh.getResourceString("HIS_PERIOD"));
        hisDayLbl = new Label(trendRh.getResourceString("DAY"));
        hisHourLbl = new Label(trendRh.getResourceString("HOUR"));
        hisMinutesLbl = new Label(trendRh.getResourceString("MINUTES"));

        windowLbl = new Label(trendRh.getResourceString("WINDOW_TIME"));
        winDayLbl = new Label(trendRh.getResourceString("DAY"));
        winHourLbl = new Label(trendRh.getResourceString("HOUR"));
        winMinutesLbl = new Label(trendRh.getResourceString("MINUTES"));
        winSecondsLbl = new Label(trendRh.getResourceString("SECONDS"));

        okBtn = new Button(allRh.getResourceString("OK"));
        cancelBtn = new Button(allRh.getResourceString("CANCEL"));

        // Each prepare call fills its panel before the panel is added; before the first three adds
        // only gridy is reset, so the other constraints come from whatever the preceding prepare
        // method left.
        prepareStartTimePanel();
        gc.gridy = 0;
        add(timexPanel,gc);

        prepareHistoryPanel();
        gc.gridy = 1;
        add(historyPanel,gc);

        prepareWindowPanel();
        gc.gridy = 2;
        add(windowPanel,gc);

        prepareButtonsPanel();
        gc.gridy = 3;
        // The buttons sit at the right of the last row at their natural size.
        gc.anchor = GridBagConstraints.EAST;
        gc.fill = GridBagConstraints.NONE;
        add(buttonsPanel, gc);

        // Filter out key events of the formatted fields.
        String[] classes = {
            "mivinix.ui.FormattedNumberField",
            "mivinix.ui.FormattedDateTimeField"
        };
        keyEventFilterOut(classes);

        // Packing first gives getSize the laid-out size that the centring below depends on.
        pack();

        // Center the dialog on the screen
        Point dialogPoint = ZToolkit.getScreenMiddle(
            getSize().width / 2, getSize().height / 2);
        setLocation(dialogPoint.x, dialogPoint.y);
        supportEnterKey(this, okBtn);
    }

    /**
     * The date field uses the resource locale with a long date style, the time field uses the JVM
     * default locale with a medium time style, and both formatted fields start from this one
     * calendar.
     */
    Calendar cal = Calendar.getInstance(ResourceHandler.getValidLocale());
    DateFormat dfDate = DateFormat.getDateInstance(DateFormat.LONG, ResourceHandler.getValidLocale());
    DateFormat dfTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());

    Panel timexPanel = new ZBorderPanel();
    Panel historyPanel = new ZBorderPanel();
    Panel windowPanel = new ZBorderPanel();
    Panel buttonsPanel = new Panel();

    CheckboxGroup hourCbxg = new CheckboxGroup();
    CheckboxGroup dayCbxg = new CheckboxGroup();
    /**
     * Relative start inputs take hours 0 to 23 and days back 0 to 364; the absolute inputs are
     * built on the time and date formats above.
     */
    FormattedNumberField hourRelTxf =
	new FormattedNumberField(nf2D, 0d, 23d);
    FormattedDateTimeField hourAbsTxf =
	new FormattedDateTimeField(dfTime, cal);
    FormattedNumberField dayRelTxf =
	new FormattedNumberField(nf3D, 0d, 364d);
    FormattedDateTimeField dayAbsTxf =
	new FormattedDateTimeField(dfDate, cal);

    /**
     * Row 0 holds the two caption labels, each three columns wide; row 1 holds the relative day
     * and relative hour radio, field and "back" label; row 2 holds the absolute radios with
     * two-column fields. All four radios get the item listener so itemStateChanged can switch the
     * fields.
     */
    private void prepareStartTimePanel() {
        timexPanel.setLayout(new GridBagLayout());
        gc.insets = new Insets(5, 5, 5, 5);
        gc.anchor = GridBagConstraints.WEST;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = 3;
        timexPanel.add(hourLbl, gc);
        // From here on, each add goes to the next cell to the right within the current row.
        gc.gridx = GridBagConstraints.RELATIVE;
        timexPanel.add(daysLbl, gc);
        gc.gridy = 1;
        gc.gridwidth = 1;
        timexPanel.add(dayRelRbt, gc);
        timexPanel.add(dayRelTxf, gc);
        timexPanel.add(dayBkLbl, gc);
        timexPanel.add(hourRelRbt, gc);
        timexPanel.add(hourRelTxf, gc);
        timexPanel.add(hourBkLbl, gc);
        gc.gridy = 2;
        timexPanel.add(dayAbsRbt, gc);
        gc.gridwidth = 2;
        timexPanel.add(dayAbsTxf, gc);
        gc.gridwidth = 1;
        timexPanel.add(hourAbsRbt, gc);
        gc.gridwidth = 2;
        timexPanel.add(hourAbsTxf, gc);
        dayRelRbt.addItemListener(this);
        dayAbsRbt.addItemListener(this);
        hourRelRbt.addItemListener(this);
        hourAbsRbt.addItemListener(this);
    }

    /**
     * Row 0 holds the checkbox and a wide blank label that stretches horizontally; row 1 holds a
     * 2-by-4 grid of captions above fields. The empty label fills the fourth caption cell, which
     * has no field because history has no seconds. Only historyCbx gets a listener, which toggles
     * the three fields.
     */
    private void prepareHistoryPanel() {
        historyPanel.setLayout(new GridBagLayout());
        gc.insets = new Insets(5, 5, 5, 5);
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.NONE;
        gc.gridx = 0;
        gc.gridwidth = 1;
        gc.gridy = 0;
        historyPanel.add(historyCbx, gc);
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 1;
        historyPanel.add(new Label("                                                  "), gc);
        gc.gridx = 0;
        gc.gridy = 1;
        gc.fill = GridBagConstraints.NONE;
        Container tmpPnl = new Panel(new GridLayout(2, 4, 5, 5));
        tmpPnl.add(hisDayLbl);
        tmpPnl.add(hisHourLbl);
        tmpPnl.add(hisMinutesLbl);
        tmpPnl.add(new Label(""));
        tmpPnl.add(hisDayTxf);
        tmpPnl.add(hisHourTxf);
        tmpPnl.add(hisMinutesTxf);
        historyPanel.add(tmpPnl, gc);
        historyCbx.addItemListener(this);
    }

    /**
     * Uses its own constraints object, so the shared gc keeps the values prepareHistoryPanel left;
     * the layout mirrors the history panel but with four columns including seconds.
     */
    private void prepareWindowPanel() {
        windowPanel.setLayout(new GridBagLayout());
        GridBagConstraints gcTemp = new GridBagConstraints();
        gcTemp.insets = new Insets(5, 5, 5, 5);
        gcTemp.anchor = GridBagConstraints.WEST;
        gcTemp.fill = GridBagConstraints.NONE;
        gcTemp.gridx = 0;
        gcTemp.gridy = 0;
        windowPanel.add(windowLbl, gcTemp);
        gcTemp.fill = GridBagConstraints.HORIZONTAL;
        gcTemp.gridx = 1;
        windowPanel.add(new Label("                                         "), gcTemp);
        gcTemp.gridx = 0;
        gcTemp.gridy = 1;
        gcTemp.fill = GridBagConstraints.NONE;
        Container tmpPnl = new Panel(new GridLayout(2, 4, 5, 5));
        tmpPnl.add(winDayLbl);
        tmpPnl.add(winHourLbl);
        tmpPnl.add(winMinutesLbl);
        tmpPnl.add(winSecondsLbl);
        tmpPnl.add(winDayTxf);
        tmpPnl.add(winHourTxf);
        tmpPnl.add(winMinutesTxf);
        tmpPnl.add(winSecondsTxf);
        windowPanel.add(tmpPnl, gcTemp);
    }

    /**
     * OK and Cancel sit side by side, and both are routed to actionPerformed.
     */
    private void prepareButtonsPanel() {
	buttonsPanel.setLayout(new GridLayout(1, 2, 5, 5));
	buttonsPanel.add(okBtn);
	buttonsPanel.add(cancelBtn);
	okBtn.addActionListener(this);
	cancelBtn.addActionListener(this);
    }

    /**
     * Loads trendCfg's nominal settings into the widgets, selecting one radio per pair and
     * disabling the other input, then splits the history and window periods into unit fields.
     */
    private void init() {
        // A local calendar in the server zone, separate from the shared field cal; it starts at
        // the current time.
        Calendar cal = Calendar.getInstance(ResourceHandler.getValidLocale());

        tz = trendCfg.getServerTimeZone();
	cal.setTimeZone(tz);

        TimeProperties props = trendCfg.getNominalSettings();

	// mode 1 is relative, otherwise absolute
	if (props.timeMode == 1) {
	    long startTime = props.startTime;
	    // A stored relative time is whole hours counted back in milliseconds; 7,200,000 shows as
	    // 2, and integer division drops any remainder.
	    hourRelTxf.setText(String.valueOf(startTime / MILISEC_PER_HOUR));
            // The inactive absolute time field gets the local calendar, which still holds the
            // current time.
            hourAbsTxf.setCalendar(cal);
	    hourCbxg.setSelectedCheckbox(hourRelRbt);
	    hourAbsTxf.setEnabled(false);

	    if (props.dateMode == 1) {
                // Days back come from integer division; 172,800,000 ms shows as 2.
                dayRelTxf.setText(String.valueOf(props.startDate / MILISEC_PER_DAY));
                dayAbsTxf.setCalendar(cal);
		dayCbxg.setSelectedCheckbox(dayRelRbt);
		dayAbsTxf.setEnabled(false);
		// With a relative hour, the absolute date radio is disabled, matching the rule in
		// itemStateChanged that a relative hour and an absolute date are never combined.
		dayAbsRbt.setEnabled(false);
		
	    } else {
                // A stored absolute date combined with a relative time is shown as relative day 0,
                // with the absolute date field preloaded from the trend start time.
                cal.setTime(new Date(trendCfg.getTrendStartTime()));
		dayAbsTxf.setCalendar(cal);
		dayRelTxf.setText(String.valueOf(0));
		dayCbxg.setSelectedCheckbox(dayRelRbt);
		dayAbsTxf.setEnabled(false);
		dayAbsRbt.setEnabled(false);
	    }
	} else {
	    // Absolute time mode: the time field shows the trend start time, read in the server zone.
	    cal.setTime(new Date(trendCfg.getTrendStartTime()));
	    hourAbsTxf.setCalendar(cal);

	    hourRelTxf.setText(String.valueOf(0));
	    hourCbxg.setSelectedCheckbox(hourAbsRbt);
	    hourRelTxf.setEnabled(false);

	    if (props.dateMode == 1) {
		dayRelTxf.setText(String.valueOf(props.startDate / MILISEC_PER_DAY));
                // The date field gets the calendar already set to the trend start time; dayAbsRbt
                // stays enabled because an absolute time allows either date mode.
                dayAbsTxf.setCalendar(cal);
		dayCbxg.setSelectedCheckbox(dayRelRbt);
		dayAbsTxf.setEnabled(false);
	    } else {
                cal.setTime(new Date(trendCfg.getTrendStartTime()));
		dayAbsTxf.setCalendar(cal);
		dayRelTxf.setText(String.valueOf(0));
		dayCbxg.setSelectedCheckbox(dayAbsRbt);
		dayRelTxf.setEnabled(false);
		// An absolute date locks out the relative hour radio, the counterpart of the rule above.
		hourRelRbt.setEnabled(false);
	    }

        }

        // a period of 0 means no history period
        if (props.trendTimePeriod != 0L) {
	    historyCbx.setState(true);
            long trendTimePeriod = props.trendTimePeriod;
	    // Splits the period into whole days, hours and minutes and drops any seconds; 90,000,000
	    // ms gives 1 day (86,400,000), and the remainder of 3,600,000 gives 1 hour and 0 minutes.
	    // The long divisions already truncate, so Math.floor leaves the values unchanged.
	    hisDayTxf.setNumberData(
		    new Double(Math.floor(trendTimePeriod / MILISEC_PER_DAY)));
	    hisHourTxf.setNumberData(
		    new Double(Math.floor((trendTimePeriod % MILISEC_PER_DAY) / MILISEC_PER_HOUR)));
	    hisMinutesTxf.setNumberData(
		    new Double(Math.floor(((trendTimePeriod % MILISEC_PER_DAY) % MILISEC_PER_HOUR) / MILISEC_PER_MINUTE)));
	} else {
	    // No history period: the checkbox stays unchecked and its fields stay disabled until
	    // itemStateChanged enables them.
	    hisDayTxf.setEnabled(false);
	    hisHourTxf.setEnabled(false);
	    hisMinutesTxf.setEnabled(false);
	}

        // The window split includes seconds; 3,723,000 ms gives 0 days, 1 hour, 2 minutes and 3
        // seconds.
        long windowTimePeriod = props.windowTimePeriod;
	winDayTxf.setNumberData(
		new Double(Math.floor(windowTimePeriod / MILISEC_PER_DAY)));
	winHourTxf.setNumberData(
		new Double(Math.floor((windowTimePeriod % MILISEC_PER_DAY) / MILISEC_PER_HOUR)));
	winMinutesTxf.setNumberData(
		new Double(Math.floor(((windowTimePeriod % MILISEC_PER_DAY) % MILISEC_PER_HOUR) / MILISEC_PER_MINUTE)));
	winSecondsTxf.setNumberData(
		new Double(Math.floor((((windowTimePeriod % MILISEC_PER_DAY) % MILISEC_PER_HOUR) % MILISEC_PER_MINUTE) / 1000)));
    }

    /**
     * Invoked when an item has been selected or deselected.
     * The code written for this method performs the operations
     * that need to occur when an item is selected (or deselected).
     */
    public void itemStateChanged(ItemEvent e) {
	// Each radio enables its own field and disables its partner's. Choosing the relative hour
	// disables the absolute date radio and choosing the absolute date disables the relative hour
	// radio, while the other two choices re-enable them, so those two are never chosen together.
	if (e.getSource() == hourRelRbt) {
	    hourRelTxf.setEnabled(true);
	    hourRelTxf.requestFocus();
	    hourAbsTxf.setEnabled(false);
	    dayAbsRbt.setEnabled(false);
	} else if (e.getSource() == hourAbsRbt) {
	    hourAbsTxf.setEnabled(true);
	    hourRelTxf.setEnabled(false);
	    dayAbsRbt.setEnabled(true);
	} else if (e.getSource() == dayRelRbt) {
	    dayRelTxf.setEnabled(true);
	    dayRelTxf.requestFocus();
	    dayAbsTxf.setEnabled(false);
	    hourRelRbt.setEnabled(true);
	} else if (e.getSource() == dayAbsRbt) {
	    dayAbsTxf.setEnabled(true);
	    dayRelTxf.setEnabled(false);
	    hourRelRbt.setEnabled(false);
	} else if (e.getSource() == historyCbx) {
	    // The history fields follow the checkbox; setNewValues reads the checkbox state itself,
	    // not the fields' enabled state.
	    if (historyCbx.getState() == true) {
		hisDayTxf.setEnabled(true);
		hisDayTxf.requestFocus();
		hisHourTxf.setEnabled(true);
		hisMinutesTxf.setEnabled(true);
	    } else {
		hisDayTxf.setEnabled(false);
		hisHourTxf.setEnabled(false);
		hisMinutesTxf.setEnabled(false);
	    }
	}
    }
// ItemListener : END

    /**
     * Handles the OK and Cancel button events of this dialog.
     */
    public void actionPerformed(ActionEvent e) {
	if (e.getSource() == okBtn) {
	    okButton_action(e);
	} else if (e.getSource() == cancelBtn) {
	    cancelButton_action(e);
	}
    }

    /**
     * setNewValues runs first; on failure it has already shown a warning and the dialog stays
     * open. It writes timeProperties one field at a time, so that object may be partly updated
     * after a failed check, but trendCfg receives it only after every check passes.
     */
    private void okButton_action(ActionEvent e) {
	if (!setNewValues()) {
	    // a value validation failed
	    return;
	}

	trendCfg.setTimeProperties(timeProperties);
        dialogEvent = new DialogEvent(this, DialogEvent.OK_BUTTON);
        super.fireDialogActionPerformed();
        dispose();
    }

    /**
     * Cancel leaves trendCfg unchanged; listeners still get a CANCEL event before disposal.
     */
    private void cancelButton_action(ActionEvent e) {
        dialogEvent = new DialogEvent(this, DialogEvent.CANCEL_BUTTON);
        this.fireDialogActionPerformed();
        dispose();
    }

    protected void setInteractiveObject() {
    }

    /**
     * Reads the widgets back into timeProperties and validates them, returning false after showing
     * a warning when a check fails. Each mode is decided by whether the relative field is enabled,
     * which init and itemStateChanged keep in step with the selected radio.
     */
    private boolean setNewValues() {
	if (dayRelTxf.isEnabled()) {
	    timeProperties.dateMode = 1;
	    // Relative date: days back times a day in ms, so 3 becomes 259,200,000; multiplying by the
	    // long constant widens the int to long.
	    timeProperties.startDate = dayRelTxf.getNumberData().intValue() * MILISEC_PER_DAY;
	} else {
	    timeProperties.dateMode = 0;
	    // Absolute date: only year, month, day of month and zone offset come from the picked
	    // value; every other field keeps the epoch's value in the server zone.
	    Calendar startDateCal = dayAbsTxf.getDateTime();
	    timeProperties.startDate = calcCalendarMiliseconds(
		    new int[] {Calendar.YEAR,
			       Calendar.MONTH,
			       Calendar.DAY_OF_MONTH,
			       Calendar.ZONE_OFFSET}, startDateCal);
	}

	if (hourRelTxf.isEnabled()) {
	    timeProperties.timeMode = 1;
	    // Relative time: hours back times an hour in ms, so 5 becomes 18,000,000.
	    timeProperties.startTime = hourRelTxf.getNumberData().intValue() * MILISEC_PER_HOUR;
	} else {
	    timeProperties.timeMode = 0;
	    Calendar startTimeCal = hourAbsTxf.getDateTime();
	    // Absolute time: the picked time of day is placed on the epoch's date, so the result is a
	    // time-of-day value rather than a full timestamp.
	    timeProperties.startTime = calcCalendarMiliseconds(
		    new int[] {Calendar.AM_PM,
			       Calendar.HOUR_OF_DAY,
			       Calendar.MINUTE,
			       Calendar.SECOND,
			       Calendar.ZONE_OFFSET}, startTimeCal);
	}

	// Window total in ms; 1 day, 2 hours, 0 minutes and 30 seconds give 86,400,000 + 7,200,000 +
	// 30,000 = 93,630,000.
	timeProperties.windowTimePeriod = winDayTxf.getNumberData().intValue() * MILISEC_PER_DAY +
	    winHourTxf.getNumberData().intValue() * MILISEC_PER_HOUR +
	    winMinutesTxf.getNumberData().intValue() * MILISEC_PER_MINUTE +
	    winSecondsTxf.getNumberData().intValue() * 1000;

	// A zero window is rejected before the history period is examined.
	if (timeProperties.windowTimePeriod == 0) {
	    ZMessage.optionPopup(this, allRh, "TYPE_WARNING",
	      trendRh.getResourceString("VLD_WINDOW_MSG"),
	      allRh.getResourceString("OK"), false);
	    return false;
	}

	// The history period is checked only when its checkbox is ticked: a zero total is rejected,
	// and so is a window longer than the history; a window equal to the history is accepted.
	if (historyCbx.getState()) {
	    timeProperties.trendTimePeriod = hisDayTxf.getNumberData().intValue() * MILISEC_PER_DAY +
		hisHourTxf.getNumberData().intValue() * MILISEC_PER_HOUR +
		hisMinutesTxf.getNumberData().intValue() * MILISEC_PER_MINUTE;

	    if (timeProperties.trendTimePeriod == 0) {
		ZMessage.optionPopup(this, allRh, "TYPE_WARNING",
              trendRh.getResourceString("VLD_HISTORY_MSG"),
              allRh.getResourceString("OK"), false);
		return false;
	    }

	    if (timeProperties.windowTimePeriod > timeProperties.trendTimePeriod) {
		ZMessage.optionPopup(this, allRh, "TYPE_WARNING",
              trendRh.getResourceString("VLD_WIN2TOTAL_MSG"),
              allRh.getResourceString("OK"), false);
		return false;
	    }
	} else {
            // An unchecked history is stored as 0, the same value init treats as no history
            // period.
            timeProperties.trendTimePeriod = 0L;
        }
        return true;
    }

    // Copies the given fields onto the epoch in the server time zone.
    private long calcCalendarMiliseconds(int[] fields, Calendar fullCal) {
	// Fields are applied in array order to a calendar set to epoch 0, and the millisecond value is
	// computed only at getTime. With the server zone at UTC and a picked value at offset 0,
	// HOUR_OF_DAY 14 and MINUTE 30 give 52,200,000; unlisted fields such as milliseconds keep
	// their epoch values.
	Calendar c = Calendar.getInstance(tz, ResourceHandler.getValidLocale());

	c.setTime(new Date(0L));
	for (int i = 0; i < fields.length; i++) {
	    c.set(fields[i], fullCal.get(fields[i]));
	}

	return c.getTime().getTime();
    }

    /* For testing */
    public static void main(String[] args) {
        // The flag is set before construction because the protected constructor reads it when
        // deciding whether close is enabled.
        MivinixDialog.useVirtualKeyboard = true;
        TimeSetDialog dialog;
        dialog = new TimeSetDialog(new Frame());
        dialog.show();
    }
}
