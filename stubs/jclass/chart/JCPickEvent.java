/*
 * Small replacement for a part of the chart library that can't be had: tells pick listeners which
 * point a click picked.
 */
package jclass.chart;

import java.util.EventObject;

public class JCPickEvent extends EventObject {
    private final JCDataIndex pickResult;

    JCPickEvent(JCChart source, JCDataIndex pickResult) {
        super(source);
        this.pickResult = pickResult;
    }

    /** The point picked, or null when there is none. */
    public JCDataIndex getPickResult() { return pickResult; }
}
