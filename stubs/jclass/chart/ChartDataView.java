/*
 * Small replacement for a part of the chart library that can't be had: a data view: series of
 * points, the X and Y axes they are drawn against and the chart type. The points come from PARAMs
 * or from a data source (a Chartable; when it is an Observable the view follows its
 * ChartDataModelUpdate notices).
 */
package jclass.chart;

import java.awt.Color;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class ChartDataView implements Observer {

    /** Gives the colour of one line segment, or null for the series' own. */
    interface ColorHandler {
        Color getColor(int x1, int y1, int x2, int y2);
    }

    private static int count = 0;

    JCChart parent;
    String name;
    int chartType = 0;
    double holeValue = Double.MAX_VALUE;
    int pickFocus = 0;
    boolean isShowing = true, isInverted, isBatched, fastUpdate;
    boolean changed = true;
    JCAxis xaxis, yaxis;
    MinMax xLimits = new MinMax(), yLimits = new MinMax();
    ColorHandler colorHandler;
    Vector<ChartDataViewSeries> series = new Vector<>();
    Chartable dataSource;

    public ChartDataView() {
        synchronized (ChartDataView.class) {
            name = "dataview" + (++count);
        }
        series.addElement(new ChartDataViewSeries(0));
    }

    /** Joins the view to a chart; an axis not set yet becomes the chart area's first. */
    void attach(JCChart chart) {
        parent = chart;
        if (xaxis == null)
            setXAxis(chart.getChartArea().getXAxis(0));
        if (yaxis == null)
            setYAxis(chart.getChartArea().getYAxis(0));
    }

    String getName() { return name; }

    int getChartType() { return chartType; }

    /** 0 draws lines and symbols, other types the symbols alone. */
    public void setChartType(int t) { chartType = t; setChanged(true, 2, true); }

    boolean is3DChartType() { return chartType == 9 || chartType == 10; }

    boolean getIsShowing() { return isShowing; }

    public boolean getIsInverted() { return isInverted; }

    /** Inverted, the X axis runs up the chart and the Y axis across. */
    public void setIsInverted(boolean b) {
        isInverted = b;
        setXAxis(xaxis);
        setYAxis(yaxis);
    }

    public JCAxis getXAxis() { return xaxis; }

    public JCAxis getYAxis() { return yaxis; }

    public void setXAxis(JCAxis a) {
        xaxis = a;
        if (a != null)
            a.isVertical = isInverted;
        setChanged(true, 2, true);
    }

    public void setYAxis(JCAxis a) {
        yaxis = a;
        if (a != null)
            a.isVertical = !isInverted;
        setChanged(true, 2, true);
    }

    public ChartDataViewSeries getSeries(int i) { return series.elementAt(i); }

    ChartDataViewSeries[] getSeries() {
        return series.toArray(new ChartDataViewSeries[0]);
    }

    private ChartDataViewSeries series(int i) {
        while (series.size() <= i)
            series.addElement(new ChartDataViewSeries(series.size()));
        return series.elementAt(i);
    }

    boolean isChanged() { return changed; }

    void setChanged(boolean flag, int updateCase, boolean propagate) {
        changed = flag;
        if (flag && propagate && parent != null && !isBatched)
            parent.getChartArea().setChanged(true, updateCase);
    }

    /** While batched, data notices change the points but the chart is told only afterwards. */
    public void setIsBatched(boolean b) {
        isBatched = b;
        if (!b)
            setChanged(true, 2, true);
    }

    /** Every update redraws the whole view, fast or not. */
    public void setFastUpdate(boolean b) { fastUpdate = b; }

    void clearLimits() {
        xLimits = new MinMax();
        yLimits = new MinMax();
    }

    /** The range of the showing series' points, holes left out. */
    void calcLimits() {
        MinMax xl = new MinMax(), yl = new MinMax();
        for (ChartDataViewSeries s : getSeries()) {
            if (!s.isShowing)
                continue;
            double[] x = s.x, y = s.y;
            for (int i = 0; i < s.count && i < x.length; i++) {
                xl.setMinMax(x[i], holeValue);
                yl.setMinMax(y[i], holeValue);
            }
        }
        xLimits = xl;
        yLimits = yl;
    }

    /** The box the plot is clipped to: the ranges of the view's axes. */
    void getDataBounds(MinMax xlim, MinMax ylim) {
        if (xaxis != null) {
            xlim.min = xaxis.getMin();
            xlim.max = xaxis.getMax();
        }
        if (yaxis != null) {
            ylim.min = yaxis.getMin();
            ylim.max = yaxis.getMax();
        }
    }

    private Object lock() { return parent != null ? parent.regionLock : this; }

    public Chartable getDataSource() { return dataSource; }

    /** Reads the source: row 0 the X values, each further row the Y values of a series. */
    public void setDataSource(Chartable source) {
        if (dataSource instanceof Observable)
            ((Observable) dataSource).deleteObserver(this);
        dataSource = source;
        if (source instanceof Observable)
            ((Observable) source).addObserver(this);
        readSource();
        setChanged(true, 2, true);
    }

    private double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : holeValue;
    }

    private void readSource() {
        Chartable s = dataSource;
        if (s == null)
            return;
        Vector xs = s.getRow(0);
        int rows = s.getNumRows();
        synchronized (lock()) {
            for (int r = 1; r < rows; r++) {
                Vector ys = s.getRow(r);
                int n = xs == null || ys == null ? 0 : Math.min(xs.size(), ys.size());
                double[] px = new double[n], py = new double[n];
                for (int i = 0; i < n; i++) {
                    px[i] = num(xs.elementAt(i));
                    py[i] = num(ys.elementAt(i));
                }
                series(r - 1).setPoints(px, py, n);
                if (s.getSeriesLabel(r - 1) != null)
                    series(r - 1).label = s.getSeriesLabel(r - 1);
            }
        }
    }

    /** A notice of the data source: 7 appends point p, 6 changes it, any other reloads all. */
    public void update(Observable o, Object arg) {
        Chartable s = dataSource;
        ChartDataModelUpdate u = arg instanceof ChartDataModelUpdate ? (ChartDataModelUpdate) arg : null;
        if (s == null)
            return;
        if (u != null && (u.type == 7 || u.type == 6)) {
            synchronized (lock()) {
                double x = num(s.getDataItem(0, u.point));
                for (int r = 1; r < s.getNumRows(); r++)
                    series(r - 1).setPoint(u.point, x, num(s.getDataItem(r, u.point)));
            }
        } else
            readSource();
        setChanged(true, 2, true);
    }

    /** The text of series i in the legend. */
    String seriesLabel(int i) {
        String l = series.elementAt(i).label;
        return l != null ? l : series.size() > 1 ? name + " " + (i + 1) : name;
    }

    void loadParams(String prefix, JCChart user) {
        JCChartConverter conv = JCChart.getConverter();
        String s;
        if ((s = user.getParam(prefix + ".name")) != null)
            name = s;
        chartType = conv.toInt(user.getParam(prefix + ".chartType"), chartType);
        holeValue = conv.toDouble(user.getParam(prefix + ".holeValue"), holeValue);
        pickFocus = conv.toInt(user.getParam(prefix + ".pickFocus"), pickFocus);
        isShowing = conv.toBoolean(user.getParam(prefix + ".isShowing"), isShowing);
        isInverted = conv.toBoolean(user.getParam(prefix + ".isInverted"), isInverted);
        if ((s = user.getParam(prefix + ".xaxis")) != null)
            xaxis = conv.toAxis(user, s, xaxis);
        if ((s = user.getParam(prefix + ".yaxis")) != null)
            yaxis = conv.toAxis(user, s, yaxis);
        setIsInverted(isInverted);
        s = user.getParam(prefix + ".x");
        double[] x = s != null ? conv.toDoubles(s, holeValue) : null;
        for (int n = 1; (s = user.getParam(prefix + ".series" + n + ".y")) != null; n++) {
            String sp = prefix + ".series" + n;
            ChartDataViewSeries ser = series(n - 1);
            double[] y = conv.toDoubles(s, holeValue);
            double[] sx = user.getParam(sp + ".x") != null ? conv.toDoubles(user.getParam(sp + ".x"), holeValue)
                : user.getParam(prefix + ".x") != null ? x : indices(y);
            if (y != null && sx != null)
                ser.setPoints(sx, y, Math.min(sx.length, y.length));
            if (user.getParam(sp + ".label") != null)
                ser.label = user.getParam(sp + ".label");
            ser.isShowing = conv.toBoolean(user.getParam(sp + ".isShowing"), ser.isShowing);
            ser.style.loadParams(sp, user);
        }
        setChanged(true, 2, true);
    }

    private static double[] indices(double[] y) {
        double[] x = new double[y == null ? 0 : y.length];
        for (int i = 0; i < x.length; i++)
            x[i] = i;
        return x;
    }

    private String list(double[] v, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++)
            b.append(i > 0 ? "," : "").append(v[i] == holeValue ? "" : Double.toString(v[i]));
        return b.toString();
    }

    void saveParams(String prefix, HTMLSaveDriver driver) {
        ChartDataView def = new ChartDataView();
        driver.writeParam(prefix + ".name", name);
        driver.writeParam(prefix + ".chartType", def.chartType, chartType);
        driver.writeParam(prefix + ".holeValue", def.holeValue, holeValue);
        driver.writeParam(prefix + ".pickFocus", def.pickFocus, pickFocus);
        driver.writeParam(prefix + ".isShowing", def.isShowing, isShowing);
        driver.writeParam(prefix + ".isInverted", def.isInverted, isInverted);
        driver.writeParam(prefix + ".xaxis", (JCAxis) null, xaxis);
        driver.writeParam(prefix + ".yaxis", (JCAxis) null, yaxis);
        ChartDataViewSeries[] all = getSeries();
        String x = list(all[0].x, all[0].count);
        driver.writeParam(prefix + ".x", x);
        for (int n = 1; n <= all.length; n++) {
            ChartDataViewSeries s = all[n - 1];
            String sp = prefix + ".series" + n;
            driver.writeParam(sp + ".y", "", list(s.y, s.count));
            if (!list(s.x, s.count).equals(x))
                driver.writeParam(sp + ".x", "", list(s.x, s.count));
            driver.writeParam(sp + ".label", s.label);
            driver.writeParam(sp + ".isShowing", true, s.isShowing);
            s.style.saveParams(sp, driver);
        }
    }
}
