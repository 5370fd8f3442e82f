/*
 * Small replacement for a part of the chart library that can't be had: receives the chart's picks.
 */
package jclass.chart;

public interface JCPickListener {
    void pick(JCPickEvent e);
}
