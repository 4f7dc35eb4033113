package option.gui;

import java.awt.Color;
import java.awt.Font;

/** DRN用のタイトル付き角丸枠線パネル。<br>
 *
 */
public class DRNTitledRoundLinePanel extends TitledRoundLinePanel {

    /** コンストラクタ
     * @param title タイトル
     */
    public DRNTitledRoundLinePanel(String title) {
        this(title, 12);
    }

    /** コンストラクタ
     * @param title タイトル
     * @param fontSize フォントの大きさ
     */
    public DRNTitledRoundLinePanel(String title, int fontSize) {
        super(title, fontSize);
        mTitle = title;
        // The bold font replaces the superclass font at the same size.
        setFont(new Font("ＭＳ　Ｐゴシック", Font.BOLD, fontSize));

        // タイトル位置
        setTitlePosition(1, 0);

        // The top inset of 21, against 6 below, leaves room for the title row above the content.
        setInsets(21, 12, 6, 12);
        setOffsets(15, 0, 0, 0);

        setFontColor(new Color(0x464d46));
        // 線の色
        setLineColor(new Color(0xeae2bd));

    }

} // End Of Class DRNTitledRoundLinePanel
