/*
 * Builds a menu bar out of a panel: each top-level topic from the resource handler becomes a
 * button, laid out left to right at absolute positions, and pressing a button shows its popup menu
 * just below the bar. Menu items are built from resource keys with the Label and Action suffixes
 * and wired to the ControlAction found under their action command in the commands table, and each
 * item's enabled state then follows that action. Items whose key starts with "!" become checkbox
 * items and are also kept in cbxmi, so setState can tick or clear them by key.
 */
package mivinix.ui;

import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import mivinix.util.ResourceHandler;

public class AbstractAppletMenuBar extends Panel {

  private String labelSuffix = "Label";
  private String imageSuffix = "Image";
  private String actionSuffix = "Action";
  private String tipSuffix = "Tip";

  protected ResourceHandler rch;
  protected Hashtable commands;
  protected Hashtable colors;
  protected String topic;
  private boolean isShown;
  protected Hashtable menus;
  protected Hashtable cbxmi;

  public AbstractAppletMenuBar(ResourceHandler rch,String topic, Hashtable commands) {
     setVisible(true);
     setLayout(null);
     setFont(new Font("Dialog", Font.PLAIN, 12));
     // The bar's height is the font height plus 15 pixels; buttons later take this full height.
     setSize(500, getFontMetrics(this.getFont()).getHeight() + 15);
     setForeground(Color.black);
     setBackground(Color.lightGray);
     this.rch = rch;
     this.commands = commands;
     this.topic = topic;
     // Both tables must exist before createMenubar runs on the next lines, because building the
     // menus fills them.
     menus = new Hashtable();
     cbxmi = new Hashtable(10);
     createMenubar(rch.getStringArray(topic));
  }

  protected void createMenubar(String elements[]) {

     //  the buttons inheret the panel's fgcolor and bgcolor
     FontMetrics fm = getFontMetrics(this.getFont());
     // An unattached blank button has bounds (0,0,0,0), so it anchors the first real button at x =
     // 0 + 0 + 1 = 1.
     Component prev = new Button("");

     for (int ii = 0; ii < elements.length; ++ii) {
       Button button = new Button(rch.getResourceString(elements[ii] + labelSuffix));
       // Each button starts one pixel after the previous one and is its label width plus 10 wide;
       // for label widths 30 and 40 the buttons sit at x=1 (width 40) and x=42 (width 50).
       button.setBounds(prev.getBounds().x + prev.getBounds().width + 1, 1, fm.stringWidth(button.getLabel()) + 10, getBounds().height);
       PopupMenu menu = createMenu(elements[ii]);
       // A null menu, which only an override of createMenu can return, skips the button entirely
       // and leaves prev unchanged, so the next button takes its slot.
       if (menu != null) {
           add(button);
           add(menu);
           // Keying popups by their button lets MenuAction find the popup from the event source,
           // and getPreferedWidth sums the widths of these keys.
           menus.put(button, menu);
	   button.addActionListener(new MenuAction());
	   prev = button;
       }
     }
  }

  protected PopupMenu createMenu(String topic) {
     String elements[] = rch.getStringArray(topic);
     PopupMenu menu = new PopupMenu(rch.getResourceString(topic + "Label"));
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
     // If menu should be checkBox type
     if (cmd.substring(0,1).equals("!"))
     {
         mi = new CheckboxMenuItem(rch.getResourceString(cmd + labelSuffix), false);
         // Stored under the full key, "!" included, so callers of setState must pass the prefixed
         // name.
         cbxmi.put(cmd, mi);
     }
     else
         mi = new MenuItem(rch.getResourceString(cmd + labelSuffix));

     String sAction = rch.getResourceString(cmd + actionSuffix);
     // With no Action resource for this key, the command name itself is the action command and the
     // lookup key in commands.
     if (sAction == null)
     sAction = cmd;
     mi.setActionCommand(sAction);

     // An action command with no ControlAction in the table leaves the item disabled below.
     ControlAction a = (ControlAction) commands.get(sAction);
     if (a != null) {
	 mi.setActionCommand(sAction);
         if (mi instanceof CheckboxMenuItem)
         {
             ((CheckboxMenuItem)mi).addItemListener(a);
         }
	 mi.addActionListener(a);
         // The listener keeps the item's enabled state in step with later setEnabled calls on the
         // action, and the next line copies the current state.
         a.addPropertyChangeListener(createActionChangeListener(mi));
	 mi.setEnabled(a.isEnabled());
     }
     else {
         mi.setEnabled(false);
     }
     return mi;
  }

  // When the label associated with the menu is pressed, (from outside the MenuBar)
  protected class MenuAction implements ActionListener {
    public void actionPerformed(ActionEvent e)
    {
        Button b = (Button)e.getSource();
        PopupMenu pm = (PopupMenu)menus.get(b);
        if (b != null)
	  showPopup(pm,b.getBounds().x,(AbstractAppletMenuBar.this.getBounds().y+AbstractAppletMenuBar.this.getBounds().height));

    }

  }


  /**
   * Controls when the mouse clicked on one of the button..
   * Any other click will cause all submenus to disapper.
   */
   protected static class ControlMouse extends MouseAdapter
   {
       /**
        * Toggles with isShown: a click on a label while no popup is marked shown opens that
        * label's menu, the next such click only repaints and clears the flag, and clicks outside
        * every label do nothing.
        */
       private final AbstractAppletMenuBar bar;

       protected ControlMouse(AbstractAppletMenuBar bar)
       {
           this.bar = bar;
       }

       public void mouseClicked(MouseEvent e)
       {
          Label l;
          if ((l = bar.isInsideLabel(e.getPoint()))==null)
          {
              return;
          }
          else if (bar.isShown)
          {
              bar.repaint();
              bar.isShown = false;
          }
          else
          {
              PopupMenu menu = (PopupMenu)bar.menus.get(l);
              bar.showPopup(menu, bar.getBounds().y, bar.getBounds().height);
              bar.isShown = true;
          }
      }

  }

  /**
   * Returns the first menu key whose bounds, grown by one pixel on every side, contain the point,
   * so a click on the one-pixel gap between buttons still counts; bounds (1,1,40,20) become
   * (0,0,42,22). Returns null when no key matches.
   */
  private java.awt.Label isInsideLabel(Point p)
  {
      Enumeration e = menus.keys();
      while(e.hasMoreElements())
      {
        Label l = (java.awt.Label)e.nextElement();
        Rectangle r = l.getBounds();
        r.grow(1,1);
        if(r.contains(p))
        {
            return l;
        }
      }

      return null;
  }

  /**
   * Factory hook that subclasses can override to supply a different listener for each menu item.
   */
  protected PropertyChangeListener createActionChangeListener(MenuItem mi) {
     return new ActionChangedListener(mi);
  }

  private class ActionChangedListener implements PropertyChangeListener {
    MenuItem menuItem;

     ActionChangedListener(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

     public void propertyChange(PropertyChangeEvent e) {
        // Only the "enabled" property is acted on; any other property change is ignored.
        if (e.getPropertyName().equals("enabled")) {
            Boolean state = (Boolean) e.getNewValue();
            menuItem.setEnabled(state.booleanValue());
        }
    }
  }

  public void showPopup(PopupMenu menu,int x,int y)
  {
        // The x and y given are relative to this panel, since it is passed as the popup's origin.
        menu.show (this, x, y);
  }

  public int getPreferedHeight()
  {
      // Reports the font height plus 10, whereas the constructor sizes the bar to the font height
      // plus 15.
      return getFontMetrics(this.getFont()).getHeight() + 10;
  }

  public int getPreferedWidth()
  {
    // Sums each button's width plus one pixel for its gap; buttons 40 and 50 wide give 92, and no
    // menus give 0.
    int width = 0;
    Enumeration e = menus.keys();

    while(e.hasMoreElements())
    {
      Button b = (java.awt.Button)e.nextElement();
      width = width + b.getSize().width + 1;
    }

    return width;
  }

  public void setState(String sItem, boolean bState)
  {
    // Only keys of checkbox items are in cbxmi, so a plain item's key or an unknown key throws
    // IllegalArgumentException.
    if (cbxmi.containsKey(sItem))
    {
        CheckboxMenuItem cmi = (CheckboxMenuItem)cbxmi.get(sItem);
        cmi.setState(bState);
    }
    else
    {
        throw new IllegalArgumentException(sItem+ "menu item does not exist in Menu Bar list");
    }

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
       super.finalize();
   }

}
