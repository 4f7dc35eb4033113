/*
 * Checks that GeomUtil.drawRoundLine paints in the colour passed to it, not in the current colour
 * of the KRichGraphics. It draws a line onto an image in memory and collects every distinct pixel
 * value.
 */
package option.misc.command;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import alvelia.geom.primitive.GPoint2Df;
import jp.cynevex.kwt.KRichGraphics;

class GeomUtilTest {

	/** 角の丸い線は指定の色で描かれる */
	@Test
	void roundLineTakesItsColour() {
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		KRichGraphics k = new KRichGraphics();
		k.setSize(100, 100);
		k.setGC(image.getGraphics());
		k.setView(0, 0, 100, 100);
		k.setColor(Color.blue);
		GPoint2Df a = new GPoint2Df();
		GPoint2Df b = new GPoint2Df();
		a.setXY(20, 50);
		b.setXY(80, 50);
		GeomUtil.drawRoundLine(k, Color.red, null, a, b, 10, 4);
		Set<Integer> colours = new HashSet<Integer>();
		for (int rgb : image.getRGB(0, 0, 100, 100, null, 0, 100)) {
			colours.add(rgb);
		}
		// A new TYPE_INT_RGB image starts black, so untouched pixels are dropped here. Any other
		// colour still left, such as the blue set on the graphics, makes the set comparison fail.
		colours.remove(Color.black.getRGB());
		assertEquals(Set.of(Color.red.getRGB()), colours);
	}
}
