package option.gad.toex.client.doc;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import jp.cynevex.kwt.KViewPort;

import alvelia.geom.WorkSheet;

import option.gad.client.doc.GdLayer;
import option.gad.toex.client.service.step.GdStepState;

/**
 * Toex用のレイヤ.
 * <p>
 *
 */
public class GdToexLayer extends GdLayer {

	/** 作業工程状態 */
	protected GdStepState mStepState;

	/**
	 * デフォルトコンストラクタ.
	 *
	 */
	public GdToexLayer() {
	}

	/**
	 * ワークシートとビューポートを指定してレイヤを生成する.
	 * @param ws
	 * @param vp
	 */
	public GdToexLayer(WorkSheet ws, KViewPort vp) {
		super(ws, vp);
	}

	/**
	 * 作業工程番号を"step"ノードとして追加して保存する.
	 */
	@Override
	public void save(ObjectFolder ofParent) {
		super.save(ofParent);
		// The step node is written after the nodes from GdLayer.save. mStepState must already be
		// set, because the default constructor leaves it null and it is dereferenced here.
		ofParent.addChild(new ObjectNode("step", Integer.toString(mStepState.getNum())));
	}

	/**
	 * 作業工程状態をセットする.
	 * @param stepState
	 */
	public void setStepState(GdStepState stepState) {
		this.mStepState = stepState;
	}

	/**
	 * 作業工程状態を取得する.
	 * @return
	 */
	public GdStepState getStepState() {
		return this.mStepState;
	}

}
