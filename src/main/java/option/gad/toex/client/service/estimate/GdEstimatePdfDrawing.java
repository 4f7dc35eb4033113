package option.gad.toex.client.service.estimate;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.IRichGraphics;

import alvelia.geom.primitive.Geometory;

import option.gad.client.util.GdGeomUtil;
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

	/** 図面の大きさに対する余白の割合 */
	private static final float MARGIN_RATE = 0.05f;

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
		final IRichGraphics g = new PdfRichGraphicsAdapter(this.mPdfGraphics);
		for (Geometory geometory : this.mLayer.getPrims()) {
			geometory.drawGeom(g);
		}
	}

	/**
	 * 図形の外接矩形に余白を加えて返します. 図形が無いときは作業用紙全体です(キャンバスの全体表示と同じ).
	 */
	@Override
	protected float[] getLayerBounds() {
		Area area = GdGeomUtil.calcGeometryArea(this.mLayer.getPrims());
		if (area.minX > area.maxX) {
			area = this.mLayer.getWorkSheet().getArea();
		}
		final float margin = Math.max(area.maxX - area.minX, area.maxY - area.minY) * MARGIN_RATE;
		return new float[] { area.minX - margin, area.minY - margin, area.maxX + margin, area.maxY + margin };
	}
}
