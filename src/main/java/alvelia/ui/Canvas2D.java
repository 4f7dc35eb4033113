/*
 * Displays the current layer of a document and routes user input to commands. paint keeps an
 * offscreen image of background, grid and primitives that is redrawn only after forceImageUpdate
 * or a resize, then draws the selection highlight and the mouse command's feedback straight onto
 * the screen each time. mAbstCanvas converts model coordinates to pixels; zoom sets its dots per
 * unit and resetView fits it to the layer. Mouse events go only to the mouse command, while key
 * and wheel events also reach the main component's commands.
 */
package alvelia.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.KLineType;
import jp.cynevex.kwt.KPopupMenu;
import jp.cynevex.kwt.KRichGraphics;

import alvelia.doc.Document;
import alvelia.doc.Layer;
import alvelia.doc.Project;
import alvelia.geom.WorkSheet;
import alvelia.geom.primitive.Geometory;
import alvelia.ui.command.Command;
import alvelia.ui.gui.WindowSystemClient;

/**
 * 作図キャンバスです。現在のレイヤを{@link #mAbstCanvas}で描画し、表示倍率と位置、グリッド、
 * 描画モード、マウスコマンド、コンテキストメニューを扱います。
 * マウスのイベントはマウスコマンドへ、キーとホイールのイベントはマウスコマンドと
 * メインコンポーネントのコマンドへ渡します。
 */
public class Canvas2D extends Panel implements WindowSystemClient, MouseListener, MouseMotionListener,
		MouseWheelListener, KeyListener {

	private static final long serialVersionUID = 1L;

	/** 表示倍率100%のときのモデル座標1あたりのドット数 */
	public static final float BASE_DOT_PER_LEN = 0.1f;

	/** 選択中の図形の強調色 */
	public static final Color HIGHLIGHT_COLOR = new Color(255, 120, 0);

	/** グリッドの線種 */
	private static final KLineType GRID_LINE = new KLineType("GRID", new float[] { 1f, 3f }, 1f);

	/** モデル座標と描画の変換 */
	public KRichGraphics mAbstCanvas = new KRichGraphics();

	/** 何もしないコマンド */
	protected Command mNullCommand = new Command();

	/**
	 * Never null: setMouseCommand substitutes mNullCommand, so the event handlers call it without
	 * checks.
	 */
	private Command mMouseCommand = mNullCommand;

	private Document mDocument = null;

	/** 描画モード(0:通常 2:高速) */
	private short mDrawMode = 0;

	private boolean mDispGrid = false;

	private final KPopupMenu mPopupMenu = new KPopupMenu();

	/**
	 * Set by showContext and cleared only by endContext.
	 */
	private boolean mShowContext = false;

	private final Point mCurrentMousePos = new Point();

	/**
	 * Cached rendering of background, grid and primitives; mImageValid false makes paint redraw
	 * it.
	 */
	private Image mImage = null;

	private boolean mImageValid = false;

	public Canvas2D() {
		setLayout(null);
		setBackground(Color.white);
		setFocusable(true);
		add(mPopupMenu);
		addMouseListener(this);
		addMouseMotionListener(this);
		addMouseWheelListener(this);
		addKeyListener(this);
	}

	@Override
	public Component getComponent() {
		return this;
	}

	public Document getDocument() {
		return mDocument;
	}

	/**
	 * 表示する図面を設定します。
	 */
	public void setDocument(Document document) {
		mDocument = document;
		// A new document needs its primitives redrawn into the cached image.
		forceImageUpdate();
	}

	public Project getProject() {
		return mDocument == null ? null : mDocument.getProject();
	}

	/**
	 * 現在のレイヤの作業用紙を返します。
	 */
	public WorkSheet getWorkSheet() {
		Layer layer = getCurrentLayer();
		return layer == null ? null : layer.getWorkSheet();
	}

	private Layer getCurrentLayer() {
		Project project = getProject();
		return project == null ? null : project.getCurrentLayer();
	}

	/**
	 * 次の描画で図面の画像を作り直します。
	 */
	public void forceImageUpdate() {
		mImageValid = false;
	}

	public void setDrawMode(short mode) {
		mDrawMode = mode;
	}

	public short getDrawMode() {
		return mDrawMode;
	}

	public boolean isDispGrid() {
		return mDispGrid;
	}

	public void setDispGrid(boolean dispGrid) {
		mDispGrid = dispGrid;
	}

	/**
	 * 表示倍率を百分率で設定します。
	 */
	public void setZoomAsScale(float percent) {
		// Example: 200 percent gives 0.2 dots per model unit, so a 10000 wide sheet spans 2000
		// pixels; getZoomRatio turns this back into 200.
		mAbstCanvas.mDotPerLen = BASE_DOT_PER_LEN * percent / 100f;
		forceImageUpdate();
	}

	/**
	 * 表示倍率を百分率で返します。
	 */
	public float getZoomRatio() {
		return mAbstCanvas.mDotPerLen / BASE_DOT_PER_LEN * 100f;
	}

	/**
	 * 表示の操作部(スクロールバー、ズーム)を現在の表示に合わせます。
	 */
	public void updateViewControl() {
		MainComponent mc = MainComponent.getInstance();
		if (mc != null) {
			mc.updateUserInterface();
		}
	}

	/**
	 * 図面全体が収まるように表示します。図形が無いときは作業用紙全体を表示します。
	 */
	public void resetView() {
		Layer layer = getCurrentLayer();
		if (layer == null) {
			return;
		}
		float[] bounds = layer.getFitBounds();
		// The size is set first so the fit uses the component's current pixel size.
		mAbstCanvas.setSize(getWidth(), getHeight());
		mAbstCanvas.setView(bounds[0], bounds[1], bounds[2], bounds[3]);
		forceImageUpdate();
	}

	/**
	 * マウスのイベントを受けるコマンドを設定します。nullで何もしないコマンドになります。
	 */
	public void setMouseCommand(Command command) {
		mMouseCommand = command == null ? mNullCommand : command;
		// repaint lets the new command's feedback replace the old one's while the cached image
		// stays valid.
		repaint();
	}

	public KPopupMenu getPopupMenu() {
		return mPopupMenu;
	}

	public void showContext(int x, int y) {
		mShowContext = true;
		mPopupMenu.show(this, x, y);
	}

	public boolean isShowContext() {
		return mShowContext;
	}

	public void endContext() {
		mShowContext = false;
	}

	/**
	 * 現在のマウス位置(そのものの参照)を返します。
	 */
	public Point getCurrentMousePos() {
		return mCurrentMousePos;
	}

	@Override
	public Dimension getPreferredSize() {
		return getWidth() > 0 ? getSize() : super.getPreferredSize();
	}

	@Override
	public void update(Graphics g) {
		// Overrides AWT's default update, which clears the background first, since paint covers
		// the whole area with the cached image anyway.
		paint(g);
	}

	/**
	 * 図面の画像を描き、選択の強調、マウスコマンドの描画と子コンポーネントを重ねます。
	 */
	@Override
	public void paint(Graphics g) {
		// At least 1 pixel each way, so createImage is never asked for an empty image before
		// layout.
		int w = Math.max(getWidth(), 1);
		int h = Math.max(getHeight(), 1);
		// A resize needs a new image of the new size, which then must be redrawn.
		if (mImage == null || mImage.getWidth(null) != w || mImage.getHeight(null) != h) {
			mImage = createImage(w, h);
			mImageValid = false;
		}
		// createImage returns null while the component is not displayable; nothing is painted
		// then.
		if (mImage == null) {
			return;
		}
		mAbstCanvas.setSize(w, h);
		if (!mImageValid) {
			Graphics ig = mImage.getGraphics();
			drawImage(ig, w, h);
			ig.dispose();
			mImageValid = true;
		}
		g.drawImage(mImage, 0, 0, this);
		// Overlays go to a copy of the screen graphics, not the image, so they change on every
		// paint without redrawing the primitives.
		mAbstCanvas.setGC(g.create());
		Layer layer = getCurrentLayer();
		if (layer != null) {
			for (Geometory geometory : layer.getSelectBuffer()) {
				geometory.drawHighLight(mAbstCanvas, HIGHLIGHT_COLOR, false);
			}
		}
		mMouseCommand.drawCommand(mAbstCanvas);
		// Child components are painted last, above the drawing and overlays.
		printComponents(g);
	}

	/**
	 * 背景、グリッド、現在のレイヤの図形を描きます。
	 */
	protected void drawImage(Graphics g, int w, int h) {
		g.setColor(getBackground());
		g.fillRect(0, 0, w, h);
		Layer layer = getCurrentLayer();
		if (layer == null) {
			return;
		}
		mAbstCanvas.setGC(g);
		// Any nonzero mode, such as fast mode 2, turns antialiasing off; g is cast to Graphics2D
		// for this.
		if (mDrawMode != 0) {
			((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
		if (mDispGrid) {
			drawGrid(layer.getWorkSheet());
		}
		for (Geometory geometory : layer.getPrims()) {
			geometory.drawGeom(mAbstCanvas);
		}
	}

	private void drawGrid(WorkSheet ws) {
		Area a = ws.getArea();
		float span = ws.getGridSpan();
		// Grid lines closer than 4 pixels are skipped: span 100 at 100 percent is 10 pixels and
		// drawn, at 30 percent it is 3 and omitted.
		if (span * mAbstCanvas.mDotPerLen < 4) {
			return;
		}
		mAbstCanvas.setColor(Color.lightGray);
		for (float x = a.minX; x <= a.maxX; x += span) {
			mAbstCanvas.drawLine(x, a.minY, x, a.maxY, GRID_LINE);
		}
		for (float y = a.minY; y <= a.maxY; y += span) {
			mAbstCanvas.drawLine(a.minX, y, a.maxX, y, GRID_LINE);
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Taking focus on press lets later key events reach this canvas.
		requestFocus();
		mMouseCommand.mousePress(e.getX(), e.getY(), e.getModifiersEx());
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		mMouseCommand.mouseRelease(e.getX(), e.getY(), e.getModifiersEx());
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// Only the second click of a double click is forwarded; single and triple clicks are
		// dropped.
		if (e.getClickCount() == 2) {
			mMouseCommand.mouseDoubleClicked(e.getX(), e.getY(), e.getModifiersEx());
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		// The shared position is updated before the command runs, so the command can read it
		// through getCurrentMousePos.
		mCurrentMousePos.setLocation(e.getX(), e.getY());
		mMouseCommand.mouseDrag(e.getX(), e.getY(), e.getModifiersEx());
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		mCurrentMousePos.setLocation(e.getX(), e.getY());
		mMouseCommand.mouseMove(e.getX(), e.getY(), e.getModifiersEx());
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		for (Command command : commands()) {
			// Every command gets the wheel event; negative rotation means wheel up.
			if (e.getWheelRotation() < 0) {
				command.wheelUp(e.getX(), e.getY(), e.getModifiersEx());
			} else {
				command.wheelDown(e.getX(), e.getY(), e.getModifiersEx());
			}
		}
	}

	@Override
	public void keyPressed(KeyEvent e) {
		for (Command command : commands()) {
			// Commands are tried in order and the first that returns true consumes the key.
			if (command.keyPress(e.getKeyCode(), e.getModifiersEx())) {
				return;
			}
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Only the mouse command sees key releases.
		mMouseCommand.keyReleased(e.getKeyCode());
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * マウスコマンドを先頭に、メインコンポーネントのコマンドを並べます。
	 */
	private List<Command> commands() {
		List<Command> list = new ArrayList<Command>();
		list.add(mMouseCommand);
		MainComponent mc = MainComponent.getInstance();
		if (mc != null) {
			for (Command command : mc.getCommands()) {
				// Skipping the mouse command avoids delivering the same event to it twice when the
				// main component also lists it.
				if (command != mMouseCommand) {
					list.add(command);
				}
			}
		}
		return list;
	}
}
