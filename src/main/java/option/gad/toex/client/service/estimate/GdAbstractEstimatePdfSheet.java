/*
 * Table-style estimate page. The body draws each queued GdEstimateRow on its own table line: the
 * code, quantity, unit price and amount go at fixed column positions, and the name is split over
 * two sub-lines. The y position is mRowY plus mRowCount times mRowPitch. mRowCount starts at 1,
 * grows by one per row and is never reset here, so the first row sits one pitch below mRowY.
 * Header and footer draw nothing here, and mMaxRow, mTotalAmount and mRemarks are only stored for
 * subclasses.
 */
package option.gad.toex.client.service.estimate;

import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import alvelia.doc.Layer;

import option.gad.client.pdf.GdPdfUtil;

/**
 * 見積PDF様式描画クラス.
 *
 */
public abstract class GdAbstractEstimatePdfSheet<T extends Layer> extends GdAbstractEstimatePdfCommon<T> {

	/** x 定数 */
	private static final int[] ROW_XS = { 13, 45, 45, 149, 174, 197 };

	/**
	 * Whole numbers with comma grouping and no decimals, for example 1234567 becomes "1,234,567".
	 */
	protected static final NumberFormat FORMAT = new DecimalFormat("###,###,###");

	/** 明細表に描画可能な最大列数.*/
	protected int mMaxRow = 0;

	/** 明細表の列ごとの x 座標 */
	protected int[] mRowXs = ROW_XS;

	/** 明細表の初期 y 座標 */
	protected int mRowY = 36;

	/** 一行あたりの高さ　*/
	protected int mRowPitch = 8;

	/** 着目している明細　*/
	protected List<GdEstimateRow> mRowList = new ArrayList<GdEstimateRow>();

	/**　行カウント */
	protected int mRowCount = 1;

	/** 明細表の合計金額 */
	protected int mTotalAmount;

	/** 余白エリア設定内容 */
	protected String[] mRemarks;

	/**
	 * コンストラクタ.
	 *
	 * @param pdfSize ページサイズ
	 * @param pdfDirection ページの方向
	 * @param pdfFormatName フォーマット名
	 */
	public GdAbstractEstimatePdfSheet(int pdfSize, int pdfDirection, String pdfFormatName) {
		super(pdfSize, pdfDirection, pdfFormatName);
	}

	@Override
	protected void setUp() {

	}

	@Override
	protected void tearDown() {

	}

	@Override
	protected void drawHeader() {
	}

	/**
	 * ボディの描画を行います.
	 */
	@Override
	protected void drawBody() {
		// Rows are drawn in insertion order; the count rises after each row, so the next row moves
		// down one pitch.
		final Iterator<GdEstimateRow> iter = this.mRowList.iterator();
		while (iter.hasNext()) {
			final GdEstimateRow row = iter.next();
			this.drawRow(row);
			this.mRowCount++;
		}
	}

	/**
	 * フッターの描画を行います.
	 */
	@Override
	protected void drawFooter() {
	}

	/**
	 * 行を描画します.
	 *
	 * @param row
	 */
	protected void drawRow(GdEstimateRow row) {
		this.mPdfGraphics.setFont(GdEstimatePdfUtil.getFont(1));
		// A null field leaves its cell empty. The numbers are right-aligned at columns 3, 4 and 5,
		// which are x 149, 174 and 197 with the default column table.
		if (row.mCode != null) {
			this.drawText(row.mCode, 0);
		}
		if (row.mQuantity != null) {
			this.drawNumber(row.mQuantity.intValue(), 3);
		}
		if (row.mPrice != null) {
			this.drawNumber(row.mPrice.intValue(), 4);
		}
		if (row.mAmount != null) {
			this.drawNumber(row.mAmount.intValue(), 5);
		}
		// Code and numbers use font 1; the name uses the row's own font when it has one, otherwise
		// font 0.
		final Font font = row.mFont == null ? GdEstimatePdfUtil.getFont(0) : row.mFont; // 行に特定のフォントを適用している場合はそのフォントを使用する。
		this.mPdfGraphics.setFont(font);
		this.drawName(row.mName);
	}

	/**
	 * 品名を描画します. 幅を超える場合は 2 行に分けます.
	 *
	 * @param name
	 */
	protected void drawName(String name) {
		if (name == null) {
			return;
		}
		final char[] chars = name.toCharArray();

		float w = 0;
		int pos = chars.length;
		for (int i = 0; i < chars.length; ++i) {
			w += GdPdfUtil.isZenkaku(chars[i]) ? GdPdfUtil.DEF_ZENKAKU_WIDTH : GdPdfUtil.DEF_HANKAKU_WIDTH;
			if (w > 30) {
				pos = i;
				break;
			}
		}
		this.drawText(name.substring(0, pos), 1);
		if (pos < chars.length) {
			this.drawText(name.substring(pos, name.length()), 2);
		}
	}

	/**
	 * @param name
	 * @param xIndex
	 */
	private void drawText(String name, int xIndex) {
		this.mPdfGraphics.drawString(name, this.getColumnX(xIndex), this.getRowY(xIndex));
	}

	private void drawNumber(int number, int xIndex) {
		this.drawRightAlignedText(FORMAT.format(number), xIndex);
	}

	/**
	 * 文字列を表組の指定した位置に右寄せで描画します.
	 *
	 * @param name
	 * @param xIndex
	 */
	private void drawRightAlignedText(String name, int xIndex) {
		GdPdfUtil.drawStringAsRightAlign(this.mPdfGraphics, name, this.getColumnX(xIndex), this.getRowY(xIndex));
	}

	/**
	 * 列に応じたx座標を返します.
	 *
	 * @param xIndex
	 *            列
	 * @return 列のx座標
	 */
	private int getColumnX(int xIndex) {
		// xIndex must lie within mRowXs; with the default table that is 0 to 5, and other values
		// throw ArrayIndexOutOfBoundsException.
		return this.mRowXs[xIndex];
	}

	/**
	 * 行に応じたy座標を返します.
	 *
	 * @param pos
	 *            列
	 * @return 列のy座標
	 */
	private int getRowY(int pos) {
		// Example with the defaults mRowY 36, pitch 8 and mRowCount 1: the code and numbers sit at
		// y 44, name line one at 42 and name line two at 45. The next row uses 52, 50 and 53.
		int y = this.mRowY;
		if (pos == 1) {
			y -= 2;
		} else if (pos == 2) {
			y += 1;
		}
		return y + (this.mRowCount * this.mRowPitch);
	}

	/*
	 * ===========================================================================
	 * アクセサ
	 * ===========================================================================
	 */
	/**
	 * 明細表の初期縦配置を指定します.
	 *
	 * @param rowY
	 */
	public void setRowY(int rowY) {
		this.mRowY = rowY;
	}

	/**
	 * 明細表の一列あたりの高さを指定します.
	 *
	 * @param rowPitch
	 */
	public void setRowPitch(int rowPitch) {
		this.mRowPitch = rowPitch;
	}

	/**
	 * 備考欄の文字列を指定します.
	 *
	 * @param remarks
	 */
	public void setRemarks(String[] remarks) {
		this.mRemarks = remarks;
	}

	/**
	 * 合計金額を設定します.
	 *
	 * @param totalAmount
	 */
	public void setTotalAmount(int totalAmount) {
		this.mTotalAmount = totalAmount;
	}

	/**
	 * 明細表の最大列数を設定します.
	 *
	 * @param maxRow
	 */
	public void setMaxRow(int maxRow) {
		this.mMaxRow = maxRow;
	}

	/**
	 * 予選の明細を追加します.
	 *
	 * @param row
	 */
	public void addRow(GdEstimateRow row) {
		this.mRowList.add(row);
	}

	/**
	 * 明細を追加します.
	 *
	 * @param rows
	 */
	public void setRows(Collection<GdEstimateRow> rows) {
		// Rows are appended to those already queued, not replaced; a null collection throws
		// NullPointerException.
		final Iterator<GdEstimateRow> iter = rows.iterator();
		while (iter.hasNext()) {
			this.addRow(iter.next());
		}
	}
}
