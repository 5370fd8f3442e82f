/*
 * Small replacement for a part of the chart library that can't be had: how a series (or an axis
 * grid) is drawn: its line and its symbol.
 */
package jclass.chart;

import java.awt.Color;

import jclass.util.JCUtilConverter;

public class JCChartStyle {
    JCLineStyle lineStyle = new JCLineStyle();
    JCSymbolStyle symbolStyle = new JCSymbolStyle();

    public JCLineStyle getLineStyle() { return lineStyle; }

    public JCSymbolStyle getSymbolStyle() { return symbolStyle; }

    /** The colour drawn where none was set; the chart hands each series one of its palette. */
    void setAutoColor(Color c) {
        lineStyle.autoColor = c;
        symbolStyle.autoColor = c;
    }

    void loadParams(String prefix, JCChart user) {
        JCChartConverter conv = JCChart.getConverter();
        lineStyle.color = conv.toColor(user.getParam(prefix + ".color"), lineStyle.color);
        lineStyle.width = conv.toInt(user.getParam(prefix + ".lineWidth"), lineStyle.width);
        symbolStyle.color = conv.toColor(user.getParam(prefix + ".symbolColor"), symbolStyle.color);
        symbolStyle.shape = conv.toEnum(user.getParam(prefix + ".symbol"), prefix + " symbol",
            JCSymbolStyle.shape_strings, JCSymbolStyle.shape_values, symbolStyle.shape);
        symbolStyle.size = conv.toInt(user.getParam(prefix + ".symbolSize"), symbolStyle.size);
    }

    void saveParams(String prefix, HTMLSaveDriver driver) {
        JCChartStyle def = new JCChartStyle();
        driver.writeParam(prefix + ".color", def.lineStyle.color, lineStyle.color);
        driver.writeParam(prefix + ".lineWidth", def.lineStyle.width, lineStyle.width);
        driver.writeParam(prefix + ".symbolColor", def.symbolStyle.color, symbolStyle.color);
        driver.writeParam(prefix + ".symbol",
            JCUtilConverter.fromEnum(def.symbolStyle.shape, JCSymbolStyle.shape_strings, JCSymbolStyle.shape_values),
            JCUtilConverter.fromEnum(symbolStyle.shape, JCSymbolStyle.shape_strings, JCSymbolStyle.shape_values));
        driver.writeParam(prefix + ".symbolSize", def.symbolStyle.size, symbolStyle.size);
    }
}
