/*
 * Wraps a Class object. ClassInfoManager creates and caches these.
 */
package option.gad.core.util;

/**
 * クラスの情報です。
 */
public class ClassInfo {

	private final Class<?> mType;

	public ClassInfo(Class<?> type) {
		mType = type;
	}

	public Class<?> getType() {
		return mType;
	}
}
