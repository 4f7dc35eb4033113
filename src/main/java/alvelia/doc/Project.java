/*
 * Owns the layer managers, the current layer and an undo history of {index, manager} entries.
 * addHistory records the current layer's manager, and undo or redo puts a recorded manager back at
 * its index and makes its layer current. save turns the layers and their primitives into an
 * ObjectFolder tree; load rebuilds primitives from such a tree by class name in two passes and
 * restarts the history from the loaded state.
 */
package alvelia.doc;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.kt.util.History;
import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import alvelia.geom.primitive.Geometory;

import option.gad.core.util.ReflectUtil;

/**
 * プロジェクトです。レイヤ管理の一覧、現在のレイヤ、元に戻す・やり直しの履歴を持ちます。
 * 履歴の1件は{現在のレイヤ管理の番号, レイヤ管理}をシリアライズしたバイト列です。
 */
public class Project {

	/** 図形フォルダに書くクラス名の節の名前 */
	public static final String NODE_CLASS = "class";

	/** レイヤ管理の一覧 */
	protected Vector<LayerManager> mLayerManagers = new Vector<LayerManager>();

	/**
	 * Matched by identity in currentIndex, so history records nothing unless this is the layer of
	 * a listed manager.
	 */
	private Layer mCurrentLayer = null;

	private History mHistory = new History();

	public Project() {
	}

	public Vector<LayerManager> getLayerManagers() {
		return mLayerManagers;
	}

	/**
	 * レイヤ管理を追加します。最初のレイヤが現在のレイヤになります。
	 */
	public void addLayerManager(LayerManager layerManager) {
		mLayerManagers.add(layerManager);
		// Only while there is no current layer does the added layer become current, normally the
		// first one added.
		if (mCurrentLayer == null) {
			mCurrentLayer = layerManager.getLayer();
		}
	}

	/**
	 * 現在のレイヤを返します。無いときはnullです。
	 */
	public Layer getCurrentLayer() {
		return mCurrentLayer;
	}

	/**
	 * 名前の一致するレイヤを現在のレイヤにします。
	 */
	public void setCurrentLayer(String layerName) {
		// Names come from LayerManager.setLayer; with no match the current layer stays as it was.
		for (LayerManager layerManager : mLayerManagers) {
			if (layerManager.getLayer().getName().equals(layerName)) {
				mCurrentLayer = layerManager.getLayer();
				return;
			}
		}
	}

	/**
	 * 現在の状態を履歴に追加します。
	 */
	public void addHistory() {
		int index = currentIndex();
		if (index >= 0) {
			mHistory.add(new Object[] { Integer.valueOf(index), mLayerManagers.get(index) });
		}
	}

	/**
	 * 現在の状態の履歴(バイト列)を返します。無いときはnullです。
	 */
	public Object getLastHistory() {
		return mHistory.getLast();
	}

	/**
	 * 1つ前の状態に戻します。
	 *
	 * @return 戻したときtrue
	 */
	public boolean undo() {
		return restore(mHistory.undo());
	}

	/**
	 * 元に戻した状態をやり直します。
	 *
	 * @return やり直したときtrue
	 */
	public boolean redo() {
		return restore(mHistory.redo());
	}

	private boolean restore(Object state) {
		if (state == null) {
			return false;
		}
		// entry[0] is the manager index and entry[1] the manager, as built by addHistory.
		Object[] entry = (Object[]) state;
		LayerManager layerManager = (LayerManager) entry[1];
		mLayerManagers.set(((Integer) entry[0]).intValue(), layerManager);
		mCurrentLayer = layerManager.getLayer();
		return true;
	}

	private int currentIndex() {
		for (int i = 0; i < mLayerManagers.size(); i++) {
			if (mLayerManagers.get(i).getLayer() == mCurrentLayer) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * レイヤとその図形を保存ツリーにします。
	 * 図形ごとのフォルダには、図形の保存内容の前にクラス名の節を書きます。
	 */
	public ObjectFolder save() {
		ObjectFolder root = new ObjectFolder("PROJECT");
		for (LayerManager layerManager : mLayerManagers) {
			Layer layer = layerManager.getLayer();
			ObjectFolder layerFolder = new ObjectFolder("LAYER");
			layer.save(layerFolder);
			for (Geometory geometory : layer.getPrims()) {
				// The class node with the full class name goes first so load can recreate the
				// primitive from it.
				ObjectFolder geomFolder = new ObjectFolder(NODE_CLASS);
				geomFolder.addChild(new ObjectNode(NODE_CLASS, geometory.getClass().getName()));
				geometory.save(geomFolder);
				layerFolder.addChild(geomFolder, true);
			}
			root.addChild(layerFolder, true);
		}
		return root;
	}

	/**
	 * 保存ツリーを読み込み、各レイヤの図形を置き換えます。
	 * 図形はクラス名から生成し、すべての図形のIDを設定してから各図形を読み込みます。
	 * 履歴は読み込んだ状態から始め直します。
	 */
	public void load(ObjectFolder root) {
		List<ObjectNode> layerFolders = root.getChildren();
		// Folders and managers are paired by position; extra ones on either side are left alone.
		for (int i = 0; i < layerFolders.size() && i < mLayerManagers.size(); i++) {
			ObjectFolder layerFolder = (ObjectFolder) layerFolders.get(i);
			Layer layer = mLayerManagers.get(i).getLayer();
			layer.getPrims().clear();
			layer.clearSelectBuffer();
			layer.load(layerFolder);
			List<ObjectFolder> geomFolders = new ArrayList<ObjectFolder>();
			List<Geometory> geometories = new ArrayList<Geometory>();
			for (ObjectNode node : layerFolder.getChildren()) {
				if (node instanceof ObjectFolder && ((ObjectFolder) node).getNode(NODE_CLASS) != null) {
					ObjectFolder geomFolder = (ObjectFolder) node;
					Geometory geometory = (Geometory) ReflectUtil.newInstance(
							classForName((String) geomFolder.getNode(NODE_CLASS).getObject()), new Object[0]);
					// Without an id node the ID stays 0, so addPrimitive later assigns the next
					// free one.
					ObjectNode id = geomFolder.getNode("id");
					if (id != null) {
						geometory.setID(ObjectNode.getNodeInt(id));
					}
					geomFolders.add(geomFolder);
					geometories.add(geometory);
				}
			}
			// Second pass: every primitive already exists with its ID, so each load can refer to
			// primitives that come later in the folder.
			for (int j = 0; j < geometories.size(); j++) {
				geometories.get(j).load(geomFolders.get(j), geometories);
				layer.addPrimitive(geometories.get(j));
			}
		}
		// Undo cannot go back past the loaded state.
		mHistory = new History();
		addHistory();
	}

	private static Class<?> classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// A missing class surfaces as an unchecked exception that Document.open does not
			// convert to IOException, leaving the layer being loaded emptied.
			throw new IllegalStateException(e);
		}
	}
}
