/*
 * Small replacement for a part of the chart library that can't be had: a rectangular part of a
 * chart (chart area, header, footer, legend). Its bounds are in the chart's coordinates; its
 * colours and font default to the chart's.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import jclass.util.JCUtilConverter;

public class ChartRegion {
    /** Border types, for PARAMs. */
    static String[] border_strings = { "NONE", "PLAIN", "IN", "OUT", "ETCHED_IN", "ETCHED_OUT" };
    static int[] border_values = { 0, 1, 2, 3, 4, 5 };

    static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

    JCChart parent;
    boolean isShowing = true;
    boolean transparent = true;
    boolean changed;
    int changedFlag;
    boolean needsRepaint;
    Color background, foreground;
    Font font;
    int borderType = 0;
    int borderWidth = 2;
    private final Rectangle bounds = new Rectangle();
    /** The preferred size this region was last laid out with. */
    Dimension laidOutSize;

    ChartRegion() {
    }

    JCChart getParent() { return parent; }

    public void setParent(JCChart parent) { this.parent = parent; }

    public void setBackground(Color c) { background = c; setChanged(true, 1); }

    public void setForeground(Color c) { foreground = c; setChanged(true, 1); }

    public void setFont(Font f) { font = f; setChanged(true, 7); }

    Color getBackground() {
        return background != null ? background : parent != null ? parent.getBackground() : null;
    }

    Color getForeground() {
        Color c = foreground != null ? foreground : parent != null ? parent.getForeground() : null;
        return c != null ? c : Color.black;
    }

    Font getFont() {
        Font f = font != null ? font : parent != null ? parent.getFont() : null;
        return f != null ? f : DEFAULT_FONT;
    }

    public boolean getIsShowing() { return isShowing; }

    public void setIsShowing(boolean b) { isShowing = b; setChanged(true, 7); }

    Dimension size() { return new Dimension(bounds.width, bounds.height); }

    Point location() { return new Point(bounds.x, bounds.y); }

    public void reshape(int x, int y, int w, int h) { bounds.setBounds(x, y, w, h); }

    public Dimension preferredSize() { return new Dimension(0, 0); }

    public Dimension minimumSize() { return preferredSize(); }

    /** Space the border takes on each side. */
    int getInset() { return borderType != 0 ? borderWidth : 0; }

    /** The bounds less the border. */
    Rectangle getDrawingArea() {
        int b = getInset();
        return new Rectangle(bounds.x + b, bounds.y + b,
            Math.max(0, bounds.width - 2 * b), Math.max(0, bounds.height - 2 * b));
    }

    Graphics getGraphics() { return parent != null ? parent.getGraphics() : null; }

    public void repaint() {
        if (parent != null)
            parent.repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    Object getRegionLock() { return parent != null ? parent.regionLock : this; }

    /** Fills the background unless transparent and draws the border. */
    void draw(Graphics g) {
        Color bg = getBackground();
        if (!transparent && bg != null) {
            g.setColor(bg);
            g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        }
        drawBorder(g, bounds, borderType, borderWidth, bg != null ? bg : Color.lightGray, getForeground());
    }

    static void drawBorder(Graphics g, Rectangle r, int type, int width, Color bg, Color fg) {
        if (type == 0)
            return;
        Color light = bg.brighter(), dark = bg.darker();
        for (int i = 0; i < width; i++) {
            int x = r.x + i, y = r.y + i, w = r.width - 1 - 2 * i, h = r.height - 1 - 2 * i;
            boolean outer = i < (width + 1) / 2;
            Color tl = type == 1 ? fg : type == 2 || (type == 4 && outer) || (type == 5 && !outer) ? dark : light;
            Color br = type == 1 ? fg : tl == dark ? light : dark;
            g.setColor(tl);
            g.drawLine(x, y, x + w, y);
            g.drawLine(x, y, x, y + h);
            g.setColor(br);
            g.drawLine(x + w, y, x + w, y + h);
            g.drawLine(x, y + h, x + w, y + h);
        }
    }

    boolean getChanged() { return changed; }

    /** Marks the region changed; bit 1 asks for a repaint, 2 a recalculation, 4 a new layout. */
    public void setChanged(boolean flag, int updateCase) {
        changed = flag;
        changedFlag = flag ? changedFlag | updateCase : updateCase;
        if (flag && parent != null)
            parent.setChanged(true, updateCase);
    }

    /** True when the region would now be laid out at another size. */
    boolean sizeChanged() {
        return laidOutSize == null || !laidOutSize.equals(preferredSize());
    }

    /** Has the chart lay its regions out again, then do updateCase. */
    void updateParent(int updateCase) {
        if (parent != null)
            parent.setChanged(true, updateCase | 4);
    }

    /** The defaults saveParams compares with. */
    ChartRegion makeDefault() { return new ChartRegion(); }

    public void loadParams(String prefix, JCChart user) {
        JCChartConverter conv = JCChart.getConverter();
        background = conv.toColor(user.getParam(prefix + ".background"), background);
        foreground = conv.toColor(user.getParam(prefix + ".foreground"), foreground);
        font = conv.toFont(user.getParam(prefix + ".font"), font);
        borderType = conv.toEnum(user.getParam(prefix + ".borderType"), prefix + " border type",
            border_strings, border_values, borderType);
        borderWidth = conv.toInt(user.getParam(prefix + ".borderWidth"), borderWidth);
        isShowing = conv.toBoolean(user.getParam(prefix + ".isShowing"), isShowing);
    }

    public void saveParams(String prefix, HTMLSaveDriver driver) {
        ChartRegion def = makeDefault();
        driver.writeParam(prefix + ".background", def.background, background);
        driver.writeParam(prefix + ".foreground", def.foreground, foreground);
        driver.writeParam(prefix + ".font", def.font, font);
        driver.writeParam(prefix + ".borderType", JCUtilConverter.fromEnum(def.borderType, border_strings, border_values),
            JCUtilConverter.fromEnum(borderType, border_strings, border_values));
        driver.writeParam(prefix + ".borderWidth", def.borderWidth, borderWidth);
        driver.writeParam(prefix + ".isShowing", def.isShowing, isShowing);
    }
}
