package mivinix.visualizer;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.DataInputStream;
import java.io.IOException;

import mivinix.util.ZFormatString;

/**
 * One object of a picture, drawn in its rectangle. Its record starts with the fields every object
 * has; the fields of its type follow:
 * <pre>
 * int type ; int x ; int y ; int width ; int height ; int fillRGB (-1 = not filled) ; int textRGB ; UTF text
 *   1 STATIC          : nothing more (a rectangle and/or a text)
 *   2 DYNAMIC_TEXT    : int tagId ; short digits ; short decimals ; UTF textTableName ("" = the value)
 *   3 ALARM_INDICATOR : int filterIndex ; 6 x int RGB, one per most severe alarm state 0..5
 *   4 TRIGGER         : short fireOn (0 = click, 1 = press) ; ActionArray
 * </pre>
 */
class PictureObject
{
	static final int STATIC = 1;
	static final int DYNAMIC_TEXT = 2;
	static final int ALARM_INDICATOR = 3;
	static final int TRIGGER = 4;

	/**
	 * Shown by a dynamic text before its tag's first value, and while the tag has a communication
	 * error.
	 */
	static final String NO_VALUE = "###";

	int type;
	Rectangle bounds;
	private int fillRGB;
	private int textRGB;
	private String text;

	int tagId;
	private int digits;
	private int decimals;
	private TextTable table;
	private String shown = NO_VALUE;

	int filterIndex;
	private int[] stateRGB;

	boolean fireOnPress;
	ActionArray actions;

	void load(DataInputStream in, Picture p) throws IOException
	{
		type = in.readInt();
		// Read in the order x, y, width, height.
		bounds = new Rectangle(in.readInt(), in.readInt(), in.readInt(), in.readInt());
		fillRGB = in.readInt();
		textRGB = in.readInt();
		text = in.readUTF();
		switch (type)
		{
			case STATIC:
				break;
			case DYNAMIC_TEXT:
				tagId = in.readInt();
				digits = in.readShort();
				decimals = in.readShort();
				String tableName = in.readUTF();
				// An empty name shows the number. A named table must be in the picture, or the
				// load throws.
				if (tableName.length() > 0)
					table = p.getTextTable(tableName);
				break;
			case ALARM_INDICATOR:
				filterIndex = in.readInt();
				// Exactly six colours, for states 0 to 5. A state outside this range draws the
				// fill colour.
				stateRGB = new int[6];
				for (int i = 0; i < stateRGB.length; i++)
					stateRGB[i] = in.readInt();
				break;
			case TRIGGER:
				// Any value but 1 fires on click.
				fireOnPress = (in.readShort() == 1);
				actions = new ActionArray();
				actions.load(in, p);
				break;
			default:
				// Records carry no length, so an unknown type can't be skipped and the whole load
				// fails.
				throw new IOException("Unknown picture object type " + type);
		}
	}

	/**
	 * The static layer: a trigger is a button, drawn sunken while it is pressed; the other
	 * objects draw their filling, and a static object its text.
	 */
	void drawStatic(Graphics g, boolean pressed)
	{
		if (type == TRIGGER)
		{
			// A trigger with fill -1 is a grey button, where other types draw no filling.
			g.setColor(fillRGB == -1 ? Color.lightGray : new Color(fillRGB));
			g.fill3DRect(bounds.x, bounds.y, bounds.width, bounds.height, !pressed);
			drawText(g, text, true);
		}
		else if (type != ALARM_INDICATOR)
		{
			if (fillRGB != -1)
			{
				g.setColor(new Color(fillRGB));
				g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
			}
			if (type == STATIC)
				drawText(g, text, false);
		}
	}

	/**
	 * The dynamic layer: a dynamic text its text followed by the value, an alarm indicator its
	 * filling in the colour of the state (the fill colour while the state is unknown).
	 */
	void drawDynamic(Graphics g, int alarmStatus)
	{
		if (type == DYNAMIC_TEXT)
			drawText(g, text + shown, false);
		else if (type == ALARM_INDICATOR)
		{
			// For example, state 2 draws stateRGB[2], while -1 (no state yet) or 7 draws fillRGB.
			int rgb = (alarmStatus >= 0 && alarmStatus < stateRGB.length) ? stateRGB[alarmStatus] : fillRGB;
			if (rgb != -1)
			{
				g.setColor(new Color(rgb));
				g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
			}
			drawText(g, text, true);
		}
	}

	private void drawText(Graphics g, String s, boolean centered)
	{
		// An empty text sets no colour and draws nothing.
		if (s.length() == 0)
			return;
		FontMetrics fm = g.getFontMetrics();
		// Centred: a text 40 wide in a rectangle 100 wide at x 10 starts at 10 + 30 = 40.
		// Left-aligned text starts 3 pixels in.
		int x = centered ? bounds.x + (bounds.width - fm.stringWidth(s)) / 2 : bounds.x + 3;
		// Centres the glyphs vertically: height 20, ascent 12 and descent 3 put the baseline at y
		// + 14.
		int y = bounds.y + (bounds.height + fm.getAscent() - fm.getDescent()) / 2;
		g.setColor(new Color(textRGB));
		g.drawString(s, x, y);
	}

	/**
	 * A value with a text in the table shows that text, any other value the number with the
	 * object's digits and decimals.
	 */
	void setValue(double value)
	{
		String s = (table == null) ? null : table.getText(value);
		// The number is formatted with the object's digits and decimals, padded with spaces.
		shown = (s != null) ? s : ZFormatString.toDecimal(value, digits, decimals, ' ', false);
	}

	void setString(String value)
	{
		// A string value is shown as it comes, without the text table or the digits.
		shown = value;
	}

	void setCommError()
	{
		shown = NO_VALUE;
	}
}
