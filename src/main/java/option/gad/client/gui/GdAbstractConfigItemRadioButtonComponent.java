/*
 * Configuration item that shows one radio button per value from configTypes, stacked in a column,
 * with a filler panel to its right. Each button's label is getTypeName of its value, and
 * updateTypeSelection uses that same label to select the default. Selecting a button stores its
 * value in mSelectedType and calls fireChanged.
 */
package option.gad.client.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public abstract class GdAbstractConfigItemRadioButtonComponent<TYPE,INFO> extends GdAbstractConfigItemSelectableComponent<TYPE,INFO> {

	protected GdButtonGroup<JRadioButton> mTypeRadioButtonGroup = new GdButtonGroup<>();
	protected LinkedHashMap<JRadioButton,TYPE> mButtonTypeMap = new LinkedHashMap<>();
	/**
	 * 状態入力コンポーネント生成
	 */
	@Override
	protected JPanel createMainComponent() {

		JPanel comp = new JPanel(new GridBagLayout());

		GridBagConstraints gridBagCons = new GridBagConstraints();
		gridBagCons.gridheight = 1;
		gridBagCons.gridwidth = 1;

		gridBagCons.insets = new Insets(0,0,0,0);
		gridBagCons.anchor = GridBagConstraints.WEST;
		gridBagCons.fill = GridBagConstraints.BOTH;
		gridBagCons.weightx = 0;
		gridBagCons.weighty = 0;
		gridBagCons.gridx = 0;
		gridBagCons.gridy = 0;

		comp.add(createItemComponent(),gridBagCons);

		//レイアウト調整用にパネル追加
		gridBagCons.anchor = GridBagConstraints.WEST;
		gridBagCons.fill = GridBagConstraints.BOTH;
		gridBagCons.weightx = 100;
		gridBagCons.weighty = 0;
		// The filler has weight 100 and the button column weight 0, so extra width goes to the
		// filler and the buttons stay left-aligned at their natural width.
		gridBagCons.gridx = 1;
		gridBagCons.gridy = 0;
		comp.add(new JPanel(),gridBagCons);

		updateTypeSelection();
		return comp;
	}

	/**
	 * 設定情報の値のボタンを選択し直す
	 */
	@Override
	protected void updateTypeSelection() {
		// Selection matches by button text, so the first button whose name equals the default's
		// name is chosen; selecting a button that is not already selected fires its item listener
		// and so fireChanged.
		mTypeRadioButtonGroup.setSelected(getTypeName(configDefaultType()),true);
		mSelectedType = configDefaultType();
	}

	protected abstract String getTypeName(TYPE pType);
	protected JComponent createItemComponent() {
		JPanel statePanel = new JPanel(new GridBagLayout());

		statePanel.setBorder(BorderFactory.createEmptyBorder());

		GridBagConstraints gridBagCons = new GridBagConstraints();
		gridBagCons.weightx = 1;
		gridBagCons.weighty = 0;
		gridBagCons.gridy = 0;
		gridBagCons.gridx = 0;
		gridBagCons.gridheight = 1;
		gridBagCons.gridwidth = 1;

		for(TYPE type : configTypes()) {
			JRadioButton button = new JRadioButton(getTypeName(type));
			button.setBorder(BorderFactory.createEmptyBorder());
			button.addItemListener(new ItemListener () {
				@Override
				public void itemStateChanged(ItemEvent pE) {

					// Switching the selection also deselects the previous button, which fires
					// DESELECTED; only the newly selected button reports a change.
					if (pE.getStateChange() != ItemEvent.SELECTED) {
				        return;
				    }
					mSelectedType = type;
					fireChanged(mSelectedType);
				}
			});

			gridBagCons.anchor = GridBagConstraints.WEST;
			gridBagCons.fill = GridBagConstraints.BOTH;
			gridBagCons.weightx = 100;
			gridBagCons.weighty = 0;
			gridBagCons.gridx = 0;
			// gridy is raised before each add, so the buttons fill rows 1, 2, 3 and onward in
			// configTypes order.
			gridBagCons.gridy = gridBagCons.gridy + 1;
			gridBagCons.insets = new Insets(0,0,0,0);
			statePanel.add(button,gridBagCons);
			mTypeRadioButtonGroup.add(button);
			mButtonTypeMap.put(button,type);
		}
		return statePanel;
	}
}
