/*
 * Small replacement for a part of the chart library that can't be had: a text shown at a value of
 * an axis.
 */
package jclass.chart;

public class JCValueLabel {
    double value;
    String text;

    public JCValueLabel(double value, String text) {
        this.value = value;
        this.text = text;
    }
}
