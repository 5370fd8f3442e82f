/*
 * Checked exception with a message, constructible only within its package.
 */
package jclass.chart;

public class GifEncoderException extends Exception {
	GifEncoderException(String msg) {
		super(msg);
	}
};
