package option.gad.toex.client.statics;

/**
 * GdToexの定義
 */
public class GdToexStatics {

    /* ################################### Constant Area(定数) ################################### */
    /** TIOSサーブレット名 */
    public static final String SERVLET_TIOS = "tioscreate";

    /** TIOSの終了スクリプト */
    public static final String END_TIOS_SCRIPT = "fnClosePopup";
}
