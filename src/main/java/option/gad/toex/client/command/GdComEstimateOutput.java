/*
 * Builds an estimate PDF from the current document and writes it to a file the user picks. doPlay
 * asks for the target file and reports an IOException in an error dialog. output groups the
 * document's estimate rows by category code and turns each group total into one line of a text
 * sekisan. It passes customer, remarks, groups and that sekisan to GdEstimatePdfCreator, then
 * writes the bytes stored in its PDF data under the key "DATA".
 */
package option.gad.toex.client.command;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import option.gad.estsys.common.entity.EstimateRow;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.service.estimate.GdEstimateGroup;
import option.gad.toex.client.service.estimate.GdEstimatePdfCreator;
import option.gad.toex.client.service.estimate.GdEstimateRow;
import option.gad.toex.client.service.estimate.GdSekisan;
import option.gad.toex.client.service.estimate.GdStringSekisan;
import option.misc.gui.DialogUtil;

/**
 * 見積書を出力するコマンドです.
 * 図面の顧客・備考・見積明細から見積PDFのコマンドデータを作成し、指定のファイルへ書き出します.
 */
public class GdComEstimateOutput extends GdToexCommand {

	/** 金額の書式 */
	private static final NumberFormat FORMAT = new DecimalFormat("###,###,###");

	@Override
	protected void doPlay() {
		// A null file means the dialog was cancelled, so nothing is written.
		File file = GdComFile.chooseFile("見積書の出力", true);
		if (file == null) {
			return;
		}
		try {
			output(file);
		} catch (IOException e) {
			DialogUtil.showErrorDialog(file.getName() + " : " + e.getMessage());
		}
	}

	/**
	 * 見積PDFのコマンドデータをファイルへ書き出します.
	 * 見積明細は分類ごとの見積予選にまとめ、積算は分類ごとの金額を 1 行ずつ並べた文字列とします.
	 */
	public void output(File file) throws IOException {
		setUp();
		GdToexDocument doc = (GdToexDocument) mCan.getDocument();

		// The LinkedHashMap keeps groups in the order their category code first appears. A later
		// row with the same code joins that group, whose name comes from the first row; for codes
		// A, B, A the groups are A with two rows, then B.
		Map<String, GdEstimateGroup> groups = new LinkedHashMap<String, GdEstimateGroup>();
		for (EstimateRow erow : doc.getEstimateRows()) {
			GdEstimateGroup group = groups.get(erow.mCategoryCode);
			if (group == null) {
				group = new GdEstimateGroup();
				group.mGroupName = erow.mCategoryName;
				groups.put(erow.mCategoryCode, group);
			}
			// The line amount is quantity times price as ints, e.g. 3 × 1200 = 3600; group totals
			// are built from these rows.
			int amount = erow.mQuantity.intValue() * erow.mPrice.intValue();
			group.mRowList.add(new GdEstimateRow(erow.mCode, erow.mName, erow.mQuantity, erow.mPrice, amount));
		}

		// Each group gives one line, name and total joined by a space, e.g. "Roof 1,234,567";
		// mSeparator below names that same space.
		StringBuilder text = new StringBuilder();
		for (GdEstimateGroup group : groups.values()) {
			text.append(group.mGroupName).append(' ').append(FORMAT.format(group.getTotalAmount())).append('\n');
		}
		GdStringSekisan sekisan = new GdStringSekisan();
		sekisan.mSekisan = text.toString();
		sekisan.mSeparator = " ";

		GdEstimatePdfCreator creator = new GdEstimatePdfCreator();
		creator.setCustomer(doc.getCustomer());
		creator.setRemarks(doc.getRemark().mRemarks);
		creator.setEstimateGroups(groups.values());
		creator.setSekisans(Collections.<GdSekisan>singletonList(sekisan));
		creator.setFileName(file.getName());
		creator.execute();
		// Files.write creates the file or replaces its content.
		Files.write(file.toPath(), (byte[]) creator.getPdfData().get("DATA"));
	}
}
