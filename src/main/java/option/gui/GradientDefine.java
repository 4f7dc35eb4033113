package option.gui;

import java.awt.Color;

/**
 * グラデーション定義クラス
 * これをつかってグラデーションを生成します。
 *
 */
public class GradientDefine {
    /** 座標１X */
    public float mX1;
    /** 座標１Y */
    public float mY1;
    /** 座標２X */
    public float mX2;
    /** 座標２Y */
    public float mY2;
    /** 色１ */
    public Color mColor1;
    /** 色２ */
    public Color mColor2;

    /**
     * コンストラクタ
     * @param x1 座標１X
     * @param y1 座標１Y
     * @param color1 色１
     * @param x2 座標２X
     * @param y2 座標２Y
     * @param color2 色２
     */
    public GradientDefine(float x1, float y1, Color color1,
                          float x2, float y2, Color color2) {
        // The classes in this package read only the y values, as fractions of a height. The x
        // values are stored but not used there.
        mX1 = x1;
        mY1 = y1;
        mX2 = x2;
        mY2 = y2;
        mColor1 = color1;
        mColor2 = color2;
    }
}

// ソースは以上です
