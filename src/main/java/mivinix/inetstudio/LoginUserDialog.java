/*
 * Shows a modal or non-modal login form with a name field, a password field and OK, Cancel and
 * virtual-keyboard buttons, and checks the entered credentials against the owner frame. Pressing
 * OK runs isValidUser, which wraps the input in a ConfirmLoginUserQuery, sends it through the
 * owning InternetStudioFrame and, on success, copies the name, password and session id into the
 * shared UserDetails object. The outcome is reported as an OK or CANCEL DialogEvent through the
 * inherited fireDialogActionPerformed before the dialog is disposed. When the virtual keyboard is
 * enabled, one VirtualKbdListener is attached to the fields, the keyboard button and the window,
 * and it is closed along with the dialog.
 */
package mivinix.inetstudio;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mivinix.requester.ConfirmLoginUserQuery;
import mivinix.ui.DialogEvent;
import mivinix.ui.DialogInterObject;
import mivinix.ui.InteractiveDialog;
import mivinix.ui.UserDetails;
import mivinix.ui.MivinixDialog;
import mivinix.ui.virtualKbd.VirtualKbdListener;
import mivinix.util.ResourceHandler;
import mivinix.util.ZMessage;
import mivinix.util.ZToolkit;

public class LoginUserDialog extends InteractiveDialog
{
  TextField     userNameTxf;
  TextField     passwordTxf;
  Button        okBtn;
  Button        cancelBtn;
  Button        vkButton;

  Panel         panel;
  ResourceHandler rch;
  ResourceHandler allRh;
  Frame         owner;

  //Virtual Keyboard
  VirtualKbdListener    virtualKbdListener;


  public LoginUserDialog(Frame owner, String title, 
                         boolean modal, DialogInterObject userDetails)
  {
    // Modality is granted only if the caller asks for it and the virtual keyboard is not in use on
    // Java 2; with the keyboard on under Java 2 the dialog is always non-modal.
    super(owner, title, 
          (modal && (!ZToolkit.isJava2() || !MivinixDialog.useVirtualKeyboard)),
          (UserDetails) userDetails);
    this.owner = owner;
    // The owner must be an InternetStudioFrame, or these casts throw ClassCastException; allRh
    // supplies the shared button and message texts, rch the login-specific ones.
    allRh = ((InternetStudioFrame)owner).getAllRh();
    rch = ((InternetStudioFrame)owner).getPrivateRh();
    init();
  }

  private void init()
  {
    setLayout(new BorderLayout());
    super.setResizable(false);

    // Create the panel and add it.
    panel = new Panel();
    panel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();

    // First row.
    c.weightx = 0;
    // One GridBagConstraints object is reused for every add below, so values set here (weighty 1,
    // anchor WEST) carry into later rows unless overwritten.
    c.weighty = 1;
    c.gridx = 0;
    c.gridy = 0;
    c.anchor = GridBagConstraints.WEST;
    Label userLabel = new Label(rch.getResourceString("NAME"));
    panel.add(userLabel,c);
    c.weightx = 1;
    c.gridx = 1;
    userNameTxf = new TextField(25);
    panel.add(userNameTxf, c);

    // Second row.
    c.weightx = 0;
    c.gridx = 0;
    c.gridy = 1;
    Label passwordLabel = new Label(rch.getResourceString("PASSWORD"));
    panel.add(passwordLabel,c);
    c.weightx = 1;
    c.gridx = 1;
    passwordTxf = new TextField(25);
    // Masks the typed password; getText still returns the real characters for the login query.
    passwordTxf.setEchoChar('*');
    panel.add(passwordTxf, c);


    Container buttonPanel = new Panel();

    okBtn = new Button(allRh.getResourceString("OK"));
    buttonPanel.add(okBtn); 
    okBtn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        okBtn_actionPerformed(event);
      }
    });

    cancelBtn = new Button(allRh.getResourceString("CANCEL"));
    buttonPanel.add(cancelBtn); 
    cancelBtn.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent event)
      {
        cancelBtn_actionPerformed(event);
      }
    });

    vkButton = new Button(allRh.getResourceString("VIRTUAL_KEYBOARD"));
    // The button is always created and added so the layout is the same either way; it is only
    // shown, and only gets a listener, when the virtual keyboard is on.
    vkButton.setVisible(MivinixDialog.useVirtualKeyboard);
    buttonPanel.add(vkButton);

    // Create a panel for the panel & buttons panel and add it.
    Container mainPanel = new Panel();
    mainPanel.setLayout(new GridBagLayout());
    c.insets = new Insets(5,5,5,5);
    c.gridx = 0;
    // RELATIVE stacks the form panel and the button panel in one column; the form panel inherits
    // weightx 1 and weighty 1 from above and with fill BOTH takes any extra space.
    c.gridy = GridBagConstraints.RELATIVE;
    c.fill = GridBagConstraints.BOTH;
    mainPanel.add(panel, c);
    // The buttons stay at their preferred size in the lower right corner because their weights and
    // fill are cleared here.
    c.anchor = GridBagConstraints.SOUTHEAST;
    c.fill = GridBagConstraints.NONE;
    c.weightx = 0;
    c.weighty = 0;
    mainPanel.add(buttonPanel, c);

    // Flush with the border.
    add(mainPanel);
    supportEnterKey(panel, okBtn);
    pack();

    // The listener is built after pack so the panel sizes are known, and it starts with the name
    // field as its target.
    if(MivinixDialog.useVirtualKeyboard){
      // Create a virtual keyboard listener.
      virtualKbdListener = new VirtualKbdListener
        (userNameTxf, okBtn, mainPanel, allRh);
      // Add the listener to those who need it.
      userNameTxf.addMouseListener(virtualKbdListener);
      passwordTxf.addMouseListener(virtualKbdListener);
      vkButton.addActionListener(virtualKbdListener);
      addWindowListener(virtualKbdListener);
    }

  }

  /**
   * Leaving this empty keeps interactiveObject as the UserDetails given to the constructor, which
   * isValidUser then fills in.
   */
  protected void setInteractiveObject()
  {
    // Overwritten in order not to create a new object.
    // Any changes to dialog will occur on this object.
  }

  private void okBtn_actionPerformed(ActionEvent event)
  {
    // Only the name is required; an empty password still goes to the server. The dialog stays open
    // and focus returns to the name field.
    if (userNameTxf.getText().length() == 0) 
    {
      ZMessage.optionPopup(this, allRh, "TYPE_WARNING", "MSG_EMPTYENTRY", 
                           allRh.getResourceString("OK"), true);
      userNameTxf.requestFocus();
      return;
    }

    else if (isValidUser())
    {
      // Default, always completed on validation.
      dialogEvent = new DialogEvent(event.getSource(), DialogEvent.OK_BUTTON);
      // The OK event is fired before dispose, so listeners see the filled-in UserDetails while the
      // dialog still exists.
      super.fireDialogActionPerformed();
      if(virtualKbdListener != null) 
        virtualKbdListener.closeVKDialog();
      dispose();
    } 
    else
    {
      // The popup takes its choices as one string split on "|"; the message is padded with five
      // spaces on each side.
      String choices = new StringBuffer().append(allRh.getResourceString("RETRY")).append("|").append(allRh.getResourceString("CANCEL")).toString();
      String txt = new StringBuffer().append("     ").append(rch.getResourceString("MSG_ILLEGAL_LOGIN")).append("     ").toString();
      String res = ZMessage.optionPopup(this, allRh, "TYPE_WARNING", txt, choices, false);
      // Retry option.
      if (res.equals(allRh.getResourceString("RETRY"))) 
      {
        // Selecting all the text lets the user retype the name without clearing it first; any
        // answer other than Retry or Cancel also leaves the dialog open.
        userNameTxf.requestFocus();
        userNameTxf.selectAll();
      }
      else if (res.equals(allRh.getResourceString("CANCEL"))) 
        cancelBtn_actionPerformed(event);
    }
  }

  private void cancelBtn_actionPerformed(ActionEvent event)
  {
    dialogEvent = new DialogEvent(event.getSource(), DialogEvent.CANCEL_BUTTON);
    fireDialogActionPerformed();
    dispose();
    if(virtualKbdListener != null) 
      virtualKbdListener.closeVKDialog();
  }

  /**
   * The answer is read from the query straight after sendLoginQuery returns, so the send must have
   * set its validity by then; on failure the shared UserDetails is left unchanged.
   */
  private boolean isValidUser()
  {
    String  name = userNameTxf.getText();
    String  password = passwordTxf.getText();
    UserDetails user = new UserDetails(name,password);
    ConfirmLoginUserQuery query = new ConfirmLoginUserQuery(user);
    ((InternetStudioFrame) owner).sendLoginQuery(query);
    
    if(query.isValid())
    {
      ((UserDetails)interactiveObject).userName = name;
      ((UserDetails)interactiveObject).password = password;
      ((UserDetails)interactiveObject).sessionId = user.sessionId;
      return true;
    }
    else
      return false;
  }

}
