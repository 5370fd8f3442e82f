package mivinix.ui;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import mivinix.common.MivinixApplet;
import mivinix.util.ResourceHandler;

/**
 * It simply loads an image and a text message, and monitors
 * the mouse, to activate the user login in the applet.
 */
public class LogoutPanel extends Panel {

/**
 * Owner applet, and layout management variables
 */
    protected Applet owner;
    protected Image image;
    //path of image for the panel
    protected String imagePath = "mivinix/ui/LogoutPanel.gif";

    protected int imageWidth = 100;
    protected int imageHeight = 100;
    private java.awt.Label clickText;

/**
 * Behavior variables
 */
    protected Cursor defaultCursor;
    private ResourceHandler rch = null;
    private static final String RSC_PATH = "mivinix.util.AllRsc";
    protected String message;
    private static final String STUDIO_PARAM = "QASWEDR&%%$#%FMLK";

/**
 * Constructor method called from Applet.
 */
    public LogoutPanel(Applet ownerApplet) {
        // This constructor places the localized login message in a label under the image.
        rch = new ResourceHandler(RSC_PATH,null);
        message = rch.getResourceString("LOGIN_MESSAGE");
        this.owner = ownerApplet;
        clickText = new Label(message);
        add(clickText);
        // The image path is resolved against the applet code base.
        image = owner.getImage(owner.getCodeBase(), imagePath);

        defaultCursor = Cursor.getDefaultCursor();
        setCursor(defaultCursor);
        setFont(new Font("Courier", Font.BOLD, 12));
        addMouseListener(new LogoutMouseAdapter(this));
    }
    
    /**
     * This variant shows msg in a text area filling the panel, and clickText stays null.
     */
    public LogoutPanel(Applet ownerApplet, String msg) {
      this.message = msg;
      this.owner = ownerApplet;
      image = owner.getImage(owner.getCodeBase(), imagePath);
      setLayout(new BorderLayout());
      add("Center",new TextArea(msg));
      defaultCursor = Cursor.getDefaultCursor();
      setCursor(defaultCursor);
      addMouseListener(new LogoutMouseAdapter(this));
      validate();  
    }
    /**
     * Paint the image and the message line here
     */
    public void paint(Graphics g) {
        Dimension size = getSize();
        // The image is scaled to imageWidth by imageHeight and centered; passing this redraws the
        // panel while the image loads.
        g.drawImage(image, size.width/2 - imageWidth/2, size.height/2 - imageHeight/2, imageWidth, imageHeight, this);
        // The label is centered horizontally directly below the image.
        clickText.setLocation(size.width/2 - clickText.getBounds().width/2, size.height/2 + imageHeight/2);
    }

    /**
     * Controls mouse and behavior
     */
    static class LogoutMouseAdapter extends MouseAdapter {

        private final LogoutPanel panel;

        LogoutMouseAdapter(LogoutPanel adaptee) {
            panel = adaptee;
        }

        public void mouseEntered(MouseEvent e) {
            panel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        }

        public void mouseExited(MouseEvent e) {
            panel.setCursor(panel.defaultCursor);
        }

        /**
         * Any click on the panel starts a user login through the owning applet, which must be a
         * MivinixApplet.
         */
        public void mouseClicked(MouseEvent e) {
            ((MivinixApplet)panel.owner).getInetStudio().getUsersManager().loginUser(); 
        }
    }

    private boolean isInsideArea(Point p) {
        if (imageWidth > 0) {
            Dimension d = getSize();
            // The area is centered for a 100 by 100 image, which matches the default size.
            Rectangle r = new Rectangle(d.width/2 - 50, d.height/2 - 50, imageWidth, imageHeight);
            if (r.contains(p))
                return true;
                else
                    return false;

        } else
            return false;
    }

}
