/*
 * Mouse selection tool acting on the current layer of the active canvas. Each mouse move hit-tests
 * in real coordinates and stores the nearest control point of a selected element and the element
 * under the cursor in fields. The press and drag handlers read these fields, so a move must come
 * before a press for the press to act on the right target. A press edits the layer's select
 * buffer, or opens the context menu on the right button. A drag of more than three pixels hands
 * the events to a subcommand until that subcommand returns false, and Escape, Delete and the menu
 * items clear, delete or cancel.
 */
package option.gad.client.command;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jp.cynevex.kwt.KContextMenu;
import jp.cynevex.kwt.KCursor;
import jp.cynevex.kwt.KKeyEvent;
import jp.cynevex.kwt.KMouseEvent;
import jp.cynevex.kwt.KPopupMenu;

import alvelia.AlveliaResource;
import alvelia.doc.Layer;
import alvelia.geom.primitive.GPoint2Df;
import alvelia.geom.primitive.Geometory;
import alvelia.geom.primitive.IChildGeometorys;
import alvelia.geom.util.ToolMathEx;
import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;
import alvelia.ui.command.ComAddHistory;

import option.gad.client.doc.GdLayer;
import option.gad.client.doc.GdProject;
import option.gad.client.geom.primitive.GdGeometry;
import option.gad.client.gui.GdCanvas2D;
import option.gad.client.util.GdGeomUtil;
import option.gad.client.util.AlveLiaUtil;

/**
 * 要素を選択するコマンド.
 * 完了条件はコンテキストメニューで完了要求を出すまで.
 * 要素のコンテキストメニューの表示やD&Dによる要素の移動を行う.<br>
 * 要素の制御点はドラッグで移動できる.<br>
 * 実行できるのサブコマンドのをリストとして保持し、サブクラスで設定する.<br>
 */
public class GdComSelector
		extends GdCommand {

	/** 標準のカーソル */
	private static KCursor defaultCursor = KCursor.getCursor(Cursor.DEFAULT_CURSOR);

	/**
	 * The constructor creates mConDel, mConCan and mConRelSel, but not mConEnv; while mConEnv is
	 * null, the double-click handler and the context menu skip it.
	 */
	public KContextMenu mConDel;
	public KContextMenu mConEnv;
	public KContextMenu mConCan;
	public KContextMenu mConRelSel;

	/** カーソルの下にいる要素. */
	protected Geometory mCursorGeom;
	/** カーソルの下にいる制御点. */
	protected GPoint2Df mCursorControlPoint;
	/** カーソルの下にいる制御点の所属する親 */
	protected Geometory mCursorControlPointParent;

	/** マウスボタンを押した時のX座標. */
	protected int mPresX;

	/** マウスボタンを押した時のY座標. */
	protected int mPresY;

	/** サブコマンド　制御点の移動に使用　*/
	protected GdSubCommand<?> mSubMovePoint;

	/** 現在実行可能なサブコマンド */
	protected GdSubCommand<?> mSubCommand;

	/** マウスボタンが押されたかどうか */
	protected boolean mNowPress = false;

	/** サブコマンドのリスト */
	protected ArrayList<GdSubCommand<?>> mSubCommandList = new ArrayList<GdSubCommand<?>>();

	/**
	 * コンストラクター.
	 */
	public GdComSelector() {

		mCursorGeom = null;

		createContextMenu();

		mSubMovePoint = new GdSubComMoveControlPoint();

		// This overridable method is called from the constructor, so an override runs before the
		// subclass's own field initialisers.
		mSubCommandList.addAll(configSubCommandList());
	}

	/**
	 * サブコマンドを設定する.
	 * @return サブコマンドのリスト
	 */
	protected List<GdSubCommand<?>> configSubCommandList() {
		// The default list is empty, which leaves control-point dragging as the only subcommand.
		return new ArrayList<GdSubCommand<?>>();
	}

	@Override
	protected void doPlay() {
		Point p = mCan.getCurrentMousePos();
		// Runs the hit test at the current pointer with no modifiers, so the cursor fields are up
		// to date as soon as the command starts.
		mouseMove(p.x, p.y, 0);
	}

	@Override
	protected void doEnd() {
		clear();
	}

	@Override
	protected void doMouseDrag(int x, int y, int mod1) {

		// Drags are ignored unless this command saw the press.
		if (!mNowPress) {
			return;
		} else if (mSubCommand != null) {
			if (!mSubCommand.mouseDrag(x, y, mod1)) {
				// A subcommand that returns false gives control back, and the next drag tries
				// setUpSubCommand again.
				mSubCommand = null;
			}

		} else {
			setUpSubCommand(x, y);
		}

	}

	@Override
	protected void doMousePress(int x, int y, int modState) {

		mNowPress = true;

		// mPresX and mPresY still hold the previous press position here, so a press more than 3
		// pixels from the last one can already pick a subcommand.
		setUpSubCommand(x, y);
		// If the subcommand rejects the press, the selection is left untouched.
		if (mSubCommand != null && !mSubCommand.mousePress(x, y, modState)) {
			mSubCommand = null;
			return;
		}

		// 制御点が選択されているときは要素選択しない
		if (mCursorControlPoint != null) {
			return;
		}

		// コンテキストを消す
		if (mCan.isShowContext()) {
			mCan.endContext();
			mouseMove(x, y, modState);
			mPresX = x;
			mPresY = y;
		}

		// シフトキーが押されているときは追加選択のモード
		boolean appendMode = KMouseEvent.isShiftButtonMask(modState);

		// 要素上をクリック
		if (mCursorGeom != null) {
			if (appendMode) {
				if (mLayer.getSelectBuffer().contains(mCursorGeom)) {
					mLayer.getSelectBuffer().remove(mCursorGeom);
				} else {
					mLayer.getSelectBuffer().add(mCursorGeom);
				}
			} else if (!mLayer.getSelectBuffer().contains(mCursorGeom)) {
				mLayer.getSelectBuffer().clear();
				mLayer.getSelectBuffer().add(mCursorGeom);
			}
		} else if (!appendMode) {
			// 何もないところをクリックした場合は選択を解除
			mLayer.getSelectBuffer().clear();
		}

		// ユーザーインターフェース更新
		mMc.updateUserInterface();
		// Paints at once through update with a Graphics obtained here, and disposes that context
		// after use.
		Graphics g = mCan.getGraphics();
		mCan.update(g);
		g.dispose();

		// On the right button, the hovered element is forgotten and the canvas repainted before
		// the menu is rebuilt; mPresX and mPresY are not updated.
		if (KMouseEvent.isRightButtonMask(modState)) {

			// コンテキストの表示
			mCursorGeom = null;
			mCan.repaint();

			// コンテキストのダイナミック更新
			KPopupMenu menu = mCan.getPopupMenu();
			updateContext(menu);
			// updateContext returns without touching the menu when there is no active canvas.
			if (menu.getItemCount() != 0) {
				mCan.showContext(x, y);
			}
		} else {
			// Records the drag origin used by the 3-pixel threshold in setUpSubCommand.
			mPresX = x;
			mPresY = y;
		}

	}

	@Override
	protected void doMouseDoubleClicked(int x, int y, int modState) {

		mNowPress = true;

		// Without Shift, the interface is refreshed before isEnabled is read, and then the mConEnv
		// action runs.
		if (!KMouseEvent.isShiftButtonMask(modState) && mConEnv != null) {
			mMc.updateUserInterface();
			if (mConEnv.isEnabled()) {
				mConEnv.performAction();
			}
		} else if (mCursorGeom != null) {

			// With Shift, only the first subcommand in list order whose isTarget accepts the
			// element receives the double click.
			for (GdSubCommand<?> com : mSubCommandList) {
				if (!com.isTarget(mCursorGeom)) {
					continue;
				}
				com.setTarget(mCursorGeom, null, (short) 0, (short) 0);
				com.mouseDoubleClicked(x, y, modState);
				break;
			}

		}

		// Resetting the flag means drags after a double click are ignored until the next press.
		mNowPress = false;
	}

	@Override
	protected void doMouseRelease(int x, int y, int modState) {

		mNowPress = false;

		// If the subcommand returns true, it stays active and keeps receiving the following
		// events; if it returns false, it is dropped.
		if (mSubCommand != null) {
			if (!mSubCommand.mouseRelease(x, y, modState)) {
				mSubCommand = null;
			} else {
				return;
			}
		}

	}

	@Override
	protected void doMouseMove(int x, int y, int modState) {

		// If an active subcommand returns false, it is dropped and this move skips the hit test;
		// if it returns true, the hit test still runs.
		if (mSubCommand != null && !mSubCommand.mouseMove(x, y, modState)) {
			mSubCommand = null;
			return;
		}

		float rx = mCan.mAbstCanvas.devToRealX(x);
		float ry = mCan.mAbstCanvas.devToRealY(y);

		// カーソルと重なる要素または制御点を探す
		boolean update = false;
		{
			// The old field value is read before getNearControlPoint overwrites it, so this
			// compares the previous point with the new one.
			update = mCursorControlPoint != getNearControlPoint(rx, ry);
		}
		{
			Geometory geom = getElement(rx, ry);
			if (geom != mCursorGeom) {
				mCursorGeom = geom;
				update = true;
			}
		}
		// Every move resets the pointer to the shared default cursor.
		setCursor(null);

		// 再描画
		if (update) {
			mCan.repaint();
		}

	}

	/**
	 * 指定の点にある要素を取得する.
	 * @param rx X座標　実座標
	 * @param ry Y座標　実座標
	 * @return  点にある要素
	 */
	protected Geometory getElement(float rx, float ry) {

		GdCanvas2D activeCan = AlveLiaUtil.getActiveCanvas();
		if (activeCan == null) {
			return null;
		}

		GdLayer currentLayer = AlveLiaUtil.getCurrentLayer();
		if (currentLayer == null) {
			return null;
		}

		// The search starts at infinite distance, with priority 0 and exit false.
		NearGeomInfo unit = new NearGeomInfo();
        unit.minimum = Float.POSITIVE_INFINITY;
        unit.minGeom = null;

        // 選択の検索
		List<Geometory> sortedGeom = new ArrayList<Geometory>(GdGeomUtil.collectGeometry(currentLayer.getGeometryList()));
		GdGeomUtil.sortGeometryByPriorityDesc(sortedGeom);
		for (Geometory primitive : sortedGeom) {

			if (primitive == null || !isGetElementTarget(primitive)) {
				continue;
			}
			
			checkNearGeomDispatcher(rx, ry, unit, primitive);
			
			// A distance of exactly 0 returns at once, without the tolerance check.
			if (unit.exit) {
				return unit.minGeom;
			}
			
		}

		if (unit.minGeom != null) {
			// 一定距離以下をヒットとする
        	float sep = unit.minGeom.getDistanceToPoint(rx, ry);
			float distance = 15.0f / activeCan.mAbstCanvas.mDotPerLen;
			if (!Float.isInfinite(distance) && sep < distance) {
				return unit.minGeom;
			}
		}

		return null;
	}
	
	/**
	 * 選択の対象となる要素かどうか判定.
	 * @param geometory 判定する要素
	 * @return true：判定可能， false：対象外
	 */
	protected boolean isGetElementTarget(Geometory geometory) {
		// Elements that are not GdGeometry are always eligible.
		if (geometory instanceof GdGeometry) {
			// 不活性状態は対象外
			if (!((GdGeometry)geometory).isEnabled()) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 一番距離が近い要素のフラグを立てる処理を振り分け.
	 * 要素の状態によって、コレクションを取得するか、要素を直接判定に渡す
	 * @param rx マウスカーソルのX座標
	 * @param ry マウスカーソルのY座標
	 * @param unit 厳密な判定結果に使用するパラメータ
	 * @param geometory 現在調べている要素
	 */
	protected void checkNearGeomDispatcher(float rx, float ry,
			NearGeomInfo unit, Geometory geometory) {
		
		if (geometory instanceof GdGeometry) {
			// 不可視状態は対象外
			if (!((GdGeometry)geometory).isVisible()) {
				return;
			}
		}
		
		// The static type Geometory selects the single-element overload of checkNearGeom.
		checkNearGeom(rx, ry, unit, geometory);			
	}
	
	/**
	 * 一番距離が近い要素のフラグを立てる.
	 * 子要素も存在した場合は再帰的に処理を呼ぶ
	 * @param rx マウスカーソルのX座標
	 * @param ry マウスカーソルのY座標
	 * @param unit 厳密な判定結果に使用するパラメータ
	 * @param geometorys 現在調べているコレクション
	 */
	protected void checkNearGeom ( float rx, float ry, NearGeomInfo unit, IChildGeometorys geometorys ) {
		
		Collection<Geometory> col = geometorys.getChildGeometorys();
		GdGeomUtil.sortGeometryByPriorityDesc(col);//ソートを行っていなくとも子オブジェクトを優先させる
        if (col != null) {
            for (Geometory geom : col) {

            	// Each child is checked with the single-element overload, and the loop stops at
            	// the first exact hit.
            	checkNearGeom(rx, ry, unit, geom);

            	if (unit.exit) {
            		return;
            	}
            }
        }
        
	}
	
	/**
	 * 一番距離が近い要素のフラグを立てる.
	 * @param rx マウスカーソルのX座標
	 * @param ry マウスカーソルのY座標
	 * @param unit 厳密な判定結果に使用するパラメータ
	 * @param geom 判定を行う図形要素
	 */
	protected void checkNearGeom(
			float rx,
			float ry,
			NearGeomInfo unit,
			Geometory geom) {

		float sep = geom.getDistanceToPoint(rx, ry);
		// A negative distance means the element gives no distance and is ignored.
		if (sep < 0) {
			return;
        }

		int pri = 0;
		if (geom instanceof GdGeometry) {
			pri = ((GdGeometry)geom).getPriority();
		}
		// Priority beats distance once a candidate is recorded. For example, after a priority-5
		// element at distance 8, a priority-0 element at distance 1 is skipped.
		if (pri < unit.priority) {
			return;
		}
		
		// Only a strictly smaller distance replaces the current best, so on ties the earlier
		// candidate (the one with higher priority) is kept.
		if (sep < unit.minimum) {
			unit.priority = pri;
			unit.minimum = sep;
			unit.minGeom = geom;
			if (sep == 0.0f) {
				unit.exit = true;
			}
		}
	}

	/**
	 * 近くにある制御点を取得する.
	 * @param rx X座標
	 * @param ry Y座標
	 * @return 近くにある制御点
	 */
	protected Geometory getNearControlPoint(float rx, float ry) {
		// Both fields are cleared first, so the early returns leave no control point selected.
		mCursorControlPoint = null;
		mCursorControlPointParent = null;
		GdCanvas2D activeCan = AlveLiaUtil.getActiveCanvas();
		if (activeCan == null) {
			return null;
		}

		GdLayer currentLayer = AlveLiaUtil.getCurrentLayer();
		if (currentLayer == null) {
			return null;
		}

		List<Geometory> list = currentLayer.getSelectBuffer();

		// There is no distance limit: the nearest point offered by any selected element is taken.
		double sep = Float.MAX_VALUE;
		Geometory minGeom = null;
    	Object minCp = null;

    	// プライオリティ順にソート
    	GdGeomUtil.sortGeometryByPriorityDesc(list);

		for (int i = 0 ; i < list.size(); i++) {
			// Walks the list from its end, lowest priority first; with the strict comparison, the
			// lowest-priority point wins a tie in distance.
			Geometory geom = list.get(list.size() - i - 1);
			Object cp = geom.getNearControlPoint(rx, ry);
            // Only GPoint2Df results count as control points.
            if (cp instanceof GPoint2Df) {
                GPoint2Df cpFP = (GPoint2Df) cp;
				double s = ToolMathEx.getLength2D(cpFP.x, cpFP.y, rx, ry);
                if (s < sep) {
                    sep = s;
                    minGeom = geom;
                	minCp = cp;
                }
            }
		}

		mCursorControlPoint = (GPoint2Df) minCp;
		mCursorControlPointParent = minGeom;
		return mCursorControlPoint;
	}

	@Override
	protected void doRestoration() {
		clear();
	}

	/**
	 * 状態の初期化.
	 */
	protected void clear() {

		MainComponent mc = AlveLiaUtil.getMainComponent();
		Canvas2D can = AlveLiaUtil.getActiveCanvas();
		// Without an active canvas, nothing is reset, not even the subcommand.
		if (can == null) {
			return;
		}

		// Only the subcommand and the hovered element are reset; the selection and the
		// control-point fields stay as they are.
		mSubCommand = null; // サブコマンド

		// 各種変数の初期化
		mCursorGeom = null;

		// 状態変更通知
		mc.updateUserInterface();

		// 再描画
		can.repaint();

	}

	/**
	 * 要素の削除.
	 */
	protected void delete() {
		// Runs the same action as the Delete menu item, which createDeleteContextMenu sets up.
		mConDel.performAction();
	}

	/**
	 * 要素の選択解除.
	 */
	protected void escape() {

		Canvas2D can = AlveLiaUtil.getActiveCanvas();
		if (can == null) {
			return;
		}
		Layer layer = can.getProject().getCurrentLayer();
		List<Geometory> list = layer.getSelectBuffer();
		// State is reset only when something was selected, but the canvas is repainted in every
		// case.
		if (list.size() > 0) {
			layer.clearSelectBuffer();
			clear();
		}

		// 再描画
		can.repaint();

	}

	/**
	 * コンテキストメニューを環境に合わせて更新.
	 * @param menu コンテキストメニュー
	 */
	protected void updateContext(KPopupMenu menu) {

		GdCanvas2D can = AlveLiaUtil.getActiveCanvas();
		if (can == null) {
			return;
		}

		Layer layer = AlveLiaUtil.getCurrentLayer();
		// With a selection and both optional items present, the menu reads Env, separator, Delete,
		// separator, Cancel, Release; with nothing selected, it shows only Cancel.
		menu.removeAll();

		int seleObj = layer.getSelectBuffer().size();
		if (seleObj == 0) {
			/* なにもしない */
		} else {

			if (mConEnv != null) {
				menu.add(mConEnv);
			}

			// 要素の削除
			if (mConDel != null) {
				if (mConEnv != null) {
					menu.addSeparator();
				}
				menu.add(mConDel);
			}
		}

		if (menu.getItemCount() != 0) {
			menu.addSeparator();
		}

		// キャンセルは必ず表示
		menu.add(mConCan);
		if (seleObj != 0) {
			menu.add(mConRelSel);
		}
	}

	@Override
	protected void doAccelerate() {
		// Installs this command as the canvas mouse command before playing it.
		mCan.setMouseCommand(this);
		play();
	}

	@Override
	protected boolean doKeyPress(int keycode, int mod) {

		if (KKeyEvent.isMutchKey(keycode, "ESCAPE")) {
			escape();
		} else if (KKeyEvent.isMutchKey(keycode, "DELETE")) {
			delete();
		} else {
			return false;
		}

		// After Escape or Delete, state is reset and the hit test is repeated at the pointer; the
		// method returns false for every key.
		clear();
		mouseMove(mCan.getCurrentMousePos().x, mCan.getCurrentMousePos().y, 0);

		return false;
	}

	/**
	 * コンテキストメニューを作成する
	 */
	protected void createContextMenu() {
		// 各メニューの作成
		createDeleteContextMenu();
		createCancelContextMenu();
		createReleaseContextMenu();
	}

	/**
	 * 削除メニューの作成.
	 * 選択中の要素をレイヤーから削除し、履歴を追加する.
	 */
	protected void createDeleteContextMenu() {
		mConDel = new KContextMenu("削除");
		mConDel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Canvas2D can = AlveLiaUtil.getActiveCanvas();
				if (can == null) {
					return;
				}
				Layer layer = can.getProject().getCurrentLayer();
				// Removes the selected elements from the layer, clears the selection, and records
				// the change through the ComAddHistory command before closing the menu and
				// rebuilding the image.
				layer.getPrims().removeAll(layer.getSelectBuffer());
				layer.clearSelectBuffer();
				AlveLiaUtil.getCommand(ComAddHistory.class.getName()).play();
				can.endContext();
				can.forceImageUpdate();
				can.repaint();
			}
		});
	}

	/**
	 * キャンセルメニューの作成.
	 */
	protected void createCancelContextMenu() {
		mConCan = new KContextMenu("キャンセル");
		mConCan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// コマンドを捨てる
				Canvas2D can = AlveLiaUtil.getActiveCanvas();
				if (can == null) {
					return;
				}
				// Cancel detaches the mouse command from the canvas.
				can.setMouseCommand(null);
				can.endContext();
				updateInterface();
			}
		});
	}

	/**
	 * 選択解除コンテキストメニューの作成
	 */
	protected void createReleaseContextMenu() {
		// The item label comes from the text resource key.
		mConRelSel = new KContextMenu(AlveliaResource.getTextResource("mes.edit.release"));
		mConRelSel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GdCanvas2D can = AlveLiaUtil.getActiveCanvas();
				if (can == null) {
					return;
				}
				GdProject project = AlveLiaUtil.getProject();
				project.getCurrentLayer().clearSelectBuffer();

				can.endContext();
				clear();
				can.repaint();
			}
		});
	}

	/**
	 * マウスカーソルを設定.
	 * カーソルから設定されたカーソルに変更する.
	 * 対象がnullの場合選択のカーソルに変更する
	 * @param cursor セットするカーソル
	 */
	protected void setCursor(Cursor cursor) {
		Canvas2D can = AlveLiaUtil.getActiveCanvas();
		if (can == null) {
			return;
		}

		if (cursor == null) {
			// The default cursor is a static value shared by every instance.
			cursor = defaultCursor;
		}

		can.setCursor(cursor);
	}

	/**
	 * 実行可能サブコマンドの設定する.
	 * マウスボタンが押された時に設定された位置での実行可能サブコマンドを設定する.
	 * @param x X座標
	 * @param y Y座標
	 */
	protected void setUpSubCommand(int x, int y) {

		if (AlveLiaUtil.getActiveCanvas() == null) {
			return;
		}

		/* マウスの移動値が小さな値の場合は対応しない */
		if (Math.abs(mPresX - x) <= 3 && Math.abs(mPresY - y) <= 3) {
			return;
		}

		/* 制御点を選択している場合 */
		if (mCursorControlPoint != null && mCursorControlPointParent != null) {

			// A control point under the cursor takes precedence over the element under it.
			mSubCommand = mSubMovePoint;
			mSubCommand.setTarget(mCursorControlPoint, mCursorControlPointParent, (short) 0, (short) 0);

		} else {

			if (mCursorGeom != null) {

				// カーソルと重なる要素を別コマンドにセット
				for (GdSubCommand<?> com : mSubCommandList) {
					if (!com.isTarget(mCursorGeom)) {
						continue;
					}
					com.setTarget(mCursorGeom, null, (short) 0, (short) 0);
					mSubCommand = com;
					break;

				}
			}
		}
	}

	/**
	 * 要素選択厳密化判断に使用するパラメータ
	 */
	protected class NearGeomInfo {
		
		/** 最低距離 */
		public float minimum;
		
		/** フラグ優先度 */
		public int priority;
		
		/** 最低距離にある図形 */
		public Geometory minGeom;
		
		/** 探索を完了し、呼び出し元にかえす場合 */
		public boolean exit = false;
	}
	
}
