/*
 * Drives the Internet Studio through annunciator pages opened against an in-process Server,
 * checking settings, login and logout, session reuse, the alarm popup and how a lost or refused
 * connection is reported. open starts one Server the first time it is needed and records every
 * page, so stopAll can close the pages and then stop the server. Tag values are written straight
 * through the studio's requester as SetTagValueQuery to raise the alarms the tests expect. The
 * helpers poll Window.getWindows() with until: monitored waits for the messages monitor and popup
 * waits for the alarm popup dialog.
 */
package mivinix.inetstudio;

import static mivinix.annunciator.Page.labels;
import static mivinix.annunciator.Page.press;
import static mivinix.annunciator.Page.type;
import static mivinix.annunciator.Page.until;
import static mivinix.annunciator.Page.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import mivinix.annunciator.Page;
import mivinix.requester.SetTagValueQuery;
import mivinix.util.MonitorDialog;
import standin.Server;

/**
 * The Internet Studio's jobs on the annunciator's pages, against the stand-in server started
 * in-process with the settings of stubs/standin/server.cfg.
 */
public class StudioTest
{
	/**
	 * A fresh temporary folder per test; each opened Page gets its own new subfolder of it.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Set by the first open unless a test has set it already, as
	 * clientPastTheServersLimitIsRejected does; every test reaches one of these, so stopAll finds
	 * it set.
	 */
	private Server server;
	/**
	 * Every page opened in the current test, closed in order by stopAll.
	 */
	private final List<Page> pages = new ArrayList<Page>();

	/**
	 * The pages are closed first, then the server they talk to is stopped.
	 */
	@After
	public void stopAll() throws Exception
	{
		for (Page p : pages)
			p.close();
		server.stop();
	}

	private Page open(String jnlp) throws Exception
	{
		// Only the first call builds a server, so later pages share it and a server a test has
		// already started with other settings is kept.
		if (server == null)
		{
			server = new Server("stubs/standin/server.cfg");
			// The two zeros, as in TrendPage, leave the ports to the server, which is why the
			// tests compare against server.port rather than a fixed number.
			server.start(0, 0);
		}
		Page page = new Page(server, jnlp, folder.newFolder());
		pages.add(page);
		return page.open();
	}

	private InternetStudioFrame studio(Page page)
	{
		return page.applet.getInetStudio();
	}

	/** The sources and the text of the last message of the studio's messages monitor, once it has n messages. */
	private String monitored(int n)
	{
		// A one-slot array lets the lambda record the dialog it finds, since a local variable
		// can't be assigned from inside it.
		MonitorDialog[] monitor = new MonitorDialog[1];
		until(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof MonitorDialog && w.isShowing() && ((java.awt.List)w.getComponent(0)).getItemCount() == n)
					monitor[0] = (MonitorDialog)w;
			return monitor[0] != null;
		});
		// The list items are joined one per line and the text area, the second component, is
		// appended, so callers check the sources with contains and the last text with endsWith.
		return String.join("\n", ((java.awt.List)monitor[0].getComponent(0)).getItems()) + "\n" + ((TextArea)monitor[0].getComponent(1)).getText();
	}

	@Test
	public void settingsAreLoadedAndTheToolbarIsConnected() throws Exception
	{
		Page page = open("annunciator.jnlp");
		InternetStudioFrame studio = studio(page);
		// The studio's settings must hold the port the server actually bound.
		assertEquals(server.port, studio.getSettings().get("PortNum"));
		assertEquals(1, studio.getSettings().get("UserAlarmStates"));
		// The toolbar is checked only once the requester reports it is connected.
		until(studio.getRequester()::isConnected);
		// The first two toolbar buttons must be Login and then Logout, in that order.
		assertEquals(Arrays.asList("Login", "Logout"), Arrays.asList(((ToolbarButton)studio.itb.getComponent(0)).getLabel(),
			((ToolbarButton)studio.itb.getComponent(1)).getLabel()));
		assertEquals("No user", studio.getTitle());
		assertTrue(labels(page.applet).contains("Click here to log in"));
	}

	@Test
	public void loginDialogRefusesAnEmptyNameAndAWrongPassword() throws Exception
	{
		Page page = open("annunciator.jnlp");
		press(studio(page), "Login");
		Window dialog = window("Login user");
		// OK with nothing typed must raise the empty-entry warning instead of trying to log in.
		press(dialog, "OK");
		Window empty = window("Warning");
		assertTrue(labels(empty).contains("Empty entry"));
		press(empty, "OK");
		// Waits for the warning to close so the next window("Warning") can't find this one again.
		until(() -> !empty.isShowing());
		type(dialog, "oper", "wrong");
		press(dialog, "OK");
		Window illegal = window("Warning");
		assertTrue(labels(illegal).contains("Illegal login attempt"));
		// Retry keeps the same login dialog open for another attempt, which is used below.
		press(illegal, "Retry");
		until(() -> !illegal.isShowing());
		// A wrong password must leave no user active.
		assertFalse(page.applet.isUserActive);
		type(dialog, "admin", "admin");
		press(dialog, "OK");
		until(() -> "User name: admin".equals(studio(page).getTitle()));
	}

	@Test
	public void defaultUserIsLoggedInWhenTheSettingsAskForIt() throws Exception
	{
		// This page's settings ask for a default user, so there is no login call here.
		Page page = open("annunciator-default.jnlp");
		until(() -> page.applet.isUserActive);
		assertEquals("oper", page.applet.getUserName());
	}

	@Test
	public void sessionOfTheFirstLoginLogsTheNextPageIn() throws Exception
	{
		open("annunciator.jnlp").login("admin", "admin");
		// The second page opens without logging in and must take up the first page's admin
		// session.
		Page next = open("annunciator.jnlp");
		until(() -> next.applet.isUserActive);
		assertEquals("admin", next.applet.getUserName());
	}

	@Test
	public void logoutEndsTheSession() throws Exception
	{
		Page page = open("annunciator.jnlp");
		page.login("admin", "admin");
		// The session id is saved before logout so it can be tried again afterwards.
		String session = page.applet.getSessionId();
		press(studio(page), "Logout");
		until(() -> !page.applet.isUserActive && "No user".equals(studio(page).getTitle()));
		UsersManager users = studio(page).getUsersManager();
		// Taking up the ended session must now fail.
		assertFalse(users.setToSessionUser(new mivinix.ui.UserDetails(null, null, session, 1)));
	}

	@Test
	public void popupShowsTheNewAlarmsWithClearClearAllRelaxAndSorting() throws Exception
	{
		Page page = open("annunciator.jnlp");
		page.login("admin", "admin");
		// Each pair is a tag id and a value for it; together the three writes give three
		// unacknowledged alarms.
		for (double[] write : new double[][] {{1, 95}, {2, 85}, {6, 13}})
			page.applet.getInetStudio().getRequester().sendQuery(new SetTagValueQuery((int)write[0], 1, write[1], 0L));
		AlarmPopupDialog popup = popup("Unacked : 3");

		JTableHeader header = (JTableHeader)Page.all(popup).stream().filter(k -> k instanceof JTableHeader).findFirst().get();
		Rectangle r = header.getHeaderRect(1);
		// The click is posted to the event thread just inside the header rectangle of column 1,
		// which sorts the table by that column.
		EventQueue.invokeLater(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
			System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false)));
		// After the sort, column 1 must read 900, 800, 600 from the top down.
		until(() -> Arrays.asList("900", "800", "600").equals(Arrays.asList(popup.getCellString(0, 1), popup.getCellString(1, 1), popup.getCellString(2, 1))));

		// With the top row, 900, selected, Clear removes it, leaving two unacknowledged alarms
		// with 800 on top.
		Page.clickRow(popup, 0);
		press(popup, "Clear");
		until(() -> popup.getTitle().endsWith("Unacked : 2") && popup.getCellString(0, 1).equals("800"));
		press(popup, "Relax");
		// Relax must hide the popup and set bHiding.
		until(() -> !popup.isShowing() && popup.bHiding);
		// Clear all, pressed on the hidden popup, must empty it, so column 1 of row 0 then reads
		// empty.
		press(popup, "Clear all");
		until(() -> popup.getTitle().endsWith("Unacked : 0") && popup.getCellString(0, 1).isEmpty());
	}

	/** The showing alarm popup, once its title ends with the text. */
	private AlarmPopupDialog popup(String unacked)
	{
		AlarmPopupDialog[] shown = new AlarmPopupDialog[1];
		until(() -> {
			// Every window is scanned on each poll, and the last showing match is kept.
			for (Window w : Window.getWindows())
				if (w instanceof AlarmPopupDialog && w.isShowing() && ((AlarmPopupDialog)w).getTitle().endsWith(unacked))
					shown[0] = (AlarmPopupDialog)w;
			return shown[0] != null;
		});
		return shown[0];
	}

	@Test
	public void popupKeepsAnEndedAlarmThatComesOnAgainAsUnacknowledged() throws Exception
	{
		Page page = open("annunciator.jnlp");
		page.login("admin", "admin");
		// Tag 1 goes high, back and high again before tag 6 raises an alarm; the alarm that came
		// on again must still count as unacknowledged, giving two rows, 800 and then 900.
		for (double[] write : new double[][] {{1, 95}, {1, 50}, {1, 95}, {6, 13}})
			studio(page).getRequester().sendQuery(new SetTagValueQuery((int)write[0], 1, write[1], 0L));
		AlarmPopupDialog popup = popup("Unacked : 2");
		assertEquals(Arrays.asList("800", "900"), Arrays.asList(popup.getCellString(0, 1), popup.getCellString(1, 1)));
	}

	@Test
	public void brokenConnectionIsReportedByTheStudioAndTheAppletOfASecondLogin() throws Exception
	{
		Page page = open("annunciator.jnlp");
		page.login("admin", "admin");
		// A logout and a second login come first, so the disconnect is reported both by the studio
		// and by the applet of that second login.
		press(studio(page), "Logout");
		until(() -> !page.applet.isUserActive);
		page.login("admin", "admin");
		studio(page).getRequester().sendQuery(new SetTagValueQuery(1, 1, 95, 0L));
		// The alarm from writing 95 to tag 1 must reach the applet's table before the server is
		// stopped.
		until(() -> page.applet.getCellString(0, 5).equals("Tank level high"));
		// Stopping the server mid-session must leave two messages in the monitor.
		server.stop();
		String messages = monitored(2);
		// The text of the messages is the failure message, so a failing run shows what was
		// reported.
		assertTrue(messages, messages.contains("mivinix.inetstudio.InternetStudioFrame") && messages.contains("mivinix.annunciator.Annunciator"));
		assertTrue(messages.endsWith("Server was disconnected"));
	}

	@Test
	public void clientPastTheServersLimitIsRejected() throws Exception
	{
		// A copy of the usual settings with maxClients 1 appended; this test starts its own
		// server, so open reuses it instead of building the default one.
		File settings = folder.newFile("server.cfg");
		List<String> lines = new ArrayList<String>(Files.readAllLines(Paths.get("stubs/standin/server.cfg")));
		lines.add("maxClients 1");
		Files.write(settings.toPath(), lines);
		server = new Server(settings.getPath());
		server.start(0, 0);
		Page page = open("annunciator.jnlp");
		// Logging in on top of the page's own connection must hit the limit of one, reported as
		// the monitor's only message.
		page.login("admin", "admin");
		assertTrue(monitored(1).endsWith("Server's client limit reached"));
	}
}
