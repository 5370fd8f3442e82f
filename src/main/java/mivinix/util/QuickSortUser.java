package mivinix.util;

/**
 * The QuickSortUser interface is used for performing quick sort on
 * given data vector. This interface is implemented by the object that
 * performs the sort procedure. Sort of a reverse way in a regular quick sort
 * procedure.
 *
 * @see QuickSort
 * @see Comparator
 */
public interface QuickSortUser
{
	/**
	 * Swap two elements.
	 * The swap method swaps the elements at indexes i and j in a regular
	 * quick sort procedure.
	 */
	public void swap(int i, int j);

	/**
	 * Compares two elements.
	 * The compare method compares two elements of type specified by i, j, then
	 * returns 0, or greater than 0, or less than 0 to indicate if the element
	 * in index i is equal to, greater than or less than the element in
	 * index j.
	 */
	public int compare(int i, int j, int arg1, int arg2);
}
