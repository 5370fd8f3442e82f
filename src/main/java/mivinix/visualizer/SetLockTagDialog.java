/*
 * Edits one tag lock: the locked value, whether the lock is on and when it expires, and also reads
 * or writes the tag's current value directly. Each constructor loads the localized labels, builds
 * the layout in initComponents, then fills the fields from a TagLockData in setData. OK and Apply
 * run isValValid, which range-checks numeric values and computes timeValue from the date and time
 * fields. setInteractiveObject then copies the value, the duration (-1 for never) and the lock
 * state into the interactive object unless the event is Cancel. Read and Write reach the tag
 * through the picture's requester tag manager.
 */
package mivinix.visualizer;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import mivinix.datatypes.TagLockData;
import mivinix.requester.RequesterException;
import mivinix.requester.ScadaCommException;
import mivinix.requester.Tag;
import mivinix.ui.DialogEvent;
import mivinix.ui.DialogInterObject;
import mivinix.ui.FormattedDateTimeField;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.MivinixDialog;
import mivinix.ui.ZFormattedTextField;
import mivinix.ui.virtualKbd.VirtualKbdListener;
import mivinix.util.ResourceHandler;
import mivinix.util.ZToolkit;

/**
 * Set lock tags dialog class.
 */
public class SetLockTagDialog extends InteractiveDialog implements ItemListener
{
    /** Resources handler class. */
    private ResourceHandler visRh, allRh;
    
    /** Tag lock data. */
    private TagLockData tagLockData;

    /** Picture. */
    private Picture picture;

    /** Parent. */
    private Frame parent;

    /**
     * ckbNever enables or disables the expiry date and time fields; ckbLock holds the lock state
     * and picks the read/write button labels when the layout is built.
     */
    private Checkbox ckbNever, ckbLock;

    private Label labelValue, valDef, curValLbl, typeLbl;

    private Button btnOk, btnCancel, btnRead, btnWrite;
    private Button btnVK, btnApply;

    private FormattedDateTimeField timeAbsTxf, dateAbsTxf;

    private ZFormattedTextField valueField, curValueField;

    private DateFormat dfTime, dfDate;

    /**
     * Expiry in milliseconds, set only by isValValid and read by setInteractiveObject, so it is
     * meaningful only after a passing validation.
     */
    private long timeValue;
    /**
     * Localized read/write labels; the force variants are shown while the tag is locked.
     */
    private String read, forceRead, forceWrite, write;
    private TimeZone serverTimeZone;
    private VirtualKbdListener virtualKbdListener;

    /**
     * Indexed by TagLockData.format, e.g. format 3 puts "float" into the type label; index 7 is
     * the text format that setData and the read/write handlers treat separately.
     */
    public static final String[] tagFormat = {"unsigned 16", "signed 16 ", "BCD", "float",
        "signed 32", "unsigned 32", "digital", "string"};

/**
 * SetLockTagDialog
 * 
 * @param p – parent
 * @param modal – is modal or not
 */
public SetLockTagDialog(Frame p, boolean modal, TagLockData tagLockData,
                        Picture p_picture, DialogInterObject dio)
{
    // Initial values are read from tagLockData, while dio becomes the interactive object that
    // setInteractiveObject fills with the results.
    super(p,"",modal, (TagLockData)dio);

	this.parent = p;
    this.picture = p_picture;
    this.tagLockData = tagLockData;
    visRh = p_picture.getPrivateRh();
  	allRh = p_picture.getAllRh();
    // These labels must exist before initComponents, which assigns them to the read and write
    // buttons.
    read = new String(visRh.getResourceString("READ"));
    write = new String(visRh.getResourceString("WRITE"));
    forceRead = new String(visRh.getResourceString("FORCE_READ"));
    forceWrite = new String(visRh.getResourceString("FORCE_WRITE"));
    // initComponents must come first because setData writes into the fields it creates.
    initComponents();
    setData();
}
/**
 * SetLockTagDialog
 * 
 * @param p – parent
 * @param modal – is modal or not
 */
protected SetLockTagDialog(Frame p, boolean modal)
{
    super(p, modal, null);
	this.parent = p;
    // Uses a fresh TagLockData and resource handlers loaded by bundle name rather than from a
    // picture.
    tagLockData = new TagLockData();
    allRh = new mivinix.util.ResourceHandler(
                 "mivinix.util.AllRsc", null);
    visRh = new mivinix.util.ResourceHandler(
                 "mivinix.visualizer.VisRsc", null);
    read = new String(visRh.getResourceString("READ"));
    write = new String(visRh.getResourceString("WRITE"));
    forceRead = new String(visRh.getResourceString("FORCE_READ"));
    forceWrite = new String(visRh.getResourceString("FORCE_WRITE"));
    initComponents();
    setData();
}
/**
 * This method is called from within the constructor to
 * initialize the form.
 */
protected void initComponents()
{
    setFont(new java.awt.Font("Dialog", 0, 12));
    this.setVisible(false);

    // One GridBagConstraints is reused for every panel, so each section resets gridx, gridy,
    // gridwidth, anchor and fill; a value left over from one add carries into the next.
    GridBagConstraints c= new GridBagConstraints();
    c.anchor = c.WEST;
    c.weightx = 1.0;
    c.weighty = 1.0;
    c.fill = c.BOTH;

    Container lockPanel = new mivinix.ui.ZBorderPanel();

    GridBagLayout grid1= new GridBagLayout();
    lockPanel.setLayout(grid1);

    c.gridx=0;  c.gridy= GridBagConstraints.RELATIVE;
    valDef = new Label(visRh.getResourceString("VAL_DEF"));
    lockPanel.add(valDef, c);

    // tagLockData.format must lie in 0–7 or the array lookup throws.
    String labelText = visRh.getResourceString("TAG_TYPE") + " " + tagFormat[tagLockData.format];
    typeLbl = new Label(labelText);
    lockPanel.add(typeLbl, c);

    labelText = visRh.getResourceString("LOCKED_VALUE_SET") + ":";
    labelValue = new Label(labelText);
    lockPanel.add(labelValue, c);

    valueField = new ZFormattedTextField( );
    valueField.setMaxLength(256, 5);
    c.gridwidth=2;
    lockPanel.add(valueField, c);
    c.gridwidth=1;

    // Lock checkbox goes to column 1, row 2, beside the "locked value" label.
    c.gridx = 1; c.gridy= 2; c.anchor = c.EAST;
    ckbLock = new Checkbox(visRh.getResourceString("LOCK"));
    lockPanel.add(ckbLock, c);
    ckbLock.setState(tagLockData.lock);

    Container expPanel = new mivinix.ui.ZBorderPanel();

    GridBagLayout gridBagLayout1 = new GridBagLayout();
    expPanel.setLayout(gridBagLayout1);

    c.gridx=0; c.gridy= GridBagConstraints.RELATIVE;
    c.anchor = c.WEST;
    expPanel.add(new Label(visRh.getResourceString("TIME_DEF")), c);
    expPanel.add(new Label(visRh.getResourceString("SET_DURATION")), c);

    ckbNever = new Checkbox(visRh.getResourceString("NEVER_EXPIRED"));
    // The never-expires checkbox sits beside the duration label at column 1, row 1.
    c.gridx = 1; c.gridy=1; c.anchor = c.EAST;
    expPanel.add(ckbNever, c);

    Calendar cal = Calendar.getInstance(ResourceHandler.getValidLocale());

        dfDate = DateFormat.getDateInstance(DateFormat.LONG, ResourceHandler.getValidLocale());
        dfTime = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
        // A duration of -1 means never expires, so the fields start at the current time; otherwise
        // they show the stored expiry.
        if(tagLockData.getDuration() == -1)
          cal.setTime(new Date());
        else
          cal.setTime(new Date(tagLockData.getDuration()));
        timeAbsTxf = new FormattedDateTimeField(dfTime, cal);
        dateAbsTxf = new FormattedDateTimeField(dfDate, cal);
        // The calendar is moved to the default time zone after both fields are built and is then
        // handed to them again.
        cal.setTimeZone(TimeZone.getDefault());
    Container timePanel = new Panel(new GridLayout(1,2));
    timePanel.add(dateAbsTxf);
    timePanel.add(timeAbsTxf); // set time text field
    timeAbsTxf.setCalendar(cal);
    dateAbsTxf.setCalendar(cal);
    c.gridx=0; c.gridwidth= 2; c.gridy=2;
    c.anchor = c.WEST;
    expPanel.add(timePanel, c);

    Container curPanel = new mivinix.ui.ZBorderPanel();

    GridBagLayout grid2= new GridBagLayout();
    curPanel.setLayout(grid2);

    c.gridx=0;  c.gridy= GridBagConstraints.RELATIVE;
    c.anchor = c.WEST;
    Label valNew = new Label(visRh.getResourceString("VAL_MODIFY"));
    c.gridwidth=2;
    curPanel.add(valNew, c);

    Label lab = new Label(visRh.getResourceString("CURRENT_VAL"));
    c.gridwidth=1;
    curPanel.add(lab, c);

    lab = new Label(visRh.getResourceString("VAL"));
    curPanel.add(lab, c);

    curValLbl = new Label();    //value label
    c.gridx = 1;
    curPanel.add(curValLbl, c);

    curValueField = new ZFormattedTextField( );
    curValueField.setMaxLength(256, 5);
    curPanel.add(curValueField, c);

    //Button panel
    c.gridx = 2; c.gridheight = 3;  c.anchor = c.CENTER;
    c.insets = new java.awt.Insets(5, 5, 5, 5);

    Container pn = new Panel(new GridLayout(2,1,5,5));

    btnRead = new Button();
    pn.add(btnRead, c);

    btnWrite = new Button();
    pn.add(btnWrite, c);

    // Labels follow the initial lock state; toggling ckbLock alone does not relabel them, only
    // applyBtn_action does.
    if(ckbLock.getState())
    {
      btnRead.setLabel(forceRead);
      btnWrite.setLabel(forceWrite);
    }
    else
    {
      btnRead.setLabel(read);
      btnWrite.setLabel(write);
    }
    c.fill = c.NONE;
    curPanel.add(pn, c);
//--------------------------------------------------------------------------

    int numOfButtons = 3;
    // One more grid column for the virtual keyboard button.
    if(MivinixDialog.useVirtualKeyboard)
      numOfButtons++;
    Container btnsPanel = new Panel(new GridLayout(1, numOfButtons, 5, 5));

    btnOk = new Button();  // OK
    btnOk.setLabel(allRh.getResourceString("OK"));
    btnsPanel.add(btnOk);

    btnCancel = new Button(); // Cancel
    btnCancel.setLabel(allRh.getResourceString("CANCEL"));
    btnsPanel.add(btnCancel);

    btnApply = new Button(); // Apply
    btnApply.setLabel(allRh.getResourceString("APPLY"));
    btnsPanel.add(btnApply);

    if(MivinixDialog.useVirtualKeyboard)
    {
      btnVK = new Button(); // virtual keyboard
      btnVK.setLabel(allRh.getResourceString("VIRTUAL_KEYBOARD"));
      btnsPanel.add(btnVK);
    }

    Container dlgPanel = new Panel();
    GridBagLayout gridBagLayout2 = new GridBagLayout();
    dlgPanel.setLayout(gridBagLayout2);

    c.insets = new java.awt.Insets(5, 5, 5, 5);
    c.gridx = 0;  c.gridy= GridBagConstraints.RELATIVE;

    c.fill = c.BOTH;
    dlgPanel.add(lockPanel, c);
    dlgPanel.add(expPanel, c);
    dlgPanel.add(curPanel, c);

    c.anchor = c.EAST;

    // The button row keeps its natural size and sits at the right instead of stretching.
    c.fill = c.NONE;  c.weightx = 0.0;   c.weighty = 0.0;
    dlgPanel.add(btnsPanel, c);

    add(dlgPanel);
//--------------------------------------------------------------------------
    addWindowListener(new java.awt.event.WindowAdapter()
    {
        // Closing the window is handled like Cancel.
        public void windowClosing(java.awt.event.WindowEvent e)
        {
            DialogAction(DialogEvent.CANCEL_BUTTON);
        }
    });

    ckbNever.addItemListener(this);
    ckbLock.addItemListener(this);

    btnOk.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            okBtn_action(e);
        }
    });

    btnCancel.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            cancelBtn_action(e);
        }
    });

    btnApply.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            applyBtn_action(e);
        }
    });

    btnRead.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            readBtn_action(e);
        }
    });

    btnWrite.addActionListener(new java.awt.event.ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            writeBtn_action(e);
        }
    });
//--------------------------------------------------------------------------

    pack();
    // Positioning uses half of the packed size, so pack must come first.
    java.awt.Dimension size = getSize();
    setLocation(ZToolkit.getScreenMiddle(size.width/2, size.height/2));
    setTitle(visRh.getResourceString("SET_LOCKTAG") + tagLockData.name);
    setResizable(false);
    supportEnterKey(this, btnOk);
    if(MivinixDialog.useVirtualKeyboard)
    {
      // One listener serves all four text fields, the keyboard button and the window.
      virtualKbdListener = new VirtualKbdListener(valueField, btnOk, dlgPanel, allRh);
      valueField.addMouseListener(virtualKbdListener);
      curValueField.addMouseListener(virtualKbdListener);
      timeAbsTxf.addMouseListener(virtualKbdListener);
      dateAbsTxf.addMouseListener(virtualKbdListener);
      btnVK.addActionListener(virtualKbdListener);
      addWindowListener(virtualKbdListener);
    }
}

private void setData()
{
  // format 7 is a string tag
  if(tagLockData.format == 7)
  {
    Tag _tag = picture.getRequester().getTagManager().getTag(tagLockData.tagId);
    valueField.setType(1);
    valueField.setText( tagLockData.lockedVal);
    curValueField.setType(1);
    curValueField.setText(tagLockData.lastVal);
    try
    {
      Integer maxStringLength = new Integer(_tag.getMaxStringLength());
      valueField.setMaxLength(maxStringLength.intValue());
      curValueField.setMaxLength(maxStringLength.intValue());
    }
    catch(RequesterException e)
    { }
  }
  else
  {
    valueField.setType(6);
    valueField.setText( tagLockData.lockedVal);
    curValueField.setType(6);
    curValueField.setText(tagLockData.lastVal);
  }
  curValLbl.setText(tagLockData.lastVal);

  // The expiry fields are enabled only when the lock has a real expiry, not -1.
  if(tagLockData.getDuration() == -1)
  {
    ckbNever.setState(true);
    timeAbsTxf.setEnabled(false);
    dateAbsTxf.setEnabled(false);
  }
  else
  {
    ckbNever.setState(false);
    timeAbsTxf.setEnabled(true);
    dateAbsTxf.setEnabled(true);
  }
}

/**
 * Assign the dialog object.
 * The result is dependent on dialogEvent field.
 */
protected void setInteractiveObject()
{
  // On Cancel the interactive object is left untouched.
  if(dialogEvent.identifier == DialogEvent.CANCEL_BUTTON)
    return;

  ((TagLockData)interactiveObject).lockedVal = valueField.getText();
  // Never expires stores -1; otherwise the timeValue from the last isValValid is stored.
  if(ckbNever.getState())
    ((TagLockData)interactiveObject).setDuration(-1L);
  else
    ((TagLockData)interactiveObject).setDuration(timeValue);

  if(ckbLock.getState())
    ((TagLockData)interactiveObject).lock = true;
  else
    ((TagLockData)interactiveObject).lock = false;
}

protected boolean isValValid()
{
  Double valueD;
  Tag _tag;
  Double low, high;
  Calendar calendar;
  long temp;
  int args[];
  try
  {
    _tag = picture.getRequester().getTagManager().getTag(tagLockData.tagId);
    // Numeric tags must lie within the tag's limits, e.g. with limits 0 and 100 an entry of 150
    // shows MSG_OUTOFRANGE and returns false; string tags skip this check.
    if(tagLockData.format != 7)
    {
      low = new Double(_tag.getLowLimit());
      high = new Double(_tag.getHighLimit());
      valueD = new Double(valueField.getText());
      if((valueD.doubleValue() > high.doubleValue()) || (valueD.doubleValue() < low.doubleValue()))
      {
        mivinix.util.ZMessage.popup(this,
                 allRh, "TYPE_WARNING", "MSG_OUTOFRANGE",
                 String.valueOf(valueD.doubleValue()),
                 low.doubleValue(), high.doubleValue());
        return false;
      }
    }

    // The date field supplies year, month, day and zone offset, and the time field supplies AM/PM,
    // minute, second, hour of day and zone offset; each part is measured from the epoch and the
    // two are added. HOUR_OF_DAY is set after AM_PM, so it decides the hour.
    calendar = dateAbsTxf.getDateTime();
    args = new int[4];
    args[0] = Calendar.YEAR;
    args[1] = Calendar.MONTH;
    args[2] = Calendar.DAY_OF_MONTH;
    args[3] = Calendar.ZONE_OFFSET;

    temp = calcCalendarMiliseconds(args, calendar) ;
    calendar = timeAbsTxf.getDateTime();
    args = new int[5];
    args[0] = Calendar.AM_PM;
    args[1] = Calendar.MINUTE;
    args[2] = Calendar.SECOND;
    args[3] = Calendar.HOUR_OF_DAY;
    args[4] = Calendar.ZONE_OFFSET;

    timeValue = temp + calcCalendarMiliseconds(args, calendar);
    // An expiry now or later passes, and so does any value while never expires is checked, though
    // timeValue is still computed; a past expiry shows MSG_WRONGDATE.
    if(timeValue >= System.currentTimeMillis() || ckbNever.getState())
      return true;
    else
    {
      mivinix.util.ZMessage.popup(this,
                 allRh, "TYPE_WARNING", "MSG_WRONGDATE", true);
      return false;
    }
  }
  catch(RequesterException e)
  {
    // A failed tag lookup rejects the input without a message.
    return false;
  }
}

private void handleError(RequesterException e, String msg)
{
    if(msg == null)
      msg = "";
    // Communication errors pop up their own message; other requester errors are only printed
    // together with msg, e.g. the write label.
    if(e instanceof ScadaCommException)
      mivinix.util.ZMessage.popup(this,
          picture.getAllRh(), "TYPE_WARNING", e.getMessage(), false);
    else
      mivinix.util.ZMessage.println(this, e + "; " + msg);
}

private void okBtn_action(java.awt.event.ActionEvent e)
{
  // Validation failure keeps the dialog open with a popup already shown.
  if(isValValid())
  {
    dialogEvent = new mivinix.ui.DialogEvent(this, mivinix.ui.DialogEvent.OK_BUTTON);
    super.fireDialogActionPerformed();
    dispose();
    if(virtualKbdListener != null)
      virtualKbdListener.closeVKDialog();
  }
}

private void cancelBtn_action(java.awt.event.ActionEvent e)
{
  dialogEvent = new mivinix.ui.DialogEvent(this, mivinix.ui.DialogEvent.CANCEL_BUTTON);
  super.fireDialogActionPerformed();
  dispose();
  if(virtualKbdListener != null)
    virtualKbdListener.closeVKDialog();
}

/**
 * Closes the dialog with the given event, as the Cancel button does for CANCEL_BUTTON.
 */
void DialogAction(int dialogEventId)
{
  dialogEvent = new mivinix.ui.DialogEvent(this, dialogEventId);
  super.fireDialogActionPerformed();
  dispose();
  if(virtualKbdListener != null)
    virtualKbdListener.closeVKDialog();
}

/**
 * Sends the same OK event as OK but keeps the dialog open, then relabels the buttons from the
 * interactive object's lock state.
 */
private void applyBtn_action(java.awt.event.ActionEvent e)
{
  if(isValValid())
  {
    dialogEvent = new mivinix.ui.DialogEvent(this, mivinix.ui.DialogEvent.OK_BUTTON);
    super.fireDialogActionPerformed();
    if(((TagLockData)interactiveObject).lock)
    {
      btnRead.setLabel(forceRead);
      btnWrite.setLabel(forceWrite);
      pack();
    }
    else
    {
      btnRead.setLabel(read);
      btnWrite.setLabel(write);
      // When unlocked, the current-value field and label show tagLockData.lockedVal.
      curValueField.setText(tagLockData.lockedVal);
      curValLbl.setText(tagLockData.lockedVal);
      pack();
    }
  }
}

private void readBtn_action(java.awt.event.ActionEvent e)
{
  Tag _tag;
  Double d;

  try
  {
    _tag = picture.getRequester().getTagManager().getTag(tagLockData.tagId);
    // String tags are read as text; numeric values are shown through Double.toString; a requester
    // error leaves both fields unchanged.
    if(tagLockData.format == 7)
      curValueField.setText(_tag.getString(18));
    else
    {
      d = new Double(_tag.getValue(18));
      curValueField.setText(d.toString());
    }
    curValLbl.setText(curValueField.getText());
  }
  catch(RequesterException ex)
  {
  }
}

private void writeBtn_action(java.awt.event.ActionEvent e)
{
  Tag _tag;
  Double d;

  try
  {
    _tag = picture.getRequester().getTagManager().getTag(tagLockData.tagId);
    // Writes the current-value field back to the tag; on success the label mirrors it, and a
    // requester error goes to handleError.
    if(tagLockData.format == 7)
    {
      _tag.setString(curValueField.getText(), 3);
    }
    else
    {
      d = new Double(curValueField.getText());
      _tag.setValue(d.doubleValue(), 3);
    }
    curValLbl.setText(curValueField.getText());
  }
  catch(RequesterException ex)
  {
    handleError(ex, write);
  }
}

public void itemStateChanged(ItemEvent e)
{
  // Only ckbNever is handled here; ckbLock changes take effect through Apply or OK.
  if(e.getSource() == ckbNever)
  {
    if(ckbNever.getState())
    {
      timeAbsTxf.setEnabled(false);
      dateAbsTxf.setEnabled(false);
    }
    else
    {
      timeAbsTxf.setEnabled(true);
      dateAbsTxf.setEnabled(true);
    }
  }
}

public void setVisible(boolean vis)
{
  super.setVisible(vis);
}
/**
 * Closes the virtual keyboard and disposes without firing any dialog event.
 */
void closeWindow()
{
  if(virtualKbdListener != null)
    virtualKbdListener.closeVKDialog();
  super.dispose();
}

// Copies the given calendar fields onto the epoch and returns the resulting time in milliseconds.
private long calcCalendarMiliseconds(int[] fields, Calendar calendar)
{
    // Fields not listed keep their epoch values in the default zone, so the date part and the time
    // part can be summed in isValValid.
    Calendar cal = Calendar.getInstance(TimeZone.getDefault(), ResourceHandler.getValidLocale());
    cal.setTime(new Date(0));
    for(int i=0; i<fields.length; i++)
        cal.set(fields[i], calendar.get(fields[i]));
    return cal.getTime().getTime();
}

}
