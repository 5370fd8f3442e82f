package mivinix.visualizer;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import mivinix.common.MivinixApplet;
import mivinix.datatypes.AlarmFilter;
import mivinix.requester.AlarmAttChangedEvent;
import mivinix.requester.AlarmFinishedEvent;
import mivinix.requester.AlarmListener;
import mivinix.requester.AlarmManager;
import mivinix.requester.AlarmMostSeverStatChangEvent;
import mivinix.requester.AlarmStartedEvent;
import mivinix.requester.AlarmStatusChangedEvent;
import mivinix.requester.Filter;
import mivinix.requester.Requester;
import mivinix.requester.Tag;
import mivinix.requester.TagListener;
import mivinix.requester.TagManager;
import mivinix.requester.TagStatusChangedEvent;
import mivinix.requester.TagStringChangedEvent;
import mivinix.requester.TagValueChangedEvent;
import mivinix.util.ResourceHandler;

/**
 * One process picture, read from a picture file:
 * <pre>
 * int version (1) ; int width ; int height ; int backgroundRGB ;
 * int nTextTables ; nTextTables x TextTable ;
 * int nTags ; nTags x int tagId                 (every tag the picture shows or writes)
 * int nFilters ; nFilters x UTF alarmFilterName (names defined in afm.xml)
 * int nObjects ; nObjects x PictureObject       (drawn in this order)
 * </pre>
 * Its dynamic texts follow their tags' events and its alarm indicators the most severe alarm
 * state of their filters; its triggers run their actions.
 */
class Picture implements TagListener, AlarmListener
{
	static final int VERSION = 1;

	PictureEventHandler eh = new PictureEventHandler();

	private PictureArray pictureArray;
	private String name;
	private Color background;
	private Hashtable textTables = new Hashtable();
	private Vector tagList = new Vector();
	private String[] filterNames;
	private AlarmFilter[] alarmFilters;
	private int[] alarmStatus;
	PictureObject[] objects;
	private PictureObject pressed;
	private boolean started = false;

	Picture(PictureArray pictureArray, String name)
	{
		this.pictureArray = pictureArray;
		this.name = name;
	}

	void load(DataInputStream in) throws IOException
	{
		int version = in.readInt();
		// Only version 1 is read. Any other version fails before another field is read.
		if (version != VERSION)
			throw new IOException("Unknown picture version " + version + " in " + name);
		// the size the picture was drawn for; the page gives the applet that size
		in.readInt();
		in.readInt();
		background = new Color(in.readInt());
		int n = in.readInt();
		for (int i = 0; i < n; i++)
		{
			TextTable table = new TextTable();
			table.load(in);
			// A later table with the same name replaces the earlier one.
			textTables.put(table.name, table);
		}
		n = in.readInt();
		for (int i = 0; i < n; i++)
			tagList.addElement(new Integer(in.readInt()));
		n = in.readInt();
		filterNames = new String[n];
		alarmFilters = new AlarmFilter[n];
		alarmStatus = new int[n];
		for (int i = 0; i < n; i++)
		{
			filterNames[i] = in.readUTF();
			// -1 means no state has arrived yet, and the indicator then draws in its fill colour.
			alarmStatus[i] = -1;
		}
		// Objects are read after the text tables, because a dynamic text looks up its table by
		// name while it loads.
		objects = new PictureObject[in.readInt()];
		for (int i = 0; i < objects.length; i++)
		{
			objects[i] = new PictureObject();
			objects[i].load(in, this);
		}
	}

	String getName()
	{
		return name;
	}

	VisualizerPanel getPanel()
	{
		return pictureArray.panel;
	}

	Requester getRequester()
	{
		return getPanel().getRequester();
	}

	Applet getApplet()
	{
		return getPanel().owner;
	}

	Object getAppletOwner()
	{
		return getPanel().owner;
	}

	ResourceHandler getAllRh()
	{
		return ((MivinixApplet) getApplet()).getAllRh();
	}

	ResourceHandler getPrivateRh()
	{
		return pictureArray.visRh;
	}

	TextTable getTextTable(String tableName) throws IOException
	{
		TextTable table = (TextTable) textTables.get(tableName);
		if (table == null)
			throw new IOException("No text table " + tableName + " in " + name);
		return table;
	}

	Vector getTagList()
	{
		return tagList;
	}

	/**
	 * The picture's filter of this index, read from the alarm filter definitions on first use;
	 * null when they don't define its name.
	 */
	AlarmFilter getAlarmFilter(int i)
	{
		// A name the definitions lack stays null and is looked up again on every call.
		if (alarmFilters[i] == null)
			alarmFilters[i] = pictureArray.getAlarmFilter(filterNames[i]);
		return alarmFilters[i];
	}

	Color getBackgroundColor()
	{
		return background;
	}

	void drawStatic(Graphics g, Rectangle r)
	{
		g.setFont(new Font("Dialog", Font.PLAIN, 12));
		for (int i = 0; i < objects.length; i++)
			if (objects[i].bounds.intersects(r))
				objects[i].drawStatic(g, objects[i] == pressed);
	}

	void drawDynamic(Graphics g, Rectangle r)
	{
		g.setFont(new Font("Dialog", Font.PLAIN, 12));
		for (int i = 0; i < objects.length; i++)
		{
			PictureObject o = objects[i];
			if (o.bounds.intersects(r))
				o.drawDynamic(g, o.type == PictureObject.ALARM_INDICATOR ? alarmStatus[o.filterIndex] : -1);
		}
	}

	/**
	 * The topmost trigger at the point, or null.
	 */
	PictureObject triggerAt(int x, int y)
	{
		// Searched from the last object, which is drawn on top. Of overlapping triggers, the upper
		// one wins.
		for (int i = objects.length - 1; i >= 0; i--)
			if (objects[i].type == PictureObject.TRIGGER && objects[i].bounds.contains(x, y))
				return objects[i];
		return null;
	}

	/**
	 * Over a trigger that may run; a view-only picture has none.
	 */
	boolean isInside(int x, int y)
	{
		return !getPanel().isViewOnly() && triggerAt(x, y) != null;
	}

	void onMousePressed(int x, int y)
	{
		// Nothing is pressed before start, after stop or on a view-only panel, so no trigger runs
		// then.
		pressed = (started && !getPanel().isViewOnly()) ? triggerAt(x, y) : null;
	}

	/**
	 * A trigger that fires on press runs its actions now.
	 */
	void executeTriggerAt(int x, int y)
	{
		if (pressed != null && pressed.fireOnPress)
			pressed.actions.execute();
	}

	/**
	 * A trigger that fires on click runs its actions when the mouse is released over it.
	 */
	void executeUpTriggerAt(int x, int y)
	{
		PictureObject t = pressed;
		// Cleared first, so a later release without a new press runs nothing.
		pressed = null;
		// Releasing outside the trigger cancels the click.
		if (t != null && !t.fireOnPress && t.bounds.contains(x, y))
			t.actions.executeUp();
	}

	void start()
	{
		started = true;
	}

	void stop()
	{
		started = false;
		pressed = null;
		// Closes the dialogs the picture's actions opened.
		stopActions();
	}

	/**
	 * Another user logged in: the dialogs the former one opened are closed.
	 */
	void setUserValidation()
	{
		stopActions();
	}

	private void stopActions()
	{
		for (int i = 0; i < objects.length; i++)
			if (objects[i].type == PictureObject.TRIGGER)
				objects[i].actions.stop();
	}

	/**
	 * Listens to the tag of every dynamic text and to every alarm filter the definitions know.
	 * It starts by removing what it registered before, because each reconnect calls it again.
	 */
	synchronized void registerDynOperation()
	{
		eh.unRegisterAll();
		TagManager tm = getRequester().getTagManager();
		// A tag shown by several dynamic texts is registered once. Its events still update every
		// text showing it.
		Hashtable done = new Hashtable();
		for (int i = 0; i < objects.length; i++)
		{
			Integer id = new Integer(objects[i].tagId);
			if (objects[i].type == PictureObject.DYNAMIC_TEXT && !done.containsKey(id))
			{
				done.put(id, id);
				eh.register(tm.getTag(objects[i].tagId), this);
			}
		}
		AlarmManager am = getRequester().getAlarmManager();
		for (int i = 0; i < filterNames.length; i++)
			if (getAlarmFilter(i) != null)
				eh.register(am.getFilter(AlarmManager.VISUALIZER_APPLET, alarmFilters[i]), this);
	}

	public void tagValueChanged(Tag tag, TagValueChangedEvent event)
	{
		for (int i = 0; i < objects.length; i++)
			if (objects[i].type == PictureObject.DYNAMIC_TEXT && objects[i].tagId == tag.getId())
			{
				objects[i].setValue(event.getValue());
				getPanel().updateArea(objects[i].bounds);
			}
	}

	public void tagStringChanged(Tag tag, TagStringChangedEvent event)
	{
		for (int i = 0; i < objects.length; i++)
			if (objects[i].type == PictureObject.DYNAMIC_TEXT && objects[i].tagId == tag.getId())
			{
				objects[i].setString(event.getValue());
				getPanel().updateArea(objects[i].bounds);
			}
	}

	public void tagStatusChanged(Tag tag, TagStatusChangedEvent event)
	{
		// Only a communication error changes the display. Any other status leaves the value shown
		// until the next value arrives.
		if (event.getStatus() != TagStatusChangedEvent.COMM_ERROR)
			return;
		for (int i = 0; i < objects.length; i++)
			if (objects[i].type == PictureObject.DYNAMIC_TEXT && objects[i].tagId == tag.getId())
			{
				objects[i].setCommError();
				getPanel().updateArea(objects[i].bounds);
			}
	}

	public void alarmMostSeverStatChang(AlarmMostSeverStatChangEvent event, Filter filter)
	{
		for (int f = 0; f < alarmFilters.length; f++)
		{
			// Matched by reference against the AlarmFilter objects cached by getAlarmFilter and
			// passed to getFilter.
			if (alarmFilters[f] != filter.getAlarmFilter())
				continue;
			alarmStatus[f] = event.newStatus;
			for (int i = 0; i < objects.length; i++)
				if (objects[i].type == PictureObject.ALARM_INDICATOR && objects[i].filterIndex == f)
					getPanel().updateArea(objects[i].bounds);
		}
	}

	// Only the most severe state of each filter reaches a visualizer connection.
	public void alarmStatusChanged(AlarmStatusChangedEvent event) {}
	public void alarmStarted(AlarmStartedEvent event) {}
	public void alarmFinished(AlarmFinishedEvent event) {}
	public void alarmAttChanged(AlarmAttChangedEvent event) {}
}
