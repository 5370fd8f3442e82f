/*
 * Builds the annunciator's button bar, whose set of buttons depends on whether the panel is in
 * online or history mode and on what the configuration allows. Button clicks are matched by source
 * and passed to the BaseAnnunciator, or they open a modal dialog for filters, columns or reports.
 * Switching modes clears the panel and rebuilds it from scratch, then applies the user access
 * rights to the new buttons. Two flags block clicks: one while a modal dialog is open and one
 * while a rebuild is running. The access-rights query must be set before anything calls
 * updateButtons.
 */
package mivinix.annunciator;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mivinix.datatypes.AlarmFilter;
import mivinix.requester.GetUserAccessRightsForAnnButtonsQuery;
import mivinix.ui.JZBorderPanel;
import mivinix.ui.ModalDialogCreator;
import mivinix.ui.ModalWindowAdapter;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class AnnunciatorPanel extends JZBorderPanel
		implements 
			ActionListener,
			ModalDialogCreator
{

	private BaseAnnunciator ann;

	private AnnunciatorCfg cfg;

	private ResourceHandler annRh, allRh;

	/**
	 * Running total of unacknowledged alarms, changed only by deltas or a reset; no lower or upper
	 * bound is applied.
	 */
	private int unAckCounter = 0;

	private JLabel unAckLabel;

	private JLabel readingLabel;

	private JLabel mode;

	/**
	 * Starts from the configuration and decides which buttons buildPanel creates and which way the
	 * mode button switches.
	 */
	private boolean bOnline = true;

	// Buttons
	private JButton bLp, bAs, bAckAll, bFe, bHf, bDc, bAf, bRp, bMode, bCm,
			bInhibit;

	/**
	 * While true, actionPerformed ignores every click; it is changed from outside through
	 * setActiveDialog.
	 */
	private boolean activeDialog = false;
	
	/**
	 * Set for the length of a mode switch so that clicks arriving during removeAll and the rebuild
	 * are dropped.
	 */
	protected boolean isAdjusted = false;
	
	protected AlarmFilterSelectedDialog afsDlg;
	protected ColumnsControlDialog columnsControlDialog;
	protected AlarmReportControlDialog arDlg;
	protected GetUserAccessRightsForAnnButtonsQuery userAccessRightsForAnnButtons;

	public AnnunciatorPanel(BaseAnnunciator ann, AnnunciatorCfg cfg)
	{
		setLayout(new FlowLayout());
		this.ann = ann;
		this.cfg = cfg;
		annRh = cfg.getPrivateRh();
		allRh = cfg.getAllRh();
		bOnline = cfg.isOnline;

		buildPanel();
	}

	int width = 0;

	/**
	 * Creates new components on every call and appends them to the panel, so a rebuild must call
	 * removeAll first, as the mode-switch methods do.
	 */
	public void buildPanel()
	{
		// Mode label

		if (bOnline)
		{
			mode = new JLabel(annRh.getResourceString("ONLINE"));
		}
		else
		{
			mode = new JLabel(annRh.getResourceString("HISTORY"));
		}

		add(mode);
		width += mode.getWidth();

		// On-line/History toggle button

		if (bOnline)
		{
			// The mode button shows the mode it switches to, so in online mode it offers history
			// and in history mode it offers online.
			bMode = new JButton(annRh.getResourceString("HIS_MODE"));
		}
		else
		{
			bMode = new JButton(annRh.getResourceString("ONLINE_MODE"));
		}

		bMode.setForeground(Color.black);
		add(bMode);
		bMode.addActionListener(this);
		width += bMode.getWidth();

		// Load picture button (only available on-line)

		if (bOnline)
		{
			bLp = new JButton(annRh.getResourceString("LOAD_PICTURE"));
			bLp.setForeground(Color.black);
			add(bLp);
			bLp.addActionListener(this);
			width += bLp.getWidth();
		}

		// Inhibit button

		bInhibit = new JButton(annRh.getResourceString("INHIBIT"));
		bInhibit.setForeground(Color.black);
		add(bInhibit);
		bInhibit.addActionListener(this);
		width += bInhibit.getWidth();

		// Both acknowledge buttons and Force End are created only in online mode and only when the
		// configuration permits them.
		if ((cfg.isAlarmAckAllowed()) && (bOnline))
		{
			// Acknowledge Selected button

			bAs = new JButton(annRh.getResourceString("ACK_SELECT"));
			bAs.setForeground(Color.black);
			add(bAs);
			bAs.addActionListener(this);
			width += bAs.getWidth();
		}

		if ((cfg.isAlarmAckAllAllowed()) && (bOnline))
		{
			// Acknowledge All button

			bAckAll = new JButton(annRh.getResourceString("ACK_ALL"));
			bAckAll.setForeground(Color.black);
			add(bAckAll);
			bAckAll.addActionListener(this);
			width += bAckAll.getWidth();
		}

		if ((cfg.isAlarmEndAllowed()) && (bOnline))
		{
			// Force End button

			bFe = new JButton(annRh.getResourceString("FORCE_END"));
			bFe.setForeground(Color.black);
			add(bFe);
			bFe.addActionListener(this);
			width += bFe.getWidth();

		}

		if ((cfg.isAssistFileAllowed()) && (bOnline))
		{
			// Assistance file button (only available on-line)
			bHf = new JButton(annRh.getResourceString("ASSIST"));
			bHf.setForeground(Color.black);
			add(bHf);
			bHf.addActionListener(this);
			width += bHf.getWidth();
		}

		// Columns is the only configuration-gated button that also appears in history mode.
		if (cfg.isDisplayControlAllowed())
		{
			// Display control button
			bDc = new JButton(annRh.getResourceString("COLUMNS") + "...");
			bDc.setForeground(Color.black);
			add(bDc);
			bDc.addActionListener(this);
			width += bDc.getWidth();
		}

		if ((cfg.isFilterChangeAllowed()) && (bOnline))
		{
			// Alarm filter change button (only available on-line)

			bAf = new JButton(annRh.getResourceString("FILTER_LIST"));
			bAf.setForeground(Color.black);
			add(bAf);
			bAf.addActionListener(this);
			width += bAf.getWidth();
		}

		// Comment button

		bCm = new JButton(annRh.getResourceString("ADD_COMMENTS"));
		bCm.setForeground(Color.black);
		add(bCm);
		bCm.addActionListener(this);
		width += bCm.getWidth();

		// Unacknowledged alarm counter
		unAckLabel = new JLabel("  " + String.valueOf(unAckCounter), JLabel.LEFT);

		// In online mode the counter is shown with a caption in a nested panel; in history mode
		// the Report button is added instead and the counter label is created but never added.
		if (bOnline)
		{
			unAckLabel.setForeground(Color.black);

			// Add the label for the counter

			JLabel unAckTextLabel = new JLabel(annRh
					.getResourceString("UNACKED"));
			unAckTextLabel.setForeground(Color.black);

			Container unAckPanel = new JPanel(new FlowLayout());
			unAckPanel.add(unAckTextLabel);
			unAckPanel.add(unAckLabel);

			add(unAckPanel);

		}
		else
		{

			// Report button (history mode only)

			bRp = new JButton(annRh.getResourceString("REPORT"));
			bRp.setForeground(Color.black);
			add(bRp);
			bRp.addActionListener(this);
			unAckLabel.setForeground(Color.black);

			// Reading status label, shown through updateReadingLabel.

			readingLabel = new JLabel("History reading cancelled", JLabel.LEFT);
		}
	}

	/**
	 * Example: a counter of 5 with a delta of -2 shows 3, and the counter can go below zero.
	 */
	void updateUnAckCounter(int delta)
	{
		unAckCounter += delta;
		unAckLabel.setText(String.valueOf(unAckCounter));
	}

	void clearUnAckCounter()
	{
		unAckCounter = 0;
		unAckLabel.setText(String.valueOf(unAckCounter));
	}

	/**
	 * Does nothing until a history-mode build has created the label; validate is needed so the
	 * layout reflects the added or removed label.
	 */
	void updateReadingLabel(boolean show)
	{
		if (readingLabel != null)
		{
			if (show) add(readingLabel);
			else remove(readingLabel);
			validate();
			repaint();
		}
	}

	/**
	 * Matches the event source against each button field in turn, and every branch returns after
	 * handling its click.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (activeDialog) return;
		if (isAdjusted) return;
		if (e.getSource() == bLp)
		{
			ann.loadPicture();
			return;
		}

		if (e.getSource() == bInhibit)
		{
			ann.openInhibitPage();
			return;
		}

		if (e.getSource() == bAs)
		{
			ann.ackSelected();
			return;
		}

		if (e.getSource() == bAckAll)
		{
			ann.ackAll();
			return;
		}

		if (e.getSource() == bFe)
		{
			ann.forceEnd();
			return;
		}

		if (e.getSource() == bHf)
		{
			ann.openAssitFile();
			return;
		}

		if (e.getSource() == bAf)
		{
			// Filter, Columns and Report all need a connection and show a warning popup without
			// one.
			if (!ann.isConnected())
			{
				ZMessage.popup(ann, allRh, "TYPE_WARNING",
						"MSG_OPERATIONFAILED", true);
				return;
			}
			// The filter dialog is also not opened while history is being read.
			if (ann.isReadingHistory()) return;
			afsDlg = new AlarmFilterSelectedDialog(ZToolkit
					.getParentFrame(ann), cfg, cfg.getAlarmFilters());
			// The panel is passed to the adapter as the ModalDialogCreator.
			afsDlg.addWindowListener(new ModalWindowAdapter(this));

			afsDlg.setVisible(true);
			return;
		}

		if (e.getSource() == bDc)
		{
			if (!ann.isConnected())
			{
				ZMessage.popup(ann, allRh, "TYPE_WARNING",
						"MSG_OPERATIONFAILED", true);
				return;
			}
			columnsControlDialog = new ColumnsControlDialog(ZToolkit
					.getParentFrame(ann), cfg, cfg.getDisplayOrderFid());
			columnsControlDialog.addWindowListener(new ModalWindowAdapter(this));
			columnsControlDialog.setVisible(true);
			return;
		}

		if (e.getSource() == bCm)
		{
			ann.alarmComment();
			return;
		}

		if (e.getSource() == bRp)
		{
			if (!ann.isConnected())
			{
				ZMessage.popup(ann, allRh, "TYPE_WARNING",
						"MSG_OPERATIONFAILED", true);
				return;
			}
			arDlg = new AlarmReportControlDialog(ZToolkit.getParentFrame(ann),
					cfg, cfg.getAlarmHisFilter(), ann.getAlarmStatusNames());
			arDlg.addWindowListener(new ModalWindowAdapter(this));
			arDlg.setVisible(true);
			return;
		}

		if (e.getSource() == bMode)
		{
			if (bOnline) this.changeToHistory();
			else changeToOnline();
		}
	}

	/**
	 * Disposes the filter and column dialogs if they were ever opened.
	 */
	public void stop()
	{
		if(afsDlg != null)
			afsDlg.dispose();
		if (afsDlg != null) afsDlg.dispose();
		if (columnsControlDialog != null) columnsControlDialog.dispose();
	}

	/**
	 * Needs the filter dialog to have been opened at least once, otherwise afsDlg is null and this
	 * throws NullPointerException.
	 */
	AlarmFilter[] getOldFilterList()
	{
		return afsDlg.getOldFilterList();
	}

	/**
	 * The order matters. bOnline is set false before buildPanel so that the history layout is
	 * built. updateButtons runs after the build so that the access rights reach the new buttons.
	 * The history read starts only once the bar is in place.
	 */
	public void changeToHistory()
	{
		isAdjusted = true;
		removeAll();
		ann.unregisterAlarms();
		bOnline = false;
		buildPanel();
		updateButtons();
		validate();
		ann.readAlarmHistory();
		isAdjusted = false;
	}

	/**
	 * Alarms are registered again before the rebuild, and the filter is reapplied once the online
	 * buttons exist.
	 */
	public void changeToOnline()
	{
		isAdjusted = true;
		removeAll();
		ann.registerAlarms();
		bOnline = true;
		buildPanel();
		ann.updateFilter();
		updateButtons();
		validate();
		isAdjusted = false;
	}

	public boolean isOnline()
	{
		return bOnline;
	}

	public void setActiveDialog(boolean active)
	{
		activeDialog = active;
	}

	public void setUserAccessRightsForAnnButtons(GetUserAccessRightsForAnnButtonsQuery access)
	{
		this.userAccessRightsForAnnButtons = access;
		updateButtons();
	}
	
	/**
	 * Needs userAccessRightsForAnnButtons to be non-null, because the mode, inhibit and comment
	 * buttons exist after any build. Buttons left null by the current mode are skipped.
	 */
	public void updateButtons()
	{
		if (bLp != null)
		{
			bLp.setVisible(userAccessRightsForAnnButtons.isLoadPictureAccessible());
		}
		if (bInhibit != null)
		{
			bInhibit.setVisible(userAccessRightsForAnnButtons.isInhibitAccessible());
		}
		if (bAs != null)
		{
			bAs.setVisible(userAccessRightsForAnnButtons.isAckEnabled());
		}
		if (bAckAll != null)
		{
			bAckAll.setVisible(userAccessRightsForAnnButtons.isAckAllEnabled());
		}
		if (bFe != null)
		{
			bFe.setVisible(userAccessRightsForAnnButtons.isForceEndEnabled());
		}
		if (bAf != null)
		{
			bAf.setVisible(userAccessRightsForAnnButtons.isFilterEnabled());
		}
		if (bDc != null)
		{
			bDc.setVisible(userAccessRightsForAnnButtons.isColumnSetupEnabled());
		}
		if (bMode != null)
		{
			// The mode button's visibility uses a different right in each mode: the online right
			// in online mode and the report right in history mode.
			if (bOnline)
			{
				bMode.setVisible(userAccessRightsForAnnButtons.isOnlineEnabled());
			}else{
				bMode.setVisible(userAccessRightsForAnnButtons.isReportEnabled());
			}
		}
		if (bCm != null)
		{
			bCm.setVisible(userAccessRightsForAnnButtons.isCommentEnabled());
		}
		if (bRp != null)
		{
			bRp.setVisible(userAccessRightsForAnnButtons.isReportFilterEnabled());
		}

		repaint();
	}
}
