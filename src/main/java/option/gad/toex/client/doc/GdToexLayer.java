/*
 * Layer that carries a work-step state, starting at DRAWING, and stores it beside the base layer
 * data as a "step" node holding the state's number. save writes that node, and load turns the
 * stored number back into a state through GdToexStepState.valueOfNum.
 */
package option.gad.toex.client.doc;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import jp.cynevex.kwt.KViewPort;

import alvelia.geom.WorkSheet;

import option.gad.client.doc.GdLayer;
import option.gad.toex.client.service.step.GdStepState;
import option.gad.toex.client.service.step.GdToexStepState;

/**
 * Toex用のレイヤ.
 * <p>
 *
 */
public class GdToexLayer extends GdLayer {

	/** 作業工程状態 */
	protected GdStepState mStepState = GdToexStepState.DRAWING;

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
		// The step node is written after the nodes from GdLayer.save.
		ofParent.addChild(new ObjectNode("step", Integer.toString(mStepState.getNum())));
	}

	/**
	 * "step"ノードの作業工程番号から作業工程状態を読み込む.
	 */
	@Override
	public void load(ObjectFolder ofParent) {
		ObjectNode step = ofParent.getNode("step");
		// When the node is absent the current state is kept, so data saved without a step loads as
		// DRAWING on a new layer; a node holding "2" becomes valueOfNum(2).
		if (step != null) {
			mStepState = GdToexStepState.valueOfNum(ObjectNode.getNodeInt(step));
		}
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
