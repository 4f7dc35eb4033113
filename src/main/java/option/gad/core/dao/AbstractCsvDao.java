/*
 * Base for DAOs that turn CSV rows into entity objects by reflection. The entity type comes from
 * the GdDao annotation on the concrete subclass. findAll asks the subclass's loadResource to fill
 * mCsv, then maps each row's cells to fields. It maps by header name when a header exists and by
 * field order when none does.
 */
package option.gad.core.dao;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.kt.io.AbstFile;

import option.gad.core.util.NameUtil;
import option.gad.core.util.ReflectUtil;

/**
 * CSVのリソースを読み込み、行をエンティティに変換するDaoの基底クラスです。
 * エンティティの型は{@link GdDao}で指定します。
 * ヘッダ行があるときは列名に接頭辞 m を付けたフィールドへ、無いときはフィールドの宣言順に値を設定します。
 */
public abstract class AbstractCsvDao<E> {

	/** リソース名(拡張子なし) */
	protected String mResourceName = null;

	/** 先頭行がヘッダかどうか */
	protected boolean mHeadExist = false;

	/** CSVの生成 */
	protected CsvBuilder mCsvBuilder = new CsvBuilder();

	/** 読み込んだCSV */
	protected Csv mCsv = null;

	/** エンティティの型 */
	protected Class<?> mEntityClazz = null;

	protected AbstractCsvDao() {
		// getClass() is the runtime subclass, so the annotation must be on that concrete class.
		// Without it, construction fails at once.
		GdDao daoAnnot = getClass().getAnnotation(GdDao.class);
		if (daoAnnot == null) {
			throw new IllegalStateException("GdDao is not defined in " + getClass().getName() + ".");
		}
		mEntityClazz = daoAnnot.entity();
	}

	/**
	 * リソースを読み込み、すべての行をエンティティにして返します。
	 *
	 * @return エンティティのリスト
	 */
	@SuppressWarnings("unchecked")
	public List<E> findAll() {
		// The resource is reloaded on every call, so each findAll reads the current contents
		// afresh.
		loadResource();
		String[] fieldNames = mCsv.getHeader();
		if (fieldNames == null) {
			// Without a header, cells go by position to ReflectUtil.getFields order, which lists
			// the subclass's fields before its superclasses' fields.
			Collection<Field> fields = ReflectUtil.getFields(mEntityClazz);
			fieldNames = new String[fields.size()];
			int i = 0;
			for (Field f : fields) {
				fieldNames[i++] = f.getName();
			}
		} else {
			// The clone keeps the prefixed names out of the array held by mCsv, so a later findAll
			// does not prefix them twice. For example, "estimateNo" becomes "mEstimateNo".
			fieldNames = fieldNames.clone();
			for (int i = 0; i < fieldNames.length; i++) {
				fieldNames[i] = NameUtil.addPrefix(fieldNames[i], 'm');
			}
		}
		List<E> result = new ArrayList<E>();
		for (String[] row : mCsv.getRows()) {
			// The zero-length argument array selects a no-argument constructor.
			E entity = (E) ReflectUtil.newInstance(mEntityClazz, new Object[0]);
			// Extra cells beyond the known names are ignored, and a short row leaves its remaining
			// fields at their defaults.
			for (int i = 0; i < Math.min(row.length, fieldNames.length); i++) {
				// 値はフィールドの型に TypeConvertUtil で変換されます。
				ReflectUtil.setFieldValue(entity, fieldNames[i], row[i]);
			}
			result.add(entity);
		}
		return result;
	}

	/**
	 * リソースを読み込み、{@link #mCsv}に設定します。
	 */
	protected abstract void loadResource();

	/**
	 * CSVの文字コードを返します。
	 *
	 * @return 文字コード
	 */
	protected String configDefaultCharacterEncoding() {
		// Subclasses can override this to read the CSV in another encoding.
		return AbstFile.DEFAULT_ENCODING;
	}
}
