/*
 * Small replacement for a part of the chart library that can't be had: where the chart's parts
 * write their PARAMs. The three-argument forms write only a value that differs from the default.
 */
package jclass.chart;

import java.awt.Color;
import java.awt.Font;

interface HTMLSaveDriver {
    void writeParam(String name, String value);
    void writeParam(String name, double value);
    void writeParam(String name, String defaultValue, String value);
    void writeParam(String name, int defaultValue, int value);
    void writeParam(String name, double defaultValue, double value);
    void writeParam(String name, boolean defaultValue, boolean value);
    void writeParam(String name, Color defaultValue, Color value);
    void writeParam(String name, Font defaultValue, Font value);
    void writeParam(String name, JCAxis defaultValue, JCAxis value);
}
