/*
 * GradientBorder preset with a bold font, fixed title, line, fill and title-line colors, and three
 * gradient bands applied through setGradientDefines. The bands chain at 0.5 and 0.8, and the last
 * two share the 0xeaf5d3 color where they meet.
 */
package option.gui;

import java.awt.Color;
import java.awt.Font;

/** DRN用のグラディエントボーダー<br>
 *
 * GradientBorderクラス<br>
 * と概ね同じ内容<br>
 *
 * @see GradientBorder
 */
public class DRNGradientBorder extends GradientBorder {

   /** コンストラクタ<br>
    * GradientBorderを継承したあと初期値を代入する<br>
    * @param title Box枠上部に表示する文字列
    */
   public DRNGradientBorder(String title) {
      this(title, 12);
   }

   /** コンストラクタ<br>
    * GradientBorderを継承したあと初期値を代入する<br>
    * @param title Box枠上部に表示する文字列
    * @param fontSize フォントの大きさ
    */
   public DRNGradientBorder(String title, int fontSize) {
      super(title, fontSize);
      mTitle = title;
      // Replaces the font chosen by the superclass constructor, keeping the same size.
      setFont(new Font("ＭＳ　Ｐゴシック", Font.BOLD, fontSize));

      setInsets(2, 5, 5, 5);
      setFontColor(new Color(0x464d46));
      setLineColor(new Color(0xacafb3));
      setFillColor(Color.LIGHT_GRAY);
      setTitleLineColor(new Color(0x7e683f));

      // Each band starts where the previous one ends. The first two meet with different colors, so
      // that boundary shows a visible step.
      GradientDefine[] gradations = new GradientDefine[]{
         new GradientDefine(0.0f, 0.0f, new Color(0xf4f0e1), 0.0f, 0.5f, new Color(0xecdeb5)),
         new GradientDefine(0.0f, 0.5f, new Color(0xe2cb8d), 0.0f, 0.8f, new Color(0xeaf5d3)),
         new GradientDefine(0.0f, 0.8f, new Color(0xeaf5d3), 0.0f, 1.0f, new Color(0xa38c58))
      };

      setGradientDefines(gradations);
   }

} // End Of Class DRNGradientBorder
