/*
 * Small replacement for a part of the chart library that can't be had: the plot area inside the
 * chart area: its margins (laid out automatically unless set) and its colours.
 */
package jclass.chart;

import java.awt.Color;

public class PlotArea {

    /** One margin in pixels; a default margin is worked out by the layout. */
    static class Margin {
        boolean isDefault = true;
        int value = 0;
    }

    JCChartArea chartArea;
    Margin left = new Margin(), right = new Margin(), top = new Margin(), bottom = new Margin();
    Color background, foreground;

    PlotArea(JCChartArea chartArea) {
        this.chartArea = chartArea;
    }

    int getLeft() { return left.value; }
    int getRight() { return right.value; }
    int getTop() { return top.value; }
    int getBottom() { return bottom.value; }
    boolean getLeftIsDefault() { return left.isDefault; }
    boolean getRightIsDefault() { return right.isDefault; }
    boolean getTopIsDefault() { return top.isDefault; }
    boolean getBottomIsDefault() { return bottom.isDefault; }

    /** The fill of the plot; the chart area's background when none was set. */
    Color getBackground() { return background != null ? background : chartArea.getBackground(); }

    public void setBackground(Color c) {
        background = c;
        chartArea.setChanged(true, 1);
    }

    Color getForeground() { return foreground != null ? foreground : chartArea.getForeground(); }

    void loadParams(String prefix, JCChart user) {
        JCChartConverter conv = JCChart.getConverter();
        Margin[] m = { left, right, top, bottom };
        String[] n = { "left", "right", "top", "bottom" };
        for (int i = 0; i < m.length; i++)
            if (user.getParam(prefix + "." + n[i]) != null) {
                m[i].value = conv.toInt(user.getParam(prefix + "." + n[i]), m[i].value);
                m[i].isDefault = false;
            }
        background = conv.toColor(user.getParam(prefix + ".background"), background);
        foreground = conv.toColor(user.getParam(prefix + ".foreground"), foreground);
    }

    void saveParams(String prefix, HTMLSaveDriver driver) {
        Margin[] m = { left, right, top, bottom };
        String[] n = { "left", "right", "top", "bottom" };
        for (int i = 0; i < m.length; i++)
            if (!m[i].isDefault)
                driver.writeParam(prefix + "." + n[i], Integer.MIN_VALUE, m[i].value);
        driver.writeParam(prefix + ".background", (Color) null, background);
        driver.writeParam(prefix + ".foreground", (Color) null, foreground);
    }
}
