/*
 * Small replacement for a part of the chart library that can't be had: the handler of a dragging
 * action (zoom, scroll). The chart's only trigger action is the pick, which needs no dragging, so
 * no handler exists.
 */
package jclass.chart;

abstract class ActionHandler {

    static ActionHandler makeHandler(int action, JCChartArea area) {
        return null;
    }

    abstract void start(int x, int y);
    abstract void animate(int x, int y);
    abstract void reanimate(int x, int y);
    abstract void end(int x, int y);
}
