package mivinix.util;

import java.awt.Color;

/**
 * This static class represents a collection of methods
 * to work on java arrays.
*/
public class ArrayUtil {

    /** Add an element to an array.
     */
    public static Color[] addArrayElement(Color[] ar, Color c) {
	// The result is always a new array one longer than ar, with c last; ar itself is left
	// unchanged. A null ar throws NullPointerException, and an empty ar gives a one-element array.
	Color[] tmp = new Color[ar.length + 1];
	System.arraycopy(ar, 0, tmp, 0, ar.length);
	tmp[tmp.length - 1] = c;
	return tmp;
    }

    /** Add an element to an array.
     */
    public static String[] addArrayElement(String[] ar, String s) {
	String[] tmp = new String[ar.length + 1];
	System.arraycopy(ar, 0, tmp, 0, ar.length);
	tmp[tmp.length - 1] = s;
	return tmp;
    }
    
    /** Add an element to an array.
     */
    public static int[] addArrayElement(int[] ar, int s) {
	int[] tmp = new int[ar.length + 1];
	System.arraycopy(ar, 0, tmp, 0, ar.length);
	tmp[tmp.length - 1] = s;
	return tmp;
    }
    
    /** Add an element to an array.
     */
    public static long[] addArrayElement(long[] ar, long s) {
	long[] tmp = new long[ar.length + 1];
	System.arraycopy(ar, 0, tmp, 0, ar.length);
	tmp[tmp.length - 1] = s;
	return tmp;
    }

    /** Add an element to an array.
     */
    public static double[] addArrayElement(double[] ar, double s) {
	double[] tmp = new double[ar.length + 1];
	System.arraycopy(ar, 0, tmp, 0, ar.length);
	tmp[tmp.length - 1] = s;
	return tmp;
    }

    /** Add an element to an array.
     */
    public static boolean[] addArrayElement(boolean[] ar, boolean s) {
	boolean[] tmp = new boolean[ar.length + 1];
	System.arraycopy(ar, 0, tmp, 0, ar.length);
	tmp[tmp.length - 1] = s;
	return tmp;
    }

    // rmvArrayElement

    /** Delete an element from an array.
     */
    public static Color[] rmvArrayElement(Color[] ar, int i) {
	// Valid indexes run from 0 to ar.length - 1, so an empty array always fails here rather than
	// creating an array of length -1.
	if ((i < 0) || (i > ar.length - 1))
	  throw new IllegalArgumentException("Index must be  0 <= index <= array.length -1");
	
	Color[] tmp = new Color[ar.length - 1];
	// Copies the i elements before the removed slot, then shifts the rest left by one. For length
	// 5 and i = 2, elements 0 and 1 go first, then 3 and 4 land at 2 and 3.
	System.arraycopy(ar, 0, tmp, 0, i);
	System.arraycopy(ar, i + 1, tmp, i, ar.length - i - 1);
	
	return tmp;
    }
    
    /** Delete an element from an array.
     */
    public static String[] rmvArrayElement(String[] ar, int i) {
	if ((i < 0) || (i > ar.length - 1))
	  throw new IllegalArgumentException("Index must be  0 <= index <= array.length -1");
	
	String[] tmp = new String[ar.length - 1];
	System.arraycopy(ar, 0, tmp, 0, i);
	System.arraycopy(ar, i + 1, tmp, i, ar.length - i - 1);
	
	return tmp;
    }

    /** Delete an element from an array.
     */
    public static int[] rmvArrayElement(int[] ar, int i) {
	if ((i < 0) || (i > ar.length - 1))
	  throw new IllegalArgumentException("Index must be  0 <= index <= array.length -1");
	
	int[] tmp = new int[ar.length - 1];
	System.arraycopy(ar, 0, tmp, 0, i);
	System.arraycopy(ar, i + 1, tmp, i, ar.length - i - 1);
	
	return tmp;
    }

    /** Delete an element from an array.
     */
    public static long[] rmvArrayElement(long[] ar, int i) {
	if ((i < 0) || (i > ar.length - 1))
	  throw new IllegalArgumentException("Index must be  0 <= index <= array.length -1");
	
	long[] tmp = new long[ar.length - 1];
	System.arraycopy(ar, 0, tmp, 0, i);
	System.arraycopy(ar, i + 1, tmp, i, ar.length - i - 1);
	
	return tmp;
    }

    /** Delete an element from an array.
     */
    public static double[] rmvArrayElement(double[] ar, int i) {
	if ((i < 0) || (i > ar.length - 1))
	  throw new IllegalArgumentException("Index must be  0 <= index <= array.length -1");
	
	double[] tmp = new double[ar.length - 1];
	System.arraycopy(ar, 0, tmp, 0, i);
	System.arraycopy(ar, i + 1, tmp, i, ar.length - i - 1);
	
	return tmp;
    }

    /** Delete an element from an array.
     */
    public static boolean[] rmvArrayElement(boolean[] ar, int i) {
	if ((i < 0) || (i > ar.length - 1))
	  throw new IllegalArgumentException("Index must be  0 <= index <= array.length -1");
	
	boolean[] tmp = new boolean[ar.length - 1];
	System.arraycopy(ar, 0, tmp, 0, i);
	System.arraycopy(ar, i + 1, tmp, i, ar.length - i - 1);
	
	return tmp;
    }
}
