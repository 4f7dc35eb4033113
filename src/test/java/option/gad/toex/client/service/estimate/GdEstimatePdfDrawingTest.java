/*
 * Runs GdEstimatePdfDrawing on a layer holding a single line and checks where that line lands on
 * the page. The command, layer and customer are set before execute, and end is called on the
 * command before its DATA bytes are decoded as MS932. The drawn end points are read back from the
 * first line entry in that text.
 */
package option.gad.toex.client.service.estimate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jp.cynevex.kwt.KViewPort;

import alvelia.geom.primitive.GLine;
import option.gad.client.geom.GdWorkSheet;
import option.gad.ext.lixil.estsys.entity.Customer;
import option.gad.toex.client.doc.GdToexLayer;
import option.pdf.PdfCommand;

class GdEstimatePdfDrawingTest {

	@Test
	void fitsWideDrawingToPageWidth() throws Exception {
		GdToexLayer layer = new GdToexLayer(new GdWorkSheet(), new KViewPort());
		GLine line = new GLine();
		line.pA.setXY(1000, 1000);
		line.pB.setXY(5000, 1500);
		layer.addPrimitive(line);
		PdfCommand command = new PdfCommand("f");
		GdEstimatePdfDrawing page = new GdEstimatePdfDrawing();
		page.setPdfCommand(command);
		page.setLayer(layer);
		page.setCustomer(new Customer());
		page.execute();
		command.end();

		String data = new String((byte[]) command.getData().get("DATA"), "MS932");
		// Takes the text after the first "line " entry; its first four comma-separated fields are
		// x1, y1, x2 and y2 of the drawn segment.
		String[] f = data.substring(data.indexOf("line ") + 5).split(",");
		float x1 = Float.parseFloat(f[0]), y1 = Float.parseFloat(f[1]);
		float x2 = Float.parseFloat(f[2]), y2 = Float.parseFloat(f[3]);
		// 余白込みの幅 4400 がページ幅 297mm の 9 割に合い、縦横比を保って左右中央に置かれる
		assertEquals(297 * 0.9 * 4000 / 4400, x2 - x1, 0.01);
		// In the model the segment is 4000 wide and 500 high, so its drawn height must be its
		// drawn width divided by 8.
		assertEquals((x2 - x1) / 8, y2 - y1, 0.01);
		assertEquals(297 / 2f, (x1 + x2) / 2, 1);
	}
}
