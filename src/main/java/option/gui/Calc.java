/*
 * Holds the tokens of a parsed expression, each either an operand carrying value or an operator
 * carrying mode. calc takes a Vector of alternating operands and operators and shrinks it in
 * place. Each reduce step merges one operand-operator-operand triple through apply into its left
 * operand, until one element remains. Multiplication and division are reduced before addition and
 * subtraction.
 */
package option.gui;

import java.util.Vector;

/** ExpressionParserで使う計算要素<br>
 * 計算状態を保持する<br>
 * valueは値<br>
 * modeは演算種別を示す<br>
 * 0は+<br>
 * 1は-<br>
 * 2は*<br>
 * 3は/<br>
 */
class Calc {
   /** 演算子か */
   boolean isOperator = false;
   /** 計算のモード */
   int mode = 0;
   /** 値 */
   float value = 1.0f;

   /** コンストラクタ<br>
    * @param isOperator 自身が演算子か
    * @param opValue 演算子なら演算種別、値なら数値
    */
   public Calc(boolean isOperator, float opValue) {
      if (isOperator) {
         this.isOperator = isOperator;
         mode = (int) opValue;
      } else {
         value = opValue;
      }
   }

   /** 計算をするメソッド
    * @param v Calcオブジェクトを格納するベクタ
    * @return 計算結果
    */
   public static float calc(Vector v) {
      Calc c1 = (Calc) v.elementAt(0);

      // A leading operator is a sign: minus negates the following operand, plus is simply dropped.
      if (c1.isOperator) {
         Calc c2 = (Calc) v.elementAt(1);
         if (c1.mode == 1) {
            c2.value *= -1;
         }
         v.removeElement(c1);
      }

      boolean valid = true;
      while (valid) {
         // Each reduce call removes two elements, so 2n+1 elements need n merges plus a final call
         // that sees size 1.
         valid = reduce(v);
      }

      // apply accumulates into the left operand, so the answer ends up in the first element.
      return ((Calc) v.elementAt(0)).value;
   }

   /** Vector内のオブジェクトの数を減らす<br>
    * 乗除を加減より先に計算する<br>
    * @param v Calcオブジェクトを格納するベクタ
    * @return まだ計算が残っていればtrue
    */
   private static boolean reduce(Vector v) {
      boolean valid = true;
      switch (v.size()) {
         case 3 :
            // 長さ3つはシンプル
            Calc c1 = (Calc) v.elementAt(0);
            Calc op = (Calc) v.elementAt(1);
            Calc c2 = (Calc) v.elementAt(2);
            apply(c1, op, c2);
            v.remove(op);
            v.remove(c2);
            break;
         case 1 :
            valid = false;
            break;
         default :
            c1 = (Calc) v.elementAt(0);
            op = (Calc) v.elementAt(1);
            c2 = (Calc) v.elementAt(2);
            Calc op2 = (Calc) v.elementAt(3);
            Calc c3 = (Calc) v.elementAt(4);

            // Only the first two operators are compared. A leading * or / is applied at once,
            // whatever follows. Example: 2+3*4 has op + and op2 *, so 3*4 becomes 12, then the
            // size-3 case gives 14.
            if (op.mode == 2 || op.mode == 3) { // * か /
               if (op2.mode == 2 || op2.mode == 3) { // * か /
                  apply(c1, op, c2);
                  v.remove(op);
                  v.remove(c2);
               } else {
                  // op2は対象外
                  apply(c1, op, c2);
                  v.remove(op);
                  v.remove(c2);
               }
            } else {
               if (op2.mode == 2 || op2.mode == 3) {
                  apply(c2, op2, c3);
                  v.remove(op2);
                  v.remove(c3);
               } else {
                  apply(c1, op, c2);
                  v.remove(op);
                  v.remove(c2);
               }
            }
            break;
      }
      return valid;
   }

   /** 計算をするメソッド
    * @param c1 Calcオブジェクト１<br>計算結果がc1.valueに入る
    * @param op 演算子のCalcオブジェクト
    * @param c2 Calcオブジェクト２
    */
   private static void apply(Calc c1, Calc op, Calc c2) {
      // A mode outside 0 to 3, such as -1, leaves c1 unchanged.
      if (op.mode == 0) {
         c1.value += c2.value;
      } else if (op.mode == 1) {
         c1.value -= c2.value;
      } else if (op.mode == 2) {
         c1.value *= c2.value;
      } else if (op.mode == 3) {
         // Division by zero yields 0 rather than infinity or NaN.
         if (c2.value != 0) {
            c1.value /= c2.value;
         } else {
            c1.value = 0f;
         }
      }
   }
}
