package option.pdf;

import java.awt.Color;

import jp.cynevex.kwt.KLineType;

/**
 * 白黒PDF出力時に使用するIRicGraphicsの実装。
 * <ul>
 * <li>文字描画時はカラーを黒にする
 * <li>fillPathの場合、塗りつぶし色のアルファ値が指定値（デフォルト208）未満はFillではなくDrawを行う。
 * <li>それ以外のPathではカラーを黒にする
 * </ul>
 */
public class PDFMonochromeRichGraphics extends PdfRichGraphicsAdapter {
    PdfCommandGraphics mGraphics;
    /** 有効/無効 */
    boolean monochrome;
    /** 少なくともアルファ値がこれ以上の場合のみ塗りつぶし */
    int alphaThreshold;

    /** アルファ値のデフォルト値 */
    static final int ALPHA_THRESHOLD = (int)(255 * 0.816f);

    /**
     * コンストラクタ
     */
    public PDFMonochromeRichGraphics(PdfCommandGraphics pg, boolean monochrome) {
        // The default threshold is (int)(255 * 0.816f) = 208. Alpha 208 to 255 fills, and alpha 0
        // to 207 strokes the outline.
        this(pg, monochrome, ALPHA_THRESHOLD);
    }

    public PDFMonochromeRichGraphics(PdfCommandGraphics pg, boolean monochrome, int alphaTh) {
        super(pg);
        this.mGraphics = pg;
        this.monochrome = monochrome;
        this.alphaThreshold = alphaTh;
    }


    /**
     * 文字描画時はカラーを黒にする
     */
    public void drawText(String s, float x, float y,
            String anc, int attr, float width, float adjust) {
        // The caller's color is saved first and restored afterward, so black applies to this text
        // only.
        Color c = mGraphics.getColor();
        if (monochrome) super.setColor(Color.BLACK);
        super.drawText(s, x, y, anc, attr, width, adjust);
        mGraphics.setColor(c);
    }

    /**
     * Fillの場合、塗りつぶし色がアルファ値未満はDrawを行う。
     */
    public void fillPath(KLineType type) {
        if (!monochrome) {
            super.fillPath(type);
            return;
        }
        Color c = mGraphics.getColor();
        super.setColor(Color.WHITE);
        // The path is filled in white only when alpha reaches the threshold; below it, the outline
        // is stroked in black instead. The original color is restored afterward.
        if( c.getAlpha() >= alphaThreshold )
            super.fillPath(type);
        else {
            drawPath(type);
        }
        mGraphics.setColor(c);
    }

    /**
     * それ以外のPathではカラーを黒にする
     */
    public void drawPath(KLineType type) {
        Color c = mGraphics.getColor();
        if (monochrome) super.setColor(Color.BLACK);
        super.drawPath(type);
        mGraphics.setColor(c);
    }
}
