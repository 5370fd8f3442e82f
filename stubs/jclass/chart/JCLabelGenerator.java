/*
 * Small replacement for a part of the chart library that can't be had: makes the text of an axis
 * annotation.
 */
package jclass.chart;

public interface JCLabelGenerator {
    /** The annotation for value; precision is the number of decimals the axis would show. */
    Object makeLabel(double value, int precision);
}
