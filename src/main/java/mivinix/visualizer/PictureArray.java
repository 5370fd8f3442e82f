package mivinix.visualizer;

import java.awt.Frame;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import mivinix.common.MivinixApplet;
import mivinix.datatypes.AlarmFilter;
import mivinix.util.AlarmFilterParser;
import mivinix.util.HTMLTools;
import mivinix.util.ResourceHandler;

/**
 * Reads the panel's pictures from the picture base beside the page, and keeps the names shown,
 * so the panel can go back to the previous one.
 */
class PictureArray
{
	VisualizerPanel panel;
	ResourceHandler visRh;
	private URL documentBase;
	/**
	 * Joined to each name as it stands, so a directory needs its trailing separator: "pics/" +
	 * "main.pic".
	 */
	private String pictureBase = "";
	private Vector history = new Vector();
	private AlarmFilterParser alarmFilterParser;

	PictureArray(VisualizerPanel panel, URL documentBase, Frame ownerFrame, ResourceHandler visRh)
	{
		this.panel = panel;
		this.documentBase = documentBase;
		this.visRh = visRh;
	}

	void setPictureBase(String base)
	{
		pictureBase = base;
	}

	/**
	 * A missing or broken file throws, and the history stays as it was.
	 */
	Picture load(String name) throws IOException
	{
		URL url = HTMLTools.encodeURL(documentBase, pictureBase + name);
		DataInputStream in = new DataInputStream(new BufferedInputStream(url.openStream()));
		Picture picture = new Picture(this, name);
		try {
			picture.load(in);
		} finally {
			// The stream is closed even when the picture fails to load.
			in.close();
		}
		// Added only after a successful load. Reloading the picture on screen adds no second
		// entry, so going back never returns the same name.
		if (history.isEmpty() || !name.equals(history.lastElement()))
			history.addElement(name);
		return picture;
	}

	/**
	 * Steps back in the history: the current name is dropped and the one before it returned.
	 * With no earlier picture, the current one is returned.
	 */
	String getPreviousPictureName()
	{
		// The first name is never removed: with history a, b, c, successive calls return b, then
		// a, then a.
		if (history.size() > 1)
			history.removeElementAt(history.size() - 1);
		// Throws NoSuchElementException when no picture has loaded yet.
		return (String) history.lastElement();
	}

	/**
	 * The filter of this name in the alarm filter definitions beside the page, read once; null
	 * when they don't define it.
	 */
	AlarmFilter getAlarmFilter(String name)
	{
		if (alarmFilterParser == null)
			alarmFilterParser = new AlarmFilterParser(panel.owner, ((MivinixApplet) panel.owner).getAllRh());
		String[] names = alarmFilterParser.getAlarmFilterName();
		// When two definitions share a name, the first one wins.
		for (int i = 0; i < names.length; i++)
			if (names[i].equals(name))
				return alarmFilterParser.getAlarmFilterByIndex(i);
		return null;
	}
}
