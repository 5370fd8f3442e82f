package mivinix.util;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Vector;

/**
 * Mivinix messages monitor dialog.
 * Lists the message sources and shows the selected message.
 */
public class MonitorDialog extends Dialog
	implements ActionListener, ItemListener
{
	// message box title
	private static String title = "Messages monitor";
	/**
	 * Holds one formatted text per entry of sourceLst, in the same order, so an index in the list
	 * is also an index here.
	 */
	private Vector events;

	/**
	 * Dialog constructor.
	 *
	 * @param parent   The parent frame
	 */
	public MonitorDialog(Frame parent)
	{
	    super(parent, title, false);
	    events = new Vector();

	    setBounds(10, 10, 330, 200);
	    setLayout(null);
	    setResizable(false);

		// list of message source tags
	    sourceLst.setBounds(5, 25, 110, 100);
	    sourceLst.select(0);
	    add(sourceLst);

	    // text area that displays the messages
	    eventTxa.setBounds(125, 25, 200, 130);
	    add(eventTxa);

		// confirm button
		confirmBtn.setBounds(5, 130, 70, 25);
	    add(confirmBtn);

		confirmBtn.addActionListener(this);
		sourceLst.addItemListener(this);
	}

	List sourceLst = new List();
	TextArea eventTxa = new TextArea();
	Button confirmBtn = new Button("Confirm");

	/**
	 * Add new message.
	 *
	 * @param source   The message source tag
	 * @param type     The message type, i.e., 'exception'
	 * @param message  The message to display
	 */
	public void addMessage(String source, String type, String message)
	{
		// Re-creates the store if it is null, so a message can still be added.
		if(events == null) events = new Vector();
		sourceLst.add(source);
		// Selects the new entry, so its text is the one shown in the text area.
		sourceLst.select(sourceLst.getItemCount()-1);

		String date = Calendar.getInstance().getTime().toString();

		events.addElement(new StringBuffer().append("Date: ")
			.append(date).append("\nType: ")
			.append(type).append("\nMessage:\n")
			.append(message).toString());
		eventTxa.setText((String)events.lastElement());

		// Every new message shows the dialog again and brings it to the front, even after it was
		// hidden.
		setVisible(true);
		toFront();
	}

	public void actionPerformed(ActionEvent ae)
	{
		if(ae.getSource() == confirmBtn)
		{
			int idx = sourceLst.getSelectedIndex();
			if(idx < 0) return;

			// Before the confirmed entry is removed, the selection moves to a neighbour: the one
			// above, or the one below when the first entry is confirmed.
			if(idx >= 1)
			{
				sourceLst.select(idx-1);
				eventTxa.setText((String)events.elementAt(idx-1));
			}
			else if(events.size() > 1)
			{
				sourceLst.select(idx+1);
				eventTxa.setText((String)events.elementAt(idx+1));
			}

			// Removes the entry from both stores at the same index, so the texts and the list stay
			// in step.
			events.removeElementAt(idx);
			sourceLst.remove(idx);

			// Hides the dialog once the last message is confirmed.
			if(events.isEmpty()) setVisible(false);
		}
	}

	public void itemStateChanged(ItemEvent ie)
	{
		if(ie.getSource() == sourceLst)
		{
			// Relies on every list item having a matching text at the same index.
			int idx = sourceLst.getSelectedIndex();
			eventTxa.setText((String)events.elementAt(idx));
		}
	}

	/**
	 * Hides the dialog when the window is closing or closed.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// Only hides the dialog and does not dispose it, so later messages can show it again.
		if(e.getID() == WindowEvent.WINDOW_CLOSING ||
			e.getID() == WindowEvent.WINDOW_CLOSED)
		{
			setVisible(false);
		}
	}
} //End of MonitorDialog class
