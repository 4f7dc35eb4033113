/*
 * Sorting helper that works on lists directly and on other collections by rebuilding them.
 */
package option.gad.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * コレクションのユーティリティです。
 */
public class CollectionUtil {

	protected CollectionUtil() {
	}

	/**
	 * コレクションをその場で並べ替えます。リスト以外は順序を保つコレクションであることが前提です。
	 */
	@SuppressWarnings("unchecked")
	public static <T> void sort(Collection<T> c, Comparator<? super T> cmp) {
		if (c instanceof List) {
			// Collections.sort is stable, so equal elements keep their relative order.
			Collections.sort((List<T>) c, cmp);
			return;
		}
		// Other collections are copied, sorted, cleared and refilled. The new order holds only if
		// the collection keeps insertion order.
		List<T> sorted = new ArrayList<T>(c);
		Collections.sort(sorted, cmp);
		c.clear();
		c.addAll(sorted);
	}
}
