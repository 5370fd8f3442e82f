package mivinix.visualizer;

/**
 * Goes back to the picture shown before the current one. Its record is empty.
 */
class PreviousPictureAction extends Action
{
	/**
	 * Nothing is read for this action, so the base loading is used as it stands.
	 */
	void execute()
	{
		// Only the panel's history is used; the action carries no data of its own.
		picture.getPanel().loadPreviousPicture();
	}
}
