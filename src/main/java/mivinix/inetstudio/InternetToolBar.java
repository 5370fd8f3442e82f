/*
 * Builds the studio toolbar as a light-gray AWT panel of buttons. The constructor reads an array
 * of button names from the resource handler under the given key. It then adds one button per name,
 * skipping "-" entries and hidden commands. Each button's label and action name come from
 * resources built from the button name. Its listener is looked up by action name in the shared
 * commands table.
 */
package mivinix.inetstudio;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import mivinix.util.ResourceHandler;

/**
 *  implements the Internet Studio tool bar.
 *
 */
public class InternetToolBar extends Panel
{
	private String              labelSuffix  = "Label";
	private String              imageSuffix  = "Image";
	private String              actionSuffix = "Action";
    private String              tipSuffix    = "Tip";

    private ResourceHandler     rch;
    private Hashtable           commands;

/**
 *	InternetToolBar constructor.
 *  @param rch ResourceHanlder  The resource handler
 *  @param commandDef String    The command definition
 *  @param commands Hashtable	The commands defintion.
 */
	public InternetToolBar(
	    ResourceHandler rch,
		String       commandDef,
		Hashtable    commands)
	{
    	setBackground(Color.lightGray);
        // A GridLayout with no arguments puts all buttons in one row, giving each an equal share
        // of the width in array order.
        setLayout(new GridLayout());

		this.rch            = rch;
		this.commands       = commands;
      
        String [] buttons = rch.getStringArray(commandDef);
		createToolbar(buttons);
	}

/**
 *	Create the toolbar buttons from the properties
 *  @param buttons String[]  The command storage
 */
    private void createToolbar(String[] buttons)
    {
		for(int i=0; i<(buttons.length); i++)
		{
	    	// A "-" entry adds nothing, so it leaves no gap between buttons.
	    	if (!buttons[i].equals("-"))
	    	{
				Button b = createToolbarButton(buttons[i]);
				if(b!= null)
				    add(b);
   		    }
   		}
    }
        

/**
 *	Create the button for the toolbar
 *  @param name String  The button name
 */
    private Button createToolbarButton(String name) 
    {
	    ToolbarButton b = null;
		// For example, name "Login" looks up the "LoginAction" resource; if that is absent,
		// "Login" itself becomes the key into the commands table.
		String actionName = rch.getResourceString(name + actionSuffix);
		if (actionName == null)	
	        actionName = name;
		ActionListener l = ((ActionListener) commands.get(actionName));
    
		// Returning null makes createToolbar skip the button, so a panel whose commands are all
		// hidden ends up with zero components.
		if (l instanceof NoShowCommand)
		    return null;

	    b = new ToolbarButton(this,
				  rch.getResourceString(name + labelSuffix));

		if (l != null) 
        {
		    // The action command carries the resolved action name, so the listener's event names
		    // the command that fired.
		    b.setActionCommand(actionName);
		    b.addActionListener(l);
		} 
        else 
	        b.setEnabled(false);

	    // the tool tip resource is looked up but not shown
	    if (rch.getResourceString(name+tipSuffix) != null) {
	    }
	    return b;
    }

	private class ActionChangedListener implements PropertyChangeListener 
	{
		Button b;
	    
		ActionChangedListener(Button b) 
		{
		    super();
		    this.b = b;
		}
	    
		public void propertyChange(PropertyChangeEvent e) 
		{
			String propertyName = e.getPropertyName();
			// Only the "enabled" property is mirrored onto the button, and its new value must be a
			// Boolean.
			if (propertyName.equals("enabled")) 
			{
			    Boolean enabledState = (Boolean) e.getNewValue();
			    b.setEnabled(enabledState.booleanValue());
			}
		}
	}

	private Dimension getActualSize()
	{
	    int count = getComponentCount();
	    int w = 0;
	    Component [] c = getComponents();
	    for(int i=0; i<count; i++)
			w+=c[i].getSize().width;
	    return new Dimension(w, c[0].getSize().height);
	}

	
	public int getComponentCount()
	{
	    return super.getComponentCount();
	}
		

	protected void finalize() throws Throwable

	{
	    imageSuffix   = null;
	    actionSuffix  = null;
	    tipSuffix     = null;
	    rch           = null;
	    commands      = null;
	    
	    super.finalize();
	}
}
