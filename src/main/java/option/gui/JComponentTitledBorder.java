/*
 * Border that draws a wrapped inner border and lays a live Swing component, such as a check box,
 * over its title position. getBorderInsets raises the inner border's top inset to the component's
 * preferred height. paintBorder draws the inner border lowered into that space, then paints the
 * component at the left offset and gives it matching bounds. Mouse events on the host are
 * converted to the component's coordinates and dispatched to it, so the component reacts as if it
 * sat on screen. Property or button state changes on the component repaint the host.
 */
package option.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * コンポーネントタイトルボーダークラス
 * タイトル位置にコンポーネントを置けるタイトルボーダーです。
 *
 *
 */
public class JComponentTitledBorder implements MouseListener, MouseMotionListener, PropertyChangeListener, SwingConstants, Border, ChangeListener {

    /**
     * タイトルコンポーネントの左端オフセット
     */
    private int mOffset = 5;

    /**
     * 表示コンポーネント
     */
    private final JComponent mComponent;

    /**
     * ホストコンポーネント(表示を行うコンポーネント)
     */
    private final JComponent mHost;

    /**
     * 内部ボーダー
     */
    private final Border mInnerBorder;

    /**
     * コンストラクタ
     * 表示コンポーネント(タイトルボーダー位置に表示するコンポーネント)と、
     * ホストとなるコンポーネントを指定してこのクラスを生成します。
     *
     * <pre>
     *
     * 使用例:
     *
     * JLabel label = new JLabel(getClass().getName());
     * JPanel  panel = new JPanel();
     * Border  border = new JComponentTitledBorder(label, 画面コンポーネント, 内部ボーダー);
     * panel.setBorder(border);
     *
     * これは、画面コンポーネントにタイトルボーダー付きのJPanelを生成するのの実装例です。
     * 画面コンポーネントはJPanelでもかまいません。
     *
     * </pre>
     *
     * @param component 表示コンポーネント(タイトルボーダー位置に表示するコンポーネント)
     * @param host ホストとなるコンポーネント
     * @param innerBorder このボーダーが内包する内包ボーダー
     */
    public JComponentTitledBorder(JComponent component, JComponent host, Border innerBorder) {
        this.mComponent = component;
        this.mHost = host;
        this.mInnerBorder = innerBorder;

        mComponent.setOpaque(true); // この値をtrueに設定しないと下部コンポーネントが見えてしまいます。
        // The host, not the component, gets the real mouse input; these listeners relay it to the
        // component.
        mHost.addMouseListener(this);
        mHost.addMouseMotionListener(this);
        mComponent.addPropertyChangeListener(this);
        // Buttons also report state changes such as selection or rollover through ChangeListener,
        // which leads to a validate and repaint of the host.
        if (component instanceof AbstractButton) {
            ((AbstractButton)component).addChangeListener(this);
        }
    }

    public boolean isBorderOpaque() {
        return true;
    }
    
    /**
     * Sets the x at which the component is painted; it takes effect on the next paintBorder.
     */
    public void setOffset(int offset) {
        mOffset = offset;
    }
    
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

        Insets oldInsets = mInnerBorder.getBorderInsets(c);
        int selfHeight = getBorderInsets(c).top;
        // The inner border starts two thirds of the way down the extra title space. With a
        // component 21 pixels high and an inner top inset of 5, the offset is (21 - 5) * 2 / 3 =
        // 10, so the inner frame's top edge runs through the component.
        int innerBorderOffset = (selfHeight - oldInsets.top) * 2 / 3;
        mInnerBorder.paintBorder(c, g, x, y + innerBorderOffset, width, height - innerBorderOffset);

        // タイトル位置に表示コンポーネントを描画し、配置する
        Dimension d = mComponent.getPreferredSize();

        // The component is placed at (mOffset, 0) in c's coordinates, whatever x and y were passed
        // in.
        Rectangle rectA = new Rectangle(mOffset, 0, d.width, d.height);
        SwingUtilities.paintComponent(g, mComponent, (Container) c, rectA);
        
        // Setting the bounds to the painted rectangle lets the conversion in forwardMouseEvent map
        // host points onto the spot where the component appears.
        mComponent.setBounds(rectA);
    }

    public Insets getBorderInsets(Component c) {
        Dimension d = mComponent.getPreferredSize();
        // 内部ボーダーのインセットの上端を表示コンポーネントの高さ以上にする
        Insets innerBorderInsets = mInnerBorder.getBorderInsets(c);
        // Example: an inner top inset of 5 and a component 21 pixels high give a top inset of 21,
        // leaving room for the component above the inner border's content.
        innerBorderInsets.top = Math.max(innerBorderInsets.top, d.height);
        return innerBorderInsets;
    }

    // イベント転送メソッド
    private void forwardMouseEvent(final MouseEvent event) {
        Component source = event.getComponent();
        // Every host mouse event is forwarded wherever it lands; the converted event carries
        // coordinates relative to the component, which may fall outside its bounds.
        MouseEvent componentEvent = SwingUtilities.convertMouseEvent(source, event, mComponent);
        mComponent.dispatchEvent(componentEvent);
        // The component only shows through paintBorder, so the host must be repainted to show its
        // changed look.
        source.repaint();
    }

    /**
     * リペイント
     * @param event
     */
    private void repaintHost(final PropertyChangeEvent event) {
        mHost.repaint();
    }

    /**
     * 再検証とリペイント
     * @param event
     */
    private void revalidateHost(final ChangeEvent event) {
        mHost.validate();
        // validate comes first so any layout change from the new state is applied before the
        // repaint.
        mHost.repaint();
    }

    /**
     * イベント転送メソッド：マウスクリック
     * タイトル部を操作した際に、マウスイベントをタイトルコンポーネントに転送します。
     * @param event イベント
     */
    public void mouseClicked(final MouseEvent event) {
        forwardMouseEvent(event);
    }

    /**
     * イベント転送メソッド：マウス侵入
     * タイトル部を操作した際に、マウスイベントをタイトルコンポーネントに転送します。
     * @param event イベント
     */
    public void mouseEntered(final MouseEvent event) {
        forwardMouseEvent(event);
    }

    /**
     * イベント転送メソッド：マウス脱出
     * タイトル部を操作した際に、マウスイベントをタイトルコンポーネントに転送します。
     * @param event イベント
     */
    public void mouseExited(final MouseEvent event) {
        forwardMouseEvent(event);
    }

    /**
     * イベント転送メソッド：マウスプレス
     * タイトル部を操作した際に、マウスイベントをタイトルコンポーネントに転送します。
     * @param event イベント
     */
    public void mousePressed(final MouseEvent event) {
        forwardMouseEvent(event);
    }

    /**
     * イベント転送メソッド：マウスリリース
     * タイトル部を操作した際に、マウスイベントをタイトルコンポーネントに転送します。
     * @param event イベント
     */
    public void mouseReleased(final MouseEvent event) {
        forwardMouseEvent(event);
    }

    /**
     * イベント転送メソッド：マウス移動
     * タイトル部を操作した際に、マウスイベントをタイトルコンポーネントに転送します。
     * @param event イベント
     */
    public void mouseMoved(final MouseEvent event) {
        forwardMouseEvent(event);
    }

    /**
     * イベント転送メソッド：マウスドラッグ
     * タイトル部を操作した際に、マウスイベントをタイトルコンポーネントに転送します。
     * @param event イベント
     */
    public void mouseDragged(final MouseEvent event) {
        forwardMouseEvent(event);
    }

    /**
     * プロパティ切替通知
     * @param event
     */
    public void propertyChange(final PropertyChangeEvent event) {
        repaintHost(event);
    }

    /**
     * ステート切替通知
     * @param event
     */
    public void stateChanged(final ChangeEvent event) {
        revalidateHost(event);
    }
}
