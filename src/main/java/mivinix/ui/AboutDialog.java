package mivinix.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mivinix.util.ZToolkit;

/**
 * <H4>Overview:<H4>
 * This dialog is used for customizing the desired image,
 * that will be placed at the center of this dialog.
 */
public class AboutDialog extends InteractiveDialog implements ActionListener {

    private Button okBtn = new Button("  Ok  ");

    protected int imageWidth = 200;

    /**
     * image's height
     */
    protected int imageHeight = 100;

    /**
     * image to be drawn onto this dailog;
     */
    protected Image image;

    /**
     * The image is stored after the other constructor has already sized the dialog, so the bounds
     * always come from the default 200 by 100 size, not from this image.
     */
    public AboutDialog(Frame f, String title, Image image) {
        this(f, title);
        this.image = image;
    }

    public AboutDialog(Frame f, String title) {
        super(f, title, true, null);
        Point coordinates =
                ZToolkit.getScreenMiddle(imageWidth / 2, (imageHeight + 50) / 2);
        // Width adds 13 for the frame and the 3D border, and height adds 50 for the button row.
        // With the defaults this gives a 213 by 150 dialog.
        setBounds(coordinates.x, coordinates.y, imageWidth + 13,
                imageHeight + 50);
        setLayout(new BorderLayout(1, 1));
        AboutPanel aboutPanel = new AboutPanel(this);
        add(BorderLayout.CENTER, aboutPanel);
        Panel pn = new Panel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        pn.add(BorderLayout.CENTER, okBtn);
        add(BorderLayout.SOUTH, pn);
        okBtn.addActionListener(this);
    }

    /**
     * Only the fields change here. The dialog bounds set in the constructor stay as they are, and
     * the new size shows only on the next paint.
     */
    public void setImagePorperties(Image image, int imagewidth,
            int imageheight) {
        this.image = image;

        this.imageWidth = imagewidth;
        this.imageHeight = imageheight;
    }

    /**
     * basic ActionListener for OK button
     */
    public void actionPerformed(ActionEvent ae) {
        // Any OK press closes and releases the dialog.
        dispose();
    }

    /**
     * an inner class used for customizing panel, where image will be drawn
     */
    public static class AboutPanel extends Panel {

        /**
         * the father
         */
        private final AboutDialog dialog;

        /**
         * a Constractor sets the reference for this frame
         * @param dialog
         */
        public AboutPanel(AboutDialog dialog) {
            this.dialog = dialog;
        }

        /**
         * overriding paint method to draw the desired image
         * @param g
         */
        public void paint(Graphics g) {
            // The 3D rectangle sits one pixel outside the image on each side, so it is two pixels
            // larger than the image drawn at offset 2.
            g.draw3DRect(
                    1,
                    1,
                    dialog.imageWidth + 2,
                    dialog.imageHeight + 2,
                    false);
            // The panel is passed as the image observer so that it repaints as the image data
            // arrives.
            g.drawImage(
                    dialog.image,
                    2,
                    2,
                    dialog.imageWidth,
                    dialog.imageHeight,
                    this);
        }
    }

    /** No interactive object is needed for this dialog.
     */
    protected void setInteractiveObject() {
    }
}
