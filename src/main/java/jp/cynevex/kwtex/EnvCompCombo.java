/*
 * Builds a horizontal row of a title label, a hidden read-only label and a Choice. Selection
 * events from the Choice are forwarded to the callback listener with this panel as the source.
 * setSelectMode swaps the Choice for the label. select remembers the first index chosen in
 * initialIndex.
 */
package jp.cynevex.kwtex;

import com.kt.gui.event.CallBackListener;

import java.awt.Choice;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BoxLayout;

public class EnvCompCombo extends EnvComp implements ItemListener {

	public EnvCompCombo(String title, boolean titleRight, Frame parent,
							CallBackListener callBackListener)
	{
		super(parent, callBackListener);

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		add(new Label(title));

		textLabel = new Label("", Label.LEFT);
		add(textLabel);
		textLabel.setVisible(false);

		mChoice = new Choice();
		mChoice.addItemListener(this);
		add(mChoice);
	}

    public void setSelectMode(boolean selectMode) {
        if (selectMode) {
            textLabel.setVisible(false);
            mChoice.setVisible(true);

        } else {
            // The label gets a snapshot of the selection at switch time; later select calls do not
            // update it.
            textLabel.setText(mChoice.getSelectedItem());
            textLabel.setVisible(true);
            mChoice.setVisible(false);
        }
    }

    /**
     * Appends to the existing items without clearing them or skipping duplicates; call removeAll
     * first to replace the list.
     */
    public void setCandidates(String[] items) {
        for (int i = 0; i < items.length; i++) {
            mChoice.add(items[i]);
        }
    }

	public void setCandidates(Collection<String> items) {
		Iterator<String> iterator = items.iterator();
		while (iterator.hasNext()) {
			mChoice.add(iterator.next());
		}
	}

    /**
     * Only the Choice changes state; the labels and this panel's own enabled flag stay as they
     * were.
     */
    public void setEnabled(boolean  b) {
        mChoice.setEnabled(b);
	}

	public void select(int index) {
		// Only the first call records the baseline: select(2) then select(0) leaves initialIndex
		// at 2.
		if (initialIndex < 0) {
			initialIndex = index;
		}

		mChoice.select(index);
	}

	public void select(String item) {
		// The lookup is case-insensitive; with no match initialIndex stays -1, so a later select
		// can still set it.
		if (initialIndex < 0) {
			int length = mChoice.getItemCount();
			for (int i = 0; i < length; i++) {
				String str = mChoice.getItem(i);
				if (str.equalsIgnoreCase(item)) {
					initialIndex = i;
					break;
				}
			}
		}

		mChoice.select(item);
	}

	public boolean isContainsItem(String item) {
		int length = mChoice.getItemCount();
		for (int i = 0; i < length; i++) {
			String str = mChoice.getItem(i);
			// Null items are skipped and matching ignores case.
			if (str != null) {
				if (str.equalsIgnoreCase(item)) {
					return true;
				}
			}
		}

		return false;
	}

	public int getSelectedIndex() {
		return mChoice.getSelectedIndex();
	}

	public String getSelectedItem() {
		String item = null;
		// Returns null when nothing is selected, for example on an empty Choice.
		if (mChoice.getSelectedIndex() >= 0) {
			item = mChoice.getItem(mChoice.getSelectedIndex());
		}
		return item;
	}

	public boolean isCorrect() {
		return true;
	}

	public boolean isChanged() {
		boolean changed = false;

		if (!isCorrect()) {
			return false;
		}

		return changed;
	}

	/**
	 * Clears only the Choice's items; the labels remain in the panel.
	 */
	public void removeAll() {
		mChoice.removeAll();
	}

	public int getItemCount() {
		return mChoice.getItemCount();
	}

	private Label textLabel;
	public Choice mChoice;

	private int initialIndex = -1;

	/**
	 * Programmatic Choice.select does not fire item events, so only user changes reach the
	 * callback.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (mCallBackListener != null) {
			mCallBackListener.actionCallBack(this);
		}
	}

}
