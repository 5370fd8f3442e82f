/*
 * Small replacement for a part of the chart library that can't be had: draws one data view in the
 * plot area. The line plot (FastPlotChartDraw) is the one drawer there is; it draws every chart
 * type, lines only for type 0.
 */
package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

abstract class ChartDraw {
    ChartDataView dataObject;
    JCChartArea chartArea;
    int chartType;
    boolean drawFront;
    double holeValue;
    boolean inverted;
    ChartDataViewSeries[] seriesList;
    JCAxis xaxis, yaxis;
    boolean changed = true;

    ChartDraw() {
    }

    static ChartDraw makeDrawObject(ChartDataView dv) {
        ChartDraw d = new FastPlotChartDraw();
        d.dataObject = dv;
        d.chartType = dv.getChartType();
        d.chartArea = dv.parent != null ? dv.parent.getChartArea() : null;
        d.xaxis = dv.xaxis;
        d.yaxis = dv.yaxis;
        d.holeValue = dv.holeValue;
        return d;
    }

    void recalc() {
        changed = false;
    }

    abstract void draw(Graphics g);

    /** The point nearest p, or null. */
    JCDataIndex pick(Point p, int focus) {
        return null;
    }

    void setChanged(boolean flag, int updateCase, boolean propagate) {
        changed = flag;
    }

    /** Stores the pixels of data point (x, y) in arr[i]; inverted, x runs up the chart. */
    void addClippedPoint(PlotPoint[] arr, int i, double x, double y, JCAxis xaxis, JCAxis yaxis,
                         boolean inverted, boolean drawPoint) {
        PlotPoint p = arr[i];
        p.px = inverted ? yaxis.toPixel(y, drawFront) : xaxis.toPixel(x, drawFront);
        p.py = inverted ? xaxis.toPixel(x, drawFront) : yaxis.toPixel(y, drawFront);
        p.valid = true;
        p.drawPoint = drawPoint;
    }
}
