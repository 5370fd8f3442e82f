/*
 * Supplies the text, tooltip and colors of each cell for a multi-column list that keeps no row
 * data of its own.
 */
package mivinix.ui;

import java.awt.Color;

public interface JMultiColumnListDataOwner extends JMultiColumnListOwner
  {
    public String getCellString(int whichRow, int whichColumn);
    public String getToolTipString(int whichRow, int whichColumn);
    public Color getCellColor(int whichRow, int whichColumn);
    public Color getTextColor(int whichRow, int whichColumn);
  }
