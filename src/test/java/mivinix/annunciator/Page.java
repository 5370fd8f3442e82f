package mivinix.annunciator;

import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import standin.Server;

/**
 * A page of the web root as IcedTea-Web hosts it: its applet in a frame, with the page's PARAMs,
 * the page's URL on the stand-in server (started in-process) as document and code base, and a
 * context that records the documents the applet shows. The page's studio.int is read from a
 * folder of the test with the in-process server's protocol port in its PortNum.
 */
public class Page implements AppletStub, AppletContext
{
	public final Annunciator applet = new Annunciator();
	public final List<URL> shown = new Vector<URL>();
	public final Map<String, String> params = new HashMap<String, String>();
	private final URL base;
	private final Frame frame = new Frame();

	public Page(Server server, String jnlp, File folder) throws Exception
	{
		// Each PARAM of the page becomes a parameter. A name given twice keeps its last value, and
		// a value may be empty.
		Matcher m = Pattern.compile("<param name=\"([^\"]+)\" value=\"([^\"]*)\"")
			.matcher(new String(Files.readAllBytes(Paths.get("src/main/webapp", jnlp)), "UTF-8"));
		while (m.find())
			params.put(m.group(1), m.group(2));
		// The page's own URL on the server's HTTP port is both document and code base, so URLs the
		// applet builds relative to them reach that server.
		base = new URL("http://127.0.0.1:" + server.httpPort + "/" + jnlp);
		// Without InetStudioBase, studio.int is read from the web root itself.
		String studio = params.containsKey("InetStudioBase") ? params.get("InetStudioBase") : "";
		byte[] settings = Files.readAllBytes(Paths.get("src/main/webapp", studio, "studio.int"));
		// PortNum is the four bytes at offset 24, written big-endian as ByteBuffer does by
		// default. The server picks its port at start, so every page needs a patched copy.
		ByteBuffer.wrap(settings).putInt(24, server.port);
		Files.write(new File(folder, "studio.int").toPath(), settings);
		// Pointing InetStudioBase at the test's folder makes the applet read the patched copy and
		// never the file in the web root.
		params.put("InetStudioBase", folder.toURI().toString());
		// The stub must be set before init, which reads the parameters and bases through it.
		applet.setStub(this);
		frame.add(applet);
		frame.setSize(900, 420);
	}

	/** Opens the page: the host shows the applet, then runs its init and start. */
	public Page open()
	{
		frame.setVisible(true);
		applet.init();
		applet.start();
		return this;
	}

	/** Leaves the page: the host stops and destroys the applet; the session cookie goes with it. */
	public void close() throws Exception
	{
		// the event thread may still be closing a dialog: a dispose from this thread meanwhile can hang
		java.awt.EventQueue.invokeAndWait(() -> { });
		if (applet.getInetStudio() != null)
			applet.getInetStudio().notifyDestroy();
		applet.stop();
		applet.destroy();
		// Clearing the session and the history filter cookie keeps the next page from starting
		// logged in or with this page's filters.
		applet.setSessionId("");
		applet.setCookie("HistoryFilterParams" + applet.getCfgFileName(), "");
		frame.dispose();
		// Dialogs and monitors the applet opened are windows of their own. Disposing every window
		// leaves none showing for the next test's lookups.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	/** Logs in through the toolbar's Login and the login dialog. */
	public void login(String user, String password)
	{
		press(applet.getInetStudio(), "Login");
		Window dialog = window("Login user");
		type(dialog, user, password);
		press(dialog, "OK");
		// Returns only once the user is current and the applet also counts it as active.
		until(() -> user.equals(applet.getUsersManager().getCurrentUser().userName) && applet.isUserActive);
	}

	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.<Applet>singletonList(applet)); }
	public void showDocument(URL url) { shown.add(url); }
	public void showDocument(URL url, String target) { shown.add(url); }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }

	/** Waits up to 30 s for the condition. */
	public static void until(BooleanSupplier condition)
	{
		long end = System.currentTimeMillis() + 30000;
		// The condition is tried before the first sleep, so one that already holds costs no wait.
		// The deadline is checked only after a false result.
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	/** The showing window whose title starts with the text, waited for. */
	public static Window window(String title)
	{
		Window[] found = new Window[1];
		until(() -> {
			// If several showing windows match, the last in Window.getWindows() is taken. A null
			// title reads as "null".
			for (Window w : Window.getWindows())
				if (w.isShowing() && String.valueOf(w instanceof Frame ? ((Frame)w).getTitle()
					: w instanceof java.awt.Dialog ? ((java.awt.Dialog)w).getTitle() : "").startsWith(title))
					found[0] = w;
			return found[0] != null;
		});
		return found[0];
	}

	/** The components of the container and all its children, in order. */
	public static List<Component> all(Container c)
	{
		List<Component> list = new ArrayList<Component>();
		// Depth first, each container before its children. Swing components are containers too, so
		// their children are included.
		for (Component k : c.getComponents())
		{
			list.add(k);
			if (k instanceof Container)
				list.addAll(all((Container)k));
		}
		return list;
	}

	/** Clicks the button with the label, as the user does: on the event thread, without waiting. */
	public static void press(Container c, String label)
	{
		// Only the first match is clicked. isVisible is the button's own flag, so buttons of a
		// hidden window still match.
		for (Component k : all(c))
			if (k instanceof Button && ((Button)k).getLabel().equals(label) && k.isVisible())
			{
				// invokeLater keeps the test thread free when the click opens a modal dialog.
				EventQueue.invokeLater(() -> k.dispatchEvent(new ActionEvent(k, ActionEvent.ACTION_PERFORMED, label)));
				return;
			}
			else if (k instanceof AbstractButton && ((AbstractButton)k).getText().equals(label) && k.isVisible())
			{
				EventQueue.invokeLater(((AbstractButton)k)::doClick);
				return;
			}
		throw new AssertionError("no button " + label);
	}

	/** Types the texts into the text fields of the container, in order. */
	public static void type(Container c, String... texts)
	{
		int i = 0;
		for (Component k : all(c))
			if (k instanceof TextComponent && i < texts.length)
				((TextComponent)k).setText(texts[i++]);
	}

	/** The text field on the right of the label with the text, in the same row. */
	public static TextComponent fieldAfter(Container c, String label)
	{
		// Throws NoSuchElementException when no label starts with the text.
		Component l = all(c).stream().filter(k -> k instanceof Label && ((Label)k).getText().startsWith(label)).findFirst().get();
		// Label and fields may sit in different nested panels, so positions are compared in the
		// container's coordinates.
		Point at = SwingUtilities.convertPoint(l.getParent(), l.getLocation(), c);
		TextComponent field = null;
		int x = Integer.MAX_VALUE;
		for (Component k : all(c))
		{
			Point p = SwingUtilities.convertPoint(k.getParent(), k.getLocation(), c);
			// Same row means vertical centres less than 5 px apart: a label at y 10, height 20
			// (centre 20) matches a field at y 6, height 24 (centre 18). Of those to the right,
			// the nearest wins, and the result is null when none is.
			if (k instanceof TextComponent && Math.abs(p.y + k.getHeight() / 2 - at.y - l.getHeight() / 2) < 5 && p.x > at.x && p.x < x)
			{
				field = (TextComponent)k;
				x = p.x;
			}
		}
		return field;
	}

	/** Clicks the row of the first table in the container, as the user selects it. */
	public static void clickRow(Container c, int row)
	{
		JTable table = (JTable)all(c).stream().filter(k -> k instanceof JTable).findFirst().get();
		Rectangle r = table.getCellRect(row, 0, true);
		// Pressed, released and clicked are queued in that order, 5 px inside the row's first
		// cell, so they arrive as one click.
		for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
			EventQueue.invokeLater(() -> table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1)));
		// The events are queued without waiting, so the selection is polled.
		until(() -> table.getSelectedRow() == row);
	}

	/** The texts of the labels of the container. */
	public static String labels(Container c)
	{
		StringBuilder s = new StringBuilder();
		for (Component k : all(c))
			if (k instanceof Label)
				s.append(((Label)k).getText()).append('\n');
		return s.toString();
	}
}
