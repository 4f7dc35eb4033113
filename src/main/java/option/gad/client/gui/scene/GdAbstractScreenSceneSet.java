package option.gad.client.gui.scene;

import jp.cynevex.kwt.KViewPort;

import alvelia.geom.WorkSheet;

import proto.graphics2d.Scene2D;

/**
 * スクリーン上のアイテムをレイアウトする具象クラスの元となる抽象クラスです。
 * 2D座標を用いて各アイテムを整列させるメソッド {@link #layout()}を規定します。
 * また、本抽象クラスは整列させたアイテムに対して、画面に合わせるために
 * 表示範囲の拡大縮小をする {@link #fitScreen(float)} も規定します。
 *
 */
public abstract class GdAbstractScreenSceneSet {

	protected static float W_SPACE = 200.0f;

	private WorkSheet workSheet = new WorkSheet();

	private KViewPort viewPort = new KViewPort();

	/**
	 * A new set starts with a 2000 by 2000 area until fitScreen replaces it.
	 */
	public GdAbstractScreenSceneSet() {
		workSheet.setArea(0, 0, 2000, 2000);
		viewPort.resetViewPort(0, 0, 2000, 2000, 100);
	}

	/**
	 * ワークシートを返します。
	 *
	 * @return ワークシート
	 */
	public WorkSheet getWorkSheet() {
		return workSheet;
	}

	/**
	 * ビューポートを返します。
	 *
	 * @return ビューポート
	 */
	public KViewPort getViewPort() {
		return viewPort;
	}

	/**
	 * 2D座標を用いて各アイテムを整列させます。
	 */
	public abstract void layout();

	/**
	 * 全シーンを囲む範囲に、倍率パーセントから求めた余白を付けて
	 * ワークシートとビューポートを設定し直します。
	 *
	 * @param percent 倍率パーセント
	 */
	public final void fitScreen(final float percent) {
		double y1 = Double.POSITIVE_INFINITY;
		double x1 = Double.POSITIVE_INFINITY;
		double x2 = Double.NEGATIVE_INFINITY;
		double y2 = Double.NEGATIVE_INFINITY;

		// Only non-null scenes widen the bounding box. The loop relies on subclasses overriding
		// getItemCount and getScene, which by default give no scenes.
		for (int n = 0; n < getItemCount(); n++) {
			Scene2D scene = null;
			if ((scene = getScene(n)) != null) {
				if (scene.x1 < x1) {
					x1 = scene.x1;
				}
				if (scene.y1 < y1) {
					y1 = scene.y1;
				}
				if (x2 < scene.x2) {
					x2 = scene.x2;
				}
				if (y2 < scene.y2) {
					y2 = scene.y2;
				}
			}
		}

		// The margin is half of the width not covered by the given percent. For example, x1=0,
		// x2=1000 and percent=80 give (1000-800)/2 = 100, so the area becomes -100..1100. Above 100 percent
		// the margin turns negative, and the height never affects it.
		double foff = x2 - x1;
		foff -= foff * percent / 100.0;
		foff /= 2;
		workSheet.setArea((float) x1 - (float) foff, (float) y1
				- (float) foff, (float) x2 + (float) foff, (float) y2
				+ (float) foff);
		viewPort.resetViewPort((float) x1, (float) y1, (float) x2,
				(float) y2, (float) foff);
	}

	/**
	 * このスクリーンが描画・表示する2Dシーンの数を返します。
	 *
	 * 具象クラスは描画・表示する2Dシーンの数を計算して返すように
	 * 本メソッドを実装する必要があります。
	 *
	 * @return 2Dシーンの数
	 */
	public int getItemCount() {
		return 0;
	}

	/**
	 * 具象クラスで実装します。
	 *
	 * @param n 取得したいシーンのインデックス
	 * @return 2Dシーン
	 */
	public Scene2D getScene(int n) {
		return null;
	}

}
