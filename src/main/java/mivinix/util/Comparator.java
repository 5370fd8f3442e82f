/*
 * Declares an interface for comparing two Objects as an int, plus equals.
 */
package mivinix.util;

public interface Comparator {
    public abstract int compare(Object o1, Object o2);

    public abstract boolean equals(Object obj);
}
