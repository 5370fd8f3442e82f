/*
 * Small replacement for a part of the chart library that can't be had: the chart's header or
 * footer: a region holding a text label, laid out centred above (header) or below (footer) the
 * chart area.
 */
package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;

public class JCTitle extends ChartRegion {
    static final int PAD = 4;

    JCChartLabel label = new JCChartLabel(null, false);

    JCTitle() {
        label.owner = this;
    }

    public JCChartLabel getLabel() { return label; }

    String getText() { return label.getText(); }

    void setText(String text) { label.setText(text); }

    private boolean isEmpty() { return !isShowing || getText() == null || getText().length() == 0; }

    public Dimension preferredSize() {
        if (isEmpty())
            return new Dimension(0, 0);
        Dimension d = label.textSize(getFont());
        int in = 2 * (getInset() + PAD);
        return new Dimension(d.width + in, d.height + in);
    }

    void draw(Graphics g) {
        if (isEmpty())
            return;
        super.draw(g);
        label.drawText(g, getDrawingArea(), getFont(), getForeground());
    }

    ChartRegion makeDefault() { return new JCTitle(); }

    public void loadParams(String prefix, JCChart user) {
        super.loadParams(prefix, user);
        if (user.getParam(prefix + ".text") != null)
            label.text = user.getParam(prefix + ".text");
    }

    public void saveParams(String prefix, HTMLSaveDriver driver) {
        super.saveParams(prefix, driver);
        driver.writeParam(prefix + ".text", getText());
    }
}
