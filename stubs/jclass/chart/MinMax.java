/*
 * Small replacement for a part of the chart library that can't be had: a range of data values.
 */
package jclass.chart;

class MinMax {
    double min = Double.MAX_VALUE;
    double max = -Double.MAX_VALUE;

    MinMax() {
    }

    MinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /** Widens the range to hold value, unless value is the hole value. */
    void setMinMax(double value, double holeValue) {
        if (value == holeValue || Double.isNaN(value))
            return;
        if (value < min) min = value;
        if (value > max) max = value;
    }

    boolean isEmpty() {
        return min > max;
    }
}
