/*
 * Small replacement for a part of the chart library that can't be had: the marker drawn at a data
 * point.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

public class JCSymbolStyle {
    /** Shape names for PARAMs; 0 draws no symbol. */
    static final String[] shape_strings = { "NONE", "DOT", "BOX", "TRIANGLE", "DIAMOND", "CROSS" };
    static final int[] shape_values = { 0, 1, 2, 3, 4, 5 };

    int shape = 1;
    int size = 6;
    Color color;
    Color autoColor = Color.black;

    public int getShape() { return shape; }

    /** A code outside shape_values draws nothing. */
    public void setShape(int shape) { this.shape = shape; }

    public Color getColor() { return color != null ? color : autoColor; }

    public void setColor(Color c) { color = c; }

    /** Draws the symbol centred on (x, y). */
    void draw(Graphics g, int x, int y) {
        int h = size / 2;
        g.setColor(getColor());
        switch (shape) {
        case 1: g.fillOval(x - h, y - h, size, size); break;
        case 2: g.fillRect(x - h, y - h, size, size); break;
        case 3: g.fillPolygon(new int[] { x - h, x, x + h }, new int[] { y + h, y - h, y + h }, 3); break;
        case 4: g.fillPolygon(new int[] { x - h, x, x + h, x }, new int[] { y, y - h, y, y + h }, 4); break;
        case 5: g.drawLine(x - h, y - h, x + h, y + h); g.drawLine(x - h, y + h, x + h, y - h); break;
        }
    }
}
