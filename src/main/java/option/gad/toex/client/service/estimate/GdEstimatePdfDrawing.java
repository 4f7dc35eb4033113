/*
 * A4 landscape page that draws the layer's primitives into the PDF, fitted to the layer's
 * full-view bounds.
 */
package option.gad.toex.client.service.estimate;

import jp.cynevex.kwt.IRichGraphics;

import alvelia.geom.primitive.Geometory;

import option.gad.toex.client.doc.GdToexLayer;
import option.pdf.PdfCommand;
import option.pdf.PdfRichGraphicsAdapter;

/**
 * 見積PDFの図面ページ(A4横)です.
 * レイヤの図形をページに合わせて描画します.
 */
public class GdEstimatePdfDrawing extends GdAbstractEstimatePdfDrawing<GdToexLayer> {

	/** フォーマット名 */
	public static final String FORMAT_NAME = "ESTIMATE_DRAWING";

	/**
	 * コンストラクタ.
	 */
	public GdEstimatePdfDrawing() {
		super(PdfCommand.A4, PdfCommand.LANDSCAPE, FORMAT_NAME);
	}

	/**
	 * レイヤの図形を描画します.
	 */
	@Override
	protected void drawDrawing() {
		// The adapter lets each primitive draw itself into the PDF graphics, in getPrims order.
		final IRichGraphics g = new PdfRichGraphicsAdapter(this.mPdfGraphics);
		for (Geometory geometory : this.mLayer.getPrims()) {
			geometory.drawGeom(g);
		}
	}

	/**
	 * レイヤの全体表示の範囲を返します(キャンバスの全体表示と同じ).
	 */
	@Override
	protected float[] getLayerBounds() {
		return this.mLayer.getFitBounds();
	}
}
