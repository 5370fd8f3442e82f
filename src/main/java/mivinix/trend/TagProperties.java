/*
 * Holds one trend tag's settings as the record that TagDialog passes between TrendCfg, its list
 * rows and the tag editor. Its column constants have the same values as TagDialog's column
 * constants. clone delegates to Object.clone; if that throws CloneNotSupportedException, the
 * message is printed and null is returned.
 */
package mivinix.trend;

import java.awt.Color;
import java.util.Date;

import mivinix.ui.DialogInterObject;

public class TagProperties implements DialogInterObject {
    public static final int TAGNAME = 0;
    public static final int BITNUM       = 1;
    public static final int STATIONNAME  = 2;
    public static final int LABEL        = 3;
    public static final int LINESTYLE    = 4;
    public static final int LOWLIMIT     = 5;
    public static final int HIGHLIMIT    = 6;

    protected int id;
    protected String tagName;
    protected String tagDesc;
    /**
     * TagDialog treats -1 as no bit number and shows an empty cell for it.
     */
    protected int bitNum;
    protected String stationName;
    protected int lineStyle;
    protected Color color;
    protected String label;
    protected double lowLimit;
    protected double highLimit;
    protected boolean overrideLimits = false;
    protected boolean chkBitNum = false;
    /**
     * Milliseconds, as toString formats it through new Date; it is also part of the duplicate
     * check in TagDialog.
     */
    protected long startTime = 0;
    protected int startTimeMode = 0;

    public String toString() {
        return id + " " + tagName + " " + bitNum + " " + stationName + " " +
                lineStyle + " " + color + " " + label + " " + lowLimit + " " + highLimit +
                " " + new Date(startTime) + " " + startTimeMode;
    }

    public void setValue(Object o) {
    }

    /**
     * The object is its own value; setValue ignores its argument.
     */
    public Object getValue() {
        return this;
    }

    protected Object clone() {
        Object result = null;
        try {
            result = super.clone();
        }
        catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return result;
    }
}
