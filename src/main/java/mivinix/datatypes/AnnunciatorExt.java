package mivinix.datatypes;

/**
 * Implemented by components that publish AnnunciatorEvents to registered listeners.
 */
public interface AnnunciatorExt {

	/**
	 * Add an alarm annunciator listener to this
	 * component.
	 */
	public void addAnnunciatorListener(AnnunciatorListener l);

	/**
	 * Remove an alarm annunciator listener
	 * from this component.
	 */
	public void removeAnnunciatorListener(AnnunciatorListener l);
	
}
