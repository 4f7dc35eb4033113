/*
 * Holds a drawing layer: its work sheet, view port, name, primitive list and selection list.
 * Primitives enter through addPrimitive, which assigns missing IDs; both lists are returned as
 * live references that Project and Canvas2D read and change directly, and getFitBounds gives the
 * range Canvas2D fits the view to.
 */
package alvelia.doc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.kt.util.tree.ObjectFolder;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.KViewPort;

import alvelia.geom.WorkSheet;
import alvelia.geom.primitive.Geometory;

/**
 * 作図レイヤです。作業用紙とビューポートの上に図形(プリミティブ)と選択を持ちます。
 */
public class Layer implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 作業用紙 */
	protected WorkSheet mWorkSheet;

	/** ビューポート */
	protected KViewPort mViewPort;

	/** 名前 */
	protected String mName = "";

	/**
	 * Primitives in drawing order; Project.save writes them in this order too.
	 */
	private final Vector<Geometory> mPrims = new Vector<Geometory>();

	private final List<Geometory> mSelectBuffer = new ArrayList<Geometory>();

	public Layer(WorkSheet ws, KViewPort vp) {
		mWorkSheet = ws;
		mViewPort = vp;
	}

	/**
	 * 図形を追加します。IDが無い(0の)図形には、レイヤ内で最大のIDの次を付けます。
	 */
	public void addPrimitive(Geometory g) {
		// Only ID 0 counts as missing: with IDs 3 and 7 present the new one gets 8, on an empty
		// layer it gets 1; a nonzero ID is kept even if another primitive already has it.
		if (g.getID() == 0) {
			int max = 0;
			for (Geometory p : mPrims) {
				max = Math.max(max, p.getID());
			}
			g.setID(max + 1);
		}
		mPrims.add(g);
	}

	/**
	 * 図形の一覧(そのものの参照)を返します。
	 */
	public Vector<Geometory> getPrims() {
		return mPrims;
	}

	public WorkSheet getWorkSheet() {
		return mWorkSheet;
	}

	public String getName() {
		return mName;
	}

	/**
	 * 全体表示の範囲を返します。図形全体(図形が無いときは作業用紙全体)に、
	 * 大きい方の辺の5%の余白を加えた範囲です。
	 *
	 * @return {minX, minY, maxX, maxY}
	 */
	public float[] getFitBounds() {
		Area area = new Area();
		area.maximize();
		for (Geometory geometory : mPrims) {
			geometory.updateMinMax(area);
		}
		// minX above maxX means no primitive widened the maximized area, so the work sheet range
		// is used instead.
		if (area.minX > area.maxX) {
			area = mWorkSheet.getArea();
		}
		// Example: primitives spanning (0,0)-(200,100) give margin 10 and {-10,-10,210,110}; the
		// default 10000 square sheet gives margin 500.
		float margin = Math.max(area.maxX - area.minX, area.maxY - area.minY) * 0.05f;
		return new float[] { area.minX - margin, area.minY - margin, area.maxX + margin, area.maxY + margin };
	}

	/**
	 * 選択中の図形の一覧(そのものの参照)を返します。
	 */
	public List<Geometory> getSelectBuffer() {
		return mSelectBuffer;
	}

	public void clearSelectBuffer() {
		mSelectBuffer.clear();
	}

	/**
	 * レイヤの情報を保存ツリーへ書き出します。図形は{@link Project}が書き出します。
	 */
	public void save(ObjectFolder folder) {
	}

	/**
	 * レイヤの情報を保存ツリーから読み込みます。
	 */
	public void load(ObjectFolder folder) {
	}
}
