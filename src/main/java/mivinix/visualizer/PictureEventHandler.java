package mivinix.visualizer;

import java.util.Vector;

import mivinix.requester.AlarmListener;
import mivinix.requester.Filter;
import mivinix.requester.Tag;
import mivinix.requester.TagListener;

/**
 * Keeps the tag and alarm listeners a picture registered, so they are all removed together when
 * the picture leaves the screen or registers again.
 */
class PictureEventHandler
{
	private Vector tags = new Vector();
	private Vector tagListeners = new Vector();
	private Vector filters = new Vector();
	private Vector alarmListeners = new Vector();

	/**
	 * The tag is only marked as monitored; the panel then asks the server for the events of all
	 * monitored tags at once.
	 */
	synchronized void register(Tag tag, TagListener l)
	{
		tag.addTagListener(l, Tag.NOT_REQUEST_EVENT);
		// The vectors run in parallel: entry i of tags belongs to entry i of tagListeners, and
		// likewise for filters.
		tags.addElement(tag);
		tagListeners.addElement(l);
	}

	synchronized void register(Filter filter, AlarmListener l)
	{
		filter.addAlarmListener(l);
		filters.addElement(filter);
		alarmListeners.addElement(l);
	}

	/**
	 * Must run before the panel removes the tag events: the tag manager keeps the events of every
	 * tag that still has a listener.
	 */
	synchronized void unRegisterAll()
	{
		for (int i = 0; i < tags.size(); i++)
			((Tag) tags.elementAt(i)).removeTagListener((TagListener) tagListeners.elementAt(i));
		for (int i = 0; i < filters.size(); i++)
			((Filter) filters.elementAt(i)).removeAlarmListener((AlarmListener) alarmListeners.elementAt(i));
		// Emptied after the removal, so a second call removes nothing.
		tags.removeAllElements();
		tagListeners.removeAllElements();
		filters.removeAllElements();
		alarmListeners.removeAllElements();
	}
}
