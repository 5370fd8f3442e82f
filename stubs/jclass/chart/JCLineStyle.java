/*
 * Small replacement for a part of the chart library that can't be had: the colour and width of a
 * line.
 */
package jclass.chart;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class JCLineStyle {
    Color color;
    Color autoColor = Color.black;
    int width = 1;

    /** The line colour; null gives back the colour the chart chose. */
    public void setColor(Color c) { color = c; }

    Color getColor() { return color != null ? color : autoColor; }

    /** Draws (x1,y1)-(x2,y2) in this style, in colour c when c is not null. */
    void draw(Graphics g, int x1, int y1, int x2, int y2, Color c) {
        g.setColor(c != null ? c : getColor());
        if (width > 1 && g instanceof Graphics2D) {
            Graphics2D g2 = (Graphics2D) g;
            java.awt.Stroke old = g2.getStroke();
            g2.setStroke(new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g2.drawLine(x1, y1, x2, y2);
            g2.setStroke(old);
        } else
            g.drawLine(x1, y1, x2, y2);
    }
}
