/*
 * A4 portrait detail page. The header gets the estimate number, the page number, and the
 * customer's company, contact person and creation date. The footer puts the total and then the
 * remarks at a fixed position below the row area.
 */
package option.gad.toex.client.service.estimate;

import option.gad.client.pdf.GdPdfUtil;
import option.gad.toex.client.doc.GdToexLayer;
import option.pdf.PdfCommand;

/**
 * 見積PDFの明細ページ(A4縦)です.
 * 明細表の行のほか、見積番号・ページ・顧客をヘッダーに、合計金額と備考をフッターに描画します.
 */
public class GdEstimatePdfSheet extends GdAbstractEstimatePdfSheet<GdToexLayer> {

	/** フォーマット名 */
	public static final String FORMAT_NAME = "ESTIMATE_SHEET";

	/** 備考の各行の文字幅(全角換算) */
	private static final int[] REMARK_LENGTHS = { 50, 50, 50 };

	/** 備考の行の高さ */
	private static final int REMARK_PITCH = 5;

	/**
	 * コンストラクタ.
	 */
	public GdEstimatePdfSheet() {
		super(PdfCommand.A4, PdfCommand.PORTRAIT, FORMAT_NAME);
	}

	/**
	 * 見積番号、ページ、顧客を描画します.
	 */
	@Override
	protected void drawHeader() {
		this.mPdfGraphics.setFont(GdEstimatePdfUtil.getFont(1));
		// The estimate and page numbers use fixed coordinates, while the customer fields use
		// positions named in the format.
		this.mPdfGraphics.drawString(this.mCustomer.mEstimateNo, 150, 22);
		this.mPdfGraphics.drawString(String.valueOf(this.mPage), 195, 22);
		this.mPdfGraphics.drawItemString(this.mCustomer.mCmCompany, this.mPdfFormatName, "CUSTOMER0");
		this.mPdfGraphics.drawItemString(this.mCustomer.mCmChargePerson, this.mPdfFormatName, "CUSTOMER1");
		this.mPdfGraphics.drawItemString(this.mCustomer.mCreateDate, this.mPdfFormatName, "DATE");
	}

	/**
	 * 明細表の最終行の下に合計金額を、その下に備考を描画します.
	 */
	@Override
	protected void drawFooter() {
		// The footer sits one row below the last row slot, not the last filled row, so it stays in
		// place on short pages; with mMaxRow 25 it lies 26 pitches below mRowY.
		final int y = this.mRowY + (this.mMaxRow + 1) * this.mRowPitch;
		this.mPdfGraphics.setFont(GdEstimatePdfUtil.getFont(1));
		GdPdfUtil.drawStringAsRightAlign(this.mPdfGraphics, FORMAT.format(this.mTotalAmount), this.mRowXs[5], y);

		this.mPdfGraphics.setFont(GdEstimatePdfUtil.getFont(0));
		// Remarks are shortened to the widths in REMARK_LENGTHS, one width per line; each line
		// sits REMARK_PITCH below the previous one, and the first sits one pitch below the total.
		final String[] lines = GdPdfUtil.shortenStrings(this.mRemarks, "", REMARK_LENGTHS);
		for (int i = 0; i < lines.length; i++) {
			this.mPdfGraphics.drawString(lines[i], this.mRowXs[0], y + (i + 1) * REMARK_PITCH);
		}
	}
}
