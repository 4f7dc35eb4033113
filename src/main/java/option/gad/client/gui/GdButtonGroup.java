/*
 * ButtonGroup typed to one button class, adding lookups by selection, index and label plus bulk
 * enable and visibility changes. Every lookup walks getElements in the order the buttons were
 * added, copied into a fresh list on each call.
 */
package option.gad.client.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class GdButtonGroup<E extends AbstractButton> extends ButtonGroup {

	public E getSelectedButton() {
		// With no button selected, this returns the first button; it returns null only for an
		// empty group.
		AbstractButton selectedButton = null;
		for (AbstractButton button : getButtons()) {
			if(selectedButton == null) {
				selectedButton = button;
			}
			if(button.isSelected()) {
				selectedButton = button;
				break;
			}
		}
		return (E)selectedButton;
	}

	public int getSelectedIndex() {
		AbstractButton selectedButton = getSelectedButton();
		// The index is the position of getSelectedButton's result, so with nothing selected it is
		// 0.
		int index = 0;
		for (AbstractButton button : getButtons()) {
			if(button == selectedButton) {
				break;
			}
			index++;
		}
		return index;
	}
	public Collection<E> getButtons() {
		return getButtonList();
	}
	@SuppressWarnings("unchecked")
	public List<E> getButtonList() {
		List<E> buttonList = new ArrayList<E>();
		Enumeration<AbstractButton> elements = getElements();
		while (elements.hasMoreElements()) {
			AbstractButton element = elements.nextElement();
			buttonList.add((E)element);
		}
		return buttonList;
	}

	/**
	 * ラジオボタンの選択を変更する。
	 * 他のラジオボタンは選択解除される
	 * @param pButton
	 * @param pSelected
	 */
	public void setSelected(E pButton,boolean pSelected) {
		setSelected(pButton.getModel(),pSelected);
	}
	public void setSelected(int pIndex,boolean selected) {
		getButtonList().get(pIndex).setSelected(selected);
	}
	/**
	 * Matches on button text, and only the first button with that text is changed.
	 */
	public void setSelected(String pName,boolean selected) {
		for (AbstractButton button : getButtonList()) {
			if(button.getText().equals(pName)) {
				button.setSelected(selected);
				break;
			}
		}
	}
	public void setAllEnabled(boolean pFlag) {
		for (AbstractButton button : getButtons()) {
			button.setEnabled(pFlag);
		}
	}
	public void setAllVisible(boolean pFlag) {
		for (AbstractButton button : getButtons()) {
			button.setVisible(pFlag);
		}
	}
}
