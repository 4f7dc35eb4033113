package option.gad.ext.lixil.estsys.type;

/**
 * 実行モードです。
 */
public enum GdToexRunModeType {

	/** 単体起動 */
	TOEX_STANDALONE,

	/** TIOS連携 */
	TIOS
}
