/*
 * Small replacement for a part of the chart library that can't be had: a part of the chart that
 * reads its properties from PARAMs and writes them back.
 */
package jclass.chart;

interface HTMLHandler {
    void loadParams(String prefix, JCChart user);
    void saveParams(String prefix, HTMLSaveDriver driver);
}
