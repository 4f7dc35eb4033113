/*
 * A config item built around a GdJComboBox whose choices come from configTypes and whose first
 * selection comes from configDefaultType. User selections update mSelectedType and call
 * fireChanged. updateComponents rebuilds the choices with notifications switched off, so changes
 * made by the program do not fire.
 */
package option.gad.client.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

public abstract class GdAbstractConfigItemComboBoxComponent<TYPE, INFO> extends GdAbstractConfigItemSelectableComponent<TYPE, INFO> {
	
	protected GdJComboBox mTypeComboBox;
	
	/**
	 * False only inside updateComponents; while false, item events are ignored.
	 */
	private boolean fireEnabled = true;
	
	/** 編集できるかどうか(部品の生成前に設定された値も生成時に反映する) */
	protected boolean mEditable = false;
	
	@Override
	protected JPanel createMainComponent() {
		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.weightx = 1;
		constraints.weighty = 0;
		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		
		{
			// Combo
			mTypeComboBox = createItemComponent();
			mTypeComboBox.setEditable(mEditable);
			mTypeComboBox.setSelectedItem(this.configDefaultType());
			mTypeComboBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent itemEvent) {
					if (!fireEnabled) {
						return;
					}
					// A selection change fires DESELECTED for the old item and SELECTED for the
					// new one; only the latter is used, so each choice is reported once.
					if (itemEvent.getStateChange() != ItemEvent.SELECTED) {
						return;
					}
					// Unchecked cast to a type variable: a mismatched item is not caught here but
					// wherever mSelectedType is later used as TYPE.
					mSelectedType = (TYPE) itemEvent.getItem();
					fireChanged(mSelectedType);
				}
			});
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.weightx = 100;
			constraints.gridx = 0;
			panel.add(mTypeComboBox, constraints);
		}
		
		mSelectedType = this.configDefaultType();
		
		return panel;
	}
	
	/**
	 * コンボアイテムのコンポーネントを作成する
	 * @return 通常コンボボックス
	 */
	protected GdJComboBox createItemComponent() {
		return new GdJComboBox(configTypes());
	}
	
	/**
	 * コンボの選択肢を設定し直す
	 */
	protected void updateItems() {
		mTypeComboBox.setItems(configTypes());
	}
	
	// 項目の再設定中は変更通知を抑止する
	@Override
	protected void updateComponents() {
		super.updateComponents();
		// 抑止中はリスナーが mSelectedType を更新しないので、ここで選択値に合わせる
		fireEnabled = false;
		// The combo is null before createMainComponent has run, so only the base update happens
		// then.
		if (mTypeComboBox != null) {
			updateItems();
			mTypeComboBox.setSelectedItem(configDefaultType());
			mSelectedType = configDefaultType();
		}
		fireEnabled = true;
	}
	
	@Override
	public void setEditable(boolean editable) {
		mEditable = editable;
		// Before createMainComponent builds the combo, the flag is applied there.
		if (this.mTypeComboBox != null) {
			this.mTypeComboBox.setEditable(editable);
		}
	}

}
