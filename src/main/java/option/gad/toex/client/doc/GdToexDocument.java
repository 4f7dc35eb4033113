package option.gad.toex.client.doc;

import jp.cynevex.kwt.KViewPort;

import option.gad.client.doc.GdDocument;
import option.gad.client.geom.GdWorkSheet;

/**
 * Toex用のドキュメント.
 * <p>  
 * 
 */
public class GdToexDocument extends GdDocument {

	/**
	 * 1つのレイヤを持つ新しい図面を作ります。
	 */
	public GdToexDocument() {
		GdToexProject project = new GdToexProject();
		GdToexLayerManager layerManager = new GdToexLayerManager(0, "LAYER");
		layerManager.setLayer(new GdToexLayer(new GdWorkSheet(), new KViewPort()));
		project.addLayerManager(layerManager);
		project.addHistory();
		setProject(project);
	}
}
