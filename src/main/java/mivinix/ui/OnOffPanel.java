package mivinix.ui;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import mivinix.util.ResourceHandler;

/**
 * Entry panel of a digital value: On (1) and Off (0). It shows the current state; choosing the
 * other one sets it at once.
 */
public class OnOffPanel extends ValueEntryPanel implements ItemListener {
    private static final String RCH_PATH = "mivinix.util.AllRsc";

    private CheckboxGroup group = new CheckboxGroup();
    private Checkbox on;
    private Checkbox off;

    public OnOffPanel() {
        super(0, 1);
        ResourceHandler rch = new ResourceHandler(RCH_PATH, null);
        setLayout(new GridLayout(1, 2, 5, 0));
        on = new Checkbox(rch.getResourceString("ON"), group, false);
        off = new Checkbox(rch.getResourceString("OFF"), group, true);
        on.addItemListener(this);
        off.addItemListener(this);
        add(on);
        add(off);
    }

    /**
     * Fixed size, whatever the length of the On and Off texts.
     */
    public Dimension getPreferredSize() {
        return new Dimension(200, 45);
    }

    /**
     * Any value other than 0 shows as On.
     */
    public void setValue(double value) {
        super.setValue(value != 0 ? 1 : 0);
        // AWT's setState fires no ItemEvent, so setting the value here sends no value event.
        on.setState(value != 0);
        off.setState(value == 0);
    }

    public void itemStateChanged(ItemEvent e) {
        // Both boxes report here; the state of On alone decides the value, since the group keeps
        // exactly one checked.
        super.setValue(on.getState() ? 1 : 0);
        fireValueEvent(new ValueEvent(this, getValue()));
    }
}
