/*
 * Builds a Sumnail around a line shape and checks both its drawing and its mouse handling. The
 * thumbnail image must show the line through its middle on a white background. A press must fire
 * one action with a null command, and a release over the canvas must reach the command in canvas
 * coordinates.
 */
package jp.cynevex.kwtex.sumnail;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import alvelia.geom.primitive.GLine;
import alvelia.ui.command.Command;
import jp.cynevex.kwt.KRichGraphics;
import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.ProgramTest;

class SumnailTest extends ProgramTest {

	@Test
	void drawsItsGeometryAndHandsTheCommandItsReleasePoint() {
		BufferedImage cell = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		// The same 16 by 16 image serves for all six images the control takes.
		SumDirControl control = new SumDirControl(cell, cell, cell, cell, cell, cell, mCanvas);
		final List<Point> released = new ArrayList<Point>();
		Command command = new Command() {
			@Override
			public void mouseRelease(int x, int y, int mask) {
				released.add(new Point(x, y));
			}
		};
		GLine line = new GLine();
		line.pB.setXY(1000, 1000);
		Sumnail sumnail = new Sumnail(AlveLiaUtil.getMainComponent(), new KRichGraphics(), command, "線", (short) 0, line,
				control, Color.white);
		final List<String> actions = new ArrayList<String>();
		sumnail.addActionListener(e -> actions.add(e.getActionCommand()));

		// 対角線が縮小画像の中央を通る
		BufferedImage image = (BufferedImage) sumnail.img;
		// Taking the darkest of three vertically adjacent pixels lets the check pass when the line
		// runs one pixel above or below the centre.
		assertEquals(Color.black.getRGB(), Math.min(image.getRGB(35, 35), Math.min(image.getRGB(35, 34), image.getRGB(35, 36))));
		assertEquals(Color.white.getRGB(), image.getRGB(60, 10));

		AlveLiaUtil.getMainComponent().add(sumnail, BorderLayout.EAST);
		mFrame.validate();
		Point s = sumnail.getLocationOnScreen();
		Point c = mCanvas.getLocationOnScreen();
		sumnail.dispatchEvent(new MouseEvent(sumnail, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 68, 68, 1,
				false));
		assertEquals(1, actions.size());
		assertNull(actions.get(0));
		// The release point is the screen point 100 right of and 120 below the canvas origin,
		// given relative to the Sumnail. The command should therefore receive (100, 120).
		sumnail.dispatchEvent(new MouseEvent(sumnail, MouseEvent.MOUSE_RELEASED, 0, 0, c.x + 100 - s.x, c.y + 120 - s.y,
				1, false));
		assertEquals(new Point(100, 120), released.get(0));
	}
}
