package option.gad.client.gui.scene;

/**
 * シーンの種類を示すインタフェースです。
 * 具象クラスはこのインタフェースを実装します。
 *
 */
public interface GdAbstractSceneType {

}
