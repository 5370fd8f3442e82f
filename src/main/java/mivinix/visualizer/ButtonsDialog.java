package mivinix.visualizer;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.util.ZToolkit;

/**
 * Modal dialog of a buttons action. Each action button runs its own actions and leaves the dialog
 * open; the standard button (Cancel, Help, OK or Execute) closes it.
 */
class ButtonsDialog extends Dialog implements ActionListener
{
	private ButtonsActionButton[] buttons;
	private Button[] actionButtons;
	private Button stdButton;

	/**
	 * buttons is null when none of the action's buttons was valid; only the standard button is
	 * shown then.
	 */
	ButtonsDialog(Frame f, String title, short orientation, short stdButtonTypes,
		ButtonsActionButton[] buttons, ButtonsAction owner)
	{
		super(f, title, true);
		// Null becomes an empty array, so the code below needs no null checks.
		this.buttons = (buttons == null) ? new ButtonsActionButton[0] : buttons;
		setFont(new Font("Dialog", Font.PLAIN, 12));
		int n = this.buttons.length;
		// Horizontal by default: one row, at least one column.
		int rows = 1, cols = Math.max(n, 1);
		if (orientation == ButtonsAction.VERTICAL)
		{
			rows = cols;
			cols = 1;
		}
		else if (orientation == ButtonsAction.RECTANGLE)
		{
			// Nearly square, e.g. 5 buttons give 3 columns and (5 + 2) / 3 = 2 rows. With none,
			// rows is -1 and is raised to 1 below.
			cols = (int) Math.ceil(Math.sqrt(n));
			rows = (n + cols - 1) / Math.max(cols, 1);
		}
		Panel actionPanel = new Panel(new GridLayout(Math.max(rows, 1), Math.max(cols, 1), 5, 5));
		actionButtons = new Button[n];
		for (int i = 0; i < n; i++)
		{
			actionButtons[i] = new Button(this.buttons[i].label);
			actionButtons[i].addActionListener(this);
			actionPanel.add(actionButtons[i]);
		}
		// Index 0 is a filler so the type code indexes the array directly; codes outside 1..4 fall
		// back to Cancel.
		String[] stdKeys = {"CANCEL", "CANCEL", "HELP", "OK", "EXECUTE"};
		String key = (stdButtonTypes >= 1 && stdButtonTypes <= 4) ? stdKeys[stdButtonTypes] : "CANCEL";
		// Cancel and OK are shared texts; Help and Execute are the visualizer's own.
		if (stdButtonTypes == ButtonsAction.HELP || stdButtonTypes == ButtonsAction.EXECUTE)
			stdButton = new Button(owner.getPicture().getPrivateRh().getResourceString(key));
		else
			stdButton = new Button(owner.getPicture().getAllRh().getResourceString(key));
		stdButton.addActionListener(this);
		Panel stdPanel = new Panel();
		stdPanel.add(stdButton);
		add("Center", actionPanel);
		add("South", stdPanel);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == stdButton)
		{
			dispose();
			return;
		}
		// An action button runs its actions and leaves the dialog open.
		for (int i = 0; i < actionButtons.length; i++)
			if (e.getSource() == actionButtons[i])
				buttons[i].actions.executeUp();
	}

	public void setVisible(boolean vis)
	{
		if (vis)
		{
			// Centred again on every show.
			Point p = ZToolkit.getScreenMiddle(getSize().width / 2, getSize().height / 2);
			setLocation(p);
		}
		super.setVisible(vis);
	}
}
