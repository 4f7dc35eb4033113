package option.gad.client.gui.scene;

/**
 * 画面に描画・表示するスクリーンの種類を保持するインタフェースです。
 * 具象クラスはこのインタフェースを実装します。
 *
 */
public interface GdAbstractScreenSceneType {

}
