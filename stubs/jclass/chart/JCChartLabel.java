/*
 * Small replacement for a part of the chart library that can't be had: a text label drawn on the
 * chart, at a place in pixels (attach method 0), at a data point (1) or at a data coordinate (2).
 * Its text may hold [FONT=Name-style-size] and [NEWLINE] tags. A dwell label shows only from
 * show() until the mouse moves away. Titles keep their text in one too.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import jclass.util.JCUtilConverter;

public class JCChartLabel {
    static final String[] attach_strings = { "ATTACH_COORD", "ATTACH_DATAINDEX", "ATTACH_DATACOORD" };
    static final int[] attach_values = { 0, 1, 2 };
    static final int PAD = 3;

    JCChart chart;
    ChartRegion owner;
    String text;
    Font font;
    Color foreground, background;
    int borderType = 0, borderWidth = 2;
    int anchor = 17;
    int attachMethod = 0;
    Point coord = new Point(0, 0);
    JCDataCoord dataCoord;
    JCDataIndex dataIndex;
    ChartDataView dataView;
    boolean isShowing = true, isDwellLabel, dwellShown;
    int dwellDelay = 500;
    int width = 0;
    long shownAt;
    /** Where the label is attached, in chart pixels; null while it can't be placed. */
    Point position;

    /** flag: as the callers give it; the text is always read with its tags. */
    public JCChartLabel(String text, boolean flag) {
        this.text = text;
    }

    String getText() { return text; }

    public void setText(String text) {
        this.text = text;
        changed();
    }

    /** As setText(text); the flags are as the callers give them. */
    public void setText(String text, boolean flag, boolean flag2) { setText(text); }

    /** The least width of the text, in pixels. */
    public void setWidth(int width) { this.width = width; changed(); }

    public void setForeground(Color c) { foreground = c; changed(); }
    public void setBorderType(int t) { borderType = t; changed(); }
    public void setBorderWidth(int w) { borderWidth = w; changed(); }
    /** Where the label sits from its attach point: a compass position (JCChart.compass_*). */
    public void setAnchor(int a) { anchor = a; changed(); }
    public void setAttachMethod(int m) { attachMethod = m; locate(); }
    public void setDataCoord(JCDataCoord c) { dataCoord = c; locate(); }
    public void setDataIndex(JCDataIndex di) { dataIndex = di; locate(); }
    public void setDataView(ChartDataView v) { dataView = v; locate(); }
    public void setIsDwellLabel(boolean b) { isDwellLabel = b; changed(); }
    public void setDwellDelay(int ms) { dwellDelay = ms; }

    /** Shows the label; a dwell label appears after the dwell delay. */
    public void show() {
        isShowing = true;
        dwellShown = true;
        shownAt = System.currentTimeMillis();
        locate();
        if (isDwellLabel && dwellDelay > 0 && chart != null) {
            javax.swing.Timer t = new javax.swing.Timer(dwellDelay, e -> chart.repaint());
            t.setRepeats(false);
            t.start();
        }
    }

    private void changed() {
        if (owner != null)
            owner.setChanged(true, 5);
        else if (chart != null)
            chart.repaint();
    }

    /** Works out the attach point from the coordinate, data point or data coordinate. */
    void locate() {
        position = null;
        ChartDataView v = dataView != null ? dataView : dataIndex != null ? dataIndex.dataView : null;
        if (attachMethod == 0)
            position = new Point(coord);
        else if (v != null && v.xaxis != null && v.yaxis != null && chart != null) {
            double x, y;
            if (attachMethod == 1 && dataIndex != null && dataIndex.point >= 0
                && dataIndex.seriesIndex < v.series.size()
                && dataIndex.point < v.getSeries(dataIndex.seriesIndex).count) {
                x = v.getSeries(dataIndex.seriesIndex).getX(dataIndex.point);
                y = v.getSeries(dataIndex.seriesIndex).getY(dataIndex.point);
            } else if (attachMethod == 2 && dataCoord != null) {
                x = dataCoord.x;
                y = dataCoord.y;
            } else
                return;
            Rectangle r = chart.getChartArea().getDrawingArea();
            position = v.isInverted ? new Point(r.x + v.yaxis.toPixel(y), r.y + v.xaxis.toPixel(x))
                                    : new Point(r.x + v.xaxis.toPixel(x), r.y + v.yaxis.toPixel(y));
        }
        if (chart != null)
            chart.repaint();
    }

    /** The text cut into lines of (font, text) runs, read from its tags. */
    Vector<Vector<Object[]>> lines(Font base) {
        Vector<Vector<Object[]>> lines = new Vector<>();
        Vector<Object[]> line = new Vector<>();
        lines.addElement(line);
        String t = text == null ? "" : text;
        Font f = base;
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < t.length(); i++) {
            int end = t.indexOf(']', i);
            if (t.startsWith("[NEWLINE]", i) || (t.startsWith("[FONT=", i) && end > 0)) {
                if (run.length() > 0)
                    line.addElement(new Object[] { f, run.toString() });
                run.setLength(0);
                if (t.startsWith("[NEWLINE]", i))
                    lines.addElement(line = new Vector<>());
                else
                    f = JCChart.getConverter().toFont(t.substring(i + 6, end), f);
                i = end;
            } else
                run.append(t.charAt(i));
        }
        if (run.length() > 0)
            line.addElement(new Object[] { f, run.toString() });
        return lines;
    }

    private static int lineWidth(Vector<Object[]> line) {
        int w = 0;
        for (Object[] r : line)
            w += JCChartUtil.metrics((Font) r[0]).stringWidth((String) r[1]);
        return w;
    }

    private static int lineHeight(Vector<Object[]> line, Font base) {
        int h = JCChartUtil.metrics(line.isEmpty() ? base : (Font) line.firstElement()[0]).getHeight();
        for (Object[] r : line)
            h = Math.max(h, JCChartUtil.metrics((Font) r[0]).getHeight());
        return h;
    }

    /** Size of the text drawn in font base, at least width wide. */
    Dimension textSize(Font base) {
        int w = 0, h = 0;
        for (Vector<Object[]> line : lines(base)) {
            w = Math.max(w, lineWidth(line));
            h += lineHeight(line, base);
        }
        return new Dimension(Math.max(w, width), text == null || text.length() == 0 ? 0 : h);
    }

    /** Draws the text's lines centred in r. */
    void drawText(Graphics g, Rectangle r, Font base, Color fg) {
        Vector<Vector<Object[]>> lines = lines(base);
        int y = r.y + (r.height - textSize(base).height) / 2;
        g.setColor(fg);
        for (Vector<Object[]> line : lines) {
            int h = lineHeight(line, base);
            int x = r.x + (r.width - lineWidth(line)) / 2;
            for (Object[] run : line) {
                g.setFont((Font) run[0]);
                FontMetrics fm = g.getFontMetrics();
                g.drawString((String) run[1], x, y + h - fm.getDescent());
                x += fm.stringWidth((String) run[1]);
            }
            y += h;
        }
    }

    /** Whether the chart draws the label now. */
    boolean visible() {
        return isShowing && text != null && text.length() > 0 && position != null
            && (!isDwellLabel || dwellShown && System.currentTimeMillis() - shownAt >= dwellDelay);
    }

    void draw(Graphics g) {
        if (!visible())
            return;
        Font base = font != null ? font : chart.getFont() != null ? chart.getFont() : ChartRegion.DEFAULT_FONT;
        Dimension t = textSize(base);
        int in = (borderType != 0 ? borderWidth : 0) + PAD;
        int w = t.width + 2 * in, h = t.height + 2 * in, off = 4;
        int x = position.x - w / 2, y = position.y - h / 2;
        int a = anchor;
        if (a == 1 || a == 17 || a == 33) x = position.x + off;
        if (a == 2 || a == 18 || a == 34) x = position.x - off - w;
        if (a >= 16 && a <= 18) y = position.y - off - h;
        if (a >= 32 && a <= 34) y = position.y + off;
        x = Math.max(0, Math.min(x, chart.getSize().width - w));
        y = Math.max(0, Math.min(y, chart.getSize().height - h));
        Color bg = background != null ? background : chart.getBackground();
        if (bg != null) {
            g.setColor(bg);
            g.fillRect(x, y, w, h);
        }
        Color fg = foreground != null ? foreground : chart.getForeground() != null ? chart.getForeground() : Color.black;
        ChartRegion.drawBorder(g, new Rectangle(x, y, w, h), borderType, borderWidth, bg != null ? bg : Color.lightGray, fg);
        drawText(g, new Rectangle(x + in, y + in, t.width, t.height), base, fg);
    }

    void loadParams(String prefix, JCChart user) {
        JCChartConverter conv = JCChart.getConverter();
        String s;
        if ((s = user.getParam(prefix + ".text")) != null)
            text = s;
        anchor = conv.toEnum(user.getParam(prefix + ".anchor"), prefix + " anchor", JCChart.compass_strings, JCChart.compass_values, anchor);
        attachMethod = conv.toEnum(user.getParam(prefix + ".attachMethod"), prefix + " attach method", attach_strings, attach_values, attachMethod);
        double[] d;
        if ((s = user.getParam(prefix + ".coord")) != null && (d = conv.toDoubles(s, Double.NaN)) != null && d.length == 2)
            coord = new Point((int) d[0], (int) d[1]);
        if ((s = user.getParam(prefix + ".dataCoord")) != null && (d = conv.toDoubles(s, Double.NaN)) != null && d.length == 2)
            dataCoord = new JCDataCoord(d[0], d[1]);
        if ((s = user.getParam(prefix + ".dataView")) != null)
            dataView = user.viewsByParam.get(s.trim());
        if ((s = user.getParam(prefix + ".dataIndex")) != null && (d = conv.toDoubles(s, Double.NaN)) != null && d.length == 2) {
            dataIndex = new JCDataIndex((int) d[1], null, (int) d[0]);
            dataIndex.dataView = dataView;
        }
        isShowing = conv.toBoolean(user.getParam(prefix + ".isShowing"), isShowing);
        isDwellLabel = conv.toBoolean(user.getParam(prefix + ".isDwellLabel"), isDwellLabel);
        dwellDelay = conv.toInt(user.getParam(prefix + ".dwellDelay"), dwellDelay);
        borderType = conv.toEnum(user.getParam(prefix + ".borderType"), prefix + " border type",
            ChartRegion.border_strings, ChartRegion.border_values, borderType);
        borderWidth = conv.toInt(user.getParam(prefix + ".borderWidth"), borderWidth);
        foreground = conv.toColor(user.getParam(prefix + ".foreground"), foreground);
        background = conv.toColor(user.getParam(prefix + ".background"), background);
        font = conv.toFont(user.getParam(prefix + ".font"), font);
    }

    void saveParams(String prefix, HTMLSaveDriver driver) {
        JCChartLabel def = new JCChartLabel(null, false);
        driver.writeParam(prefix + ".text", text);
        driver.writeParam(prefix + ".anchor", JCUtilConverter.fromEnum(def.anchor, JCChart.compass_strings, JCChart.compass_values),
            JCUtilConverter.fromEnum(anchor, JCChart.compass_strings, JCChart.compass_values));
        driver.writeParam(prefix + ".attachMethod", JCUtilConverter.fromEnum(def.attachMethod, attach_strings, attach_values),
            JCUtilConverter.fromEnum(attachMethod, attach_strings, attach_values));
        driver.writeParam(prefix + ".coord", "0,0", coord.x + "," + coord.y);
        if (dataCoord != null)
            driver.writeParam(prefix + ".dataCoord", dataCoord.x + "," + dataCoord.y);
        ChartDataView v = dataView != null ? dataView : dataIndex != null ? dataIndex.dataView : null;
        if (v != null && chart != null)
            driver.writeParam(prefix + ".dataView", (String) chart.dataviewHashtable.get(v.getName()));
        if (dataIndex != null)
            driver.writeParam(prefix + ".dataIndex", dataIndex.seriesIndex + "," + dataIndex.point);
        driver.writeParam(prefix + ".isShowing", def.isShowing, isShowing);
        driver.writeParam(prefix + ".isDwellLabel", def.isDwellLabel, isDwellLabel);
        driver.writeParam(prefix + ".dwellDelay", def.dwellDelay, dwellDelay);
        driver.writeParam(prefix + ".borderType", JCUtilConverter.fromEnum(def.borderType, ChartRegion.border_strings, ChartRegion.border_values),
            JCUtilConverter.fromEnum(borderType, ChartRegion.border_strings, ChartRegion.border_values));
        driver.writeParam(prefix + ".borderWidth", def.borderWidth, borderWidth);
        driver.writeParam(prefix + ".foreground", def.foreground, foreground);
        driver.writeParam(prefix + ".background", def.background, background);
        driver.writeParam(prefix + ".font", def.font, font);
    }
}
