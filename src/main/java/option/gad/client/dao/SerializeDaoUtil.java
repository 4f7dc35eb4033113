/*
 * Converts values to and from the strings used in ObjectNode trees. Wrapper types, String and
 * enums go through TypeConvertUtil, and a Geometory is stored as its integer ID. Reading a
 * Geometory back needs the collection of shapes it was saved with, where it is found again by that
 * ID through GdGeomUtil. Every method is static, and the protected constructor leaves
 * instantiation to subclasses.
 */
package option.gad.client.dao;

import com.kt.util.StringUtil;
import com.kt.util.tree.ObjectNode;

import java.util.Collection;

import alvelia.geom.primitive.Geometory;

import option.gad.client.util.GdGeomUtil;
import option.gad.core.dxo.TypeConvertUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * エンティティ（DXO）のデータ格納オブジェクト（DXO）間の独自形式のシリアライズとデシリアライズを行うためのユーティリティです。
 */
@SuppressWarnings("rawtypes")
public class SerializeDaoUtil {

	private static final Log mLog = LogFactory.getLog(SerializeDaoUtil.class);

	protected SerializeDaoUtil() {
	}

	/**
	 * ObjectNodeオブジェクトを生成します。
	 * 
	 * @param field
	 * @param object
	 * @return ObjectNode
	 */
	public static ObjectNode convertNode(String field, Object object) {
		return new ObjectNode(field, convertString(object));
	}

	/**
	 * 基本となるオブジェクトの文字列変換を行います。
	 * 
	 * @param object
	 * @return String
	 */
	public static String convertString(Object object) {
		// A null input gives null; any type not listed below, such as Short or Character, also
		// gives null.
		if (object == null) {
			return null;
		}

		String result = null;
		if (object instanceof Boolean) {
			result = convertString((Boolean) object);
		} else if (object instanceof Byte) {
			result = TypeConvertUtil.convertString(object);
		} else if (object instanceof Integer) {
			result = TypeConvertUtil.convertString(object);
		} else if (object instanceof Long) {
			result = TypeConvertUtil.convertString(object);
		} else if (object instanceof Float) {
			result = TypeConvertUtil.convertString(object);
		} else if (object instanceof Double) {
			result = TypeConvertUtil.convertString(object);
		} else if (object instanceof String) {
			result = TypeConvertUtil.convertString(object);
		} else if (object.getClass().isEnum()) {
			result = TypeConvertUtil.convertString(object);
		} else if (object instanceof Geometory) {
			// A shape is written as its ID, not its contents; an ID of 42 goes through
			// TypeConvertUtil as Integer 42.
			return TypeConvertUtil.convertString(Integer.valueOf(((Geometory) object).getID()));
		}

		return result;
	}

	/**
	 * 基本となるオブジェクトの文字列変換を行います。
	 * 
	 * @param b
	 * @return String
	 */
	public static String convertString(Boolean b) {
		return b == null ? null : b.toString();
	}

	/**
	 * ObjectNodeからオブジェクトへの変換を行います。
	 * 
	 * @param clazz
	 * @param node
	 * @return オブジェクト
	 */
	public static <T> T convertObject(Class<T> clazz, ObjectNode node) {
		// A missing node or a node holding null gives null; any other value goes through its
		// toString and then the String overload.
		if (node == null) {
			return null;
		}
		Object objectValue = node.getObject();
		if (objectValue == null) {
			return null;
		}
		return convertObject(clazz, objectValue.toString());
	}

	/**
	 * 文字列からオブジェクトへの変換を行います。
	 * 
	 * @param clazz
	 * @param value
	 * @return オブジェクト
	 */
	@SuppressWarnings("unchecked")
	public static <T> T convertObject(Class<T> clazz, String value) {
		Object result = null;
		// Classes are matched by identity, so a primitive class such as int.class matches no
		// branch and gives null.
		if (clazz == Boolean.class) {
			result = TypeConvertUtil.convertBoolean(value);
		} else if (clazz == Byte.class) {
			result = TypeConvertUtil.convertByte(value);
		} else if (clazz == Integer.class) {
			result = TypeConvertUtil.convertInteger(value);
		} else if (clazz == Long.class) {
			result = TypeConvertUtil.convertLong(value);
		} else if (clazz == Float.class) {
			result = TypeConvertUtil.convertFloat(value);
		} else if (clazz == Double.class) {
			result = TypeConvertUtil.convertDouble(value);
		} else if (clazz == String.class) {
			result = TypeConvertUtil.convertString(value);
		} else if (clazz.isEnum()) {
			result = TypeConvertUtil.convertEnum(clazz, value);
		} else if (Geometory.class.isAssignableFrom(clazz)) {
			// A shape can't be rebuilt from a string alone; callers use the overloads that take a
			// shape collection.
			throw new IllegalStateException("Geometry is not supported.");
		}
		return (T) result;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Geometory> T convertObject(Class<T> clazz,
			Collection<Geometory> geometories, ObjectNode node) {
		if (node == null) {
			return null;
		}
		if (node.getObject() == null) {
			return null;
		}
		// The node's value is read as an int ID and looked up in the given collection.
		return (T) GdGeomUtil.findGeometry(geometories, ObjectNode
				.getNodeInt(node));
	}

	@SuppressWarnings("unchecked")
	public static <T extends Geometory> T convertObject(Class<T> clazz,
			Collection<Geometory> geometories, String value) {
		// An empty string gives null; a non-numeric string makes Integer.parseInt throw
		// NumberFormatException.
		if (StringUtil.isEmpty(value)) {
			return null;
		}
		return convertObject(clazz, geometories, Integer.parseInt(value));
	}

	@SuppressWarnings("unchecked")
	public static <T extends Geometory> T convertObject(Class<T> clazz,
			Collection<Geometory> geometories, int value) {
		return (T) GdGeomUtil.findGeometry(geometories, value);
	}

}
