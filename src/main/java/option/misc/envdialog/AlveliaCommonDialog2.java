/*
 * Base Swing dialog with a shared look: a padded centre panel for caller content, a bottom strip
 * of buttons, Escape to hide, and initial focus on the execute button. Subclasses add buttons to
 * mControl and may store the execute button in mButtonExec. They then call setUI to place the
 * content, attach the strip and bind Enter to that button. Finally they show the dialog with
 * setVisible(visible, owner, pos), which places it against an owner component and clamps it onto
 * the screen.
 */
package option.misc.envdialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import jp.cynevex.kwt.KToolkit;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;

public class AlveliaCommonDialog2 extends JDialog {
    /**
     * Placement codes for setVisible(visible, owner, pos). Any value other than the first four is
     * treated as POS_SE.
     */
    public static final int POS_CENTER = 0;
    public static final int POS_NE = 1;
    public static final int POS_NW = 2;
    public static final int POS_SW = 3;
    public static final int POS_SE = 4;

    /** ダイアログ内に変更があった */
    protected boolean mChanged;

    /**
     * Holds the caller's content in its centre and the button strip in its south. The line border,
     * drawn in the background colour, provides the padding.
     */
    protected Container mPanel;

    /** 親フレーム */
    protected Window mParentFrame;

    /** 実行ボタンの実体が入る */
    protected Object mButtonExec = null;
    protected Object mButtonCancel = null;

    /** 下部ボタンコンポーネント */
    protected AlveliaCommonDialogControl2 mControl;

    /*
     * コンストラクタ
     */
    public AlveliaCommonDialog2(Frame f, String str, boolean modal) {
        super(f, str, modal);
        initialize(f);
    }

    /*
     * コンストラクタ
     */
    public AlveliaCommonDialog2(Dialog f, String str, boolean modal) {
        super(f, str, modal);
        initialize(f);
    }

    /**
     * 初期化
     */
    private void initialize(Window f) {
        Font font;

        font = AlveliaResource.mDefFont.getFontObject();
        setFont(font);

        mParentFrame = f;

        mChanged = false;

        Color backColor = AlveliaLookAndFeel.DIALOG_AROUND_COLOR;
        this.setBackground(backColor); // デフォルトの背景色

        getContentPane().setLayout(new BorderLayout());
        mControl = new AlveliaCommonDialogControl2();
        mControl.setBackground(backColor);
        mControl.setFont(font);

        mPanel = new JPanel(new BorderLayout(AlveliaLookAndFeel.DIALOG_INSET_LEN, AlveliaLookAndFeel.DIALOG_INSET_LEN));
        ((JPanel) mPanel).setBorder(
                BorderFactory.createLineBorder(backColor, AlveliaLookAndFeel.DIALOG_INSET_LEN));
        mPanel.setBackground(backColor);
        mPanel.setFont(font);
        getContentPane().add(mPanel, BorderLayout.CENTER);

        KeyStroke strokeEscape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false);

        AbstractAction escapeAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                setVisible(false);
            }
        };

        // Bound with WHEN_IN_FOCUSED_WINDOW, so Escape hides the dialog whichever child has focus.
        // The action only hides the dialog and does not dispose it.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeEscape, "ESCAPE");
        getRootPane().getActionMap().put("ESCAPE", escapeAction);

        // Focus is requested both on first opening and on each reactivation, so returning to the
        // dialog moves focus back to the execute button.
        addWindowListener(new WindowAdapter() {
            // ウィンドウが表示されたときの初期化処理
            @Override
            public void windowOpened(WindowEvent e) {
                initRequest();
            }

            // ウィンドウが前面になった時の処理
            @Override
            public void windowActivated(WindowEvent e) {
                initRequest();
            }
        });
    }

    /**
     * mButtonExec is typed as Object, so it is focused only when it is a JComponent. Otherwise
     * focus goes to the button strip.
     */
    protected void initRequest() {
        if (mButtonExec != null && mButtonExec instanceof JComponent) {
            ((JComponent) mButtonExec).requestFocusInWindow();
        } else if (mControl != null) {
            mControl.requestFocusInWindow();
        }
    }

    /*
     * 操作系の設定
     */
    public void setUI(Component pane) {
        // setUI must be called after buttons are added and mButtonExec is set, because the strip
        // check and the default-button binding read them at this moment. A null pane is skipped.
        if (pane != null) {
            mPanel.add(pane, BorderLayout.CENTER);
            pane.setBackground(AlveliaLookAndFeel.DIALOG_INNER_COLOR);
        }
        // コントローラーを保持している場合だけ追加する
        if (mControl.getComponentCount() != 0) {
            // An empty strip is left out, so its padded border takes no space in dialogs without
            // buttons.
            mPanel.add(mControl, BorderLayout.SOUTH);
        }
        // 実行ボタンが指定されている場合はデフォルト設定(Enter)が可能となる
        if (mButtonExec instanceof JButton) {
            getRootPane().setDefaultButton((JButton) mButtonExec);
        }

        pack(); // UIの設置が終わったところでサイズ再計算
    }

    /**
     * ダイアログ内に変更があったかどうか.
     *
     * @return trueなら変更あり
     */
    public boolean isChanged() {
        return mChanged;
    }

    /**
     * パラメータで指定した既存コンポーネントに対する相対位置に、ダイアログを配置する.
     * 伸びていく幅を含めても画面に入っているならそのまま、入っていないなら内側に収まるように座標調整する
     */
    public void setVisible(boolean visible, Component owner, int pos) {
        // owner must be showing on screen, as getLocationOnScreen requires. The dialog's current
        // size, normally set by pack in setUI, drives the placement.
        Dimension d = KToolkit.getScreenSize();
        Point comp = owner.getLocationOnScreen();
        Dimension c = new Dimension(owner.getWidth(), owner.getHeight());
        // ダイアログの配置位置を決める
        int x, y;
        // サイズ調整で補正する前にココで座標位置を決めておく
        if (pos == POS_CENTER) {
            // Example: an owner at (100,100) sized 400x300 and a dialog sized 200x100 give x = 100
            // + (400-200)/2 = 200 and y = 100 + (300-100)/2 = 200.
            x = comp.x + (c.width - getSize().width) / 2;
            y = comp.y + (c.height - getSize().height) / 2;
        } else if (pos == POS_NE) {
            x = comp.x + c.width - getSize().width;
            y = comp.y;
        } else if (pos == POS_NW) {
            x = comp.x;
            y = comp.y;
        } else if (pos == POS_SW) {
            x = comp.x;
            y = comp.y + c.height - getSize().height;
        } else { // pos == POS_SE
            x = comp.x + c.width - getSize().width;
            y = comp.y + c.height - getSize().height;
        }

        // サイズ再計算
        // まず幅が画面の幅に対してはみ出ているかどうかをチェックする
        if (x > d.width || (x + getSize().width) > d.width) {
            x = d.width - getSize().width;
        }
        if (x < 0) {
            // ダイアログの幅自体が画面からはみ出ているならとりあえず原点に寄せる
            x = 0;
        }
        // 次に高さが画面の高さに対してはみ出ているかどうかをチェックする
        if (y > d.height || (y + getSize().height) > d.height) {
            y = d.height - getSize().height;
        }
        if (y < 0) {
            // ダイアログの高さ自体が画面からはみ出ているならとりあえず原点に寄せる
            y = 0;
        }
        // 負の値になったら原点に揃える
        int px, py;
        if (x > 0) {
            px = x;
        } else {
            px = 0;
        }
        if (y > 0) {
            py = y;
        } else {
            py = 0;
        }
        setLocation(px, py);

        // The location is set before the dialog is shown, so it appears directly at the computed
        // spot.
        super.setVisible(visible);
    }
}
