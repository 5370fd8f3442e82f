/*
 * Receives row clicks and header clicks from a multi-column list.
 */
package mivinix.ui;

public interface JMultiColumnListOwner
{
	public void singleClick(JMultiColumnList JMultiColumnList, int clicked);
	public void doubleClick(JMultiColumnList JMultiColumnList, int clicked);
	public void titleClick(int column);
}
