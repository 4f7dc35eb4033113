/*
 * Reflection helpers that copy field values between objects and list an object's fields as text.
 */
package option.gad.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * オブジェクトの複写と文字列化のユーティリティです。
 */
public class ObjectUtil {

	protected ObjectUtil() {
	}

	/**
	 * 同じクラスの新しいインスタンスへフィールドを複写して返します。
	 */
	public static Object shallowCopy(Object src) {
		if (src == null) {
			return null;
		}
		// A constructor with no parameters must exist. It may be private, since newInstance makes
		// it accessible.
		Object dst = ReflectUtil.newInstance(src.getClass(), new Object[0]);
		shallowCopy(src, dst);
		return dst;
	}

	/**
	 * 複写先のクラスが持つフィールドのうち、複写元も持つものを複写します。
	 */
	public static void shallowCopy(Object src, Object dst) {
		for (Field field : ReflectUtil.getFields(dst.getClass())) {
			// Only fields declared in a class that src belongs to are copied, and final fields are
			// skipped. References are shared, not cloned.
			if (field.getDeclaringClass().isInstance(src) && !Modifier.isFinal(field.getModifiers())) {
				try {
					// setAccessible lets private fields be read and written.
					field.setAccessible(true);
					field.set(dst, field.get(src));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * フィールドの一覧を文字列にします。
	 */
	public static String toString(Object o) {
		if (o == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder(o.getClass().getSimpleName()).append('[');
		String sep = "";
		// Fields appear in getFields order. Values go through StringBuilder.append(Object), so
		// null prints as "null" and nested objects use their own toString.
		for (Field field : ReflectUtil.getFields(o.getClass())) {
			sb.append(sep).append(field.getName()).append('=').append(ReflectUtil.getFieldValue(o, field));
			sep = ", ";
		}
		return sb.append(']').toString();
	}
}
