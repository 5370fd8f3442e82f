/*
 * Small replacement for a part of the chart library that can't be had: one series of a data view:
 * its points and style.
 */
package jclass.chart;

public class ChartDataViewSeries {
    double[] x = new double[0], y = new double[0];
    int count = 0;
    String label;
    boolean isShowing = true;
    int drawingOrder;
    JCChartStyle style = new JCChartStyle();

    ChartDataViewSeries(int drawingOrder) {
        this.drawingOrder = drawingOrder;
    }

    /** Holds the first n points of xs and ys (growing room for appends). */
    void setPoints(double[] xs, double[] ys, int n) {
        double[] nx = new double[Math.max(n, 16)], ny = new double[nx.length];
        System.arraycopy(xs, 0, nx, 0, n);
        System.arraycopy(ys, 0, ny, 0, n);
        x = nx;
        y = ny;
        count = n;
    }

    /** Sets point i, appending it when i is the point count. */
    void setPoint(int i, double xv, double yv) {
        if (i >= x.length) {
            double[] nx = new double[Math.max(16, 2 * i)], ny = new double[nx.length];
            System.arraycopy(x, 0, nx, 0, count);
            System.arraycopy(y, 0, ny, 0, count);
            x = nx;
            y = ny;
        }
        x[i] = xv;
        y[i] = yv;
        count = Math.max(count, i + 1);
    }

    public JCChartStyle getStyle() { return style; }

    int getFirstPoint() { return 0; }

    /** Index of the last point, or Integer.MAX_VALUE while there is none. */
    public int getLastPoint() { return count == 0 ? Integer.MAX_VALUE : count - 1; }

    int maxXIndex() { return count; }

    int maxYIndex() { return count; }

    /** The X values (read up to getLastPoint()), or null while there is none. */
    double[] getX() { return count == 0 ? null : x; }

    double[] getY() { return count == 0 ? null : y; }

    public double getX(int i) { return x[i]; }

    public double getY(int i) { return y[i]; }
}
