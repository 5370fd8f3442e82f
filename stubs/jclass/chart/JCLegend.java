/*
 * Small replacement for a part of the chart library that can't be had: the chart's legend: a
 * swatch and the label of each showing series, in a column (VERTICAL) or a row (HORIZONTAL),
 * placed at its compass anchor.
 */
package jclass.chart;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import jclass.util.JCUtilConverter;

class JCLegend extends ChartRegion {
    static final String[] orientation_strings = { "HORIZONTAL", "VERTICAL" };
    static final int[] orientation_values = { 0, 1 };
    static final int PAD = 4, SWATCH = 24;

    int anchor = 1;
    int orientation = 1;

    JCLegend() {
        isShowing = false;
    }

    int getAnchor() { return anchor; }
    void setAnchor(int a) { anchor = a; setChanged(true, 5); }
    int getOrientation() { return orientation; }
    void setOrientation(int o) { orientation = o; setChanged(true, 5); }

    /** The showing series with their views, as {view, series index}. */
    private Vector<Object[]> entries() {
        Vector<Object[]> v = new Vector<>();
        if (parent == null)
            return v;
        for (ChartDataView dv : parent.getDataView())
            if (dv.isShowing)
                for (int i = 0; i < dv.series.size(); i++)
                    if (dv.getSeries(i).isShowing)
                        v.addElement(new Object[] { dv, i });
        return v;
    }

    private int entryWidth(FontMetrics fm, Object[] e) {
        return SWATCH + PAD + fm.stringWidth(((ChartDataView) e[0]).seriesLabel((Integer) e[1]));
    }

    public Dimension preferredSize() {
        Vector<Object[]> es = entries();
        if (!isShowing || es.isEmpty())
            return new Dimension(0, 0);
        FontMetrics fm = JCChartUtil.metrics(getFont());
        int w = 0, h = fm.getHeight();
        for (Object[] e : es)
            w = orientation == 1 ? Math.max(w, entryWidth(fm, e)) : w + entryWidth(fm, e) + 2 * PAD;
        if (orientation == 1)
            h *= es.size();
        int in = 2 * (getInset() + PAD);
        return new Dimension(w + in, h + in);
    }

    void draw(Graphics g) {
        Vector<Object[]> es = entries();
        if (!isShowing || es.isEmpty())
            return;
        super.draw(g);
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        Rectangle r = getDrawingArea();
        int x = r.x + PAD, y = r.y + PAD, h = fm.getHeight();
        for (Object[] e : es) {
            ChartDataView dv = (ChartDataView) e[0];
            JCChartStyle st = dv.getSeries((Integer) e[1]).getStyle();
            int cy = y + h / 2;
            if (dv.chartType == 0)
                st.getLineStyle().draw(g, x, cy, x + SWATCH, cy, null);
            st.getSymbolStyle().draw(g, x + SWATCH / 2, cy);
            g.setColor(getForeground());
            g.drawString(dv.seriesLabel((Integer) e[1]), x + SWATCH + PAD, y + fm.getAscent());
            if (orientation == 1)
                y += h;
            else
                x += entryWidth(fm, e) + 2 * PAD;
        }
    }

    ChartRegion makeDefault() { return new JCLegend(); }

    public void loadParams(String prefix, JCChart user) {
        super.loadParams(prefix, user);
        JCChartConverter conv = JCChart.getConverter();
        anchor = conv.toEnum(user.getParam(prefix + ".anchor"), prefix + " anchor",
            JCChart.compass_strings, JCChart.compass_values, anchor);
        orientation = conv.toEnum(user.getParam(prefix + ".orientation"), prefix + " orientation",
            orientation_strings, orientation_values, orientation);
    }

    public void saveParams(String prefix, HTMLSaveDriver driver) {
        super.saveParams(prefix, driver);
        driver.writeParam(prefix + ".anchor", "EAST", JCUtilConverter.fromEnum(anchor, JCChart.compass_strings, JCChart.compass_values));
        driver.writeParam(prefix + ".orientation", "VERTICAL",
            JCUtilConverter.fromEnum(orientation, orientation_strings, orientation_values));
    }
}
