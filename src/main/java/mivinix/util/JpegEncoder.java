package mivinix.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes an image as a JPEG (JFIF) stream at a quality of 0..100.
 */
public class JpegEncoder
{
	private Image image;
	private int quality;
	private OutputStream out;

	public JpegEncoder(Image image, int quality, OutputStream out)
	{
		this.image = image;
		this.quality = quality;
		this.out = out;
	}

	/**
	 * Encodes the image to the output stream. The image must be loaded, so that it has a size.
	 */
	public void Compress() throws IOException
	{
		// JPEG has no alpha, so the image is drawn onto an opaque RGB buffer first. An image not
		// yet loaded has a size of -1 and makes this throw.
		BufferedImage rgb = new BufferedImage(image.getWidth(null), image.getHeight(null),
			BufferedImage.TYPE_INT_RGB);
		rgb.getGraphics().drawImage(image, 0, 0, null);
		ImageWriter writer = (ImageWriter)ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		// 0..100 maps to 0.0..1.0, e.g. 75 gives 0.75.
		param.setCompressionQuality(quality / 100f);
		ImageOutputStream ios = ImageIO.createImageOutputStream(out);
		writer.setOutput(ios);
		writer.write(null, new IIOImage(rgb, null, null), param);
		// Pushes the buffered bytes to out; out itself stays open for the caller.
		ios.flush();
		writer.dispose();
	}
}
