package jp.cynevex.kwt;

import com.kt.gui.event.CallBackListener;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import jp.cynevex.richui.AScrollBar;
import jp.cynevex.richui.GButton;

/**
 * 任意の値で増減できる「+」「-」ボタンがついた、数値入力フィールド。 この部品を使えば小数と整数の入力が出来る。
 */
public class KLimitedNumberField extends Panel implements ActionListener {

    /** 整数モード */
    public static final short MODE_INT = 0;
    /** 実数（小数）モード */
    public static final short MODE_FLOAT = 1;

    /**
     * Stays 0 unless a button constructor or setOffset sets it.
     */
    private double offset = 0; // １ステップで加減する幅
    private GButton upButton, downButton; // 数字を加除するためのボタン
    private KLimitedNumberFieldC field;

    /**
     * 数値フィールドの作成。マイナスの入力を許可する。 増減ボタンなし
     * 
     * @param aDefault
     *            初期値
     * @param mode
     *            数値のモード。整数もしくは小数。KLimitedNumberField.MODE_INT KLimitedNumberField.MODE_FLOAT
     * @see KLimitedNumberField#MODE_INT
     * @see KLimitedNumberField#MODE_FLOAT
     */
    public KLimitedNumberField(double aDefault, short mode) {
        this(aDefault, mode, true);
    }

    /**
     * 数値フィールドの作成。 増減ボタンなし
     * 
     * @param aDefault
     *            初期値
     * @param mode
     *            数値のモード。整数もしくは小数。KLimitedNumberField.MODE_INT KLimitedNumberField.MODE_FLOAT
     * @param minus
     *            false の場合、マイナスの入力を許可しない
     */
    public KLimitedNumberField(double aDefault, short mode, boolean minus) {
        // The zero gaps keep the field and buttons flush.
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The minus flag is inverted into the field's noMinus flag.
        field = new KLimitedNumberFieldC(aDefault, mode, !minus, this);
        field.setPreferredSize(new Dimension(60, 20));
        add(field);
    }

    /**
     * 数値フィールドの作成。マイナスの入力を許可する。 増減ボタンがつく。
     * 
     * @param aDefault
     *            初期値
     * @param mode
     *            数値のモード。整数もしくは小数。KLimitedNumberField.MODE_INT KLimitedNumberField.MODE_FLOAT
     * @param valueStep
     *            ボタンの増減値
     * @param c
     *            ボタンの作成に使うコンテナ
     * @see KLimitedNumberField#MODE_INT
     * @see KLimitedNumberField#MODE_FLOAT
     */
    public KLimitedNumberField(double aDefault, short mode, double valueStep, Container c) {
        this(aDefault, mode, true, valueStep, c);
    }

    /**
     * 数値フィールドの作成。 増減ボタンがつく。
     * 
     * @param aDefault
     *            初期値
     * @param mode
     *            数値のモード。整数もしくは小数。KLimitedNumberField.MODE_INT KLimitedNumberField.MODE_FLOAT
     * @param minus
     *            false の場合、マイナスの入力を許可しない
     * @param valueStep
     *            ボタンの増減値
     * @param c
     *            ボタンの作成に使うコンテナ
     * @see #KLimitedNumberField(double,short,double,Container)
     * @see KLimitedNumberField#MODE_INT
     * @see KLimitedNumberField#MODE_FLOAT
     */
    public KLimitedNumberField(double aDefault, short mode, boolean minus, double valueStep, Container c) {
        this(aDefault, mode, minus);
        // The buttons are created with c but placed in this panel's own two-row grid below.
        upButton = AScrollBar.createButtons(c, AScrollBar.MODE_VER, true, Color.lightGray, 9, 13);
        upButton.addActionListener(this);
        downButton = AScrollBar.createButtons(c, AScrollBar.MODE_VER, false, Color.lightGray, 9, 13);
        downButton.addActionListener(this);
        setOffset(valueStep);

        Panel p = new Panel(new GridLayout(2, 1));
        p.add(upButton);
        p.add(downButton);
        add(p);
    }

    /**
     * ボタンを押したときに加除する幅を設定
     * 
     * @param step
     *            加除する幅
     */
    public void setOffset(final double step) {
        offset = step;
    }

    // 入力されている値を step の倍数にそろえて加除する
    private void stepBy(final double step) {
        final double input = field.getValue();

        // 小数の step でも余りが step 近くにならないよう十進で割る
        final BigDecimal s = BigDecimal.valueOf(step);
        final double mod = BigDecimal.valueOf(input).remainder(s).add(s.abs()).remainder(s).doubleValue();
        double x;
        if (step < 0) {
            if (mod != 0)
                x = input - mod;
            else
                x = input - mod + step;
        } else
            x = input - mod + step;
        // The field clamps the result to its min/max and notifies the listener.
        field.setValue(x);
    }

    /**
     * @param listener
     *            値が変化したときに呼ばれる
     */
    public void addCallbackListener(CallBackListener listener) {
        field.addCallbackListener(listener);
    }

    /**
     * @return いま入力されている値
     */
    public double getValue() {
        return field.getValue();
    }

    /**
     * 値を設定する。 このとき CallbackListener への通知もされる
     * 
     * @param x
     */
    public void setValue(double x) {
        this.setValue(x, true);
    }

    @Override
    public void setFocusable(boolean b) {
        super.setFocusable(b);
        field.setFocusable(b);
    }

    /**
     * 小数第１位に数値をまるめて設定する
     * 
     * @param x
     * @param notify
     *            true の場合 CallbackListener に通知する。
     */
    public void setValue(double x, boolean notify) {
        // Rounding goes through float, so 1.26 becomes 1.3f, which as a double is 1.2999999523….
        // Float-mode formatting then shows "1.30", and integer mode truncates.
        x = (float) (Math.round(x * 10)) / 10;
        field.setValue(x, notify);
    }

    /**
     * @param min
     * @param max
     * @see KLimitedNumberFieldC#setMinMax(double,double)
     */
    public void setMinMax(double min, double max) {
        field.setMinMax(min, max);
    }

    public void setColumns(int c) {
        field.setColumns(c);
    }

    // ボタンを押したときの処理
    public void actionPerformed(ActionEvent e) {
        // Any source other than upButton steps down.
        if (e.getSource() == upButton)
            stepBy(offset);
        else
            stepBy(-offset);
    }

}
