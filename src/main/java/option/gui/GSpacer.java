package option.gui;

import java.awt.Component;
import java.awt.Dimension;

/**
 * コンポーネントスペーサクラス
 * コンポーネント上に余白を生成するクラスです。
 *
 */
public class GSpacer extends Component {
    /** スペースサイズ */
    private int mSize;

    /** 表示向き(縦 or 横) */
    private boolean mVertical = true;

    /**
     * コンストラクタ
     * @param vertical 縦向きならばtrue.
     * @param size  サイズ
     */
    public GSpacer(boolean vertical, int size) {
        mVertical = vertical;
        mSize     = size;
    }

    /**
     * 推奨サイズ取得
     * @return 推奨サイズ
     */
    public Dimension getPreferredSize() {
        // The cross axis stays at 1 pixel. For example, GSpacer(true, 10) prefers 1×10 and
        // GSpacer(false, 10) prefers 10×1.
        Dimension d = new Dimension(1,1);
        if(mVertical) d.height=mSize;
        else          d.width =mSize;
        return d;
    }
}

// ソースは以上です
