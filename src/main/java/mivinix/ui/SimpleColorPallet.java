/*
 * Builds a panel of twenty fixed colour swatches. A click on a swatch and the constructor's start
 * value both go through setColor, which keeps the chosen colour and the preview in step. No
 * listener is attached to the Apply button here, so callers take it from getApplyButton and read
 * getColor when it fires.
 */
package mivinix.ui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A grid of colour swatches with a preview of the chosen colour and an Apply button. It starts
 * with the colour of the caller's button.
 */
public class SimpleColorPallet extends Panel
{
	private static final Color[] COLORS = {
		Color.black, Color.darkGray, Color.gray, Color.lightGray, Color.white, Color.red,
		Color.pink, Color.orange, Color.yellow, Color.green, Color.magenta, Color.cyan,
		Color.blue, new Color(128, 0, 0), new Color(0, 128, 0), new Color(0, 0, 128),
		new Color(128, 128, 0), new Color(128, 0, 128), new Color(0, 128, 128), new Color(255, 128, 64)
	};

	private Color color;
	private Canvas preview = new Canvas();
	private Button applyButton = new Button("Apply");

	public SimpleColorPallet(Button caller)
	{
		setLayout(new BorderLayout(5, 5));
		// Four rows of five cells hold the twenty COLORS exactly; more colours would make
		// GridLayout add columns.
		Panel grid = new Panel(new GridLayout(4, 5, 2, 2));
		for (int i = 0; i < COLORS.length; i++)
		{
			// A final per-swatch copy, so each anonymous listener keeps its own swatch's colour
			// rather than the loop index.
			final Color c = COLORS[i];
			Canvas swatch = new Canvas();
			swatch.setBackground(c);
			swatch.setSize(24, 24);
			swatch.addMouseListener(new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					setColor(c);
				}
			});
			grid.add(swatch);
		}
		add("Center", grid);
		Panel south = new Panel(new BorderLayout(5, 5));
		preview.setSize(new Dimension(40, 20));
		south.add("Center", preview);
		south.add("East", applyButton);
		add("South", south);
		// With no caller button, the palette starts at black.
		setColor(caller != null ? caller.getBackground() : Color.black);
	}

	public Button getApplyButton()
	{
		return applyButton;
	}

	public Color getColor()
	{
		return color;
	}

	public void setColor(Color color)
	{
		this.color = color;
		preview.setBackground(color);
		preview.repaint();
	}
}
