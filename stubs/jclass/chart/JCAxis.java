/*
 * Small replacement for a part of the chart library that can't be had: an axis of the chart area.
 * It works out its range and spacing from the data of the views that use it, makes and places its
 * annotations, turns data values into pixels and back, and draws its line, ticks, annotations,
 * title and grid. Its bounds are in the chart area's drawing coordinates; JCChartArea lays the
 * axes out.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Vector;

import jclass.util.JCUtilConverter;

public class JCAxis {
    static final String[] placement_strings = { "AUTOMATIC", "MIN", "MAX", "VALUE_ANCHORED", "ORIGIN" };
    static final int[] placement_values = { 0, 1, 2, 4, 5 };
    static final String[] annotationMethod_strings = { "VALUE", "VALUE_LABELS", "TIME_LABELS", "POINT_LABELS" };
    static final int[] annotationMethod_values = { 0, 1, 2, 3 };

    static final int TICK = 5, GAP = 3;
    private static int count = 0;

    /** An end of the axis; a default end follows the data. */
    static class Bound {
        boolean isDefault = true;
        double value;
    }

    /** One annotation: its value, text, size and place along the axis. */
    static class Anno {
        double value;
        String text;
        int w, h, pos;
        boolean shown = true;
    }

    /** The annotations and how far they reach. */
    static class Annotations {
        Extents extents = new Extents();
        Vector<Anno> list = new Vector<>();
    }

    /** Works out an axis' parameters from another axis'; no axis here has one. */
    interface Formula {
        void calcRelatedParams();
    }

    JCChartArea chartArea;
    JCChart parent;
    String name;
    boolean isVertical, isShowing = true, isReversed, isLogarithmic, gridIsShowing;
    Bound min = new Bound(), max = new Bound();
    double numSpacing = 1, tickSpacing = 0.5, gridSpacing = 1;
    boolean numSpacingIsDefault = true, tickSpacingIsDefault = true, gridSpacingIsDefault = true;
    int precision = 0;
    boolean precisionIsDefault = true;
    int placement = 0;
    double placementLocation = 0;
    int annotationMethod = 0;
    JCLabelGenerator labelGenerator;
    JCAxisTitle title = new JCAxisTitle(null, false);
    JCChartStyle gridStyle = new JCChartStyle();
    Color foreground;
    Font font;
    Annotations annoHandler = new Annotations();
    Formula formula;
    boolean changed = true;
    private double annoStep = 1;
    private final Rectangle bounds = new Rectangle();

    public JCAxis() {
        synchronized (JCAxis.class) {
            name = "axis" + (++count);
        }
        gridStyle.setAutoColor(Color.lightGray);
        min.value = 0;
        max.value = 10;
    }

    /** placement: as for setPlacement, 0 choosing the side automatically. */
    JCAxis(JCChartArea chartArea, boolean isVertical, int placement) {
        this();
        this.chartArea = chartArea;
        this.isVertical = isVertical;
        this.placement = placement;
    }

    void setParent(JCChart parent) { this.parent = parent; }

    JCChartArea area() {
        return chartArea != null ? chartArea : parent != null ? parent.getChartArea() : null;
    }

    String getName() { return name; }

    // ---------------------------------------------------------------- properties

    void setChanged(boolean flag, int updateCase, boolean propagate) {
        changed = flag;
        JCChartArea a = area();
        if (flag && propagate && a != null)
            a.setChanged(true, updateCase);
    }

    boolean isChanged() { return changed; }

    private void changed() { setChanged(true, 2, true); }

    public void setIsVertical(boolean b) { isVertical = b; changed(); }
    boolean getIsShowing() { return isShowing; }
    void setIsShowing(boolean b) { isShowing = b; changed(); }
    boolean getIsReversed() { return isReversed; }
    void setIsReversed(boolean b) { isReversed = b; changed(); }
    boolean getIsLogarithmic() { return isLogarithmic; }
    void setIsLogarithmic(boolean b) { isLogarithmic = b; changed(); }
    boolean getGridIsShowing() { return gridIsShowing; }
    public void setGridIsShowing(boolean b) { gridIsShowing = b; changed(); }
    public JCChartStyle getGridStyle() { return gridStyle; }
    public void setGridSpacing(double d) { gridSpacing = d; gridSpacingIsDefault = false; changed(); }
    public void setGridSpacingIsDefault(boolean b) { gridSpacingIsDefault = b; changed(); }

    double getMin() { return min.value; }
    double getMax() { return max.value; }
    boolean getMinIsDefault() { return min.isDefault; }
    boolean getMaxIsDefault() { return max.isDefault; }
    public void setMin(double v) { min.value = v; min.isDefault = false; changed(); }
    public void setMax(double v) { max.value = v; max.isDefault = false; changed(); }
    void setMinIsDefault(boolean b) { min.isDefault = b; changed(); }
    void setMaxIsDefault(boolean b) { max.isDefault = b; changed(); }

    /** The spacing between annotations; worked out from the range while defaulted. */
    double getNumSpacing() { return numSpacing; }
    boolean getNumSpacingIsDefault() { return numSpacingIsDefault; }
    public void setNumSpacing(double d) { numSpacing = d; numSpacingIsDefault = false; changed(); }
    void setNumSpacingIsDefault(boolean b) { numSpacingIsDefault = b; changed(); }
    /** The spacing between ticks; half the annotation spacing while defaulted. */
    public double getTickSpacing() { return tickSpacing; }
    public void setTickSpacing(double d) { tickSpacing = d; tickSpacingIsDefault = false; changed(); }

    int getAnnotationMethod() { return annotationMethod; }
    /** Every method annotates the values at the annotation spacing (VALUE). */
    public void setAnnotationMethod(int m) { annotationMethod = m; changed(); }
    public JCLabelGenerator getLabelGenerator() { return labelGenerator; }
    /** The generator makes the text of every annotation. */
    public void setLabelGenerator(JCLabelGenerator g) { labelGenerator = g; changed(); }

    public JCAxisTitle getTitle() { return title; }
    public void setTitle(JCAxisTitle t) { title = t; changed(); }

    public void setForeground(Color c) { foreground = c; setChanged(true, 1, true); }
    public Font getFont() { return font != null ? font : area() != null ? area().getFont() : ChartRegion.DEFAULT_FONT; }
    Color color() { return foreground != null ? foreground : area() != null ? area().getForeground() : Color.black; }

    /** 0 automatic (as MIN), 1 MIN, 2 MAX: the other axis' end the axis crosses at; 4 at the
        placement location, 5 at the other axis' origin. */
    int getPlacement() { return placement; }
    public void setPlacement(int p) { placement = p; changed(); }
    double getPlacementLocation() { return placementLocation; }
    /** The value 0, or the nearer end when 0 is out of range. */
    double getOrigin() { return Math.max(min.value, Math.min(max.value, 0)); }

    // ---------------------------------------------------------------- bounds

    int getLeft() { return bounds.x; }
    int getTop() { return bounds.y; }
    int getWidth() { return bounds.width; }
    int getHeight() { return bounds.height; }
    public Dimension size() { return new Dimension(bounds.width, bounds.height); }
    void move(int x, int y) { bounds.setLocation(x, y); }
    void resize(int w, int h) { bounds.setSize(w, h); }
    void reshape(int x, int y, int w, int h) { bounds.setBounds(x, y, w, h); }

    /** The first axis of the other direction, which this one crosses. */
    JCAxis otherAxis() {
        JCChartArea a = area();
        if (a == null)
            return null;
        JCAxis[] o = a.isXAxis(this) ? a.getYAxis() : a.getXAxis();
        return o == null || o[0] == this ? null : o[0];
    }

    /** Side the axis is drawn on: 1 left or bottom, 2 right or top, 0 inside the plot. */
    int getAdjustedRealPlacement() {
        JCAxis o = otherAxis();
        int p = placement == 2 ? 2 : 1;
        if ((placement == 4 || placement == 5) && o != null) {
            double loc = placement == 4 ? placementLocation : o.getOrigin();
            if (loc > o.min.value && loc < o.max.value)
                return 0;
            p = loc >= o.max.value ? 2 : 1;
        }
        return o != null && o.isReversed ? 3 - p : p;
    }

    boolean isLeftSide() { return isVertical && getAdjustedRealPlacement() == 1; }
    boolean isRightSide() { return isVertical && getAdjustedRealPlacement() == 2; }
    boolean isBottomSide() { return !isVertical && getAdjustedRealPlacement() == 1; }
    boolean isTopSide() { return !isVertical && getAdjustedRealPlacement() == 2; }

    // ---------------------------------------------------------------- value <-> pixel

    /** A data value's pixel along the axis. */
    int toPixel(double v) { return toPixel(v, false); }

    /** As toPixel(v); front matters only for depth, which the plot has none of. */
    int toPixel(double v, boolean front) {
        double lo = min.value, hi = max.value;
        if (isLogarithmic) {
            lo = Math.log10(lo);
            hi = Math.log10(hi);
            v = v > 0 ? Math.log10(v) : lo - (hi - lo);
        }
        double f = hi > lo ? (v - lo) / (hi - lo) : 0;
        if (isReversed)
            f = 1 - f;
        f = Math.max(-100, Math.min(100, f));
        return (int) Math.round(isVertical ? bounds.y + bounds.height - f * bounds.height
                                           : bounds.x + f * bounds.width);
    }

    /** The data value at a pixel along the axis. */
    double toData(int px, boolean front) {
        // As in toPixel, front is ignored: this stub's plot has no depth, so a pixel maps to the
        // same value whichever plane is asked for.
        double len = isVertical ? bounds.height : bounds.width;
        double f = len <= 0 ? 0 : isVertical ? (bounds.y + bounds.height - px) / len : (px - bounds.x) / len;
        if (isReversed)
            f = 1 - f;
        if (isLogarithmic) {
            double lo = Math.log10(min.value), hi = Math.log10(max.value);
            return Math.pow(10, lo + f * (hi - lo));
        }
        return min.value + f * (max.value - min.value);
    }

    // ---------------------------------------------------------------- range and annotations

    /** The range of the showing views' data on this axis. */
    private MinMax dataLimits() {
        MinMax lim = new MinMax();
        JCChartArea a = area();
        JCChart c = a != null ? a.getParent() : parent;
        if (c == null)
            return lim;
        for (int i = 0; i < c.data.size(); i++) {
            ChartDataView v = (ChartDataView) c.data.elementAt(i);
            if (!v.getIsShowing())
                continue;
            MinMax m = v.xaxis == this ? v.xLimits : v.yaxis == this ? v.yLimits : null;
            if (m != null && !m.isEmpty()) {
                lim.min = Math.min(lim.min, m.min);
                lim.max = Math.max(lim.max, m.max);
            }
        }
        return lim;
    }

    /** About how many annotations fit the axis' length. */
    private double targetCount() {
        int len = isVertical ? bounds.height : bounds.width;
        JCChartArea a = area();
        if (len <= 0 && a != null)
            len = (isVertical ? a.chartAreaRect.height : a.chartAreaRect.width) * 4 / 5;
        int fh = JCChartUtil.metrics(getFont()).getHeight();
        return Math.max(2.0, len / (double) (fh * (isVertical ? 3 : 5)));
    }

    /** 1, 2 or 5 times a power of ten, at least raw. */
    static double niceStep(double raw) {
        if (!(raw > 0) || Double.isInfinite(raw))
            return 1;
        double p = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / p;
        return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * p;
    }

    /** Decimals needed to show multiples of step, at most 6. */
    static int decimals(double step) {
        try {
            return Math.max(0, Math.min(6, new BigDecimal(Double.toString(step)).stripTrailingZeros().scale()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Works out the range (default ends follow the data, rounded out to the annotation
        spacing), the annotation spacing, tick and grid spacing and the precision. */
    void calcAxisParams(boolean all) {
        MinMax lim = dataLimits();
        double lo = min.isDefault ? lim.min : min.value;
        double hi = max.isDefault ? lim.max : max.value;
        if (lim.isEmpty()) {
            if (min.isDefault)
                lo = max.isDefault ? 0 : hi - 10;
            if (max.isDefault)
                hi = lo + 10;
        }
        if (isLogarithmic) {
            if (lo <= 0)
                lo = hi > 0 ? hi / 1000 : 1;
            if (min.isDefault)
                lo = Math.pow(10, Math.floor(Math.log10(lo)));
            if (max.isDefault || hi <= lo)
                hi = Math.max(Math.pow(10, Math.ceil(Math.log10(hi))), lo * 10);
        } else {
            if (hi <= lo) {
                double d = lo == 0 ? 1 : Math.abs(lo) / 10;
                if (max.isDefault)
                    hi = lo + d;
                else
                    lo = hi - d;
            }
            double step = numSpacingIsDefault || !(numSpacing > 0) ? niceStep((hi - lo) / targetCount()) : numSpacing;
            if (min.isDefault)
                lo = Math.floor(lo / step + 1e-9) * step;
            if (max.isDefault)
                hi = Math.ceil(hi / step - 1e-9) * step;
            numSpacing = numSpacingIsDefault ? step : numSpacing;
            if (tickSpacingIsDefault)
                tickSpacing = step / 2;
            if (precisionIsDefault)
                precision = decimals(step);
        }
        min.value = lo;
        max.value = hi;
    }

    /** The step the annotations are made at: the annotation spacing, widened so that no more
        than 200 fit the range. */
    void calcAnchors() {
        double range = max.value - min.value;
        annoStep = numSpacing > 0 ? numSpacing : niceStep(range / 10);
        while (range / annoStep > 200)
            annoStep *= 2;
    }

    private void addAnno(Vector<Anno> list, double v, int prec) {
        Anno a = new Anno();
        a.value = v;
        a.text = labelGenerator != null ? String.valueOf(labelGenerator.makeLabel(v, prec))
            : BigDecimal.valueOf(v).setScale(prec, RoundingMode.HALF_UP).toPlainString();
        list.addElement(a);
    }

    /** One annotation at each multiple of the step in range (each power of ten on a
        logarithmic axis), its text from the label generator when there is one. */
    void makeAnnotations() {
        Vector<Anno> list = new Vector<>();
        double lo = min.value, hi = max.value;
        if (isLogarithmic) {
            for (int k = (int) Math.ceil(Math.log10(lo) - 1e-9); Math.pow(10, k) <= hi * (1 + 1e-9); k++)
                addAnno(list, Math.pow(10, k), Math.max(0, -k));
        } else {
            for (long i = (long) Math.ceil(lo / annoStep - 1e-9); i * annoStep <= hi + annoStep * 1e-9; i++)
                addAnno(list, i * annoStep, precision);
        }
        annoHandler.list = list;
    }

    private void measure() {
        FontMetrics fm = JCChartUtil.metrics(getFont());
        for (Anno a : annoHandler.list) {
            a.w = fm.stringWidth(a.text);
            a.h = fm.getHeight();
        }
    }

    /** Measures the annotations and title; the axis takes their thickness across. */
    void calcAnnotationExtents() {
        measure();
        Vector<Anno> l = annoHandler.list;
        FontMetrics fm = JCChartUtil.metrics(getFont());
        int labels = 0;
        for (Anno a : l)
            labels = Math.max(labels, isVertical ? a.w : a.h);
        int t = title.thickness(fm, isVertical);
        Extents e = annoHandler.extents;
        e.ortho = TICK + GAP + labels + (t > 0 ? GAP + t : 0) + GAP;
        if (l.isEmpty())
            e.minor = e.major = 0;
        else if (isVertical)
            e.minor = e.major = fm.getHeight() / 2;
        else {
            Anno first = l.firstElement(), last = l.lastElement();
            e.minor = (isReversed ? last : first).w / 2;
            e.major = (isReversed ? first : last).w / 2;
        }
        if (isVertical)
            resize(e.ortho, getHeight());
        else
            resize(getWidth(), e.ortho);
    }

    Extents getExtents() { return isShowing ? annoHandler.extents : null; }

    /** Fits the axis along the plot; on the final pass a defaulted spacing is worked out again
        for the axis' real length. */
    void layoutAxis(boolean doAxisRange) {
        JCChartArea a = area();
        Rectangle p = a.plotRect;
        if (isVertical)
            reshape(getLeft(), p.y, getWidth(), p.height);
        else
            reshape(p.x, getTop(), p.width, getHeight());
        if (doAxisRange && numSpacingIsDefault && !isLogarithmic) {
            calcAxisParams(true);
            calcAnchors();
            makeAnnotations();
            measure();
        }
    }

    /** An axis inside the plot is moved to where it crosses the other axis. */
    void layoutOrigin() {
        JCAxis o = otherAxis();
        if (o == null || getAdjustedRealPlacement() != 0)
            return;
        int px = o.toPixel(placement == 4 ? placementLocation : o.getOrigin());
        if (isVertical)
            move(px - getWidth(), getTop());
        else
            move(getLeft(), px);
    }

    /** Side axes were given their thickness by the chart area and an axis inside the plot
        takes none of it, so the plot needs no change. */
    void adjustForOrthoExtent() {
    }

    /** Places each annotation at its value's pixel; one off the axis is not shown. */
    void layoutAnnotations() {
        int lo = isVertical ? bounds.y : bounds.x, hi = lo + (isVertical ? bounds.height : bounds.width);
        for (Anno a : annoHandler.list) {
            a.pos = toPixel(a.value);
            a.shown = a.pos >= lo - 1 && a.pos <= hi + 1;
        }
    }

    /** Shows every k-th annotation, k the smallest for which none overlap. */
    void checkAnnotations() {
        Vector<Anno> l = new Vector<>();
        for (Anno a : annoHandler.list)
            if (a.shown)
                l.addElement(a);
        for (int k = 1; k <= l.size(); k++) {
            boolean fits = true;
            for (int i = 0; i + k < l.size() && fits; i += k) {
                Anno a = l.elementAt(i), b = l.elementAt(i + k);
                int room = isVertical ? (a.h + b.h) / 2 : (a.w + b.w) / 2 + 2 * GAP;
                fits = Math.abs(a.pos - b.pos) >= room;
            }
            if (fits) {
                for (int i = 0; i < l.size(); i++)
                    l.elementAt(i).shown = i % k == 0;
                return;
            }
        }
    }

    /** Values from lo to hi at step (each power of ten on a logarithmic axis). */
    private double[] steps(double step) {
        Vector<Double> v = new Vector<>();
        double lo = min.value, hi = max.value;
        if (isLogarithmic)
            for (int k = (int) Math.ceil(Math.log10(lo) - 1e-9); Math.pow(10, k) <= hi * (1 + 1e-9); k++)
                v.addElement(Math.pow(10, k));
        else if (step > 0 && (hi - lo) / step <= 1000)
            for (long i = (long) Math.ceil(lo / step - 1e-9); i * step <= hi + step * 1e-9; i++)
                v.addElement(i * step);
        double[] d = new double[v.size()];
        for (int i = 0; i < d.length; i++)
            d[i] = v.elementAt(i);
        return d;
    }

    /** The pixel of the axis line across the axis. */
    private int linePos() {
        int side = getAdjustedRealPlacement();
        if (isVertical)
            return side == 2 ? bounds.x : bounds.x + bounds.width;
        return side == 2 ? bounds.y + bounds.height : bounds.y;
    }

    /** Draws the axis line, a tick at each annotation value and a short one at each tick. */
    void draw(Graphics g) {
        g.setColor(color());
        int line = linePos(), out = getAdjustedRealPlacement() == 2 ? 1 : -1;
        if (!isVertical)
            out = -out;
        if (isVertical)
            g.drawLine(line, bounds.y, line, bounds.y + bounds.height);
        else
            g.drawLine(bounds.x, line, bounds.x + bounds.width, line);
        int len = isVertical ? bounds.height : bounds.width;
        double[] minor = tickSpacing > 0 && (max.value - min.value) / tickSpacing < len / 2 ? steps(tickSpacing) : new double[0];
        for (double v : minor)
            tick(g, line, toPixel(v), out * (TICK - 2));
        for (Anno a : annoHandler.list)
            tick(g, line, toPixel(a.value), out * TICK);
    }

    private void tick(Graphics g, int line, int pos, int len) {
        if (isVertical)
            g.drawLine(line, pos, line + len, pos);
        else
            g.drawLine(pos, line, pos, line + len);
    }

    /** Draws the shown annotations beside their ticks and the title beyond them. */
    void drawAnnotationsAndTitle(Graphics g) {
        g.setColor(color());
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        int line = linePos();
        boolean far = getAdjustedRealPlacement() == 2;
        for (Anno a : annoHandler.list) {
            if (!a.shown)
                continue;
            if (isVertical)
                g.drawString(a.text, far ? line + TICK + GAP : line - TICK - GAP - a.w,
                    a.pos + (fm.getAscent() - fm.getDescent()) / 2);
            else
                g.drawString(a.text, a.pos - a.w / 2,
                    far ? line - TICK - GAP - fm.getDescent() : line + TICK + GAP + fm.getAscent());
        }
        int t = title.thickness(fm, isVertical);
        if (t == 0)
            return;
        if (isVertical)
            title.draw(g, far ? bounds.x + bounds.width - GAP - t / 2 : bounds.x + GAP + t / 2,
                bounds.y + bounds.height / 2);
        else
            title.draw(g, bounds.x + bounds.width / 2,
                far ? bounds.y + GAP + t / 2 : bounds.y + bounds.height - GAP - t / 2);
    }

    /** Draws grid lines across the plot at the grid spacing (the annotation spacing while defaulted). */
    void drawGrid(Graphics g) {
        if (!gridIsShowing)
            return;
        Rectangle p = area().plotRect;
        JCLineStyle ls = gridStyle.getLineStyle();
        for (double v : steps(gridSpacingIsDefault ? numSpacing : gridSpacing)) {
            int px = toPixel(v);
            if (isVertical)
                ls.draw(g, p.x, px, p.x + p.width, px, null);
            else
                ls.draw(g, px, p.y, px, p.y + p.height, null);
        }
    }

    /** toPixel works from the bounds directly, so there is nothing to keep. */
    void calcTransformation() {
    }

    // ---------------------------------------------------------------- depth (3-D chart types)
    // The line plot, the one drawer there is, has no depth, so axes have no back plane to draw.

    boolean isBar() { return false; }

    void preDrawCalc() {
    }

    void preDraw(Graphics g, boolean back, boolean outline) {
    }

    void preDrawOutlineTrough(Graphics g) {
    }

    // ---------------------------------------------------------------- PARAMs

    void loadParams(String prefix, JCChart user) {
        JCChartConverter conv = JCChart.getConverter();
        String s;
        isShowing = conv.toBoolean(user.getParam(prefix + ".isShowing"), isShowing);
        isReversed = conv.toBoolean(user.getParam(prefix + ".isReversed"), isReversed);
        isLogarithmic = conv.toBoolean(user.getParam(prefix + ".isLogarithmic"), isLogarithmic);
        gridIsShowing = conv.toBoolean(user.getParam(prefix + ".gridIsShowing"), gridIsShowing);
        if ((s = user.getParam(prefix + ".min")) != null)
            setMin(conv.toDouble(s, min.value));
        if ((s = user.getParam(prefix + ".max")) != null)
            setMax(conv.toDouble(s, max.value));
        if ((s = user.getParam(prefix + ".numSpacing")) != null)
            setNumSpacing(conv.toDouble(s, numSpacing));
        if ((s = user.getParam(prefix + ".tickSpacing")) != null)
            setTickSpacing(conv.toDouble(s, tickSpacing));
        if ((s = user.getParam(prefix + ".gridSpacing")) != null)
            setGridSpacing(conv.toDouble(s, gridSpacing));
        if ((s = user.getParam(prefix + ".precision")) != null) {
            precision = conv.toInt(s, precision);
            precisionIsDefault = false;
        }
        placement = conv.toEnum(user.getParam(prefix + ".placement"), prefix + " placement",
            placement_strings, placement_values, placement);
        placementLocation = conv.toDouble(user.getParam(prefix + ".placementLocation"), placementLocation);
        annotationMethod = conv.toEnum(user.getParam(prefix + ".annotationMethod"), prefix + " annotation method",
            annotationMethod_strings, annotationMethod_values, annotationMethod);
        foreground = conv.toColor(user.getParam(prefix + ".foreground"), foreground);
        font = conv.toFont(user.getParam(prefix + ".font"), font);
        gridStyle.lineStyle.color = conv.toColor(user.getParam(prefix + ".gridColor"), gridStyle.lineStyle.color);
        title.loadParams(prefix + ".title", user);
    }

    void saveParams(String prefix, HTMLSaveDriver driver) {
        JCAxis def = new JCAxis();
        driver.writeParam(prefix + ".isShowing", def.isShowing, isShowing);
        driver.writeParam(prefix + ".isReversed", def.isReversed, isReversed);
        driver.writeParam(prefix + ".isLogarithmic", def.isLogarithmic, isLogarithmic);
        driver.writeParam(prefix + ".gridIsShowing", def.gridIsShowing, gridIsShowing);
        if (!min.isDefault)
            driver.writeParam(prefix + ".min", min.value);
        if (!max.isDefault)
            driver.writeParam(prefix + ".max", max.value);
        if (!numSpacingIsDefault)
            driver.writeParam(prefix + ".numSpacing", numSpacing);
        if (!tickSpacingIsDefault)
            driver.writeParam(prefix + ".tickSpacing", tickSpacing);
        if (!gridSpacingIsDefault)
            driver.writeParam(prefix + ".gridSpacing", gridSpacing);
        if (!precisionIsDefault)
            driver.writeParam(prefix + ".precision", Integer.MIN_VALUE, precision);
        driver.writeParam(prefix + ".placement", JCUtilConverter.fromEnum(def.placement, placement_strings, placement_values),
            JCUtilConverter.fromEnum(placement, placement_strings, placement_values));
        driver.writeParam(prefix + ".placementLocation", def.placementLocation, placementLocation);
        driver.writeParam(prefix + ".annotationMethod", "VALUE",
            JCUtilConverter.fromEnum(annotationMethod, annotationMethod_strings, annotationMethod_values));
        driver.writeParam(prefix + ".foreground", def.foreground, foreground);
        driver.writeParam(prefix + ".font", def.font, font);
        driver.writeParam(prefix + ".gridColor", def.gridStyle.lineStyle.color, gridStyle.lineStyle.color);
        title.saveParams(prefix + ".title", driver);
    }
}
