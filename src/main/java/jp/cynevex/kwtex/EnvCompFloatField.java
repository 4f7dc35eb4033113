/*
 * Lays out a title label, a hidden read-only label and a KLimitedNumberField2 left to right with
 * no gaps. The field's callback is routed through itemStateChanged(null), which notifies the
 * panel's listener with this panel as the source. setFixMode(false) swaps the field for a label
 * showing its value.
 */
package jp.cynevex.kwtex;

import com.kt.gui.event.CallBackListener;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jp.cynevex.kwt.KLimitedNumberField2;

public class EnvCompFloatField extends EnvComp implements ItemListener {

	public EnvCompFloatField(String title, boolean titleRight, Frame parent,
							CallBackListener callBackListener)
	{
		super(parent, callBackListener);

		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		add(new Label(title));

		textLabel = new Label("", Label.LEFT);
		add(textLabel);
		textLabel.setVisible(false);

		mNumber = new KLimitedNumberField2(0.0F, KLimitedNumberField2.MODE_FLOAT, false, 100.0F, parent);
		mNumber.addCallbackListener(source -> itemStateChanged(null));
		add(mNumber);
	}

    public void setFixMode(boolean fixMode) {
        if (!fixMode) {
            // The label shows the value at switch time via Float.toString, so 12.5 becomes "12.5";
            // later setValue calls do not update it.
            textLabel.setText(Float.toString(mNumber.getValue()));
            textLabel.setVisible(true);
            mNumber.setVisible(false);

        } else {
            textLabel.setVisible(false);
            mNumber.setVisible(true);
        }
    }

	public void setMinMax(float min, float max) {
		mNumber.setMinMax(min, max);
	}
    /**
     * Only the number field is switched; the labels and this panel's own flag are untouched.
     */
    public void setEnabled(boolean  b) {
        mNumber.setEnabled(b);
    }

	public void setValue(float value) {
		mNumber.setValue(value);
	}

	public float getValue() {
		return mNumber.getValue();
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
	 * Calls the number field's removeAll and leaves this panel's own children in place.
	 */
	public void removeAll() {
		mNumber.removeAll();
	}

	private Label textLabel;
	protected KLimitedNumberField2 mNumber;

	public void itemStateChanged(ItemEvent e) {
		if (mCallBackListener != null) {
			mCallBackListener.actionCallBack(this);
		}
	}

}
