/*
 * Filters keystrokes for one KLimitedNumberFieldC and enforces an optional value range. inputInt
 * or inputDouble installs a ValueVerifier and a key listener. keyTyped consumes characters that
 * would not form a number: digits only in integer mode, or digits plus a partial decimal/exponent
 * syntax in double mode. keyReleased reverts to the pre-key value when the result leaves [min,
 * max]; otherwise it notifies the single callback listener. The flags, range and listener set here
 * are shared by both listener variants.
 */
package jp.cynevex.kwt;

import com.kt.gui.event.CallBackListener;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class JTFKeyAdapter {

    private CallBackListener callbackListener;
    /**
     * Only inputInt sets this, and it switches passParseTest to Integer parsing.
     */
    private boolean intMode;
    private boolean noMinus; // マイナスの入力を許可しないかのフラグ
    private KLimitedNumberFieldC textField;

    // 入力可能な数値の範囲
    private double min = 0, max = 0; // minとmaxが同じときは範囲指定なし

    public JTFKeyAdapter(KLimitedNumberFieldC rtf) {
        textField = rtf;
    }

    // 入力可能数値範囲の設定 minnとmaxxが同じなら範囲指定なし
    public void setMinMax(double minn, double maxx) {
        max = maxx;
        min = minn;
    }

    public void addCallbackListener(CallBackListener listener) {
        callbackListener = listener;
    }

    public CallBackListener getCallbackListener() {
        return callbackListener;
    }

    /**
     * This hook and its int overload accept every number, so passParseTest reports only whether
     * the text parses.
     */
    public boolean ok(double d) {
        return true;
    }

    public boolean ok(int i) {
        return true;
    }

    static boolean isDigit(char c) {
        return '0' <= c && c <= '9';
    }

    /**
     * VK_BACK_SPACE equals the backspace character '\b', so a typed backspace counts as accepted.
     */
    private static boolean isDigitOrBackspace(char c, KeyEvent e) {
        return c == KeyEvent.VK_BACK_SPACE || isDigit(c);
    }

    // 入力後の文字列が小数（指数表記を含む）として受け付けられるか
    private boolean acceptsNumberChar(char c, KeyEvent e) {
        if (isDigitOrBackspace(c, e))
            return true;

        String acceptableChars = ".eE-";
        if (acceptableChars.indexOf(c) < 0)
            return false;

        // Lowercasing E here and in the text below lets a single indexOf('e') find the exponent in
        // either case.
        if (c == 'E')
            c = 'e';

        int caretPosition = textField.getCaretPosition();
        String textString = textField.getText().replace('E', 'e');
        // Builds the text as it would read after insertion at the caret; for example, "12" with
        // caret 1 and '.' gives "1.2".
        textString = textString.substring(0, caretPosition) + c + textString.substring(caretPosition);

        int eIndex = textString.indexOf('e');
        int length = textString.length();
        // A trailing 'e' after the first character, as in "12e", is accepted only if no second 'e'
        // exists, so "1e2e" is refused.
        if (0 < eIndex && textString.charAt(length - 1) == 'e')
            return textString.indexOf("e", eIndex + 1) < 0;
        // A text that already has an exponent and ends in a digit, such as "1e-5", skips the
        // special cases and goes to the parse test.
        if (0 < eIndex && isDigit(textString.charAt(length - 1))) {
            // ok, just go through
        } else if (c == '-') {
            // Unfinished forms that parse would reject, a lone "-" or "1e-", are let through here.
            // A leading minus is refused under noMinus.
            if (caretPosition == 0 && noMinus)
                return false;
            if (length == 1)
                return true;
            if (0 < eIndex && caretPosition == eIndex + 1)
                return true;
        } else if (c == '.') {
            // A lone "." or "-." is accepted as an unfinished number.
            if (length == 1)
                return true;
            if (length == 2 && textString.equals("-."))
                return true;
        }
        // Anything else must parse; "1.2.3" fails, so keyTyped consumes the key.
        return passParseTest(textString, true);
    }

    String getText() {
        return textField.getText();
    }

    /**
     * Returns false for empty or unparsable text, otherwise the result of ok(). In intMode, "1.5"
     * fails.
     */
    public boolean passParseTest(final String s, boolean x) {
        if (s.length() == 0)
            return false;
        boolean ok;
        try {
            if (intMode)
                ok = ok(Integer.parseInt(s));
            else
                ok = ok(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return false;
        }
        return ok;
    }

    public void inputInt(boolean nm) {
        intMode = true;
        noMinus = nm;

        // 浮動小数点入力でも整数入力でも
        // 共通でインプットベリファイアを使う
        textField.setInputVerifier(new ValueVerifier(this));

        // lastValue belongs to this listener: keyTyped saves the value before the key takes
        // effect, and keyReleased may restore it.
        textField.addKeyListener(new KeyAdapter() {

            private double lastValue;

            // キーを押した
            public void keyTyped(KeyEvent e) {
                // 値の範囲指定があるときのために
                // 入力される前の数値を保存しておく
                lastValue = textField.getValue();

                char c = e.getKeyChar();
                // A minus at caret 0 is let through when negatives are allowed. Apart from
                // backspace, it is the only non-digit key kept in integer mode.
                if (textField.getCaretPosition() == 0 && !noMinus && c == '-')
                    return;
                if (!isDigitOrBackspace(c, e))
                    e.consume();
            }

            // キーを離した
            public void keyReleased(KeyEvent e) {
                // 設定した値の範囲を超えていないかチェック
                double tmp = textField.getValue();

                // min == max means no range. With range 0..10 and an old value of 5, a keystroke
                // that makes 50 sets the value back to 5 through setValue.
                if (min != max && (min > tmp || tmp > max)) {
                    textField.setValue(lastValue);
                } else {
                    if (callbackListener != null)
                        callbackListener.actionCallBack(textField.getCallbackSource());
                }
            }
        });
    }

    public void inputDouble(boolean nm) {
        // intMode is not touched here, so passParseTest uses Double parsing unless inputInt ran
        // earlier.
        noMinus = nm;

        // 浮動小数点入力でも整数入力でも
        // 共通でインプットベリファイアを使う
        textField.setInputVerifier(new ValueVerifier(this));

        textField.addKeyListener(new KeyAdapter() {

            private double lastValue;

            // キーを押した
            public void keyTyped(KeyEvent e) {
                lastValue = textField.getValue();
                char c = e.getKeyChar();
                if (textField.getCaretPosition() == 0 && !noMinus && c == '-')
                    return;
                // Applies the decimal/exponent rules of acceptsNumberChar instead of digits only.
                if (!acceptsNumberChar(c, e))
                    e.consume();
            }

            // キーを離した
            public void keyReleased(KeyEvent e) {
                double tmp = textField.getValue();

                // Same range rule as in integer mode.
                if (min != max && (min > tmp || tmp > max)) {
                    textField.setValue(lastValue);
                } else {
                    if (callbackListener != null)
                        callbackListener.actionCallBack(textField.getCallbackSource());
                }
            }
        });
    }
}
