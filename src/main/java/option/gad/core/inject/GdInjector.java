/*
 * Fills DAO-typed fields of an object with shared DAO instances. Each field whose type carries
 * GdDao and whose value is still null gets one instance per DAO class. That instance is created
 * through GdInstanceFactory and cached here until clear().
 */
package option.gad.core.inject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import option.gad.core.dao.GdDao;
import option.gad.core.util.ReflectUtil;

/**
 * フィールドインジェクションを行います(シングルトン)。
 * 型が{@link GdDao}付きのクラスで値がnullのフィールドに、そのDAOのインスタンスを設定します。
 * 同じDAOのインスタンスは{@link #clear()}まで共有されます。
 */
public class GdInjector {

	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static final GdInjector mInstance = new GdInjector();

	private final Map<Class<?>, Object> mDaos = new HashMap<Class<?>, Object>();

	protected GdInjector() {
	}

	public static GdInjector getInstance() {
		return mInstance;
	}

	/**
	 * 対象のフィールドにDAOを設定します。
	 */
	public synchronized void inject(Object target) {
		for (Field field : ReflectUtil.getFields(target.getClass())) {
			Class<?> type = field.getType();
			// Fields that are already set are left alone, so calling inject twice keeps the first
			// values.
			if (type.getAnnotation(GdDao.class) == null || ReflectUtil.getFieldValue(target, field) != null) {
				continue;
			}
			Object dao = mDaos.get(type);
			if (dao == null) {
				// getPrototypeInstance does not cache, so this map alone decides the sharing. DAO
				// classes need a no-argument constructor.
				dao = GdInstanceFactory.getInstance().getPrototypeInstance(type, new Object[0]);
				mDaos.put(type, dao);
			}
			try {
				// getFieldValue above has already called setAccessible(true) on this same Field
				// object, which is why setting a private field works here.
				field.set(target, dao);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * 共有しているDAOを破棄します。
	 */
	public synchronized void clear() {
		// Targets injected earlier keep their old DAOs, and only later inject calls create new
		// ones.
		mDaos.clear();
	}
}
