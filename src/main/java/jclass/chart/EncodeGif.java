/*
 * Writes an AWT image to an output stream as a GIF87a file, all from the constructor. saveImage
 * grabs the pixels and keeps 8-bit pixel data as it is. It converts 16-bit color models to one
 * byte per pixel with getColor. It then writes the header, screen descriptor, color table and
 * image descriptor, calls compress for the LZW data, writes the trailer and closes the stream.
 * compress keeps its string dictionary in EncodeTree chains and hands each code and its bit width
 * to OutputBlock. Every failure is raised as GifEncoderException through error.
 */
package jclass.chart;

import java.awt.Image;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.PixelGrabber;
import java.io.OutputStream;

public class EncodeGif {

    Image img = null;
    OutputStream ofile;

    /**
     * All encoding happens here; when the constructor returns normally, ous has been written and
     * closed.
     */
    public EncodeGif(Image image, OutputStream ous) throws GifEncoderException {
	img = image;
	ofile = ous;

	saveImage();
    }


    /**
     * Keeps the low 8 bits, e.g. 300 becomes 44.
     */
    static byte byteFromInt(int n) {
	return (byte)(n & 0xff);
    }


    /**
     * Maps each pixel through cm to a packed color byte, producing one byte per input pixel.
     */
    byte[] changeColors(int pixels[], ColorModel cm) {
	byte p[] = new byte[pixels.length];
	for (int i=0; i<pixels.length; i++)
	    p[i] = getColor(cm.getRGB(pixels[i]));

	return p;
    }


    /**
     * LZW encoder where red_depth is bits per pixel; for depth 8 the clear code is 256, end code
     * 257, first free code 258 and codes start at 9 bits.
     */
    void compress(OutputStream ofile, byte image[], int red_depth) 
		throws GifEncoderException
    {


	byte current_value;

	int code_size = red_depth + 1;

	int fsize = image.length;

	int pos = 0;

	EncodeTree tree = new EncodeTree();
	EncodeTree prev_tree;

	OutputBlock block = new OutputBlock(ofile);

	int clear_code = (int)Math.pow(2, red_depth);
	long next_code = clear_code + 2;

	try {
	    // GIF data must begin with the minimum code size byte.
	    ofile.write(byteFromInt(red_depth));
	} catch (Exception e) { error("Error writing to file."); }



	if (image.length == 0)
	    error("GIF encoding error: Image contains no data.");

	// Root chain of single-byte strings whose code equals the byte value; addSibling inserts after
	// the root, so the chain runs 0, then 2^depth-1 down to 1.
	tree.code = 0L;
	tree.value = 0;

	for (int i=1; i<(int)Math.pow(2, red_depth); i++)
	    tree.addSibling(byteFromInt(i), (long)i);

	// Read in the pixels

	current_value = image[pos];
	pos++; 
	prev_tree = tree;

	// A clear code opens the data so the decoder starts from a fresh table.
	block.addCode(clear_code, code_size);

	while (pos < fsize) {
	    prev_tree = tree.findValue(current_value);

	    EncodeTree new_tree = prev_tree;
	    // Extends the match while the next byte continues a known string; prev_tree ends on the
	    // longest match and pos just past it.
	    while (new_tree.children != null && pos < fsize) {
		new_tree = new_tree.children.findValue(image[pos]);
		if (new_tree == null) {
		    new_tree = prev_tree;
		    break;
		} else {
		    prev_tree = new_tree;
		    pos++;
		}
	    }

	    // A byte follows the match: record match plus that byte as a new string and emit the
	    // match's code.
	    if (pos < fsize) {
		new_tree.addChild(image[pos], next_code);

		block.addCode(prev_tree.code, code_size);

		// Widens codes once next_code reaches 2^code_size, e.g. 512 moves from 9 to 10 bits;
		// reaching 13 bits exceeds GIF's 12-bit limit, so the table is cleared and restarted.
		if (Math.pow(2.0, code_size) == next_code) {
		    code_size++;
		    if (code_size == 13) {
			block.write();
			block.addCode(clear_code, code_size - 1);
			code_size = red_depth + 1;
			next_code = clear_code + 1; // next_code++ below makes it the first free code

			EncodeTree ptr = tree;
			// Dropping every root node's children discards all multi-byte strings, leaving only
			// the single-byte codes.
			while (ptr != null) {
			    ptr.children = null;
			    ptr = ptr.sibling;
			}
		    }
		}

		// The next byte starts the next match; if it is the last byte, the loop ends, so it is
		// emitted here as its own single-byte code.
		current_value = image[pos];
		next_code++;
		pos++;
		if (pos >= fsize)
		    block.addCode(current_value & 0xff, code_size);
	    } else {
		// The match reached the end of the input, so only its code remains to be sent.
		block.addCode(prev_tree.code, code_size);
	    }
	}


	// End-of-information code, then a zero-length block ends the image data.
	block.addCode(clear_code + 1, code_size);
	block.write();


	try {
	    ofile.write(createByte(0,0,0,0,0,0,0,0));
	} catch (Exception e) { error("Error writing to file."); }

    }


    /**
     * Arguments run from bit 7 down to bit 0 and only a value of 1 sets a bit, e.g.
     * (0,0,1,1,1,0,1,1) gives 0x3B.
     */
    byte createByte(int x7, int x6, int x5, int x4, int x3, 
		    int x2, int x1, int x0) 
    {
	byte val = 0;

	if (x0 == 1) val |= 0x1;
	if (x1 == 1) val |= 0x2;
	if (x2 == 1) val |= 0x4;
	if (x3 == 1) val |= 0x8;

	if (x4 == 1) val |= 0x10;
	if (x5 == 1) val |= 0x20;
	if (x6 == 1) val |= 0x40;
	if (x7 == 1) val |= 0x80;

	return val;
    }


    static void error(String err_string) throws GifEncoderException {
	throw new GifEncoderException(err_string);
    }



    byte getColor(int rgb) {
	return getColor((rgb >> 16) & 0xff, 
			(rgb >> 8) & 0xff, 
			rgb & 0xff);
    }


    /**
     * Packs 3 bits of red, 2 of green and 3 of blue, e.g. (255,128,64) gives 0xE0|0x10|0x02 =
     * 0xF2.
     */
    byte getColor(int r, int g, int b) {
	byte rgb;

	rgb = (byte)( (r & 0xe0) | ((g >> 3) & 0x18) | ((b >> 5) & 0x07) );

	return rgb;
    }


    void saveImage() throws GifEncoderException {
	if (img == null)
	    error("GIF encoding error: Image is NULL.");
	
	PixelGrabber pg = new PixelGrabber(img, 0, 0, img.getWidth(null),
			img.getHeight(null), false);
	try {
	    pg.grabPixels();
	} catch (InterruptedException e) {
	    error("GIF encoding error: Unable to retrieve pixels from image.");
	}

	ColorModel cm = pg.getColorModel();
	// Depth 8 pixels are used as bytes directly; depth 16 is remapped to one byte per pixel; any
	// other depth above 8 raises an error.
	int depth = cm.getPixelSize(); // 8 - 256 color map
	int num_colors = (int)Math.pow(2, depth);


	byte image[] = null;

	if (depth == 8)
	    image = (byte[])pg.getPixels();

	if (depth > 8) {
	    if (depth == 16) {
		// Builds a 256-entry palette indexed by packed color byte, converts the pixels, then swaps
		// in an IndexColorModel so the color table loop writes this palette.
		int length = 256;

		cm.getRGBdefault();

		byte red[] = new byte[256];
		byte green[] = new byte[256];
		byte blue[] = new byte[256];
		
		for (int i=0; i<length-1; i++) {
		    red[i] = 0;
		    green[i] = 0;
		    blue[i] = 0;
		}

		for (int i=0; i<num_colors; i++) {
		    byte b = getColor(cm.getRGB(i));
		    red[b & 0xff] = (byte)( (b & 0xe0) | 
				    	    (((b & 0x20) != 0) ? 0x1f : 0) );
		
		    green[b & 0xff] = (byte)( ((b << 3) & 0xc0) | 
				    	    (((b & 0x3f) != 0) ? 0x3e : 0) );

		    blue[b & 0xff] = (byte)( ((b << 5) & 0xe0) | 
				     (((b & 0x20) != 0) ? 0x1f : 0) );
		}

		image = changeColors((int[])pg.getPixels(), cm);
		cm = new IndexColorModel(8, 256, red, green, blue);
		depth = 8;
		num_colors = (int)Math.pow(2, depth);

	    } else {
		error("GIF encoding error: Unable to translate current "+
		      "color map to 256 colors");
	    }
	}

    
	// GIF87a signature.
	writeChar(ofile, 'G');
	writeChar(ofile, 'I');
	writeChar(ofile, 'F');
	writeChar(ofile, '8');
	writeChar(ofile, '7');
	writeChar(ofile, 'a');


	
	// Sizes are written little-endian, e.g. width 300 gives low byte 0x2C and high byte 0x01.
	short img_width = (short)img.getWidth(null);
	short img_height = (short)img.getHeight(null);

	byte lo_width = (byte)(img_width & 0xff);
	byte hi_width = (byte)(((img_width & 0xff00) / 256) & 0xff);

	byte lo_height = (byte)(img_height & 0xff);
	byte hi_height = (byte)(((img_height & 0xff00) / 256) & 0xff);

	try {
	    ofile.write(lo_width);
	    ofile.write(hi_width);
	    ofile.write(lo_height);
	    ofile.write(hi_height);
	} catch (Exception e) { error("Error writing to file."); }



	int s2x4 = 0, s2x2 = 0, s2x = 0;
	// The table size field holds depth-1 in three bits; depth 8 gives 7, so all three bits are
	// set, meaning 256 entries.
	int n = depth - 1; // unadjusted log(number of colors)

	if ((n & 0x04) != 0) s2x4 = 1;
	if ((n & 0x02) != 0) s2x2 = 1;
	if ((n & 0x01) != 0) s2x = 1;
	n++; // adjust log

	try {
	    // Global color table present, color resolution bits all set, not sorted.
	    ofile.write(createByte(1,1,1,1,0,s2x4,s2x2,s2x));

	    ofile.write(createByte(0,0,0,0,0,0,0,0)); // background
	    ofile.write(createByte(0,0,0,0,0,0,0,0)); // pixel aspect ratio
	} catch (Exception e) { error("Error writing to file."); }


	byte mask = (byte)0xff;
	byte r, g, b;

	// One RGB triple per color index forms the global color table.
	for (int i=0; i<num_colors; i++) {
	    r = (byte)( mask & cm.getRed(i));
	    g = (byte)( mask & cm.getGreen(i));
	    b = (byte)( mask & cm.getBlue(i));

	    try {
		ofile.write(r);
		ofile.write(g);
		ofile.write(b);
	    } catch (Exception e) { error("Error writing to file."); }
	}

	try {
	    // Image separator 0x2C, then left and top offsets of zero as two 16-bit values.
	    ofile.write(createByte(0,0,1,0,1,1,0,0));
	    ofile.write(createByte(0,0,0,0,0,0,0,0));
	    ofile.write(createByte(0,0,0,0,0,0,0,0));
	    ofile.write(createByte(0,0,0,0,0,0,0,0));
	    ofile.write(createByte(0,0,0,0,0,0,0,0));

	    ofile.write(lo_width);
	    ofile.write(hi_width);
	    ofile.write(lo_height);
	    ofile.write(hi_height);

	    ofile.write(createByte(0,0,0,0,0,s2x4,s2x2,s2x));
	} catch (Exception e) { error("Error writing to file."); }


	compress(ofile, image, depth);

	try {
	    // Trailer byte 0x3B ends the file before the stream is closed.
	    ofile.write(createByte(0,0,1,1,1,0,1,1));
	} catch (Exception e) { error("Error writing to file."); }

	try {
	    ofile.close();
	} catch (Exception e) { error("Error closing file."); }
    }
    
    /**
     * Sets each bit of the low byte that is set in c, so 'G' becomes 0x47.
     */
    void writeChar(OutputStream ofile, char c) throws GifEncoderException {
	    byte b = 0x00;
	    byte exp;

	    for (int j=0; j<=7; j++) {
		exp = (byte)Math.pow(2, j);
		if ( (c & exp) != 0)
		    b |= exp;
	    }

	try {
	    ofile.write(b);
	} catch (Exception e) { error("Error writing to file."); }
    }


}
