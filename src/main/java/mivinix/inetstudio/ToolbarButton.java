/*
 * Toolbar button holding its owning toolbar and reporting a centred vertical alignment of 0.5.
 */
package mivinix.inetstudio;

import java.awt.Button;

class ToolbarButton extends Button
{
    private final InternetToolBar   toolBar;
    ToolbarButton(InternetToolBar toolBar, String text)

    {
	super(text);
	this.toolBar = toolBar;
    }

    public float getAlignmentY() 
    {
	return 0.5f;
    }
}
