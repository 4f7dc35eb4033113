/*
 * Checks ImageUtil's JPEG encoding from raw ARGB pixels and its percentage-based resizing,
 * including a gray image with alpha whose BufferedImage type is TYPE_CUSTOM.
 */
package option.gad.client.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.io.ByteArrayInputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class ImageUtilTest {

	@Test
	void encodedPixelsReadBackAsTheSamePicture() throws Exception {
		// Neither 21 nor 13 is a multiple of the 8-pixel JPEG block, so partial blocks at the
		// edges are included.
		int w = 21;
		int h = 13;
		int[] pixels = new int[w * h];
		for (int i = 0; i < pixels.length; i++) {
			// Red grows by 12 per column (0 to 240) and green by 19 per row (0 to 228). Both stay
			// below 256, so nothing spills into the next channel. Blue stays 160.
			pixels[i] = 0xFF000000 | (i % w * 12) << 16 | (i / w * 19) << 8 | 160;
		}
		byte[] jpeg = (byte[]) ImageUtil.pixelToJPEGAbstFile(pixels, w, h).getData();
		BufferedImage img = ImageIO.read(new ByteArrayInputStream(jpeg));
		assertEquals(w, img.getWidth());
		assertEquals(h, img.getHeight());
		for (int i = 0; i < pixels.length; i++) {
			int read = img.getRGB(i % w, i / w);
			for (int shift = 0; shift < 24; shift += 8) {
				int diff = (read >> shift & 0xFF) - (pixels[i] >> shift & 0xFF);
				// JPEG is lossy, so each of the three color channels may drift by up to 16. Alpha
				// is not compared.
				assertTrue(Math.abs(diff) <= 16, "pixel " + i + " differs by " + diff);
			}
		}
	}

	@Test
	void resizeTakesAPercentage() {
		BufferedImage img = new BufferedImage(41, 20, BufferedImage.TYPE_INT_RGB);
		BufferedImage half = ImageUtil.resize(img, 50f);
		// 50% of 41 × 20 gives 20 × 10: the half pixel of width is dropped.
		assertEquals(20, half.getWidth());
		assertEquals(10, half.getHeight());
		assertEquals(BufferedImage.TYPE_INT_RGB, ImageUtil.resizeByAreaAveraging(img, 50f).getType());

		// 透明度付きのグレー(TYPE_CUSTOM)も同じ色のまま縮む
		ComponentColorModel gray = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), true, false,
				Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
		BufferedImage custom = new BufferedImage(gray, gray.createCompatibleWritableRaster(40, 20), false, null);
		custom.getRaster().setPixel(0, 0, new int[] { 255, 255 });
		custom.getRaster().setPixel(1, 0, new int[] { 255, 255 });
		custom.getRaster().setPixel(0, 1, new int[] { 255, 255 });
		custom.getRaster().setPixel(1, 1, new int[] { 255, 255 });
		for (BufferedImage small : new BufferedImage[] { ImageUtil.resize(custom, 50f),
				ImageUtil.resizeByAreaAveraging(custom, 50f) }) {
			// At 50%, output pixel (0, 0) covers only the opaque white 2 × 2 block and reads
			// 0xFFFFFFFF. Pixel (5, 5) covers all-zero raster and reads 0, fully transparent.
			assertEquals(List.of(20, 10, 0xFFFFFFFF, 0), List.of(small.getWidth(), small.getHeight(), small.getRGB(0, 0),
					small.getRGB(5, 5)));
		}
	}
}
