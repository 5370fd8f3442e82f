/*
 * Builds an AWT MenuBar from resource topics. The top-level topic lists the menu names, each menu
 * topic lists its item keys, "-" becomes a separator and keys starting with "!" become checkbox
 * items. Each item is wired to the ControlAction found under its action command in commands, and
 * its enabled state then follows that action through a property change listener. Every created
 * item is kept in menuItems under its key for getMenuItem; colors is only stored, by the second
 * constructor.
 */
package mivinix.ui;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import mivinix.util.ResourceHandler;

/**
 * A menu bar populated from resource topics
 */
public class AbstractMenuBar extends MenuBar {

  private String labelSuffix = "Label";
  private String imageSuffix = "Image";
  private String actionSuffix = "Action";
  private String tipSuffix = "Tip";

  protected ResourceHandler rch;
  protected Hashtable commands;
  protected Hashtable colors;
  protected String topic;
  protected Hashtable menuItems;

  public AbstractMenuBar(ResourceHandler rch,String topic, Hashtable commands) {
     this.rch = rch;
     this.commands = commands;
     this.topic = topic;
     // menuItems must exist before createMenubar runs, since every created item is put into it.
     menuItems = new Hashtable();
     createMenubar(rch.getStringArray(topic));

  }

  public AbstractMenuBar(ResourceHandler rch,
                         String topic,
                         Hashtable commands,
                         Hashtable colors) {
     this.rch = rch;
     this.commands = commands;
     this.colors = colors;
     this.topic = topic;
     menuItems = new Hashtable();
     createMenubar(rch.getStringArray(topic));
  }

  protected void createMenubar(String elements[]) {
    for (int ii = 0; ii < elements.length; ++ii) {
        Menu menu = createMenu(elements[ii]);
        if (menu != null) {
            add(menu);
        }
    }
  }

  protected Menu createMenu(String topic) {
     String elements[] = rch.getStringArray(topic);
     // The menu title comes from the topic name plus "Label".
     Menu menu = new Menu(rch.getResourceString(topic + "Label"));
     for (int ii = 0; ii < elements.length; ++ii)
     {
       if (elements[ii].equals("-")) {
           menu.addSeparator();
       }
       else {
           menu.add(createMenuItem(elements[ii]));
       }
     }
     return menu;
  }

  protected MenuItem createMenuItem(String cmd) {

     MenuItem mi;
     // The "!" prefix stays part of the key used for resources and for menuItems.
     if (cmd.substring(0,1).equals("!")) // Booleans
     {
         mi = new CheckboxMenuItem(rch.getResourceString(cmd + labelSuffix), false);
     }
     else
         mi = new MenuItem(rch.getResourceString(cmd + labelSuffix));

     String sAction = rch.getResourceString(cmd + actionSuffix);
     // With no Action resource for this key, the key itself serves as action command and lookup
     // key.
     if (sAction == null)
         sAction = cmd;

     mi.setActionCommand(sAction);
     ControlAction a = (ControlAction) commands.get(sAction);
     if (a != null) {
	 mi.setActionCommand(sAction);
	 mi.addActionListener(a);
	 // Checkbox items also get the action as ItemListener, so its itemStateChanged sees each
	 // toggle.
	 if (mi instanceof CheckboxMenuItem)
	     ((CheckboxMenuItem)mi).addItemListener(a);
	 a.addPropertyChangeListener(createActionChangeListener(mi));
	 mi.setEnabled(a.isEnabled());
     }
     else {
         // No ControlAction under this command leaves the item permanently disabled, with nothing
         // to re-enable it.
         mi.setEnabled(false);
     }
        // Disabled items are stored too; a repeated key replaces the earlier table entry, though
        // both items stay in their menus.
        menuItems.put(cmd, mi);
     return mi;
  }

  protected PropertyChangeListener createActionChangeListener(MenuItem mi) {
     return new ActionChangedListener(mi);
  }

  private class ActionChangedListener implements PropertyChangeListener {
    MenuItem menuItem;

     ActionChangedListener(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

     public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("enabled")) {
            Boolean state = (Boolean) e.getNewValue();
            menuItem.setEnabled(state.booleanValue());
        }
    }
  }

  protected MenuItem getMenuItem(String key)
  {
    // Returns null for a key that was never built.
    return (MenuItem)menuItems.get(key);
  }
  // Finalizer
   protected void finalize () throws Throwable
   {
       labelSuffix = null;
       imageSuffix = null;
       actionSuffix = null;
       tipSuffix = null;
       rch = null;
       commands = null;
       menuItems = null;
       super.finalize();
   }
}
