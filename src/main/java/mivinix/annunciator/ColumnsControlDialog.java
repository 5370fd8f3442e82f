/*
 * Provides a modal dialog for choosing which alarm fields appear as columns, and in what order, by
 * moving names between an available list and a displayed list. The displayed list starts from the
 * field ids passed in, and every other name in Alarm.names goes to the available list. OK turns
 * the displayed names back into ids in their list order and stores them in the configuration.
 * Cancel or closing the window discards the changes. Components are placed at fixed pixel
 * positions, and these are shifted by the window insets once the native peer exists.
 */
package mivinix.annunciator;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.datatypes.Alarm;
import mivinix.util.ResourceHandler;
import mivinix.util.ZToolkit;

final class ColumnsControlDialog 
	extends Dialog
	implements ActionListener,ItemListener {

		private Frame parentFrame;
		private AnnunciatorCfg cfg;

		private Label itemsLabel;
		private Label displayLabel;
		private Button moveButton;
        private Button okButton;
        private Button cancelButton;
		private List itemsList;
		private List displayList;

		private ResourceHandler allRh;
		private ResourceHandler annRh;

		//	Create a dialog to choose the columns shown on the alarm panel.
		//
		public ColumnsControlDialog(Frame parentFrame,
									AnnunciatorCfg cfg,
									int[] fids) {

			super(parentFrame,true);

			this.parentFrame = parentFrame;
			this.cfg = cfg;
			annRh = cfg.getPrivateRh();
			allRh = cfg.getAllRh();

			setTitle(annRh.getResourceString("COLUMNS"));
			setFont(new Font("Dialog",Font.PLAIN, 12));

			setLayout(null);
			setSize(370,190);
			setVisible(false);

			itemsLabel = new Label(annRh.getResourceString("ITEM"));
			add(itemsLabel);
			itemsList = new List(0,false);
			add(itemsList);

			itemsLabel.setBounds(10,10,110,25);
			itemsList.setBounds(10,40,110,85);

			moveButton = new Button(annRh.getResourceString("MOVE"));
			add(moveButton);
			moveButton.setBounds(130,70,110,25);

			displayLabel = new Label(annRh.getResourceString("DISPLAY"));
			add(displayLabel);
			displayList = new List(0,false);
			add(displayList);

			displayLabel.setBounds(250,10,110,25);
			displayList.setBounds(250,40,110,85);

			okButton = new Button(allRh.getResourceString("OK"));
			add(okButton);
			cancelButton = new Button(allRh.getResourceString("CANCEL"));
			add(cancelButton);

			okButton.setBounds(10,135,110,25);
			cancelButton.setBounds(250,135,110,25);
			setResizable(false);
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					if(e.getSource() == ColumnsControlDialog.this)
						closeWindow();
				}
			});
			okButton.addActionListener(this);
			cancelButton.addActionListener(this);
			moveButton.addActionListener(this);

			itemsList.addItemListener(this);
			displayList.addItemListener(this);
			itemsList.addActionListener(this);
			displayList.addActionListener(this);
			setState(fids);
		}

		/**
		 * Makes the inset adjustment in addNotify run only once, even if the peer is created
		 * again.
		 */
		boolean fComponentsAdjusted = false;

		/**
		 * The size is read before super.addNotify, while it is still the intended inner size. The
		 * window then grows by the insets and every component is shifted by the left and top
		 * insets, so the fixed bounds are measured from inside the frame decoration.
		 */
		public void addNotify()
		{
			Dimension size = getSize();
			super.addNotify();
			if (fComponentsAdjusted)
				return;
			setSize(getInsets().left  + getInsets().right  + size.width, 
					getInsets().top + getInsets().bottom + size.height);
			Component components[] = getComponents();
			for (int i = 0; i < components.length; i++) {
				Point p = components[i].getLocation();
				p.translate(getInsets().left, getInsets().top);
				components[i].setLocation(p);
			}
			fComponentsAdjusted = true;
		}
 
		/**
		 * The window is repositioned just before each showing, using half its width and height.
		 */
		public void setVisible(boolean b) {
			if(b) {
				Dimension size=getSize();
				setLocation(ZToolkit.getScreenMiddle(size.width/2,size.height/2));
			}
			super.setVisible(b);
		}

		/**
		 * Field ids index the flag array as fid - 1, so each id must lie between 1 and
		 * Alarm.names.length. Example: ids {3, 1} put those two names in the displayed list in
		 * that order and mark flags 2 and 0. All other names go to the available list in
		 * Alarm.names order.
		 */
		private void setState(int[] fidsState) {
			boolean[] b = new boolean[Alarm.names.length];
			//
			int fid;
			for(int i=0,n=fidsState.length;i<n;i++) {
				displayList.addItem(Alarm.getFieldName(fid=fidsState[i]));
				b[fid - 1] = true;
			}
			for(int i=0,n=b.length;i<n;i++) {
				if(!b[i]) itemsList.addItem(Alarm.names[i]);
			}
		}

		/**
		 * Reads the displayed list from top to bottom, so the saved column order is the order
		 * shown. An empty list falls back to the single id 6, so OK never stores an empty array.
		 */
		private int[] getState() {
			int m = displayList.getItemCount();
			int[] fids;
			if (m == 0) {
				// Fall back to a single default column
				fids = new int[1];
				fids[0] = 6;
			} 
			else {
				fids = new int[m];
                for(int i = 0; i < m; i++)
				    fids[i] = Alarm.getFidByName(displayList.getItem(i));
			}
			return fids;
		}

		/**
		 * Does nothing if the source list has no selection; otherwise the selected item goes to
		 * the end of the destination, so newly added columns appear last.
		 */
		private void moveItems(List src, List dest) {
			int i = -1;
			String item = null;
			if((i = src.getSelectedIndex()) == -1)return;//No selected item
			item = src.getSelectedItem();
			src.delItem(i);
			dest.addItem(item);
		}

		void closeWindow() {
			super.dispose();
		}

		public void actionPerformed(ActionEvent e) {
			Object src = e.getSource();

			if(src == cancelButton)
				closeWindow();
			else if(src == okButton) {
				cfg.setDisplayOrderFid(getState());
                closeWindow();
			}
           	else if(src == moveButton) {
				if(itemsList.getSelectedIndex()!= -1)
					moveItems(itemsList,displayList);
				else moveItems(displayList,itemsList);
			}
           	else if(src == displayList)
                moveItems(displayList, itemsList);
           	else if(src == itemsList)
                moveItems(itemsList, displayList);
		}

		/**
		 * Selecting an item in one list clears any selection in the other, which keeps the Move
		 * button's direction unambiguous.
		 */
		public void itemStateChanged(ItemEvent e) {
			if(e.getStateChange() == ItemEvent.SELECTED) {
				if(e.getSource() == displayList) {
					if(itemsList.getSelectedIndex()!= -1)
						itemsList.deselect(itemsList.getSelectedIndex());
				}
				else if(e.getSource() == itemsList) {
					if(displayList.getSelectedIndex()!= -1)
						displayList.deselect(displayList.getSelectedIndex());
				}
			}
        }
    }
