/*
 * Converts between data names and prefixed field names, used when CSV headers are matched to
 * entity fields.
 */
package option.gad.core.util;

/**
 * フィールド名とデータ名の変換ユーティリティです(例: estimateNo ⇔ mEstimateNo)。
 */
public class NameUtil {

	protected NameUtil() {
	}

	/**
	 * 接頭辞を付け、続く1文字目を大文字にします。
	 */
	public static String addPrefix(String name, char prefix) {
		if (name.length() == 0) {
			// An empty name gives only the prefix, for example "m".
			return String.valueOf(prefix);
		}
		// For example, "estimateNo" with 'm' becomes "mEstimateNo".
		return prefix + name.substring(0, 1).toUpperCase() + name.substring(1);
	}

	/**
	 * フィールドの接頭辞 m を取り除き、続く1文字目を小文字にします。
	 */
	public static String removePrefix(String fieldName) {
		// The second character must be uppercase, so "mode" stays "mode" while "mEstimateNo"
		// becomes "estimateNo".
		if (fieldName.length() > 1 && fieldName.charAt(0) == 'm' && Character.isUpperCase(fieldName.charAt(1))) {
			return fieldName.substring(1, 2).toLowerCase() + fieldName.substring(2);
		}
		return fieldName;
	}
}
