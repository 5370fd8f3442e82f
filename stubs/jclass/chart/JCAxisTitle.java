/*
 * Small replacement for a part of the chart library that can't be had: the title of an axis, drawn
 * beyond its annotations.
 */
package jclass.chart;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class JCAxisTitle {
    /** Rotations for PARAMs: none, 90, 180 and 270 degrees counter-clockwise. */
    static final String[] rotation_strings = { "ROTATE_NONE", "ROTATE_90", "ROTATE_180", "ROTATE_270" };
    static final int[] rotation_values = { 0, 1, 2, 3 };

    String text;
    int rotation = 0;
    int placement = 0;

    /** flag: as the callers give it; the text is plain. */
    public JCAxisTitle(String text, boolean flag) {
        this.text = text;
    }

    String getText() { return text; }

    void setText(String text, boolean flag) { this.text = text; }

    public int getRotation() { return rotation; }

    public void setRotation(int rotation) { this.rotation = rotation; }

    /** A compass position (JCChart.compass_*), kept and saved; the title is drawn on the axis' outer side. */
    public void setPlacement(int placement) { this.placement = placement; }

    boolean isEmpty() { return text == null || text.length() == 0; }

    /** Pixels the title takes across an axis. */
    int thickness(FontMetrics fm, boolean verticalAxis) {
        if (isEmpty())
            return 0;
        boolean upright = rotation == 1 || rotation == 3;
        return verticalAxis != upright ? fm.stringWidth(text) : fm.getHeight();
    }

    /** Draws the text centred on (cx, cy), turned by the rotation. */
    void draw(Graphics g, int cx, int cy) {
        if (isEmpty())
            return;
        FontMetrics fm = g.getFontMetrics();
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(cx, cy);
        g2.rotate(-Math.PI / 2 * rotation);
        g2.drawString(text, -fm.stringWidth(text) / 2, (fm.getAscent() - fm.getDescent()) / 2);
        g2.dispose();
    }

    void loadParams(String prefix, JCChart user) {
        JCChartConverter conv = JCChart.getConverter();
        if (user.getParam(prefix) != null)
            text = user.getParam(prefix);
        rotation = conv.toEnum(user.getParam(prefix + ".rotation"), prefix + " rotation",
            rotation_strings, rotation_values, rotation);
        placement = conv.toEnum(user.getParam(prefix + ".placement"), prefix + " placement",
            JCChart.compass_strings, JCChart.compass_values, placement);
    }

    void saveParams(String prefix, HTMLSaveDriver driver) {
        driver.writeParam(prefix, "", text);
        driver.writeParam(prefix + ".rotation", "ROTATE_NONE",
            jclass.util.JCUtilConverter.fromEnum(rotation, rotation_strings, rotation_values));
        driver.writeParam(prefix + ".placement", null,
            jclass.util.JCUtilConverter.fromEnum(placement, JCChart.compass_strings, JCChart.compass_values));
    }
}
