/*
 * Small replacement for a part of the chart library that can't be had: a place in data units.
 */
package jclass.chart;

public class JCDataCoord {
    double x, y;

    public JCDataCoord(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
