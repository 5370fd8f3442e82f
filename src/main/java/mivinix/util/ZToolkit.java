package mivinix.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Static helpers shared by the applets: string sizes of the wire protocol, windows, URLs,
 * printing and the JVM in use.
 */
public class ZToolkit
{
	/**
	 * The number of bytes DataOutputStream.writeUTF writes for s, the 2-byte length prefix
	 * included.
	 */
	public static int utfLengthOf(String s)
	{
		int len = 2;
		if (s == null)
			return len;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Char 0 falls to the 2-byte case, as in writeUTF's modified UTF-8; e.g. "aé€" is 2 +
			// 1 + 2 + 3 = 8.
			if (c >= 0x0001 && c <= 0x007F)
				len += 1;
			else if (c <= 0x07FF)
				len += 2;
			else
				len += 3;
		}
		return len;
	}

	/**
	 * The first Frame among c and its parents, or null when there is none.
	 */
	public static Frame getParentFrame(Component c)
	{
		// Empty loop body; the header walks up the parents.
		for (; c != null && !(c instanceof Frame); c = c.getParent());
		return (Frame)c;
	}

	/**
	 * The top-left point that centres a window of 2*halfW x 2*halfH on the screen.
	 */
	public static Point getScreenMiddle(int halfW, int halfH)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// e.g. a 1024 x 768 screen with halves 125 and 50 gives (387, 334).
		return new Point(screenSize.width/2 - halfW, screenSize.height/2 - halfH);
	}

	public static boolean isJava2()
	{
		return System.getProperty("java.version").compareTo("1.2") >= 0;
	}

	public static boolean isNetscape()
	{
		return System.getProperty("java.vendor").indexOf("Netscape") != -1;
	}

	public static boolean isExplorerVM()
	{
		return System.getProperty("java.vendor").indexOf("Microsoft") != -1;
	}

	/**
	 * The base as a relative URL prefix ending in '/', "" for no base, followed by suffix when
	 * one is given.
	 */
	public static String makeSuffixURLString(String base, String suffix)
	{
		String url = "";
		if (base != null && base.length() > 0)
		{
			// e.g. base "pics\\sub" with suffix "a.gif" gives "pics/sub/a.gif".
			url = base.replace('\\', '/');
			if (!url.endsWith("/"))
				url += "/";
		}
		if (suffix != null)
			url += suffix;
		return url;
	}

	/**
	 * Prints img at (x, y) on a print job owned by the owner's frame; "VALID" when printed,
	 * "NOT_VALID" otherwise.
	 */
	public static String customPrinting(Image img, int x, int y, Component owner)
	{
		if (img == null)
			return "NOT_VALID";
		try
		{
			PrintJob pj = Toolkit.getDefaultToolkit().getPrintJob(getParentFrame(owner), "Mivinix", null);
			// Null when the user cancels the print dialog.
			if (pj == null)
				return "NOT_VALID";
			Graphics g = pj.getGraphics();
			g.drawImage(img, x, y, owner);
			g.dispose();
			pj.end();
			return "VALID";
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
			return "NOT_VALID";
		}
	}

	/**
	 * Reads exactly length bytes from in and returns a stream over them.
	 */
	public static DataInputStream getStaticInputStream(DataInputStream in, int length) throws IOException
	{
		if (length < 0)
			throw new IOException("Invalid length: " + length);
		byte[] buf = new byte[length];
		// Throws EOFException when in ends early; otherwise in is left just past the record.
		in.readFully(buf);
		return new DataInputStream(new ByteArrayInputStream(buf));
	}
}
