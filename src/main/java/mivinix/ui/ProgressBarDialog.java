package mivinix.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.util.ResourceHandler;
import mivinix.util.ZToolkit;

/**
 * A modeless dialog with a progress bar, for work that runs on the caller's thread. The Cancel
 * button, or closing the window, hides the dialog and fires an ActionEvent to the listeners.
 */
public class ProgressBarDialog extends Dialog implements Runnable
{
	private int percent = 0;
	private Canvas bar = new Canvas()
	{
		public void paint(Graphics g)
		{
			Dimension d = getSize();
			g.setColor(Color.white);
			g.fillRect(0, 0, d.width - 1, d.height - 1);
			g.setColor(Color.blue);
			// The filled width scales with percent, e.g. a 250-pixel canvas at 40% fills 249 * 40
			// / 100 = 99 pixels.
			g.fillRect(0, 0, (d.width - 1) * percent / 100, d.height - 1);
			g.setColor(Color.black);
			g.drawRect(0, 0, d.width - 1, d.height - 1);
			g.drawString(percent + "%", d.width / 2 - 10, d.height / 2 + 5);
		}
	};
	private Button cancelBtn;
	private ActionListener listener = null;

	public ProgressBarDialog(Frame owner, String title, boolean cancelButton)
	{
		this(owner, title, null, cancelButton);
	}

	public ProgressBarDialog(Frame owner, String title, String label, boolean cancelButton)
	{
		// A caller without a Frame gets a new, never shown Frame as owner.
		super(owner == null ? new Frame() : owner, title, false);
		setLayout(new BorderLayout(5, 5));
		if (label != null)
			add("North", new Label(label));
		bar.setSize(250, 20);
		add("Center", bar);
		cancelBtn = new Button(new ResourceHandler("mivinix.util.AllRsc", null).getResourceString("CANCEL"));
		cancelBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancel();
			}
		});
		Panel btnPanel = new Panel(new FlowLayout());
		btnPanel.add(cancelBtn);
		add("South", btnPanel);
		cancelBtn.setVisible(cancelButton);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				cancel();
			}
		});
		pack();
		setLocation(ZToolkit.getScreenMiddle(getSize().width / 2, getSize().height / 2));
	}

	private void cancel()
	{
		// Hidden before the listeners run, so they see the dialog already closed.
		setVisible(false);
		if (listener != null)
			listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Cancel"));
	}

	/**
	 * Sets the bar to p percent, clamped to 0..100; safe to call from any thread.
	 */
	public void setPercent(int p)
	{
		percent = Math.max(0, Math.min(100, p));
		bar.repaint();
	}

	public void setCancelButtonVisible(boolean visible)
	{
		cancelBtn.setVisible(visible);
		// Re-packs so the dialog shrinks or grows with the button.
		pack();
	}

	public synchronized void addActionListener(ActionListener l)
	{
		// The multicaster chains listeners, so every added one receives the Cancel event.
		listener = java.awt.AWTEventMulticaster.add(listener, l);
	}

	/**
	 * Repaints the bar while the dialog is up, for work that reports no progress yet.
	 */
	public void run()
	{
		// Repaints at least once; stops when the thread is interrupted or the dialog is no longer
		// showing.
		do
		{
			try
			{
				Thread.sleep(250);
			}
			catch (InterruptedException e)
			{
				return;
			}
			bar.repaint();
		}
		while (isShowing());
	}
}
