/*
 * Holds one 2D scene: its own size (width, height), the rectangle where it is placed on the
 * screen, and a viewport. set changes only the placement, while clear zeroes the placement, the
 * size and the viewport's minu together.
 */
package proto.graphics2d;

/**
 * 1画面分の2Dシーンです。シーン自身の大きさ(width, height)と、
 * スクリーン上に配置した矩形(x1, y1)-(x2, y2)を持ちます。
 */
public class Scene2D {

	/** 配置した矩形 */
	public double x1;

	public double y1;

	public double x2;

	public double y2;

	/** シーンの大きさ */
	public double width;

	public double height;

	/** シーンを映すビューポート */
	public final Viewport viewport = new Viewport();

	/**
	 * スクリーン上に配置する矩形を設定します。シーンの大きさは変わりません。
	 */
	public void set(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * 配置、大きさ、ビューポートを空の状態に戻します。
	 */
	public void clear() {
		set(0, 0, 0, 0);
		width = 0;
		height = 0;
		// minu is the viewport's only field, so this returns the whole viewport to its empty
		// state.
		viewport.minu = 0;
	}

	/**
	 * シーンのビューポートです。
	 */
	public static class Viewport {

		/** 左端(u座標の最小値) */
		public double minu;
	}
}
