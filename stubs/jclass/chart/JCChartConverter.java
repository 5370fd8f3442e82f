/*
 * Small replacement for a part of the chart library that can't be had: reads PARAM text into
 * property values. Text that can't be read is rejected: a message says so and the property keeps
 * its value.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import jclass.util.JCUtilConverter;

class JCChartConverter {

    /** The PARAM last asked for, named in messages. */
    String param;

    public JCChartConverter() {
    }

    private void reject(String text, String what) {
        System.out.println("jclass.chart: rejected " + param + "=\"" + text + "\" (" + what + "); the default stays");
    }

    boolean toBoolean(String s, boolean def) {
        if (s == null)
            return def;
        if (s.trim().equalsIgnoreCase("true"))
            return true;
        if (s.trim().equalsIgnoreCase("false"))
            return false;
        reject(s, "a true/false property");
        return def;
    }

    int toInt(String s, int def) {
        if (s == null)
            return def;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            reject(s, "a whole-number property");
            return def;
        }
    }

    double toDouble(String s, double def) {
        if (s == null)
            return def;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            reject(s, "a number property");
            return def;
        }
    }

    /** The value whose name is s (case ignored), or def. */
    int toEnum(String s, String what, String[] names, int[] values, int def) {
        if (s == null)
            return def;
        for (int i = 0; i < names.length; i++)
            if (names[i].equalsIgnoreCase(s.trim()))
                return values[i];
        reject(s, what);
        return def;
    }

    /** A colour name of JCUtilConverter.COLOR_NAMES or "red-green-blue". */
    Color toColor(String s, Color def) {
        if (s == null)
            return def;
        String t = s.trim();
        for (int i = 0; i < JCUtilConverter.COLOR_NAMES.length; i++)
            if (JCUtilConverter.COLOR_NAMES[i].equalsIgnoreCase(t))
                return JCUtilConverter.COLORS[i];
        String[] p = t.split("-");
        try {
            if (p.length == 3)
                return new Color(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (IllegalArgumentException e) {
        }
        reject(s, "a colour");
        return def;
    }

    /** "Name-style-size", style plain, bold, italic or bolditalic. */
    Font toFont(String s, Font def) {
        if (s == null)
            return def;
        String[] p = s.trim().split("-");
        int style = p.length == 3 ? toEnum(p[1], "a font style", new String[] { "plain", "bold", "italic", "bolditalic" },
            new int[] { Font.PLAIN, Font.BOLD, Font.ITALIC, Font.BOLD | Font.ITALIC }, -1) : -1;
        int size = style >= 0 ? toInt(p[2], -1) : -1;
        if (size <= 0) {
            reject(s, "a font");
            return def;
        }
        return new Font(p[0], style, size);
    }

    /** Comma-separated numbers, an empty field being a hole; null when a field isn't a number. */
    double[] toDoubles(String s, double holeValue) {
        String[] p = s.split(",", -1);
        double[] v = new double[p.length];
        try {
            for (int i = 0; i < p.length; i++)
                v[i] = p[i].trim().length() == 0 ? holeValue : Double.parseDouble(p[i].trim());
        } catch (NumberFormatException e) {
            reject(s, "a list of numbers");
            return null;
        }
        return v;
    }

    /** The axis loaded under the PARAM name savedName, or def. */
    JCAxis toAxis(JCChart chart, String savedName, JCAxis def) {
        java.util.Hashtable axes = chart.getChartArea().axisHashtable;
        Object a = axes == null || savedName == null ? null : axes.get(savedName.trim());
        if (a == null && savedName != null)
            reject(savedName, "an axis name");
        return a != null ? (JCAxis) a : def;
    }

    /** The PARAM name the axis called axisName is saved under, or def. */
    String toAxisName(JCChart chart, String axisName, String def) {
        java.util.Hashtable axes = chart.getChartArea().axisHashtable;
        Object n = axes == null || axisName == null ? null : axes.get(axisName);
        return n != null ? (String) n : def;
    }
}
