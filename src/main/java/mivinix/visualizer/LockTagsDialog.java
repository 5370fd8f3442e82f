/*
 * Shows a dialog that lists tags with their lock state, last value, locked value and duration, and
 * lets the user lock or unlock them one at a time, all at once, or through a SetLockTagDialog. The
 * rows live in tagsLockDataVector, and tagsLockValues holds each row's lock flag as it was when
 * the rows were loaded. The list widget reads cells back through getCellString and
 * getToolTipString, and tag listener callbacks refresh the last values while the dialog is open.
 * On OK, setInteractiveObject compares the edited flags with the loaded ones and hands the
 * differences to LockTagsAction; either close path first unregisters the tag events.
 */
package mivinix.visualizer;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.TimeZone;
import java.util.Vector;

import mivinix.common.MivinixApplet;
import mivinix.datatypes.TagLockData;
import mivinix.inetstudio.StudioConstants;
import mivinix.requester.GetServerLocaleQuery;
import mivinix.requester.RequesterException;
import mivinix.requester.ScadaCommException;
import mivinix.requester.Tag;
import mivinix.requester.TagListener;
import mivinix.requester.TagManager;
import mivinix.requester.TagStatusChangedEvent;
import mivinix.requester.TagStringChangedEvent;
import mivinix.requester.TagValueChangedEvent;
import mivinix.ui.DialogEvent;
import mivinix.ui.DialogListener;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.JMultiColumnList;
import mivinix.ui.JMultiFilteredColumnList;
import mivinix.ui.JMultiFilteredColumnListDataOwner;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.TagFilterListDialog;
import mivinix.ui.MivinixDialog;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class LockTagsDialog extends InteractiveDialog
		implements JMultiFilteredColumnListDataOwner, ActionListener,
				ModalDialogCreator, DialogListener, TagListener, MouseListener {
	/**
	 * Column indices, used both to fill titles and as the switch cases in getCellString and
	 * getToolTipString; the eight values must match the order of titles.
	 */
	public static final int LOCK = 0;
	public static final int TAGNAME = 1;
	public static final int DESC = 2;
	public static final int LASTVAL = 3;
	public static final int LOCKVAL = 4;
	public static final int DURATION = 5;
	public static final int TAGADDRES = 6;
	public static final int DRIVERNO = 7;

	private Tag tag;
	private Picture picture;
	private TimeZone serverTimeZone;

	private Button btnOk, btnCancel, btnPrint;
	private Button btnLock, btnSetLock, btnLockAll, btnUnLockAll;
	private Button btnFromImageFilter, btnSelectFilter;
	private Label lbSelectTag;

	private JMultiFilteredColumnList mcl;

	private String titles[];
	private ResourceHandler visRh, allRh;

	// variables for keeping the cursor as wait-cursor etc...
	private boolean _waitCursorIsOn = false;
	private Cursor defaultCursor, waitCursor;
	private Frame parentFrame;

	/**
	 * Row data, one TagLockData per list row; row i of the list model is element i.
	 */
	private Vector tagsLockDataVector;
	private Vector lockTagVector = new Vector();
	private Vector unlockTagVector = new Vector();
	/**
	 * Lock flags as loaded, index-aligned with tagsLockDataVector; setInteractiveObject and
	 * dialogActionPerformed compare against it to find real changes.
	 */
	private boolean[] tagsLockValues;

	private LockTagsAction lockTagsAction;

	/**
	 * Static, so it is shared by every instance; while true, setlockAction opens no further
	 * SetLockTagDialog.
	 */
	static boolean activeDialog = false;
	private SetLockTagDialog setLockTagDialog;

	/**
	 * Clone of the row being edited in SetLockTagDialog; it replaces the original row only when
	 * that dialog reports OK.
	 */
	private TagLockData tagLockDataObj;
	private int rowSelected;
	private Checkbox chekcBoxAry[];
	private String strLock, strUnlock;

	private TagFilterListDialog tagFilterListDialog;

	/**
	 * Set by the tag listeners around mcl.updateItem; changeTagsLockData waits while it is true
	 * before swapping the row vector.
	 */
	private boolean isValueChanging = false;

	/**
	 * Column widths as read from the studio or the defaults; applySavedWidth turns them into
	 * fractions.
	 */
	private int[] columnWidths;

	/** Creates new LockTagsDialog */
	public LockTagsDialog(Frame parentFrame) {
		// Used by main; picture stays null and the row vector is empty, so no tag events are
		// registered and the placement code in initComponents falls back to the studio defaults.
		super(parentFrame, !MivinixDialog.useVirtualKeyboard, null);
		this.parentFrame = parentFrame;
		visRh = new ResourceHandler("mivinix.visualizer.VisRsc", null);
		allRh = new ResourceHandler("mivinix.util.AllRsc",
				null);
		lockTagsAction = new LockTagsAction();
		columnWidths = StudioConstants.DEF_TAGLOCK_COLUMNS;
		tagsLockDataVector = new Vector();

		initComponents();
	}

	/**
	 * Constructs a new LockTagsDialog
	 *
	 * @param parentFrame
	 *            The parent Frame object
	 * @param picture
	 *            The parent Picture object
	 */
	public LockTagsDialog(Frame parentFrame, Vector lockTagsVec,
			Picture picture, LockTagsAction lockTagsAction) {
		super(parentFrame, !MivinixDialog.useVirtualKeyboard, null);
		this.parentFrame = parentFrame;
		// Takes the caller's vector itself, not a copy, so lock toggles edit the caller's
		// TagLockData objects.
		tagsLockDataVector = lockTagsVec;
		tagsLockValues = new boolean[lockTagsVec.size()];
		for (int i = 0; i < lockTagsVec.size(); i++) {
			tagsLockValues[i] = ((TagLockData) lockTagsVec.elementAt(i)).lock;
		}

		this.picture = picture;
		this.lockTagsAction = lockTagsAction;

		visRh = picture.getPrivateRh();
		allRh = picture.getAllRh();

		columnWidths = (int[]) ((MivinixApplet) picture.getAppletOwner())
				.getStudioParam("TagLockColumns");

		initComponents();

		// Must follow initComponents, which is where mcl is created.
		mcl.addItems(0, lockTagsVec.size());

		// Register for events.
		try {
			// A failed registration only logs a warning; the dialog still opens, but its last
			// values will not refresh.
			registerTagEvents();
		} catch (Exception e) {
			ZMessage.println(this, "Warning! Could not register for tag events");
		}
	}

	// Set init all the user interface components.
	protected void initComponents() {
		setTitle(visRh.getResourceString("LOCK_TAGS"));
		defaultCursor = Cursor.getDefaultCursor();
		waitCursor = new Cursor(Cursor.WAIT_CURSOR);

		setFont(new Font("Dialog", Font.PLAIN, 12));
		setLayout(new BorderLayout());
		// Lays out the title label at the top, the list in the centre, OK, Cancel, source toggle,
		// filter and print along the bottom, and the lock buttons on the right, then sizes and
		// places the dialog.
		setVisible(false); // Hide dialog.

		lbSelectTag = new Label(visRh.getResourceString("SELECT_TAG"));

		add(lbSelectTag, "North");

		titles = new String[8];
		titles[LOCK] = visRh.getResourceString("LOCK");
		titles[TAGNAME] = visRh.getResourceString("TAG_NAME");
		titles[DESC] = visRh.getResourceString("TAG_DESC");
		titles[LASTVAL] = visRh.getResourceString("LAST_VAL");
		titles[LOCKVAL] = visRh.getResourceString("LOCKED_VAL");
		titles[DURATION] = visRh.getResourceString("DURATION");
		titles[TAGADDRES] = visRh.getResourceString("TAG_ADDRESS");
		titles[DRIVERNO] = visRh.getResourceString("DRIVE_NO");

		int listW = 550;
		int listH = 160;
		strLock = (String) visRh.getResourceString("LOCK");
		strUnlock = (String) visRh.getResourceString("UNLOCK");

		btnOk = new Button(allRh.getResourceString("OK"));
		btnCancel = new Button(allRh.getResourceString("CANCEL"));
		btnLock = new Button(strLock);
		btnSetLock = new Button(visRh.getResourceString("LOCK_PROPER"));
		btnLockAll = new Button(visRh.getResourceString("LOCK_ALL"));
		btnUnLockAll = new Button(visRh.getResourceString("UNLOCK_ALL"));
		btnSelectFilter = new Button(visRh.getResourceString("SELECT_FILTER"));
		btnPrint = new Button(allRh.getResourceString("PRINT"));

		// The source toggle's label names the source the user can switch to, and the filter button
		// only works while rows come from filters.
		if (lockTagsAction.isFromImage()) {
			btnFromImageFilter = new Button(
					visRh.getResourceString("FROM_FILTERS"));
			btnSelectFilter.setEnabled(false);
		} else {
			btnFromImageFilter = new Button(
					visRh.getResourceString("FROM_IMAGE"));
			btnSelectFilter.setEnabled(true);
		}

		mcl = new JMultiFilteredColumnList(titles, this, true);
		applySavedWidth();
		mcl.setOwnerWindow(this);
		mcl.setPreferredSize(new Dimension(listW, listH));
		add(mcl, "Center");

		Container cntBtns = new Panel();

		btnOk.addActionListener(this);
		cntBtns.add(btnOk);
		btnCancel.addActionListener(this);
		cntBtns.add(btnCancel);
		btnFromImageFilter.addActionListener(this);
		cntBtns.add(btnFromImageFilter);
		btnSelectFilter.addActionListener(this);
		cntBtns.add(btnSelectFilter);
		btnPrint.addActionListener(this);
		cntBtns.add(btnPrint);

		add(cntBtns, "South");

		Container cntRight = new Panel(new GridLayout(6, 1));

		btnLock.addActionListener(this);
		// Lock and Set Lock stay disabled until mouseClicked sees a row selected.
		btnLock.setEnabled(false);
		cntRight.add(btnLock);
		btnSetLock.addActionListener(this);
		btnSetLock.setEnabled(false);
		cntRight.add(btnSetLock);
		btnLockAll.addActionListener(this);
		cntRight.add(btnLockAll);
		btnUnLockAll.addActionListener(this);
		cntRight.add(btnUnLockAll);

		add(cntRight, "East");

		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeCancel();
			}
		});

		mcl.addMouseListener(this);

		supportEnterKey(this, btnOk);

		// pack gives the smallest size the layout needs; the saved size below is only allowed to
		// grow past it.
		pack();

		// These read studio parameters through picture. The one-argument constructor never sets
		// picture, and takes the studio's defaults as it does for the column widths.
		int dx = picture == null ? StudioConstants.DEF_TAGLOCK_XPOS : ((Integer) ((MivinixApplet) picture.getAppletOwner())
				.getStudioParam("TagLockXPos")).intValue();
		int dy = picture == null ? StudioConstants.DEF_TAGLOCK_YPOS : ((Integer) ((MivinixApplet) picture.getAppletOwner())
				.getStudioParam("TagLockYPos")).intValue();

		int w = picture == null ? StudioConstants.DEF_TAGLOCK_WIDTH : ((Integer) ((MivinixApplet) picture.getAppletOwner())
				.getStudioParam("TagLockWidth")).intValue();
		int h = picture == null ? StudioConstants.DEF_TAGLOCK_HEIGHT : ((Integer) ((MivinixApplet) picture.getAppletOwner())
				.getStudioParam("TagLockHeight")).intValue();

		if (w < this.getWidth()) {
			w = this.getWidth();
		}
		if (h < this.getHeight()) {
			h = this.getHeight();
		}

		// Clamps the size and position to the screen; with a 1024x768 screen, a saved height of
		// 900 becomes 768 with dy 0, and a height of 500 at dy 400 overflows to 900, so dy moves
		// to 268.
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();

		if (h > scrSize.height) {
			h = scrSize.height;
			dy = 0;
		} else if ((h + dy) > scrSize.height) {
			dy = scrSize.height - h;
		}

		if (w > scrSize.width) {
			w = scrSize.width;
			dx = 0;
		} else if ((w + dx) > scrSize.width) {
			dx = scrSize.width - w;
		}

		setSize(w, h);

		// no saved position: center on the screen
		if (dx == -1 || dy == -1) {
			Point middle = ZToolkit.getScreenMiddle(this.getWidth() / 2,
					this.getHeight() / 2);
			dx = middle.x;
			dy = middle.y;
		}

		setLocation(dx, dy);
	}

	protected void applySavedWidth() {
		// Turns absolute widths into fractions of their total; widths 100, 300 and 100 give 0.2,
		// 0.6 and 0.2.
		float w = 0;
		for (int i = 0; i < columnWidths.length; i++) {
			w += columnWidths[i];
		}

		float[] widths = new float[columnWidths.length];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = columnWidths[i] / w;
		}

		mcl.setSavedWidths(widths);
	}

	// Register for receiving events from the picture's tags.
	private void registerTagEvents() throws RequesterException {
		// Adds this dialog as a listener on each row's tag, then asks the TagManager for events on
		// all of their ids in one batch call; an empty vector does nothing.
		int tagsCount = tagsLockDataVector.size();
		if (tagsCount > 0) {
			TagManager tManager = picture.getRequester().getTagManager();
			int ids[] = new int[tagsCount];
			for (int i = 0; i < tagsCount; i++) {
				ids[i] = ((TagLockData) tagsLockDataVector.elementAt(i)).tagId;
				tManager.getTag(ids[i]).addTagListener(this, 1);
			}
			tManager.addReqEvents(ids, tagsCount);
		}
	}

	// Un-register for receiving events from the picture's tags.
	private void unregisterTagEvents() throws RequesterException {
		// Mirrors registerTagEvents over the current row vector, so it must run before that vector
		// is replaced.
		int tagsCount = tagsLockDataVector.size();
		if (tagsCount > 0) {
			TagManager tManager = picture.getRequester().getTagManager();
			int ids[] = new int[tagsCount];
			for (int i = 0; i < tagsCount; i++) {
				ids[i] = ((TagLockData) tagsLockDataVector.elementAt(i)).tagId;
				tManager.getTag(ids[i]).removeTagListener(this);
			}
			tManager.removeReqEvents(ids, tagsCount);
		}
	}

	public void setActiveDialog(boolean activeDlg) {
		// Writes the static flag, so it affects every LockTagsDialog.
		activeDialog = activeDlg;
	}

	protected void setInteractiveObject() {
		// dialogEvent is set by closeOk or closeCancel just before firing; on cancel no lock
		// change is handed on.
		if (dialogEvent.identifier == DialogEvent.CANCEL_BUTTON) {
			return;
		}

		// Only rows whose lock flag differs from the loaded one are queued: locked now but not
		// before goes to lockTagVector, the reverse to unlockTagVector, and unchanged rows are
		// skipped.
		for (int i = 0; i < tagsLockDataVector.size(); i++) {
			TagLockData tagLockData = (TagLockData) tagsLockDataVector
					.elementAt(i);
			if (tagsLockValues[i] != tagLockData.lock) {
				if (tagLockData.lock) {
					lockTagVector.addElement(tagLockData);
				} else {
					unlockTagVector.addElement(tagLockData);
				}
			}
		}

		lockTagsAction.setLockUnlockTags(lockTagVector, unlockTagVector);
	}

	public void actionPerformed(ActionEvent e) {
		// Dispatches each button to its handler by comparing the event source with the button
		// fields.
		Object src = e.getSource();
		if (src == btnOk) {
			closeOk();
		} else if (src == btnCancel) {
			closeCancel();
		} else if (src == btnLock) {
			lockAction();
		} else if (src == btnSetLock) {
			setlockAction();
		} else if (src == btnUnLockAll) {
			unlockAllAction();
		} else if (src == btnLockAll) {
			lockAllAction();
		} else if (src == btnFromImageFilter) {
			fromImageFiltersAction();
		} else if (src == btnSelectFilter) {
			selectFilterAction();
		} else if (src == btnPrint) {
			printAction();
		}
	}

	protected void printAction() {
		customPrinting();
	}

	protected void customPrinting() {
		// Asks for a page format starting from landscape, builds an off-screen copy of the list
		// sized to the printable area, and prints one page per screen-full of rows.
		PrinterJob pj = PrinterJob.getPrinterJob();

		Book book = new Book();

		PageFormat oldPF = new PageFormat();
		oldPF.setOrientation(PageFormat.LANDSCAPE);
		PageFormat pf = pj.pageDialog(oldPF);
		double newPaintableHeight = pf.getImageableHeight();
		double newPaintableWidth = pf.getImageableWidth();
		double newPageHeight = pf.getHeight();
		double newPageWidth = pf.getWidth();
		double offsetvert = pf.getImageableX();
		double offsethoriz = pf.getImageableY();

		int h = (int) newPaintableHeight;
		int w = (int) newPaintableWidth;

		int height = h - 20;
		// Pages needed for all rows, reserving 20 points; 50 rows of height 16 need 800 points,
		// and a printable height of 520 leaves 500, so 800/500 + 1 gives 2 pages.
		int numOfPages = ((tagsLockDataVector.size() * mcl.getRowHeight())
				/ (height)) + 1;

		JMultiFilteredColumnList mclTemp = new JMultiFilteredColumnList(titles,
				this, false);

		TagLockPrintFrame f = new TagLockPrintFrame(mclTemp, numOfPages);
		f.setSize(w, h);
		f.setLocation((int) offsetvert, (int) offsethoriz);
		mclTemp.setSize(w, h - 20);
		// Copies the on-screen column widths so the printout matches the current column layout.
		mclTemp.setSavedWidths(mcl.getWidths());
		mclTemp.respace();
		mclTemp.addItems(0, tagsLockDataVector.size());

		// The same TagLockPrintFrame is appended once per page, with the page count passed to its
		// constructor.
		for (int i = 0; i < numOfPages; i++) {
			book.append(f, pf);
		}
		pj.setPageable(book);

		// Printing starts only if the user confirms the print dialog; print errors are only traced
		// to the console.
		if (pj.printDialog()) {
			try {
				pj.print();
			} catch (Exception PrintException) {
				PrintException.printStackTrace();
			}
		}
	}

	public void closeOk() {
		try {
			// Unregisters before firing, so no tag callback updates rows after the OK result is
			// handled; a failure is only logged.
			unregisterTagEvents();
		} catch (RequesterException re) {
			ZMessage.println(this, "Warning! Could not unregister tag events");
		}
		dialogEvent = new DialogEvent(this, DialogEvent.OK_BUTTON);
		super.fireDialogActionPerformed();
		this.dispose();
	}

	public void closeCancel() {
		try {
			// Same order as closeOk, but with CANCEL_BUTTON, which makes setInteractiveObject
			// return without queuing changes.
			unregisterTagEvents();
		} catch (RequesterException re) {
			ZMessage.println(this, "Warning! Could not unregister tag events");
		}
		dialogEvent = new DialogEvent(this, DialogEvent.CANCEL_BUTTON);
		super.fireDialogActionPerformed();
		this.dispose();
	}

	public void lockAction() {
		String act = btnLock.getLabel();
		// Toggles the selected row's lock flag in memory only; nothing reaches the tags until OK
		// runs setInteractiveObject. The button then names the opposite action.
		rowSelected = mcl.getRowSelected();
		if ((rowSelected < 0) || (rowSelected >= tagsLockDataVector.size())) {
			return;
		}
		TagLockData temp = (TagLockData) tagsLockDataVector
				.elementAt(rowSelected);

		if (temp.lock) {
			temp.lock = false;
			btnLock.setLabel(strLock);
		} else {
			temp.lock = true;
			btnLock.setLabel(strUnlock);
		}

		mcl.updateItem(mcl.getRowSelected());
		return;
	}

	/**
	 * when Set Lock button was pushed, this method will be called
	 */
	public void setlockAction() {
		// Opens a SetLockTagDialog on a clone of the selected row, so Cancel there leaves the row
		// untouched; dialogActionPerformed swaps the clone in on OK.
		if (activeDialog) { // a prevention of more than one SetLockTagDialogs
			return;
		}

		rowSelected = mcl.getRowSelected();
		if ((rowSelected < 0) || (rowSelected >= tagsLockDataVector.size())) {
			return;
		}

		TagLockData tagObj = (TagLockData) tagsLockDataVector
				.elementAt(rowSelected);
		tagLockDataObj = (TagLockData) tagObj.clone();

		// Modal when the runtime is not Java 2 or no virtual keyboard is used.
		boolean modal = (!ZToolkit.isJava2()) || (!MivinixDialog.useVirtualKeyboard);
		setModal(modal);

		setLockTagDialog = new SetLockTagDialog(parentFrame, modal, tagObj,
				picture, tagLockDataObj);
		setLockTagDialog.addDialogListener(this);// to update tagObj when user
		// presses Ok
		setLockTagDialog.addWindowListener(new ModalWindowAdapter(this));
		setLockTagDialog.show();
	}

	public void unlockAllAction() {
		// Changes only rows the list currently shows; j counts shown rows so updateItem gets the
		// list position, so with isFiltered true, false, true data rows 0 and 2 update list items
		// 0 and 1.
		int j = -1;
		for (int i = 0; i < tagsLockDataVector.size(); i++) {
			if (mcl.isFiltered[i]) {
				j++;
				TagLockData tagObj = (TagLockData) tagsLockDataVector
						.elementAt(i);
				tagObj.lock = false;
				mcl.updateItem(j);
			}
		}
	}

	public void lockAllAction() {
		// Same walk as unlockAllAction, setting lock to true on each shown row.
		int j = -1;
		for (int i = 0; i < tagsLockDataVector.size(); i++) {
			if (mcl.isFiltered[i]) {
				j++;
				TagLockData tagObj = (TagLockData) tagsLockDataVector
						.elementAt(i);
				tagObj.lock = true;
				mcl.updateItem(j);
			}
		}
	}

	public void fromImageFiltersAction() {
		// Flips the row source between picture and filters, relabels the toggle with the other
		// choice, and reloads rows from changeBetweenImgFilters.
		if (lockTagsAction.isFromImage()) {
			btnSelectFilter.setEnabled(true);
			btnFromImageFilter.setLabel(visRh.getResourceString("FROM_IMAGE"));
			lockTagsAction.setFromImage(false);
		} else {
			btnSelectFilter.setEnabled(false);
			btnFromImageFilter
					.setLabel(visRh.getResourceString("FROM_FILTERS"));
			lockTagsAction.setFromImage(true);
		}

		// update table
		changeTagsLockData(lockTagsAction.changeBetweenImgFilters());
	}

	public synchronized void changeTagsLockData(Vector tagsLockDataVec) {
		// Steps: stop events for the old tags, wait until no listener is mid-update, empty the old
		// vector and adopt the new one, take a fresh snapshot of its lock flags, register for the
		// new tags, then rebuild the list.
		try {
			unregisterTagEvents();

			while (isValueChanging) {
				try {
					// Woken by the notify in tagValueChanged or tagStringChanged; an interrupt
					// just loops back to the check.
					wait();
				} catch (InterruptedException e) {
				}
			}

			tagsLockDataVector.removeAllElements();
			tagsLockDataVector = tagsLockDataVec;
			tagsLockValues = new boolean[tagsLockDataVec.size()];
			for (int i = 0; i < tagsLockDataVec.size(); i++) {
				tagsLockValues[i] = ((TagLockData) tagsLockDataVec
						.elementAt(i)).lock;
			}

			// Register for events.
			registerTagEvents();

			mcl.clear();
			mcl.addItems(0, tagsLockDataVector.size());
		} catch (RequesterException re) {
			// Reached on any RequesterException, so the rows may be half replaced when the message
			// is logged.
			ZMessage.println(this,
					"Requesting tag events failed, please try again");
		}
	}

	public void selectFilterAction() {
		try {
			// Sends a server locale query before the station list is read; a RequesterException
			// ends the action without any message.
			GetServerLocaleQuery gslQuery = new GetServerLocaleQuery();
			picture.getRequester().sendQuery(gslQuery);

			String[] stationList = picture.getRequester().getStationList();

			tagFilterListDialog = new TagFilterListDialog(lockTagsAction,
					parentFrame, allRh, stationList);
			tagFilterListDialog.setVisible(true);
		} catch (RequesterException e) {
			// if will be problem - handle here
		}
	}

	/**
	 * This method fires whenever an action event is performed. In this dialog,
	 * it occurs when the user confirms the SetLockTagDialog.
	 */
	public void dialogActionPerformed(DialogEvent e) {
		if (e.identifier == DialogEvent.OK_BUTTON) { // from
			// setLockTagDialog
			tagsLockDataVector.removeElementAt(rowSelected);
			tagsLockDataVector.insertElementAt(tagLockDataObj, rowSelected);

			// A changed lock state is applied at once through setLockUnlockOneTag; on success the
			// loaded flag is updated, so setInteractiveObject will not queue this row again at OK.
			if ((tagsLockValues[rowSelected] != tagLockDataObj.lock)) {
				// check if lock or unlock a tag (change only if needed)
				if (lockTagsAction.setLockUnlockOneTag(tagLockDataObj)) {
					tagsLockValues[rowSelected] = tagLockDataObj.lock;
					mcl.updateItem(rowSelected);
					if (tagLockDataObj.lock) {
						btnLock.setLabel(strUnlock);
					} else {
						btnLock.setLabel(strLock);
					}
				}
			}
		}
	}

	public int getTagLockDataSize() {
		return tagsLockDataVector.size();
	}

	public String getToolTipString(int row, int column) {

		String s = "";

		// Same text as getCellString, but a row outside the data gives an empty tip instead of
		// being looked up.
		if ((row >= tagsLockDataVector.size()) || (row < 0)) {
			return s;
		}

		switch (column) {
			case LOCK:
				if (((TagLockData) tagsLockDataVector.elementAt(row)).lock) {
					s = "+";
				} else {
					s = "-";
				}
				break;

			case LASTVAL:
				s = ((TagLockData) tagsLockDataVector.elementAt(row)).lastVal;
				int format = ((TagLockData) tagsLockDataVector.elementAt(row)).format;
				// Formats 3 and 7 keep their decimals; any other format is cut at the last dot, so
				// "12.0" shows as "12".
				if ((format != 3) && (format != 7)) {
					int indx = s.lastIndexOf(".");
					if (indx != -1) {
						s = s.substring(0, indx);
					}
				}
				break;

			case LOCKVAL:
				// A lock with zero duration shows no locked value.
				if (((TagLockData) tagsLockDataVector.elementAt(row))
						.getDuration() == 0) {
					s = "";
				} else {
					s = ((TagLockData) tagsLockDataVector.elementAt(row)).lockedVal;
					format = ((TagLockData) tagsLockDataVector.elementAt(row)).format;
					if ((format != 3) && (format != 7)) {
						int indx = s.lastIndexOf(".");
						if (indx != -1) {
							s = s.substring(0, indx);
						}
					}
				}
				break;

			case DURATION:
				s = ((TagLockData) tagsLockDataVector.elementAt(row))
						.getFormatedDuration();
				break;

			case TAGNAME:
				s = ((TagLockData) tagsLockDataVector.elementAt(row)).name;
				break;

			case DESC:
				s = ((TagLockData) tagsLockDataVector.elementAt(row)).description;
				break;

			case TAGADDRES:
				s = ((TagLockData) tagsLockDataVector.elementAt(row)).tagAddress;
				break;

			case DRIVERNO:
				s = (new Integer(((TagLockData) tagsLockDataVector
						.elementAt(row)).driverNo)).toString();
				break;
		}
		return s;
	}

	public String getCellString(int row, int column) {

		String s = "";

		// The list asks for each cell's text here; row is not range-checked, so callers must pass
		// 0 to getTagLockDataSize minus one.
		switch (column) {
			case LOCK:
				if (((TagLockData) tagsLockDataVector.elementAt(row)).lock) {
					s = "+";
				} else {
					s = "-";
				}
				break;

			case LASTVAL:
				s = ((TagLockData) tagsLockDataVector.elementAt(row)).lastVal;
				int format = ((TagLockData) tagsLockDataVector.elementAt(row)).format;
				if ((format != 3) && (format != 7)) {
					int indx = s.lastIndexOf(".");
					if (indx != -1) {
						s = s.substring(0, indx);
					}
				}
				break;

			case LOCKVAL:
				if (((TagLockData) tagsLockDataVector.elementAt(row))
						.getDuration() == 0) {
					s = "";
				} else {
					s = ((TagLockData) tagsLockDataVector.elementAt(row)).lockedVal;
					format = ((TagLockData) tagsLockDataVector.elementAt(row)).format;
					if ((format != 3) && (format != 7)) {
						int indx = s.lastIndexOf(".");
						if (indx != -1) {
							s = s.substring(0, indx);
						}
					}
				}
				break;

			case DURATION:
				s = ((TagLockData) tagsLockDataVector.elementAt(row))
						.getFormatedDuration();
				break;

			case TAGNAME:
				s = ((TagLockData) tagsLockDataVector.elementAt(row)).name;
				break;

			case DESC:
				s = ((TagLockData) tagsLockDataVector.elementAt(row)).description;
				break;

			case TAGADDRES:
				s = ((TagLockData) tagsLockDataVector.elementAt(row)).tagAddress;
				break;

			case DRIVERNO:
				s = (new Integer(((TagLockData) tagsLockDataVector
						.elementAt(row)).driverNo)).toString();
				break;
		}
		return s;
	}

	// sets the parent frame's cursor to the wait cursor
	private void setCursorWait() {
		// The flag keeps repeated calls from setting the same cursor again; setCursorDefault only
		// restores the cursor after a wait.
		if (!_waitCursorIsOn) {
			parentFrame.setCursor(waitCursor);
			_waitCursorIsOn = true;
		}
	}

	// reload the Default cursor
	private void setCursorDefault() {
		if (_waitCursorIsOn) {
			parentFrame.setCursor(defaultCursor);
			_waitCursorIsOn = false;
		}
	}

	public void singleClick(JMultiColumnList l, int rowClicked) {
	}

	public void doubleClick(JMultiColumnList l, int rowClicked) {
		// Double-clicking a row opens the same editor as Set Lock.
		setlockAction();
	}

	public java.awt.Color getCellColor(int row, int column) {
		return Color.white;
	}

	public java.awt.Color getTextColor(int row, int column) {
		return Color.black;
	}

	public void titleClick(int column) {
	}

	public void filterClick(int column) {

		ListFilterDialog lf;
		// Opens a filter dialog on the clicked column of mcl, placed about the screen centre.
		lf = new ListFilterDialog((Frame) getParent(),
				!MivinixDialog.useVirtualKeyboard, mcl, column, allRh);

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		lf.setLocation(d.width / 2 - 125, d.height / 2 - 75);
		lf.setVisible(true);
	}

	void closeWindow() {
		super.dispose();
	}

	public void mouseClicked(MouseEvent e) {
		// Matches the Lock button label to the selected row's state and enables both row buttons.
		rowSelected = mcl.getRowSelected();

		if ((rowSelected < 0) || (rowSelected > tagsLockDataVector.size())) {
			return;
		}

		if (((TagLockData) tagsLockDataVector.elementAt(rowSelected)).lock) {
			btnLock.setLabel(strUnlock);
		} else {
			btnLock.setLabel(strLock);
		}

		btnLock.setEnabled(true);
		btnSetLock.setEnabled(true);
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	private void handleError(RequesterException re, String errMsg) {
		if (errMsg == null) {
			errMsg = "";
		}

		// Communication failures are shown to the user as a warning popup; other requester errors
		// are only logged together with errMsg.
		if (re instanceof ScadaCommException) {
			ZMessage.popup(this, picture.getAllRh(), "TYPE_WARNING",
					re.getMessage(), false);
		} else {
			ZMessage.println(this, re + "; " + errMsg);
		}
	}

	/**
	 * Implementation of TagListener.tagValueChanged method
	 */
	public synchronized void tagValueChanged(Tag t, TagValueChangedEvent evt) {
		try {
			// Finds the first row with the event's tag id and stores the value as a Double string,
			// so 12 becomes "12.0"; getCellString then shows "12" unless the format is 3 or 7.
			for (int i = 0; i < tagsLockDataVector.size(); i++) {
				if (((TagLockData) tagsLockDataVector.elementAt(i)).tagId == t
						.getId()) {
					Double valD = new Double(evt.getValue());
					((TagLockData) tagsLockDataVector.elementAt(i)).lastVal = valD
							.toString();
					isValueChanging = true;
					mcl.updateItem(i);
					isValueChanging = false;

					// Keeps the clone used by an open SetLockTagDialog in step, so accepting it
					// does not put an old last value back.
					if (i == rowSelected) {
						tagLockDataObj.lastVal = valD.toString();
					}

					// Wakes changeTagsLockData if it is waiting; any exception in this callback is
					// dropped.
					notify();
					break;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Implementation of TagListener.tagStringChanged method
	 */
	public synchronized void tagStringChanged(Tag t, TagStringChangedEvent evt) {
		try {
			// Same as tagValueChanged but stores the string unchanged; only an
			// ArrayIndexOutOfBoundsException is dropped here.
			for (int i = 0; i < tagsLockDataVector.size(); i++) {
				if (((TagLockData) tagsLockDataVector.elementAt(i)).tagId == t
						.getId()) {
					((TagLockData) tagsLockDataVector.elementAt(i)).lastVal = evt
							.getValue();
					isValueChanging = true;
					mcl.updateItem(i);
					isValueChanging = false;

					if (i == rowSelected) {
						tagLockDataObj.lastVal = evt.getValue();
					}

					notify();
					break;
				}
			}
		} catch (ArrayIndexOutOfBoundsException aie) {
			// ignored
		}
	}

	/**
	 * Implementation of TagListener.tagStatusChanged method
	 */
	public void tagStatusChanged(Tag t, TagStatusChangedEvent evt) {
	}

	public void repaint() {
		// Repaints the list as well, so changed cells show up with the dialog.
		super.repaint();
		mcl.repaint();
	}

	public static void main(String args[]) {
		// Opens the dialog with the one-argument constructor, so it has no rows and no picture.
		LockTagsDialog dialog = new LockTagsDialog(new Frame());

		dialog.show();
	}

}
