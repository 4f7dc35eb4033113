/*
 * Boot parameters for the estimate client. They are filled from launch parameters whose names
 * equal the field names, which have no m prefix. systemType is an int and keeps 0 when no value is
 * set.
 */
package option.gad.ext.lixil.estsys.entity;

import option.gad.core.entity.GdBootInfo;
import option.gad.ext.lixil.estsys.type.GdToexRunModeType;

/**
 * 見積クライアントの起動情報です。
 */
public class GdToexBootInfo extends GdBootInfo {

	private static final long serialVersionUID = 1L;

	/** 実行モード */
	public GdToexRunModeType runModeType;

	/** ログインユーザID */
	public String loginUserId;

	/** システム区分 */
	public int systemType;

	/** TIOS保存先フォルダパス */
	public String tiosSavePath;
}
