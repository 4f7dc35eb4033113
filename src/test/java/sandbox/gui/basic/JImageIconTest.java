/*
 * Checks that JImageIcon paints an opaque image at full alpha when enabled, at 128 of 255 when
 * disabled, and at full alpha again once re-enabled.
 */
package sandbox.gui.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class JImageIconTest {

	private static int alphaPainted(JImageIcon icon) {
		BufferedImage out = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		icon.paintIcon(g, 0, 0);
		g.dispose();
		// An unsigned shift by 24 takes the alpha byte of the ARGB pixel, so 255 stays positive.
		return out.getRGB(1, 1) >>> 24;
	}

	@Test
	void disabledIconIsHalfTransparent() {
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 4, 4);
		g.dispose();
		JImageIcon icon = new JImageIcon(image);
		assertEquals(255, alphaPainted(icon));
		icon.setEnabled(false);
		assertEquals(128, alphaPainted(icon));
		icon.setEnabled(true);
		assertEquals(255, alphaPainted(icon));
	}
}
