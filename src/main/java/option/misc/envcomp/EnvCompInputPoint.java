/*
 * Property-sheet row for entering a 2D point as two bounded number fields, X and Y, side by side.
 * Both fields forward edits to the same callback. The starting coordinates are kept so isChanged
 * can report whether either field now differs from them.
 */
package option.misc.envcomp;

import com.kt.gui.event.CallBackListener;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;

import javax.swing.JPanel;

import jp.cynevex.kwt.KLimitedNumberField;
import jp.cynevex.kwtex.EnvComp;
import jp.cynevex.richui.InsetPanel;

import alvelia.AlveliaLookAndFeel;
import alvelia.geom.primitive.GPoint2Df;

/**
 * 座標の入力を行うプロパティシートコンポーネント
 */

public class EnvCompInputPoint extends EnvComp {
	private KLimitedNumberField xField;
	private KLimitedNumberField yField;
	private double originalX, originalY;

	public EnvCompInputPoint(String str, boolean left, GPoint2Df pos, String xPos, String yPos, Frame par,
			CallBackListener cbl, double dx, double dy, double min_x, double max_x, double min_y, double max_y) {
		super(par, cbl);

		setLayout(new BorderLayout());

		JPanel p = new InsetPanel(new FlowLayout(FlowLayout.LEFT, 0, 0), AlveliaLookAndFeel.DIALOG_INNER_COLOR, new Insets(0, 20, 0,0));

		// The starting coordinates are stored before any field exists and are not updated by
		// setXY, so isChanged always compares against the constructor's point.
		originalX = pos.x;
		originalY = pos.y;

		p.add(new Label(xPos));
		xField = new KLimitedNumberField(pos.x, (short) 1, dx, par);
		p.add(xField);
		xField.setColumns(8);
		xField.setMinMax(min_x, max_x);

		p.add(new Label(yPos));
		yField = new KLimitedNumberField(pos.y, (short) 1, dy, par);
		p.add(yField);
		yField.setColumns(8);
		yField.setMinMax(min_y, max_y);

		add(p, BorderLayout.CENTER);

		// Called after both fields exist, because setCallbackListener adds the listener to each of
		// them.
		setCallbackListener(cbl);
	}

	public EnvCompInputPoint(String str, boolean left, GPoint2Df pos, String xPos, String yPos, Frame par,
			CallBackListener cbl, double dx, double dy) {
		// Without explicit limits, each axis is bounded to -100000..100000.
		this(str, left, pos, xPos, yPos, par, cbl, dx, dy, -100000, 100000, -100000, 100000);
	}

	public boolean isContainsEventSource(Object obj) {
		if (obj == xField || obj == yField)
			return true;
		return false;
	}

	public void setCallbackListener(CallBackListener cbl) {
		mCallBackListener = cbl;
		xField.addCallbackListener(cbl);
		yField.addCallbackListener(cbl);
	}

	public void setXY(double x, double y) {
		setXY(x, y, true);
	}

	public void setXY(double x, double y, boolean event) {
		// The event flag is passed unchanged to both fields, X first and then Y.
		xField.setValue(x, event);
		yField.setValue(y, event);
	}

	public double getXpos() {
		return xField.getValue();
	}

	public double getYpos() {
		return yField.getValue();
	}

	public boolean isChanged() {
		// Uses exact double comparison, so any difference from the starting value, however small,
		// counts as a change. Editing either axis is enough.
		return xField.getValue() != originalX || yField.getValue() != originalY;
	}

	public boolean isCorrect() {
		return true;
	}

	/**
	 * Both fields are switched before the row itself, because setEnabled on a Swing container does
	 * not propagate to its children.
	 */
	public void setEnabled(boolean enabled) {
		xField.setEnabled(enabled);
		yField.setEnabled(enabled);
		super.setEnabled(enabled);
	}
}
