/*
 * Builds a five-row on-screen keyboard in a GridBagLayout and keeps the labels of its character
 * keys in step with shift and caps lock. The constructor loads normal and shifted row labels from
 * a resource bundle into the static arrays. It then places 47 character keys plus backspace, Tab,
 * Caps Lock, Enter, two Shift keys and a space bar, and attaches one VirtualKeyListener to them.
 * That listener reports shift changes as Integer property changes, which propertyChange turns into
 * setShift calls, while the Caps Lock button calls toggleCapsLock. Both paths end in
 * toggleKeyboard, which relabels the character keys and recolours the modifier keys.
 */
package mivinix.ui.virtualKbd;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;
import java.util.ResourceBundle;

/**
 *Virtual Keyboard. This is a button based keyboard. Buttons are difined as
 *KbdButton class. A InputKbdButton will insert its label string into the selected
 *tectcomponent when it gets activated. A KbdButton requires on the other hand a
 *KeyEvent on the selected component. In the current version the TextField is the
 *preferred object to manipulate.
 *<br><b>NOTE:</b>When selecting a component before activating any virtual keyboard
 *button, in order to visualize the change, the <b>selectedTextComponent</b>, must
 *call the <b>requestFocus()</b> method . For visualization purpose, also a string
 *must be written in the selectedTextComponent.
 */
public class VirtualKbdPanel extends Panel implements PropertyChangeListener{

    /**
     * Holds only the 47 character keys in row order: indices 0-12 are the first row, 13-25 the
     * second, 26-36 the third and 37-46 the fourth. The special keys are kept apart, so the
     * relabeling loops walk this array without touching them.
     */
    private KbdButton kbdButtons[];


    // parent component to simulate key event on
    private Container parent = null;

    // user selected component to insert or manipulate its text
    protected Component focusComponent = null;

    /**
     * Must equal the sum of the four row counts (13 + 13 + 11 + 10 = 47). The wiring loop reads
     * every slot, so a larger total leaves null slots and fails there.
     */
    public static int nKbdButtons = 47;
    /**
     * The row counts fix the index ranges of kbdButtons and must not exceed the lengths of the
     * matching label arrays loaded from the bundle.
     */
    public static int nFirstRowButtons = 13;
    public static int nSecondRowButtons = 13;
    public static int nThirdRowButtons = 11;
    public static int nForthRowButtons = 10;

    /**
     * Stays null until a panel is constructed. These static arrays are shared by all panels, and
     * each constructor overwrites them from the bundle.
     */
    public static String[] firstRowButtonLabels;
    /**
     * The literal values here are replaced by the ROW2 to SHIFT_ROW4 bundle entries in the
     * constructor.
     */
    public static String[] secondRowButtonLabels = {"q","w","e","r",
    "t","y","u","i","o","p","[","]","\\"};
    
    public static String[] thirdRowButtonLabels = {"a","s","d","f","g",
    "h","j","k","l",";","'"};
    
    public static String[] forthRowButtonLabels = {"z","x","c","v","b",
    "n","m",",",".","/"};

    /**
     * Shifted labels are index-aligned with the unshifted arrays: the key at position i shows
     * element i of one array or the other.
     */
    public static String[] firstShiftRowButtonLabels = {"~","!","@","#","$",
    "%","^","&","*","(",")","_","+"};

    public static String[] secondShiftRowButtonLabels = {"Q","W","E","R",
    "T","Y","U","I","O","P","{","}","|"};
    
    public static String[] thirdShiftRowButtonLabels = {"A","S","D","F","G",
    "H","J","K","L",":","\""};
    
    public static String[] forthShiftRowButtonLabels = {"Z","X","C","V","B",
    "N","M","<",">","?"};
    
    /**
     * HashTable which associates a string to
     * a keycode value
     */
    public static Hashtable keyEventList = new Hashtable();

    static {
        // Keys are lower case because KbdButton looks up getLabel().toLowerCase(). A label with no
        // entry makes that lookup return null, and the Integer unboxing then throws.
        keyEventList.put("a",new Integer(KeyEvent.VK_A));
        keyEventList.put("b",new Integer(KeyEvent.VK_B));
        keyEventList.put("c",new Integer(KeyEvent.VK_C));
        keyEventList.put("d",new Integer(KeyEvent.VK_D));
        keyEventList.put("e",new Integer(KeyEvent.VK_E));
        keyEventList.put("f",new Integer(KeyEvent.VK_F));
        keyEventList.put("g",new Integer(KeyEvent.VK_G));
        keyEventList.put("h",new Integer(KeyEvent.VK_H));
        keyEventList.put("i",new Integer(KeyEvent.VK_I));
        keyEventList.put("j",new Integer(KeyEvent.VK_J));
        keyEventList.put("k",new Integer(KeyEvent.VK_K));
        keyEventList.put("l",new Integer(KeyEvent.VK_L));
        keyEventList.put("m",new Integer(KeyEvent.VK_M));
        keyEventList.put("n",new Integer(KeyEvent.VK_N));
        keyEventList.put("o",new Integer(KeyEvent.VK_O));
        keyEventList.put("p",new Integer(KeyEvent.VK_P));
        keyEventList.put("q",new Integer(KeyEvent.VK_Q));
        keyEventList.put("r",new Integer(KeyEvent.VK_R));
        keyEventList.put("s",new Integer(KeyEvent.VK_S));
        keyEventList.put("t",new Integer(KeyEvent.VK_T));
        keyEventList.put("u",new Integer(KeyEvent.VK_U));
        keyEventList.put("v",new Integer(KeyEvent.VK_V));
        keyEventList.put("w",new Integer(KeyEvent.VK_W));
        keyEventList.put("x",new Integer(KeyEvent.VK_X));
        keyEventList.put("y",new Integer(KeyEvent.VK_Y));
        keyEventList.put("z",new Integer(KeyEvent.VK_Z));
        // Multi-letter keys match the lower-cased labels of special buttons, such as "Tab" and
        // "Enter". The "<-" key matches the backspace label.
        keyEventList.put("tab",new Integer(KeyEvent.VK_TAB));
        keyEventList.put("enter",new Integer(KeyEvent.VK_ENTER));
        keyEventList.put("<-",new Integer(KeyEvent.VK_CLEAR));
        keyEventList.put("space",new Integer(KeyEvent.VK_SPACE));
        keyEventList.put("up",new Integer(KeyEvent.VK_UP));
        keyEventList.put("down",new Integer(KeyEvent.VK_DOWN));
        keyEventList.put("left",new Integer(KeyEvent.VK_LEFT));
        keyEventList.put("right",new Integer(KeyEvent.VK_RIGHT));

    }


    // true for upper case
    private boolean capslock = false;

	/**
	 * Kept as fields so that toggleKeyboard can recolour the modifier keys after construction.
	 */
	KbdButton rightShiftKbdButton;
	KbdButton shiftKbdButton;
	KbdButton lockKbdButton;
	
	/**
	 * Handed to the Enter button as the target of its key event. The one-argument constructor
	 * leaves it null.
	 */
	Button defaultButton;

    /**
     * Records the last shift state given to setShift. toggleKeyboard decides from its argument and
     * capslock, not from this flag.
     */
    boolean shift = false;

	ResourceBundle vkRsc;

    /**
     *constructs the Virtual Keyboard.
     */
    public VirtualKbdPanel(Container parent) {
    	this(parent, null);
    }

	/**
     *constructs the Virtual Keyboard.
     */
    public VirtualKbdPanel(Container parent, Button b) {
        super();

        this.parent = parent;
        this.defaultButton = b;


		// One listener, built with the parent container, is attached to the keys below, and its
		// property changes drive propertyChange.
		VirtualKeyListener key = new VirtualKeyListener(parent);

        // getBundle throws MissingResourceException if the bundle is missing, and getStringArray
        // throws the same if any of the eight keys below is missing. getStringArray also needs
        // each value to be a String array.
        vkRsc = ResourceBundle.getBundle("mivinix.ui.virtualKbd.VirtualKbdRsc");

        firstRowButtonLabels = vkRsc.getStringArray("ROW1");

		secondRowButtonLabels = vkRsc.getStringArray("ROW2");

		thirdRowButtonLabels = vkRsc.getStringArray("ROW3");

		forthRowButtonLabels = vkRsc.getStringArray("ROW4");

	   	firstShiftRowButtonLabels = vkRsc.getStringArray("SHIFT_ROW1");

		secondShiftRowButtonLabels = vkRsc.getStringArray("SHIFT_ROW2");

		thirdShiftRowButtonLabels = vkRsc.getStringArray("SHIFT_ROW3");

		forthShiftRowButtonLabels = vkRsc.getStringArray("SHIFT_ROW4");


        
        // create kbd buttons
        kbdButtons = new KbdButton[nKbdButtons];

        // A single constraints object is changed and reused. GridBagLayout copies it on each add,
        // so later changes do not move buttons already placed.
        setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(2, 2, 2, 2);

        // create first row buttons
        for(int i= 0; i < nFirstRowButtons; i++) {
			// Row 0 takes columns 0-12, one column per key.
			constraints.gridx = i;
            kbdButtons[i] = new InputKbdButton(firstRowButtonLabels[i]);
			add(kbdButtons[i], constraints);
        }

        // <- backspace
        DelKbdButton delButton = new DelKbdButton("<-");
        // RELATIVE places backspace right after the last key, and REMAINDER stretches it to the
        // end of the row.
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        add(delButton, constraints);

		// create TAB key
		constraints.gridx = 0;
		constraints.gridy = 1;
		// Tab spans columns 0-1, so the keys of row 1 start at column 2, offset from row 0.
		constraints.gridwidth = 2;
        KbdButton tabButton = new KbdButton("Tab");
        add(tabButton, constraints);

        // create second row
        constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridwidth = 1;
        // Every second-row key except the last gets width 1. The last one (index 25 = 13 + 13 - 1)
        // is added below with width 2.
        for(int i = 0; i < nSecondRowButtons - 1; i++) {
            kbdButtons[i + nFirstRowButtons] = new InputKbdButton(secondRowButtonLabels[i]);
			add(kbdButtons[i + nFirstRowButtons], constraints);
        }
		constraints.gridwidth = 2;
        kbdButtons[nSecondRowButtons + nFirstRowButtons - 1] = new InputKbdButton(
            secondRowButtonLabels[nSecondRowButtons - 1]);

        add(kbdButtons[nSecondRowButtons + nFirstRowButtons - 1], constraints);

        // capslock lock button
		constraints.gridx = 0;
		// Caps Lock spans three columns, and the third-row keys follow it at width 1.
		constraints.gridy = 2;
		constraints.gridwidth = 3;
		lockKbdButton = new CapslockKbdButton(this);
        add(lockKbdButton, constraints);

        // third row buttons
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridwidth = 1;
        for(int i= 0; i < nThirdRowButtons; i++) {
            kbdButtons[i + nFirstRowButtons + nSecondRowButtons] = new InputKbdButton(thirdRowButtonLabels[i]);
        	add(kbdButtons[i + nFirstRowButtons + nSecondRowButtons], constraints);
        }

        // enter
        EnterKbdButton enterButton = new EnterKbdButton(defaultButton);
		// Enter takes whatever columns are left in row 2.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
        add(enterButton, constraints);

        // left shift button
		constraints.gridx = 0;
		constraints.gridy = 3;
		// Left Shift spans columns 0-3, and the ten fourth-row keys take columns 4-13. The right
		// Shift is placed after them, also four columns wide.
		constraints.gridwidth = 4;
		shiftKbdButton = new ShiftKbdButton();
        add(shiftKbdButton, constraints);

        // forth row buttons
		constraints.gridx = GridBagConstraints.RELATIVE;
		constraints.gridwidth = 1;
        for(int i = 0; i < nForthRowButtons; i++) {
            // Indices 37-46, from 13 + 13 + 11 + i.
            kbdButtons[i + nFirstRowButtons + nSecondRowButtons +
            	nThirdRowButtons] = new InputKbdButton(forthRowButtonLabels[i]);
			add(kbdButtons[i + nFirstRowButtons + nSecondRowButtons +
                    nThirdRowButtons], constraints);
        }

        // right shift button
		rightShiftKbdButton = new ShiftKbdButton();
		constraints.gridwidth = 4;
        add(rightShiftKbdButton, constraints);

        // space bar

		SpaceBarKbdButton spaceBar = new SpaceBarKbdButton();
		// The space bar sits in row 4 under columns 4-11.
		constraints.gridx = 4;
		constraints.gridy = 4;
		constraints.gridwidth = 8;
		constraints.anchor = GridBagConstraints.CENTER;
        add(spaceBar, constraints);

       // Every slot of kbdButtons must be filled by now, or this loop throws.
       for(int i= 0; i < nKbdButtons; i++) {
    		kbdButtons[i].addMouseListener(key);
    		kbdButtons[i].addActionListener(key);
       }
       // Special keys are not in kbdButtons, so each one is wired by hand.
       tabButton.addMouseListener(key);
       tabButton.addActionListener(key);
       delButton.addMouseListener(key);
       delButton.addActionListener(key);
       spaceBar.addActionListener(key);
       spaceBar.addMouseListener(key);
       shiftKbdButton.addActionListener(key);
       shiftKbdButton.addMouseListener(key);
       rightShiftKbdButton.addActionListener(key);
       rightShiftKbdButton.addMouseListener(key);
       enterButton.addActionListener(key);
       enterButton.addMouseListener(key);
       // Caps Lock gets only the mouse listener. Its action is handled by the button itself, which
       // calls toggleCapsLock.
       lockKbdButton.addMouseListener(key);
       // Lets the shift changes reported by the shared listener reach propertyChange.
       key.addPropertyChangeListener(this);
    }

    /**
     *Toggles CapsLock.
     */
    protected void toggleCapsLock() {
      // Caps lock state is flipped here and nowhere else. For example, two clicks bring back the
      // unshifted labels.
      capslock = !capslock;
	  // Turning caps lock off relabels the keys to unshifted even if shift is still set.
	  toggleKeyboard(capslock);
    }

    /** 
     * Toggle to upper-cased keyboard if shifted is true,
     * otherwise toggle to standard keyboard
     * @param shifted
     */
    private void toggleKeyboard(boolean shifted) {
        // The key at index i receives element i of the chosen row array; for example, index 26
        // gets thirdShiftRowButtonLabels[0] when shifted. setLabel on an InputKbdButton also
        // changes the text it inserts, so relabeling changes what gets typed, not just what is
        // shown.
        if (shifted) {
            for (int i = 0; i < nFirstRowButtons; i++)
                kbdButtons[i].setLabel(firstShiftRowButtonLabels[i]);
            for (int i = 0; i < nSecondRowButtons; i++)
                kbdButtons[i + nFirstRowButtons].setLabel(
                    secondShiftRowButtonLabels[i]);
            for (int i = 0; i < nThirdRowButtons; i++)
                kbdButtons[i + nFirstRowButtons + nSecondRowButtons].setLabel(
                    thirdShiftRowButtonLabels[i]);
            for (int i = 0; i < nForthRowButtons; i++)
                kbdButtons[i + nFirstRowButtons + nSecondRowButtons +
                    nThirdRowButtons].setLabel(forthShiftRowButtonLabels[i]);
            // With caps lock on, only the lock key is highlighted, even when this is called from
            // setShift. Otherwise both Shift keys are highlighted.
            if (capslock) {
                lockKbdButton.highlight();
            } else {
                shiftKbdButton.highlight();
                rightShiftKbdButton.highlight();
            }
        } else {
            for (int i = 0; i < nFirstRowButtons; i++)
                kbdButtons[i].setLabel(firstRowButtonLabels[i]);
            for (int i = 0; i < nSecondRowButtons; i++)
                kbdButtons[i + nFirstRowButtons].setLabel(secondRowButtonLabels[
                    i]);
            for (int i = 0; i < nThirdRowButtons; i++)
                kbdButtons[i + nFirstRowButtons + nSecondRowButtons].setLabel(
                    thirdRowButtonLabels[i]);
            for (int i = 0; i < nForthRowButtons; i++)
                kbdButtons[i + nFirstRowButtons + nSecondRowButtons +
                    nThirdRowButtons].setLabel(forthRowButtonLabels[i]);

            // Restores the normal colours that highlight set on the Shift keys.
            shiftKbdButton.init();
            rightShiftKbdButton.init();
        }        
    }

    /** 
     * Returns true if the keyboard is in capslock status
     */
    protected boolean isCapsLock() {
        return capslock;
    }

    protected boolean isShift() {
        return shift;
    }

    /**
     * Example: with caps lock on, setShift(true) and then setShift(false) both call
     * toggleKeyboard(true), so only the lock key stays highlighted.
     */
    protected void setShift(boolean b) {
        shift = b;
        // Turning shift off while caps lock is on keeps the shifted labels.
        toggleKeyboard(b || capslock);
    }

    /** 
     * Event listener for PropertyChange events. listens to
     * VirtualKeyListener
     */
    public void propertyChange(PropertyChangeEvent e) {
        // Both values must be Integers; a null or another type throws here.
        int newValue = ((Integer)e.getNewValue()).intValue();
        int oldValue = ((Integer)e.getOldValue()).intValue();

        // Only a change from 1 to 0 or from 0 to 1 acts, and any other pair of values is ignored.
        if (newValue == 0 && oldValue == 1) {
            setShift(false);
        } else if (oldValue == 0 && newValue == 1) {
            setShift(true);
        }
    }
}
