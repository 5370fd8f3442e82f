/*
 * Small dialog that lets the user type a tag prefix and hands it to the owning TagEditDialog. The
 * constructor sets the title and font and builds the layout. OK passes the field text to
 * setTagPrefix, and both OK and Cancel close any open virtual keyboard before disposing the
 * dialog. When the virtual keyboard is enabled, an extra button, the text field's mouse events and
 * the window events are all wired to one VirtualKbdListener.
 */
package mivinix.trend;

import java.awt.Button;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mivinix.ui.InteractiveDialog;
import mivinix.ui.MivinixDialog;
import mivinix.ui.ZBorderPanel;
import mivinix.ui.ZFormattedTextField;
import mivinix.ui.virtualKbd.VirtualKbdListener;
import mivinix.util.ResourceHandler;
import mivinix.util.ZToolkit;

public class EnterTagPrefixDialog
    extends InteractiveDialog {
   private ResourceHandler allRh;
   private Label enterPrefixLbl;

   private TagEditDialog parentDialog;
   private Button okBtn;
   private Button cancelBtn;
   private Button vkButton;

   private ZFormattedTextField tegPrefixEdit = new ZFormattedTextField();

   private VirtualKbdListener virtualKbdListener = null;

   public EnterTagPrefixDialog(TagEditDialog dialog, Frame parent, ResourceHandler allRh) {
      // not modal while the virtual keyboard is in use on Java 2
      super(parent, !(ZToolkit.isJava2() && MivinixDialog.useVirtualKeyboard), null);
      parentDialog = dialog;
      this.allRh = allRh;
      setTitle(allRh.getResourceString("TITLE_SET_TAG_PREFIX"));
      setFont(new Font("Dialog", 0, 12));
      initComponents();
   }

   protected void initComponents() {
      GridBagConstraints grid = new GridBagConstraints();
      grid.insets = new Insets(5, 5, 5, 5);
      grid.anchor = GridBagConstraints.WEST;
      grid.weightx = 1.0;
      grid.weighty = 1.0;
      grid.fill = GridBagConstraints.BOTH;

      ZBorderPanel dataPnl = new ZBorderPanel();
      dataPnl.setLayout(new GridBagLayout());

      enterPrefixLbl = new Label(allRh.getResourceString("ENTER_TAG_PREFIX"));
      grid.gridx = 0;
      grid.gridy = 0;
      dataPnl.add(enterPrefixLbl, grid);

      tegPrefixEdit.setMaxLength(32, 10);
      tegPrefixEdit.setType(7);
      grid.gridy = GridBagConstraints.RELATIVE;
      dataPnl.add(tegPrefixEdit, grid);

      // Two buttons, or three when the virtual keyboard button is added, and the grid gets one
      // column per button.
      int btnNumber = 2;
      if (MivinixDialog.useVirtualKeyboard) {btnNumber++; }
      Container okpanel = new Panel(new GridLayout(1, btnNumber, 5, 5));
      okBtn = new Button();
      okBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            okBtn_action();
         }
      });
      okBtn.setLabel(allRh.getResourceString("OK"));
      okpanel.add(okBtn);

      cancelBtn = new Button();
      cancelBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            cancelBtn_action();
         }
      });
      cancelBtn.setLabel(allRh.getResourceString("CANCEL"));
      okpanel.add(cancelBtn);

      if (MivinixDialog.useVirtualKeyboard) {
         vkButton = new Button();
         vkButton.setLabel(allRh.getResourceString("VIRTUAL_KEYBOARD"));
         okpanel.add(vkButton);
      }

      // The panel with label and field fills the first row. The button row sits below it, anchored
      // east at its natural size.
      setLayout(new GridBagLayout());
      grid.gridx = 0;
      grid.gridy = GridBagConstraints.RELATIVE;
      add(dataPnl, grid);

      grid.anchor = GridBagConstraints.EAST;
      grid.fill = GridBagConstraints.NONE;
      add(okpanel, grid);

      supportEnterKey(this, okBtn);
      // pack runs after every component is added so the dialog is sized to fit them.
      pack();

      // vkButton exists only when useVirtualKeyboard is set, so this check must match the one that
      // created the button, or addActionListener would be called on null.
      if (MivinixDialog.useVirtualKeyboard) {
         virtualKbdListener = new VirtualKbdListener(tegPrefixEdit, okBtn, this, allRh);

         tegPrefixEdit.addMouseListener(virtualKbdListener);
         vkButton.addActionListener(virtualKbdListener);
         addWindowListener(virtualKbdListener);
      }
   }

   /**
    * Called by both buttons so an open virtual keyboard is closed together with this dialog.
    */
   private void closingDialog() {
      if (virtualKbdListener != null) {
         virtualKbdListener.closeVKDialog();
      }
   }

   /**
    * The text is passed on as typed, including an empty string, with no checks here.
    */
   private void okBtn_action() {
      parentDialog.setTagPrefix(tegPrefixEdit.getText());
      closingDialog();
      super.dispose();
   }

   private void cancelBtn_action() {
      closingDialog();
      super.dispose();
   }

   /**
    * Empty override of the InteractiveDialog hook.
    */
   protected void setInteractiveObject() {
   }
}
