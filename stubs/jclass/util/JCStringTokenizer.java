/*
 * Small replacement for a part of the chart library that can't be had: splits "min,max" style text
 * into fields, keeping empty ones.
 */
package jclass.util;

public class JCStringTokenizer {
    private final String text;
    private int pos = 0;

    public JCStringTokenizer(String text) {
        this.text = text;
    }

    /** The next field up to delim (possibly empty), or null when no field is left. */
    public String nextToken(char delim) {
        if (text == null || pos > text.length())
            return null;
        int end = text.indexOf(delim, pos);
        if (end < 0)
            end = text.length();
        String field = text.substring(pos, end);
        pos = end + 1;
        return field;
    }
}
