/*
 * Adds what the filtered list needs from its data owner: a callback for clicks on a column's
 * filter cell and the total number of rows to filter.
 */
package mivinix.ui;

public interface JMultiFilteredColumnListDataOwner extends JMultiColumnListDataOwner {

    public void filterClick(int column);
    public int getTagLockDataSize();

}
