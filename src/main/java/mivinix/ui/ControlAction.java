/*
 * Base for menu commands: one object serves as both ActionListener and ItemListener and holds an
 * enabled flag. setEnabled fires an "enabled" PropertyChangeEvent to the registered listeners,
 * which the menu bars use to enable or disable their items. Subclasses implement actionPerformed;
 * itemStateChanged does nothing unless overridden.
 */
package mivinix.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * An action that can be attached to menu items
 *
 */

public abstract class ControlAction implements ActionListener,
                                               ItemListener {
  /**
   * Public and mutable, set once by the constructor.
   */
  public String NAME; // action command


  private boolean isEnabled = true;

    protected WEventListenerList listenerList = new WEventListenerList();

    /**
     * Holds the last event fired; firePropertyChange overwrites it for each listener.
     */
    protected PropertyChangeEvent event = null;

    static Class class$java$beans$PropertyChangeListener;

    /**
     * ControlAction constructor
     * Every Control Action has a logical Name
     */
    public ControlAction(String name ) {
       this.NAME = name;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        listenerList.add(class$java$beans$PropertyChangeListener == null ? class$java$beans$PropertyChangeListener = class$("java.beans.PropertyChangeListener") : class$java$beans$PropertyChangeListener, listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        listenerList.remove(class$java$beans$PropertyChangeListener == null ? class$java$beans$PropertyChangeListener = class$("java.beans.PropertyChangeListener") : class$java$beans$PropertyChangeListener, listener);
    }

    protected void firePropertyChange(String s, Object obj1, Object obj2)
    {
        Object listeners[] = listenerList.getListenerList();
        for(int i = listeners.length - 2; i >= 0; i -= 2)
            if(listeners[i] == (class$java$beans$PropertyChangeListener == null ? class$java$beans$PropertyChangeListener = class$("java.beans.PropertyChangeListener") : class$java$beans$PropertyChangeListener))
            {
                // A new event object is built for every matching listener, not shared across the
                // loop.
                event = new PropertyChangeEvent(this, s, obj1, obj2);
                ((PropertyChangeListener)listeners[i + 1]).propertyChange(event);
            }

    }

    abstract public void actionPerformed(ActionEvent e);

    /**
     * Checkbox menu items register the action here; override to react to their ticks.
     */
    public void itemStateChanged(ItemEvent event)
    {
    }

    /**
     * Enables or disables the action.
     */
    public void setEnabled(boolean state) {
        boolean oldValue = isEnabled;
        isEnabled = state;
        // Fires even when the state does not change, so listeners simply re-apply the same value.
        firePropertyChange("enabled",
                           new Boolean(oldValue),
                           new Boolean(isEnabled));
    }

   /**
     * Returns true if the action is enabled
     */
    public boolean isEnabled() {
        return isEnabled;
    }
    
        /**
         * Same lazy class lookup as the data classes, used for the PropertyChangeListener key.
         */
        static Class class$(String s)
        {
            Class class1;
            try
            {
                class1 = Class.forName(s);
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            return class1;

        }
}
