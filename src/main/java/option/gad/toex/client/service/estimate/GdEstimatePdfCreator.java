/*
 * Lays out the estimate PDF as detail sheets followed by one drawing page of the current layer.
 * Group headers and rows are flattened into one list and cut into sheets of MAX_ROW rows. Every
 * page receives the shared customer, product group name, PDF command and layer through
 * executePage.
 */
package option.gad.toex.client.service.estimate;

import com.kt.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.doc.GdToexLayer;

/**
 * 見積PDFを作成します.
 * 見積予選の明細を {@link #MAX_ROW} 行ずつ明細ページに描画し、最後にカレントレイヤの図面ページを描画します.
 */
public class GdEstimatePdfCreator extends GdAbstractEstimatePdfCreator<GdSekisan> {

	/** 明細ページ 1 枚あたりの行数 */
	public static final int MAX_ROW = 25;

	/**
	 * 明細ページと図面ページを作成します.
	 * 明細は予選ごとに予選名の行(名前が空の場合は無し)に続けて並べ、明細が無い場合も明細ページを 1 枚作成します.
	 * 図面ページには積算データの先頭を描画します.
	 */
	@Override
	protected void executeMain() {
		// The layer is read once and used for every page.
		final GdToexLayer layer = AlveLiaUtil.getCurrentLayer();

		final List<GdEstimateRow> rows = new ArrayList<GdEstimateRow>();
		int total = 0;
		for (GdEstimateGroup group : this.mEstimateGroups) {
			// A group with an empty name adds no header row; header rows still count toward the 25
			// rows of a sheet.
			if (!StringUtil.isEmpty(group.mGroupName)) {
				rows.add(new GdEstimateRow(null, group.mGroupName, null, null, null));
			}
			rows.addAll(group.mRowList);
			total += group.getTotalAmount();
		}

		// The do-while makes at least one sheet even with no rows. With 30 rows, pages 1 and 2
		// hold rows 0–24 and 25–29 and the drawing becomes page 3; with no rows, one empty sheet
		// is page 1 and the drawing page 2.
		int page = 1;
		int from = 0;
		do {
			final int to = Math.min(from + MAX_ROW, rows.size());
			final GdEstimatePdfSheet sheet = new GdEstimatePdfSheet();
			sheet.setMaxRow(MAX_ROW);
			sheet.setRows(rows.subList(from, to));
			// Every sheet prints the grand total of all groups, not a sum for that page.
			sheet.setTotalAmount(total);
			sheet.setRemarks(this.mRemarks);
			this.executePage(sheet, layer, page++);
			from = to;
		} while (from < rows.size());

		final GdEstimatePdfDrawing drawing = new GdEstimatePdfDrawing();
		// Only the first sekisan is used; with none, the drawing gets neither a sekisan nor a
		// drawer. A GdMapSekisan gets the map drawer and any other sekisan the string drawer.
		final Iterator<GdSekisan> sekisans = this.mSekisans.iterator();
		if (sekisans.hasNext()) {
			final GdSekisan sekisan = sekisans.next();
			drawing.setSekisan(sekisan);
			drawing.setSekisanDrawer(sekisan instanceof GdMapSekisan ? new GdMapSekisanDrawer() : new GdStringSekisanDrawer());
		}
		this.executePage(drawing, layer, page);
	}

	/**
	 * 共通の項目を設定してページを作成します.
	 */
	private void executePage(GdAbstractEstimatePdfCommon<GdToexLayer> pdfPage, GdToexLayer layer, int page) {
		pdfPage.setProductGroupName(this.mProductGroupName);
		pdfPage.setCustomer(this.mCustomer);
		pdfPage.setPdfCommand(this.mPdfCommand);
		pdfPage.setLayer(layer);
		pdfPage.setPage(page);
		pdfPage.execute();
	}
}
