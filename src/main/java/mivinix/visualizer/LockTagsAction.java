package mivinix.visualizer;

import java.awt.Frame;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import mivinix.common.MivinixApplet;
import mivinix.datatypes.TagFilter;
import mivinix.datatypes.TagLockData;
import mivinix.requester.GetTagLockDefQuery;
import mivinix.requester.GetTagsFromFilterQuery;
import mivinix.requester.RequesterException;
import mivinix.requester.ScadaCommException;
import mivinix.requester.SetLockTagQuery;
import mivinix.requester.SetUnLockTagQuery;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.ui.TagFilterManager;
import mivinix.ui.TagFilterParser;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

/**
 * Opens the tag lock dialog with the tags of the picture, or with the tags of the selected tag
 * filters, and sends the locks and unlocks the user makes there. Its record is a short: 1 to start
 * with the picture's tags, 0 to start with the tag filters. The defined tag filters are read from
 * tfm.xml beside the page.
 */
class LockTagsAction extends Action implements TagFilterManager, ModalDialogCreator
{
	/**
	 * Most tag ids asked for in one tag filter query.
	 */
	private static final int MAX_FILTER_TAGS = 1000;

	private boolean fromImage = true;
	private Vector allTagFilters = new Vector();
	private Vector tagFilters = new Vector();
	private TagFilterParser tagFilterParser;
	private LockTagsDialog dlg;

	LockTagsAction()
	{
	}

	void execute()
	{
		// A second run while the dialog is up does nothing. The flag changes only through
		// setActiveDialog, which this action offers as ModalDialogCreator to the window adapter.
		if (activeDialog)
			return;
		Frame frame = ZToolkit.getParentFrame(picture.getApplet());
		// tfm.xml is read on the first run only. Later runs reuse the filters kept, including
		// changes made through the TagFilterManager methods.
		if (tagFilterParser == null)
		{
			tagFilterParser = new TagFilterParser(picture.getApplet().getDocumentBase(), frame, picture.getPrivateRh());
			// A missing tfm.xml, or one that defines no filters, leaves the defined filters empty.
			if (tagFilterParser.isFileExist() && tagFilterParser.getTagFilter() != null)
			{
				TagFilter[] defined = tagFilterParser.getTagFilter();
				for (int i = 0; i < defined.length; i++)
					allTagFilters.addElement(defined[i]);
			}
		}
		// The rows are fetched before the dialog is built. A server error is therefore shown
		// first, and the dialog then opens with no rows.
		dlg = new LockTagsDialog(frame, changeBetweenImgFilters(), picture, this);
		dlg.addWindowListener(new ModalWindowAdapter(this));
		dlg.setVisible(true);
	}

	public void stop()
	{
		if (dlg != null)
			dlg.dispose();
	}

	public void setActiveDialog(boolean a)
	{
		activeDialog = a;
	}

	int load(DataInputStream in, Picture p) throws IOException
	{
		picture = p;
		// Any value but 1 starts with the tag filters.
		fromImage = (in.readShort() == 1);
		return 1;
	}

	boolean isFromImage()
	{
		return fromImage;
	}

	void setFromImage(boolean fromImage)
	{
		this.fromImage = fromImage;
	}

	/**
	 * A new vector of the lock rows of the current source: the picture's tags, or the tags of the
	 * selected filters. It is empty when the server can't be asked.
	 */
	Vector changeBetweenImgFilters()
	{
		Vector rows = new Vector();
		try {
			Vector ids = new Vector();
			// Starts empty, so filters as the source with none selected give no rows and send no
			// query.
			if (fromImage)
				ids = picture.getTagList();
			else if (tagFilters.size() > 0)
			{
				// Asks for at most MAX_FILTER_TAGS tag ids for all the selected filters together.
				GetTagsFromFilterQuery fq = new GetTagsFromFilterQuery(tagFilters, tagFilters.size(), 0, MAX_FILTER_TAGS);
				picture.getRequester().sendQuery(fq);
				ids = fq.getTagIds();
			}
			if (ids.size() > 0)
			{
				GetTagLockDefQuery q = new GetTagLockDefQuery(ids, ids.size(), 0);
				picture.getRequester().sendQuery(q);
				// The rows follow the count in the answer, not the number of ids sent.
				for (int i = 0; i < q.getNumOfTags(); i++)
					rows.addElement(new TagLockData(q.isLock(i), q.getTagId(i), q.getName(i), q.getFormat(i),
						q.getDesc(i), q.getLastValue(i), q.getLockedValue(i), q.getDuration(i),
						q.getTagAddress(i), q.getDriverNo(i)));
			}
		} catch (RequesterException e) {
			// Either query failing returns an empty vector, because the rows are added only after
			// both queries succeed.
			handleError(e);
		}
		return rows;
	}

	/**
	 * Sends the rows locked and the rows unlocked since the dialog opened.
	 */
	void setLockUnlockTags(Vector lock, Vector unlock)
	{
		try {
			// Locks are sent before unlocks. If the lock query fails, the unlocks are not sent.
			if (lock.size() > 0)
				picture.getRequester().sendQuery(new SetLockTagQuery(lock, getUserName()));
			if (unlock.size() > 0)
				picture.getRequester().sendQuery(new SetUnLockTagQuery(unlock, getUserName()));
		} catch (RequesterException e) {
			handleError(e);
		}
	}

	/**
	 * Locks or unlocks one row at once; true when the server took it.
	 */
	boolean setLockUnlockOneTag(TagLockData data)
	{
		Vector v = new Vector(1);
		v.addElement(data);
		try {
			// The row's lock flag chooses the query: true locks and false unlocks.
			if (data.lock)
				picture.getRequester().sendQuery(new SetLockTagQuery(v, getUserName()));
			else
				picture.getRequester().sendQuery(new SetUnLockTagQuery(v, getUserName()));
			return true;
		} catch (RequesterException e) {
			handleError(e);
			return false;
		}
	}

	private String getUserName()
	{
		return ((MivinixApplet) picture.getApplet()).getUserName();
	}

	private void handleError(RequesterException e)
	{
		// Errors of the server's communication reach the user as a warning popup. Other requester
		// errors are only printed.
		if (e instanceof ScadaCommException)
			ZMessage.popup(picture.getApplet(), picture.getAllRh(), "TYPE_WARNING", e.getMessage(), false);
		else
			ZMessage.println(this, e.toString());
	}

	private static String[] namesOf(Vector filters)
	{
		String[] names = new String[filters.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = ((TagFilter) filters.elementAt(i)).name;
		return names;
	}

	// TagFilterManager: the selected filters, then all defined filters.

	/**
	 * A new selection shows its tags at once when the dialog lists the filters' tags.
	 */
	public void setTagFilters(Vector aTagFilterVec)
	{
		// The vector is kept as given, and the get and edit methods below work on that same
		// vector.
		tagFilters = aTagFilterVec;
		// Nothing is fetched when the picture is the source, because its rows don't depend on the
		// filters. Nothing is fetched while the dialog is not showing either.
		if (!fromImage && dlg != null && dlg.isShowing())
			dlg.changeTagsLockData(changeBetweenImgFilters());
	}

	public Vector getTagFilters()
	{
		return tagFilters;
	}

	public int getTagFiltersNum()
	{
		return tagFilters.size();
	}

	public String[] getFiltersName()
	{
		return namesOf(tagFilters);
	}

	public TagFilter getAlarmFilterByIndex(int i)
	{
		// An index outside the selection throws ArrayIndexOutOfBoundsException.
		return (TagFilter) tagFilters.elementAt(i);
	}

	public String getFilterNameByIndex(int i)
	{
		return getAlarmFilterByIndex(i).name;
	}

	public void removeElementAt(int i)
	{
		tagFilters.removeElementAt(i);
	}

	public void changeFilter(int i, TagFilter filter)
	{
		tagFilters.setElementAt(filter, i);
	}

	public void setAllTagFilters(Vector aTagFilterVec)
	{
		allTagFilters = aTagFilterVec;
	}

	public Vector getAllTagFilters()
	{
		return allTagFilters;
	}

	public int getAllTagFiltersNum()
	{
		return allTagFilters.size();
	}

	public String[] getAllFiltersName()
	{
		return namesOf(allTagFilters);
	}

	public TagFilter getAllAlarmFilterByIndex(int i)
	{
		return (TagFilter) allTagFilters.elementAt(i);
	}

	public String getAllFilterNameByIndex(int i)
	{
		return getAllAlarmFilterByIndex(i).name;
	}

	public void removeElementFromAllAt(int i)
	{
		allTagFilters.removeElementAt(i);
	}

	public void changeFilterOfAll(int i, TagFilter filter)
	{
		allTagFilters.setElementAt(filter, i);
	}
}
