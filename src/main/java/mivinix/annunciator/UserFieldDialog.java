/*
 * Shows one row per alarm user field: a label from cfg.getAlarmUserFieldNames next to a text field
 * prefilled from the userFieldList array the caller passes in. On OK each field's text is written
 * back into that same array, which is then handed to alarmFilterControlDialog.changeUserFields
 * before the dialog is disposed. Cancel, or closing the window, disposes the dialog and leaves the
 * array as it was.
 */
package mivinix.annunciator;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.ui.InteractiveDialog;
import mivinix.ui.ZFormattedTextField;
import mivinix.util.ResourceHandler;
import mivinix.util.ZToolkit;

public class UserFieldDialog extends InteractiveDialog implements ActionListener {

    private Button okButton;
    private Button cancelButton;

    protected AlarmFilterControlDialog alarmFilterControlDialog;
    protected AnnunciatorCfg cfg;
    private Frame parent;

    private String[] userFieldNameList;
    private Label[] userFieldName;    
    
    /**
     * This is the caller's array itself, not a copy, so OK changes it in place for the caller as
     * well.
     */
    private String[] userFieldList;
    private ZFormattedTextField[] userFields;    

    private ResourceHandler annRh;
    private ResourceHandler allRh;
    
    public UserFieldDialog(Frame parent, String[] userFieldList, AlarmFilterControlDialog alarmFilterControlDialog, AnnunciatorCfg cfg) {
        super(parent, true, null);
        this.parent = parent;        
        this.cfg = cfg;                
        this.userFieldNameList = cfg.getAlarmUserFieldNames();
        this.alarmFilterControlDialog = alarmFilterControlDialog;
        this.userFieldNameList = userFieldNameList;
        this.userFieldList = userFieldList;
        annRh = cfg.getPrivateRh();
        allRh = cfg.getAllRh();        

        setTitle(annRh.getResourceString("USER_FILEDS_FILTER"));

        // self customizing
        setFont(new Font("Dialog", 0, 12));

        setLayout(null);
        setSize(380,195);
        setVisible(false);
        
        userFieldName = new Label[userFieldNameList.length];

        // Row spacing: row i sits at y=10+30*i, so the third row (i=2) is at y=70, and label i
        // lines up with text field i.
        int y = 30;

        for (int i = 0; i < userFieldNameList.length; i++) {
            userFieldName[i] = new Label(userFieldNameList[i]);
            userFieldName[i].setBounds(10,10+ y * i,180,20);                        
            add(userFieldName[i]);
        }

        // One text field is made per entry of userFieldList, while the number of labels comes from
        // the names list.
        userFields = new ZFormattedTextField[userFieldList.length];

        for (int i = 0; i < userFieldList.length; i++) {
            userFields[i] = new ZFormattedTextField();                
            
            userFields[i].setBounds(190,10+ y * i,180,20);
            userFields[i].setType(7);
            userFields[i].setMaxLength(32, 32);            
            userFields[i].setText(new String(userFieldList[i]));
            
            add(userFields[i]);
        }
        
        this.okButton = new Button(allRh.getResourceString("OK"));
        this.cancelButton = new Button(allRh.getResourceString("CANCEL"));

        add(okButton);
        okButton.setBounds(10,160,110,25);

        add(cancelButton);
        cancelButton.setBounds(190,160,110,25);

        // window listeners
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                if (event.getSource() == UserFieldDialog.this) {
                    UserFieldDialog.this.closeWindow();
                }
            }
        });
        
        // action listeners
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);        
                
        supportEnterKey(this, okButton);        
    }

    protected void setInteractiveObject() {        
    }

    //***************************** handle events that are not mouse, combo and textbox related.*/
	
    boolean fComponentsAdjusted = false;
	
    /**
     * Grows the dialog by its insets once the peer exists, then moves every component by the left
     * and top insets so the fixed coordinates stay inside the client area. The flag stops a
     * repeated addNotify from moving them twice.
     */
    public void addNotify() {
        Dimension size = getSize();
        super.addNotify();
        if (fComponentsAdjusted) return;
		
        // Adjust components according to the insets
        setSize( getInsets().left + getInsets().right + size.width,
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
     * Recenters only when showing, passing half the current width and height to
     * ZToolkit.getScreenMiddle.
     */
    public void setVisible(boolean show) {       
        if (show) {
            setLocation(ZToolkit.getScreenMiddle(getSize().width / 2, getSize().height / 2));
        }        
        super.setVisible(show);
    }

    void closeWindow() {        
        super.dispose();
    }
	
    public void actionPerformed(ActionEvent event) {
        Object control = event.getSource();
		
        if (control == cancelButton) {
            closeWindow();
        } else if (control == okButton) {            

            // The indexes follow userFields, which was sized from userFieldList, so every slot
            // written exists. changeUserFields then receives the updated array before the dialog
            // is disposed.
            for (int i = 0; i < userFields.length; i++) {
                userFieldList[i] = userFields[i].getText();
            }
            
            alarmFilterControlDialog.changeUserFields(userFieldList);
            closeWindow();
        }
    }
}
