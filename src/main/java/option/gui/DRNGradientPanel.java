/*
 * GradientPanel preset with a single gradient from pale green (234,244,207) to white.
 */
package option.gui;

import java.awt.Color;

/** DRN用のグラディエントパネル<br>
 * @see GradientPanel
 */
public class DRNGradientPanel extends GradientPanel {

   /**
    * コンストラクタ。<BR>
    * 上から下へ淡い緑から白へのグラデーションを定義する。<BR>
    */
   public DRNGradientPanel() {
      GradientDefine[] gradations = new GradientDefine[]{
         new GradientDefine(0.0f, 0.0f, new Color(234, 244, 207), 0.0f, 1.0f, new Color(255, 255, 255))
      };

      setGradientDefines(gradations);
   }

} // End Of Class DRNGradientPanel
