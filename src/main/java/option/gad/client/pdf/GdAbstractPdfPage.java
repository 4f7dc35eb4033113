/*
 * Defines a template for drawing one PDF page. A caller sets the PdfCommand, and optionally the
 * layer and page number, then calls execute. execute applies the format name, page size and
 * direction, and takes the graphics with black as the color. It then runs the subclass steps
 * setUp, drawPage and tearDown before disposing the graphics.
 */
package option.gad.client.pdf;

import java.awt.Color;

import alvelia.doc.Layer;

import option.pdf.PdfCommand;
import option.pdf.PdfCommandGraphics;

/**
 * PDFのページを生成するための抽象クラスです。
 * 本クラスを継承したクラスをインスタンス化させ、ユーティリティクラス {@link PdfCommand}を用いてページを生成します。
 *
 */
public abstract class GdAbstractPdfPage<T extends Layer> {

	protected PdfCommand mPdfCommand;

	protected PdfCommandGraphics mPdfGraphics;

	protected T mLayer;

	protected int mPage;

	/**
	 * PDFの寸法を指定します。
	 */
	protected int mPdfSize = PdfCommand.A4;

	/**
	 * PDFの印刷方向を指定します。
	 */
	protected int mPdfDirection = PdfCommand.PORTRAIT;

	/**
	 * PDFのフォーマット名を指定します。
	 */
	protected String mPdfFormatName = null;

	public GdAbstractPdfPage(final int pPdfSize,
			final int pPdfDirection, final String pPdfFormatName) {
		mPdfSize = pPdfSize;
		mPdfDirection = pPdfDirection;
		mPdfFormatName = pPdfFormatName;
	}

	/**
	 * PDFユーティリティクラスのPDF生成処理をテンプレートメソッドとして実装します。
	 * ページ生成のテンプレートメソッド {@link #drawPage}を定義します。
	 *
	 */
	public final void execute() {
		// setPdfCommand must be called before execute, or execute fails here before any page
		// setup.
		if (mPdfCommand == null) {
			throw new IllegalStateException("PdfCommand is null.");
		}
		// initialize is outside the try, so dispose does not run if it throws. Inside the try,
		// dispose runs even when a subclass step throws, and tearDown is skipped if drawPage
		// throws.
		initialize();
		try {
			setUp();
			drawPage();
			tearDown();
		} finally {
			dispose();
		}
	}

	private void initialize() {
		mPdfCommand.setFormat(mPdfFormatName);
		mPdfCommand.setPageInfo(mPdfSize, mPdfDirection);
		mPdfGraphics = (PdfCommandGraphics) mPdfCommand.getGraphics();
		mPdfGraphics.setColor(Color.BLACK);
	}

	/**
	 * 前処理。
	 *
	 * 初期化後、ページ生成前の処理をテンプレートメソッドとして実装します。
	 */
	protected abstract void setUp();

	/**
	 * 後処理。
	 *
	 * ページ生成後の処理をテンプレートメソッドとして実装します。
	 */
	protected abstract void tearDown();

	private void dispose() {
		mPdfGraphics.dispose();
		mPdfGraphics = null;
	}

	/**
	 * ページの生成処理のテンプレートメソッドです。
	 */
	protected abstract void drawPage();

	/**
	 * PDFユーティリティクラスのインスタンスをフィールドに保持します。
	 *
	 * @param pPdfCommand PdfCommandのインスタンス
	 */
	public void setPdfCommand(final PdfCommand pPdfCommand) {
		mPdfCommand = pPdfCommand;
	}

	public void setLayer(final T pLayer) {
		mLayer = pLayer;
	}

	public void setPage(final int pPage) {
		mPage = pPage;
	}
}
