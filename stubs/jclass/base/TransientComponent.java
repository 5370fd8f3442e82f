/*
 * Small replacement for a part of the chart library that can't be had: the component whose inner
 * drawing rectangle the chart area draws its rubber bands against.
 */
package jclass.base;

import java.awt.Rectangle;

public interface TransientComponent {
    /** The component's inner rectangle, inside its border. */
    Rectangle getDrawingArea();
}
