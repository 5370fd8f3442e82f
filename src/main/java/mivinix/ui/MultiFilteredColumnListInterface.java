package mivinix.ui;

/**
 * A column list whose rows are filtered by a text per column.
 */
public interface MultiFilteredColumnListInterface
{
	public String getFilterList(int column);

	public void setFilterList(int column, String filter);

	/**
	 * Lets code holding only this interface redraw the list after changing a filter.
	 */
	public void repaint();
}
