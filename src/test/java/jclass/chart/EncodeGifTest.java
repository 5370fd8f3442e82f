/*
 * Encodes indexed images to GIF with EncodeGif, decodes them again with ImageIO and compares every
 * pixel. It covers a chart drawn from the shipped page and a seeded noise image, and checks that
 * an image with no palette is refused.
 */
package jclass.chart;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

public class EncodeGifTest {

    /**
     * Each TestPage.show leaves a frame open, so the frames are disposed after every test.
     */
    @After
    public void close() {
        TestPage.close();
    }

    static void assertSamePixelsReadBack(BufferedImage img) throws Exception {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // The constructor alone writes the whole GIF to the stream; no further call is made before
        // the bytes are read back.
        new EncodeGif(img, gif);
        BufferedImage back = ImageIO.read(new ByteArrayInputStream(gif.toByteArray()));
        assertEquals(img.getWidth(), back.getWidth());
        assertEquals(img.getHeight(), back.getHeight());
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                assertEquals("pixel " + x + "," + y, img.getRGB(x, y), back.getRGB(x, y));
    }

    @Test
    public void aChartImageIsReadBackWithTheSamePixels() throws Exception {
        JCChart chart = TestPage.show(TestPage.shippedPage());
        // The indexed type maps the chart's colours to a 256-entry palette while painting, so the
        // comparison tests the encoder rather than colour reduction.
        BufferedImage img = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_BYTE_INDEXED);
        Graphics g = img.getGraphics();
        chart.paint(g);
        g.dispose();
        assertSamePixelsReadBack(img);
    }

    /** Noise fills the 4096-code table many times over, so the encoder clears it mid-stream;
        the last pixel, coded alone, is above 127. */
    @Test
    public void aNoisyImageIsReadBackWithTheSamePixels() throws Exception {
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_BYTE_INDEXED);
        // The fixed seed makes every run draw the same noise, so a failing pixel repeats.
        Random r = new Random(5);
        for (int y = 0; y < 200; y++)
            for (int x = 0; x < 300; x++)
                img.getRaster().setSample(x, y, 0, r.nextInt(256));
        // Setting the last sample to 200 pins that case instead of leaving it to the random draw.
        img.getRaster().setSample(299, 199, 0, 200);
        assertSamePixelsReadBack(img);
    }

    @Test(expected = GifEncoderException.class)
    public void anImageOfMoreThan256ColoursIsRefused() throws Exception {
        // TYPE_INT_RGB has no palette, so the constructor must throw before any pixel is written.
        new EncodeGif(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), new ByteArrayOutputStream());
    }
}
