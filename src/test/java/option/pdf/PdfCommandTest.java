/*
 * Drives PdfCommand through its graphics and checks the text command stream it builds. The stream
 * is decoded from the MS932 bytes stored under "DATA".
 */
package option.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PdfCommandTest {

	private final PdfCommand mCommand = new PdfCommand("f");

	/**
	 * Calls end() before reading the data, so it must be the last use of the command in a test.
	 */
	private String data() throws Exception {
		mCommand.end();
		return new String((byte[]) mCommand.getData().get("DATA"), "MS932");
	}

	@Test
	void writesPageSizeNames() throws Exception {
		mCommand.setPageInfo(PdfCommand.B1, PdfCommand.PORTRAIT);
		mCommand.getGraphics().dispose();
		mCommand.setPageInfo(PdfCommand.B10, PdfCommand.PORTRAIT);
		mCommand.getGraphics();
		// Each getGraphics after setPageInfo starts a new page. Page 0 ends and page 1 opens with
		// the B10 size name.
		assertTrue(data().contains("pagesize,B1,0\npageend,0\npagestart,1\npagesize,B10,0\n"));
	}

	@Test
	void mapsUserCoordinates() throws Exception {
		// setPageInfo を呼ばなくても A4 縦のページ座標で描く
		mCommand.getGraphics().drawLine(0, 0, 10, 10);
		// 上端 100 がページの上端、下端 397 がページの下端になる
		mCommand.setUserCoordinate(0, 100, 210, 397);
		mCommand.getGraphics().drawLine(0, 100, 0, 397);
		String data = data();
		// On the default A4 portrait page, Y is flipped against the page height of 297, so
		// (0,0)-(10,10) becomes 0,297 and 10,287. After the user mapping, y 100 gives 297 and y
		// 397 gives 0.
		assertTrue(data.contains("line 0,297,10,287,"));
		assertTrue(data.contains("line 0,297,0,0,"));
	}

	@Test
	void drawsImages() throws Exception {
		PdfCommandGraphics g = (PdfCommandGraphics) mCommand.getGraphics();
		BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		img.setRGB(1, 1, Color.RED.getRGB());
		// 転送元 (1,1)-(3,3) の画素を転送先 (10,20)-(30,60) に描く
		assertTrue(g.drawImage(img, 10, 20, 30, 60, 1, 1, 3, 3, null));
		// 監視者なしでも描く
		assertTrue(g.drawImage(img, 0, 0, null));
		assertTrue(g.drawImage(img, 0, 0, 8, 8, null));
		String data = data();
		// The 2x2 source region gives widths of 2.0. Destination y 20 and 60 become 277 and 237
		// (297 minus y). Pixel data is stored as im0, whose first element is the red pixel at
		// source (1,1).
		assertTrue(data.contains("image 0,2.0,2.0,10,277,30,237,0.0\n"));
		assertEquals(Color.RED.getRGB(), ((int[]) mCommand.getData().get("im0"))[0]);
		assertTrue(data.contains("image 1,4.0,4.0,"));
		// The 4x4 image stretched to 8x8 at the origin becomes 0,297 to 8,289 on the page.
		assertTrue(data.contains("image 2,4.0,4.0,0,297,8,289,0.0\n"));
	}
}
