/*
 * RoundLinePanel preset that fixes the insets, a line width of 4, a radius of 8 and the line
 * color.
 */
package option.gui;

import java.awt.Color;

/** DRN用の角丸枠線パネル。<br>
 *
 */
public class DRNRoundLinePanel extends RoundLinePanel {

    /** コンストラクタ<br>余白・線幅・角の半径・線色を設定する
     */
    public DRNRoundLinePanel() {

        setInsets(7, 12, 7, 12);

        // General
        setLineWidth(4);
        setRadius(8);
        setLineColor(new Color(0xeae2bd));
    }

} // End Of Class DRNRoundLinePanel
