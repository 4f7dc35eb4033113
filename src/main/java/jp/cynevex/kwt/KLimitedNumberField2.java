package jp.cynevex.kwt;

import com.kt.gui.event.CallBackListener;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * SwingのJSpinnerを使った数値入力フィールド。 最大・最小・増減単位の設定が可能。
 */
public class KLimitedNumberField2 extends JPanel {

    /** 整数モード */
    public static final short MODE_INT = 0;
    /** 実数（小数）モード */
    public static final short MODE_FLOAT = 1;

    private KLimitedNumberFieldC2 numberField;

    /**
     * 数値フィールドの作成。マイナスの入力を許可する
     * 
     * @param aDefault
     *            初期値
     * @param mode
     *            数値のモード。整数もしくは小数。KLimitedNumberField2.MODE_INT KLimitedNumberField2.MODE_FLOAT
     * @see KLimitedNumberField2#MODE_INT
     * @see KLimitedNumberField2#MODE_FLOAT
     */
    public KLimitedNumberField2(float aDefault, short mode) {
        // Passes through to the constructor with step 1 and no container.
        this(aDefault, mode, true);
    }

    /**
     * 数値フィールドの作成。増減単位は 1。
     * 
     * @param aDefault
     *            初期値
     * @param mode
     *            数値のモード。整数もしくは小数。KLimitedNumberField2.MODE_INT KLimitedNumberField2.MODE_FLOAT
     * @param minus
     *            false の場合、負数を入力できなくする。
     * @see KLimitedNumberField2#MODE_INT
     * @see KLimitedNumberField2#MODE_FLOAT
     */
    public KLimitedNumberField2(float aDefault, short mode, boolean minus) {
        this(aDefault, mode, minus, 1f, null);
    }

    /**
     * 数値フィールドの作成。マイナスの入力を許可する。
     * 
     * @param aDefault
     *            初期値
     * @param mode
     *            数値のモード。KLimitedNumberField2.MODE_INT, KLimitedNumberField2.MODE_FLOAT
     * @param step
     *            増減値
     * @param c
     *            使用しない
     * @see KLimitedNumberField2#MODE_INT
     * @see KLimitedNumberField2#MODE_FLOAT
     */
    public KLimitedNumberField2(float aDefault, short mode, float step, Container c) {
        this(aDefault, mode, true, step, c);
    }

    /**
     * 数値フィールドの作成。
     * 
     * @param aDefault
     *            初期値
     * @param mode
     *            数値のモード。整数もしくは小数。KLimitedNumberField2.MODE_INT, KLimitedNumberField2.MODE_FLOAT
     * @param minus
     *            false の場合、負数を入力できなくする。
     * @param step
     *            増減値
     * @param c
     *            使用しない
     * @see KLimitedNumberField2#MODE_INT
     * @see KLimitedNumberField2#MODE_FLOAT
     */
    public KLimitedNumberField2(float aDefault, short mode, boolean minus, float step, Container c) {
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The minus flag is inverted into the spinner's noMinus flag.
        numberField = new KLimitedNumberFieldC2(aDefault, mode, !minus, this);
        numberField.setPreferredSize(new Dimension(60, 20));
        add(numberField);
        // Set after the spinner exists; the model's default step of 1 is replaced.
        setOffset(step);
    }

    /**
     * 増減する幅を設定
     * 
     * @param step
     *            増減する幅
     */
    public void setOffset(final float step) {
        numberField.setStep(step);
    }

    /**
     * @param listener
     *            値が変化したときに呼ばれる
     */
    public void addCallbackListener(CallBackListener listener) {
        numberField.addCallbackListener(listener);
    }

    /**
     * @return いま入力されている値
     */
    public float getValue() {
        // Returns NaN if the model value is not a Number.
        return (float) numberField.getPrimValue();
    }

    /**
     * 値を設定する。 このとき CallbackListener への通知もされる
     * 
     * @param x
     */
    public void setValue(float x) {
        this.setValue(x, true);
    }

    @Override
    public void setFocusable(boolean b) {
        super.setFocusable(b);
        numberField.setFocusable(b);
    }

    /**
     * 小数第１位に数値をまるめて設定する
     * 
     * @param x
     * @param notify
     *            true の場合 CallbackListener に通知する。
     */
    public void setValue(float x, boolean notify) {
        // Math.round(float) returns an int, so 2.46f becomes 25 and then 2.5f. In integer mode the
        // spinner then truncates this to 2.
        x = Math.round(x * 10) / 10f;
        numberField.setValue(x, notify);
    }

    /**
     * @param min
     * @param max
     * @see KLimitedNumberFieldC2#setMinMax(double,double)
     */
    public void setMinMax(float min, float max) {
        // In integer mode the spinner truncates the bounds, so 2.9 becomes 2.
        numberField.setMinMax(min, max);
    }

    /**
     * 数値領域の幅を設定する
     * 
     * @param c
     *            文字数
     * 
     */
    public void setColumns(int c) {
        ((JSpinner.NumberEditor) numberField.getEditor()).getTextField().setColumns(c);
    }

    /**
     * JPanel does not pass its enabled state on to children, so the spinner is set as well.
     */
    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        numberField.setEnabled(b);
    }
}
