/*
 * Mutable float constants for placing scenes and for offsetting dimension lines and text. The
 * fields are static but not final, so any reassignment affects every later reader.
 */
package almevex.terrace.client.gui.scene;

/**
 * シーンの配置と寸法線の描画に使う定数。
 */
public class TRCSceneConstants {

    public static float W_KUTAI = 200f;
    public static float H_KUTAI = 200f;
    /**
     * The left/front/right screen sets read this as the horizontal gap between neighbouring
     * scenes.
     */
    public static float W_SPACE = 200f;
    public static float H_SPACE = 200f;
    public static float H_BOT_SPACE = 230f;
    public static float H_TOP = 300f;
    public static float W_FRONT = 200f;
    public static float W_SIDE = 200f;

    public static float W_OFS_DIMLINE = 600f;
    public static float W_OFS_LEFT_DIMLINE = 600f;
    public static float W_OFS_RIGHT_DIMLINE = 600f;
    public static float W_OFS_EXTEND_DIMLINE = 1200f;
    public static float H_OFS_TOP_DIMLINE = 700f;
    public static float H_OFS_TOP_DIMLINE2 = 300f;

    public static float H_OFS_BOT_DIMLINE = 860f;
    public static float WH_OFS_MARGIN_DIMLINE = 220f;

    public static float DEF_MARGIN = 50f;

    public static float W_OFS_TEXT = 300f;

}
