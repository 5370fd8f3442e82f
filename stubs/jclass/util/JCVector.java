/*
 * Small replacement for a part of the chart library that can't be had: the vector the chart keeps
 * its axes, views and labels in.
 */
package jclass.util;

import java.util.Vector;

public class JCVector extends Vector {

    public JCVector() {
    }

    /** Stores o at index, growing the vector first when it is too short. */
    public synchronized void setElementAt(int index, Object o) {
        if (index >= size())
            setSize(index + 1);
        setElementAt(o, index);
    }
}
