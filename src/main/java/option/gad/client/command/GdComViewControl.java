/*
 * Keeps the active canvas's viewport in step with two Swing scroll bars and a zoom slider, in both
 * directions. doUpdateInterface copies the viewport center and zoom ratio into the bars, mirroring
 * the vertical one. adjustmentValueChanged, actionPerformed, the wheel handlers and doKeyPress do
 * the reverse: they turn user input into a new view center or zoom on the canvas and redraw it.
 * The updating flag is shared by these paths: code that moves the bars itself sets it, so
 * adjustmentValueChanged ignores the events those moves fire. createComponent has to run first,
 * because it builds the bars and the slider that the other methods read.
 */
package option.gad.client.command;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollBar;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.KColor;
import jp.cynevex.kwt.KKeyEvent;
import jp.cynevex.kwt.KMouseEvent;
import jp.cynevex.kwt.KViewPort;
import jp.cynevex.richui.AScrollBar;

import alvelia.AlveliaLookAndFeel;
import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;
import alvelia.ui.command.ICommandInfo;

import option.gad.client.util.AlveLiaUtil;

public class GdComViewControl extends GdCommand implements ActionListener,
        AdjustmentListener, KeyListener, MouseListener {

    /**
     * Vertical bar; its value is the viewport's cy mirrored within the area, so a larger value
     * means a smaller cy.
     */
    public JScrollBar mVert;

    /**
     * Horizontal bar; its value is the viewport's cx, unmirrored.
     */
    public JScrollBar mHor;

    /**
     * Zoom slider; its value goes straight to setZoomAsScale, and doUpdateInterface resets its
     * bounds to zoomMin..zoomMax.
     */
    public AScrollBar mZoom;

    // Suppresses adjustment events while the scroll bars are changed programmatically
    private boolean updating = false;

    /**
     * Draw mode saved when a zoom slider gesture begins; -1 means nothing is saved, and a FINAL
     * action restores the mode and sets this back to -1.
     */
    private short savedDrawMode;

    /**
     * Timer started by the wheel handlers, kept so that a running one is reused instead of
     * starting another.
     */
    private CanvasRedrawTimer redrawTimer;

    /**
     * Slider bounds; they stay 0 until createComponent sets 50 and 500, and later setter values
     * take effect on the next doUpdateInterface.
     */
    private float zoomMin = 0;

    private float zoomMax = 0;

    public GdComViewControl() {
        redrawTimer = null;
        savedDrawMode = -1;
    }

    /**
     * Overrides the default hook, which would call Command.play, so playing this command does
     * nothing.
     */
    @Override
    public void doPlay() {
    }

    /**
     * Reached only through updateInterface, so the canvas and layer are known to exist; the bounds
     * come from the current layer's worksheet area.
     */
    @Override
    public void doUpdateInterface() {
        Area area = mLayer.getWorkSheet().getArea();
        KViewPort vp = mCan.mAbstCanvas.getViewPort();
        // Knob length in pixels that the extents below are sized to.
        int jsbSize = 30;
        int vSlidAreaH = mVert.getSize().height;
        int hSlidAreaW = mHor.getSize().width;
        // 0で除算が起きないようにする(スクロールバーが非表示状態の場合)
        if (vSlidAreaH == 0) vSlidAreaH = 1;
        if (hSlidAreaW == 0) hSlidAreaW = 1;
        // The extent is chosen so the knob spans jsbSize pixels. With range R and track T, the
        // knob takes T*e/(R+e) pixels, which equals jsbSize when e = jsbSize*R/T/(1-jsbSize/T).
        // For R 1000 and T 330, e is 90.9/0.909 = 100, and the knob is 330*100/1100 = 30 pixels.
        int xSlide = Math.round(jsbSize * (area.maxX - area.minX) / hSlidAreaW
                / (1 - (float) jsbSize / hSlidAreaW));
        int ySlide = Math.round(jsbSize * (area.maxY - area.minY) / vSlidAreaH
                / (1 - (float) jsbSize / vSlidAreaH));

        // The horizontal value is cx itself, rounded for the bar's int model.
        int centerX = Math.round(vp.cx);
        // The vertical bar grows downward, so its value is cy mirrored within minY..maxY. With
        // minY 0, maxY 1000 and cy 300, the value is 700.
        int centerY = Math.round(area.maxY + area.minY - vp.cy);

        // Clamps to the area so setValues gets a value in range; cx 1200 with maxX 1000 becomes
        // 1000.
        if (centerX > area.maxX) {
            centerX = (int) area.maxX;
        } else if (centerX < area.minX) {
            centerX = (int) area.minX;
        }

        if (centerY > area.maxY) {
            centerY = (int) area.maxY;
        } else if (centerY < area.minY) {
            centerY = (int) area.minY;
        }

        // Without the flag, the events from setValues would feed the rounded, clamped values back
        // into the viewport and move the view center.
        updating = true;
        // The maximum is the area edge plus the extent, because a bar's value can go no higher
        // than max minus extent; this lets the value reach maxY.
        mVert.setValues(centerY, ySlide, (int) area.minY, (int) (area.maxY
                + ySlide));
        mHor.setValues(centerX, xSlide, (int) area.minX, (int) (area.maxX
                + xSlide));
        updating = false;

        // Refreshes the slider's bounds and shows the canvas's current zoom ratio on it.
        mZoom.setValues(zoomMin, zoomMax, mCan.getZoomRatio());
    }

    /**
     * Handles zoom slider actions. The first event of a gesture saves the draw mode, each event
     * applies the slider value as zoom, and a FINAL command restores the saved mode while any
     * other keeps mode 2. The canvas image is rebuilt and repainted on every event.
     */
    public void actionPerformed(ActionEvent e) {
        Canvas2D activeView = AlveLiaUtil.getActiveCanvas();
        if (activeView == null) {
            return;
        }

        // Saves only when nothing is saved yet, so intermediate events, which set mode 2, never
        // overwrite the mode to restore.
        if (savedDrawMode < 0) {
            savedDrawMode = activeView.getDrawMode();
        }

        if (e.getSource() == mZoom) {
            if (e.getActionCommand() == "DRAG") {
                activeView.setDrawMode((short) 2);
            }
            activeView.setZoomAsScale(mZoom.getValue());
        }
        // The null check comes first because an action command may be null; the match ignores
        // case.
        if (e.getActionCommand() != null
                && e.getActionCommand().equalsIgnoreCase("FINAL")) {
            activeView.setDrawMode(savedDrawMode);
            savedDrawMode = -1;
        } else {
            activeView.setDrawMode((short) 2);
        }
        activeView.forceImageUpdate();
        activeView.repaint();

    }

    /**
     * Applies a user move of either bar to the active canvas's view center and redraws at once.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {

        if (updating) {
            return;
        }

        final Canvas2D activeView = AlveLiaUtil.getActiveCanvas();
        if (activeView == null) {
            return;
        }

        if ((e.getSource() == mHor) || (e.getSource() == mVert)) {

            // Draw mode 2 while the knob is still being dragged, mode 0 once the value settles.
            if (e.getSource() == mHor) {
                if (mHor.getValueIsAdjusting()) {
                    activeView.setDrawMode((short) 2);
                } else {
                    activeView.setDrawMode((short) 0);
                }
            } else {
                if (mVert.getValueIsAdjusting()) {
                    activeView.setDrawMode((short) 2);
                } else {
                    activeView.setDrawMode((short) 0);
                }
            }

            // Same mapping as centerX in doUpdateInterface, in reverse.
            float cx = mHor.getValue();
            // Reverses the flip done in doUpdateInterface. With min 0, max 1050, value 700 and
            // extent 50, cy is 0 + 1050 - 700 - 50 = 300.
            float cy = mVert.getMinimum() + mVert.getMaximum() - (mVert.getValue())
                    - mVert.getVisibleAmount();
            activeView.mAbstCanvas.setViewCenter(cx, cy);

            // Paints synchronously through update with the canvas's own Graphics, then disposes
            // that Graphics.
            Graphics g = activeView.getGraphics();
            activeView.forceImageUpdate();
            activeView.update(g);
            g.dispose();
        }
    }

    /**
     * @see alvelia.ui.command.Command#createComponent(alvelia.ui.command.ICommandInfo)
     */
    @Override
    public Component createComponent(ICommandInfo commandInfo) {
        // Builds the slider and both bars, registers this command as their listener, then fills
        // them from the current view.
        super.createComponent(commandInfo);
        final MainComponent mc = AlveLiaUtil.getMainComponent();

        // These bounds replace any earlier setZoomMin or setZoomMax values, so those setters count
        // only when called after this method.
        zoomMin = 50;
        zoomMax = 500;

        mZoom = new AScrollBar(AScrollBar.MODE_HOR, true, false, mc
                .getApplication().getImageObserver(), KColor.lightGray2, true,
                mc.getTipsMessage());
        mZoom.setBackground(AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);

        mZoom.setPrefSize(150, 26);
        mZoom.setInterval(100.0f, 100.0f, "%");

        mHor = new JScrollBar(JScrollBar.HORIZONTAL);
        mHor.addAdjustmentListener(this);
        mHor.addMouseListener(this);
        // scroll moves a bar by its block increment, so each arrow key and plain wheel notch
        // shifts the view center by 500 in area coordinates. Clicks on the bar's own arrows or
        // track move by the same amount.
        mHor.setBlockIncrement(500);
        mHor.setUnitIncrement(500);

        mVert = new JScrollBar(JScrollBar.VERTICAL);
        mVert.addAdjustmentListener(this);
        mVert.addMouseListener(this);
        mVert.setBlockIncrement(500);
        mVert.setUnitIncrement(500);

        mZoom.setOffset(25, 0);

        mZoom.addActionListener(this);

        // Goes through GdCommand's guard, so the bars keep their Swing defaults when there is no
        // canvas or layer.
        updateInterface();
        return null;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Ctrl+wheel zooms in one slider step around the cursor, Shift+wheel moves toward smaller cx,
     * and a plain notch raises cy by one block increment. The flag is held across the scroll so
     * the bar events it causes are ignored; afterwards the bars and the rest of the interface are
     * refreshed.
     */
    @Override
    public void doWheelUp(int x, int y, int mode) {
        mCan.setDrawMode((short) 2);

        updating = true;

        startRedrawTimer(mCan);

        float cx = mCan.mAbstCanvas.getViewPort().cx;
        float cy = mCan.mAbstCanvas.getViewPort().cy;
        if (KMouseEvent.isCtrlButtonMask(mode)) {
            // World point under the cursor before the zoom changes the mapping.
            float nowx = mCan.mAbstCanvas.devToRealX(x);
            float nowy = mCan.mAbstCanvas.devToRealY(y);
            mZoom.inc();

            mCan.setZoomAsScale(mZoom.getValue());

            // 現在のマウスカーソルの位置を、ズーム後の位置に合わせる
            float ax = mCan.mAbstCanvas.devToRealX(x);
            float ay = mCan.mAbstCanvas.devToRealY(y);
            // Shifting the center by the drift puts that world point back under the cursor. If the
            // cursor pixel mapped to x 120 before the zoom and 110 after, the center moves by +10.
            mCan.mAbstCanvas.setViewCenter(cx + (nowx - ax), cy + (nowy - ay));

        } else {
            if (KMouseEvent.isShiftButtonMask(mode)) {
                scroll(mHor, -1);

            } else {
                // 縦スクロール
                scroll(mVert, 1);
            }
        }
        updating = false;
        mCan.forceImageUpdate();
        mCan.updateViewControl();
        mCan.repaint();
        mMc.updateUserInterface();
    }

    @Override
    public void doWheelDown(int x, int y, int mode) {

        updating = true;
        mCan.setDrawMode((short) 2);

        startRedrawTimer(mCan);

        float cx = mCan.mAbstCanvas.getViewPort().cx;
        float cy = mCan.mAbstCanvas.getViewPort().cy;

        if (KMouseEvent.isCtrlButtonMask(mode)) {
            float nowx = mCan.mAbstCanvas.devToRealX(x);
            float nowy = mCan.mAbstCanvas.devToRealY(y);
            mZoom.dec();
            mCan.setZoomAsScale(mZoom.getValue());

            float ax = mCan.mAbstCanvas.devToRealX(x);
            float ay = mCan.mAbstCanvas.devToRealY(y);
            mCan.mAbstCanvas.setViewCenter(cx + (nowx - ax), cy + (nowy - ay));

        } else {
            if (KMouseEvent.isShiftButtonMask(mode)) {
                scroll(mHor, 1);

            } else {
                scroll(mVert, -1);
            }
        }
        updating = false;
        mCan.forceImageUpdate();
        mCan.updateViewControl();
        mCan.repaint();
        mMc.updateUserInterface();
    }

    /**
     * @see alvelia.ui.command.Command#keyPress(int, int)
     */
    @Override
    public boolean doKeyPress(int keyCode, int mode) {

        if (KKeyEvent.isMutchKey(keyCode, "UP")) {
            scroll(mVert, 1);
        } else if (KKeyEvent.isMutchKey(keyCode, "DOWN")) {
            scroll(mVert, -1);
        } else if (KKeyEvent.isMutchKey(keyCode, "LEFT")) {
            scroll(mHor, -1);
        } else if (KKeyEvent.isMutchKey(keyCode, "RIGHT")) {
            scroll(mHor, 1);
        } else if (KKeyEvent.isMutchKey(keyCode, "PAGE_UP")) {
            mZoom.inc();
            mCan.setZoomAsScale(mZoom.getValue());
        } else if (KKeyEvent.isMutchKey(keyCode, "PAGE_DOWN")) {
            mZoom.dec();
            mCan.setZoomAsScale(mZoom.getValue());
        } else if (KKeyEvent.isMutchKey(keyCode, "HOME")) {
            mCan.resetView();
        } else {
            return false;
        }

        mCan.updateViewControl();

        mCan.forceImageUpdate();
        mCan.repaint();
        return true;
    }

    /**
     * Moves the given bar one block increment and sets the active canvas's view center from the
     * new value, keeping the other coordinate; any object other than the two bars does nothing.
     * JScrollBar clamps setValue to min..max-extent, so steps stop at the area edge. Take min 0,
     * max 1050, extent 50 and value 700 (cy 300): dir 1 gives value 200 and cy 1050-200-50 = 800.
     */
    private void scroll(Object scroll, int dir) {
        final Canvas2D activeView = AlveLiaUtil.getActiveCanvas();
        KViewPort vp = activeView.mAbstCanvas.getViewPort();
        float cx = vp.cx;
        float cy = vp.cy;
        if (scroll == mVert) {
            if (dir > 0) {
                mVert.setValue(mVert.getValue() - mVert.getBlockIncrement());
                activeView.mAbstCanvas.setViewCenter(cx, mVert.getMinimum() + mVert.getMaximum()
                        - (mVert.getValue()) - mVert.getVisibleAmount());
            } else {
                mVert.setValue(mVert.getValue() + mVert.getBlockIncrement());
                activeView.mAbstCanvas.setViewCenter(cx, mVert.getMinimum() + mVert.getMaximum()
                        - (mVert.getValue()) - mVert.getVisibleAmount());
            }

        } else if (scroll == mHor) {
            if (dir > 0) {
                mHor.setValue(mHor.getValue() + mHor.getBlockIncrement());
                activeView.mAbstCanvas.setViewCenter(mHor.getValue(), cy);
            } else {
                mHor.setValue(mHor.getValue() - mHor.getBlockIncrement());
                activeView.mAbstCanvas.setViewCenter(mHor.getValue(), cy);
            }
        }
    }

    // Restarts the running redraw timer or creates a new one
    private void startRedrawTimer(Canvas2D can) {
        // A running timer only gets its count reset to 2, so a burst of wheel notches shares one
        // timer; a stopped timer is dropped and replaced.
        if (redrawTimer != null) {
            if (redrawTimer.isRunning()) {
                redrawTimer.setCount(2);
            } else {
                redrawTimer = null;
            }
        }
        if (redrawTimer == null) {
            redrawTimer = new CanvasRedrawTimer(can, 200);
            redrawTimer.setCount(2);
            redrawTimer.start();
        }
    }

    /**
     * Routes AWT key presses through GdCommand.keyPress so the context refresh and guard run
     * first; the result saying whether the key was used is discarded.
     */
    public void keyPressed(KeyEvent e) {

        keyPress(e.getKeyCode(), e.getModifiers());
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void doInitInterface() {
        // Replaces the 25-pixel offset set in createComponent.
        mZoom.setOffset(10, 0);
    }

    /**
     * Sizes only the zoom slider; the scroll bars are untouched.
     */
    public void setSize(int width, int height) {
        mZoom.setPrefSize(width, height);

    }

    public void setZoomMin(float min) {
        zoomMin = min;
    }

    public void setZoomMax(float max) {
        zoomMax = max;

    }

}
