/*
 * Small replacement for a part of the chart library that can't be had: one clipped point of the
 * line plot, in pixels.
 */
package jclass.chart;

class PlotPoint {
    int px, py;
    boolean valid;
    boolean drawPoint;

    PlotPoint() {
    }
}
