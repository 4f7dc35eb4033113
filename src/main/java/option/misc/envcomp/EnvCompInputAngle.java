/*
 * Property-sheet row for entering an angle, made of a label, a horizontal scrollbar and a bounded
 * number field that are kept in step. Dragging the scrollbar writes its value into the field
 * silently, then notifies the stored callback with the field as the source. Typing in the field
 * reaches the same callback through the field's own listener registration. The starting angle is
 * kept so isChanged can compare the current value against it.
 */
package option.misc.envcomp;

import com.kt.gui.event.CallBackListener;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;

import jp.cynevex.kwt.KLimitedNumberField;
import jp.cynevex.kwt.KVFlowLayout;
import jp.cynevex.kwtex.EnvComp;
import jp.cynevex.richui.InsetPanel;

import alvelia.AlveliaLookAndFeel;

/**
 * 角度の入力を行うプロパティシートコンポーネント
 */

public class EnvCompInputAngle extends EnvComp implements AdjustmentListener {
	private KLimitedNumberField numberField;
	private Scrollbar scrollbar;
	private double originalValue;

	public EnvCompInputAngle(String str, boolean left, double org_angl, String angle, Frame par, CallBackListener cbl) {
		// Without explicit limits the range is 0 to 360 degrees.
		this(str, left, org_angl, angle, par, cbl, 0, 360);
	}

	public EnvCompInputAngle(String str, boolean left, double org_angl, String angle, Frame par, CallBackListener cbl,
			int st, int ed) {
		super(par, cbl);

		// 全体のレイアウト
		setLayout(new KVFlowLayout(1, 0));

		originalValue = org_angl;

		JPanel p = new InsetPanel(new FlowLayout(FlowLayout.LEFT, 0, 0), AlveliaLookAndFeel.DIALOG_INNER_COLOR, new Insets(0, 20, 0,0));
		((InsetPanel)p).setPrefSize(300, -1);
		p.add(new Label(angle));

		// An AWT scrollbar's value can reach at most its maximum minus its visible amount, so the
		// maximum is set to ed + 5 with a visible amount of 5. For 0..360 the maximum is 365 and
		// the value runs from 0 to 360. The starting angle is rounded to a whole degree.
		scrollbar = new Scrollbar(Scrollbar.HORIZONTAL, (int) Math.round(org_angl), 5, st, ed + 5);
		scrollbar.setBlockIncrement(5);
		scrollbar.setUnitIncrement(5);
		scrollbar.addAdjustmentListener(this);
		p.add(scrollbar);

		numberField = new KLimitedNumberField(org_angl, (short) 0);
		p.add(numberField);
		numberField.setColumns(4);
		numberField.setMinMax(st, ed);

		add(p);

		// Called only after numberField exists, because setCallbackListener registers the listener
		// on it.
		setCallbackListener(cbl);
	}

	public boolean isContainsEventSource(Object obj) {
		if (obj == numberField || obj == scrollbar)
			return true;
		return false;
	}

	public void setCallbackListener(CallBackListener cbl) {
		mCallBackListener = cbl;
		numberField.addCallbackListener(cbl);
	}

	public void setAngle(double angle) {
		setAnglLength(angle, true);
	}

	public void setAnglLength(double angle, boolean event) {
		// Both controls receive the angle rounded to the nearest whole number, so 12.6 shows as 13
		// in each.
		scrollbar.setValue((int) Math.round(angle));
		numberField.setValue(Math.round(angle), event);
	}

	public double getAngl() throws Exception {
		return numberField.getValue();
	}

	public boolean isChanged() {
		try {
			double angle = numberField.getValue();
			return (angle != originalValue);
		}catch(Exception e) {
			return false;
		}
	}

	public boolean isCorrect() {
		return true;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// The flag is false here because the callback is invoked directly on the next line, with
		// numberField as the source that isContainsEventSource recognises.
		numberField.setValue(e.getValue(), false);
		if (mCallBackListener != null)
			mCallBackListener.actionCallBack(numberField);
	}
}
