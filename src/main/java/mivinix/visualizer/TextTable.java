package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * A named table of texts for tag values, stored in the picture: dynamic texts show a value's
 * text, and the text table action offers the texts to choose from. Its record is the name, a
 * count, and that many pairs of a double value and a text.
 */
class TextTable
{
	String name;
	double[] values;
	String[] texts;

	void load(DataInputStream in) throws IOException
	{
		name = in.readUTF();
		// A negative count makes the array allocation throw NegativeArraySizeException.
		int n = in.readInt();
		values = new double[n];
		texts = new String[n];
		for (int i = 0; i < n; i++)
		{
			values[i] = in.readDouble();
			texts[i] = in.readUTF();
		}
	}

	/**
	 * The text of the first entry with this value, or null.
	 */
	String getText(double value)
	{
		// Values are compared exactly, so NaN never matches. Call this only after load, while
		// values is set.
		for (int i = 0; i < values.length; i++)
			if (values[i] == value)
				return texts[i];
		return null;
	}
}
