/*
 * Wraps another header renderer and adds a sort arrow to each header. The wrapped renderer builds
 * the component. When that component is a JLabel, its icon is set from the sort order that mcl
 * reports for the column, with the text placed to the left of the icon. Arrow is a triangle whose
 * size follows the label's font size.
 */
package mivinix.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that shows the sort order icon of each column.
 *
 */

public class MCLHeaderRenderer implements TableCellRenderer{
  private TableCellRenderer tableCellRenderer;
  private MultiColumnList mcl;
  
  public static final int DESCENDING = -1;
  public static final int NOT_SORTED = 0;
  public static final int ASCENDING = 1;
  
  public MCLHeaderRenderer(TableCellRenderer tcr,MultiColumnList mcl) {
    this.tableCellRenderer = tcr;
    this.mcl = mcl;
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column) {
    
    Component c = tableCellRenderer.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
    
    if(c instanceof JLabel) {
      JLabel l = (JLabel) c;
      l.setHorizontalTextPosition(JLabel.LEFT);
      // Asks for the model column, so arrows stay with their columns after the user reorders the
      // view.
      int modelColumn = table.convertColumnIndexToModel(column);
      
      l.setIcon(getHeaderRendererIcon(mcl.getSortOrder(modelColumn),l.getFont().getSize()));
    }
    return c;
  }
  /**
   * Returns the sort order icon (if any). Return null if not sorted.
   */
  protected Icon getHeaderRendererIcon(int vOrder, int fontSize) {
    // Only NOT_SORTED gives no icon; any other value gets an arrow, pointing down only for
    // DESCENDING.
    if (vOrder == 0) {
      return null;
    }
    return new Arrow(vOrder == DESCENDING, fontSize);
  }

  /**
   * A size-by-size triangle drawn in darker and brighter shades of the component's background to
   * look bevelled, or in shades of gray when no component is given.
   */
  private static class Arrow implements Icon {
    private boolean descending;
    private int size;
    private int priority;

    public Arrow(boolean descending, int size) {
      this.descending = descending;
      this.size = size;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
      Color color = c == null ? Color.GRAY : c.getBackground();

      // For size 12: dx is 6, dy is 6 when descending (tip below the base line) and -6 when
      // ascending. y moves down by 10, less 6 when descending.
      int dx = (int) (size/2);
      int dy = descending ? dx : -dx;
      // Align icon (roughly) with font baseline.
      y = y + 5*size/6 + (descending ? -dy : 0);
      int shift = descending ? 1 : -1;
      g.translate(x, y);

      // Right diagonal.
      g.setColor(color.darker());
      g.drawLine(dx / 2, dy, 0, 0);
      g.drawLine(dx / 2, dy + shift, 0, shift);

      // Left diagonal.
      g.setColor(color.brighter());
      g.drawLine(dx / 2, dy, dx, 0);
      g.drawLine(dx / 2, dy + shift, dx, shift);

      // Horizontal line.
      if (descending) {
        g.setColor(color.darker().darker());
      } else {
        g.setColor(color.brighter().brighter());
      }
      g.drawLine(dx, 0, 0, 0);

      g.setColor(color);
      // Undoes the translate so the caller's Graphics origin is unchanged.
      g.translate(-x, -y);
    }

    public int getIconWidth() {
      return size;
    }

    public int getIconHeight() {
      return size;
    }
  }
  
  
}
