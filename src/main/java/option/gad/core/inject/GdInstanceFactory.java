/*
 * Creates objects by reflection. It can cache one instance per class or return a fresh one on
 * every call.
 */
package option.gad.core.inject;

import java.util.HashMap;
import java.util.Map;

import option.gad.core.util.ReflectUtil;

/**
 * インスタンスを生成して保持するファクトリです(シングルトン)。
 */
public class GdInstanceFactory {

	private static final GdInstanceFactory mInstance = new GdInstanceFactory();

	private final Map<Class<?>, Object> mInstances = new HashMap<Class<?>, Object>();

	protected GdInstanceFactory() {
	}

	public static GdInstanceFactory getInstance() {
		return mInstance;
	}

	/**
	 * クラスごとに1つのインスタンスを返します。初回に生成します。
	 *
	 * @param type クラス
	 * @param args 初回生成時のコンストラクタ引数
	 * @return インスタンス
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T> T getInstance(Class<T> type, Object... args) {
		// The lookup and creation run under one lock, so concurrent callers get the same instance.
		// The args are used only on the first creation and ignored afterwards.
		Object instance = mInstances.get(type);
		if (instance == null) {
			instance = getPrototypeInstance(type, args);
			mInstances.put(type, instance);
		}
		return (T) instance;
	}

	/**
	 * 呼び出しごとに新しいインスタンスを返します。
	 */
	@SuppressWarnings("unchecked")
	public <T> T getPrototypeInstance(Class<T> type, Object[] args) {
		// A constructor is picked by argument count alone, through ReflectUtil.newInstance.
		return (T) ReflectUtil.newInstance(type, args);
	}
}
