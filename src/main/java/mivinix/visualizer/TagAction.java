package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.requester.Tag;

/**
 * Base of the actions that write one tag. Its record starts with the server id of the tag; the
 * subclasses read their own fields after it.
 */
abstract class TagAction extends Action
{
	protected Tag tag;
	private int tagId;

	int load(DataInputStream in, Picture p) throws IOException
	{
		picture = p;
		// Only the id is kept. The Tag object is looked up again on each use.
		tagId = in.readInt();
		return 1;
	}

	/**
	 * The tag is taken from the panel's tag manager on each call, because switching pictures
	 * clears the manager's tags.
	 */
	Tag getActionTag()
	{
		return picture.getRequester().getTagManager().getTag(tagId);
	}
}
