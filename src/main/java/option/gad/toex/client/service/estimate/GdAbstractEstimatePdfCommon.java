/*
 * Base page for estimate PDFs. It fixes page drawing as header, body, then footer hooks, and it
 * holds the product group, customer and sekisan data that callers set before drawing. drawSekisan
 * lets subclasses pass sekisan output to a pluggable GdSekisanDrawer on the page graphics.
 */
package option.gad.toex.client.service.estimate;

import alvelia.doc.Layer;

import option.gad.client.pdf.GdAbstractPdfPage;
import option.gad.ext.lixil.estsys.entity.Customer;

public abstract class GdAbstractEstimatePdfCommon<T extends Layer> extends GdAbstractPdfPage<T> {

	/** 商品群 */
	protected String mProductGroupName = null;

	/** 顧客情報 */
	protected Customer mCustomer = null;

	/** 積算描画 */
	protected GdSekisanDrawer mSekisanDrawer = null;

	/** 積算 */
	protected GdSekisan mSekisan = null;

	/**
	 * コンストラクタ.
	 *
	 * @param pdfSize ページサイズ({@link option.pdf.PdfCommand#A4} など)
	 * @param pdfDirection ページの方向({@link option.pdf.PdfCommand#PORTRAIT} など)
	 * @param pdfFormatName フォーマット名
	 */
	public GdAbstractEstimatePdfCommon(int pdfSize, int pdfDirection, String pdfFormatName) {
		super(pdfSize, pdfDirection, pdfFormatName);
	}

	@Override
	protected void drawPage() {
		// Subclasses that need a different order override drawPage; the drawing subclass draws the
		// footer before the body.
		drawHeader();
		drawBody();
		drawFooter();
	}

	/**
	 * ヘッダーの描画を行います.
	 */
	abstract protected void drawHeader();

	/**
	 * ボディの描画を行います.
	 */
	abstract protected void drawBody();

	/**
	 * フッターの描画を行います.
	 */
	abstract protected void drawFooter();

	/**
	 * 積算の描画を行います.
	 */
	protected void drawSekisan() {
		// Sekisan output is skipped silently unless both the drawer and the data were set. The
		// product group name may still be null and is passed on as is.
		if (this.mSekisanDrawer == null) {
			return;
		}
		if (this.mSekisan == null) {
			return;
		}
		this.mSekisanDrawer.draw(mPdfGraphics, this.mProductGroupName, this.mSekisan);
	}

	/*
	 * ===========================================================================
	 * アクセサ
	 * ===========================================================================
	 */
	public void setProductGroupName(String productGroupName) {
		this.mProductGroupName = productGroupName;
	}

	public void setCustomer(Customer customer) {
		this.mCustomer = customer;
	}

	public void setSekisanDrawer(GdSekisanDrawer sekisanDrawer) {
		this.mSekisanDrawer = sekisanDrawer;
	}

	public void setSekisan(GdSekisan sekisan) {
		this.mSekisan = sekisan;
	}
}
