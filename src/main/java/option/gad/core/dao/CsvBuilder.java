/*
 * Reads lines from a stream, splits each one into values and collects them into a Csv, taking the
 * first kept line as the header when asked to.
 */
package option.gad.core.dao;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.kt.util.StringUtil;

/**
 * 入力ストリームからCSVを生成します。
 * 値はカンマで区切り、ダブルクォートで囲まれたカンマでは区切りません。
 */
public class CsvBuilder {

	/**
	 * CSVを読み込みます。ストリームは閉じません。
	 *
	 * @param in 入力ストリーム
	 * @param headExist 先頭行がヘッダかどうか
	 * @param skipBlankLine 空行を読み飛ばすかどうか
	 * @param encoding 文字コード
	 * @return CSV
	 */
	public Csv build(InputStream in, boolean headExist, boolean skipBlankLine, String encoding) {
		String[] header = null;
		List<String[]> rows = new ArrayList<String[]>();
		try {
			// The reader is not closed, so the caller's stream stays open. An unsupported encoding
			// name raises an IOException, which the catch below rethrows unchecked.
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, encoding));
			for (String line; (line = reader.readLine()) != null;) {
				// Whitespace-only lines such as "  " are dropped before the header check, so a
				// blank first line never becomes the header.
				if (skipBlankLine && line.trim().length() == 0) {
					continue;
				}
				String[] values = StringUtil.split(line, ",", "\"");
				// The header == null check makes only the first kept line the header. With a
				// header, "code,name" then "A1,Bolt" gives header [code, name] and one row.
				if (headExist && header == null) {
					header = values;
				} else {
					rows.add(values);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return new Csv(header, rows);
	}
}
