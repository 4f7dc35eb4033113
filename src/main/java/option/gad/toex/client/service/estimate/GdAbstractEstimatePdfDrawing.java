/*
 * Estimate page that shows a drawing. The header prints the estimate number, page, subject and
 * estimator at fixed positions, then the sekisan and the items placed by the PDF format. The body
 * scales the layer drawing into a viewport on the page, then scales each optional frame into its
 * own viewport. Subclasses supply drawDrawing and getLayerBounds. Frames are added by overriding
 * getFrameNumber together with getFrame, getFrameBounds and drawFrame.
 */
package option.gad.toex.client.service.estimate;

import com.kt.util.StringUtil;

import java.awt.Dimension;

import alvelia.doc.Layer;

import option.gad.client.pdf.GdPdfUtil;
import option.pdf.PdfCommand;

/**
 * 見積PDF図面作成クラス.
 *
 */
public abstract class GdAbstractEstimatePdfDrawing<T extends Layer> extends GdAbstractEstimatePdfCommon<T> {

	/**
	 * コンストラクタ.
	 *
	 * @param pdfSize ページサイズ
	 * @param pdfDirection ページの方向
	 * @param pdfFormatName フォーマット名
	 */
	public GdAbstractEstimatePdfDrawing(int pdfSize, int pdfDirection, String pdfFormatName) {
		super(pdfSize, pdfDirection, pdfFormatName);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void setUp() {
		// The header positions are measured from the top of the page under this direction setting.
		this.mPdfCommand.setUserCoordinateDirectionY(PdfCommand.TOP_TO_BOTTOM);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void tearDown() {

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void drawPage() {
		// The body is drawn last because changeDrawingSetting switches the Y direction to
		// bottom-to-top and replaces the viewport, which would affect anything drawn after it.
		this.drawHeader();
		this.drawFooter();
		this.drawBody();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void drawHeader() {
		// 見積書番号
		this.mPdfGraphics.setFont(GdEstimatePdfUtil.getFont(1));
		// mCustomer must be set before drawing, since its fields are read directly; font 1 is used
		// for the number and page, font 0 for the subject.
		this.mPdfGraphics.drawString(this.mCustomer.mEstimateNo, 231, 22);
		this.mPdfGraphics.drawString(String.valueOf(this.mPage), 282, 22); // ページ
		this.mPdfGraphics.setFont(GdEstimatePdfUtil.getFont(0));
		// 件名
		this.mPdfGraphics.drawString(this.mCustomer.mSubject, 45, 26);
		// Company and person are joined by a full-width space and right-aligned so the text ends
		// at x 285.
		final String etCompanyName = StringUtil.emptyToZeroString(mCustomer.mEtCompany)
										+ "　"
										+ StringUtil.emptyToZeroString(mCustomer.mEtChargeParson);
		this.mPdfGraphics.setFont(GdEstimatePdfUtil.getFont(1));
		GdPdfUtil.drawStringAsRightAlign(this.mPdfGraphics, etCompanyName, 285, 29);
		super.drawSekisan();

		// EXCEL依存描画
		this.mPdfGraphics.drawItemString(this.mProductGroupName, this.mPdfFormatName, "PRODUCT_GROUP_NAME");
		this.mPdfGraphics.drawItemString(this.mCustomer.mCmCompany, this.mPdfFormatName, "CUSTOMER0");
		this.mPdfGraphics.drawItemString(this.mCustomer.mCmChargePerson, this.mPdfFormatName, "CUSTOMER1");
		this.mPdfGraphics.drawItemString(this.mCustomer.mCreateDate, this.mPdfFormatName, "DATE");
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void drawBody() {
		final float[] bounds = getLayerBounds();
		// The layer's minimum corner is moved to the origin before drawing and moved back
		// afterwards, so each frame starts from the same untranslated graphics.
		this.changeDrawingSetting(bounds);
		this.mPdfGraphics.translate(-bounds[0], -bounds[1]);
		this.drawDrawing();
		this.mPdfGraphics.translate(bounds[0], bounds[1]);

		// With the default of zero frames, the three throwing frame methods are never reached.
		final int numCount = getFrameNumber();
		for (int i = 0; i < numCount; i++) {
			final float[] frame = getFrame(i);
			final float[] frame_bounds = getFrameBounds(i);
			this.changeDrawingSetting(frame_bounds, frame);
			this.mPdfGraphics.translate(-frame_bounds[0], -frame_bounds[1]);
			this.drawFrame(i);
			this.mPdfGraphics.translate(frame_bounds[0], frame_bounds[1]);
		}

	}

	@Override
	protected void drawFooter() {
	}

	/**
	 * 描画の座標系を設定します.
	 *
	 * @param bounds
	 *            描画物の外形座標系
	 */
	protected void changeDrawingSetting(float[] bounds) {
		// mag is the longer side; the user space is a mag-by-mag square, so both axes share one
		// scale and the drawing keeps its aspect ratio.
		final float wd = Math.abs(bounds[2] - bounds[0]);
		final float hg = Math.abs(bounds[3] - bounds[1]);
		float mag = (wd < hg) ? hg : wd;

		// デバイス情報の取得
		final Dimension size = this.mPdfCommand.getPageDimension();
		final float page_hg = size.height;
		final float page_wd = size.width;

		// The names are crossed: hg_border caps the drawing width at 90% of the page width, and
		// wd_border caps its height at 60% of the page height.
		final float hg_border = page_wd * 0.9F; // ベース
		final float wd_border = page_hg * 0.6F; // ベース

		float wd_rate = hg_border / wd;
		float hg_rate = wd_border / hg;

		// 寄せてみる
		final double adjust = 0.01;
		float adjust_rate;

		float now_wd = wd;
		float now_hg = hg;
		// The smaller of the two rates is taken, so the side that needs the most shrinking decides
		// the scale.
		if (wd_rate > hg_rate) {
			adjust_rate = hg_rate;
		} else {
			adjust_rate = wd_rate;
		}

		// Example with a 200-by-300 page and a 400-by-200 drawing: both borders are 180, the rates
		// are 0.45 and 0.9, so adjust_rate is 0.45. Pass one gives 180 by 90 and lowers the rate
		// to 0.44; 180 is not above 180, so the loop stops. The loop does nothing when either side
		// is already within its border.
		while (now_wd > hg_border && now_hg > wd_border) {
			now_wd *= adjust_rate;
			now_hg *= adjust_rate;
			adjust_rate -= adjust;
		}

		// Continuing the example: view_hg is 400·90/(200·300) = 0.6 and view_wd is 0.6·300/200 =
		// 0.9. view_x is round((1 − 0.9)·50)/100 = 0.05, and view_y is 0.11 + round((0.6 −
		// 0.3)·50)/100 = 0.26. The results are page fractions rounded to hundredths.
		final float view_hg = (mag * now_hg) / (hg * page_hg);
		final float view_wd = view_hg * page_hg / page_wd;
		final float view_x = Math.round(((1.0F - (view_wd * wd) / mag)) * 100.00F * 0.5F) / 100.0F;
		float view_y = 0.11F + Math.round(((0.6F - (view_hg * hg) / mag)) * 100.00F * 0.5F)/ 100.0F;

		this.mPdfCommand.setViewport(view_x, view_y, view_x + view_wd, view_y + view_hg);

		// 原点と作業領域の切り替え
		this.mPdfCommand.setUserCoordinateDirectionY(PdfCommand.BOTTOM_TO_TOP);
		this.mPdfCommand.setUserCoordinate(0, 0, mag, mag);
	}

	/**
	 * 枠に合わせて描画の座標系を設定します.
	 *
	 * @param bounds
	 *            描画物の外形座標系
	 * @param frame
	 *            描画先の枠
	 */
	protected void changeDrawingSetting(float[] bounds, float[] frame) {
		// 描画情報読み込み
		final float wd = Math.abs(bounds[2] - bounds[0]);
		// Unlike the page-wide version, the viewport here is exactly the frame's size as a
		// fraction of the page. Only its position is shifted, by half the share of the frame that
		// the shorter side of the drawing leaves unused.
		final float hg = Math.abs(bounds[3] - bounds[1]);
		float mag = (wd < hg) ? hg : wd;

		// デバイス情報の取得
		final Dimension size = this.mPdfCommand.getPageDimension();
		final float pageHeight = size.height;
		final float pageWidth = size.width;

		// ビューポートのサイズを枠に合わせる
		float frame_wd = Math.abs(frame[2] - frame[0]);
		float frame_hg = Math.abs(frame[3] - frame[1]);

		final float hg_border = frame_wd;  // ベース
		final float wd_border = frame_hg;  // ベース

		float wd_rate = hg_border / wd;
		float hg_rate = wd_border / hg;

		// 寄せてみる
		final double adjust = 0.01;
		float adjust_rate;

		float now_wd = wd;
		float now_hg = hg;
		if (wd_rate > hg_rate) {
			adjust_rate = hg_rate;
		} else {
			adjust_rate = wd_rate;
		}

		while (now_wd > hg_border && now_hg > wd_border) {
			now_wd *= adjust_rate;
			now_hg *= adjust_rate;
			adjust_rate -= adjust;
		}

		final float hg_rate2 = frame_hg / pageHeight;
		final float wd_rate2 = frame_wd / pageWidth;

		// x 方向の描画領域補正
		final float view_wd = wd_rate2;
		// Example: frame 0,0 to 100,50 on a 200-wide page with a 400-by-200 drawing. view_wd is
		// 0.5, and view_x is 0 + (0.5 − 0.5·400/400)·0.5 = 0, because the width is the longer
		// side.
		final float view_x = Math.min(frame[0], frame[2]) / pageWidth + (view_wd - (view_wd * wd) / mag) * 0.5F;

		// y 方向の描画領域補正
		final float view_hg = hg_rate2;
		final float view_y = Math.min(frame[1], frame[3]) / pageHeight + (view_hg - (view_hg * hg) / mag) * 0.5F;

		this.mPdfCommand.setViewport(view_x, view_y, view_x + view_wd, view_y + view_hg);

		// 原点と作業領域の切り替え
		this.mPdfCommand.setUserCoordinateDirectionY(PdfCommand.BOTTOM_TO_TOP);
		this.mPdfCommand.setUserCoordinate(0, 0, mag, mag);
	}

	/**
	 * 図面を描画します.
	 */
	abstract protected void drawDrawing();

	/**
	 * 描画物の外形座標を返します.
	 */
	abstract protected float[] getLayerBounds();

	/**
	 * Zero frames by default, so only the main drawing is placed.
	 */
	protected int getFrameNumber() {
		return 0;
	}

	protected void drawFrame(int number) {
		// Called only from the drawBody loop with indexes below getFrameNumber; a subclass that
		// reports frames must override this and the two methods below.
		throw new IndexOutOfBoundsException();
	}

	protected float[] getFrameBounds(int number) {
		throw new IndexOutOfBoundsException();
	}

	protected float[] getFrame(int number) {
		throw new IndexOutOfBoundsException();
	}
}
