/*
 * Layer that adds bulk geometry loading, a version string written by save, and an inject step that
 * hands the layer and its geometries to the GdInjector singleton. GdProject calls inject on every
 * layer after each undo and redo.
 */
package option.gad.client.doc;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.util.Collection;
import java.util.List;

import jp.cynevex.kwt.KViewPort;

import alvelia.doc.Layer;
import alvelia.geom.WorkSheet;
import alvelia.geom.primitive.Geometory;

import option.gad.client.geom.GdWorkSheet;
import option.gad.client.util.GdGeomUtil;
import option.gad.core.inject.GdInjector;

public class GdLayer extends Layer {

    protected String mSaveFileVersion = "";

    /**
     * Passes null for both the worksheet and the viewport; setViewPort can supply the viewport
     * afterwards.
     */
    public GdLayer() {
        super(null, null);
    }

    public GdLayer(WorkSheet ws, KViewPort vp) {
        super(ws, vp);
    }

    public void addAllGeometry(Collection<Geometory> geometries) {

        // A null collection is ignored; otherwise each element goes through addPrimitive in
        // iteration order.
        if (geometries == null) {
            return;
        }

        for (Geometory geometory : geometries) {
            addPrimitive(geometory);
        }
    }

    public List<Geometory> getGeometryList() {
        return super.getPrims();
    }

    public Collection<Geometory> getGeometries() {
        // Returns the same list as getGeometryList, typed as a Collection.
        return super.getPrims();
    }

    /**
     * セーブ
     */
    public void save(ObjectFolder folder) {
        folder.setName("LAYER");
        folder.addChild(new ObjectNode("TYPE", "LAYER"));
        folder.addChild(new ObjectNode("ver", mSaveFileVersion));
    }

    /**
     * ジオメトリDAOインジェクション
     */
    public void inject() {

        // The order is fixed: the injector is cleared first, then the layer is injected, then
        // every geometry that GdGeomUtil.collectGeometry gathers from this layer's geometries.
        GdInjector.getInstance().clear();

        // レイヤ自体をインジェクション
        GdInjector.getInstance().inject(this);

        // 各ジオメトリをインジェクション
        for (Geometory geometory : GdGeomUtil.collectGeometry(getGeometries())) {
            GdInjector.getInstance().inject(geometory);
        }
    }

    public void setSaveFileVersion(String vers) {
        mSaveFileVersion = vers;
    }

    public String getSaveFileVersion() {
        return mSaveFileVersion;
    }

    @Override
    public GdWorkSheet getWorkSheet() {
        // The superclass worksheet is cast, so a layer built with a plain WorkSheet fails here
        // with ClassCastException, while a null worksheet passes through as null.
        return (GdWorkSheet) mWorkSheet;
    }

    public void setViewPort(KViewPort viewport) {
        mViewPort = viewport;
    }
}
