package mivinix.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * The ZBorderPanel class is a simple panel with it's own insets
 */
public class ZBorderPanel extends Panel {

    /**
     * Four pixels on every side keep children clear of the drawn border.
     */
    public Insets getInsets() {
        return new Insets(4, 4, 4, 4);
    }

    public void paint(Graphics g) {
        g.setColor(Color.lightGray);
        // Width and height minus one keep the raised 3D edge inside the panel.
        g.draw3DRect(0, 0, getSize().width - 1, getSize().height - 1, true);
    }
}
