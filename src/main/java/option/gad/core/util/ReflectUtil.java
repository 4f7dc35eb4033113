/*
 * Reflection helpers used by the DAO, injection and copy code. They list instance fields up the
 * class chain, read type arguments and create objects. They also find fields by name and set
 * fields from strings through TypeConvertUtil. setAccessible is called as needed, so private
 * members can be used.
 */
package option.gad.core.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import option.gad.core.dxo.TypeConvertUtil;

/**
 * リフレクションのユーティリティです。
 */
public class ReflectUtil {

	protected ReflectUtil() {
	}

	/**
	 * スーパークラスを含むインスタンスフィールドを返します。
	 *
	 * @param type クラス
	 * @return {@link Field}のコレクション
	 */
	public static Collection<Field> getFields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// The walk stops before Object and lists the subclass's fields before its superclasses'
		// fields.
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Static fields and synthetic fields are excluded, so only declared instance state
				// is listed.
				if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/**
	 * クラスが継承または実装する最初の総称型の型引数をクラスとして返します。
	 *
	 * @param type クラス
	 * @return 型引数のクラスのコレクション
	 */
	public static Collection<Class<?>> getGenericParameterClasses(Class<?> type) {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		// The walk goes up the superclasses until one of them yields type arguments.
		for (Class<?> c = type; c != null && classes.isEmpty(); c = c.getSuperclass()) {
			List<Type> supers = new ArrayList<Type>();
			for (Type t : c.getGenericInterfaces()) {
				supers.add(t);
			}
			// The interfaces are listed before the superclass, so a generic interface wins over a
			// generic superclass.
			supers.add(c.getGenericSuperclass());
			for (Type t : supers) {
				if (t instanceof ParameterizedType) {
					for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
						if (arg instanceof ParameterizedType) {
							// A nested argument such as List<String> is reduced to List.
							arg = ((ParameterizedType) arg).getRawType();
						}
						// Type variables and wildcards become Object.class. For example, class D
						// extends AbstractCsvDao<Customer> gives [Customer].
						classes.add(arg instanceof Class ? (Class<?>) arg : Object.class);
					}
					// Only the first parameterized supertype of a class is used.
					break;
				}
			}
		}
		return classes;
	}

	/**
	 * 引数の数が合うコンストラクタでインスタンスを生成します。
	 *
	 * @param type クラス
	 * @param args 引数
	 * @return インスタンス
	 */
	public static Object newInstance(Class<?> type, Object[] args) {
		try {
			for (Constructor<?> constructor : type.getDeclaredConstructors()) {
				// The first constructor with a matching parameter count is used. Argument types
				// are not checked, so a mismatch throws IllegalArgumentException from newInstance
				// itself, not the wrapper below.
				if (constructor.getParameterTypes().length == args.length) {
					constructor.setAccessible(true);
					return constructor.newInstance(args);
				}
			}
			throw new IllegalArgumentException("no constructor: " + type.getName());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * フィールドを名前で探し、文字列をその型に変換して設定します。
	 *
	 * @param target 対象
	 * @param fieldName フィールド名
	 * @param value 値
	 */
	public static void setFieldValue(Object target, String fieldName, String value) {
		// findField also matches static fields, and it matches by the exact name.
		Field field = findField(target.getClass(), fieldName);
		if (field == null) {
			throw new IllegalArgumentException("no field: " + fieldName);
		}
		try {
			field.setAccessible(true);
			// A null from the conversion is rejected by Field.set on a primitive field, so an
			// empty cell for an int field throws IllegalArgumentException.
			field.set(target, TypeConvertUtil.convert(field.getType(), value));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * フィールドの値を返します。
	 *
	 * @param target 対象
	 * @param field フィールド
	 * @return 値
	 */
	public static Object getFieldValue(Object target, Field field) {
		try {
			// setAccessible(true) stays set on this Field object, which GdInjector relies on when
			// it sets the same field afterwards.
			field.setAccessible(true);
			return field.get(target);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * スーパークラスまでフィールドを探します。
	 */
	static Field findField(Class<?> type, String fieldName) {
		// The search goes from the given class upward, so a subclass field shadows a superclass
		// field of the same name.
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals(fieldName)) {
					return field;
				}
			}
		}
		return null;
	}
}
