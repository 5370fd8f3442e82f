/*
 * Small replacement for a part of the chart library that can't be had: numeric helpers of the
 * chart area and the line plot.
 */
package jclass.chart;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

class JCChartUtil {

    /** Metrics of a font, without needing a Graphics. */
    static FontMetrics metrics(Font f) {
        return Toolkit.getDefaultToolkit().getFontMetrics(f);
    }

    static double abs(double v) { return Math.abs(v); }

    static int abs(int v) { return Math.abs(v); }

    static double max(double a, double b) { return Math.max(a, b); }

    static double clamp(double v, double lo, double hi) { return Math.max(lo, Math.min(hi, v)); }

    static double degToRad(double deg) { return deg * Math.PI / 180.0; }

    /** True for the angle units 1 (degrees), 2 (radians) and 3 (grads). */
    static boolean validUnit(int unit) { return unit >= 1 && unit <= 3; }

    /** 0 when (x,y) lies in the box, else bits 1 left, 2 right, 4 below, 8 above. */
    static int locateXY(double x, double y, double xmin, double xmax, double ymin, double ymax) {
        return (x < xmin ? 1 : 0) | (x > xmax ? 2 : 0) | (y < ymin ? 4 : 0) | (y > ymax ? 8 : 0);
    }
}
