/*
 * Small replacement for a part of the chart library that can't be had: the notice a data source
 * sends its views: type 14 reload everything, 7 a point was appended at point, 6 point changed.
 */
package jclass.chart;

public class ChartDataModelUpdate {
    int type, series, point;

    public ChartDataModelUpdate(int type, int series, int point) {
        this.type = type;
        this.series = series;
        this.point = point;
    }
}
