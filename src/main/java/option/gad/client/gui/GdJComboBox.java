/*
 * A combo box that renders items with GdDefaultRenderer and can mute its item and action events
 * through one flag checked in both fire methods. Bulk add, replace and read helpers sit on top.
 * The setItems overloads that take a flag save the current setting, apply the requested one around
 * the clear-and-refill, and then restore it.
 */
package option.gad.client.gui;

import java.awt.event.ItemEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class GdJComboBox extends JComboBox {

	// ItemEvent・ActionEventをファイヤーするか否か。
	protected boolean mInvokeEvent = true;

	public GdJComboBox() {
		super();
		setRenderer(new GdDefaultRenderer());
	}

	public GdJComboBox(ComboBoxModel aModel) {
		super(aModel);
		setRenderer(new GdDefaultRenderer());
	}

	public GdJComboBox(Object[] items) {
		super(items);
		setRenderer(new GdDefaultRenderer());
	}

	public GdJComboBox(Vector<?> items) {
		super(items);
		setRenderer(new GdDefaultRenderer());
	}

	@Override
	protected void fireItemStateChanged(ItemEvent e) {
		// While the flag is false, the selection still moves as items are removed and added, but
		// no listener hears of it.
		if (mInvokeEvent == false) {
			return;
		}
		super.fireItemStateChanged(e);
	}

	@Override
	protected void fireActionEvent() {
		if (mInvokeEvent == false) {
			return;
		}
		super.fireActionEvent();
	}

	/**
	 * アイテムを追加する
	 * @param collection 追加したいアイテム
	 */
	public void addItems(Collection<?> collection) {
		// Each element goes through addItem one at a time, so with events on, adding to an empty
		// box can fire a selection event for the first item.
		for (Object obj : collection) {
			addItem(obj);
		}
	}

	/**
	 * アイテムを追加する
	 * @param dataList 追加したいアイテムの配列
	 */
	public void addItems(Object[] dataList) {

		for (Object data : dataList) {
			addItem(data);
		}
	}

	/**
	 * アイテムを設定する
	 *
	 * @param items 設定したいアイテム
	 */
	public void setItems(Collection<?> items) {
		setItems(items, true);
	}

	/**
	 * アイテムを設定する
	 *
	 * @param items 設定したいアイテム
	 */
	public void setItems(Collection<?> items, boolean invokeEvent) {
		setItems(items.toArray(new Object[0]), invokeEvent);
	}

	/**
	 * アイテムを設定する
	 *
	 * @param items 設定したいアイテムの配列
	 */
	public void setItems(Object[] items) {
		removeAllItems();
		addItems(items);
	}

	/**
	 * アイテムを設定する
	 *
	 * @param items 設定したいアイテムの配列
	 */
	public void setItems(Object[] items, boolean invokeEvent) {
		boolean active = isInvokeEvent();
		setInvokeEvent(invokeEvent);
		setItems(items);
		// Restoring the saved value, not simply true, keeps an outer muted state intact when calls
		// nest.
		setInvokeEvent(active);
	}

	/**
	 * アイテムの配列を取得する
	 * @return アイテムの配列
	 */
	public Object[] getItems() {

		// A fresh array on each call; changing it does not change the combo box.
		Object[] objectList = new Object[getItemCount()];

		for (int i = 0; i < getItemCount(); i++) {
			objectList[i] = getItemAt(i);
		}
		return objectList;
	}

	/**
	 * アイテムのリストを取得する
	 * @return アイテムのリスト
	 */
	public List<Object> getItemList() {

		Object[] objectList = new Object[getItemCount()];

		for (int i = 0; i < getItemCount(); i++) {
			objectList[i] = getItemAt(i);
		}
		// Arrays.asList returns a fixed-size view of this new array, so add or remove on the list
		// throws UnsupportedOperationException.
		return Arrays.asList(objectList);
	}

	public void setInvokeEvent(boolean invokeEvent) {
		mInvokeEvent = invokeEvent;
	}

	public boolean isInvokeEvent() {
		return mInvokeEvent;
	}
}
