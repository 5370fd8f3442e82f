package mivinix.requester;

/**
 * This class is implements the TagListener interface (it is 
 * a convinience class for every object which wants to be 
 * a tag listener and doesn't want to implements all methods of the interface).
 */
public class TagListenerAdapter implements TagListener{

	/**
	 * On this method invocation the observer should handle the update of
	 * the new value of the tag.
	 * This is the convenience method implements the interface and does 
	 * nothing.
	 *
	 * @param tag that the value was changed
	 * @param event with information about the new tag value
	 * @see TagValueChangedEvent.
	 */
	public void tagValueChanged(Tag tag, TagValueChangedEvent event){}
	/**
	 * On this method invocation the observer should handle the update of
	 * the new value of the tag.
	 * This is the convenience method implements the interface and does 
	 * nothing.
	 *
	 * @param tag that the value was changed
	 * @param event with information about the new tag 'string' value
	 * @see TagStringChangedEvent.
	 */
	public void tagStringChanged(Tag tag, TagStringChangedEvent event){}

    /**
     * On this method invocation the observer should handle the update of
     * the new status of the tag.
     *
     * @param tag that the status was changed
     * @param event with information about the new tag status   
     * @see TagStatusChangedEvent.
     */
    public void tagStatusChanged(Tag tag, TagStatusChangedEvent event){}

}
