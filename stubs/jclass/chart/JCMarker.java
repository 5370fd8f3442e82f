/*
 * Small replacement for a part of the chart library that can't be had: a marker overlaying the
 * chart area. The chart area only lists markers, and nothing adds one.
 */
package jclass.chart;

class JCMarker {
}
