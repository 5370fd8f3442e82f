/*
 * Runs an AWT dialog that picks a tag, optionally under a station, for a trend, and edits how it
 * is drawn: line type, label, color, low/high limit override, a bit number and a start time. The
 * constructors build the layout and wire listeners, and init then fills the station and tag
 * choices from list managers started on the requester. init either sets defaults for a new entry
 * or loads an existing TagProperties. Choice and checkbox events run through choice_Coardinator
 * and itemStateChanged, which look the tag up with cookTag and refresh label, limits and bit
 * controls; the doUpdate and firstUpdate flags decide whether a tag selection overwrites loaded
 * values. OK runs isValidData, which stores the found tag in the shared tag field, before the
 * dialog event fires; setInteractiveObject copies the widgets back into TagProperties unless the
 * event is a cancel.
 */
package mivinix.trend;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowListener;
import java.util.TimeZone;
import java.util.Vector;

import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.requester.StationListManager;
import mivinix.requester.Tag;
import mivinix.requester.TagListManager;
import mivinix.ui.ColorsPalletDialog;
import mivinix.ui.DateTimePanel;
import mivinix.ui.DialogEvent;
import mivinix.ui.DialogInterObject;
import mivinix.ui.FormattedNumberField;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.ModelChoice;
import mivinix.ui.StringDataModel;
import mivinix.ui.MivinixDialog;
import mivinix.ui.ZBorderPanel;
import mivinix.ui.ZFormattedTextField;
import mivinix.ui.virtualKbd.VirtualKbdListener;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * Listens to item events from the tag choice and three checkboxes; the station and tag choices
 * also send their own events to choice_Coardinator through anonymous overrides.
 */
public class TagEditDialog extends InteractiveDialog implements ItemListener, WindowListener
{
    /**
     * Feeds names into tagModel; each start call is given a name prefix such as "station:" or
     * "station:prefix", and the tag choice shows what it fetches.
     */
    TagListManager tsgListManager;
    StationListManager stationListManager;
    StringDataModel tagModel, stationModel;
    /**
     * Set only by init; cookTag and isValidData look tags up through it, so init must run before
     * any tag-dependent handler.
     */
    Requester requester;
    ModelChoice lineChc;
    Frame parent;
    ResourceHandler allRh;
    ResourceHandler trendRh;
    TrendManager trendManager;
    /**
     * Order matters: the index in this array is the lineStyle stored in TagProperties, read back
     * with lineChc.select and getSelectedIndex.
     */
    String[] lines;
    ColorsPalletDialog colorsPalletDialog = null;
    DateTimePanel startTimePanel = null;
    TrendCfg trendCfg = null;
    VirtualKbdListener virtualKbdListener = null;
    /**
     * True only when the station list manager reports stations; then every tag lookup uses the
     * full name "station:tag" instead of the bare tag name.
     */
    boolean stationActive = false;
    /**
     * Last tag found by cookTag or isValidData; setInteractiveObject reads its id and limits, so
     * it must point at the tag chosen when OK passed validation.
     */
    Tag tag;
    
    TimeZone serverTimeZone = null;
    /**
     * Offset handed to the start-time panel together with the server time zone.
     */
    long timeDifferences = 0;
    /**
     * Base for mode-1 start times, which are kept as offsets from this value in the panel and as
     * absolute times in TagProperties.
     */
    long trendStartTime = 0;
    
    boolean doUpdate =true; //if false the next updateTagProperties call is skipped
    boolean firstUpdate =true; //true until updateTagProperties has run once
    
    
    public TagEditDialog(TrendManager trendManager, Frame parent, String title, boolean modal, DialogInterObject interactiveObject)
    {
        // Modal only when requested and either the JVM is not Java 2 or the virtual keyboard is
        // off. The cast throws ClassCastException if the object passed is not a TagProperties.
        super(parent, title, (modal && (!ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard)), (mivinix.trend.TagProperties)interactiveObject);
        this.trendManager = trendManager;
        this.parent = parent;
        allRh = trendManager.getAllRh();
        trendRh = trendManager.getPrivateRh();
        trendCfg = trendManager.getTrendCfg();
        serverTimeZone = trendCfg.getServerTimeZone();
        timeDifferences = trendManager.getTimeDifferences();
        trendStartTime = trendCfg.getTrendStartTime();
        // colorBtn already exists here because field initializers run right after the super call,
        // before this constructor body.
        colorsPalletDialog = new ColorsPalletDialog(parent, colorBtn);
        initComponents();
	}

// Standalone constructor without a TrendManager, used by main()
    protected TagEditDialog(Frame parent)
    {
        // Standalone path: trendManager, trendCfg and requester stay null, so only the layout is
        // built; init and the tag handlers depend on those fields.
        super(parent, "TagEditDialog Layout", (!ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard), new DialogInterObject()
        {
        	// Minimal holder that returns whatever value was last set.
        	Object value = null;
            public void setValue(Object value)
            {
            	this.value = value;
            }
            public Object getValue()
            {
            	return value;
            }
        });
    
        allRh = new ResourceHandler ("mivinix.util.AllRsc", null);
        trendRh = new ResourceHandler("mivinix.trend.InetTrendRcs", null);
        
        // Uses the local default time zone and no offset for the start-time panel.
        serverTimeZone = TimeZone.getDefault();
        timeDifferences = 0;
        
        colorsPalletDialog = new ColorsPalletDialog(parent, colorBtn);
        initComponents();
        
    }

    
    //Component initialization
    protected void initComponents()
    {
        lines = new String[3];
        lines[0] = trendRh.getResourceString("LINE");
        lines[1] = trendRh.getResourceString("LINE_WITHMARKER");
        lines[2] = trendRh.getResourceString("BAR");
        
        // Empty override, so selecting a line type triggers no model update; the index is only
        // read when the dialog's values are copied out.
        lineChc = new ModelChoice(lines)
        {
        	public void itemStateChanged(java.awt.event.ItemEvent ie)
            {
            }
        };
        
        // One constraints object is reused for every add; GridBagLayout copies the constraints on
        // each add, so changing fields afterwards only affects later components.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new java.awt.Insets(5, 5, 5, 5);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.fill = GridBagConstraints.BOTH;
        
        
        ZBorderPanel mainPanel= new ZBorderPanel(); 
        mainPanel.setLayout(new java.awt.GridBagLayout());
        
        stationLbl.setText(trendRh.getResourceString("STATION_NAME")+":");
        // First column: labels at gridx 0, starting in row 0 and then one row lower for each later
        // add.
        constraints.gridx = 0;
        constraints.gridy = 0;
        mainPanel.add(stationLbl,constraints);
        
        tagLbl.setText(trendRh.getResourceString("TAG_NAME")+":");
        // RELATIVE places each component in the row below the previously added one, giving rows 0
        // to 6 in this column.
        constraints.gridy = GridBagConstraints.RELATIVE;
        mainPanel.add(tagLbl,constraints);
        
        bitNumChk.setLabel(trendRh.getResourceString("DISPLAY_BITNUM"));
        mainPanel.add(bitNumChk,constraints);
    
        lineLbl.setText(trendRh.getResourceString("LINE_TYPE")+":");
        mainPanel.add(lineLbl, constraints);
        
        lebelLbl.setText(trendRh.getResourceString("LABEL")+":");
        mainPanel.add(lebelLbl, constraints);

        colorLbl.setText(trendRh.getResourceString("COLOR")+":");
        mainPanel.add(colorLbl, constraints);
        
        scaledLbl.setText(trendRh.getResourceString("TAG_LIMIT"));
        mainPanel.add(scaledLbl, constraints);
        
        
        // Second Column
        constraints.gridx = 1;
        constraints.gridy = 0;
        // Editors in the second column span columns 1 to 4 unless narrowed below.
        constraints.gridwidth = 4;
        stationChc.setForeground(java.awt.Color.black);
        mainPanel.add(stationChc, constraints);
        
        tagChc.setForeground(java.awt.Color.black);
        constraints.gridy = GridBagConstraints.RELATIVE;
        mainPanel.add(tagChc, constraints);
        
        // The bit-number field takes a single column in row 2, beside the bit checkbox.
        constraints.gridwidth = 1;
        mainPanel.add(bitTxf, constraints);
          
        constraints.gridwidth = 4;
        lineChc.setForeground(java.awt.Color.black);
        mainPanel.add(lineChc, constraints);
        
        labelTxf.setType(0);
        labelTxf.setMaxLength(256, 32);
        mainPanel.add(labelTxf, constraints);
        
        colorBtn.setBackground(new java.awt.Color(0,0,0));
        constraints.gridwidth = 2;
        mainPanel.add(colorBtn, constraints);

        // The override checkbox lands in row 6, beside the tag-limit label; the low label that
        // follows still has gridx 1 and lands in row 7.
        overrideChk.setLabel(trendRh.getResourceString("OVERRIDE_TAG_LIMIT"));
        constraints.gridwidth = 4;
        mainPanel.add(overrideChk, constraints);

        lowLbl.setText(trendRh.getResourceString("LOW"));
        constraints.gridwidth = 1;
        mainPanel.add(lowLbl, constraints);

        constraints.gridx = GridBagConstraints.RELATIVE;
        // Fixing row 7 with RELATIVE gridx puts the low field, high label and high field in
        // columns 2, 3 and 4 to the right of the low label.
        constraints.gridy = 7;
        lowTxf.setColumns(8);
        mainPanel.add(lowTxf, constraints);

        highLbl.setText(trendRh.getResourceString("HIGH"));
        mainPanel.add(highLbl, constraints);

        highTxf.setColumns(8);
        mainPanel.add(highTxf, constraints);

        tagPrefixBtn.setLabel(trendRh.getResourceString("TAG_PREFIX"));
        // Column 5 of row 1, right of the tag choice that spans columns 1 to 4.
        constraints.gridx = 5;
        constraints.gridy = 1;
        mainPanel.add(tagPrefixBtn, constraints);

        constraints.gridwidth = 1;
        constraints.gridx = 0;
        constraints.gridy = 8;
        // Rows 8 and 9 hold the start-time controls: label and default checkbox, then the
        // date/time panel under the checkbox.
        mainPanel.add(new java.awt.Label(trendRh.getResourceString("START_TIME")), constraints);

        startTimeChk.setLabel(trendRh.getResourceString("DEFAULT_START_TIME"));
        constraints.gridx = 1;
        constraints.gridwidth = 4;
        mainPanel.add(startTimeChk, constraints);

        constraints.gridwidth = 4;
        constraints.gridx = 1;
        constraints.gridy = 9;
        startTimePanel = new DateTimePanel(serverTimeZone, timeDifferences, 1, 0);
        mainPanel.add(startTimePanel, constraints);

        
        
        
        //Buttons
        final byte BUTTON_PANELCOLs = 3;
        // Three button columns when the virtual keyboard button is shown, otherwise two.
        int buttonPamelCol = BUTTON_PANELCOLs - (MivinixDialog.useVirtualKeyboard ? 0:1);
        java.awt.Panel buttonPanel = new java.awt.Panel(new java.awt.GridLayout(1, buttonPamelCol, 5, 5));
        okBtn.setLabel(allRh.getResourceString("OK"));
        buttonPanel.add(okBtn);
        

        cancelBtn.setLabel(allRh.getResourceString("CANCEL"));
        buttonPanel.add(cancelBtn);
        
        if(MivinixDialog.useVirtualKeyboard)
        {
            vkButton.setLabel(allRh.getResourceString("VIRTUAL_KEYBOARD"));
            buttonPanel.add(vkButton);
        }
        
        
    
        // Entire Dialog
        setLayout(new java.awt.GridBagLayout());
        
        // Main panel in row 0 of the dialog's own grid, button panel in the next row.
        constraints.gridx = 0;
        constraints.gridy = GridBagConstraints.RELATIVE;
        add(mainPanel, constraints);

        // Buttons stay at their preferred size and align to the right.
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;

        add(buttonPanel, constraints);
        pack();
        
        // Listeners
        supportEnterKey(this,okBtn);
        if(MivinixDialog.useVirtualKeyboard)
        {
            // The keyboard listener opens on a click in any of the four text fields, on the
            // keyboard button, and on window events.
            virtualKbdListener = new VirtualKbdListener(labelTxf, okBtn, this, allRh);

            labelTxf.addMouseListener(virtualKbdListener);
            highTxf.addMouseListener(virtualKbdListener);
            lowTxf.addMouseListener(virtualKbdListener);
            bitTxf.addMouseListener(virtualKbdListener);
            vkButton.addActionListener(virtualKbdListener);
            this.addWindowListener(virtualKbdListener);
        }
        okBtn.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent ae)
            {
                okBtn_action(ae);
            }
        });
        
        cancelBtn.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent ae)
            {
                cancelBtn_action(ae);
            }
        });
        
        colorBtn.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent ae)
            {
                colorBtn_action(ae);
            }
        });
        
        tagPrefixBtn.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent ae)
            {
                tagPrefixBtn_action(ae);
            }
        });
        // All four sources are handled in this class's itemStateChanged, which branches on the
        // event source.
        tagChc.addItemListener(this);
        overrideChk.addItemListener(this);
        startTimeChk.addItemListener(this);
        bitNumChk.addItemListener(this);
        // Enter released on the focused color button opens the palette, as a click does.
        colorBtn.addKeyListener(new MyKeyAdapter(this));
    }

    // Initialization
    public boolean init(Requester requester , TagProperties properties )
    {
        // Must be called before the dialog is used: it builds the list models, then either sets
        // defaults (properties null) or loads the given properties. It returns false only when the
        // given tag cannot be found, after warning the user.
        this.requester = requester;
        

// Get TagInfo
        tsgListManager = new TagListManager(requester); 
        // The tag choice shows what tsgListManager fetches into this model.
        tagModel = new StringDataModel(tsgListManager, new Vector());
        tagChc.setModel(tagModel);
        
        stationListManager = new StationListManager(requester); 
        
        // Without stations the station choice stays disabled and stationActive stays false, so tag
        // names are used without a station prefix.
        if(stationListManager.isStation())
        {
            stationModel = new StringDataModel(stationListManager, new Vector());
            stationChc.setModel(stationModel);
            stationActive = true;
        }
        
        else
        {
            stationChc.setEnabled(false);
        }
    
        // New entry: choose the first station if there is one, load its tag list, and default the
        // start time.
        if(properties == null)
        {
            if(stationActive)
            {
                // The tag choice stays disabled with no selection until the selected station's
                // tags are requested.
                tagChc.setEnabled(false);
                stationListManager.start();
                tagChc.setSelected(null);
        // workaround: waits until the requester gets the stations
                while(stationChc.getItemCount() < 1)
                {
                    try
                    {
                        // Polls every 500 ms until the station choice holds at least one item;
                        // there is no timeout, and an interrupt is ignored and polling continues.
                        Thread.sleep(500);
                    }
                    
                    catch (InterruptedException e)
                    {
                    }
                }
                
                // The first station becomes the selection, and its tags are requested by starting
                // the tag list with the prefix "station:".
                java.lang.String stationZero = stationChc.getSelectedItem();
                stationChc.setSelected(stationZero);
                stationChc.getModel().requestToUpdate(stationZero);
                
                tsgListManager.start(stationZero + ":");
                // Zero in mode 1, the mode whose value setInteractiveObject subtracts from
                // trendStartTime, with the default start-time box ticked.
                startTimePanel.set(0, 1);
                startTimeChk.setState(true);
            }
            
        	else
            {
                tsgListManager.start();
                startTimePanel.set(0, 1);
                startTimeChk.setState(true);
            }
            // Lets the next tag selection run setTagProperties and fill label, limits and bit
            // controls from the tag.
            doUpdate = true;
        }
        else
        {
            // The values loaded below must survive the item event that selecting the tag may
            // raise; updateTagProperties uses this flag once and sets it back to true.
            doUpdate = false; //Do not call updateTagProperties 
            stationChc.setSelected(properties.stationName);
            stationListManager.start(properties.stationName); 
            tagChc.setSelected(properties.tagName);
            // Example: station "S1" and tag "T5" start the list with "S1:T5"; an empty or null
            // station starts it with "T5" alone.
            if((properties.stationName != null) && (!properties.stationName.equals("")))
            	tsgListManager.start(properties.stationName + ":" + properties.tagName);
            else
            	tsgListManager.start(properties.tagName);
            
            // If the lookup fails, the warning is shown and init returns before any property is
            // loaded into the widgets.
            Tag tag = cookTag(properties.stationName, properties.tagName);
            if (tag == null)
            {
                String[] message = new String[2];
                java.lang.String btnLbl=allRh.getResourceString("OK");
                message[0] = trendRh.getResourceString("MSG_TAGNOTFOUND");
                message[1] = trendRh.getResourceString("MSG_VERCOMERR");
                ZMessage.multiOptionPopup(this, allRh,"TYPE_WARNING", message, btnLbl);
                return false;
            }
            
// BitNumber
            int tagFormat = getTagFormat(tag);
            // Formats 2, 3, 6 and 7 get no bit selection; setBitCheck and cleanBitCheck test the
            // same set. getTagFormat returns 0 when reading the format fails, so such a tag keeps
            // the bit controls.
            if(tagFormat == 3 || tagFormat == 6 || tagFormat == 7 || tagFormat == 2)
            {
                bitNumChk.setState(false);
                bitNumChk.setEnabled(false);
                bitTxf.setText("");
                bitTxf.setEnabled(false);
            }
            else
            {
               bitNumChk.setEnabled(true);
            }
            // Removes the field's own range so any stored value is accepted; isValidData checks
            // the 0–15 or 0–31 range by tag format when OK is pressed.
            bitTxf.setConstraints(-Double.MAX_VALUE, Double.MAX_VALUE);
            
// Line
            lineChc.select(properties.lineStyle);
// Label  
            if(trendCfg.getLabelTagDesc() == 1)
            {
                // Label source follows the config: 1 shows the stored description, 0 the stored
                // label, any other value the tag name.
                labelTxf.setText(properties.tagDesc);
            }
            else if(trendCfg.getLabelTagDesc() == 0)
            {
                labelTxf.setText(properties.label);
            }
            else
            {
                labelTxf.setText(properties.tagName);
            }
// Color
            colorsPalletDialog.setColor(properties.color);
            // Palette and button both get the stored color, so the palette opens on the current
            // color.
            colorBtn.setBackground(properties.color);
// OverrideChk
            overrideChk.setState(properties.overrideLimits);
// BitNumChk
            bitNumChk.setState(properties.chkBitNum);
// Constraints
            setHiLoConstraints(-Double.MAX_VALUE, Double.MAX_VALUE, false);
            // With false this only widens the allowed range of the low/high fields, so the stored
            // limits below can be shown; a bit number of -1 means none and shows as an empty
            // field.
            if(properties.bitNum == -1)
            {
                bitTxf.setText("");
            }
            else
            {
                bitTxf.setNumberData(new Double(properties.bitNum)); 
            }
            
            // Stored limits are shown even when override is off; the fields are just disabled
            // below.
            lowTxf.setNumberData(new Double(properties.lowLimit));
            highTxf.setNumberData(new Double(properties.highLimit));

// Date Time panel
            startTimeChk.setState((trendStartTime - properties.startTime) == 0);
            // The default box is ticked when the stored time equals trendStartTime. In mode 1 the
            // panel shows the offset: trendStartTime 10000 and startTime 7000 give 3000, and
            // setInteractiveObject turns it back into 10000 - 3000 = 7000.
            if (properties.startTimeMode == 1)
            {
                startTimePanel.set((trendStartTime - properties.startTime), properties.startTimeMode);
            }
            else
            {
                startTimePanel.set(properties.startTime, properties.startTimeMode);
            }
        }

        // Applies in both branches: each field is enabled only while its checkbox allows it, and
        // the panel only while the default start time is off.
        lowTxf.setEnabled(overrideChk.getState());
        highTxf.setEnabled(overrideChk.getState());
        bitTxf.setEnabled(bitNumChk.getState());
        startTimePanel.setEnabled(!startTimeChk.getState());
        
        return true;
	}

    protected void setInteractiveObject()
    {
        // On cancel the TagProperties keeps its old values; otherwise it relies on the tag field
        // that isValidData set when OK was pressed.
        if(dialogEvent.identifier == DialogEvent.CANCEL_BUTTON)
        	return;
        
        ((TagProperties)interactiveObject).id = tag.getId();
        ((TagProperties)interactiveObject).tagName = tagChc.getSelectedItem();
        // bitTxf is enabled only while the bit box is ticked, so a disabled field is stored as -1,
        // the same value init turns back into an empty field.
        if(bitTxf.isEnabled())
            ((TagProperties)interactiveObject).bitNum = ((Number)bitTxf.getNumberData()).intValue();
        else
            ((TagProperties)interactiveObject).bitNum = -1;
        ((TagProperties)interactiveObject).stationName = stationChc.getSelectedItem();
        ((TagProperties)interactiveObject).lineStyle = lineChc.getSelectedIndex();
        ((TagProperties)interactiveObject).label = labelTxf.getText();
        // The label is always written; in description mode (1) the same text is also written as
        // the tag description.
        if(trendCfg.getLabelTagDesc() == 1)
        {
            ((TagProperties)interactiveObject).tagDesc = labelTxf.getText();
        }
        ((TagProperties)interactiveObject).color = colorBtn.getBackground();
        ((TagProperties)interactiveObject).overrideLimits = overrideChk.getState();
        ((TagProperties)interactiveObject).chkBitNum = bitNumChk.getState();
        // Limits default to the tag's own; typed values replace them only when override is on and
        // at least one field is non-empty.
        try
        {
            double lowVal = tag.getLowLimit();
            double highVal = tag.getHighLimit();
            
            if(overrideChk.getState()  && (!lowTxf.getText().equals("") || !highTxf.getText().equals("")))
            {
                // Widen the field ranges before reading so the typed numbers come back as entered.
                setHiLoConstraints(-Double.MAX_VALUE, Double.MAX_VALUE, false);
                lowVal = ((Number)lowTxf.getNumberData()).doubleValue();
                highVal = ((Number)highTxf.getNumberData()).doubleValue();
            }
            ((TagProperties)interactiveObject).lowLimit = lowVal;
            ((TagProperties)interactiveObject).highLimit = highVal;
            
            // With the default box ticked only startTime is set to trendStartTime and the mode is
            // left alone; if the panel fails validateAll, neither is changed.
            if (startTimeChk.getState())
            {
                ((TagProperties)interactiveObject).startTime = trendStartTime;
            }
            else if (startTimePanel.validateAll())
            {
                ((TagProperties)interactiveObject).startTimeMode = startTimePanel.datetimeMode;
                if (startTimePanel.datetimeMode == 1)
                {
                    ((TagProperties)interactiveObject).startTime = trendStartTime - startTimePanel.relTime;
                }
                else
                {
                    ((TagProperties)interactiveObject).startTime = startTimePanel.relTime;
                }
            }
        }
        catch(RequesterException re)
        {
            // Reached when reading the tag limits fails; then limits and start time are not
            // written.
            ZMessage.popup(this, allRh, "TYPE_ERRROR", trendRh.getResourceString("MSG_HILOWERR"), false);
        } 
    }
 
    /**
     * Tag choice: asks the model to update for the full name ("station:tag" when stations are
     * active). Station choice: clears and disables the tag choice and restarts the tag list for
     * "station:".
     */
    protected void choice_Coardinator(ItemEvent ie)
    {
		java.lang.String tagName = "";
		if(ie.getSource() == tagChc)
		{
            if(stationActive)
            	tagName = stationChc.getSelectedItem() + ":" + tagChc.getSelectedItem();
            else
                tagName = tagChc.getSelectedItem();
                
            tagChc.setSelected(tagChc.getSelectedItem());
            tagChc.getModel().requestToUpdate(tagName);
        }
		else if (ie.getSource() == stationChc)
		{
            // The tag choice is disabled so no tag can be picked until the new station's list is
            // requested.
            tagChc.setEnabled(false);
            tagChc.setSelected(null);
            java.lang.String stationName = stationChc.getSelectedItem();
            stationChc.setSelected(stationName);
            stationChc.getModel().requestToUpdate(stationName);
            tsgListManager.start(stationName +":");
        }
    }
    
    /**
     * Checks, in order: names present, low not above high when overriding, tag found, bit number
     * in range for the tag format. Shows a warning and returns false on the first failure. Stores
     * the found tag in the tag field as a side effect.
     */
    private boolean isValidData()
    {
        java.lang.String station = "", tagPart = "", tagName = "";
        station = stationChc.getSelectedItem();
        tagPart = tagChc.getSelectedItem();
        if (stationActive)
        {
            if((station == null) || (tagPart == null) || station.equals("") || tagPart.equals(""))
            {
                java.lang.String[] message = null;
                message = new java.lang.String[1];
                message[0] = trendRh.getResourceString("MSG_NOSTNTAGNAME");
                java.lang.String btnLbl = allRh.getResourceString("OK");
                ZMessage.optionPopup(this, allRh, "TYPE_WARNING", message[0], btnLbl, false);
                return false;
            }
        	tagName = station + ":" + tagPart;       
        }
        else
        {
            if((tagPart == null) || tagPart.equals(""))
            {
                java.lang.String[] message = null;
                message = new java.lang.String[1];
                message[0] = trendRh.getResourceString("MSG_NOTAGNAME");
                java.lang.String btnLbl = allRh.getResourceString("OK");
                ZMessage.optionPopup(this, allRh, "TYPE_WARNING", message[0], btnLbl, false);
                return false;
            }
            tagName = tagPart;
        }
        // Both fields are read even when override is off, but the result only counts with override
        // on; example: low 5, high 2 with override ticked is rejected.
        if ((((Number)lowTxf.getNumberData()).doubleValue() > ((Number)highTxf.getNumberData()).doubleValue()) && overrideChk.getState())
        {
            java.lang.String[] message = null;
            message = new java.lang.String[1];
            message[0] = trendRh.getResourceString("MSG_HIGHLESSTHENLOW");
            java.lang.String btnLbl = allRh.getResourceString("OK");
            ZMessage.optionPopup(this, allRh, "TYPE_WARNING", message[0], btnLbl, false); 
            return false;
        }
        
        // Assigns the shared field that setInteractiveObject later reads for id and limits.
        tag = requester.getTagManager().getTag(tagName);
        if(tag != null)
        {
            try
            {
                int  format = tag.getFormat();
                // Formats 0 and 1 allow bits 0–15, formats 4 and 5 allow 0–31; example: bit 20 is
                // rejected for format 1 but accepted for format 4. Other formats get no range
                // check here, and if reading the format fails the checks are skipped.
                if((format == 0 || format == 1) && bitNumChk.getState())
                {
                    if(((Number)bitTxf.getNumberData()).intValue() > 15 || ((Number)bitTxf.getNumberData()).intValue() < 0)
                    {
                        java.lang.String[] message = null;
                        message = new java.lang.String[1];
                        message[0] = trendRh.getResourceString("MSG_WRONG_BIT015");
                        java.lang.String btnLbl = allRh.getResourceString("OK");
                        ZMessage.optionPopup(this, allRh, "TYPE_WARNING", message[0], btnLbl, false);
                        return false;
                    }    
                }
                if((format == 5 || format == 4) && bitNumChk.getState())
                {
                    if(((Number)bitTxf.getNumberData()).intValue() > 31 || ((Number)bitTxf.getNumberData()).intValue() < 0)
                    {
                        java.lang.String[] message = null;
                        message = new java.lang.String[1];
                        message[0] = trendRh.getResourceString("MSG_WRONG_BIT031");
                        java.lang.String btnLbl = allRh.getResourceString("OK");
                        ZMessage.optionPopup(this, allRh, "TYPE_WARNING", message[0], btnLbl, false);
                        return false;
                    }
                }
            }
            catch (RequesterException re)
            { }
        }
        if (tag == null)
        {
            ZMessage.popup(this, allRh, "TYPE_WARNING", trendRh.getResourceString("MSG_WRONG_TAG"), false);
            return false;
        }
        
        return true;
    }

    Label stationLbl = new Label();
    Label tagLbl = new Label();
    Label tagPrefixLbl = new Label();
    Label lineLbl = new Label();
    Label scaledLbl = new Label();
    /**
     * Both choices send their own item events to choice_Coardinator, besides any listeners added
     * in initComponents.
     */
    ModelChoice stationChc = new ModelChoice() 
    { 
    	public void itemStateChanged(ItemEvent ie)
        { choice_Coardinator(ie); };
    };
    ModelChoice tagChc = new ModelChoice()
    { 
        public void itemStateChanged(ItemEvent ie)
        { choice_Coardinator(ie); };
    };
    Label lowLbl = new Label();
    ZFormattedTextField labelTxf = new ZFormattedTextField();
    Rectangle rect1 = new Rectangle();
    Button okBtn = new Button();
    Button cancelBtn = new Button();
    Button vkButton = new Button();
    Button tagPrefixBtn = new Button();
    Label highLbl = new Label();
    /**
     * Numeric fields parsed and formatted with a default DecimalFormat.
     */
    FormattedNumberField lowTxf = new FormattedNumberField(new java.text.DecimalFormat());
    FormattedNumberField highTxf = new FormattedNumberField(new java.text.DecimalFormat());
    Checkbox overrideChk = new Checkbox();
    Checkbox startTimeChk = new Checkbox();
    Checkbox bitNumChk = new Checkbox();
    /**
     * Starts limited to 0–31; init and the bit handlers widen this range with setConstraints.
     */
    FormattedNumberField bitTxf = new FormattedNumberField(new java.text.DecimalFormat(), 0.0, 31.0);
    Rectangle rect2 = new Rectangle();
    Label lebelLbl = new Label();
    Label colorLbl = new Label();
    Button colorBtn = new Button();


    private void closingDialog()
    {
        if(virtualKbdListener != null) virtualKbdListener.closeVKDialog();
    }

    /**
     * Nothing happens when validation fails, so the dialog stays open for correction; on success
     * the event is set, the virtual keyboard closed and the dialog disposed before listeners are
     * notified.
     */
    private void okBtn_action(ActionEvent ae)
    {
        if(isValidData())
        {
        	dialogEvent= new DialogEvent(this, DialogEvent.OK_BUTTON);
        	closingDialog();
        	this.dispose();
	        super.fireDialogActionPerformed();
        }
    }
    
    private void cancelBtn_action(ActionEvent ae)
    {	    
        // Unlike OK, cancel notifies listeners before closing the keyboard and disposing the
        // dialog.
        dialogEvent = new DialogEvent(this, DialogEvent.CANCEL_BUTTON);
        fireDialogActionPerformed();
        closingDialog();
        this.dispose();
    }
    
    private void tagPrefixBtn_action(ActionEvent ae)
    {
        (new EnterTagPrefixDialog(this, parent, allRh)).setVisible(true);
    }
    
    /**
     * Makes the prefix the tag choice's selection and restarts the tag list from it; example:
     * station "S1" and prefix "AB" start it with "S1:AB", and with no station just "AB".
     */
    void setTagPrefix(String prefix)
    {
        tagChc.setSelected(prefix);
        java.lang.String stationName = stationChc.getSelectedItem();
        if((stationName != null)&&(!stationName.equals("")))
            tsgListManager.start(stationName+":"+prefix);
        else
            tsgListManager.start(prefix);
    }

	private void colorBtn_action(ActionEvent ae)
    {
        // The color is read from the palette as soon as setVisible returns and painted onto the
        // button, where setInteractiveObject reads it.
        colorsPalletDialog.setVisible(true);
        colorBtn.setBackground(colorsPalletDialog.getColor());
    }
    
    /**
     * Keeps a reference to the dialog so the Enter key on the color button can reach the palette
     * and the button.
     */
    protected static class MyKeyAdapter extends java.awt.event.KeyAdapter
    {
    	private final TagEditDialog dialog;
    	
        protected MyKeyAdapter(final TagEditDialog dialog)
        { this.dialog = dialog; }
        
        public void keyReleased(KeyEvent ke)
        {
	        if(ke.getSource() == dialog.colorBtn)
	            if(ke.getKeyCode() == KeyEvent.VK_ENTER)
	            {
                    dialog.colorsPalletDialog.setVisible(true);
                    dialog.colorBtn.setBackground(dialog.colorsPalletDialog.getColor());
	            }
		}
    }

    /**
     * Fills defaults from the looked-up tag: the label from its description (config 0 or 1) or its
     * name without station, limits from the tag, and bit controls reset by format. Does nothing if
     * the tag is not found.
     */
    protected void setTagProperties()
    {
        Tag tag = cookTag();
        if(tag != null)
        {
            //set the label text
            try
            {
                if(trendCfg.getLabelTagDesc() == 1)
                {
                    labelTxf.setText(tag.getDescription());
                }
                else if(trendCfg.getLabelTagDesc() == 0)
                {
                    labelTxf.setText(tag.getDescription());
                }
                else
                {
                    labelTxf.setText(tag.getNameWithNoStn());
                }
            }
            catch (RequesterException re)
            {}
            // set Limits
            setHiLowDefault(tag);
            // CleanBitCheck
	        cleanBitCheck(tag);
        }
    }      

    /**
     * Three paths: skip once after init has loaded properties, use tag defaults on the first run,
     * and otherwise prefer values already configured for this tag in the trend config.
     */
    protected void updateTagProperties()
    {
    	if(!doUpdate)
    	{
            doUpdate = true;
            firstUpdate = false;
    	    return;
    	}
    	    
    	if( firstUpdate ) 
    	{
            setTagProperties();
            firstUpdate = false;
            return;
        }
           
        Tag tag = cookTag();
        if(tag != null)
        {
	    	// -1 means the tag is not in the trend config yet, so tag defaults are used; otherwise
	    	// the configured label, limits and bit settings are restored.
	    	int id = trendCfg.getTagIdxById(tag.getId());
	    	if (id == -1 )
	    	{
	    	    setTagProperties();
	    	}
	    	else
	    	{
	    		if(trendCfg.getLabelTagDesc() == 1)
                {
                    labelTxf.setText(trendCfg.getTagDesc(id));
                }
                else if(trendCfg.getLabelTagDesc() == 0)
                {
                    labelTxf.setText(trendCfg.getTagDesc(id));
                }
                else
                {
                    labelTxf.setText(trendCfg.getTagNames(id));
                }
        	    // With true this writes the configured limits into the text fields, not their
        	    // allowed range.
        	    setHiLoConstraints(trendCfg.getTagLowLimit(id), trendCfg.getTagHighLimit(id), true);
        	    int bitNumber = trendCfg.getTagBit(id);
        	    // Bit controls are reset first, then the configured checkbox state and bit number
        	    // are applied over them.
        	    cleanBitCheck(tag);
        	    bitNumChk.setState(trendCfg.getChkBitNum(id));
        	    bitTxf.setEnabled(bitNumChk.getState());
        	    if(bitNumber == -1)
                {
            		bitTxf.setText("");
            	}
        		else
        		{
            		bitTxf.setNumberData(new Double(bitNumber));
        		}
        	}
        }
    }
    
    public void itemStateChanged(ItemEvent ie)
    {
        // Tag name
        if(ie.getSource() == tagChc)
        { 
        	updateTagProperties();
        }
        // Override Limits
        else if (ie.getSource() == overrideChk)
        {
            // Enable/Disable Hi Low Txfs 
            lowTxf.setEnabled(overrideChk.getState());
            highTxf.setEnabled(overrideChk.getState());
            // Turning override off puts the tag's own limits back into the fields.
            if(!overrideChk.getState())
            	setHiLowDefault();
        }
        // Start Time 
        else if (ie.getSource() == startTimeChk)
        {
            startTimePanel.setEnabled(!startTimeChk.getState());
            // Unticking the default start time appends " (Delayed)" to the label; ticking cuts the
            // label at the first occurrence, so "Flow (Delayed)" becomes "Flow".
            if(!startTimeChk.getState())
            {
            	labelTxf.setText(labelTxf.getText() + " (Delayed)");
            }
            else
            {
                int source = labelTxf.getText().indexOf(" (Delayed)");
                if(source != -1)
                {	
                   	labelTxf.setText(labelTxf.getText().substring(0, source));
                }
            }
        }
        // BitNum
        else if (ie.getSource() == bitNumChk)
        {
            bitTxf.setEnabled(bitNumChk.getState());
            // For a bit-capable tag this enables the box and sets the bit field to 0 with no range
            // limit.
            setBitCheck();
            // Ticking the bit box forces override with limits 0 and 1; unticking it turns override
            // off and restores the tag limits.
            if(bitNumChk.getState() && !overrideChk.getState())
            {
                lowTxf.setNumberData(new Double(0));
                highTxf.setNumberData(new Double(1));
                overrideChk.setState(true);
                lowTxf.setEnabled(overrideChk.getState());
                highTxf.setEnabled(overrideChk.getState());
            }
            else if(!bitNumChk.getState())
            {
                overrideChk.setState(false);
                setHiLowDefault();
                lowTxf.setEnabled(overrideChk.getState());
                highTxf.setEnabled(overrideChk.getState());
            }
            if(!bitNumChk.getState())
                bitTxf.setText("");
        }
    }
    
    private void setHiLowDefault()
    {
        // Uses whatever tag the current choices resolve to.
        setHiLowDefault(cookTag());
    }
    
    /**
     * A null tag disables the tag choice and asks its model to refresh instead of setting limits.
     */
    private void setHiLowDefault(Tag tag)
    {
        if(tag != null)
            try
            {
                setHiLoConstraints(tag.getLowLimit(), tag.getHighLimit(), true);
            }
            catch (RequesterException re)
            {}
        else
        {
            tagChc.setEnabled(false);
            tagChc.getModel().requestToUpdate();
        }
   }
   
   /**
    * The flag picks what is set: true writes the two values into the fields, false sets them as
    * the allowed range of both fields.
    */
   private void setHiLoConstraints(double lowLim, double highLim, boolean setTxts)
   {
       if(setTxts)
       {
           lowTxf.setNumberData(new Double(lowLim));
           highTxf.setNumberData(new Double(highLim));
       }
       else
       {
           lowTxf.setConstraints(lowLim, highLim);
           highTxf.setConstraints(lowLim, highLim);
       }
   }
   
   private void setBitCheck()
   {
       // Same format rule as init: formats 2, 3, 6 and 7 disable the bit controls; others enable
       // the box and set the field to 0.
       Tag localTag = cookTag();
       if(localTag != null)
       {
           int tagFormat = getTagFormat(localTag);
           if(tagFormat == 3 || tagFormat == 6 || tagFormat == 7 || tagFormat == 2)
           {
               bitNumChk.setState(false);
               bitNumChk.setEnabled(false);
               bitTxf.setText("");
               bitTxf.setEnabled(false);
           }
           else
           {
               bitNumChk.setEnabled(true);
               Double val = new Double(0);
               bitTxf.setNumberData(val);
               bitTxf.setConstraints(-Double.MAX_VALUE, Double.MAX_VALUE);
           }
       }
       else
       {
           tagChc.setEnabled(false);
           tagChc.getModel().requestToUpdate();
       }
   }
   
   /**
    * Resets the bit controls to off for the given tag; the branch tests the tag field for null,
    * while the format is read from the argument.
    */
   private void cleanBitCheck(Tag tag)
   {
       if(this.tag != null)
       {
           int tagFormat = getTagFormat(tag);
           if(tagFormat == 3 || tagFormat == 6 || tagFormat == 7 || tagFormat == 2)
           {
               bitNumChk.setState(false);
               bitNumChk.setEnabled(false);
               bitTxf.setText("");
               bitTxf.setEnabled(false);
           }
           else
           {
                bitNumChk.setEnabled(true);
                bitNumChk.setState(false);
                bitTxf.setText("");
                bitTxf.setEnabled(false);
                bitTxf.setConstraints(-Double.MAX_VALUE, Double.MAX_VALUE);
           }
       }
       else
       {
           tagChc.setEnabled(false);
           tagChc.getModel().requestToUpdate();
       }
   }
   
   /**
    * Builds the lookup name from the choices ("station:tag" when stations are active), stores the
    * result in the tag field, and returns null for an empty name or a tag not yet known.
    */
   private Tag cookTag()
   {
       String tagName = "";
       if(stationActive)
          tagName = stationChc.getSelectedItem() + ":" + tagChc.getSelectedItem();
       else
    	 tagName = tagChc.getSelectedItem();
       if(tagName.equals(""))
    	 return null;
       tag = requester.getTagManager().getTag(tagName);
       if(tag != null)
         return tag;
       // Unknown tag: disable the tag choice and ask its model to update for the full name.
       tagChc.setEnabled(false);
       tagChc.getModel().requestToUpdate(tagName);

       return null;
   }
   
    /**
     * Same lookup for explicit names, used by init before the choices hold a selection; on failure
     * the model is asked to update for the tag part only.
     */
    public Tag cookTag(String stationName, String tagNamePart)
    {
        String tagName = "";
        
        if(stationActive)
       		tagName = stationName + ":" + tagNamePart;
        else
        	tagName = tagNamePart;
        
        tag = requester.getTagManager().getTag(tagName);
        if(tag != null)
        return tag;
        tagChc.setEnabled(false);
        tagChc.getModel().requestToUpdate(tagNamePart);
    
        return null;
    }
    
    /**
     * Returns 0 when reading the format fails, which the callers treat as a bit-capable format.
     */
    private int getTagFormat(Tag tag)
    {
        int  format = 0;
        try
        {
            format = tag.getFormat();
        }
        catch(RequesterException re)
        { }
        
        return format;
    }

    //Main method
    public static void main(String args[])
    {
        // Set before construction so the layout includes the virtual keyboard button and the
        // three-column button row.
        MivinixDialog.useVirtualKeyboard = true;
        (new TagEditDialog(new Frame())).show();
    }
}
