/*
 * AWT Choice kept in step with a StringDataModel. On each dataModelChanged it is disabled,
 * refilled from the model's Vector of strings and given its stored selection back, then it sends a
 * synthetic item event and is enabled again. Subclasses supply itemStateChanged.
 */
package mivinix.ui;

import java.awt.Choice;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public abstract class ModelChoice extends Choice implements DataModelListener,
        ItemListener {

    protected StringDataModel model;
    /**
     * Set only through setSelected, not by user picks; it decides what a rebuild selects.
     */
    protected String selected = null;

    public ModelChoice() {
        super();
    }

    public ModelChoice(StringDataModel model) {
        this();
        this.model = model;
        model.addDataModelListener(this);
        addItemListener(this);
    }

    /**
     * No model is attached here, so the items stay fixed and no refill happens.
     */
    public ModelChoice(String[] s) {
        super();
        for (int i = 0; i < s.length; i++)
            addItem(s[i]);

    }

    public DataModel getModel() {
        return model;
    }

    public void setModel(StringDataModel model) {
        this.model = model;
        model.addDataModelListener(this);
        addItemListener(this);
    }

    public abstract void itemStateChanged(ItemEvent e);

//implemented methods from DataModelListener interface
    public void dataModelChanged() {
        invalidate();
        setEnabled(false);
        updateDataFromModel();
    }

    private synchronized void updateDataFromModel() {

        // Detached so that removeAll, add and select during the rebuild do not reach this object's
        // itemStateChanged.
        removeItemListener(this);
        String str;
        // The model data must be a Vector of Strings; any other element type fails the casts
        // below.
        Vector arr = (Vector) model.getData();
        removeAll();
        for (int i = 0; i < arr.size(); i++) {
            str = (String) arr.elementAt(i);
            add(str);
        }

        // The stored selection is restored if it still exists; otherwise the first item, if any,
        // is selected, and with no stored value the selection is left alone.
        if (selected != null)
            if (arr.contains(selected))
                select(selected);
            else if (arr.size() > 0)
                select(0);

        // With this object's listener still detached, the event reaches other registered item
        // listeners but not this object.
        dispatchEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, ItemEvent.SELECTED));
        addItemListener(this); // Important not to move this above dispatchEvent...
        validate();
        setEnabled(true);
    }

    public void invalidNotified() {
    }

    public void select(int i) {
        super.select(i);

    }

    public void select(String str) {
        super.select(str);

    }

    public void setSelected(String str) {
        selected = str;
    }

    public void setSelected(int i) {
        // Stores the current text at position i, so a later rebuild selects by that text rather
        // than by position.
        selected = super.getItem(i);
    }

}
