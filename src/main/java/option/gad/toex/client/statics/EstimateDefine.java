package option.gad.toex.client.statics;

/**
 * 見積関連の定義
 */
public class EstimateDefine {

    /** オブジェクトを表す表示クラスの基準値 */
    public static final int DISP_CLASS_COMMENT = 10000;

    /** オブジェクトを表す表示クラスの基準値 */
    public static final int DISP_CLASS_CLASSIFIER = 100000;

    /** 名前 */
    public static final int ROW_INDEX_NAME = 0;
    /** 品番 */
    public static final int ROW_INDEX_PRODUCT_CODE = 1;
    /** 数量 */
    public static final int ROW_INDEX_QUANTITY = 2;
    /** 単価 */
    public static final int ROW_INDEX_UNIT_PRICE = 3;
    /** 金額 */
    public static final int ROW_INDEX_AMOUNT = 4;
}
