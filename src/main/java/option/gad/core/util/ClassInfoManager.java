/*
 * Caches one ClassInfo per class, so repeated lookups for the same class return the same object.
 */
package option.gad.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * クラス情報をキャッシュします(シングルトン)。
 */
public class ClassInfoManager {

	private static final ClassInfoManager mInstance = new ClassInfoManager();

	private final Map<Class<?>, ClassInfo> mInfos = new HashMap<Class<?>, ClassInfo>();

	protected ClassInfoManager() {
	}

	public static ClassInfoManager getInstance() {
		return mInstance;
	}

	/**
	 * Synchronized so that two threads asking for a new class cannot create two ClassInfo objects.
	 */
	public synchronized ClassInfo getClassInfo(Class<?> type) {
		ClassInfo info = mInfos.get(type);
		if (info == null) {
			info = new ClassInfo(type);
			mInfos.put(type, info);
		}
		return info;
	}

	/**
	 * クラス名からクラス情報を返します。
	 */
	public ClassInfo getClassInfo(String className) {
		try {
			// Class.forName loads and initializes the class. An unknown name becomes
			// IllegalArgumentException carrying the name.
			return getClassInfo(Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(className, e);
		}
	}
}
