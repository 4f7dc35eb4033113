/*
 * Checks that NamedListItem equality and hashing go by name only. Three items with two distinct
 * names leave a HashSet of size 2.
 */
package option.misc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;

class NamedListItemTest {

	/** 名前が同じ項目は集合でも一つとして数える */
	@Test
	void itemsWithTheSameNameAreOneInASet() {
		HashSet<NamedListItem<Integer>> set = new HashSet<NamedListItem<Integer>>(
				List.of(NamedListItem.create("赤", 1), NamedListItem.create("赤", 2), NamedListItem.create("青", 3)));
		assertEquals(2, set.size());
	}
}
