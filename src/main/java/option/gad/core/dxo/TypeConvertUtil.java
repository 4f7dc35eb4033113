/*
 * Converts strings and other values to a requested type. Non-matching values are first turned into
 * text, then parsed according to the target type. A null or empty text always yields null, even
 * for primitive targets, so callers writing primitive fields must handle null themselves.
 */
package option.gad.core.dxo;

/**
 * 文字列と値の変換ユーティリティです。
 * 空文字列とnullはnullに変換します。
 */
public class TypeConvertUtil {

	protected TypeConvertUtil() {
	}

	/**
	 * 値を指定の型に変換します。
	 *
	 * @param type 変換先の型
	 * @param value 値
	 * @return 変換した値
	 */
	@SuppressWarnings("unchecked")
	public static <T> T convert(Class<T> type, Object value) {
		// A value already of the target type, such as a String for String.class, is returned
		// unchanged.
		if (value == null || type.isInstance(value)) {
			return (T) value;
		}
		String text = convertString(value);
		Object result;
		if (type == String.class) {
			result = text;
		} else if (type == Boolean.class || type == boolean.class) {
			result = convertBoolean(text);
		} else if (type == Byte.class || type == byte.class) {
			result = convertByte(text);
		} else if (type == Short.class || type == short.class) {
			// Surrounding spaces are trimmed, so " 12 " becomes 12. Non-numeric or out-of-range
			// text throws NumberFormatException, which is not caught here.
			result = isEmpty(text) ? null : Short.valueOf(text.trim());
		} else if (type == Integer.class || type == int.class) {
			result = convertInteger(text);
		} else if (type == Long.class || type == long.class) {
			result = convertLong(text);
		} else if (type == Float.class || type == float.class) {
			result = convertFloat(text);
		} else if (type == Double.class || type == double.class) {
			result = convertDouble(text);
		} else if (type.isEnum()) {
			// Enum constants are matched by their exact name after trimming.
			result = convertEnum(type, text);
		} else {
			// Any other target type, such as Date, is rejected.
			throw new IllegalArgumentException("cannot convert to " + type.getName());
		}
		return (T) result;
	}

	/**
	 * 値を文字列に変換します。列挙は名前になります。
	 */
	public static String convertString(Object value) {
		if (value == null) {
			return null;
		}
		// Enums give name() rather than toString(), so a round trip through convertEnum finds the
		// same constant.
		if (value instanceof Enum) {
			return ((Enum<?>) value).name();
		}
		return value.toString();
	}

	public static Boolean convertBoolean(String text) {
		// isEmpty checks only for null or zero length. Text such as "  " is therefore trimmed to
		// "" and parsed: Boolean gives false, and numbers throw NumberFormatException.
		return isEmpty(text) ? null : Boolean.valueOf(text.trim());
	}

	public static Byte convertByte(String text) {
		return isEmpty(text) ? null : Byte.valueOf(text.trim());
	}

	public static Integer convertInteger(String text) {
		return isEmpty(text) ? null : Integer.valueOf(text.trim());
	}

	public static Long convertLong(String text) {
		return isEmpty(text) ? null : Long.valueOf(text.trim());
	}

	public static Float convertFloat(String text) {
		return isEmpty(text) ? null : Float.valueOf(text.trim());
	}

	public static Double convertDouble(String text) {
		return isEmpty(text) ? null : Double.valueOf(text.trim());
	}

	/**
	 * 名前から列挙定数を返します。
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Object convertEnum(Class<?> enumType, String name) {
		// An unknown name makes Enum.valueOf throw IllegalArgumentException.
		return isEmpty(name) ? null : Enum.valueOf((Class) enumType, name.trim());
	}

	private static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
