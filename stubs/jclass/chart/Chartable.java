/*
 * Small replacement for a part of the chart library that can't be had: a source of chart data.
 * With data interpretation 0, row 0 holds the X values and each further row the Y values of one
 * series; rows are Vectors of numbers, a null entry is a hole. A source that is an Observable
 * sends ChartDataModelUpdate notices.
 */
package jclass.chart;

import java.util.Vector;

public interface Chartable {
    int getDataInterpretation();
    Object getDataItem(int row, int index);
    Vector getRow(int row);
    int getNumRows();
    String[] getPointLabels();
    String getSeriesName(int series);
    String getSeriesLabel(int series);
    String getName();
}
