package mivinix.datatypes;

/**
 * A Listener for Real Time Annunciator Event
 * messages.
 */
public interface AnnunciatorListener {
	/**
	 * Called once for each event the component publishes.
	 */
	void annEventPerformed(AnnunciatorEvent evt);
}
