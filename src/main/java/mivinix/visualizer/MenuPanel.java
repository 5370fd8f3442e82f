package mivinix.visualizer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import mivinix.ui.ValueEntryPanel;
import mivinix.ui.ValueEvent;

/**
 * Entry panel that offers the entries of a text table whose values lie within the limits. A
 * double-click on an entry sets it at once; OK and Apply set the selected entry. A numeric tag
 * gets the entry's value, a string tag its text.
 */
class MenuPanel extends ValueEntryPanel implements ActionListener
{
	private List list = new List(6);
	// indexes into the table of the entries listed
	private Vector entries = new Vector();
	private TextTable table;

	MenuPanel(TextTable table, double low, double high)
	{
		super(low, high);
		this.table = table;
		setLayout(new BorderLayout());
		for (int i = 0; i < table.values.length; i++)
		{
			// Entries outside the limits are never listed, so any entry the user picks is within
			// the limits.
			if (table.values[i] >= low && table.values[i] <= high)
			{
				entries.addElement(new Integer(i));
				list.add(table.texts[i]);
			}
		}
		list.addActionListener(this);
		add("Center", list);
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(200, 110);
	}

	private int selectedEntry()
	{
		int row = list.getSelectedIndex();
		// A list row isn't a table index once an entry is skipped. With values 0, 50, 5 and limits
		// 0 to 10, rows 0 and 1 are table indexes 0 and 2.
		return (row < 0) ? -1 : ((Integer) entries.elementAt(row)).intValue();
	}

	/**
	 * Selects the entry of the tag's current value.
	 */
	public void setValue(double value)
	{
		super.setValue(value);
		// Each matching row is selected in turn. In this single-select list, the last row with a
		// duplicate value stays selected.
		for (int row = 0; row < entries.size(); row++)
			if (table.values[((Integer) entries.elementAt(row)).intValue()] == value)
				list.select(row);
	}

	public void setText(String text)
	{
		super.setText(text);
		for (int row = 0; row < entries.size(); row++)
			if (table.texts[((Integer) entries.elementAt(row)).intValue()].equals(text))
				list.select(row);
	}

	/**
	 * The selected entry's value; with no selection the value stays as it is.
	 */
	public double getValue()
	{
		int i = selectedEntry();
		return (i < 0) ? super.getValue() : table.values[i];
	}

	public String getText()
	{
		int i = selectedEntry();
		return (i < 0) ? super.getText() : table.texts[i];
	}

	public void actionPerformed(ActionEvent e)
	{
		// Sends the numeric value only. The value is the tag's current one when no row is
		// selected.
		fireValueEvent(new ValueEvent(this, getValue()));
	}
}
