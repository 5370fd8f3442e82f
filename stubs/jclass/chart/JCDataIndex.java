/*
 * Small replacement for a part of the chart library that can't be had: a data point found by a
 * pick.
 */
package jclass.chart;

public class JCDataIndex {
    int point;
    ChartDataViewSeries series;
    int seriesIndex;
    ChartDataView dataView;
    Object obj;
    int distance;

    JCDataIndex(int point, ChartDataViewSeries series, int seriesIndex) {
        this.point = point;
        this.series = series;
        this.seriesIndex = seriesIndex;
    }

    public ChartDataView getDataView() { return dataView; }

    public int getPoint() { return point; }

    public int getSeriesIndex() { return seriesIndex; }

    /** Pixels from the picked place to the point. */
    public int getDistance() { return distance; }
}
