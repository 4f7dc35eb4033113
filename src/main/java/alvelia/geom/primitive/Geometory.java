/*
 * Serves as the base of every primitive: it holds an ID and a color and defines the bounding, hit
 * testing, control point, drawing and save tree hooks that Layer, Project and Canvas2D call.
 * Subclasses must supply updateMinMax and drawGeom; the defaults here build a fresh bounding box
 * through updateMinMax and derive distance and highlight from it.
 */
package alvelia.geom.primitive;

import java.awt.Color;
import java.io.Serializable;
import java.util.List;

import com.kt.util.tree.ObjectFolder;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.IRichGraphics;

/**
 * すべての図形の基底クラスです。座標はモデル座標(y軸上向き)です。
 */
public abstract class Geometory implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 制御点を拾う距離(モデル座標) */
	public static final float CTRL_POINT_RANGE = 50f;

	/** ID */
	protected int mID = 0;

	/** 色 */
	protected Color mColor = Color.black;

	public int getID() {
		return mID;
	}

	/**
	 * ID 0 marks a primitive without an ID, which Layer.addPrimitive replaces.
	 */
	public void setID(int id) {
		mID = id;
	}

	/**
	 * 外接矩形を新しく作って返します。
	 */
	public Area getArea() {
		Area area = new Area();
		area.maximize();
		updateMinMax(area);
		return area;
	}

	/**
	 * 矩形をこの図形を含むように広げます。
	 */
	public abstract void updateMinMax(Area area);

	/**
	 * 点までの距離を返します。外接矩形の内側は0です。
	 */
	public float getDistanceToPoint(float x, float y) {
		Area a = getArea();
		// Distance to the bounding box: for box (0,0)-(10,10) and point (13,14), dx is 3, dy is 4
		// and the result is 5; any point inside gives 0.
		float dx = Math.max(Math.max(a.minX - x, x - a.maxX), 0);
		float dy = Math.max(Math.max(a.minY - y, y - a.maxY), 0);
		return (float) Math.hypot(dx, dy);
	}

	/**
	 * 点の近く({@link #CTRL_POINT_RANGE}以内)にある制御点を返します。無いときはnullです。
	 */
	public Object getNearControlPoint(float x, float y) {
		return null;
	}

	/**
	 * 制御点の状態を返します。
	 */
	public short getCtrlNodeStatus(Object node) {
		return 0;
	}

	/**
	 * 制御点を移動します。
	 */
	public void moveControlPoint(Object node, float x, float y) {
		// Only point nodes are moved; any other node type is ignored.
		if (node instanceof GPoint2Df) {
			((GPoint2Df) node).setXY(x, y);
		}
	}

	public void setGeomColor(Color c) {
		mColor = c;
	}

	public Color getGeomColor() {
		return mColor;
	}

	/**
	 * 図形を描画します。
	 */
	public abstract void drawGeom(IRichGraphics g);

	/**
	 * 選択中の強調表示をします。外接矩形を指定の色で描きます。
	 */
	public void drawHighLight(IRichGraphics g, Color color, boolean dash) {
		Area a = getArea();
		g.setColor(color);
		g.drawRect(a.minX, a.minY, a.maxX, a.maxY, IRichGraphics.LINE_2);
	}

	/**
	 * 保存ツリーへ書き出します。
	 */
	public void save(ObjectFolder folder) {
	}

	/**
	 * 保存ツリーから読み込みます。
	 *
	 * @param folder この図形のフォルダ
	 * @param geometories 読み込み中のすべての図形(IDは設定済み)
	 */
	public void load(ObjectFolder folder, List<Geometory> geometories) {
	}
}
