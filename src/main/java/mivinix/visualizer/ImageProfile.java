package mivinix.visualizer;

import mivinix.requester.GetImageProfileQuery;
import mivinix.requester.Requester;
import mivinix.requester.RequesterException;

/**
 * The server's image profile, asked for on the studio's connection before the picture starts.
 * The visualizer uses its image loading method: whether a zone's picture replaces the one shown.
 */
class ImageProfile
{
	/**
	 * Stays false until a load succeeds.
	 */
	private boolean loadInSameWindow = false;

	ImageProfile()
	{
	}

	void load(Requester requester) throws RequesterException
	{
		GetImageProfileQuery q = new GetImageProfileQuery();
		requester.sendQuery(q);
		// This is read only after sendQuery returns. If sendQuery throws, the flag keeps its
		// former value.
		loadInSameWindow = q.isLoadInSameWindow();
	}

	boolean isLoadInSameWindow()
	{
		return loadInSameWindow;
	}
}
