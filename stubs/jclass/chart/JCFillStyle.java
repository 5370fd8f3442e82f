/*
 * Small replacement for a part of the chart library that can't be had: how an area is filled:
 * pattern 0 leaves it empty, any other pattern fills it solid.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Graphics;

class JCFillStyle {
    Color color;
    int pattern;

    JCFillStyle(Color color, int pattern) {
        this.color = color;
        this.pattern = pattern;
    }

    void fillRect(Graphics g, int x, int y, int w, int h) {
        if (color == null || pattern == 0)
            return;
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }
}
