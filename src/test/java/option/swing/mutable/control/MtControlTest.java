/*
 * Tests the mutable controls. Each one reads its selection from a setting (configSelected), fills
 * items through configItems, and reports user choices through fireChanged. The cases cover a combo
 * box, a button group, and a list control whose children refresh together. The settings live in
 * small arrays shared with the anonymous subclasses.
 */
package option.swing.mutable.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.junit.jupiter.api.Test;

import option.swing.mutable.gui.MtButtons;
import option.swing.mutable.gui.MtListContainer;
import option.swing.mutable.item.MtItem;

class MtControlTest {

	/** 設定値を持ち、変更を記録するコンボ */
	private static MtComboboxControl<Integer> combo(int[] config, List<Integer> changes, Integer... values) {
		// config[0] is the shared setting. fireChanged writes the choice back into it, so a
		// refresh after a change selects the new value.
		return new MtComboboxControl<Integer>(new JComboBox<Object>()) {
			protected void configItems(List<MtItem<Integer>> items) {
				for (Integer v : values) {
					items.add(new MtItem<Integer>("item" + v, v));
				}
			}

			protected Integer configSelected() {
				return config[0];
			}

			public void fireChanged(Integer value) {
				changes.add(value);
				config[0] = value;
			}

			protected boolean isAvailable(Integer value) {
				// Marks 4 as unavailable; the combo rules test expects such items to be left out.
				return !Integer.valueOf(4).equals(value);
			}
		};
	}

	@Test
	void comboShowsConfigValueAndReportsUserChoice() {
		int[] config = { 2 };
		List<Integer> changes = new ArrayList<>();
		MtComboboxControl<Integer> control = combo(config, changes, 1, 2, 3);
		JComboBox<?> box = control.component;
		assertEquals("item2", box.getSelectedItem());
		// Building the control selects the configured item2 without calling fireChanged.
		assertTrue(changes.isEmpty(), "constructing reports no change");

		// A selection made on the component counts as a user choice and reports 3.
		box.setSelectedItem("item3");
		assertEquals(List.of(3), changes);
		assertEquals(3, control.getSelectedValue());
		assertTrue(box.isEnabled());
	}

	@Test
	void comboRules() {
		// With setting 1: the list 1,2,4 keeps two items; the list 1 alone leaves the combo
		// disabled; the list null,1 still selects item1.
		int[] config = { 1 };
		// 利用できない項目は表示されない
		assertEquals(2, combo(config, new ArrayList<>(), 1, 2, 4).component.getItemCount());
		// 選べる項目が1つ以下なら無効
		assertFalse(combo(config, new ArrayList<>(), 1).component.isEnabled());
		// 値のない項目があっても設定値の項目を選ぶ
		assertEquals("item1", combo(config, new ArrayList<>(), null, 1).component.getSelectedItem());
	}

	@Test
	void buttonsShowConfigAndReportClick() {
		int[] config = { 20 };
		List<Integer> changes = new ArrayList<>();
		MtButtons buttons = new MtButtons();
		// This fireChanged does not write back to config, so the setting stays 20 after a click.
		MtButtonsControl<Integer> control = new MtButtonsControl<Integer>(buttons) {
			protected void configItems(List<MtItem<Integer>> items) {
				items.add(new MtItem<Integer>("a", 10));
				items.add(new MtItem<Integer>("b", 20));
			}

			protected Integer configSelected() {
				return config[0];
			}

			public void fireChanged(Integer value) {
				changes.add(value);
			}
		};
		assertEquals(2, buttons.getComponentCount());
		assertEquals("b", ((AbstractButton) buttons.getComponent(1)).getText());
		assertEquals(20, control.getSelectedValue());

		((AbstractButton) buttons.getComponent(0)).doClick();
		assertEquals(List.of(10), changes);
		// 設定が変わらなければ再表示で設定値の選択に戻る
		assertEquals(20, control.getSelectedValue());
	}

	@Test
	void treeRefreshesFromConfig() {
		boolean[] checked = { false };
		MtListContainer container = new MtListContainer() {
			public JComponent createElement() {
				return new JCheckBox();
			}
		};
		// The container builds a JCheckBox element for the single check control created here.
		MtListControl list = new MtListControl(container) {
			protected void createControls(List<MtControl> controls) {
				controls.add(new MtCheckControl(new JCheckBox()) {
					protected boolean configSelected() {
						return checked[0];
					}

					protected void fireChanged(boolean isSelected) {
					}
				});
			}
		};
		// The container's first component is the check box whose state the test watches.
		JCheckBox check = (JCheckBox) container.getComponent(0);
		int[] config = { 1 };
		MtComboboxControl<Integer> child = combo(config, new ArrayList<>(), 1, 2);
		// Registering the combo under the list lets a change in the combo refresh the other
		// controls.
		list.register(child);

		// The setting changes before the combo fires, so the refresh that follows shows the check
		// box as selected.
		checked[0] = true;
		child.component.setSelectedItem("item2");
		assertTrue(check.isSelected(), "a change in a child refreshes the whole tree");
	}
}
