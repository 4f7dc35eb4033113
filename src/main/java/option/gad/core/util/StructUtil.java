/*
 * Copies a name-to-text map onto an object's fields of the same name, converting each value to the
 * field's type.
 */
package option.gad.core.util;

import java.lang.reflect.Field;
import java.util.Map;

import option.gad.core.dxo.TypeConvertUtil;

/**
 * マップの値を同名のフィールドへ設定するユーティリティです。
 */
public class StructUtil {

	protected StructUtil() {
	}

	/**
	 * マップの値をフィールドの型に変換して、同名のフィールドへ設定します。
	 * プリミティブ型のフィールドにnullは設定しません。
	 *
	 * @param values フィールド名と値のマップ
	 * @param bean 設定先
	 */
	public static void settingMapToStruct(Map<String, String> values, Object bean) {
		for (Map.Entry<String, String> entry : values.entrySet()) {
			// The keys must match field names exactly, with no prefix handling, and unknown keys
			// are skipped.
			Field field = ReflectUtil.findField(bean.getClass(), entry.getKey());
			if (field == null) {
				continue;
			}
			// Bad numeric text throws NumberFormatException here and stops the remaining entries.
			Object value = TypeConvertUtil.convert(field.getType(), entry.getValue());
			// A null for a primitive field keeps its current value: {"systemType": ""} leaves an
			// int field unchanged.
			if (value == null && field.getType().isPrimitive()) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(bean, value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
