/*
 * Property-sheet block for a length plus a direction angle, laid out as two rows: a length field,
 * then a scrollbar with an angle field. Angles above 270 are shown as negatives down to -90, so
 * the scrollbar covers -90..360 as one continuous range, and getAngl folds negatives back into
 * 0..360. The scrollbar writes into the angle field silently and notifies the callback with that
 * field as the source. The starting length and angle are kept for isChanged.
 */
package option.misc.envcomp;

import com.kt.gui.event.CallBackListener;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jp.cynevex.kwt.KLimitedNumberField;
import jp.cynevex.kwt.KVFlowLayout;
import jp.cynevex.kwtex.EnvComp;

import alvelia.geom.primitive.GPoint2Df;

/**
 * 角度を含み方向入力のあるコンポーネント
 */

public class EnvCompInputRLength extends EnvComp implements AdjustmentListener {
	private KLimitedNumberField lengthField;
	private KLimitedNumberField angleField;
	private Scrollbar scrollbar;
	private double originalLength, originalAngle;

	public EnvCompInputRLength(String str, boolean left, GPoint2Df pos, String length, String angle, Frame par,
			CallBackListener cbl) {
		super(par, cbl);

		setLayout(new KVFlowLayout(1, 0));

		// pos carries the length in x and the angle in y.
		originalLength = pos.x;
		originalAngle = pos.y;

		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		p.setBorder(BorderFactory.createEmptyBorder(0, 20, 0,0));
		p.add(new JLabel(length));
		lengthField = new KLimitedNumberField(pos.x, (short) 1, 500, par);
		p.add(lengthField);
		lengthField.setColumns(8);
		lengthField.setMinMax(0, 100000);

		add(p);

		p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		p.setBorder(BorderFactory.createEmptyBorder(0, 20, 0,0));
		p.add(new Label(angle));

		// With a maximum of 365 and a visible amount of 5, the scrollbar value runs from -90 to
		// 360.
		scrollbar = new Scrollbar(Scrollbar.HORIZONTAL, 0, 5, -90, 275 + 90);
		scrollbar.setBlockIncrement(5);
		scrollbar.setUnitIncrement(5);
		scrollbar.addAdjustmentListener(this);
		p.add(scrollbar);

		angleField = new KLimitedNumberField(pos.y, (short) 1);
		angleField.setMinMax(-90, 360);
		p.add(angleField);
		angleField.setColumns(6);

		add(p);

		setCallbackListener(cbl);
	}

	/**
	 * Only the field's bounds change; the scrollbar range stays -90..360.
	 */
	public void setAngleMinMax(double min, double max) {
		angleField.setMinMax(min, max);
	}

	public boolean isContainsEventSource(Object obj) {
		if (obj == lengthField || obj == angleField || obj == scrollbar)
			return true;
		return false;
	}

	public void setCallbackListener(CallBackListener cbl) {
		mCallBackListener = cbl;
		lengthField.addCallbackListener(cbl);
		angleField.addCallbackListener(cbl);
	}

	public void setAnglLength(double angle, double length) {
		setAnglLength(angle, length, true);
	}

	public void setAnglLength(double angle, double length, boolean event) {
		lengthField.setValue(length, event);
		// Worked example: 300 becomes -60 for display, and getAngl turns it back into 300.
		if (angle > 270) {
			angle -= 360;
		}
		scrollbar.setValue((int) Math.round(angle));
		angleField.setValue(angle, event);
	}

	public double getLength() throws Exception {
		return lengthField.getValue();
	}

	public double getAngl() throws Exception {
		double angle = angleField.getValue();
		// Negative angles from the shifted display range map back into 0..360, so -45 returns 315.
		if (angle < 0)
			angle += 360;
		return angle;
	}

	public boolean isChanged() {
		try {
		// Compares the raw field values, including a negative display angle, against the stored
		// originals; a read failure counts as unchanged.
		return (lengthField.getValue() != originalLength || angleField.getValue() != originalAngle);
		}catch(Exception e) {
			return false;
		}
	}

	public boolean isCorrect() {
		return true;
	}

	@Override
	public void adjustmentValueChanged(AdjustmentEvent e) {
		// The flag is false because the callback is invoked directly below with angleField as the
		// source.
		angleField.setValue(e.getValue(), false);
		if (mCallBackListener != null)
			mCallBackListener.actionCallBack(angleField);

	}
}
