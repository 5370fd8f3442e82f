/*
 * Receives a list's single clicks, double clicks and header clicks by row or column.
 */
package mivinix.ui;

public interface MultiColumnListOwner{
	
	public void singleClick(MultiColumnList list,int row);
	
	public void doubleClick(MultiColumnList list,int row);
    
    public void titleClick(int column);
    
}
