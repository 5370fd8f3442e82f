package mivinix.util;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import mivinix.ui.ProgressBarDialog;

/**
 * Sorts Vector data elements in a background thread, and provides a
 * static quick sort for QuickSortUser objects. A typical
 * usage is the following:<br>
 * 
 * <blockquote>
 * 	<pre>
 *  import java.util.Vector;
 *  import <b>mivinix.util.QuickSort</b>;
 *  <br>
 *  public class SortClass
 *  {
 *    ...
 *    public void sort(Vector values)
 *    {
 *      Comparator cmp = new <i>CustomComparator()</i>;
 *      QuickSort sorter = new QuickSort(parentFrame);
 *      sorter.sort(values, cmp);
 *    }
 *    ...
 *  }
 * </pre>
 * </blockquote>
 *
 * @see Vector
 * @see Comparator
 */
public class QuickSort extends Thread
	implements ActionListener
{
	// Elements to sort and their comparator
	Vector elements;
	Comparator cmp;
	boolean doSort = true;
	ProgressBarDialog progressBarDlg;
	Frame parentFrame;

	ActionListener listener;

	/**
	 * The quick sort constructor.
	 *
	 * @param parent   The parent frame
	 */
	public QuickSort(Frame parent)
	{
		super("Sorting");
		parentFrame = parent;
		this.setPriority(MIN_PRIORITY);
	}

	/**
	 * Add sort listener for action events.
	 * Use this method to add a listener that receives action events
	 * when the sort procedure ends.
	 *
	 * @param l   The action listener
	 */
	public void addSortListener(ActionListener l)
	{
		listener = l;
	}

	////////////////////////////////////////////////////////////////////////

	/**
	 * Simple quick sort.
	 *
	 * @param qsuser   The object that implements swap and compare methods
	 * @param fromIdx  The low index
	 * @param toIdx    The high index
	 * @param arg1     Optional user argument 1
	 * @param arg2     Optional user argument 2
	 */
	public static void sort(QuickSortUser qsuser, int fromIdx, int toIdx, int arg1, int arg2)
	{
		int  i, j;

		// Ranges of zero or one element are already sorted.
		if(toIdx <= fromIdx) return;

		i = fromIdx - 1;
		j = toIdx;

		while(true)
		{
			// Uses the element at toIdx as the pivot. i moves up past elements that compare lower
			// than it, and j moves down past elements that compare higher.
			while( ++i < toIdx
					&& qsuser.compare(i, toIdx, arg1, arg2) < 0 );
			while( --j > fromIdx
					&& qsuser.compare(j, toIdx, arg1, arg2) > 0 );

			if(i >= j) break;

			qsuser.swap(i, j);
		}

		// Puts the pivot in its final place at i. The two sides are then sorted without it.
		qsuser.swap(i, toIdx);
		sort(qsuser, fromIdx, i-1, arg1, arg2);
		sort(qsuser, i+1, toIdx, arg1, arg2);
	}

	////////////////////////////////////////////////////////////////////////

	/**
	 * Sort a Vector elements.
	 *
	 * @param v     The vector elements to sort
	 * @param comp  The Comparator instance
	 */
	public void sort(Vector v, Comparator comp)
	{
		elements = v;
		cmp = comp;
		// Runs on this thread, so it returns before the sort is done. A Thread can be started only
		// once, so each sort needs a new instance.
		start();
	}

	public void run()
	{
		progressBarDlg = new ProgressBarDialog(parentFrame,
				"Sorting", "Sorting", true);

		int n = elements.size();
		// The progress dialog is only shown for more than 1000 elements.
		progressBarDlg.setVisible(n > 1000);
		progressBarDlg.addActionListener(this);

		// Despite the class name, this is a bubble pass. Each outer step moves the highest
		// remaining element to index i, so the result is in descending order by cmp. A cancel
		// stops it and leaves the vector partly sorted.
		for(int i = 0; i < n-1 && doSort; i++)
		{
			progressBarDlg.setPercent(i*100/n);
			for(int j = elements.size()-1; j > i && doSort; j--)
			{
				if(cmp.compare(elements.elementAt(j-1),
						elements.elementAt(j)) < 0)
				{
					Object tmp = elements.elementAt(j-1);
					elements.setElementAt(elements.elementAt(j), j-1);
					elements.setElementAt(tmp, j);
				}
			}
		}

		// The listener is called on the sorting thread, and also after a cancel.
		if(listener != null)
			listener.actionPerformed(new ActionEvent(this, 0, "SortEnd"));

		progressBarDlg.setVisible(false);
		progressBarDlg.dispose();
	}

	// progress bar cancel event
	public void actionPerformed(ActionEvent e)
	{
		// Cancel only sets the flag, and the loops stop at their next check.
		doSort = false;
	}
}
