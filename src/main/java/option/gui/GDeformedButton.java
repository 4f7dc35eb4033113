/*
 * Arrow-shaped AWT button. Two shared static outlines are built once in a 50 by 44 box: PREV
 * points left and NEXT points right. An instance paints and hit-tests whichever outline setShape
 * gave it. processMouseEvent keeps the pressed and entered flags, and paint reads them to pick the
 * fill color. On a release inside the button, processMouseEvent sends an ActionEvent carrying the
 * title to the listeners chained by addActionListener. setShape must be called before the button
 * is painted or gets mouse events, because mShape starts null.
 */
package option.gui;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;

/**
 * 変形ボタン
 * 矢印型に変形したボタンコンポーネントです。
 * イベント処理なども実装しています。
 *
 */
public class GDeformedButton extends Container {
    /** アクションリスナ */
    private ActionListener actionListener;

    /** 表示文字列 */
    private String mTitle;

    /** アクティブ状態 */
    private boolean mActive = false;

    /** 押されたか */
    protected boolean pressed = false;

    /** 入ったか */
    protected boolean entered = false;

    /** ボタンの形状パス */
    private GeneralPath mShape;

    /** NEXTボタンの形状パス */
    public static GeneralPath NEXT;

    /** PREVボタンの形状パス */
    public static GeneralPath PREV;

    /** ボタンの幅 */
    private static int mWidth = 50;

    /** ボタンの高さ */
    private static int mHeight = 44;

    static {
        // 割合定義
        float headBaseRatio = 0.6f;      // 台形比率
        // With a 44 pixel height this ratio puts the shaft's upper edge at y = 13 and, through 1 -
        // ratio, its lower edge at y = 31, so the shaft is 18 pixels thick and centred on y = 22.
        float shaftTopRatio = 13f/44f; // 軸部分の上端位置の比率

        // PREVボタンの形定義
        {
            GeneralPath p = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
            // Traced with the 50 by 44 box and head ratio 0.6: start at the shaft's top right (50,
            // 13), run left to the head base at x = 30, up to (30, 0), on to the tip (0, 22), down
            // to (30, 44), back to the shaft bottom (30, 31), right to (50, 31) and up to the
            // start.
            p.moveTo(mWidth, mHeight*shaftTopRatio);
            // append with connect true joins each line to the current point, so the segments form
            // one continuous outline.
            p.append(new Line2D.Float(mWidth, mHeight*shaftTopRatio, mWidth*headBaseRatio, mHeight*shaftTopRatio), true);
            p.append(new Line2D.Float(mWidth*headBaseRatio, mHeight*shaftTopRatio, mWidth*headBaseRatio, 0), true);
            // mHeight/2 is integer division giving 22, so the tip sits on the shaft's centre line.
            p.append(new Line2D.Float(mWidth*headBaseRatio, 0, 0f, mHeight/2), true);
            p.append(new Line2D.Float(0f, mHeight/2, mWidth*headBaseRatio, mHeight), true);
            p.append(new Line2D.Float(mWidth*headBaseRatio, mHeight, mWidth*headBaseRatio, mHeight*(1f-shaftTopRatio)), true);
            p.append(new Line2D.Float(mWidth*headBaseRatio, mHeight*(1f-shaftTopRatio), mWidth, mHeight*(1f-shaftTopRatio)), true);
            p.append(new Line2D.Float(mWidth, mHeight*(1f-shaftTopRatio), mWidth, mHeight*shaftTopRatio), true);
            p.closePath();
            // Stored in a public static field, so every button given PREV shares this one path
            // object.
            PREV = p;
        }
        // NEXTボタンの形定義
        {
            // This must run after PREV is built. headBaseRatio becomes 0.4, so NEXT mirrors PREV,
            // with its shaft ending at x = 20 and its tip at (50, 22).
            headBaseRatio = 1 - headBaseRatio;
            GeneralPath p = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
            p.moveTo(0, mHeight*shaftTopRatio);
            p.append(new Line2D.Float(0, mHeight*shaftTopRatio, 0, mHeight*(1-shaftTopRatio)), true);
            p.append(new Line2D.Float(0, mHeight*(1-shaftTopRatio), mWidth*headBaseRatio, mHeight*(1-shaftTopRatio)), true);
            p.append(new Line2D.Float(mWidth*headBaseRatio, mHeight*(1-shaftTopRatio), mWidth*headBaseRatio, mHeight), true);
            p.append(new Line2D.Float(mWidth*headBaseRatio, mHeight, mWidth, mHeight/2), true);
            p.append(new Line2D.Float(mWidth, mHeight/2, mWidth*headBaseRatio, 0), true);
            p.append(new Line2D.Float(mWidth*headBaseRatio, 0, mWidth*headBaseRatio, mHeight*shaftTopRatio), true);
            p.append(new Line2D.Float(mWidth*headBaseRatio, mHeight*shaftTopRatio, 0, mHeight*shaftTopRatio), true);
            p.closePath();
            NEXT = p;
        }
    }

    /**
     * 幅取得
     * @return 変形ボタンの幅
     */
    public static int getW(){ return mWidth; }

    /**
     * 高さ取得
     * @return 変形ボタンの高さ
     */
    public static int getH(){ return mHeight; }

    /**
     * コンストラクタ
     */
    public GDeformedButton() {
        // Delegates with an empty title, so no text shows and any ActionEvent carries an empty
        // command string.
        this("");
    }

    /**
     * コンストラクタ
     * @param title ボタン表示タイトル
     */
    public GDeformedButton(String title) {
        mTitle = title;
        // Set here so the null check in paint passes and the title is drawn.
        setFont(new Font("Monospaced", Font.PLAIN, 12));

        // イベント定義
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        addMouseWheelListener(new MouseWheelListener(){
            public void mouseWheelMoved(MouseWheelEvent e){
                // ホイールイベントをここで受け止め、親へ伝えない
            }
        });
    }

    /**
     * ラベル表示取得
     * @return ボタンの表示文字列
     */
    public String getLabel() {
        return mTitle;
    }

    /**
     * ボタン形設定
     * @param shape ボタン形状パス
     */
    public void setShape(GeneralPath shape) {
        // No scaling is applied, so the path is drawn and hit-tested in the same pixel coordinates
        // it was built with.
        mShape = shape;
    }

    /**
     * ラベル表示設定
     * @param label ボタンの表示文字列
     */
    public void setLabel(String label) {
        mTitle = label;
        // invalidate marks the layout stale and repaint schedules the new text to be drawn.
        invalidate();
        repaint();
    }

    /**
     * コンポーネント描画
     * @param g グラフィックリソース
     */
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        // getSize always returns 50 by 44, so side is min(49, 43) = 43 whatever bounds a layout
        // assigned.
        int side = Math.min(getSize().width-1, getSize().height-1);
        // The white fill shows only while the button is held and the pointer is still over it;
        // dragging out brings back the background color.
        if (pressed && entered)
            g2d.setColor(Color.WHITE);
        else
            g2d.setColor(getBackground());
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.fill(mShape);
        g2d.setColor(getBackground().darker());
        // The outline is drawn over the fill in a darker shade of the background.
        g2d.draw(mShape);
        if (getFont() != null) {
            FontMetrics fm = getFontMetrics(getFont());
            g2d.setColor(Color.BLACK);
            // Centres the title near the middle of the 43 pixel square, shifted 6 pixels right: a
            // 20 pixel wide title starts at x = 21 - 10 + 6 = 17, with its baseline at y = 21 plus
            // the font's maximum descent plus 2.
            g2d.drawString(mTitle, side/2-fm.stringWidth(mTitle)/2+6, side/2+fm.getMaxDescent()+2);
        }
    }

    /**
     * 再描画
     */
    public void repaint() {
        super.repaint();
    }

    /**
     * 更新
     * @param g グラフィックリソース
     */
    public void update(Graphics g) {
        // Goes straight to paint in place of the inherited update behaviour.
        paint(g);
    }

    /**
     * 推奨サイズ取得
     * @return 推奨サイズ
     */
    public Dimension getPreferredSize() {
        // Matches the static box the outlines were built in.
        return new Dimension(mWidth, mHeight);
    }

    /**
     * 最小サイズ取得
     * @return 最小サイズ
     */
    public Dimension getMinimumSize() {
        return new Dimension(100, 100);
    }

    /**
     * サイズ取得
     * @return サイズ
     */
    public Dimension getSize() {
        // Fixed whatever bounds are set on the component, so paint's positioning never follows a
        // resize.
        return new Dimension(mWidth, mHeight);
    }

    /**
     * アクションリスナ登録
     * @param l アクションリスナ
     */
    public void addActionListener(ActionListener l) {
        // AWTEventMulticaster chains listeners into one, so each firing reaches all of them;
        // adding to a null chain yields the listener itself.
        actionListener = AWTEventMulticaster.add(actionListener, l);
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * アクションリスナ削除
     * @param l アクションリスナ
     */
    public void removeActionListener(ActionListener l) {
        // Removing a listener that was never added leaves the chain unchanged.
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /**
     * 含有判定
     * @param x 座標x
     * @param y 座標y
     * @return 内部に存在するならtrue.
     */
    public boolean contains(int x, int y) {
        // Hit testing follows the arrow outline rather than the rectangle. For PREV, a point such
        // as (45, 5) above the shaft is outside the button, so mouse events there are not targeted
        // at it.
        return mShape.contains(x, y);
    }

    /**
     * マウスイベント処理
     * @param e マウスイベント
     */
    public void processMouseEvent(MouseEvent e){
        switch (e.getID()) {
        case MouseEvent.MOUSE_PRESSED :
            // A press implies the pointer is inside, so entered is set too; the repaint shows the
            // white fill.
            pressed = true;
            entered = true;
            repaint();
            break;
        case MouseEvent.MOUSE_RELEASED :
            // An action fires only when a listener is registered and the pointer is still over the
            // button at release; a press dragged outside and released there fires nothing.
            if (actionListener != null) {
                if(entered){ // 押しっぱなしでエリアから外してボタンを離した場合の対応
                    ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, mTitle);
                    actionListener.actionPerformed(ae);
                    // entered is cleared after firing; the next press sets it again before any
                    // later release can fire.
                    entered = false;
                }
            }
            // pressed is cleared and the button repainted whether or not an action fired, which
            // brings back the background fill.
            if(pressed){
                pressed = false;
                repaint();
            }
            break;
        case MouseEvent.MOUSE_ENTERED :
            // Enter and exit keep entered in step with the pointer, which decides both the white
            // fill and whether a release fires.
            entered = true;
            break;
        case MouseEvent.MOUSE_EXITED  :
            entered = false;
            break;
        }
        // The superclass call passes the event on to any MouseListeners registered on the
        // component, after the button's own state has been updated.
        super.processMouseEvent(e);
    }
}

// ソースは以上です
