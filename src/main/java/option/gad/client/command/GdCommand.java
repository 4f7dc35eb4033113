/*
 * Adapts the framework's Command callbacks into guarded hook methods for subclasses. Each public
 * callback is final and follows one shape. First setUp reloads the main component, project, active
 * canvas and current layer from AlveLiaUtil. Then isExecute checks that the canvas and layer
 * exist, and only then does the matching do* hook run; otherwise the call returns, with keyPress
 * reporting false. Default hooks call Command's own implementation, so subclasses override only
 * the hooks they need. The fields are reloaded on every callback, so they describe the canvas and
 * layer active at that call, not at construction.
 */
package option.gad.client.command;

import javax.swing.JFrame;

import jp.cynevex.kwt.IRichGraphics;

import alvelia.ui.MainComponent;
import alvelia.ui.command.Command;

import option.gad.client.doc.GdLayer;
import option.gad.client.doc.GdProject;
import option.gad.client.gui.GdCanvas2D;
import option.gad.client.util.AlveLiaUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GdCommand extends Command {

    private static final Log mLog = LogFactory.getLog(GdCommand.class);

    /**
     * mMc, mPrj, mCan and mLayer are filled by setUp and cleared by tearDown; each is null when
     * AlveLiaUtil has nothing to return.
     */
    protected MainComponent mMc;

    protected JFrame mParentFrame;

    protected GdProject mPrj;

    protected GdCanvas2D mCan;

    protected GdLayer mLayer;

    /**
     * Fills the context once at construction, so subclass code that runs outside the guarded
     * callbacks, such as its own listeners, still sees the fields set.
     */
    public GdCommand() {
        setUp();
    }

    protected void setUp() {
        mMc = AlveLiaUtil.getMainComponent();
        mPrj = AlveLiaUtil.getProject();
        mCan = AlveLiaUtil.getActiveCanvas();
        mLayer = AlveLiaUtil.getCurrentLayer();
    }

    /**
     * Only end calls this, after doEnd, and only when the guard passed; the other callbacks leave
     * the fields in place.
     */
    protected void tearDown() {
        mMc = null;
        mParentFrame = null;
        mPrj = null;
        mCan = null;
        mLayer = null;
    }

    /**
     * A command runs only with both an active canvas and a current layer; subclasses can override
     * this to narrow the check.
     */
    protected boolean isExecute() {
        if (mCan == null) {
            return false;
        }

        if (mLayer == null) {
            return false;
        }

        return true;
    }

    @Override
    public final void play() {
        setUp();
        if (!isExecute()) {
            return;
        }
        doPlay();
    }

    @Override
    public final void accelerate() {
        setUp();
        if (!isExecute()) {
            return;
        }
        doAccelerate();
    }

    @Override
    public final void drawCommand(IRichGraphics g) {
        setUp();
        if (!isExecute()) {
            return;
        }
        doDrawCommand(g);
    }

    @Override
    public final void end() {
        setUp();
        if (!isExecute()) {
            return;
        }
        // tearDown comes after the hook so that doEnd still sees the context.
        doEnd();
        tearDown();
    }

    @Override
    public final void frameClosing() {
        setUp();
        if (!isExecute()) {
            return;
        }
        doFrameClosing();
    }

    @Override
    public final void initInterface() {
        setUp();
        if (!isExecute()) {
            return;
        }
        doInitInterface();
    }

    @Override
    public final void restoration() {
        setUp();
        if (!isExecute()) {
            return;
        }
        doRestoration();
    }

    @Override
    public final boolean keyPress(int keyCode, int mode) {
        // A failed guard returns false, telling the caller the key was not handled.
        setUp();
        if (!isExecute()) {
            return false;
        }
        return doKeyPress(keyCode, mode);
    }

    @Override
    public final void keyReleased(int keyCode) {
        setUp();
        if (!isExecute()) {
            return;
        }
        doKeyReleased(keyCode);
    }

    @Override
    public final void mouseDoubleClicked(int x, int y, int mode) {
        setUp();
        if (!isExecute()) {
            return;
        }
        doMouseDoubleClicked(x, y, mode);
    }

    @Override
    public final void mouseDrag(int x, int y, int mode) {
        setUp();
        if (!isExecute()) {
            return;
        }
        doMouseDrag(x, y, mode);
    }

    @Override
    public final void mouseMove(int x, int y, int mode) {
        setUp();
        if (!isExecute()) {
            return;
        }
        doMouseMove(x, y, mode);
    }

    @Override
    public final void mousePress(int x, int y, int mode) {
        setUp();
        if (!isExecute()) {
            return;
        }
        doMousePress(x, y, mode);
    }

    @Override
    public final void mouseRelease(int x, int y, int mode) {
        setUp();
        if (!isExecute()) {
            return;
        }
        doMouseRelease(x, y, mode);
    }

    @Override
    public final void updateInterface() {
        setUp();
        if (!isExecute()) {
            return;
        }
        doUpdateInterface();
    }

    @Override
    public final void wheelDown(int x, int y, int mode) {
        setUp();
        if (!isExecute()) {
            return;
        }
        doWheelDown(x, y, mode);
    }

    @Override
    public final void wheelUp(int x, int y, int mode) {
        setUp();
        if (!isExecute()) {
            return;
        }
        doWheelUp(x, y, mode);
    }

    /**
     * Default hooks forward to Command's implementation through super, which reaches Command
     * directly rather than the final wrappers here, so the guard does not run twice.
     */
    protected void doPlay() {
        super.play();
    }

    protected void doAccelerate() {
        super.accelerate();
    }

    protected void doDrawCommand(IRichGraphics g) {
        super.drawCommand(g);
    }

    protected void doEnd() {
        super.end();
    }

    protected void doFrameClosing() {
        super.frameClosing();
    }

    protected void doInitInterface() {
        super.initInterface();
    }

    protected void doRestoration() {
        super.restoration();
    }

    /**
     * Returns Command's own answer to whether the key was used.
     */
    protected boolean doKeyPress(int keyCode, int mode) {
        return super.keyPress(keyCode, mode);
    }

    protected void doKeyReleased(int keyCode) {
        super.keyReleased(keyCode);
    }

    protected void doMouseDoubleClicked(int x, int y, int mode) {
        super.mouseDoubleClicked(x, y, mode);
    }

    protected void doMouseDrag(int x, int y, int mode) {
        super.mouseDrag(x, y, mode);
    }

    protected void doMouseMove(int x, int y, int mode) {
        super.mouseMove(x, y, mode);
    }

    protected void doMousePress(int x, int y, int mode) {
        super.mousePress(x, y, mode);
    }

    protected void doMouseRelease(int x, int y, int mode) {
        super.mouseRelease(x, y, mode);
    }

    protected void doUpdateInterface() {
        super.updateInterface();
    }

    protected void doWheelDown(int x, int y, int mode) {
        super.wheelDown(x, y, mode);
    }

    protected void doWheelUp(int x, int y, int mode) {
        super.wheelUp(x, y, mode);
    }

}
