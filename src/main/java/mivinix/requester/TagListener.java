package mivinix.requester;

/**
 * This is an interface to be implemented by the listeners of the Tag object.
 */

public interface TagListener{

	/**
	 * On this method invocation the observer should handle the update of
	 * the new value of the tag.
	 *
	 * @param tag that the value was changed
	 * @param event with information about the new tag value
	 * @see TagValueChangedEvent.
	 */
	public void tagValueChanged(Tag tag, TagValueChangedEvent event);
	/**
	 * On this method invocation the observer should handle the update of
	 * the new value of the tag.
	 *
	 * @param tag that the value was changed
	 * @param event with information about the new tag 'string' value
	 * @see TagStringChangedEvent.
	 */
	public void tagStringChanged(Tag tag, TagStringChangedEvent event);

    /**
     * On this method invocation the observer should handle the update of
     * the new status of the tag.
     *
     * @param tag that the status was changed
     * @param event with information about the new tag status   
     * @see TagStatusChangedEvent.
     */
    public void tagStatusChanged(Tag tag, TagStatusChangedEvent event);

}
