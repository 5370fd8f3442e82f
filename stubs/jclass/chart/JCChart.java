/*
 * Small replacement for a part of the chart library that can't be had: the chart component. It
 * owns a header, a footer, a legend and the chart area (JCChartArea) with the data views, lays
 * them out inside its border and margins, and draws them. Made for an applet, it reads its
 * properties from the applet's PARAMs, under the names JCChartHTMLSave writes them. A trigger with
 * the PICK action (4) makes a mouse press pick the nearest point and tell the pick listeners.
 */
package jclass.chart;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Hashtable;
import java.util.Vector;

import jclass.base.TransientComponent;
import jclass.util.JCUtilConverter;
import jclass.util.JCVector;

public class JCChart extends Panel implements TransientComponent {
    /** Compass positions, for PARAMs. */
    static final String[] compass_strings = { "EAST", "WEST", "NORTH", "NORTHEAST", "NORTHWEST", "SOUTH", "SOUTHEAST", "SOUTHWEST" };
    static final int[] compass_values = { 1, 2, 16, 17, 18, 32, 33, 34 };
    /** Trigger actions; a trigger is saved as a PARAM named after its action plus "Trigger". */
    static String[] eventAction_strings = { "pick" };
    static int[] eventAction_values = { 4 };
    /** Trigger modifier keys. */
    static String[] eventMod_strings = { "none", "shift", "ctrl", "meta", "alt" };
    static int[] eventMod_values = { 0, InputEvent.SHIFT_MASK, InputEvent.CTRL_MASK, InputEvent.META_MASK, InputEvent.ALT_MASK };
    /** Colours of series whose style sets none, in turn. */
    static final Color[] palette = { Color.red, Color.blue, new Color(0, 153, 0), Color.orange,
        Color.magenta, new Color(0, 153, 153), Color.darkGray, new Color(153, 0, 0) };

    private static final JCChartConverter converter = new JCChartConverter();

    JCVector data = new JCVector();
    JCVector labels = new JCVector();
    Hashtable dataviewHashtable = new Hashtable();
    Hashtable indexHashtable = new Hashtable();
    Insets margins = new Insets(0, 0, 0, 0);
    /** Held while the chart is laid out, recalculated or drawn, and while data changes. */
    final Object regionLock = new Object();
    /** The data views by their PARAM names, while PARAMs are loaded. */
    Hashtable<String, ChartDataView> viewsByParam = new Hashtable<>();

    private final JCChartArea chartArea = new JCChartArea();
    private final JCTitle header = new JCTitle(), footer = new JCTitle();
    private final JCLegend legend = new JCLegend();
    private final Vector<EventTrigger> triggers = new Vector<>();
    private final Vector<JCPickListener> pickListeners = new Vector<>();
    private Applet applet;
    private volatile boolean isBatched;
    private boolean doubleBuffer = true, allowUserChanges;
    private int borderType = 0, borderWidth = 2, offset = 0;
    private int resetKey = 'r', cancelKey = 27;
    private int pending;
    private Image buffer;
    private Dimension laidOut;
    private Point pressedAt;

    public JCChart() {
        setLayout(null);
        header.setParent(this);
        footer.setParent(this);
        legend.setParent(this);
        chartArea.setParent(this);
        setDataView(0, new ChartDataView());
        MouseAdapter mouse = new MouseAdapter() {
            public void mousePressed(MouseEvent e) { pressed(e); }
            public void mouseExited(MouseEvent e) { endDwell(); }
            public void mouseMoved(MouseEvent e) {
                if (pressedAt != null && pressedAt.distance(e.getPoint()) > 4)
                    endDwell();
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /** A chart whose first data view has the given chart type (0 draws lines). */
    public JCChart(int chartType) {
        this();
        getDataView(0).setChartType(chartType);
    }

    /** A chart set up from the applet's PARAMs; name names the component. */
    JCChart(Applet applet, String name) {
        this();
        this.applet = applet;
        setName(name);
        loadParams();
    }

    static JCChartConverter getConverter() { return converter; }

    /** The applet's PARAM of that name, or null. */
    String getParam(String name) {
        converter.param = name;
        return applet != null ? applet.getParameter(name) : null;
    }

    /** Stands for the AWT peer: not null once the chart can be shown. */
    Object getPeer() { return isDisplayable() ? this : null; }

    public Rectangle getDrawingArea() {
        int b = borderType != 0 ? borderWidth : 0;
        Dimension s = getSize();
        return new Rectangle(b, b, Math.max(0, s.width - 2 * b), Math.max(0, s.height - 2 * b));
    }

    // ---------------------------------------------------------------- parts

    public JCChartArea getChartArea() { return chartArea; }
    public JCTitle getHeader() { return header; }
    JCTitle getFooter() { return footer; }
    JCLegend getLegend() { return legend; }

    /** The data view at index, or null. */
    public ChartDataView getDataView(int index) {
        return index >= 0 && index < data.size() ? (ChartDataView) data.elementAt(index) : null;
    }

    public ChartDataView[] getDataView() {
        ChartDataView[] v = new ChartDataView[data.size()];
        data.copyInto(v);
        return v;
    }

    int getNumData() { return data.size(); }

    /** Puts a view at index, replacing the view there or appending at the end. */
    public void setDataView(int index, ChartDataView view) {
        if (index < data.size()) {
            chartArea.removeDrawable(getDataView(index));
            data.setElementAt(view, index);
        } else
            data.addElement(view);
        view.attach(this);
        setChanged(true, 6);
    }

    public void removeDataView(int index) {
        chartArea.removeDrawable(getDataView(index));
        data.removeElementAt(index);
        setChanged(true, 6);
    }

    public void addChartLabel(JCChartLabel label) {
        label.chart = this;
        labels.addElement(label);
        label.locate();
    }

    JCChartLabel getChartLabels(int index) { return (JCChartLabel) labels.elementAt(index); }

    /** Places the labels attached to data anew after the axes changed. */
    void updateChartLabels() {
        for (int i = 0; i < labels.size(); i++)
            getChartLabels(i).locate();
    }

    public void setTrigger(int index, EventTrigger trigger) {
        if (index >= triggers.size())
            triggers.setSize(index + 1);
        triggers.setElementAt(trigger, index);
    }

    EventTrigger getTrigger(int index) { return triggers.elementAt(index); }

    int getNumTriggers() { return triggers.size(); }

    public void addPickListener(JCPickListener l) { pickListeners.addElement(l); }

    public void removePickListener(JCPickListener l) { pickListeners.removeElement(l); }

    /** Axis changes are applied where they are made; no listener of them can be added. */
    void sendEvent(Object changed) {
    }

    private void pressed(MouseEvent e) {
        int mods = e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.META_MASK | InputEvent.ALT_MASK);
        for (EventTrigger t : triggers.toArray(new EventTrigger[0]))
            if (t != null && t.action == 4 && t.modifiers == mods) {
                pressedAt = e.getPoint();
                JCDataIndex di;
                synchronized (regionLock) {
                    di = chartArea.pick(e.getPoint(), null, -1);
                }
                JCPickEvent pe = new JCPickEvent(this, di);
                for (JCPickListener l : pickListeners.toArray(new JCPickListener[0]))
                    l.pick(pe);
            }
    }

    private void endDwell() {
        boolean hid = false;
        for (int i = 0; i < labels.size(); i++) {
            JCChartLabel l = getChartLabels(i);
            hid |= l.isDwellLabel && l.dwellShown;
            if (l.isDwellLabel)
                l.dwellShown = false;
        }
        if (hid)
            repaint();
    }

    // ---------------------------------------------------------------- properties

    boolean getDoubleBuffer() { return doubleBuffer; }
    boolean getAllowUserChanges() { return allowUserChanges; }
    int getBorderType() { return borderType; }
    int getBorderWidth() { return borderWidth; }
    int getResetKey() { return resetKey; }
    int getCancelKey() { return cancelKey; }
    /** Pixels between the header, footer, legend and chart area. */
    int getOffset() { return offset; }
    int getLeftMargin() { return margins.left; }
    int getRightMargin() { return margins.right; }
    int getTopMargin() { return margins.top; }
    int getBottomMargin() { return margins.bottom; }

    public boolean getIsBatched() { return isBatched; }

    /** While batched, changes wait; ending the batch lays out, recalculates and repaints. */
    public void setIsBatched(boolean b) {
        synchronized (regionLock) {     // a drawing under way ends first
            isBatched = b;
        }
        if (!b)
            setChanged(true, chartArea.getChanged() ? 2 : 1);
    }

    /** Bit 1 asks for a repaint, 2 a recalculation, 4 a new layout. */
    void setChanged(boolean flag, int updateCase) {
        synchronized (regionLock) {
            pending = flag ? pending | updateCase : 0;
        }
        if (!flag || isBatched || getPeer() == null)
            return;
        synchronized (regionLock) {
            int p = pending;
            pending = 0;
            if ((p & 4) != 0 || regionsChanged())
                layoutRegions();
            if ((p & 2) != 0)
                chartArea.recalc();
        }
        repaint();
    }

    private boolean regionsChanged() {
        return !getSize().equals(laidOut) || header.sizeChanged() || footer.sizeChanged() || legend.sizeChanged();
    }

    /** Header on top, footer at the bottom, the legend at its anchor, the chart area in the rest. */
    void layoutRegions() {
        synchronized (regionLock) {
            Rectangle r = getDrawingArea();
            r.x += margins.left;
            r.y += margins.top;
            r.width -= margins.left + margins.right;
            r.height -= margins.top + margins.bottom;
            Dimension d = header.laidOutSize = header.preferredSize();
            header.reshape(r.x + (r.width - d.width) / 2, r.y, d.width, d.height);
            if (d.height > 0) {
                r.y += d.height + offset;
                r.height -= d.height + offset;
            }
            d = footer.laidOutSize = footer.preferredSize();
            footer.reshape(r.x + (r.width - d.width) / 2, r.y + r.height - d.height, d.width, d.height);
            if (d.height > 0)
                r.height -= d.height + offset;
            d = legend.laidOutSize = legend.preferredSize();
            int a = legend.anchor;
            if (d.width == 0)
                legend.reshape(r.x, r.y, 0, 0);
            else if (a == 16 || a == 32) {
                legend.reshape(r.x + (r.width - d.width) / 2, a == 16 ? r.y : r.y + r.height - d.height, d.width, d.height);
                if (a == 16)
                    r.y += d.height + offset;
                r.height -= d.height + offset;
            } else {
                boolean west = a == 2 || a == 18 || a == 34;
                int y = a == 17 || a == 18 ? r.y : a == 33 || a == 34 ? r.y + r.height - d.height : r.y + (r.height - d.height) / 2;
                legend.reshape(west ? r.x : r.x + r.width - d.width, y, d.width, d.height);
                if (west)
                    r.x += d.width + offset;
                r.width -= d.width + offset;
            }
            laidOut = getSize();
            chartArea.reshape(r.x, r.y, Math.max(0, r.width), Math.max(0, r.height));
        }
    }

    public void reshape(int x, int y, int w, int h) {
        super.reshape(x, y, w, h);
        if (getPeer() != null && !isBatched)
            layoutRegions();
    }

    public void addNotify() {
        super.addNotify();
        setChanged(true, 6);
    }

    // ---------------------------------------------------------------- drawing

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        Dimension s = getSize();
        if (s.width <= 0 || s.height <= 0)
            return;
        if (!doubleBuffer) {
            drawChart(g);
            return;
        }
        if (buffer == null || buffer.getWidth(null) != s.width || buffer.getHeight(null) != s.height)
            buffer = new BufferedImage(s.width, s.height, BufferedImage.TYPE_INT_RGB);
        else if (isBatched) {           // the chart is being changed: the last drawing stays
            g.drawImage(buffer, 0, 0, null);
            return;
        }
        Graphics bg = buffer.getGraphics();
        drawChart(bg);
        bg.dispose();
        g.drawImage(buffer, 0, 0, null);
    }

    /** The chart as drawn now, at its size. */
    public Image snapshot() {
        Dimension s = getSize();
        BufferedImage img = new BufferedImage(Math.max(1, s.width), Math.max(1, s.height), BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        drawChart(g);
        g.dispose();
        return img;
    }

    private void drawChart(Graphics g) {
        synchronized (regionLock) {
            if (!isBatched && getPeer() != null) {
                if (regionsChanged())
                    layoutRegions();
                if (chartArea.getChanged())
                    chartArea.recalc();
            }
            int k = 0;
            for (ChartDataView v : getDataView())
                for (ChartDataViewSeries s : v.getSeries())
                    s.style.setAutoColor(palette[k++ % palette.length]);
            Dimension s = getSize();
            Color bg = getBackground() != null ? getBackground() : Color.white;
            g.setColor(bg);
            g.fillRect(0, 0, s.width, s.height);
            ChartRegion.drawBorder(g, new Rectangle(0, 0, s.width, s.height), borderType, borderWidth, bg,
                getForeground() != null ? getForeground() : Color.black);
            header.draw(g);
            footer.draw(g);
            legend.draw(g);
            chartArea.draw(g);
            for (int i = 0; i < labels.size(); i++)
                getChartLabels(i).draw(g);
        }
    }

    // ---------------------------------------------------------------- PARAMs

    /** Reads the chart's PARAMs: its own, then the header, footer, legend, chart area, the
        data views ("data", then those named by dataName1..99) and the labels (labelName1..99). */
    void loadParams() {
        JCChartConverter c = converter;
        Color col;
        if ((col = c.toColor(getParam("background"), null)) != null)
            setBackground(col);
        if ((col = c.toColor(getParam("foreground"), null)) != null)
            setForeground(col);
        Font f = c.toFont(getParam("font"), null);
        if (f != null)
            setFont(f);
        doubleBuffer = c.toBoolean(getParam("doubleBuffer"), doubleBuffer);
        for (int i = 0; i < eventAction_strings.length; i++) {
            String s = getParam(eventAction_strings[i] + "Trigger");
            if (s != null)
                setTrigger(getNumTriggers(), new EventTrigger(
                    c.toEnum(s, "trigger modifier", eventMod_strings, eventMod_values, 0), eventAction_values[i]));
        }
        resetKey = c.toInt(getParam("resetKey"), resetKey);
        cancelKey = c.toInt(getParam("cancelKey"), cancelKey);
        borderType = c.toEnum(getParam("borderType"), "chart border type", ChartRegion.border_strings, ChartRegion.border_values, borderType);
        borderWidth = c.toInt(getParam("borderWidth"), borderWidth);
        allowUserChanges = c.toBoolean(getParam("allowUserChanges"), allowUserChanges);
        margins = new Insets(c.toInt(getParam("topMargin"), margins.top), c.toInt(getParam("leftMargin"), margins.left),
            c.toInt(getParam("bottomMargin"), margins.bottom), c.toInt(getParam("rightMargin"), margins.right));
        offset = c.toInt(getParam("offset"), offset);
        footer.loadParams("footer", this);
        header.loadParams("header", this);
        legend.loadParams("legend", this);
        chartArea.loadParams("chartArea", this);
        viewsByParam = new Hashtable<>();
        viewsByParam.put("data", getDataView(0));
        getDataView(0).loadParams("data", this);
        for (int j = 1; j < 100; j++) {
            String name = getParam("dataName" + j);
            if (name != null) {
                ChartDataView v = new ChartDataView();
                setDataView(data.size(), v);
                viewsByParam.put(name, v);
                v.loadParams(name, this);
            }
        }
        for (int j = 1; j < 100; j++) {
            String name = getParam("labelName" + j);
            if (name != null) {
                JCChartLabel l = new JCChartLabel(null, false);
                l.loadParams(name, this);
                addChartLabel(l);
            }
        }
        isBatched = c.toBoolean(getParam("isBatched"), isBatched);
    }
}
