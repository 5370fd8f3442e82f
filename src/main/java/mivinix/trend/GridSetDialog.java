/*
 * Edits a trend chart's grid settings: value-axis spacing and snap tag, time-axis spacing, and
 * grid color. The main constructor loads the tag list and the customizer's current GridProperties
 * through init. setConstaraints bounds both spacing fields from the chosen tag's limits and the
 * trend window. On OK, a DialogEvent is fired, and setInteractiveObject turns the controls into a
 * new GridProperties for the customizer. Time spacing is held as milliseconds and shown as H:mm:ss
 * in the zero-offset zone kept in tz.
 */
package mivinix.trend;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import mivinix.ui.ColorsPalletDialog;
import mivinix.ui.DialogEvent;
import mivinix.ui.FormattedDateTimeField;
import mivinix.ui.FormattedNumberField;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.MivinixDialog;
import mivinix.ui.ZBorderPanel;
import mivinix.util.ResourceHandler;
import mivinix.util.ZToolkit;


public class GridSetDialog extends InteractiveDialog implements ActionListener, ItemListener
{

	TrendCustomizer customizer;
  TrendCfg trendCfg;
  /**
   * Set in init, then reused by calcCalendarMiliseconds so that spacing converts to and from
   * milliseconds with no local offset.
   */
  TimeZone tz;
  private ResourceHandler allRh;
  private ResourceHandler trendRh;
  
  /**
   * Field initializers run before this body, so colorBtn already exists when the palette dialog is
   * bound to it.
   */
  public GridSetDialog(Frame parent, boolean modal, TrendManager manager) {
    super(parent, modal, null);
    this.allRh = manager.getAllRh();
    this.trendRh = manager.getPrivateRh();
    this.customizer = manager.getCustomizer();
    this.trendCfg = manager.getTrendCfg();
    this.colorsPalletDialog = new ColorsPalletDialog(parent, colorBtn);
    initComponents();
    init();
  }

  /**
   * Builds only the layout, with resources looked up by name. customizer and trendCfg stay null
   * and init is not called, so the tag list is empty. The dialog is modal unless it runs on Java 2
   * with the virtual keyboard flag set.
   */
  protected GridSetDialog(Frame parent) {
    super(parent, (!ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard), null);
    this.allRh = new ResourceHandler("mivinix.util.AllRsc", null);
    this.trendRh = new ResourceHandler("mivinix.trend.InetTrendRcs", null);
    this.colorsPalletDialog = new ColorsPalletDialog(parent, colorBtn);
    initComponents();
  }
  
  //Component initialization
  protected void  initComponents() {
    this.setTitle(trendRh.getResourceString("GRID_SETUP"));
    this.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = gbc.WEST;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    setBackground(Color.lightGray);
    setResizable(true);
    // The axis panels span both columns in rows 0 and 1. The color label and button share row 2,
    // with gridy pinned there for the button, and the button panel goes beneath them, anchored
    // right.
    this.prepareYPanel();
    gbc.gridwidth = 2;
    this.add(yPanel, gbc);
    this.prepareXPanel();
    this.add(xPanel, gbc);
    colorLbl.setText(trendRh.getResourceString("GRID_COLOR"));
    gbc.gridwidth = 1;
    gbc.gridx = 0;
    gbc.fill = GridBagConstraints.NONE;
    this.add(colorLbl, gbc);
    gbc.gridx = 1;
    gbc.gridy = 2;
    gbc.fill = gbc.HORIZONTAL;
    this.add(colorBtn, gbc);
    okBtn.setLabel(allRh.getResourceString("OK"));
    cancelBtn.setLabel(allRh.getResourceString("CANCEL"));
    Container btnPanel = new Panel(new GridLayout(1, 2, 5, 5));
    okBtn.setLabel(allRh.getResourceString("OK"));
    btnPanel.add(okBtn);
    cancelBtn.setLabel(allRh.getResourceString("CANCEL"));
    btnPanel.add(cancelBtn);
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.anchor = gbc.EAST;
    gbc.fill = gbc.NONE;
    this.add(btnPanel, gbc);
    this.pack();
    // Placed only after pack, because the half width and height come from the packed size.
    Point p = ZToolkit.getScreenMiddle(this.getSize().width / 2, this.getSize().height / 2);
    setLocation(p.x, p.y);
    okBtn.addActionListener(this);
    cancelBtn.addActionListener(this);
    colorBtn.addActionListener(this);
    colorBtn.addKeyListener(new MyKeyAdapter(this));
    xannCbx.addItemListener(this);
    yannCbx.addItemListener(this);
    ytagChc.addItemListener(this);
    keyEventFilterOut(new String[] { "java.awt.TextField",
        "mivinix.ui.FormattedNumberField", "mivinix.ui.FormattedDateTimeField"});
    supportEnterKey(this, okBtn);
  }

  Calendar cal = Calendar.getInstance();
  /**
   * With this pattern, an X spacing of 90000 ms reads 0:01:30.
   */
  SimpleDateFormat dfTime = new SimpleDateFormat("H:mm:ss");
  NumberFormat nf = NumberFormat.getInstance();
  Panel xPanel = new ZBorderPanel();
  Panel yPanel = new ZBorderPanel();
  FormattedDateTimeField ticXTxf = new FormattedDateTimeField(dfTime, cal);
  Label xpLbl = new Label();
  Label xticLbl = new Label();
  Checkbox xannCbx = new Checkbox();
  FormattedNumberField ticYTxf = new FormattedNumberField(nf);
  Label ypLbl = new Label();
  Label ytagLbl = new Label();
  Label yticLbl = new Label();
  Choice ytagChc = new Choice();
  Checkbox yannCbx = new Checkbox();
  Button okBtn = new Button();
  Button cancelBtn = new Button();
  Label colorLbl = new Label();
  Button colorBtn = new Button();
  ColorsPalletDialog colorsPalletDialog;


  /**
   * Lays out a two-column grid. Row 0 holds the title and a blank label that widens column 1. Row
   * 1 holds the tag choice, row 2 the checkbox across both columns, and row 3 the spacing field.
   */
  private void prepareYPanel(){
    yPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = gbc.WEST;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = gbc.HORIZONTAL;
    gbc.gridwidth = 1;
    ypLbl.setText(trendRh.getResourceString("VAL_AXIS"));
    yPanel.add(ypLbl, gbc);
    gbc.gridx = 1;
    Label fillLbl = new Label("                                    ");
    yPanel.add(fillLbl, gbc);
    ytagLbl.setText(trendRh.getResourceString("SNAP_TOTAG"));
    gbc.gridx = 0;
    gbc.gridy = 1;
    yPanel.add(ytagLbl, gbc);
    ytagChc.setForeground(Color.black);
    gbc.gridx = 1;
    yPanel.add(ytagChc, gbc);
    yannCbx.setLabel(trendRh.getResourceString("EACH_ANNOTATION"));
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.gridy = 2;
    yPanel.add(yannCbx, gbc);
    yticLbl.setText(trendRh.getResourceString("SPACE_VAL"));
    gbc.gridy = 3;
    gbc.gridwidth = 1;
    yPanel.add(yticLbl, gbc);
    ticYTxf.notifyIfInvalid(true);
    gbc.gridx = 1;
    yPanel.add(ticYTxf, gbc);
  }


  /**
   * Rows are RELATIVE, so the title and checkbox fill rows 0 and 1 and the spacing label lands in
   * row 2. The field is pinned to row 2, column 1 beside it.
   */
  private void prepareXPanel(){
    xPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(5, 5, 5, 5);
    gbc.anchor = gbc.WEST;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    xpLbl.setText(trendRh.getResourceString("TIME_AXIS"));
    xPanel.add(xpLbl, gbc);
    xannCbx.setLabel(trendRh.getResourceString("EACH_ANNOTATION"));
    xPanel.add(xannCbx, gbc);
    xticLbl.setText(trendRh.getResourceString("SPACE_VAL"));
    gbc.gridwidth = 1;
    xPanel.add(xticLbl, gbc);
    ticXTxf.notifyIfInvalid(true);
    gbc.gridx = 1;
    gbc.gridy = 2;
    xPanel.add(ticXTxf, gbc);
  }


  private void init(){
    // An empty trend returns here, leaving the tag list empty and every control at its default.
    if(trendCfg.size() <= 0)
      return;

    for(int i = 0; i < trendCfg.size(); i++){
      String tagLstStr;
      String stname = trendCfg.getStationNames(i);
      String tagnames = trendCfg.getTagNames(i);
      // Entries read station:tags; for example, station ST with tags T1 gives ST:T1. With no
      // station, only the tag names appear. The list index is the trend index used for
      // gridYAxisIndex and the tag limits.
      if(stname!= null && !stname.equals("")){
        String sep = ":";
        tagLstStr = new StringBuffer().append(stname).append(sep).append(tagnames).toString();
      }
      else
        tagLstStr = tagnames;
      ytagChc.add(tagLstStr);
    }

    GridProperties grdProp = customizer.getGridProperties();
    int yAxis = grdProp.gridYAxisIndex;
    if(yAxis >= 0 && yAxis < trendCfg.size())
      ytagChc.select(yAxis);
    else
      ytagChc.select(0);

    colorBtn.setBackground(grdProp.gridColor);
    colorsPalletDialog.setColor(grdProp.gridColor);
    yannCbx.setState(grdProp.gridYSpacingDefault);
    xannCbx.setState(grdProp.gridXSpacingDefault);
    cal.clear();
    tz = trendCfg.getServerTimeZone();
    // This changes the TimeZone object received from trendCfg itself, so the calendar maps a
    // millisecond count straight to a time of day.
    tz.setRawOffset(0);
    cal.setTimeZone(tz);     //use time zone 0 for miliseconds difference
    // For example, a gridXSpacing of 3723000 ms appears as 1:02:03.
    cal.setTime(new Date((long)grdProp.gridXSpacing));
    ticXTxf.setCalendar(cal);
    ticYTxf.setNumberData(new Double(grdProp.gridYSpacing));
    setConstaraints(ytagChc.getSelectedIndex());
  }





  //Action Event Implementation
  public void actionPerformed(ActionEvent e) {
    Object obj = e.getSource();
    if( obj == okBtn)
      okBtn_action(e);
    else if( obj == cancelBtn)
      cancelBtn_action(e);
    else if( obj == colorBtn)
      colorBtn_action(e);

  }
  /**
   * Opens the palette when Enter is released on the color button, matching a click. It then copies
   * the chosen color to the button background, which setInteractiveObject reads as the grid color.
   */
  protected static class MyKeyAdapter extends KeyAdapter {

    private final GridSetDialog outer;

    protected MyKeyAdapter(GridSetDialog o) {
      outer = o;
    }
    public void keyReleased(KeyEvent e) {
      Object obj = e.getSource();
      int keyCode = e.getKeyCode();
      if(obj == outer.colorBtn && keyCode == e.VK_ENTER) {
        outer.colorsPalletDialog.setVisible(true);
        outer.colorBtn.setBackground(outer.colorsPalletDialog.getColor());
      }
    }
  }
  private void okBtn_action(ActionEvent e) {
    // dialogEvent is set before firing, since setInteractiveObject reads its identifier to tell OK
    // from Cancel.
    dialogEvent = new DialogEvent(this,DialogEvent.OK_BUTTON);
    super.fireDialogActionPerformed();
    cal = null;
    this.dispose();
  }

  private void cancelBtn_action(ActionEvent e) {
    dialogEvent = new DialogEvent(this,DialogEvent.CANCEL_BUTTON);
    fireDialogActionPerformed();
    this.dispose();
  }

  private void colorBtn_action(ActionEvent e) {
    colorsPalletDialog.setVisible(true);
    colorBtn.setBackground(colorsPalletDialog.getColor());
  }
  /**
  * sets interactive object
  */
  protected void setInteractiveObject(){
    if(dialogEvent.identifier == DialogEvent.CANCEL_BUTTON)
      return;
    // A fresh GridProperties replaces the old one. gridYAxisIndex keeps its default when no tag is
    // selected.
    GridProperties grdProp = new GridProperties();
    if(ytagChc.getSelectedIndex() >=0)
      grdProp.gridYAxisIndex = ytagChc.getSelectedIndex();

    // Only time-of-day fields and the zone offset are copied, so days are dropped and the spacing
    // counts milliseconds from midnight.
    int time[] = {Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.ZONE_OFFSET};
    grdProp.gridXSpacing = calcCalendarMiliseconds(time, ticXTxf.getDateTime());
    grdProp.gridXSpacingDefault = xannCbx.getState();
    grdProp.gridYSpacing = ticYTxf.getNumberData().doubleValue();
    grdProp.gridYSpacingDefault = yannCbx.getState();
    grdProp.gridColor = colorBtn.getBackground();
    customizer.setGridProperties(grdProp);
  }

  /**
   * Starts from the epoch, so the date and millisecond fields keep their epoch values and only the
   * listed fields are taken from time. With a zero offset, 1:02:03 yields 3600000 + 120000 + 3000
   * = 3723000.
   */
  private long calcCalendarMiliseconds(int fields[],Calendar time){
    Calendar cal = Calendar.getInstance();
    cal.setTime(new Date(0));
    cal.setTimeZone(tz);     		//use time zone 0 for miliseconds difference
    for(int i = 0; i < fields.length; i++)
      cal.set(fields[i], time.get(fields[i]));
    Date dt = cal.getTime();
    return dt.getTime();
  }


  public void itemStateChanged(ItemEvent e) {
    Object obj = e.getSource();
    if(obj == ytagChc)
      ytagChc_itemChanged(e);
    else if(obj == yannCbx)
      yannCbx_itemChanged(e);
    else if(obj == xannCbx)
      xannCbx_itemChanged(e);
  }

  /*
  *  will use the interface Choice (tag select)
  */
  private void ytagChc_itemChanged(ItemEvent e) {
    // After rebounding the field for the new tag, resets the spacing to half the span between the
    // bounds, rounded down, or to 1.0 when the maximum is 1.0. For example, limits 0..100 give
    // bounds 1..99 and a spacing of floor(98/2) = 49.
    setConstaraints(ytagChc.getSelectedIndex());
    double min = ticYTxf.getMinimum();
    double max = ticYTxf.getMaximum();
    double val = max == 1.0 ? 1.0 : Math.floor( (max-min)/2 );
    ticYTxf.setNumberData(new Double(val));
  }

  private void yannCbx_itemChanged(ItemEvent e) {
    // A checked box disables the spacing field, but setInteractiveObject still saves the field's
    // value.
    ticYTxf.setEnabled(!yannCbx.getState());
  }

  private void xannCbx_itemChanged(ItemEvent e) {
    ticXTxf.setEnabled(!xannCbx.getState());
  }

  /**
   * Y spacing runs from 1% of the tag span to the span minus 1, so limits 0..100 give 1..99; a
   * high limit of exactly 1.0 caps it at 1.0. X spacing runs from 1% of the window to the window
   * less one second, in milliseconds with long division. A one-hour window gives 36000..3599000,
   * shown as 0:00:36..0:59:59.
   */
  private void setConstaraints(int tagInd){
    double hval = trendCfg.getTagHighLimit(tagInd);
    double lval = trendCfg.getTagLowLimit(tagInd);
    if(hval == 1.0)
      ticYTxf.setConstraints((hval - lval)/ 100, 1.0);
    else
      ticYTxf.setConstraints((hval - lval)/ 100, hval-lval-1);
    long xVal = trendCfg.getWindowEndTime();
    long mval = trendCfg.getWindowStartTime();
    ticXTxf.setConstraints((xVal - mval)/100, xVal - mval - 1000);
    ticYTxf.setEnabled(!yannCbx.getState());
    ticXTxf.setEnabled(!xannCbx.getState());
  }

  public static void main(String args[]){
    // Set before construction, so the protected constructor builds a non-modal dialog on Java 2.
    // With no manager, only the layout is shown.
    MivinixDialog.useVirtualKeyboard = true;
    new GridSetDialog(new Frame()).show();
  }

}
