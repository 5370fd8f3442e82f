/*
 * Swing panel with zero insets that paints its children first and then draws a light-gray raised
 * 3D border along its outer edge, so the border lies over the content.
 */
package mivinix.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JPanel;

public class JZBorderPanel extends JPanel {

	public JZBorderPanel() {
		super();
	}

	public Insets getInsets() {
		return new Insets(0, 0, 0, 0);
	}

	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(Color.lightGray);
		g.draw3DRect(0, 0, getSize().width - 1, getSize().height - 1, true);
	}
}
