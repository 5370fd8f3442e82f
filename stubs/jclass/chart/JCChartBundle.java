/*
 * Small replacement for a part of the chart library that can't be had: the texts of the chart:
 * default axis names and error messages.
 */
package jclass.chart;

import java.util.Hashtable;

class JCChartBundle {
    private static final Hashtable<String, String> texts = new Hashtable<>();
    static {
        texts.put("jclass.chart.Key28", "X-axis");
        texts.put("jclass.chart.Key29", "Y-axis");
        texts.put("jclass.chart.Key62", "The horizontal action axis must be a horizontal axis of the chart area");
        texts.put("jclass.chart.Key71", "The angle unit must be DEGREES, RADIANS or GRADS");
        texts.put("jclass.chart.Key81", "The vertical action axis must be a vertical axis of the chart area");
        texts.put("jclass.chart.Key82", "No x axis at that index");
        texts.put("jclass.chart.Key83", "No y axis at that index");
        texts.put("jclass.chart.Key122", "The plot area cannot be drawn");
    }

    static String string(String key) {
        String s = texts.get(key);
        return s != null ? s : key;
    }
}
