/*
 * Shows live and historical alarms in a sortable multi-column list and lets the user acknowledge,
 * set statuses, force-end, comment on and open assist files or pictures for the selected row.
 * start reads the profile into AnnunciatorCfg and builds the panels; wizStart connects the
 * Requester; commConnected then loads the server locale, the profile and the field names,
 * registers the filters and shows the panel. Each alarm event changes alarmArray first and then
 * updates mcl at the row index the array returns, so both stay aligned row for row. The
 * unacknowledged counter in annPanel moves with each acknowledgement change. Subclasses supply
 * buildLayout and updatePanelLayout. stop nulls most of this state, so start must run again before
 * any other call.
 */
package mivinix.annunciator;

import java.applet.AppletContext;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

import mivinix.common.MivinixApplet;
import mivinix.common.MivinixPanel;
import mivinix.datatypes.Alarm;
import mivinix.datatypes.AlarmArray;
import mivinix.datatypes.AlarmFilter;
import mivinix.datatypes.AlarmHisData;
import mivinix.datatypes.AlarmHisFilter;
import mivinix.datatypes.AnnunciatorEvent;
import mivinix.datatypes.AnnunciatorListener;
import mivinix.requester.AlarmAttChangedEvent;
import mivinix.requester.AlarmDeletedException;
import mivinix.requester.AlarmFinishedEvent;
import mivinix.requester.AlarmListener;
import mivinix.requester.AlarmManager;
import mivinix.requester.AlarmMostSeverStatChangEvent;
import mivinix.requester.AlarmStartedEvent;
import mivinix.requester.AlarmStatusChangedEvent;
import mivinix.requester.AlarmStatusNameEvent;
import mivinix.requester.AlarmStatusNameListener;
import mivinix.requester.AlarmStatusNameManager;
import mivinix.requester.AlarmUserAuthorizationRightsException;
import mivinix.requester.AlarmUserFieldsEvent;
import mivinix.requester.AlarmUserFieldsListener;
import mivinix.requester.AlarmUserFieldsManager;
import mivinix.requester.CommStatusListener;
import mivinix.requester.Filter;
import mivinix.requester.GetEventSummaryProfileQuery;
import mivinix.requester.GetHistAlarmHelpFileQuery;
import mivinix.requester.GetServerLocaleQuery;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;
import mivinix.requester.ScadaCommException;
import mivinix.requester.StampAlarmQuery;
import mivinix.ui.DialogEvent;
import mivinix.ui.DialogListener;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.MultiColumnList;
import mivinix.ui.MultiColumnListDataOwner;
import mivinix.ui.ProgressBarDialog;
import mivinix.ui.UserClasses;
import mivinix.util.AlarmFilterParser;
import mivinix.util.HTMLTools;
import mivinix.util.ResourceHandler;
import mivinix.util.ZFormatDate;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public abstract class BaseAnnunciator extends MivinixApplet implements AlarmListener, AlarmStatusNameListener,
AlarmUserFieldsListener, CommStatusListener, MultiColumnListDataOwner,
ModalDialogCreator, DialogListener, ActionListener {

    /**
     * Connection to the server for filters, stamps and queries; null before start, after
     * handleFatalError and after stop, and startProcess returns early while it is null.
     */
    private Requester requester;

    /**
     * Alarm rows in display order; a row index here is the same index in mcl, which reads its
     * cells back through getCellString.
     */
    private AlarmArray alarmArray;

    protected MultiColumnList mcl;

    private AnnunciatorCfg config;

    protected AnnunciatorPanel annPanel;

    /**
     * Field id shown in each list column, indexed by column number; it is refreshed from config in
     * updateDisplay and used by the cell, colour and sort callbacks.
     */
    private int[] fieldIds;

    /**
     * Guards the wait cursor so the set and reset calls are idempotent; titleClick also reads it
     * to ignore clicks while a sort runs.
     */
    private boolean _waitCursorIsOn = false;

    private String _msg;

    /**
     * Built in commConnected from the server locale and passed to every Alarm and history reader;
     * commBroken sets it back to null.
     */
    private ZFormatDate dateFormatter = null;

    private Cursor defaultCursor;

    private Cursor waitCursor;

    private Frame parentFrame;

    static final int ANN_APPLET = 1;

    /**
     * Reader of the current history stream; stopProcess and stop call setStop on it so a running
     * read ends.
     */
    public AlarmHisData alarmHisData = null;

    private AlarmFilter[] alarmFilters;

    private int numOfFilters;

    private boolean historyReading = false;

    protected MivinixPanel mainPanel;

    protected AlarmTextPanel textPanel;

    private boolean userActive;

    private CardLayout cards;

    /**
     * True while the requester is not running; startProcess and stopProcess check it so a double
     * toggle does nothing twice.
     */
    private boolean isStoped = true;

    private ResourceHandler annRh;

    private static final String ANN_RCS_PATH = "mivinix.annunciator.AnnRsc";

    /**
     * Static, so every instance shares one list; start replaces it with a new Vector and stop
     * empties it.
     */
    private static Vector listeners;

    private String pictureDir = null;

    private AlarmFilterParser filterParser = null;

    private static final String DIR_PARAM = "~";

    /**
     * Static flag, set through setActiveDialog, that makes ackAll and ackSelected return while a
     * modal dialog is up.
     */
    static boolean activeDialog = false;

    private AckStatusDialog ackStatusDialog;
    private AlarmCommentDialog alarmCommentDlg;

    /**
     * Acknowledge mode: -1 plain acknowledge, 0 status 0, 1 status 1, and -2 set by ackAll while
     * its dialog is open so that Cancel stamps nothing.
     */
    private int ackStatusMode = -1;

    /**
     * True only while ackAll's dialog is showing; dialogActionPerformed skips its single-row
     * stamping then, so the dialog's OK does not also stamp the selected row.
     */
    private boolean ackAllDialogOpen = false;

    private String[] alarmStatusNames;

    private String[] alarmUserFieldsNames;

    /**
     * Upper bound on rows read by one history query; it stays at Integer.MAX_VALUE until the
     * profile query in commConnected sets it.
     */
    private int maxNumberOfHistAlarm = Integer.MAX_VALUE;

    /** acknowledge without any status. **/
    public static final int ACK_NORMAL = 2;
    /**
     * Same values as the status cause bits tested in alarmStatusChanged: 128 is 0x80 and 256 is
     * 0x100.
     */
    public static final int STATUS0 = 128;
    public static final int STATUS1 = 256;

    /**
     * Builds the resource handler and a hidden main panel, loads the profile named by cfgFileName
     * relative to the document base, and builds the UI. A missing profile or any other failure
     * goes to handleFatalError, which leaves the requester null. The listener list and the studio
     * start are still set up after a failure. The panel stays hidden until commConnected finds an
     * active user.
     */
    public void start() {
        annRh = new ResourceHandler(ANN_RCS_PATH, this);
        mainPanel = new MivinixPanel();
        mainPanel.setVisible(false);
        super.start();

        defaultCursor = Cursor.getDefaultCursor();
        waitCursor = new Cursor(Cursor.WAIT_CURSOR);

        parentFrame = ZToolkit.getParentFrame(this);

        // The parser survives between stop and start only if stop did not null it; stop does null
        // it, so each restart builds a new one.
        if (filterParser == null) {
            filterParser = new AlarmFilterParser(this, allRh);
        }

        try {
            requester = new Requester(getDocumentBase());
            alarmArray = new AlarmArray();

            config = new AnnunciatorCfg(this, cfgFileName);

            ZMessage.println(this, "loading " + cfgFileName + " from " + getDocumentBase());

            fieldIds = config.getDisplayOrderFid();
            setBackground(Color.lightGray);

            // pass requested Rh to common parts of applet
            config.setRhCfg(annRh, allRh);
            config.setListAlarmFilter(filterParser);

            // Needs config, fieldIds and alarmArray from the lines above, because it sorts the
            // array and names the columns from the field ids.
            buildAnnunciator();

            numOfFilters = config.getNumOfFilters();
            alarmFilters = new AlarmFilter[numOfFilters];
            alarmFilters = config.getAlarmFilters();
        } catch (FileNotFoundException w) {
            handleFatalError("Profile file not found", w);
        } catch (Exception x) {
            x.printStackTrace();
            handleFatalError("Init failed", x);
        }

        // Replacing the shared static Vector here drops listeners that other instances registered.
        listeners = new Vector(10);

        // The main panel is handed over even after a fatal error, in which case removeAll has
        // emptied the applet.
        startInetStudio(mainPanel);
    }

    /**
     * stop nulls the requester, config, array and list; start rebuilds each of them from the
     * profile.
     */
    public void restart() {
        ZMessage.debug(this, "restart");
        inetStudio.notifyDestroy();
        stop();
        start();
    }

    /**
     * builds the real Mivinix Alarm... This is the place where properties of
     * different Mivinix Alarm Platforms should differ... Put here the building
     * of the user interface
     * 
     */
    private void buildAnnunciator() {
        // Placeholder status and user field names used until commConnected or a name-change event
        // brings the server's names.
        alarmStatusNames = new String[2];
        alarmStatusNames[0] = "Status0";
        alarmStatusNames[1] = "Status1";

        alarmUserFieldsNames = new String[5];
        alarmUserFieldsNames[0] = "UserField1";
        alarmUserFieldsNames[1] = "UserField2";
        alarmUserFieldsNames[2] = "UserField3";
        alarmUserFieldsNames[3] = "UserField4";
        alarmUserFieldsNames[4] = "UserField5";

        // The names must be set before getFieldName, since the column titles for the status and
        // user field columns come from them.
        Alarm.setResourceNames(allRh, alarmStatusNames, alarmUserFieldsNames);

        String[] fieldName = Alarm.getFieldName(fieldIds);

        textPanel = new AlarmTextPanel();
        annPanel = new AnnunciatorPanel(this, config);
        mcl = new MultiColumnList(fieldName, this, config.isFieldSizingAllowed());
        // end of building ui

        int sortedField = config.getSortedField();
        // The array is sorted and the list is told the same column and order, so the arrow shown
        // on the list matches the real order.
        int sortOrder = config.getSortOrderByFid(sortedField);
        alarmArray.sort(sortedField, sortOrder, ZToolkit.getParentFrame(this));
        mcl.setSortedColumn(config.getColumnByFid(sortedField));
        mcl.setSortOrder(sortOrder);

        // Subclasses place the panels here; column widths are applied only afterwards, once mcl
        // has been laid out.
        buildLayout();

        mcl.setWidths(config.getColumnWidths());
    }

    protected abstract void buildLayout();

    protected abstract void updatePanelLayout();

    /**
     * Logs the failure, keeps the message in _msg, drops requester, config and array, and empties
     * the applet; later calls that check requester for null then do nothing.
     */
    private void handleFatalError(String s, Exception x) {
        ZMessage.println(this, "failed to start: " + x);
        _msg = s;
        requester = null;
        config = null;
        alarmArray = null;
        removeAll();
    }

    protected void wizStart() {
        startProcess();
        isStoped = false;
    }

    /**
     * Synchronized together with stopProcess so start and stop of the requester cannot interleave;
     * this instance is passed both as the communication listener and as the applet owner.
     */
    private synchronized void startProcess() {

        // in case double click on Run Toggle

        if (!isStoped)
            return;

        if (requester == null) {
            return;
        }
        ZMessage.println(this, "Start");
        int portNumber = getPortNumber();
        requester.start(this, portNumber, getSessionId(), this, ANN_APPLET);

        isStoped = false;
    }

    public void wizStop() {
        stopProcess();
        if (progressBarDlg != null)
            progressBarDlg.dispose();
        if (ackStatusDialog != null)
            ackStatusDialog.dispose();
        annPanel.stop();
    }

    /**
     * Stops the requester, stops any history read in progress and clears the display; the applet
     * itself stays built, so wizStart can start it again.
     */
    public synchronized void stopProcess() {

        if (isStoped)
            return; // in case double click on Run Toggle

        if (requester == null)
            return;

        requester.stop();
        if (alarmHisData != null)
            // in case annunciator destroy
            alarmHisData.setStop();

        clear();

        ZMessage.println(this, "stop done");

        isStoped = true;
    }

    Requester getRequester() {
        return requester;
    }

    /**
     * Rebuilds the column titles and widths after the display order in config changes; existing
     * rows are redrawn through getCellString with the new fieldIds.
     */
    void updateDisplay() {
        fieldIds = config.getDisplayOrderFid();
        String[] fieldName = Alarm.getFieldName(fieldIds);

        mcl.setColumns(fieldName);
        mcl.setWidths(config.getColumnWidths());
    }

    /**
     * Empties the display and asks again for all alarms under the current filters.
     */
    void updateFilter() {
        clear();
        requestAll();
    }

    /**
     * Attaches this instance to the manager's filter for each configured alarm filter, then asks
     * the manager to notify the filters and empties the table, list and counters.
     */
    void registerAlarms() {

        int numOfFilters = config.getNumOfFilters();
        AlarmManager alarmManager = requester.getAlarmManager();
        for (int i = 0; i < numOfFilters; i++) {
            alarmManager.getFilter(1, config.getAlarmFilterByIndex(i)).addAlarmListener(this);
        }
        alarmManager.notifyFilters();

        clear();
    }

    /**
     * Detaches this instance from each configured filter and empties the display, so no more live
     * rows are added.
     */
    void unregisterAlarms() {
        int numOfFilters = config.getNumOfFilters();
        for (int i = 0; i < numOfFilters; i++)
            requester.getAlarmManager().getFilter(1, config.getAlarmFilterByIndex(i))
            .removeAlarmListener(this);

        clear();
    }

    /**
     * Number of attempts to open the history reply URL when the server answers file not found.
     */
    private static int RETRY = 3;

    private ProgressBarDialog progressBarDlg = null;

    /**
     * Opens the history reply stream and feeds each record into the table while a progress dialog
     * runs on its own thread. A FileNotFoundException repeats the whole attempt: retries 1 and 2
     * continue and the third stops the loop, so there are at most three attempts. Other requester
     * or IO errors print and end the loop. The finally block runs after each attempt, hiding the
     * dialog and restoring the cursor.
     */
    public void getAlarmHistoryData(AlarmHisFilter searchFilter) {

        Alarm hisAlarmTemp = null;
        int retries = 0;

        URL alarmHisDataURL = null;

        int percentProgress = 0;
        int index = 0;

        boolean reRead = true;
        while (reRead) {
            try { // Outer try for progress bar dialog
                setCursorWait();
                historyReading = true;
                progressBarDlg = new ProgressBarDialog(ZToolkit.getParentFrame(BaseAnnunciator.this), annRh
                        .getResourceString("PROGRESS_TITLE"), false);
                new Thread(progressBarDlg).start();
                progressBarDlg.setVisible(true);

                // Get the history reply URL
                if (config.isFilterChangeAllowed()) { // current filter
                    // With filter changes allowed, the query carries no on-line filters (count 0,
                    // null) and only searchFilter; otherwise the on-line filters read from the
                    // profile go along with it.
                    alarmHisDataURL = requester.getAlarmHisDataURL(0, null, searchFilter);
                } else { // on line filter
                    alarmHisDataURL = requester.getAlarmHisDataURL(numOfFilters, alarmFilters, searchFilter);
                }

                alarmHisData = new AlarmHisData(alarmHisDataURL.openStream(), dateFormatter);
                progressBarDlg.addActionListener(alarmHisData);
                alarmHisData.start();

                // In case progressBarDlg was canceled, the history data is not read.
                int size = alarmHisData.getNumOfRecords();
                ZMessage.debug(this, "Number of history alarms = " + size);

                progressBarDlg.setCancelButtonVisible(true);
                // Stops early when the reader's isReading turns false; the dialog was given
                // alarmHisData as its action listener, so Cancel reaches the reader.
                while (index < size && alarmHisData.isReading()) {
                    // Integer percent: with 200 records, index 25 gives 25 * 100 / 200 = 12.
                    percentProgress = index * 100 / size;
                    progressBarDlg.setPercent(percentProgress);
                    hisAlarmTemp = alarmHisData.waitForHisAlarm();
                    if (alarmHisData.isReading()) { //- otherwise, the alarm was stopped. do not add historical alarms.. 
                        addHistoricalAlarm(hisAlarmTemp);
                    }
                    ++index;

                    // With a cap of 1000, the warning appears after the 1000th record and reading
                    // stops even if the reply holds more.
                    if (index >= maxNumberOfHistAlarm) {
                        ZMessage.optionPopup(
                                BaseAnnunciator.this,
                                allRh,
                                "TYPE_WARNING",
                                annRh.getResourceString("MSG_REACHED_MAX_NUMBER_OF_HIST_ALARM"),
                                allRh.getResourceString("OK"), false);
                        break;
                    }
                }

                //Progress bar was closed. Then restart the labels of the buttons.
                // Do not restart during reading.
                if (!progressBarDlg.isVisible())
                    annPanel.updateReadingLabel(true);
                alarmHisData.stopReading();
                reRead = false;
            } catch (FileNotFoundException e0) {
                e0.getMessage();
                // e0.getMessage() above has no effect; only this counter decides whether the loop
                // retries.
                retries++;
                if (retries < RETRY) {
                    continue;
                }
                System.out.println("Could not find url " + e0.getMessage() + " after " + retries + " retries");
                reRead = false;
                break;
            } catch (RequesterException e1) {
                e1.printStackTrace();
                break;
            } catch (IOException e2) {
                e2.printStackTrace();
                break;
            } finally {
                // Runs on every path, including the continue of a retry, so historyReading is
                // false and the default cursor is back after each attempt.
                if (progressBarDlg != null) {
                    progressBarDlg.setVisible(false);
                    progressBarDlg.dispose();
                }
                historyReading = false;
                setCursorDefault();
            }
        }
    }

    /**
     * isAdjusted is held true around clearing and reading, and reset afterwards.
     */
    void report(AlarmHisFilter searchFilter) {
        annPanel.isAdjusted = true;

        clear();
        getAlarmHistoryData(searchFilter);

        annPanel.isAdjusted = false;
    }

    /**
     * addHistoricalElement returns -1 when the alarm is not stored; otherwise the returned index
     * is where the list inserts the row.
     */
    public void addHistoricalAlarm(Alarm alarm) {
        int index = alarmArray.addHistoricalElement(alarm);
        if (index != -1) {
            mcl.addItem(index);
        }
    }

    /**
     * Resets the counter and the reading label, then empties the text, the list and the array; the
     * list is cleared before the array, the same order stop keeps.
     */
    public void clear() {
        annPanel.clearUnAckCounter();
        annPanel.updateReadingLabel(false);
        textPanel.removeAll();
        mcl.clear();
        alarmArray.removeAll();
    }

    /**
     * Empties the manager's table, fetches the filter for each configured alarm filter and
     * attaches this instance only when the panel is online, so in history mode no live events
     * arrive. The requester is then given the same filters; a failure there is only logged.
     */
    private void requestAll() {

        AlarmManager alarmManager = requester.getAlarmManager();
        alarmManager.clearTable();
        for (int i = 0; i < config.getNumOfFilters(); i++) {
            Filter filter = alarmManager.getFilter(1, config.getAlarmFilterByIndex(i));

            if (annPanel.isOnline())
                filter.addAlarmListener(this);
        }

        alarmManager.notifyFilters();

        try {
            requester.setAlarmFilters(config.getNumOfFilters(), config.getAlarmFilters());
        } catch (RequesterException x) {
            ZMessage.println(this, "Could not set alarm filters", x);
        }

    }

    /**
     * The text panel uses the list's current selection, checked against the array size; the event
     * is built from the clicked row.
     */
    public void singleClick(MultiColumnList list, int row) {
        int rowInArray = mcl.getSelected();
        if (rowInArray >= 0 && rowInArray < alarmArray.size()) {
            Alarm alarm = alarmArray.getElement(rowInArray);
            textPanel.removeAll();
            textPanel.setText(alarm.text, getSize().width);
        }

        fireAnnunciatorEvent(new AnnunciatorEvent(101, alarmArray.getElement(row)));        
    }

    /**
     * doubleClickAction 1 acknowledges, 2 acknowledges and then opens the assist file, and any
     * other value only opens the assist file.
     */
    public void doubleClick(MultiColumnList list, int row) {

        int column = config.doubleClickAction;
        if (column == 1) {
            ackAction(row);
        } else if (column == 2) {
            ackAction(row);
            openAssitFile();
        } else {
            openAssitFile();
        }

    }

    /**
     * The acknowledge runs only online, but the event is fired to listeners in both modes.
     */
    protected void ackAction(int row) {
        if (annPanel.isOnline()) {
            ackSelected();
        }
        fireAnnunciatorEvent(new AnnunciatorEvent(102, alarmArray.getElement(row)));
    }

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

    // MultiColumnListDataOwner interface
    public void titleClick(int column) {

        // Clicking the same title twice negates the stored order: 1 becomes -1 and then 1 again.
        // This instance goes to the sort as an ActionListener, and actionPerformed resets the wait
        // cursor set here.
        if (_waitCursorIsOn) // in case of fast click on one list
            return;

        if (config.isSortingAllowed()) {
            setCursorWait();
            int sortedFiled = fieldIds[column];
            int sortOrder = config.getSortOrderByFid(sortedFiled) * -1;
            config.setSortOrderByFid(fieldIds[column], sortOrder);
            alarmArray.sort(fieldIds[column], sortOrder, ZToolkit.getParentFrame(this), this);
            mcl.setSortOrder(sortOrder);
            mcl.setSelected(-1);
        }
    }

    /**
     * Scrolls the list to its first row and drops the wait cursor set by titleClick.
     */
    public void actionPerformed(ActionEvent e) {
        mcl.makeVisible(0);
        setCursorDefault();
    }

    /**
     * An out-of-range row or column yields an empty cell instead of an exception.
     */
    public String getCellString(int row, int column) { // For getting data from
        // the alarm array
        String cellString = "";
        try {
            cellString = alarmArray.getElementAsString(row, fieldIds[column]);
        }

        catch (ArrayIndexOutOfBoundsException ae) {
            cellString = "";
        }
        return cellString;
    }

    public String getToolTipString(int row, int column) {
        String toolTipString = "";
        return toolTipString;
    }

    /**
     * Field ids 1, 2 and 3 have fixed colours; any other column uses the colour config maps from
     * this row's value of the text-colour field, and an index out of range gives black.
     */
    public Color getTextColor(int row, int column) {
        Color textColor;
        try {
            switch (fieldIds[column]) {
                // fixed colors of assist file, comment and picture columns
                case 1:
                    textColor = Color.red;
                    break;
                case 2:
                    textColor = Color.gray.darker();
                    break;
                case 3:
                    textColor = Color.green.darker();
                    break;
                default:
                    int colorFid = config.getTextColorFid();
                    textColor = config.getTextColor(alarmArray.getElementValue(row, colorFid));
                    break;
            }
        }

        catch (ArrayIndexOutOfBoundsException e) {
            textColor = Color.black;
        }
        return textColor;
    }

    /**
     * Fixed columns 1 to 3 are white; others take the background mapped from this row's value of
     * the background-colour field, with white for an index out of range.
     */
    public Color getCellColor(int row, int column) {
        Color bColor;
        try {
            switch (fieldIds[column]) {
                case 1:
                case 2:
                case 3:
                    bColor = Color.white;
                    break;
                default:
                    int colorFid = config.getBackgroundColorFid();
                    bColor = config.getBackGroundColor(alarmArray.getElementValue(row, colorFid));
                    break;
            }
        }

        catch (ArrayIndexOutOfBoundsException e) {
            bColor = Color.white;
        }
        return bColor;
    }

    // /////////// private and internal stuff /////////////

    void loadPicture() {
        // Needs a selected row whose alarm has a non-empty picture name; each case without one
        // shows a popup and returns.
        int rowInArray = mcl.getSelected();
        if (rowInArray == -1) {
            ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", annRh.getResourceString("MSG_SELECT_ONE_ITEM"),
                    allRh.getResourceString("OK"), false);
            return;
        }
        Alarm alarm = alarmArray.getElement(rowInArray);
        if (alarm.picture == null || alarm.picture.equals("")) {
            ZMessage.popup(this, annRh, "TYPE_ERRROR", "MSG_NO_PICTURE", true);
            return;

        }
        // Get the picture directory from the requester
        if (pictureDir == null) {
            try {
                // Fetched from the server once and cached in pictureDir; on failure it is only
                // logged and stays null.
                pictureDir = requester.getPictureDir();
            } catch (RequesterException e) {
                ZMessage.println(this, e.toString());
            }
        }

        AppletContext appCon = getAppletContext();
        String fName = getDocumentBase().getFile();
        try {

            // Get the Mivinix Project (folder) full path
            String j = fName.substring(0, fName.lastIndexOf("/"));

            // Build string for template.html (loads template modul)
            String m = "/template.html?FILENAME=" + pictureDir + DIR_PARAM + alarm.picture;

            // Concatinate the two into one file
            String filePath = j + m;

            // With a document file of /proj/view/ann.html the path becomes
            // /proj/view/template.html?FILENAME= followed by the picture directory, the ~
            // separator and the picture name, encoded against the document base and opened in a
            // new window.
            appCon.showDocument(HTMLTools.encodeURL(getDocumentBase(), filePath), "_blank");

        } catch (MalformedURLException e) {
            System.out.println("Annunciator: Illegal LoadPicture action: " + alarm.picture);
        }
    }

    /**
     * Opens inhibit.asp next to the applet's page in a new window; a malformed URL is ignored.
     */
    void openInhibitPage() {
        AppletContext appCon = getAppletContext();
        try {
            appCon.showDocument(HTMLTools.encodeURL(getDocumentBase(), "inhibit.asp"), "_blank");
        } catch (MalformedURLException e) {
        }// Do nothing!
    }

    /**
     * Stamps every unacknowledged alarm in the array with one StampAlarmQuery. When the
     * UserAlarmStates studio parameter is non-zero, the status dialog first lets the user choose
     * the mode; otherwise it stays -1, a plain acknowledge. The dialog's setVisible is expected to
     * block until it closes, since the flag set around it is cleared in finally. Requester errors
     * show a popup or are logged; a deleted alarm is only logged.
     */
    void ackAll() {
        if (!config.isAlarmAckAllAllowed())
            return;

        /* don't send two messages while a dialog is open */
        if (activeDialog) {
            return;
        }
        ackStatusMode = -1;
        // Assumes the studio parameter is present and holds an Integer; a cast failure or null
        // would throw out of this method.
        int activeStatus = ((Integer) getStudioParam("UserAlarmStates")).intValue();

        if (activeStatus != 0) {
            ackStatusDialog = new AckStatusDialog(ackStatusMode, alarmStatusNames, alarmStatusNames.length, this,
                    ZToolkit.getParentFrame(this), config);
            ackStatusDialog.addWindowListener(new ModalWindowAdapter(this));
            ackStatusDialog.addDialogListener(this);
            // OK sets the chosen mode; after Cancel it stays -2 and nothing is stamped.
            ackStatusMode = -2;
            ackAllDialogOpen = true;
            try {
                ackStatusDialog.setVisible(true);
            } finally {
                ackAllDialogOpen = false;
            }
        }
        try {
            setCursorWait();

            String userName = usersManager.getCurrentUser().userName;

            // The ids are taken when the dialog has closed, so alarms acknowledged meanwhile are
            // not included.
            int[] alarmIds = alarmArray.getUnackAlarmIds();

            // ackBits = current status chosen in the ack dialog
            int ackBits;
            // Mode 0 maps to STATUS0 (128), 1 to STATUS1 (256) and -1 to ACK_NORMAL (2); -2 from a
            // cancelled dialog, or any other value, sends nothing and resets the mode to -1.
            switch (ackStatusMode) {

                case -1: // Acknowledge
                    ackBits = ACK_NORMAL;
                    break;
                case 0: // Status 0
                    ackBits = STATUS0;
                    break;
                case 1: // Status 1
                    ackBits = STATUS1;
                    break;

                default:
                    ackBits = -2;
                    ackStatusMode = -1;
                    break;
            } // end of Switch
            if (ackBits != -2) {
                requester.sendQuery(new StampAlarmQuery(alarmIds,
                        0L, ackBits, userName));
            } else {
                ZMessage.println(this, "ackAll, mode " + ackBits + " is not supported");
            }

        }

        catch (AlarmDeletedException e0) {
            ZMessage.println(this, e0.getMessage());
        }

        catch (AlarmUserAuthorizationRightsException e1) {
            ZMessage.debug(this, "AckStatus " + e1.toString());
            ZMessage.popup(this, allRh, "TYPE_WARNING", e1.getMessage(), false);
        }

        catch (ScadaCommException e2) {
            ZMessage.debug(this, "AckStatus " + e2.toString());

            ZMessage.popup(this, allRh, "TYPE_WARNING", e2.getMessage(), false);
        }

        catch (RequesterException e) {
            ZMessage.debug(this, e.toString());
            ZMessage.popup(this, allRh, "TYPE_WARNING", "MSG_OPERATIONFAILED", true);
        }
        setCursorDefault();
    }

    void ackSelected() {
        int rowInArray = mcl.getSelected();

        ackSelected(rowInArray);
    }

    /**
     * Acknowledges or stamps a status on one row, after checking the permission, that no modal
     * dialog is open and that a row is selected. With user alarm states on, the status dialog
     * opens and its OK reaches dialogActionPerformed as a dialog listener; otherwise the mode is
     * set to -1 and dialogActionPerformed is called at once. That method stamps the row selected
     * in the list at that moment.
     */
    void ackSelected(int rowInArray) {
        if (!config.isAlarmAckAllowed())
            return;

        /* don't send two messages while a dialog is open */
        if (activeDialog) {
            return;
        }

        /* check if an alarm is selected in the array */
        if (rowInArray == -1) {
            ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", annRh.getResourceString("MSG_SELECT_ONE_ITEM"),
                    allRh.getResourceString("OK"), false);
            return;
        }

        int activeStatus = ((Integer) getStudioParam("UserAlarmStates")).intValue();

        if (activeStatus != 0) {
            ackStatusDialog = new AckStatusDialog(ackStatusMode, alarmStatusNames, alarmStatusNames.length, this,
                    ZToolkit.getParentFrame(this), config);
            ackStatusDialog.addWindowListener(new ModalWindowAdapter(this));
            ackStatusDialog.addDialogListener(this);
            ackStatusDialog.setVisible(true);
        } else {
            ackStatusMode = -1;
            dialogActionPerformed(new DialogEvent(this, DialogEvent.OK_BUTTON));
        }
    }

    /**
     * Sets the mode that ackAll and dialogActionPerformed turn into stamp bits.
     */
    public void setAckStatusChoice(int ackStatusChoice) {
        ackStatusMode = ackStatusChoice;
    }

    /**
     * Opens the comment dialog for the selected alarm; online it can add a comment, offline it can
     * only show one that exists. After OK the row is redrawn through the final row captured here.
     */
    void alarmComment() {
        if (!isConnected()) {
            ZMessage.popup(this, allRh, "TYPE_WARNING", "MSG_OPERATIONFAILED", true);
            return;
        }

        final int row = mcl.getSelected();
        if (row == -1) {
            ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", annRh.getResourceString("MSG_SELECT_ONE_ITEM"), allRh
                    .getResourceString("OK"), false);
            return;
        }

        Alarm selectedAlarm = alarmArray.getElement(row);
        String userName = usersManager.getCurrentUser().userName;

        char c[] = selectedAlarm.commentId.toCharArray();
        // equals("") is tested first, so c[0] is read only when the id has at least one character;
        // an id starting with a space counts as no comment.
        if (!annPanel.isOnline() && (selectedAlarm.commentId.equals("") || c[0] == ' ')) {
            ZMessage.popup(this, allRh, "TYPE_ERRROR", annRh.getResourceString("MSG_NO_COMMENT"), false);
            return;
        }

        alarmCommentDlg = new AlarmCommentDialog(requester, selectedAlarm, userName, config, parentFrame, annPanel
                .isOnline());

        alarmCommentDlg.addWindowListener(new ModalWindowAdapter(annPanel));

        alarmCommentDlg.addDialogListener(new DialogListener() {
            public void dialogActionPerformed(DialogEvent e) {
                if (e.identifier == DialogEvent.OK_BUTTON) {
                    mcl.updateItem(row);
                }
            }
        });

        alarmCommentDlg.setVisible(true);
    }

    void forceEnd() {
        forceEnd(mcl.getSelected());
    }

    /**
     * Needs the end permission and a selected row that has not ended yet. It stamps the alarm with
     * code 4 for the current user; the row is not changed here.
     */
    void forceEnd(int rowInArray) {
        if (!config.isAlarmEndAllowed())
            return;

        if (rowInArray == -1) {
            ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", annRh.getResourceString("MSG_SELECT_ONE_ITEM"),
                    allRh.getResourceString("OK"), false);
            return;
        }

        if (alarmArray.getElement(rowInArray).isEnded()) {
            return;
        }

        try {
            setCursorWait();
            String userName = usersManager.getCurrentUser().userName;

            requester.stampAlarm(alarmArray.getElement(rowInArray).id,
                    0L, 4, userName);

            // The array is updated by an event fired from the server
        }

        catch (AlarmDeletedException e0) {
            ZMessage.println(this, e0.getMessage());
        }

        catch (AlarmUserAuthorizationRightsException e1) {
            ZMessage.popup(this, allRh, "TYPE_WARNING", e1.getMessage(), false);
        }
        catch (ScadaCommException e2) {
            ZMessage.popup(this, allRh, "TYPE_WARNING", e2.getMessage(), false);
        }

        catch (RequesterException e) {
            ZMessage.popup(this, allRh, "TYPE_WARNING", "MSG_OPERATIONFAILED", true);
            ZMessage.println(this, e.toString());
        }

        setCursorDefault();
    }

    /**
     * Shows the selected alarm's assist file. When the alarm has none and the panel is offline,
     * the file is asked from the server by definition id and station and kept on the alarm, so a
     * later call needs no query. Online, or with a definition id of -1, the method returns
     * silently.
     */
    void openAssitFile() {
        if (!config.isAssistFileAllowed())
            return;

        int rowInArray = mcl.getSelected();
        if (rowInArray == -1) {
            ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", annRh.getResourceString("MSG_SELECT_ONE_ITEM"),
                    allRh.getResourceString("OK"), false);
            return;
        }
        if (!isConnected()) {
            ZMessage.popup(this, allRh, "TYPE_WARNING", "MSG_OPERATIONFAILED", true);
            return;
        }
        Alarm alarm = alarmArray.getElement(rowInArray);
        if (alarm.assistFile == null || alarm.assistFile.equals("")) {
            if (annPanel.isOnline() || alarm.alarmDefinitionId == -1)
                return;

            try {
                GetHistAlarmHelpFileQuery getAssistFileQuery = new GetHistAlarmHelpFileQuery(alarm.alarmDefinitionId,
                        alarm.stnName);
                requester.sendQuery(getAssistFileQuery);
                alarm.assistFile = getAssistFileQuery.getAssistFile();
                if (alarm.assistFile == null || alarm.assistFile.equals(""))
                    return;
            }

            catch (RequesterException e) {
                ZMessage.popup(this, allRh, "TYPE_WARNING", "MSG_OPERATIONFAILED", true);
                return;
            }
        }

        // The window title is the resource title, the file name and the current date and time.
        HTMLTools.showDocument(this, alarm.assistFile, annRh.getResourceString("ASSIST_TITLE") + ": "
                + alarm.assistFile + " " + new Date());
    }

    /******************* Alarm start, end, comment, attribute, ack change********************/

    public void alarmFinished(AlarmFinishedEvent x) {
        // An id missing from the array gives -1 and the event is ignored.
        int row = alarmArray.getElementIndexById(x.alarmId);
        ZMessage.debug(this, "alarmFinished event received: alarm id " + x.alarmId + ", row=" + row);
        if (row != -1) { // it might be in history when deleted
            // Only an unacknowledged alarm lowers the counter here; acknowledged ones were counted
            // down when their acknowledge event arrived.
            if (!alarmArray.getElement(row).isAcked()) {
                // if the alarm was acked, the ack counter was updated
                // upon the ack event.
                annPanel.updateUnAckCounter(-1);
            }
            // The same index is removed from array and list so the two stay aligned.
            alarmArray.removeElement(row);
            mcl.deleteItem(row);
            if (alarmArray.isArrayEmpty()) {
                // remove the texts from the text field
                textPanel.removeAll();
            }
        }
    }

    /** new alarm has arrived by real-time filter. */
    public void alarmStarted(AlarmStartedEvent x) {
        // Builds the alarm from the event with the current date formatter; discardable alarms
        // never reach the table.
        Alarm newAlarm = new Alarm(
                x.getAlarmId(), x.startTime, x.ackTime, x.endTime, x.status0Time, x.status1Time, x.severity, x.zone,
                x.family, x.text, x.infoFile, x.stnName, x.path, x.commentId, x.userName, x.status0User, x.status1User,
                x.picture, x.userField, x.className, dateFormatter);

        if (newAlarm.discardable())
            return;
        int row = alarmArray.addElement(newAlarm);
        ZMessage.debug(this, "alarmStarted added alarm with id " + x.getAlarmId() + " at row=" + row);
        if (row != -1) {
            // An ackTime of 0 counts as unacknowledged and raises the counter by one; addElement
            // returning -1 leaves both counter and list unchanged.
            if (x.ackTime == 0)
                annPanel.updateUnAckCounter(1);
            mcl.addItem(row);
        }
    }

    /** alarm's status change arrived. */
    public void alarmStatusChanged(AlarmStatusChangedEvent x) {

        // Applies the status bits of one event to a stored alarm. The cause is a bit set, so
        // several branches can run: cause 0x82 with an unacknowledged alarm updates the status 0
        // fields and the acknowledge fields and lowers the counter once. Causes 32 and 64 are
        // matched only as exact values. Unknown ids are ignored.
        Alarm alarm = alarmArray.getElementById(x.alarmId);

        if (alarm == null)
            return;

        // Each updateElement may re-sort the row and returns its new index, which is passed to the
        // next call so later updates land on the same alarm.
        int row = alarmArray.getElementIndexById(x.alarmId);
        int newRow = row;
        Alarm rowElement = alarmArray.getElement(row);
        // update alarm's active status according to new status bits
        if (x.cause == 32) {
            // forced end

            if (!rowElement.isAcked()) {

                annPanel.updateUnAckCounter(-1);
                rowElement.setAckTime(x.lastStatusTime); // Set the rowElement
                // acked time.
            }
            rowElement.setEndTime(x.lastStatusTime);
        }

        // status 0 set
        if ((x.cause & 0x80) != 0) {
            // Field ids 12 and 13 get the status time and user, 22 the class name; status 1 below
            // uses 14 and 15 with the same class field.
            newRow = alarmArray.updateElement(newRow, 12, x.lastStatusTime);
            newRow = alarmArray.updateElement(newRow, 13, x.userName);
            newRow = alarmArray.updateElement(newRow, 22, x.className);
        }
        // status 1 set
        if ((x.cause & 0x100) != 0) {
            newRow = alarmArray.updateElement(newRow, 14, x.lastStatusTime);
            newRow = alarmArray.updateElement(newRow, 15, x.userName);
            newRow = alarmArray.updateElement(newRow, 22, x.className);
        }

        // acknowledge
        if ((x.cause & 2) != 0 && !rowElement.isAcked()) {
            annPanel.updateUnAckCounter(-1);
            newRow = alarmArray.updateElement(newRow, 2, x.lastStatusTime);
            newRow = alarmArray.updateElement(newRow, 8, x.userName);
            newRow = alarmArray.updateElement(newRow, 22, x.className);
        }
        // end
        if ((x.cause & 4) != 0 && !rowElement.isEnded()) {
            newRow = alarmArray.updateElement(newRow, 3, x.lastStatusTime);
        }

        // ack without any status
        if (x.cause == 64) {
            // Clears the acknowledge and end times and the cached flags on the alarm object held
            // from the original row.
            newRow = alarmArray.updateElement(newRow, 2, 0L);
            rowElement.isAcked = false;
            newRow = alarmArray.updateElement(newRow, 3, 0L);
            rowElement.isEnded = false;
        }

        // An alarm that became discardable is removed at its latest index; otherwise the list
        // redraws the row in place or moves it from the old index to the new one.
        if (alarm.discardable()) {
            alarmArray.removeElement(newRow);
            mcl.deleteItem(newRow);
            if (alarmArray.isArrayEmpty()) {
                // remove the texts from the text field
                textPanel.removeAll();
            }
        } else {
            if (row == newRow) {
                mcl.updateItem(row);
            } else {
                mcl.moveItem(row, newRow);
            }

            if (alarmArray.isArrayEmpty()) {
                // remove the texts from the text field
                textPanel.removeAll();
            }
        }
    }

    /** alarm attribute changed arrived. */
    public void alarmAttChanged(AlarmAttChangedEvent x) {
        // Only cause 2, a comment change, alters the row: the comment column shows " +" when a
        // comment id is present and is empty otherwise.
        if (alarmArray.getElementById(x.alarmId) == null)
            return;

        String comTag = "";

        int row = alarmArray.getElementIndexById(x.alarmId);
        int newRow = row;

        Alarm rowElement = alarmArray.getElement(row);

        // Comment Attribute
        if (x.cause == 2) {
            rowElement.commentId = x.commentId;

            if (x.commentId.compareTo("") == 0)
                comTag = "";
            else
                comTag = " +";

            newRow = alarmArray.updateElement(newRow, 11, comTag);
        }
        if (row == newRow) {
            mcl.updateItem(row);
        } else {
            mcl.moveItem(row, newRow);
        }
    }

    public void alarmMostSeverStatChang(AlarmMostSeverStatChangEvent x, Filter selectedFilter) {
    }

    /**
     * Runs on each connection. It empties the list, reads the server locale and builds the date
     * formatter, then loads the station list and event summary profile, the status and user field
     * names and the access rights. It registers for name-change events and, with an active user,
     * shows the panel, requests live alarms and reads history when offline. Any Throwable is
     * caught and logged so the callback never throws back.
     */
    public void commConnected() {
        ZMessage.println(this, 7);

        try {
            // before getting new data
            if (mcl != null) {
                mcl.clear();
                alarmArray.removeAll();
                annPanel.clearUnAckCounter();
            }

            try {
                GetServerLocaleQuery server = inetStudio.getServerLocale();

                // The offset is local time minus server time: local 1,000,500 ms against server
                // 1,000,000 ms gives 500.
                config.setTimeParams(server.getTimeZone(), System.currentTimeMillis()
                        - server.getCurrentSeverTimeMillis());

                dateFormatter = new ZFormatDate(config.getTimeFormat(), server.getTimeZone(), server
                        .getDateFormatPattern());

                AlarmHistManager.getInstance().init(server.getTimeZone(), server.getTimeDifferences());
            } catch (RequesterException e) {
                ZMessage.println(this, e.toString());
                // Without the server locale the formatter falls back to the local default time
                // zone and the default date pattern.
                dateFormatter = new ZFormatDate(config.getTimeFormat(), TimeZone.getDefault(),
                        GetServerLocaleQuery.getDefaultPattern());
            }

            // query the station list and the event summary profile
            try {

                config.setStnNameList(requester.getStationList());
                // Asks the profile for status ids 0 and 1 and user field ids 0 to 4, matching the
                // two status and five user field names set in buildAnnunciator.
                int[] statusList = new int[2];
                for (int i = 0; i < 2; i++)
                    statusList[i] = i;
    
                int[] userFieldList = new int[5];
                for (int i = 0; i < 5; i++)
                    userFieldList[i] = i;            
                            
                String userName = usersManager.getCurrentUser().userName;
                UserClasses uc = new UserClasses();  
                GetEventSummaryProfileQuery query = new GetEventSummaryProfileQuery(userName, uc, statusList.length,
                    statusList, userFieldList.length, userFieldList);
                requester.sendQuery(query);
                annPanel.setUserAccessRightsForAnnButtons(query.userAccessRightsForAnnButtons);
                // The history cap and the names both come from the server profile, replacing the
                // placeholders; titles are rebuilt so the list shows the server's names.
                maxNumberOfHistAlarm = query.getMaxNumberOfAlarmQuery.getMaxNumberOfHistAlarm();
                alarmUserFieldsNames = inetStudio.getCommonProfileQuery.getAlarmUserFieldsNames.getAlarmUserFieldsNames();
                config.setAlarmUserFieldNames(alarmUserFieldsNames);
                config.userClasses = query.userClassesQuery.getClasses();
                alarmStatusNames = inetStudio.getCommonProfileQuery.getAlarmStatusNames.getStatusNames();
                Alarm.setResourceNames(allRh, alarmStatusNames, alarmUserFieldsNames);
                String[] fieldName = Alarm.getFieldName(fieldIds);

                mcl.setTitles(fieldName);
                mcl.repaint();
                updatePanelLayout();

                registerStatusEvents();
                registerUserFieldsEvents();

            } catch (RequesterException x) {
                ZMessage.println(this, "Could not initialize the event summary. " + "Please restart the applet.", x);
            }

            // Alarms are requested only after the formatter, names and layout above are in place.
            if (isUserActive) {
                mainPanel.setVisible(true);
                mainPanel.validate();
                requestAll();

                if (!annPanel.isOnline()) {
                    readAlarmHistory();
                }
            }
        } catch (Throwable t) {
            ZMessage.println(this, "Commconnected exception", t);
        }
    }

    /**
     * The saved history filter is read from a cookie keyed by HistoryFilterParams plus the profile
     * file name, stored in config and then read.
     */
    protected void readAlarmHistory() {
        String cookie = getCookie("HistoryFilterParams" + getCfgFileName());
        AlarmHisFilter filter = AlarmHistManager.getInstance().readHistoryFilterParams(cookie);
        config.setAlarmHisFilter(filter);
        config.readHistory();
    }

    /**
     * Dropping the formatter here means alarms built before the next connection get a null
     * formatter.
     */
    public void commBroken() {
        dateFormatter = null;
        ZMessage.println(this, 8);
        ZMessage.popup(this, allRh, "TYPE_WARNING", "MSG_NOTCONNECTED", true);
    }

    public void commRejected() {
        mcl.setVisible(false);
        ZMessage.println(this, 9);
        ZMessage.popup(this, allRh, "TYPE_WARNING", "MSG_CLIENTREJECTED", true);
    }

    /**
     * Requires a live requester; after stop or a failed start it is null and this throws.
     */
    boolean isConnected() {
        return requester.isConnected();
    }

    /**
     * stop is run first so the requester and dialogs are released before the applet is destroyed.
     */
    public void destroy() {
        stop();
        super.destroy();
    }

    /**
     * Leaves the studio, detaches and destroys the requester, empties list and array and nulls the
     * references that start rebuilds. The shared static listener list is emptied for every
     * instance. Any history read is told to stop and open dialogs are disposed; isStoped is set so
     * a later startProcess may run again.
     */
    public void stop() {

        removeFromStudio();

        if (requester != null) {
            requester.removeCommStatusListener(this);
            requester.destroy();
            requester = null;
        }
        // The list is cleared first: clearing it reports the selected row, which is read from the
        // array.
        if (mcl != null) {
            mcl.clear();
        }
        if (alarmArray != null) {
            alarmArray.removeAll();
        }

        alarmArray = null;
        mcl = null;
        mainPanel = null;
        config = null;
        filterParser = null;
        listeners.removeAllElements();

        if (alarmHisData != null) {
            alarmHisData.setStop();
        }
        alarmHisData = null;
        if (progressBarDlg != null)
            progressBarDlg.dispose();
        if (alarmCommentDlg != null)
            alarmCommentDlg.dispose();
        isStoped = true;

        super.stop();
    }

    /**
     * True only while getAlarmHistoryData is reading.
     */
    public boolean isReadingHistory() {
        return historyReading;
    }

    // ///////////////////////////////////////////////////
    // for script

    public String scriptPrint() {

        // Prints the snapshot image at the applet's current position.
        Rectangle rect = this.getBounds();
        return ZToolkit.customPrinting(this.snapshot(), rect.x, rect.y, this);
    }

    /**
     * Prints through the applet the studio holds under this profile name when it is an
     * Annunciator; otherwise a popup says it cannot print.
     */
    public void printAll(Graphics pen) {

        if (inetStudio != null) {
            Object obj = inetStudio.getApplet(cfgFileName);
            if (obj != null && obj instanceof Annunciator) {
                ((Annunciator) obj).printComponents(pen);
                return;
            }
        }
        ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", annRh.getResourceString("MSG_CANNOTPRINT"), allRh
                .getResourceString("OK"), false);
    }

    /**
     * Draws only the list into an image the size of the applet; createImage returns null when the
     * component is not displayable, and then null is returned.
     */
    public Image snapshot() {
        Graphics g;
        Image myImage = createImage(this.getSize().width, this.getSize().height);
        if (myImage != null) {
            g = myImage.getGraphics();
            mcl.print(g);
        }
        return myImage;
    }

    /* AnnunciatorListener interface and event pass mechanizm */

    public static void addAnnunciatorListener(AnnunciatorListener listener) {
        // Static: a listener added here receives events from every instance until stop empties the
        // list.
        listeners.addElement(listener);
    }

    public static void removeAnnunciatorListener(AnnunciatorListener listener) {
        if (!listeners.isEmpty())
            listeners.removeElement(listener);
    }

    /**
     * Calls each registered listener in order on the calling thread.
     */
    private void fireAnnunciatorEvent(AnnunciatorEvent x) {
        if (listeners.isEmpty()) { // check for listeners before publishing the
            // event
            return;
        }
        Enumeration e = listeners.elements();
        while (e.hasMoreElements()) {
            ((AnnunciatorListener) e.nextElement()).annEventPerformed(x);
        }
    }

    /**
     * implementation of DialogListener. we get here all the modal dialog events
     */
    public void dialogActionPerformed(DialogEvent event) {

        // Handles OK from the status dialog, or the direct call from ackSelected. It stamps the
        // row selected in the list with bits chosen by ackStatusMode: 2 for -1, 128 for 0 and 256
        // for 1, nothing for other values. It does nothing when ackAll's dialog is open, when no
        // row is selected or when the alarm is already acknowledged.
        Object source = event.getSource();

        if (event.identifier == DialogEvent.OK_BUTTON && !ackAllDialogOpen) {
            int rowInArray = mcl.getSelected();

            if (rowInArray == -1) {
                ZMessage.optionPopup(this, allRh, "TYPE_ERRROR", annRh.getResourceString("MSG_SELECT_ONE_ITEM"),
                        allRh.getResourceString("OK"), false);
                return;
            }
            Alarm newAlarm = alarmArray.getElement(rowInArray);
            if (newAlarm.isAcked()) {
                return;
            }

            try {
                setCursorWait();
                String userName = usersManager.getCurrentUser().userName;

                switch (ackStatusMode) {

                    case -1: // Acknowledge

                        requester.stampAlarm(newAlarm.id,
                                0L, 2, userName);

                        break;

                    case 0: // Status 0

                        requester.stampAlarm(newAlarm.id,
                                0L, 128, userName);

                        break;

                    case 1: // Status 1
                        requester.stampAlarm(newAlarm.id,
                                0L, 256, userName);

                        break;

                    default:
                        break;
                } // end of Switch
            }

            catch (AlarmDeletedException e0) {
                ZMessage.println(this, e0.getMessage());
            }

            catch (AlarmUserAuthorizationRightsException e1) {
                ZMessage.debug(this, "AckStatus " + e1.toString());
                ZMessage.popup(this, allRh, "TYPE_WARNING", e1.getMessage(), false);
            }

            catch (ScadaCommException e2) {
                ZMessage.debug(this, "AckStatus " + e2.toString());
                ZMessage.popup(this, allRh, "TYPE_WARNING", e2.getMessage(), false);
            }

            catch (RequesterException e) {
                ZMessage.debug(this, e.toString());
                ZMessage.popup(this, allRh, "TYPE_WARNING", "MSG_OPERATIONFAILED", true);
            }

            setCursorDefault();
        }
    }

    /**
     * Called through the dialogs' ModalWindowAdapter; the flag is static and so blocks
     * acknowledgements in every instance.
     */
    public void setActiveDialog(boolean active) {
        activeDialog = active;
    }

    /**
     * Registers for server changes of status names, which arrive in alarmStatusNameChange.
     */
    void registerStatusEvents() {
        new AlarmStatusNameManager(requester).addStatusNameListener(this);
    }

    /**
     * Replaces the status names, refreshes the names Alarm uses and rebuilds the column titles;
     * the rows themselves are unchanged.
     */
    public void alarmStatusNameChange(AlarmStatusNameEvent e) {
        alarmStatusNames = e.getAlarmStatusNames();
        Alarm.setResourceNames(allRh, alarmStatusNames, alarmUserFieldsNames);
        String[] fieldName = Alarm.getFieldName(fieldIds);

        mcl.setTitles(fieldName);
        mcl.repaint();
    }

    void registerUserFieldsEvents() {
        new AlarmUserFieldsManager(requester).addUserFieldsListener(this);
    }

    /**
     * Like the status-name handler, but also gives the new user field names to config.
     */
    public void alarmUserFieldsChange(AlarmUserFieldsEvent e) {
        alarmUserFieldsNames = e.getAlarmUserFieldsNames();
        config.setAlarmUserFieldNames(alarmUserFieldsNames);
        Alarm.setResourceNames(allRh, alarmStatusNames, alarmUserFieldsNames);
        String[] fieldName = Alarm.getFieldName(fieldIds);

        mcl.setTitles(fieldName);
        mcl.repaint();
    }

    /**
     * Returns the live array held by this instance, either the placeholders or the server's names.
     */
    public String[] getAlarmStatusNames() {
        return alarmStatusNames;
    }

    public String getMivinixAppletName() {
        return "Annunciator";
    }

}
