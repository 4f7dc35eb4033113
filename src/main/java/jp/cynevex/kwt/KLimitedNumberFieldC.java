package jp.cynevex.kwt;

import com.kt.gui.event.CallBackListener;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * 数値入力用のテキストフィールド。 小数と整数の入力が出来る。
 */
class KLimitedNumberFieldC extends JTextField implements FocusListener {

    private short mode = KLimitedNumberField.MODE_INT;

    private JTFKeyAdapter keyAdapter;

    private double initialValue; // 初期化したときの値。
    private Object source; // コールバックするときに送るソース

    // 入力可能な数値のMax・Min
    private double max = 0, min = 0;

    /**
     * 数値フィールドの作成
     * 
     * @param aDefault
     *            初期値
     * @param mode
     *            数値のモード。整数もしくは小数。KLimitedNumberField.MODE_INT KLimitedNumberField.MODE_FLOAT
     * @param noMinus
     *            true: マイナスを入力出来なくする false: すべての数値が入力できる
     * @see KLimitedNumberField#MODE_INT
     * @see KLimitedNumberField#MODE_FLOAT
     */
    public KLimitedNumberFieldC(double aDefault, short mode, boolean noMinus, Object source) {
        // The key filter is installed before the initial text. That text is set without notifying.
        keyAdapter = new JTFKeyAdapter(this);
        if (mode == KLimitedNumberField.MODE_INT)
            keyAdapter.inputInt(noMinus);
        else
            keyAdapter.inputDouble(noMinus);

        // 初期化
        this.mode = mode;
        initialValue = aDefault;
        this.source = source;
        // In integer mode the default is rounded, so 2.6 shows as "3".
        if (mode == KLimitedNumberField.MODE_INT)
            setText(Integer.toString((int) Math.round(initialValue)), false);
        else
            setText(Double.toString(initialValue), false);

        addFocusListener(this);
    }

    /**
     * @param listener
     *            値が変化したときに呼ばれる
     */
    public void addCallbackListener(CallBackListener listener) {
        keyAdapter.addCallbackListener(listener);
    }

    /**
     * 入力可能な数値の範囲指定
     * 
     * @param min
     *            最小値
     * @param max
     *            最大値
     */
    public void setMinMax(final double min, final double max) {
        keyAdapter.setMinMax(min, max);
        this.min = min;
        this.max = max;
    }

    /**
     * 値を設定する。 このとき CallbackListener への通知もされる
     * 
     * @param x
     */
    public void setValue(final double x) {
        setValue(x, true);
    }

    /**
     * 値を設定する。
     * 
     * @param notify
     *            通知する場合true。
     */
    public void setValue(final double x, boolean notify) {
        // An equal value returns without clamping or notifying. Empty text reads as 0, so
        // setValue(0) leaves an empty field empty.
        if (getValue() == x) // value is same , nothing to do.
        return;
        setText(formatValue(clamp(x)), notify);
    }

    /**
     * 値を変更して、CallbackListener に通知する
     * 
     * @param s
     */
    @Override
    public void setText(final String s) {
        // The public setText always notifies the listener.
        setText(s, true);
    }

    private void setText(final String s, boolean notify) {
        super.setText(s);
        if (notify && keyAdapter.getCallbackListener() != null)
            keyAdapter.getCallbackListener().actionCallBack(source);
    }

    public Object getCallbackSource() {
        return source;
    }

    /**
     * Integer mode truncates, so 2.9 gives "2". In float mode, fractions are rounded half-up to two
     * places (1.234 gives "1.23"), and whole values drop ".0" (3.0 gives "3").
     */
    private String formatValue(final double tmp) {
        String s = null;
        if (mode == KLimitedNumberField.MODE_INT) {
            s = Integer.toString((int) tmp);
        } else if (tmp % 1 != 0) {
            s = new BigDecimal(tmp).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        } else {
            s = Integer.toString((int) tmp);
        }
        return s;
    }

    /**
     * @return いま入力されている値
     */
    public double getValue() {
        return parseValue(getText());
    }

    /**
     * Null, empty, a lone "-" and unparseable text all read as 0.
     */
    private double parseValue(String s) {
        if (s == null || s.length() == 0)
            return 0;
        if (s.length() == 1 && s.equalsIgnoreCase("-"))
            return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * min == max means there is no range. With 0..10, 12 becomes 10 and -3 becomes 0.
     */
    private double clamp(double x) {
        if (min == max || (min <= x && x <= max))
            return x;
        return min > x ? min : max;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // ime状態の解除
        getInputContext().setCharacterSubsets(null);
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

}
