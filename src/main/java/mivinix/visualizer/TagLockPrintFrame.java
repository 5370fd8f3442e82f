package mivinix.visualizer;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import mivinix.ui.JMultiFilteredColumnList;

/**
 * Holds the tag lock list sized to a page and prints it page by page: a line with the page number
 * in the 20 units the caller keeps free, then the list's rows of that page.
 */
class TagLockPrintFrame extends Frame implements Printable
{
	private JMultiFilteredColumnList list;
	private int numOfPages;

	TagLockPrintFrame(JMultiFilteredColumnList list, int numOfPages)
	{
		this.list = list;
		this.numOfPages = numOfPages;
		setLayout(new BorderLayout());
		add("Center", list);
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException
	{
		// Pages count from zero. Returning NO_SUCH_PAGE ends the job.
		if (pageIndex >= numOfPages)
			return NO_SUCH_PAGE;
		// Moves the origin into the printable area so nothing is drawn in the margins.
		g.translate((int) pf.getImageableX(), (int) pf.getImageableY());
		// The baseline at 14 keeps the text inside the 20 units skipped below, e.g. "2 / 5" on the
		// second of five pages.
		g.drawString((pageIndex + 1) + " / " + numOfPages, 0, 14);
		// The list draws below the number line, so its pages must be 20 units shorter than the
		// printable height.
		g.translate(0, 20);
		return list.print(g, pf, pageIndex);
	}
}
