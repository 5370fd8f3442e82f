/*
 * Small replacement for a part of the chart library that can't be had: how far an axis'
 * annotations reach: across the axis (ortho) and past its low-pixel (minor) and high-pixel (major)
 * ends.
 */
package jclass.chart;

class Extents {
    int major, minor, ortho;

    Extents() {
    }
}
