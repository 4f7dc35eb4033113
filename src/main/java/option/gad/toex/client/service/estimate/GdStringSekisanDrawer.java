/*
 * Splits one string into pieces sized for fixed slots and draws each piece at its slot's
 * coordinates. Each slot row is {x, y, max length}. The constructor pulls the lengths out once,
 * and draw passes them with the separator to GdPdfUtil.shortenStrings before drawing each piece.
 */
package option.gad.toex.client.service.estimate;

import option.gad.client.pdf.GdPdfUtil;
import option.pdf.PdfCommandGraphics;

/**
 * 文字列指定により積算値を描画します。
 */
public class GdStringSekisanDrawer extends GdSekisanDrawer{
	
	/** デフォルトの位置を保持します。(x, y, 最大長) */
	private static final int[][] DEFAULT_DRAW_POINTS = new int[][]{
		{ 45, 129, 49 },
		{ 22, 134, 57 },
		{ 22, 139, 57 },
		{ 22, 144, 57 }
	};
	
	/**
	 * Slot rows of {x, y, max length}, kept as the array passed in, not copied.
	 */
	protected int[][] mDrawPoints = null;
	/**
	 * The third column of each row, read once at construction; for the defaults this is {49, 57,
	 * 57, 57}.
	 */
	protected int[] mLengths = null;
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ。
	 */
	public GdStringSekisanDrawer(){
		this(DEFAULT_DRAW_POINTS);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * @param draw_points
	 */
	protected GdStringSekisanDrawer(int[][] draw_points){
		// mLengths is derived here only once, so later edits to a row's third entry do not change
		// the lengths passed to shortenStrings.
		mDrawPoints = draw_points;
		mLengths = computeLengths(mDrawPoints);
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 積算値を描画します。
	 * 
	 * @param graphics
	 * @param layout
	 * @param sekisan
	 */
	public void draw(PdfCommandGraphics graphics, String layout, GdSekisan sekisan){
		// The cast requires a GdStringSekisan; any other GdSekisan throws ClassCastException.
		GdStringSekisan text_sekisan = (GdStringSekisan)sekisan;
		
		String[] shorten_strs = GdPdfUtil.shortenStrings(
				text_sekisan.mSekisan,
				text_sekisan.mSeparator,
				mLengths);
		
		// Set once before the loop so every piece is drawn in the same font.
		graphics.setFont(GdEstimatePdfUtil.getFont(0));
		// Piece i goes to slot i, so shortenStrings must not return more pieces than there are
		// slots.
		for(int i = 0; i < shorten_strs.length; i++){
			int[] coords = mDrawPoints[i];
			graphics.drawString(shorten_strs[i], coords[0], coords[1]);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * 各描画位置の最大長を取り出します。
	 * 
	 * @param draw_points
	 * @return
	 */
	private int[] computeLengths(int[][] draw_points) {
		int[] lengths = new int[draw_points.length];
		for(int i = 0; i < draw_points.length; i++){
			// Each row needs at least three entries, or this throws
			// ArrayIndexOutOfBoundsException.
			lengths[i] = draw_points[i][2];
		}
		return lengths;
	}
}
