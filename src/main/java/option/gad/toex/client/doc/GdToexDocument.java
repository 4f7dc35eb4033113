/*
 * Document that pairs a Toex project with customer, remark and estimate-row data. The constructor
 * builds the project with a single layer manager that holds one GdToexLayer on a new work sheet
 * and view port. It then records a history entry, and only after that attaches the project. The
 * customer and remark objects are final and returned as they are, so callers edit them in place.
 */
package option.gad.toex.client.doc;

import java.util.ArrayList;
import java.util.List;

import jp.cynevex.kwt.KViewPort;

import option.gad.estsys.common.entity.EstimateRow;
import option.gad.ext.lixil.estsys.entity.Customer;
import option.gad.ext.lixil.estsys.entity.GdRemark;

import option.gad.client.doc.GdDocument;
import option.gad.client.geom.GdWorkSheet;

/**
 * Toex用のドキュメント.
 * <p>  
 * 
 */
public class GdToexDocument extends GdDocument {

	/** 顧客情報 */
	private final Customer mCustomer = new Customer();

	/** 備考 */
	private final GdRemark mRemark = new GdRemark();

	/** 見積明細 */
	private final List<EstimateRow> mEstimateRows = new ArrayList<EstimateRow>();

	/**
	 * 1つのレイヤを持つ新しい図面を作ります。
	 */
	public GdToexDocument() {
		GdToexProject project = new GdToexProject();
		GdToexLayerManager layerManager = new GdToexLayerManager(0, "LAYER");
		layerManager.setLayer(new GdToexLayer(new GdWorkSheet(), new KViewPort()));
		project.addLayerManager(layerManager);
		// History is recorded after the layer manager is added, so the first entry already
		// contains the layer.
		project.addHistory();
		setProject(project);
	}

	public Customer getCustomer() {
		return mCustomer;
	}

	public GdRemark getRemark() {
		return mRemark;
	}

	/**
	 * 見積明細の一覧(そのものの参照)を返します。
	 */
	public List<EstimateRow> getEstimateRows() {
		return mEstimateRows;
	}
}
