package mivinix.annunciator;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * The main Alert display panel.
 */

public class Annunciator extends BaseAnnunciator implements ComponentListener
{
    //
    //  Protected Fields
    //
    protected int appletWidth  = -1;
    protected int appletHeight = -1;

    public Annunciator()
    {
	super();
    }

    //
    //  Builds a layout for the Annunciator rectangle
    //
    protected void buildLayout()
    {
        mainPanel.setLayout(null);
        appletWidth = (int)getSize().width;
        appletHeight = (int)getSize().height;
        initComponents();
        setVisible(true);
        // The listener is registered only after the first layout, so resize handling never runs
        // before the sizes are set.
        addComponentListener(this);
    }

    //
    //  Add the components to the panel
    //
    protected void initComponents()
    {
        updatePanelLayout();
        mainPanel.add(annPanel);
        mainPanel.add(mcl);
        mainPanel.add(textPanel);
        setVisible(true);
    }

    //
    //  Sets the main components to their own panels
    //
    protected void updatePanelLayout()
    {
        int height = annPanel.getMinimumSize().height;
        int width = annPanel.getMinimumSize().width;
        int textPanelHeight = 40;
        // Integer division: the row count is width / appletWidth rounded down, plus one. A 900
        // wide button strip in a 400 wide applet gives (2 + 1) rows. An appletWidth of zero or less
        // gives a single row.
        int annPanelHeight = (appletWidth > 0) ? ((Math.round(width / appletWidth) + 1) * height) : height;
	annPanel.setBounds(0,0, appletWidth, annPanelHeight);
	// The list takes whatever height is left between the button rows and the fixed 40 pixel text
	// strip at the bottom.
	mcl.setBounds(0, annPanelHeight, appletWidth ,appletHeight - annPanelHeight - textPanelHeight);
	textPanel.setBounds(0, appletHeight - textPanelHeight, appletWidth , textPanelHeight);
    }

    //
    //  Adjusts the applet and its content to a new size
    //
    protected void setAppletSize(int width, int height)
    {
        // Only rebuild when the size really changed, so resize events with the same size don't
        // clear and re-add the panels.
        if ((appletWidth != width) || (appletHeight != height))
        {
            // Both panels are emptied before initComponents adds them again, so components are not
            // added twice.
            mainPanel.removeAll();
            annPanel.removeAll();
            appletHeight = height;
            appletWidth = width;
            annPanel.buildPanel();
            annPanel.updateButtons();
            initComponents();
        }
    }
    //
    //  Method implementing the ComponentListener interface methods
    //
    public void componentHidden(ComponentEvent e)
    {
    };

    public void componentMoved(ComponentEvent e)
    {
    };

    public void componentResized(ComponentEvent e)
    {
        // The stored size is updated and the layout rebuilt first; the repaint and validate calls
        // then draw the new bounds.
        setAppletSize(getWidth(), getHeight());
        repaint();
        annPanel.repaint();
        mcl.repaint();
        textPanel.repaint();
        annPanel.validate();
        mcl.validate();
        textPanel.validate();
    };

    public void componentShown(ComponentEvent e)
    {
    };

}
