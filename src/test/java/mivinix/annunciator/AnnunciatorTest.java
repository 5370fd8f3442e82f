/*
 * End-to-end tests of the annunciator applet, driven through its page. Before each test a Server
 * starts from a config file. Each test opens a Page for a jnlp file and logs in through the
 * dialog, then writes tag values over the applet's own requester to raise or end alarms. It then
 * presses buttons in the panel and in dialogs, and polls with until until the table cells, the
 * unacked counter or the windows reach the expected state. After each test the page is closed
 * before the server stops. The last three tests drive AlarmArray and AlarmHisData directly, the
 * history tests through a zipped stream built by hand.
 */
package mivinix.annunciator;

import static mivinix.annunciator.Page.all;
import static mivinix.annunciator.Page.fieldAfter;
import static mivinix.annunciator.Page.press;
import static mivinix.annunciator.Page.until;
import static mivinix.annunciator.Page.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mivinix.datatypes.Alarm;
import mivinix.datatypes.AlarmArray;
import mivinix.datatypes.AlarmHisData;
import mivinix.requester.SetTagValueQuery;
import mivinix.ui.DateTimeField;
import mivinix.ui.ProgressBarDialog;
import mivinix.util.ZFormatDate;
import standin.Server;

/**
 * The annunciator's jobs on its pages, against the stand-in server started in-process with the
 * settings of stubs/standin/server.cfg.
 */
public class AnnunciatorTest
{
	/**
	 * Tag ids written by set. Each drives one configured alarm in these tests: 95 on the level, 85
	 * on the temperature and 13 on the pressure raise one, and 50 on the level ends it.
	 */
	private static final int LEVEL = 1, TEMP = 2, PRESSURE = 6;
	/**
	 * Column indexes for getCellString and getHeaderRect. TEXT also marks the end of the rows in
	 * column().
	 */
	private static final int SEVERITY = 3, TEXT = 5, ACKED_BY = 7;
	/**
	 * Holds the page's files and, in two tests, a rewritten server config or profile. JUnit
	 * deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * A new server is built for each test, and one test replaces it with a server built from a
	 * rewritten config.
	 */
	private Server server;
	/**
	 * Stays null in tests that never open a page, so stopAll skips closing it.
	 */
	private Page page;

	@Before
	public void startServer() throws Exception
	{
		server = new Server("stubs/standin/server.cfg");
		// Both ports are given as 0; the HTTP port actually used is read back from
		// server.httpPort.
		server.start(0, 0);
	}

	@After
	public void stopAll() throws Exception
	{
		// The AlarmArray and AlarmHisData tests never open a page, so page may still be null here.
		if (page != null)
			page.close();
		// The server stops only after the page and its applet are closed.
		server.stop();
	}

	/** Opens the page and logs the user in through the login dialog (password = name). */
	private BaseAnnunciator open(String jnlp, String user) throws Exception
	{
		// page must be assigned before login, which works through it.
		page = new Page(server, jnlp, folder.getRoot()).open();
		// A null user skips the dialog, for a page that logs its user in by itself, as the default
		// jnlp does for oper.
		if (user != null)
			login(user);
		return page.applet;
	}

	/** Logs the user in (password = name), then waits for the applet's own connection, which starts after the login. */
	private void login(String user)
	{
		page.login(user, user);
		// getRequester stays null until after the login, so set would fail if it were called
		// before this wait.
		until(() -> page.applet.getRequester() != null && page.applet.getRequester().isConnected());
	}

	/** The plant's device writes the tag. */
	private void set(int tagId, double value) throws Exception
	{
		// Goes over the applet's connection, so it needs login to have completed.
		page.applet.getRequester().sendQuery(new SetTagValueQuery(tagId, 1, value, 0L));
	}

	/**
	 * Fully qualified because java.awt.List is imported too.
	 */
	private java.util.List<String> column(int column)
	{
		java.util.List<String> cells = new ArrayList<String>();
		// Rows are read until the first empty TEXT cell, so an empty table gives an empty list,
		// and a row with empty text would cut the list short.
		for (int row = 0; !page.applet.getCellString(row, TEXT).isEmpty(); row++)
			cells.add(page.applet.getCellString(row, column));
		return cells;
	}

	private void rows(String... texts)
	{
		// Exact, ordered match; rows() with no arguments waits for an empty table.
		until(() -> column(TEXT).equals(Arrays.asList(texts)));
	}

	/**
	 * Returns the text of the component that follows the label starting with "Unacked", in the
	 * order all walks the panel. It fails with a ClassCastException if that component is not a
	 * JLabel.
	 */
	private String unacked()
	{
		Component previous = null;
		for (Component k : all(page.applet.annPanel))
		{
			if (previous instanceof JLabel && ((JLabel)previous).getText().startsWith("Unacked"))
				return ((JLabel)k).getText().trim();
			previous = k;
		}
		throw new AssertionError("no counter");
	}

	/**
	 * Keeps the last showing window of the given type. The one-element array lets the lambda store
	 * its find.
	 */
	private <T extends Window> T dialog(Class<T> type)
	{
		Object[] found = new Object[1];
		until(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					found[0] = w;
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	@Test
	public void liveListIsFilledFromAlarmEvents() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(LEVEL, 95);
		set(PRESSURE, 13);
		rows("Tank level high", "Line pressure high");
		assertEquals("2", unacked());
		// Row 1 is the pressure alarm; its severity cell takes this colour.
		assertEquals(new Color(0xFFA0A0), ann.getCellColor(1, SEVERITY));
		set(LEVEL, 50);
		// Ending the level alarm fills its column 2 cell but keeps the row, and the counter stays
		// at 2 because ending does not acknowledge.
		until(() -> !ann.getCellString(0, 2).isEmpty());
		assertEquals("2", unacked());
	}

	@Test
	public void titleClickSortsTheListBothWays() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(LEVEL, 95);
		set(TEMP, 85);
		set(PRESSURE, 13);
		rows("Tank level high", "Tank temperature high", "Line pressure high");
		// The first click sorts severity descending and the second ascending, so the three rows go
		// 900, 800, 600 and then 600, 800, 900.
		for (String[] order : new String[][] {{"900", "800", "600"}, {"600", "800", "900"}})
		{
			JTableHeader header = (JTableHeader)all(ann).stream().filter(k -> k instanceof JTableHeader).findFirst().get();
			Rectangle r = header.getHeaderRect(SEVERITY);
			// Sent on the event thread as a single click 5 pixels inside the severity header's
			// rectangle.
			EventQueue.invokeLater(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false)));
			until(() -> column(SEVERITY).equals(Arrays.asList(order)));
		}
	}

	@Test
	public void acknowledgeSelectedAndAllThroughTheStatusChoice() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(LEVEL, 95);
		set(PRESSURE, 13);
		rows("Tank level high", "Line pressure high");
		// Selects only the level alarm, so only row 0 is stamped with admin.
		Page.clickRow(ann, 0);
		press(ann, "Ack Selected");
		press(window("Set alarm status"), "OK");
		until(() -> column(ACKED_BY).equals(Arrays.asList("admin", "")));
		assertEquals("1", unacked());
		// an acknowledge waits for the closed dialog's window event
		until(() -> !BaseAnnunciator.activeDialog);
		press(ann, "Ack All");
		Window status = window("Set alarm status");
		// Cancel must stamp nothing. The half-second sleep gives a wrongly sent acknowledge time
		// to show before the column is checked.
		press(status, "Cancel");
		until(() -> !status.isShowing());
		Thread.sleep(500);
		assertEquals(Arrays.asList("admin", ""), column(ACKED_BY));
		until(() -> !BaseAnnunciator.activeDialog);
		press(ann, "Ack All");
		press(window("Set alarm status"), "OK");
		until(() -> column(ACKED_BY).equals(Arrays.asList("admin", "admin")));
		assertEquals("0", unacked());
	}

	@Test
	public void acknowledgeAllWithNoRowSelectedStampsAllWithoutAnError() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(LEVEL, 95);
		set(PRESSURE, 13);
		rows("Tank level high", "Line pressure high");
		press(ann, "Ack All");
		press(window("Set alarm status"), "OK");
		// an error of the OK shows within the OK's event
		EventQueue.invokeAndWait(() -> { });
		// Pressing Ack All with no row selected must not pop up a dialog titled "Error".
		assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof Dialog && "Error".equals(((Dialog)w).getTitle())));
		until(() -> column(ACKED_BY).equals(Arrays.asList("admin", "admin")));
		assertEquals("0", unacked());
	}

	@Test
	public void forceEndRemovesTheAlarm() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(PRESSURE, 13);
		rows("Line pressure high");
		Page.clickRow(ann, 0);
		// The row goes without an acknowledge, yet the counter falls to 0.
		press(ann, "Force End");
		rows();
		assertEquals("0", unacked());
	}

	@Test
	public void commentsAreAddedAndReadBack() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(LEVEL, 95);
		rows("Tank level high");
		Page.clickRow(ann, 0);
		press(ann, "Add comments");
		AlarmCommentDialog d = dialog(AlarmCommentDialog.class);
		TextArea[] areas = all(d).stream().filter(k -> k instanceof TextArea).toArray(TextArea[]::new);
		// The editable area takes the new comment; the other shows the comments stored before.
		TextArea added = areas[0].isEditable() ? areas[0] : areas[1], previous = areas[0] == added ? areas[1] : areas[0];
		added.setText("Valve V-3 checked");
		press(d, "Add");
		// The stored comment comes back prefixed with the user name.
		until(() -> previous.getText().contains("admin: Valve V-3 checked"));
		press(d, "OK");
		// Column 9 shows "+" once the alarm has a comment.
		until(() -> column(9).get(0).trim().equals("+") && !d.isShowing());
		// the panel takes its buttons again once the closed dialog's window event is through
		EventQueue.invokeAndWait(() -> { });

		press(ann, "Add comments");
		AlarmCommentDialog again = dialog(AlarmCommentDialog.class);
		// The second dialog must read the comment back.
		until(() -> all(again).stream().anyMatch(k -> k instanceof TextArea && ((TextArea)k).getText().contains("Valve V-3 checked")));
		press(again, "Cancel");
		until(() -> !again.isShowing());
	}

	@Test
	public void columnsDialogAddsAColumn() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		press(ann, "Columns...");
		ColumnsControlDialog d = dialog(ColumnsControlDialog.class);
		// The first AWT List found is the one holding "Checked Time" before the move.
		List items = (List)all(d).stream().filter(k -> k instanceof List).findFirst().get();
		items.select(Arrays.asList(items.getItems()).indexOf("Checked Time"));
		press(d, "<- Move ->");
		press(d, "OK");
		JTableHeader header = (JTableHeader)all(ann).stream().filter(k -> k instanceof JTableHeader).findFirst().get();
		// The moved column is appended as the eleventh, at index 10.
		until(() -> header.getColumnModel().getColumnCount() == 11);
		assertEquals("Checked Time", header.getColumnModel().getColumn(10).getHeaderValue());
	}

	@Test
	public void filterDialogsChangeAndSelectTheFilters() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(LEVEL, 95);
		set(PRESSURE, 13);
		rows("Tank level high", "Line pressure high");
		press(ann, "Filters List...");
		press(dialog(AlarmFilterSelectedDialog.class), "Select filters...");
		AlarmFilterListDialog list = dialog(AlarmFilterListDialog.class);
		List[] lists = all(list).stream().filter(k -> k instanceof List).toArray(List[]::new);
		// The list with 3 items holds the defined filters; the other holds the selected ones, 2 at
		// first.
		List defined = lists[0].getItemCount() == 3 ? lists[0] : lists[1], selected = defined == lists[0] ? lists[1] : lists[0];
		defined.select(1);
		press(list, "Modify...");
		AlarmFilterControlDialog control = dialog(AlarmFilterControlDialog.class);
		// Raises the minimal severity of the defined filter at index 1 to 850.
		fieldAfter(control, "Minimal Severity").setText("850");
		press(control, "OK");
		until(() -> !control.isShowing());
		press(list, "-->");
		// Adding the modified filter takes the selected list from 2 to 3.
		until(() -> selected.getItemCount() == 3);
		for (int i = 0; i < 2; i++)
		{
			selected.select(0);
			press(list, "<--");
			// Copied into a final local so the lambda can read it; the counts go 3 to 2 to 1.
			int left = 2 - i;
			until(() -> selected.getItemCount() == left);
		}
		// The only filter left is the one just added, shown as Critical. With it only the pressure
		// alarm passes, which is at or above 850.
		assertEquals("Critical", selected.getItem(0));
		press(list, "OK");
		press(dialog(AlarmFilterSelectedDialog.class), "OK");
		rows("Line pressure high");
	}

	@Test
	public void closingTheFilterDialogsByTheirWindowsKeepsTheFilters() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		press(ann, "Filters List...");
		AlarmFilterSelectedDialog chosen = dialog(AlarmFilterSelectedDialog.class);
		// Each round starts from 2 selected filters. Closing the list by its window drops the
		// removal. The removal confirmed by OK is dropped too once the outer dialog is closed by
		// its window below.
		for (String close : new String[] {"window", "OK"})
		{
			press(chosen, "Select filters...");
			AlarmFilterListDialog list = dialog(AlarmFilterListDialog.class);
			// The selected list is the one not holding the 3 defined filters.
			List selected = (List)all(list).stream().filter(k -> k instanceof List && ((List)k).getItemCount() != 3).findFirst().get();
			assertEquals(2, selected.getItemCount());
			selected.select(0);
			press(list, "<--");
			until(() -> selected.getItemCount() == 1);
			if (close.equals("OK"))
				press(list, "OK");
			else
				EventQueue.invokeLater(() -> list.dispatchEvent(new WindowEvent(list, WindowEvent.WINDOW_CLOSING)));
			until(() -> !list.isShowing());
		}
		EventQueue.invokeLater(() -> chosen.dispatchEvent(new WindowEvent(chosen, WindowEvent.WINDOW_CLOSING)));
		until(() -> !chosen.isShowing());
		// Lets the event thread finish the closing events before the dialog is opened again.
		EventQueue.invokeAndWait(() -> { });
		press(ann, "Filters List...");
		press(dialog(AlarmFilterSelectedDialog.class), "Select filters...");
		assertEquals(2, all(dialog(AlarmFilterListDialog.class)).stream().filter(k -> k instanceof List && ((List)k).getItemCount() != 3)
			.mapToInt(k -> ((List)k).getItemCount()).findFirst().getAsInt());
	}

	@Test
	public void historyModeReadsTheHistoryAndTheReportFiltersIt() throws Exception
	{
		// The level alarm rises and ends before the pressure alarm starts, so the history holds
		// both.
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(LEVEL, 95);
		set(LEVEL, 50);
		set(PRESSURE, 13);
		rows("Tank level high", "Line pressure high");
		press(ann, "In history mode");
		until(() -> !ann.annPanel.isOnline());
		rows("Tank level high", "Line pressure high");
		press(ann, "Report...");
		Window report = window("Alarm Report");
		// Keeps only alarms of severity 850 and above, which leaves the pressure alarm.
		fieldAfter(report, "Severity range").setText("850");
		// the report ends at the server's "now" as the client estimates it, which may lag the alarms a little
		Thread.sleep(2000);
		press(report, "OK");
		rows("Line pressure high");
	}

	@Test
	public void reportDialogShowsTheFilterItsOkSaved() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(PRESSURE, 13);
		rows("Line pressure high");
		press(ann, "In history mode");
		until(() -> !ann.annPanel.isOnline());
		rows("Line pressure high");
		press(ann, "Report...");
		Window report = window("Alarm Report");
		DateTimeField time = (DateTimeField)all(report).stream().filter(k -> k instanceof DateTimeField).findFirst().get();
		// "00:10:00" fills the field, and the caret at 8 sits after its last character.
		time.setText("00:10:00");
		time.setCaretPosition(8);
		KeyEvent backspace = new KeyEvent(time, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_BACK_SPACE, '\b');
		for (KeyListener l : time.getKeyListeners())
			l.keyPressed(backspace);
		// Listeners are called directly, and the assertion requires none of them to consume the
		// event.
		assertFalse("a full time field takes a backspace at its end", backspace.isConsumed());
		// The state set here must come back when the dialog is opened again after OK.
		checked(report).setState(true);
		press(report, "OK");
		until(() -> !report.isShowing());
		EventQueue.invokeAndWait(() -> { });
		press(ann, "Report...");
		assertTrue(checked(window("Alarm Report")).getState());
	}

	@Test
	public void aLongAlarmTextOnAWidePageIsShownWhenItsRowIsClicked() throws Exception
	{
		server.stop();
		// 19 copies of the 10-character "Tank level" make a 190-character alarm text.
		String text = String.join("", Collections.nCopies(19, "Tank level"));
		File settings = folder.newFile("server.cfg");
		// Rewrites only the level alarm's text in a copy of the config and restarts the server
		// with it.
		Files.write(settings.toPath(), Files.readAllLines(Paths.get("stubs/standin/server.cfg")).stream()
			.map(line -> line.replace("| Tank level high |", "| " + text + " |")).collect(Collectors.toList()));
		server = new Server(settings.getPath());
		server.start(0, 0);
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		// a wider page, once the user's buttons are known
		until(() -> ann.annPanel.userAccessRightsForAnnButtons != null);
		EventQueue.invokeAndWait(() -> {
			// Resized on the event thread, like the other UI changes here.
			ann.getParent().setSize(1100, 420);
			ann.getParent().validate();
		});
		// the applet builds its panels again for the new size
		until(() -> ann.getWidth() > 1000);
		EventQueue.invokeAndWait(() -> { });
		set(LEVEL, 95);
		rows(text);
		Page.clickRow(ann, 0);
		// A click on the row must show the full text in a label of textPanel.
		until(() -> all(ann.textPanel).stream().anyMatch(k -> k instanceof JLabel && text.equals(((JLabel)k).getText())));
	}

	private static Checkbox checked(Window report)
	{
		return (Checkbox)all(report).stream().filter(k -> k instanceof Checkbox && "Checked".equals(((Checkbox)k).getLabel())).findFirst().get();
	}

	@Test
	public void pictureInhibitAndAssistPagesAreShown() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(LEVEL, 95);
		rows("Tank level high");
		Page.clickRow(ann, 0);
		press(ann, "Load Picture");
		press(ann, "Inhibit");
		press(ann, "Assist");
		// Each of the three buttons adds one URL to page.shown, in the order pressed.
		until(() -> page.shown.size() == 3);
		String base = "http://127.0.0.1:" + server.httpPort + "/";
		assertEquals(Arrays.asList(base + "template.html?FILENAME=Pictures~tanks.vis", base + "inhibit.asp", base + "level_high.html"),
			Arrays.asList(page.shown.get(0).toString(), page.shown.get(1).toString(), page.shown.get(2).toString()));
		for (URL shown : page.shown)
			assertEquals(200, ((HttpURLConnection)shown.openConnection()).getResponseCode());
	}

	@Test
	public void printDrawsTheListThroughTheStudioAndTheScript() throws Exception
	{
		BaseAnnunciator ann = open("annunciator.jnlp", "admin");
		set(PRESSURE, 13);
		rows("Line pressure high");
		BufferedImage image = new BufferedImage(900, 420, BufferedImage.TYPE_INT_RGB);
		// Printed off the event thread; get waits at most 10 seconds.
		FutureTask<Void> printAll = new FutureTask<Void>(() -> ann.printAll(image.getGraphics()), null);
		new Thread(printAll).start();
		printAll.get(10, TimeUnit.SECONDS);
		boolean rowDrawn = false;
		for (int x = 0; x < 900; x++)
			for (int y = 0; y < 420; y++)
				rowDrawn |= image.getRGB(x, y) == 0xFFFFA0A0;
		assertTrue(rowDrawn);

		// Checks a 900 by 100 strip at the top of the snapshot for the same colour.
		assertTrue(Arrays.stream(((BufferedImage)ann.snapshot()).getRGB(0, 0, 900, 100, null, 0, 900)).anyMatch(rgb -> rgb == 0xFFFFA0A0));
		FutureTask<String> script = new FutureTask<String>(ann::scriptPrint);
		new Thread(script).start();
		// Every 100 ms, for up to 10 seconds, each showing JDialog is answered with Cancel where
		// it has one, otherwise with OK, until the script print ends.
		for (long end = System.currentTimeMillis() + 10000; !script.isDone() && System.currentTimeMillis() < end; Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog)
					press(w, all(w).stream().anyMatch(k -> k instanceof JButton && ((JButton)k).getText().equals("Cancel")) ? "Cancel" : "OK");
		assertEquals("NOT_VALID", script.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void profileFiltersTakeTheirDefinitionsByName() throws Exception
	{
		byte[] profile = Files.readAllBytes(Paths.get("src/main/webapp/annunciator/alarms.ann"));
		// ISO-8859-1 maps every byte to one char and back, so only the replaced bytes change and
		// the length stays the same.
		String named = new String(profile, "ISO-8859-1").replace("\0\3All", "\0\3Nop");
		Files.write(new File(folder.getRoot(), "alarms.ann").toPath(), named.getBytes("ISO-8859-1"));
		page = new Page(server, "annunciator.jnlp", folder.getRoot());
		// Makes the page load its profile from the temporary folder.
		page.params.put("FILEBASE", folder.getRoot().toURI().toString());
		page.open();
		login("admin");
		set(PRESSURE, 13);
		set(LEVEL, 95);
		// Both alarms are raised, but only the level alarm must be listed.
		rows("Tank level high");
	}

	@Test
	public void operatorsRightsAndAckWithoutUserStates() throws Exception
	{
		BaseAnnunciator ann = open("annunciator-default.jnlp", null);
		// The default jnlp logs oper in with no dialog.
		until(() -> ann.isUserActive && "oper".equals(ann.getUserName()));
		until(() -> all(ann.annPanel).stream().noneMatch(k -> k instanceof JButton && k.isVisible()
			&& Arrays.asList("Force End", "Inhibit").contains(((JButton)k).getText())));
		assertTrue(all(ann.annPanel).stream().anyMatch(k -> k instanceof JButton && k.isVisible() && ((JButton)k).getText().equals("Ack Selected")));
		mivinix.inetstudio.UsersManager users = ann.getUsersManager();
		assertEquals(Arrays.asList(false, true, true, false),
			Arrays.asList(users.isInActiveGroup(0), users.isInActiveGroup(1), users.isInActiveGroup(5), users.isInActiveGroup(10)));

		set(LEVEL, 95);
		rows("Tank level high");
		Page.clickRow(ann, 0);
		press(ann, "Ack Selected");
		// The acknowledge is stamped without the status dialog being pressed.
		until(() -> column(ACKED_BY).equals(Arrays.asList("oper")));
	}

	@Test
	public void alarmArrayKeepsTheSortOrderOfItsField() throws Exception
	{
		AlarmArray alarms = new AlarmArray();
		for (int severity : new int[] {600, 900, 800})
			alarms.addElement(new Alarm(severity, severity, 0, 0, severity, 1, "", "", "", "PLC1", "", "", null));
		for (int order : new int[] {-1, 1})
		{
			CountDownLatch sorted = new CountDownLatch(1);
			// Sorting is asynchronous; the callback counts down the latch. Order -1 puts 900 first
			// and order 1 puts 600 first, and 800 stays in the middle either way.
			alarms.sort(Alarm.SEVERITY_FID, order, null, e -> sorted.countDown());
			assertTrue(sorted.await(10, TimeUnit.SECONDS));
			assertEquals(order < 0 ? 900 : 600, alarms.getElement(0).severity);
			assertEquals(800, alarms.getElement(1).severity);
		}
		// After the ascending sort, 700 goes in between: 600, 700, 800, 900, which is index 1.
		assertEquals(1, alarms.addElement(new Alarm(700, 700, 0, 0, 700, 1, "", "", "", "PLC1", "", "", null)));
	}

	/** A zipped history stream that announces a number of records and holds only some of them. */
	private static AlarmHisData history(int announced, int held) throws Exception
	{
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream z = new ZipOutputStream(zip);
		z.putNextEntry(new ZipEntry("alarms"));
		DataOutputStream out = new DataOutputStream(z);
		out.writeInt(1);
		out.writeInt(announced);
		for (int i = 0; i < held; i++)
		{
			// Read back as start 1000, end 3000 and ack 2000, with 4 as alarmDefinitionId.
			for (long time : new long[] {1000, 3000, 2000, 0, 0, 4})
				out.writeLong(time);
			out.writeInt(900);
			out.writeInt(2);
			// text is string 0, ackedById string 2, userField[1] string 6 and stnName string 10.
			for (String s : new String[] {"Line pressure high", "LINE", "admin", "", "", "Mixing", "P-201", "", "", "", "PLC2", "", "", ""})
				out.writeUTF(s);
		}
		z.close();
		return new AlarmHisData(new ByteArrayInputStream(zip.toByteArray()), new ZFormatDate(TimeZone.getDefault()));
	}

	@Test
	public void historyRecordsReadEndBeforeAckAndCancelStopsTheRead() throws Exception
	{
		AlarmHisData history = history(2, 2);
		ProgressBarDialog progress = new ProgressBarDialog(null, "History", true);
		progress.addActionListener(history);
		progress.setVisible(true);
		history.start();
		assertEquals(2, history.getNumOfRecords());
		Alarm first = history.waitForHisAlarm();
		assertEquals(Arrays.asList(1000L, 2000L, 3000L, 4L), Arrays.asList(first.startTime, first.ackTime, first.endTime, first.alarmDefinitionId));
		assertEquals(Arrays.asList("Line pressure high", "admin", "PLC2", "P-201"), Arrays.asList(first.text, first.ackedById, first.stnName, first.userField[1]));
		// Cancel reaches the history through the action listener added above.
		press(progress, "Cancel");
		until(() -> !history.isReading());
		// Once the read stops, the remaining record is not handed on.
		assertNull(history.waitForHisAlarm());
		assertFalse(progress.isVisible());
	}

	/**
	 * Bounds the run in case the read waits for the third announced record that never comes.
	 */
	@Test(timeout = 30000)
	public void aHistoryStreamCutShortHandsOnItsRecordsAndThenStopsTheRead() throws Exception
	{
		AlarmHisData history = history(3, 2);
		history.start();
		assertEquals("Line pressure high", history.waitForHisAlarm().text);
		assertEquals("Line pressure high", history.waitForHisAlarm().text);
		// After the two records held, the cut-short stream ends the read with null.
		assertNull(history.waitForHisAlarm());
		assertFalse(history.isReading());
	}
}
