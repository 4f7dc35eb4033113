/*
 * Project that exposes its layer managers as typed lists, re-runs geometry injection on every
 * layer after each undo or redo, and reads the layer manager and layer back from the most recent
 * history entry.
 */
package option.gad.client.doc;

import com.kt.util.History;

import java.util.ArrayList;
import java.util.List;

import alvelia.doc.Layer;
import alvelia.doc.LayerManager;
import alvelia.doc.Project;

/**
 * プロジェクト管理
 */
public class GdProject extends Project {

    public <T extends GdLayerManager> List<T> getLayerManagerList() {

        // Copies mLayerManagers into a new list with an unchecked cast; a manager of another type
        // fails with ClassCastException only where the caller uses it as T.
        List<T> list = new ArrayList<>();
        for (LayerManager layerManager : mLayerManagers) {
            list.add((T) layerManager);
        }

        return list;
    }

    @Override
    public boolean undo() {
        boolean result = super.undo();

        // Injection runs even when undo reports false.
        inject();

        return result;
    }

    @Override
    public boolean redo() {
        boolean result = super.redo();

        inject();

        return result;
    }

    /**
     * ジオメトリDAOインジェクション
     */
    public void inject() {

        for (GdLayerManager layerManager : this.<GdLayerManager>getLayerManagerList()) {

            layerManager.getLayer().inject();
        }
    }

    public void setCurrentLayer(Layer layer) {

        super.setCurrentLayer(layer.getName());
    }

    /**
     * 直前の履歴からレイヤーマネージャを取得
     *
     * @return {@link GdLayerManager}
     */
    public <T extends GdLayerManager> T getPrevLayerManager() {

        // The last history entry must be a byte array; History.readBytes turns it into an Object
        // array whose element at index 1 is taken as the layer manager, and a null result yields
        // null.
        byte[] bytes = (byte[]) getLastHistory();
        Object[] objs = (Object[]) History.readBytes(bytes);
        if (objs == null) {
            return null;
        } else {
            return (T) objs[1];
        }
    }

    /**
     * 直前の履歴からレイヤーを取得
     *
     * @return {@link GdLayer}
     */
    public <T extends GdLayer> T getPrevLayer() {

        GdLayerManager manager = getPrevLayerManager();
        if (manager == null) {
            return null;
        } else {
            return (T) manager.getLayer();
        }
    }
}
