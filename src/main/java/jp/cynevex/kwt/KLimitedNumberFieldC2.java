/*
 * Wraps a SpinnerNumberModel as a number field. The model holds Integer values in integer mode and
 * Double values otherwise, as fixed by the constructor's mode. Every model change reaches
 * stateChanged, which forwards the stored source to a single callback listener. setValue(d, false)
 * suppresses that callback by clearing the listener around the model update. setMinMax, setStep
 * and setValue convert their doubles to the model's number type, so integer mode truncates
 * fractions, and getPrimValue reads the model back as a double.
 */
package jp.cynevex.kwt;

import com.kt.gui.event.CallBackListener;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * SwingのSpinnerを使った数値入力フィールド。 最大・最小・増減単位の設定が可能。 Integerモード、または、Doubleモードの動作が可能
 */
class KLimitedNumberFieldC2 extends JSpinner implements FocusListener, ChangeListener {

    private short mode = KLimitedNumberField2.MODE_INT; // 数値のMode。INTまたはDOUBLEで変更可能

    /**
     * Holds one listener; a later addCallbackListener replaces the earlier one.
     */
    private CallBackListener callbackListener; // callbackを受け取るリスナ。
    private Object source; // コールバックするときに送るソース
    private SpinnerNumberModel model; // モデル

    /**
     * 数値フィールドの作成
     * 
     * @param initial
     *            初期値
     * @param mode
     *            数値のModeを設定 KLimitedNumberField2.MODE_INT または KLimitedNumberField2.MODE_FLOAT
     * @param noMinus
     *            true: マイナスを入力出来なくする false: すべての数値が入力できる
     * @see KLimitedNumberField2#MODE_INT
     * @see KLimitedNumberField2#MODE_FLOAT
     */
    public KLimitedNumberFieldC2(double initial, short mode, boolean noMinus, Object source) {

        // モードを保存
        this.mode = mode;

        // 整数モードの時
        if (mode == KLimitedNumberField2.MODE_INT) {

            // (int) truncates the initial value, so 2.7 starts at 2. With noMinus, an initial
            // value below 0 is outside the bounds, and the SpinnerNumberModel constructor throws
            // IllegalArgumentException.
            if (noMinus)
                model = new SpinnerNumberModel((int) initial, 0, Integer.MAX_VALUE, 1);
            else
                model = new SpinnerNumberModel((int) initial, Integer.MIN_VALUE, Integer.MAX_VALUE, 1);

        } else {
            // Infinite bounds mean only noMinus limits the double model until setMinMax is called.
            if (noMinus)
                model = new SpinnerNumberModel(initial, 0d, Double.POSITIVE_INFINITY, 1d);
            else
                model = new SpinnerNumberModel(initial, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 1d);
        }

        // モデルを設定
        setModel(model);

        // Editorの生成 MODE_INTなら整数表示
        NumberEditor editor;
        // The "#########.#" pattern displays at most one decimal place, while the integer pattern
        // displays none.
        if (mode == KLimitedNumberField2.MODE_INT)
            editor = new NumberEditor(this, "#########");
        else
            editor = new NumberEditor(this, "#########.#");
        setEditor(editor);

        // リスナーを登録
        model.addChangeListener(this);

        // 初期化
        this.source = source;
        addFocusListener(this);
    }

    /**
     * @param listener
     *            値が変化したときに呼ばれる
     */
    public void addCallbackListener(CallBackListener listener) {
        callbackListener = listener;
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

        // MODE_INT Mode?
        if (mode == KLimitedNumberField2.MODE_INT) {
            // (int) truncates, so a range of 0.5..9.9 becomes 0..9. Changing the bounds does not
            // move the current value into them.
            model.setMinimum(new Integer((int) min));
            model.setMaximum(new Integer((int) max));
        } else {
            model.setMinimum(new Double(min));
            model.setMaximum(new Double(max));
        }
    }

    /**
     * 増減単位の設定
     * 
     * @param step
     */
    public void setStep(final double step) {
        if (mode == KLimitedNumberField2.MODE_INT) {
            // In integer mode, a step below 1 such as 0.5 truncates to 0.
            model.setStepSize(new Integer((int) step));
        } else {
            model.setStepSize(new Double(step));
        }
    }

    /**
     * 値を設定する
     * 
     * @param notify
     *            通知する場合true。
     */
    public void setValue(final double d, boolean notify) {

        // 通知しない場合はリスナを一時的に外して設定する
        if (notify) {

            // 通知の実施
            if (mode == KLimitedNumberField2.MODE_INT)
                model.setValue(new Integer((int) d));
            else
                model.setValue(new Double(d));
        } else {
            // 通知の停止
            CallBackListener listener = callbackListener;
            // While the field is null, stateChanged skips the callback for the change fired by
            // model.setValue; the saved listener is restored right after.
            callbackListener = null;

            if (mode == KLimitedNumberField2.MODE_INT)
                model.setValue(new Integer((int) d));
            else
                model.setValue(new Double(d));

            callbackListener = listener;
        }
    }

    /**
     * @return いま入力されている値をプリミティブ型で取得
     */
    public double getPrimValue() {
        // Returns NaN if the model value is not a Number; otherwise the Integer or Double is
        // widened to double.
        Object obj = model.getValue();
        if (obj instanceof Number)
            return ((Number) obj).doubleValue();
        else
            return Double.NaN;
    }

    public void focusGained(FocusEvent e) {
        // ime状態の解除
        getInputContext().setCharacterSubsets(null);
    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * 値が変更された。
     */
    public void stateChanged(ChangeEvent e) {
        // Runs for every model change, including arrow clicks, committed edits and setValue with
        // notify true, and sends the constructor's source.
        if (callbackListener != null) {
            callbackListener.actionCallBack(source);
        }
    }
}
