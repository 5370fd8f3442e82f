/*
 * Lets the user build a list of up to 10 stations in a modal dialog. The left list shows every
 * name in allStnNames, and the right list starts with the first numOfStns names of the tag filter.
 * Stations move between the lists with the >> and << buttons or by double-clicking. OK hands the
 * right list's items to the TagFilterDefDialog and closes the dialog. Cancel closes without
 * passing anything back, and nothing here writes to the tag filter itself.
 */
package mivinix.ui;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import mivinix.datatypes.TagFilter;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;

public class StationListDialog extends Dialog implements ActionListener, MouseListener {

    private List allStnList;
    private List selectedStnList;
    private Button okButton, cancelButton, addButton, removeButton;
    private TagFilter tagFilter;

    private Frame parent;
    private ResourceHandler allRh;
    private String[] allStnNames;

    private TagFilterDefDialog tfdDialog;

    /**
     * Read once from the filter at construction. setStationLists copies that many names, so it
     * must not exceed the length of tagFilter.stnNames.
     */
    private int numOfStns;

    public StationListDialog(Frame parent, ResourceHandler allRh, String[] allStnNames, TagFilter tagFilter, TagFilterDefDialog tfdDialog) {
        super(parent, "", true);
        this.parent = parent;
        this.allRh = allRh;
        this.allStnNames = allStnNames;
        this.tagFilter = tagFilter;
        this.tfdDialog = tfdDialog;

        numOfStns = tagFilter.numOfStns;

        setTitle(allRh.getResourceString("NETWORK"));
        setFont(new Font("Dialog", Font.PLAIN, 12));
        // With no layout manager, every component is placed by the absolute bounds set below,
        // inside the 340 by 450 window.
        setLayout(null);

        setBounds(200, 200, 340, 450);

        Label lblAllStns = new Label(allRh.getResourceString("ALL_STATIONS"));
        lblAllStns.setBounds(10, 30, 130, 25);
        add(lblAllStns);

        Label lblPickedStns = new Label(allRh.getResourceString("SELECTED_STATIONS"));
        lblPickedStns.setBounds(190, 30, 130, 25);
        add(lblPickedStns);

        allStnList = new List();
        allStnList.setBounds(10, 55, 130, 300);
        add(allStnList);
        allStnList.addMouseListener(this);
        selectedStnList = new List();
        selectedStnList.setBounds(200, 55, 130, 300);
        add(selectedStnList);
        selectedStnList.addMouseListener(this);

        int b1w = 70; // button's width
        int b1h = 25; // button's height
        addButton = new Button(">>");
        addButton.setBounds(150, 90, 40, b1h - 5);
        add(addButton);
        removeButton = new Button("<<");
        removeButton.setBounds(150, 115, 40, b1h - 5);
        add(removeButton);

        // buttons //
        okButton = new Button(allRh.getResourceString("OK"));
        okButton.setBounds(10, 370, b1w, b1h);
        add(okButton);
        cancelButton = new Button(allRh.getResourceString("CANCEL"));
        cancelButton.setBounds(90, 370, b1w, b1h);
        add(cancelButton);

        //----- Add Listeners ------//
        addButton.addActionListener(this);
        removeButton.addActionListener(this);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);

        // Fills both lists only after they have been created and added above.
        setStationLists();
    }

    private void setStationLists() {
        int i;
        for (i = 0; i < allStnNames.length; i++)
            allStnList.add(allStnNames[i]);

        // A null name array leaves the selected list empty, whatever numOfStns holds.
        if (tagFilter.stnNames != null) {
            for (i = 0; i < numOfStns; i++) {
                selectedStnList.add(tagFilter.stnNames[i]);
            }
        }
    }


    //--------- Action Performed ---------//
    public void actionPerformed(ActionEvent evt) {
        // Each button is matched by identity; only one branch can match, since the event has a
        // single source.
        Object source = evt.getSource();
        if (source == addButton)
            addButtonAction();
        if (source == removeButton)
            removeButtonAction();
        if (source == okButton)
            okButtonAction();
        if (source == cancelButton)
            cancelButtonAction();
    }

    private void okButtonAction() {
        // Passes the right-hand items in display order before closing, even when the list is
        // empty.
        tfdDialog.setSelcetedStnNames(selectedStnList.getItems());
        dispose();
    }

    private void cancelButtonAction() {
        dispose();
    }

    private void addButtonAction() {
        int index = allStnList.getSelectedIndex();
        if (index >= 0) {
            int numFind;
            // The loop ends with numFind equal to the item count only when there is no
            // case-insensitive match. For example, with "North" already selected, choosing "NORTH"
            // breaks early, and nothing is added or reported.
            for (numFind = 0; numFind < selectedStnList.getItemCount(); numFind++) {
                if (!(selectedStnList.getItem(numFind).equalsIgnoreCase(allStnList.getItem(index)))) {
                    continue;
                } else break;
            }
            // A new name is added only while fewer than 10 are selected; a new name at 10 entries
            // brings up the error popup instead.
            if ((numFind == selectedStnList.getItemCount())&&(selectedStnList.getItemCount() < 10)) {
                // the item is not already in the list - it's ok to add
                selectedStnList.add(allStnList.getSelectedItem());
            } else if((numFind == selectedStnList.getItemCount())&&(selectedStnList.getItemCount() >= 10)) {
                String msgStr[] = new String[2];
                msgStr[0] = allRh.getResourceString("MSG_EXCEEDEDNUMOFFILTER");
                msgStr[1] = allRh.getResourceString("MSG_THEMAXFILTERS");
                ZMessage.multiOptionPopup(this, allRh, "TYPE_ERRROR",
                                          msgStr, allRh.getResourceString("OK"));
            }
        }
    }

    private void removeButtonAction() {
        // Does nothing when no item on the right is selected.
        int index = selectedStnList.getSelectedIndex();
        if (index >= 0)
            selectedStnList.delItem(index);
    }

    //--------- MouseListener Interface Methods -------//
    public void mousePressed(MouseEvent evt) {
    }

    public void mouseReleased(MouseEvent evt) {
    }

    public void mouseEntered(MouseEvent evt) {
    }
    public void mouseExited(MouseEvent evt) {
    }

    // implemented for mouse clicks on the station lists
    public void mouseClicked(MouseEvent evt) {
        // A click on one list clears the selection in the other. After that, the button that works
        // on the other list finds nothing selected and does nothing.
        Object source = evt.getSource();
        int index;
        if (source == selectedStnList) {
            // deselect the item that is selected in allStnList (if any)
            index = allStnList.getSelectedIndex();
            if (index >= 0)
                allStnList.deselect(index);
        }
        if (source == allStnList) {
            // deselect the item that is selected in selectedStnList (if any)
            index = selectedStnList.getSelectedIndex();
            if (index >= 0)
                selectedStnList.deselect(index);
        }
        // Follows the same rules as addButtonAction: a duplicate name is skipped silently, and the
        // 10-entry limit brings up the same popup.
        if ((evt.getClickCount() == 2) && (source == allStnList)) {    // the allStnList was double clicked on - add the selected station to selected list
            int numFind;
            if ((index = allStnList.getSelectedIndex()) >= 0) {
                // check if the selected item is already in the selected station list
                // go over all the list
                for (numFind = 0; numFind < selectedStnList.getItemCount(); numFind++) {
                    if (!(selectedStnList.getItem(numFind).equalsIgnoreCase(allStnList.getItem(index))))
                        continue;
                    else
                        break;
                }
                if ((numFind == selectedStnList.getItemCount())&&(selectedStnList.getItemCount() < 10)) {
                    // add station only if it has not been already selected
                    selectedStnList.add(allStnList.getSelectedItem());
                } else if((numFind == selectedStnList.getItemCount())&&(selectedStnList.getItemCount() >= 10)) {
                    String msgStr[] = new String[2];
                    msgStr[0] = allRh.getResourceString("MSG_EXCEEDEDNUMOFFILTER");
                    msgStr[1] = allRh.getResourceString("MSG_THEMAXFILTERS");
                    ZMessage.multiOptionPopup(this, allRh, "TYPE_ERRROR",
                                              msgStr, allRh.getResourceString("OK"));

                }
            }
        }
        // Double-clicking a selected station removes it, as the << button does.
        if ((evt.getClickCount() == 2) && (source == selectedStnList)) {  // remove
            index = selectedStnList.getSelectedIndex();
            if (index >= 0)
                selectedStnList.delItem(index);
        }
    }

    public void dialogActionPerformed(DialogEvent e) {

    }
}
