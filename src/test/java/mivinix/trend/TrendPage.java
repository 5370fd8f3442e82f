package mivinix.trend;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import standin.Server;

/**
 * The Trend applet on the PARAMs of trend.jnlp, hosted by this stub as IcedTea-Web hosts it, with
 * the stand-in runtime server started in-process on free ports and serving a copy of the web root
 * whose studio.int names its protocol port; "admin" is logged in through the studio.
 */
final class TrendPage implements AppletStub, AppletContext
{
	final Server server;
	final Path root;
	final Trend trend = new Trend();
	final Frame frame = new Frame();
	final TrendManager manager;
	final List<URL> shownDocuments = new ArrayList<URL>();
	final List<URL> images = new ArrayList<URL>();
	private final Map<String, String> params = new HashMap<String, String>();
	private final URL base;

	TrendPage() throws Exception
	{
		// A copy is served so that patching studio.int leaves src/main/webapp unchanged.
		root = Files.createTempDirectory("trend-www");
		Path web = Paths.get("src/main/webapp");
		for (Iterator<Path> i = Files.walk(web).iterator(); i.hasNext(); )
		{
			Path p = i.next(), to = root.resolve(web.relativize(p).toString());
			if (Files.isDirectory(p))
				Files.createDirectories(to);
			else
				Files.copy(p, to);
		}
		Path settings = Files.createTempFile("standin", ".cfg");
		// Only the webRoot line is replaced, pointing the server at the copy.
		Files.write(settings, Files.readAllLines(Paths.get("stubs/standin/server.cfg")).stream()
			.map(l -> l.startsWith("webRoot ") ? "webRoot " + root : l).collect(Collectors.toList()));
		server = new Server(settings.toString());
		// The ports are read back from server.port and server.httpPort afterwards.
		server.start(0, 0);
		try (RandomAccessFile studio = new RandomAccessFile(root.resolve("studio.int").toFile(), "rw"))
		{
			studio.seek(24);
			// writeInt stores the port as a big-endian int at byte 24.
			studio.writeInt(server.port);
		}
		base = new URL("http://127.0.0.1:" + server.httpPort + "/");
		Matcher m = Pattern.compile("<param name=\"([^\"]+)\" value=\"([^\"]*)\"")
			.matcher(new String(Files.readAllBytes(web.resolve("trend.jnlp")), "UTF-8"));
		while (m.find())
			params.put(m.group(1), m.group(2));
		// DEBUG is forced off, whatever trend.jnlp says.
		params.put("DEBUG", "false");

		// The stub must be set before init, which reads the PARAMs through it.
		trend.setStub(this);
		frame.add(trend);
		trend.init();
		frame.setBounds(0, 0, 900, 520);
		frame.setVisible(true);
		trend.start();
		trend.getUsersManager().loginUser("admin", "admin");
		// The manager is added asynchronously, so the constructor waits for it.
		await(() -> find(trend, TrendManager.class) != null);
		manager = find(trend, TrendManager.class);
		// getLastPoint of Integer.MAX_VALUE means an empty series. The page is ready once the
		// first source has a point.
		await(() -> manager.getDataSourceArray() != null && manager.getDataSourceArray().getDataSources().length > 0
			&& manager.getDataSourceArray().getDataSources()[0].getDataView().getSeries(0).getLastPoint() != Integer.MAX_VALUE);
	}

	void close() throws Exception
	{
		// the event thread may still be closing a dialog: a dispose from this thread meanwhile can hang
		java.awt.EventQueue.invokeAndWait(() -> { });
		trend.getInetStudio().notifyDestroy();
		trend.stop();
		trend.destroy();
		for (Window w : Window.getWindows())
			w.dispose();
		server.stop();
	}

	TagDataSource source(int i)
	{
		return manager.getDataSourceArray().getDataSources()[i];
	}

	/** The Y values of the points of data source i's view. */
	List<Double> values(int i)
	{
		List<Double> y = new ArrayList<Double>();
		jclass.chart.ChartDataViewSeries s = source(i).getDataView().getSeries(0);
		// An empty series gives an empty list.
		for (int p = 0; s.getLastPoint() != Integer.MAX_VALUE && p <= s.getLastPoint(); p++)
			y.add(s.getY(p));
		return y;
	}

	static void await(BooleanSupplier condition) throws InterruptedException
	{
		// 600 tries 50 ms apart give about 30 s before failing.
		for (int i = 0; i < 600; i++, Thread.sleep(50))
		{
			try
			{
				if (condition.getAsBoolean())
					return;
			}
			catch (RuntimeException stillChanging)
			{
				// the applet's threads are still rebuilding what the condition reads
			}
		}
		throw new AssertionError("condition not reached");
	}

	static <T> T find(Container c, Class<T> type)
	{
		// Depth first, in add order. Null when there is none.
		List<T> found = all(c, type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The components of a type under c, in the order they were added. */
	static <T> List<T> all(Container c, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents())
		{
			if (type.isInstance(child))
				found.add(type.cast(child));
			// A matching container is still searched for nested matches.
			if (child instanceof Container)
				found.addAll(all((Container)child, type));
		}
		return found;
	}

	/** The showing window of the type, once it is up. */
	static <T extends Window> T window(Class<T> type) throws InterruptedException
	{
		Window[] shown = new Window[1];
		await(() -> {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					shown[0] = w;
			return shown[0] != null;
		});
		return type.cast(shown[0]);
	}

	/** Clicks the button of this label, on the event thread, as a user does. */
	static void press(Container c, String label)
	{
		for (Button b : all(c, Button.class))
			if (label.equals(b.getLabel()))
			{
				// invokeLater returns before the listeners run, so a modal dialog they open cannot
				// block the caller.
				EventQueue.invokeLater(() -> {
					for (ActionListener l : b.getActionListeners())
						l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
				});
				// Only the first button with the label is pressed.
				return;
			}
		throw new AssertionError("no button " + label);
	}

	/** The text of the message box that pops up next, closed with its button. */
	static String popup() throws InterruptedException
	{
		Dialog[] box = new Dialog[1];
		await(() -> {
			for (Window w : Window.getWindows())
				if (w.getClass() == Dialog.class && w.isShowing())
					box[0] = (Dialog)w;
			return box[0] != null;
		});
		String text = find(box[0], Label.class).getText();
		press(box[0], find(box[0], Button.class).getLabel());
		// Waiting until it is gone keeps the next popup() from finding the same box.
		await(() -> !box[0].isShowing());
		return text;
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return url("trend.jnlp"); }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return params.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	// AppletContext
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url)
	{
		// The URLs are recorded so that tests can check which images were asked for.
		images.add(url);
		return Toolkit.getDefaultToolkit().createImage(url);
	}
	public Applet getApplet(String name) { return null; }
	public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.<Applet>singletonList(trend)); }
	/**
	 * Documents are recorded, not opened.
	 */
	public void showDocument(URL url) { shownDocuments.add(url); }
	public void showDocument(URL url, String target) { shownDocuments.add(url); }
	public void showStatus(String status) { }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator<String> getStreamKeys() { return null; }

	URL url(String path)
	{
		try
		{
			return new URL(base, path);
		}
		catch (java.net.MalformedURLException e)
		{
			// The paths passed here are fixed, so a malformed URL fails the test.
			throw new AssertionError(e);
		}
	}
}
