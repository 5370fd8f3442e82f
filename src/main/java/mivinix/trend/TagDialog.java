/*
 * Edits a list of at most 16 trend tags, shown in a MultiColumnList whose row i reads its text
 * from element i of tagPropertiesVector through getCellString. The list is loaded from TrendCfg,
 * and Add and Edit open a TagEditDialog on a working TagProperties object. When that editor
 * returns OK, dialogActionPerformed checks it for duplicates with isExist and updates the vector
 * and the list row together. OK and Cancel fire a DialogEvent and close the dialog. Unless the
 * event was Cancel, setInteractiveObject asks the requester for each tag's status, drops failed
 * tags after warning popups, and rewrites the configuration from the remaining list.
 */
package mivinix.trend;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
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
import java.util.Enumeration;
import java.util.Vector;

import mivinix.requester.RequesterException;
import mivinix.ui.DialogEvent;
import mivinix.ui.DialogListener;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.MultiColumnList;
import mivinix.ui.MultiColumnListDataOwner;
import mivinix.ui.MivinixDialog;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class TagDialog extends InteractiveDialog implements MultiColumnListDataOwner,
        DialogListener, ActionListener, ModalDialogCreator {
    //definitions
    public static final int TAGNAME = 0;
    public static final int BITNUM = 1;
    public static final int STATIONNAME = 2;
    public static final int LABEL = 3;
    public static final int LINESTYLE = 4;
    public static final int LOWLIMIT = 5;
    public static final int HIGHLIMIT = 6;
    /**
     * actionMode holds one of these values so dialogActionPerformed knows whether the editor's
     * result is a new row or a replacement for editIndex.
     */
    private final int ADD_MODE = 1;
    private final int EDIT_MODE = 2;
    // member
    private Frame parentFrame;
    private TrendManager trendManager;
    private TrendCfg trendCfg;
    private boolean _waitCursorIsOn = false;
    private Cursor defaultCursor, waitCursor;
    private int dialogLocation[];
    private ResourceHandler allRh;
    private ResourceHandler trendRh;
    /**
     * Row order here must match the row indices in mcl; every add, update and delete changes both.
     */
    private Vector tagPropertiesVector;
    private int numOfTags = 0;
    private int actionMode = 0;
    /**
     * Row being edited, taken from the list selection; remove also sets it.
     */
    private int editIndex;
    /**
     * Object the editor fills in; in edit mode it is a clone, so cancelling the editor leaves the
     * stored row untouched.
     */
    private TagProperties interProperties;
    String titles[];
    // controls
    private Button okButton;
    private Button cancelButton;
    private Button addButton;
    private Button editButton;
    private Button removeButton;
    private Label tagList;
    private MultiColumnList mcl;
    /**
     * Set from outside through setActiveDialog; while it is true, Add and Edit do nothing.
     */
    private boolean activeDialog = false;
    private TagEditDialog tagEditDialog;

    public TagDialog(TrendManager tm, Frame frame, boolean modal, TrendCfg conf) {
        // Modal only when modal is requested and either the runtime is not Java 2 or the virtual
        // keyboard is off.
        super(frame, modal &&
                (!ZToolkit.isJava2() ||
                !MivinixDialog.useVirtualKeyboard)
                , null);
        parentFrame = frame;
        trendCfg = conf;
        trendManager = tm;

        allRh   = trendManager.getAllRh();
        trendRh = trendManager.getPrivateRh();

        initComponents();
        getTagData();
        // Rows are added by index only; the list gets their text later through getCellString.
        for (int i = 0; i < numOfTags; i++)
            mcl.addItem(i);

        // 16 is the tag limit; a full configuration starts with Add disabled.
        if (numOfTags == 16)
            addButton.setEnabled(false);
    }


    // standalone constructor, used by main
    protected TagDialog(Frame frame)
    {
        // No TrendManager or TrendCfg here, so getTagData is not called and the list starts with
        // no rows.
        super(frame, (!ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard ), null);
        allRh   = new ResourceHandler("mivinix.util.AllRsc", null);
        trendRh = new ResourceHandler("mivinix.trend.InetTrendRcs", null);
        initComponents();
    }

    private void initComponents() {
        setTitle(trendRh.getResourceString("TAG_DEF"));
        defaultCursor = Cursor.getDefaultCursor();
        waitCursor    = new Cursor(Cursor.WAIT_CURSOR);
        this.setFont(new Font("Dialog", Font.PLAIN, 12));

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.BOTH;
        this.setLayout(new GridBagLayout());

        // Column order matches the TAGNAME to HIGHLIMIT constants that getCellString switches on.
        titles = new String[]{trendRh.getResourceString("TAG_NAME"),
                      trendRh.getResourceString("TAG_BIT"),
                      trendRh.getResourceString("STATION_NAME"),
                      trendRh.getResourceString("LABEL"),
                      trendRh.getResourceString("LINE_TYPE"),
                      trendRh.getResourceString("LOW_LIMIT"),
                      trendRh.getResourceString("HIGH_LIMIT")
        };

        okButton     = new Button(allRh.getResourceString("OK"));
        cancelButton = new Button(allRh.getResourceString("CANCEL"));
        addButton    = new Button(allRh.getResourceString("ADD"));
        editButton   = new Button(allRh.getResourceString("EDIT"));
        removeButton = new Button(allRh.getResourceString("REMOVE"));
        tagList      = new Label(trendRh.getResourceString("TAG_LIST"));
        mcl          = new MultiColumnList(titles, this, true);

        // add tagList
        gbc.gridx       = 0;
        gbc.gridwidth   = 2;
        gbc.gridy       = GridBagConstraints.RELATIVE;
        this.add(tagList, gbc);

        // add list
        mcl.setOwnerWindow(this);
        mcl.setSize(new Dimension(550, 160));
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.gridwidth = 1;
        this.add(mcl, gbc);

        // insert the button panel
        Container gb = new Panel(new GridLayout(1, 2, 5, 5));

        // add okButton
        okButton.setLabel(allRh.getResourceString("OK"));
        gb.add(okButton);

        // add cancelButton
        cancelButton.setLabel(allRh.getResourceString("CANCEL"));
        gb.add(cancelButton);

        okButton.addActionListener(this);
        cancelButton.addActionListener(this);

        // The OK/Cancel panel spans both columns and is anchored right at its natural size.
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridwidth = 2;
        this.add(gb, gbc);

        // adding buttons
        gb = new Panel(new GridLayout(3, 1, 5, 5));

        addButton.addActionListener(this);
        gb.add(addButton);

        editButton.addActionListener(this);
        gb.add(editButton);

        removeButton.addActionListener(this);
        gb.add(removeButton);

        // add the buttons panel
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        this.add(gb, gbc);

        this.pack();


        Point middlePoint = ZToolkit.getScreenMiddle(this.getSize().width / 2,
                this.getSize().height / 2);

        this.setLocation(middlePoint.x, middlePoint.y);
        supportEnterKey(this, okButton);

    }

    public void setActiveDialog(boolean isActive) {
        activeDialog = isActive;
    }

    private void getTagData() {
        // The ids array and the per-index getters must list tags in the same order, since element
        // i of each is combined into one TagProperties.
        int ids[] = trendCfg.getTagIds();
        numOfTags = trendCfg.size();
        tagPropertiesVector = new Vector();
        for (int i = 0; i < numOfTags; i++) {
            TagProperties tagPropertiesObject = new TagProperties();
            tagPropertiesObject.id = ids[i];
            tagPropertiesObject.tagName = trendCfg.getTagNames(i);
            tagPropertiesObject.tagDesc = trendCfg.getTagDesc(i);
            tagPropertiesObject.bitNum = trendCfg.getTagBit(i);
            tagPropertiesObject.chkBitNum = trendCfg.getChkBitNum(i);
            tagPropertiesObject.stationName = trendCfg.getStationNames(i);
            tagPropertiesObject.lineStyle = trendCfg.getLineStyle(i);
            tagPropertiesObject.color = trendCfg.getLineColor(i);
            tagPropertiesObject.label = trendCfg.getYAxisLabel(i);
            tagPropertiesObject.lowLimit = trendCfg.getTagLowLimit(i);
            tagPropertiesObject.highLimit = trendCfg.getTagHighLimit(i);
            tagPropertiesObject.overrideLimits = trendCfg.getOverrideState(i);
            tagPropertiesObject.startTime = trendCfg.getTagStartTime(i);
            tagPropertiesObject.startTimeMode = trendCfg.getTagStartTimeMode(i);

            tagPropertiesVector.addElement(tagPropertiesObject);
        }
    }

    // actionPerformed
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();
        if (source == okButton) {
            okButton_action(event);
        } else if (source == cancelButton) {
            cancelButton_action(event);
        } else if (source == addButton) {
            addButton_action(event);
        } else if (source == editButton) {
            editButton_action();
        } else if (source == removeButton) {
            removeButton_action();
        }
    }

    // okButton_action
    private void okButton_action(ActionEvent event) {
        dialogEvent = new DialogEvent(this, DialogEvent.OK_BUTTON);
        super.fireDialogActionPerformed();
        dispose();
    }

    // cancelButton_action
    private void cancelButton_action(ActionEvent event) {
        dialogEvent = new DialogEvent(this, DialogEvent.CANCEL_BUTTON);
        super.fireDialogActionPerformed();
        dispose();
    }

    // addButton_action
    private void addButton_action(ActionEvent event) {
        // The mode is set after the active-dialog check, so the open dialog keeps its own mode.
        if (activeDialog)
            return;
        actionMode = ADD_MODE;

        interProperties = new TagProperties();
        // Add passes null to init, so the editor starts from the empty TagProperties instead of an
        // existing tag.
        tagEditDialog = new TagEditDialog(trendManager, parentFrame, trendRh.getResourceString("TAG_DEF"), true, interProperties);
        tagEditDialog.init(trendManager.getRequester(), null);

        tagEditDialog.addDialogListener(this);
        tagEditDialog.addWindowListener(new ModalWindowAdapter(this, tagEditDialog));
        tagEditDialog.setVisible(true);
    }

    // editButton_action
    private void editButton_action() {
        if (activeDialog)
            return;
        actionMode = EDIT_MODE;

        // If nothing is selected the method returns, but actionMode is already EDIT_MODE.
        editIndex = mcl.getSelected();
        if (editIndex < 0)
            return;

        // Object.clone makes a shallow copy, so the strings and the Color are shared with the
        // stored row until the editor assigns new ones.
        interProperties = (TagProperties) ((TagProperties) tagPropertiesVector.
                                           elementAt(editIndex)).clone();

        tagEditDialog =  new TagEditDialog(trendManager, parentFrame, trendRh.getResourceString("TAG_DEF"), true, interProperties);
        // When init returns false the editor is disposed without being shown, and the list is not
        // changed.
        if (tagEditDialog.init(trendManager.getRequester(), interProperties)) {
            tagEditDialog.addDialogListener(this);
            tagEditDialog.addWindowListener(tagEditDialog);
            tagEditDialog.setVisible(true);
        } else {
            tagEditDialog.dispose();
        }
    }

    public void close() {
        if (tagEditDialog != null)
            tagEditDialog.dispose();
    }

    // remove
    private void removeButton_action() {
        int selected = mcl.getSelected();
        editIndex = mcl.getSelected();
        if (editIndex < 0)
            return;

        // The last remaining tag cannot be removed; the request is ignored.
        if (tagPropertiesVector.size() <= 1)
            return;

        tagPropertiesVector.removeElementAt(selected);

        if (selected >= 0)
            mcl.deleteItem(selected);

        // Removing a row drops the count below the 16 limit again, so Add is re-enabled.
        if (tagPropertiesVector.size() < 16)
            addButton.setEnabled(true);
    } 

    // MultiColumnListDataOwner methods
    public String getToolTipString(int row, int column) {
        return "";
    }

    public String getCellString(int row, int column) {
        String cellString = "";
        switch (column) {
        case TAGNAME:
            cellString = ((TagProperties) tagPropertiesVector.elementAt(row)).
                         tagName;
            break;
        case BITNUM:
            // A bit number of -1 shows an empty cell; other values go through Double, so bit 3
            // shows as "3.0".
            Double bitNum = new Double(((TagProperties)
                                        tagPropertiesVector.elementAt(row)).bitNum);
            if (bitNum.doubleValue() == -1)
                cellString = "";
            else
                cellString = bitNum.toString();
            break;
        case STATIONNAME:
            cellString = ((TagProperties) tagPropertiesVector.elementAt(row)).
                         stationName;
            break;
        case LABEL:
            // Label setting 1 shows the tag description, 0 shows the axis label, and any other
            // value shows the tag name.
            if (trendCfg.getLabelTagDesc() == 1)
                cellString = ((TagProperties) tagPropertiesVector.elementAt(row)).tagDesc;
            else if (trendCfg.getLabelTagDesc() == 0)
                cellString = ((TagProperties) tagPropertiesVector.elementAt(row)).label;
            else
                cellString = ((TagProperties) tagPropertiesVector.elementAt(row)).tagName;
            break;
        case LINESTYLE:
            // Only styles 0 to 2 have text; any other style leaves the cell empty.
            switch (((TagProperties) tagPropertiesVector.elementAt(row)).
                    lineStyle) {
            case 0:
                cellString = trendRh.getResourceString("LINE");
                break;
            case 1:
                cellString = trendRh.getResourceString("LINE_WITHMARKER");
                break;
            case 2:
                cellString = trendRh.getResourceString("BAR");
                break;
            }
            break;
        case LOWLIMIT:
            cellString = new Double(((TagProperties)
                                     (tagPropertiesVector.elementAt(row))).lowLimit).
                         toString();
            break;
        case HIGHLIMIT:
            cellString = new Double(((TagProperties)
                                     (tagPropertiesVector.elementAt(row))).highLimit).
                         toString();
            break;
        }

        return cellString;
    }

    /**
     * The flag keeps the parent frame's cursor from being set again when it is already in the
     * requested state.
     */
    private void setCursorWait() {
        if (!_waitCursorIsOn) {
            parentFrame.setCursor(waitCursor);
            _waitCursorIsOn = true;
        }
    }

    private void setCursorDefault() {
        if (_waitCursorIsOn) {
            parentFrame.setCursor(defaultCursor);
            _waitCursorIsOn = false;
        }
    }

    public void singleClick(MultiColumnList list, int index) {
    }

    /**
     * A double-click goes through the same path as pressing Edit, so it opens the editor on the
     * selected row.
     */
    public void doubleClick(MultiColumnList list, int index) {
        actionPerformed(new ActionEvent(editButton, ActionEvent.ACTION_FIRST,
                                        trendRh.getResourceString("FIRED")));
    }

    public java.awt.Color getCellColor(int row, int column) {
        return Color.white;
    }

    public java.awt.Color getTextColor(int row, int column) {
        return Color.black;
    }

    public void titleClick(int column) {
    }

    // drops tags the requester reports as missing and stores the rest in the configuration
    protected void setInteractiveObject()
    {
        int size = tagPropertiesVector.size();
        Vector tagNotOkVector = new Vector();

        if (dialogEvent.identifier == DialogEvent.CANCEL_BUTTON)
            return;

        // The configuration is cleared before the status check and refilled at the end with the
        // tags that remain, even when the status request throws.
        trendCfg.removeAll();

        int ids[] = new int[size];
        for (int i = 0; i < size; i++)
            ids[i] = ((TagProperties) tagPropertiesVector.elementAt(i)).id;

    try {
    // status[i] belongs to ids[i], in the list's original order.
    int status[] = trendManager.getRequester().getTagListStatus(ids, size).getTagStatusList();
    int deletedItems = 0;

    // deletedItems turns the original index into the current vector index as rows are removed.
    // Example: for status [0,5,0,7], i=1 removes index 1 and deletedItems becomes 1, then i=3 maps
    // to index 2 and removes it, leaving two tags.
    for (int i = 0; i < status.length; i++) {
        if (status[i] != 0 && status[i] != 13) {
            tagNotOkVector.addElement(((TagProperties) tagPropertiesVector.elementAt(i - deletedItems)).stationName +
                                      ":" +
                                      ((TagProperties) tagPropertiesVector.elementAt(i - deletedItems)).tagName);
            tagPropertiesVector.removeElementAt(i - deletedItems);
            deletedItems++;

        }
    }

    // The summary popup comes first; only its OK button leads to a second popup that names each
    // dropped tag as station:tag.
    if (size != tagPropertiesVector.size()) {
        {
            String strArray[] = new String[2];

            String options = allRh.getResourceString("OK") + "|" +
                             allRh.getResourceString("CANCEL");

            strArray[0] = trendRh.getResourceString("MSG_MISSINGTAGS");
            strArray[1] = trendRh.getResourceString("MSG_OKFORINFO");

            String answer = ZMessage.multiOptionPopup(trendManager, allRh, "TYPE_WARNING", strArray, options);

            if (answer.equals(allRh.getResourceString("OK"))) {

                // Sized by the number of dropped tags, which equals the number of entries in
                // tagNotOkVector.
                strArray = new String[size - tagPropertiesVector.size()];
                for (int i = 0; i < tagNotOkVector.size(); i++)
                    strArray[i] = trendRh.getResourceString("MSG_DELTAG") + tagNotOkVector.elementAt(i) +
                                  trendRh.getResourceString("MSG_TAGNOTEXIST");
                answer = ZMessage.multiOptionPopup(trendManager, allRh, "TYPE_WARNING", strArray, allRh.getResourceString("OK"));
            }
        }
    }
    } catch (RequesterException e) {}
    for (int i = 0; i < tagPropertiesVector.size(); i++)
        trendCfg.addItem((TagProperties) tagPropertiesVector.elementAt(i));
    }

    // dialogActionPerformed
    public void dialogActionPerformed(DialogEvent e) {
        if (e.identifier == DialogEvent.OK_BUTTON) {
            if (actionMode == ADD_MODE) {
                int existArr;
                // A new tag that matches an existing row offers to overwrite it in place;
                // answering No discards the new tag and leaves the list unchanged.
                if ((existArr = isExist(interProperties.stationName, interProperties.tagName,interProperties.bitNum, interProperties.startTime)) !=  -1)
                {
                    String buttons = allRh.getResourceString("YES") + "|" +
                                     allRh.getResourceString("NO");
                    if (ZMessage.optionPopup(this, allRh, "TYPE_WARNING", trendRh.getResourceString("TAG_EXIST_OVER"), buttons, false).equals(allRh.getResourceString("YES")))
                    {
                        tagPropertiesVector.setElementAt(interProperties,existArr);
                        mcl.updateItem(existArr);
                    }
                    return;
                }
                else {
                    tagPropertiesVector.addElement(interProperties);
                    mcl.addItem(tagPropertiesVector.size() - 1);

                    // Reaching 16 rows disables Add.
                    if (tagPropertiesVector.size() >= 16)
                       addButton.setEnabled(false);
                }
            } // endif ADD_MODE
            else {
                if (actionMode == EDIT_MODE) {
                    int tagExists = isExist(interProperties.stationName, interProperties.tagName, interProperties.bitNum, interProperties.startTime);
                    // A conflict counts only when the match is a different row and the list has
                    // more than one row; matching the edited row itself is a plain update.
                    if ((tagExists != -1) && (tagPropertiesVector.size() > 1) && (tagExists != editIndex)){
                        String buttons = allRh.getResourceString("YES");
                        buttons += " | ";
                        buttons += allRh.getResourceString("NO");
                        String result = ZMessage.optionPopup(this, allRh, "TYPE_WARNING", trendRh.getResourceString("TAG_EXIST_COMP"), buttons, false);
                        result = result.trim();
                    if (result.equals(allRh.getResourceString("YES"))) {

                        // With the bit check off, the bit number is stored as -1, which
                        // getCellString shows as an empty cell.
                        if (!interProperties.chkBitNum) {
                            interProperties.bitNum = -1;
                        }

                        tagPropertiesVector.setElementAt(interProperties, editIndex);
                        mcl.updateItem(editIndex);
                        // The edited row takes the new values first, and then the other matching
                        // row is removed from both the vector and the list.
                        tagPropertiesVector.removeElementAt(tagExists);
                        mcl.deleteItem(tagExists);
                    }
                    else {
                        // Answering No reopens the editor on the current selection with a fresh
                        // clone of the stored row.
                        editButton_action();
                    }
                    return;
                }

                // No conflict: the edited row is replaced in place.
                tagPropertiesVector.setElementAt(interProperties, editIndex);
                mcl.updateItem(editIndex);
            }
            // endif EDIT_MODE
            }
        } // endif dialogEvent.identifier==DialogEvent.OK_BUTTON
    }

    // isExist
    private int isExist(String stationName, String tagName, int bitNum, long startTime) {
        // A null station name matches a tag on any station; the index of the first match is
        // returned, or -1 if none matches.
        for (Enumeration e = tagPropertiesVector.elements(); e.hasMoreElements(); ) {
            TagProperties element = (TagProperties) e.nextElement();
            if (stationName != null) {
                if (stationName.equals(element.stationName) &&
                    tagName.equals(element.tagName) && bitNum == element.bitNum &&
                    startTime == element.startTime)
                    return tagPropertiesVector.indexOf(element);
            }
            else {
                if (tagName.equals(element.tagName) && bitNum == element.bitNum &&
                    startTime == element.startTime)
                    return tagPropertiesVector.indexOf(element);
            }
        } // endfor
        return -1;
    }

    /**
     * Standalone launch with the virtual keyboard on, so the dialog is created non-modal.
     */
    public static void main(String args[]) {
        MivinixDialog.useVirtualKeyboard = true;

        TagDialog td = new TagDialog(new Frame());
        td.show();
    }
}
