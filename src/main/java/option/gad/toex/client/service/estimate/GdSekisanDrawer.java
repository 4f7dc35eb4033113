package option.gad.toex.client.service.estimate;

import option.pdf.PdfCommandGraphics;

/**
 * 積算値描画機能の抽象クラス。
 */
public abstract class GdSekisanDrawer {
	
	/**
	 * 積算値を描画。
	 * 
	 * @param graphics
	 * @param layout
	 * @param sekisan
	 */
	public abstract void draw(PdfCommandGraphics graphics, String layout, GdSekisan sekisan);
}
