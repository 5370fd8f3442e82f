/*
 * Supplies each cell's text, tool tip, background and text color by owner row and column, besides
 * the click callbacks.
 */
package mivinix.ui;

import java.awt.Color;

public interface MultiColumnListDataOwner extends MultiColumnListOwner {

	public String getCellString(int rowIndex, int columnIndex);
	
	public String getToolTipString(int rowIndex, int columnIndex);

	public Color getCellColor(int rowIndex, int columnIndex);
	
	public Color getTextColor(int rowIndex, int columnIndex);


}
