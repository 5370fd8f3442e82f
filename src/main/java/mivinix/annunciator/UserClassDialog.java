/*
 * Lets the user choose which of sixteen user classes, plus the popup-with-buzz, popup,
 * event-summary and printer outputs, are selected, all packed into one int mask kept in
 * AnnunciatorCfg. The constructor copies either the history mask or the live mask from cfg, lays
 * out the controls at fixed positions and calls updateCheckboxes to show the mask's bits. Set All
 * and Reset All rewrite only the local mask and refresh the boxes. OK rebuilds the mask from the
 * boxes with calculateClassMask and stores it in the cfg field it was read from, while Cancel or
 * closing the window disposes the dialog without touching cfg.
 */
package mivinix.annunciator;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import mivinix.ui.InteractiveDialog;
import mivinix.util.ResourceHandler;
import mivinix.util.ZToolkit;

public class UserClassDialog extends InteractiveDialog implements ActionListener {

    Checkbox[] classCheckboxes;
    Checkbox popupBuzz;
    Checkbox popup;
    Checkbox eventSummary;
    Checkbox printer;    

    /**
     * Working copy of the mask. Bits 0-15 are the class boxes, 0x10000 (bit 16) is popup-buzz,
     * 0x20000000 is popup, 0x40000000 is event summary and 0x80000000, the sign bit, is printer.
     * It reaches cfg only on OK.
     */
    private int _classMask = 0;

    private Button okButton;
    private Button cancelButton;
    private Button setAllButton;
    private Button resetAllButton;    

    protected AnnunciatorCfg cfg;
    private Frame parent;

    /**
     * Chooses which cfg field, _classMaskHis or _classMask, is read in the constructor and written
     * on OK.
     */
    private boolean isHistory;

    private ResourceHandler annRh;
    private ResourceHandler allRh;
    
    public UserClassDialog(Frame parent, AnnunciatorCfg cfg, boolean isHistory) {
        super(parent, true, null);
        this.parent = parent;
        this.cfg = cfg;
        this.annRh = cfg.getPrivateRh();
        this.allRh = cfg.getAllRh();

        setTitle(annRh.getResourceString("SET_CLASS"));
        this.isHistory = isHistory;
        
        if (isHistory) {
            _classMask = cfg._classMaskHis;
        }
        else {
            _classMask = cfg._classMask;
        }

        // self customizing
        setFont(new Font("Dialog", 0, 12));
        // Index i of this array matches mask bit 1<<i, so updateCheckboxes and calculateClassMask
        // walk both with the same counter.
        classCheckboxes = new Checkbox[16];

        setLayout(null);
        setSize(475,295);
        setVisible(false);

        this.popupBuzz = new Checkbox(allRh.getResourceString("POPUP_BUZZ"));        
        this.popup = new Checkbox(allRh.getResourceString("POPUP"));        
        this.eventSummary = new Checkbox(allRh.getResourceString("EVENT_SUMMARY"));        
        this.printer = new Checkbox(allRh.getResourceString("PRINTER"));        

        this.okButton = new Button(allRh.getResourceString("OK"));
        this.cancelButton = new Button(allRh.getResourceString("CANCEL"));
        this.setAllButton = new Button(allRh.getResourceString("SET_ALL"));
        this.resetAllButton = new Button(allRh.getResourceString("RESET_ALL"));

        // Builds two columns of eight, with index i at x=10 and index i+8 at x=125 and rows 30
        // pixels apart, so i=7 and i=15 sit at y=220. cfg.userClasses.classNames is read at
        // indexes 0 to 15.
        for (int i = 0; i < 8; i++) {
            classCheckboxes[i] = new Checkbox(cfg.userClasses.classNames[i]);            
            classCheckboxes[i + 8] = new Checkbox(cfg.userClasses.classNames[i + 8]);                    
            
            add(classCheckboxes[i]);
            add(classCheckboxes[i + 8]);

            classCheckboxes[i].setBounds(10,10 + i * 30,110,25);
            classCheckboxes[i + 8].setBounds(125,10 + i * 30,110,25);            
        }

        add(popupBuzz);
        add(popup);
        add(eventSummary);
        add(printer);

        popupBuzz.setBounds(240,10,170,25);
        popup.setBounds(240,160,110,25);
        eventSummary.setBounds(240,190,170,25);
        printer.setBounds(240,220,110,25);

        add(setAllButton);
        setAllButton.setBackground(Color.lightGray);
        setAllButton.setBounds(355,70,110,25);

        add(resetAllButton);
        resetAllButton.setBackground(Color.lightGray);
        resetAllButton.setBounds(355,160,110,25);

        add(okButton);
        okButton.setBackground(Color.lightGray);
        okButton.setBounds(10,260,110,25);

        add(cancelButton);
        cancelButton.setBackground(Color.lightGray);
        cancelButton.setBounds(355,260,110,25);

        // window listeners
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                if (event.getSource() == UserClassDialog.this) {
                    UserClassDialog.this.closeWindow();
                }
            }
        });

        // action listeners
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        resetAllButton.addActionListener(this);
        setAllButton.addActionListener(this);            

        // update the checkboxes
        updateCheckboxes();        
                
        supportEnterKey(this, okButton);        
    }

    /**
     * Pushes _classMask into the boxes. For example, a mask of 0x20000005 ticks classes 0 and 2
     * and popup, and clears all the others.
     */
    private void updateCheckboxes() {
        for (int i = 0; i < 16; i++) {
            if ((_classMask & (1<<i)) != 0) {
                classCheckboxes[i].setState(true);
            }
            else {
                classCheckboxes[i].setState(false);
            }
        }

        // special checkboxes: popup, popup-buzz, event-summary, printer
        if ((_classMask & 0x10000) != 0) {
            popupBuzz.setState(true);
        }
        else {
            popupBuzz.setState(false);
        }

        if ((_classMask & 0x20000000) != 0) {
            popup.setState(true);
        }
        else {
            popup.setState(false);
        }

        if ((_classMask & 0x40000000) != 0) {
            eventSummary.setState(true);
        }
        else {
            eventSummary.setState(false);
        }
        
        if ((_classMask & 0x80000000) != 0) {
            printer.setState(true);
        }
        else {
            printer.setState(false);
        }
    }

    /**
     * Rebuilds _classMask from zero out of the twenty boxes, so any bits 17 to 28 in the mask read
     * from cfg are not kept when OK stores the result.
     */
    private void calculateClassMask() {
        _classMask = 0;

        for (int i = 0; i < 16; i++) {
            if (classCheckboxes[i].getState()) {
                _classMask |= (1<<i);
            }
        }

        // special checkboxes: popup, popup-buzz, event-summary, printer
        if (popupBuzz.getState()) {
            _classMask |= 0x10000;
        }
        
        if (popup.getState()) {
            _classMask |= 0x20000000;
        } 

        if (eventSummary.getState()) {
            _classMask |= 0x40000000;
        }

        if (printer.getState()) {
            // 0x80000000 is the int sign bit, so a mask with printer set is negative.
            _classMask |= 0x80000000;
        }
    }        

    protected void setInteractiveObject() {
    }

    //***************************** handle events that are not mouse, combo and textbox related.*/
	
    boolean fComponentsAdjusted = false;
	
    /**
     * The size is read before super.addNotify because the insets are known only once the peer
     * exists. The dialog then grows by the insets, and every component moves right and down by the
     * left and top insets, so the constructor's coordinates land inside the client area. The flag
     * stops a second addNotify from moving them again.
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
     * The constructor's setVisible(false) also lands here. Only a show request recenters, passing
     * half the current width and height to ZToolkit.getScreenMiddle.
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
		
        // Set All and Reset All return before the close branch, so the dialog stays open and cfg
        // is unchanged until OK. 0xffffffff ticks all twenty boxes.
        if (control == resetAllButton) {
            this._classMask = 0;
            updateCheckboxes();
            return;
        } else if (control == setAllButton) {
            this._classMask = (int)0xffffffff;
            updateCheckboxes();                
            return;
        }

        if (control == cancelButton) {
            closeWindow();
        } else if (control == okButton) {            
            // The mask is rebuilt first because manual ticks have changed only the boxes, not
            // _classMask.
            calculateClassMask();
            if (isHistory) {
                cfg._classMaskHis = _classMask;
            }
            else {
                cfg._classMask = _classMask;
            }
            closeWindow();
        }
    }
}
