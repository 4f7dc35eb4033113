/*
 * Evaluates a string as a float, accepting either a plain number or an expression of numbers
 * joined by + - * /. parseFloat first tries Float.parseFloat on the trimmed text. If that fails,
 * it splits the text into operator and operand tokens with TOKEN_PATTERN and checks that they
 * alternate. It then builds Calc objects and lets Calc.calc reduce them. Any malformed input ends
 * in NumberFormatException.
 */
package option.gui;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ExpressionParserクラス<br>
 * 計算結果を求める<br>
 * parseFloatを呼び出すだけで結果を吐き出す<br>
 *
 * 計算文字列の換算をするクラス仮計算式の検知と文字列の評価結果を返す<BR>
 *
 */
public class ExpressionParser {

    /** 計算式文字列の正規表現*/
    private static String TOKEN_REGEX = "([\\Q+\\E|\\Q-\\E|\\Q*\\E|\\Q/\\E]){1}+|([^\\Q+\\E|\\Q-\\E|\\Q*\\E|\\Q/\\E]*)";

    /** 計算式文字列のコンパイル済み正規表現*/
    private static Pattern TOKEN_PATTERN = Pattern.compile(TOKEN_REGEX);

    /**
     * 仮計算式の検知と文字列の評価結果<BR>
     * 文字列はパースされfloat値のみで構成されているかが判断され、<BR>
     * Calcオブジェクトが取り出され、計算されてから結果が返される<BR>
     * @param inputChar 計算式文字列<BR>
     * @exception NumberFormatException
     * @return 計算結果
     */
    public static float parseFloat(String inputChar) throws NumberFormatException {

        // A null argument fails here with NullPointerException rather than NumberFormatException.
        if (inputChar.equals("")) {
            throw new NumberFormatException();
        }

        // 前後の空白を省く
        String work_char = inputChar.trim();

        float result = 0.0f;
        boolean numChs = false;
        try {
            // Anything Float.parseFloat accepts, such as "-5" or "10f", is returned directly
            // without tokenizing.
            result = Float.parseFloat(work_char); // 単一の数値か
            numChs = true;
        } catch (NumberFormatException nunEx1) {
            // 数値でなければ計算式として解析する
        }

        if (!numChs) {
            Vector v = new Vector();

            Matcher m = TOKEN_PATTERN.matcher(work_char);

            // Group 1 matches a single operator character; group 2 matches a run of other
            // characters and may be empty. Spaces stay inside operand tokens, and Float.parseFloat
            // later trims them. For example, "1 + 2" becomes "1 ", "+", " 2".
            while (m.find()) {

                for (int i = 1; i <= m.groupCount(); i++) {
                    if (m.group(i) != null) {
                        String matchStr = m.group(i);
                        if (matchStr.length() != 0) {
                            v.addElement(matchStr);
                        }
                    }
                }
            }

            // Blank input such as "  " trims to "" and yields only empty matches, so it is
            // rejected here.
            if (v.size() == 0) {
                throw new NumberFormatException();
            }

            float f = 0.0f;
            boolean needDecimal = false;

            Vector resultV = new Vector();

            String token = (String) v.elementAt(0);
            // A leading + or - becomes a sign; a lone sign, or a leading * or /, fails to parse as a
            // number and is rejected.
            if ((token.equals("+") || token.equals("-")) && v.size() > 1) {
                // needDecimal set means the next token must parse as a number.
                needDecimal = true;
                resultV.addElement(new Calc(true, operatorCode(token)));
            } else {
                try {
                    f = Float.parseFloat(token);
                    resultV.addElement(new Calc(false, f));
                } catch (NumberFormatException nunEx2) {
                    throw new NumberFormatException();
                }
            }

            // After an operand, the next token must be an operator; after an operator, it must be
            // a number. "2*-3" gives 2,*,-,3, and the "-" fails as a number.
            for (int n = 1; n < v.size(); n++) {
                token = (String) v.elementAt(n);
                if (token.length() != 0) {
                    if (needDecimal) {
                        try {
                            f = Float.parseFloat(token);
                            needDecimal = false;
                            resultV.addElement(new Calc(false, f));
                        } catch (NumberFormatException nunEx3) {
                            throw new NumberFormatException();
                        }
                    } else {

                        // 末尾は想定外
                        if ("+-/*".indexOf(token) != -1 && n != v.size() - 1) {
                            needDecimal = true;
                            resultV.addElement(new Calc(true, operatorCode(token)));
                        } else {
                            throw new NumberFormatException();
                        }
                    }
                }
            }
            // The list alternates operand and operator, optionally led by a sign operator, which
            // is what Calc.calc expects.
            return Calc.calc(resultV);
        } else {
            // 問題なし
            return result;
        } // End Of else
    }

    /** 計算文字列から演算子を取り出す
     * @param input 計算文字列
     * @return 演算子のID<BR>
     * 0"+"<br>
     * 1"-"<br>
     * 2"*"<br>
     * 3"/"<br>
     */
    private static int operatorCode(String input) {
        // Returns -1 for any other string; callers pass only operator tokens.
        if (input.equals("-")) {
            return 1;
        } else if (input.equals("+")) {
            return 0;
        } else if (input.equals("*")) {
            return 2;
        } else if (input.equals("/")) {
            return 3;
        } else {
            return -1;
        }

    }

    /** 評価チェック
    * @param args 未使用
     */
    public static void main(String[] args) {

        // This evaluates to 1914: the sign negates 9, -9*10 gives -90, adding 2000 gives 1910,
        // 6*2/3 gives 4, and 1910+4 gives 1914.
        String str = "-9*10f+2000f+6*2/3";

        try {
            float ret = ExpressionParser.parseFloat(str);
            System.out.println(ret);
        } catch (NumberFormatException e) {
            System.out.println("ERROR");
        }
    } // End Of Main
} // End Of Class
