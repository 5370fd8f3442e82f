/*
 * Small replacement for a part of the chart library that can't be had: the GIF encoder's bit
 * packer. LZW codes are packed least significant bit first and written as data sub-blocks of at
 * most 255 bytes, each after its length byte. write() sends the whole bytes collected so far; the
 * bits of a byte not yet full stay for the next codes, except after the end-of-information code
 * (the code after the clear code the stream starts with), when the last byte is padded and sent
 * too.
 */
package jclass.chart;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class OutputBlock {
    private final OutputStream out;
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private long bits = 0;
    private int nbits = 0;
    private long clearCode = -1;
    private boolean ended = false;

    OutputBlock(OutputStream out) {
        this.out = out;
    }

    /** Appends the low width bits of code. */
    void addCode(long code, int width) {
        if (clearCode < 0)
            clearCode = code;
        ended = code == clearCode + 1;
        bits |= (code & ((1L << width) - 1)) << nbits;
        nbits += width;
        while (nbits >= 8) {
            bytes.write((int) (bits & 0xff));
            bits >>>= 8;
            nbits -= 8;
        }
    }

    void write() throws GifEncoderException {
        if (ended && nbits > 0) {
            bytes.write((int) (bits & 0xff));
            bits = 0;
            nbits = 0;
        }
        byte[] b = bytes.toByteArray();
        bytes.reset();
        try {
            for (int off = 0; off < b.length; off += 255) {
                int n = Math.min(255, b.length - off);
                out.write(n);
                out.write(b, off, n);
            }
        } catch (IOException e) {
            throw new GifEncoderException("Error writing to file.");
        }
    }
}
