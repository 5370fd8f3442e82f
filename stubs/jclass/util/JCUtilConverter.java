/*
 * Small replacement for a part of the chart library that can't be had: turns property values into
 * the PARAM text that jclass.chart.JCChartConverter reads back.
 */
package jclass.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

public class JCUtilConverter {

    /** Colour names written and read by the converters, parallel to COLORS. */
    public static final String[] COLOR_NAMES = { "black", "blue", "cyan", "darkGray", "gray",
        "green", "lightGray", "magenta", "orange", "pink", "red", "white", "yellow" };
    public static final Color[] COLORS = { Color.black, Color.blue, Color.cyan, Color.darkGray,
        Color.gray, Color.green, Color.lightGray, Color.magenta, Color.orange, Color.pink,
        Color.red, Color.white, Color.yellow };

    /** A colour's name when it has one, else "red-green-blue". */
    public static String fromColor(Color c) {
        for (int i = 0; i < COLORS.length; i++)
            if (COLORS[i].equals(c))
                return COLOR_NAMES[i];
        return c.getRed() + "-" + c.getGreen() + "-" + c.getBlue();
    }

    /** The name whose value is value in the parallel arrays, or null. */
    public static String fromEnum(int value, String[] strings, int[] values) {
        for (int i = 0; i < values.length; i++)
            if (values[i] == value)
                return strings[i];
        return null;
    }

    /** "Name-style-size", style one of plain, bold, italic, bolditalic. */
    public static String fromFont(Font f) {
        String style = f.isBold() ? (f.isItalic() ? "bolditalic" : "bold")
                                  : (f.isItalic() ? "italic" : "plain");
        return f.getName() + "-" + style + "-" + f.getSize();
    }

    /** "top,left,bottom,right". */
    public static String fromInsets(Insets i) {
        return i.top + "," + i.left + "," + i.bottom + "," + i.right;
    }
}
