/*
 * Fills the same rectangle through the two adaptors the factory creates, one over an AWT
 * Graphics2D and one over a KRichGraphics, and checks that both paint the same pixels.
 */
package option.gad.client.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import jp.cynevex.kwt.KRichGraphics;

class GdGraphicsAdaptorFactoryTest {

	/** 同じ矩形を Graphics2D と IRichGraphics のアダプターで塗る */
	@Test
	void bothAdaptorsFillTheSameRectangle() {
		GdGraphicsAdaptorFactory factory = new GdGraphicsAdaptorFactory();
		BufferedImage awt = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		BufferedImage rich = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		KRichGraphics k = new KRichGraphics();
		k.setSize(100, 100);
		k.setGC(rich.getGraphics());
		// 1ドット=1単位、y軸を上向きにした座標で(0,0)-(100,100)を表示する
		k.setView(0, 0, 100, 100);
		for (GdGraphicsAdaptor a : new GdGraphicsAdaptor[] { factory.create((Graphics2D) awt.getGraphics()),
				factory.create(k) }) {
			a.setColor(Color.red);
			a.fillRect(10, 20, 30, 40);
		}
		// 矩形の内側(幅30、高さ40)は塗られ、外側は塗られない
		assertEquals(Color.red.getRGB(), awt.getRGB(35, 55));
		assertEquals(Color.red.getRGB(), rich.getRGB(35, 100 - 55));
		assertEquals(Color.black.getRGB(), awt.getRGB(45, 55));
		assertEquals(Color.black.getRGB(), rich.getRGB(45, 100 - 55));
	}
}
