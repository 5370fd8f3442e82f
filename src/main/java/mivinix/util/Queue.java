package mivinix.util;

import java.util.Vector;

/**
 * A first-in first-out queue.
 */
public class Queue extends Vector
{
	public void push(Object o)
	{
		addElement(o);
	}

	/**
	 * Removes and returns the oldest element, or null when the queue is empty.
	 */
	public synchronized Object pop()
	{
		// Synchronized so two callers can't both take the same element.
		if (isEmpty())
			return null;
		Object o = elementAt(0);
		removeElementAt(0);
		return o;
	}

	public boolean empty()
	{
		return isEmpty();
	}
}
