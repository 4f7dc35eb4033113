/*
 * Wraps a single main message over a fixed number of JLabel rows stacked vertically in a
 * GridBagLayout. update measures line breaks against the first label's current width, puts one
 * segment in each row, and sets the full message as every row's tooltip. Text that does not fit in
 * the rows appears only in that tooltip. A resize listener calls update again, so the wrapping
 * follows the panel's width.
 */
package option.misc.gui;

import com.kt.util.UtilString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.font.LineBreakMeasurer;
import java.text.AttributedString;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import jp.cynevex.kwt.KFont;
import jp.cynevex.richui.TipsMessage;

/**
 * 複数行のステータスバー
 */
public class MultiLineStatusBar extends JPanel
    implements TipsMessage {

  /**
   * メインのメッセージ
   */
  protected String mStr = null;

  /**
   * サブのメッセージ
   */
  protected String mSubStr = null;

  /**
   * メッセージがnullの時のメッセージ
   */
  protected String mNullStr = "";

  /**
   * テキストサイズ
   */
  protected int mTextSize = 12;

  /**
   * フォント
   */
  protected KFont mFont;

  /**
   * メインのメッセージ
   */
  protected JLabel[] mMain;

  public MultiLineStatusBar(Color c, Color b) {
    // Defaults to one row at 12-point text.
    this(c, b, 1, 12);
  }

  public MultiLineStatusBar(Color c, Color b, int line) {
    this(c, b, line, 12);
  }

  public MultiLineStatusBar(Color c, Color b, int line, int font_size) {
    // mTextSize must be set before mFont is built, because the font is created from it.
    mTextSize = font_size;
    setForeground(c);
    setBackground(b);
    setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    mFont = KFont.getFont("Dialog", KFont.PLAIN, mTextSize);

    setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    // Equal weights with BOTH fill make every row share the panel's width and height evenly.
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.fill = GridBagConstraints.BOTH;

    // line must be at least 1, because update always reads mMain[0].
    mMain = new JLabel[line];
    for (int i = 0; i < line; i++) {
      mMain[i] = new JLabel("");
      mMain[i].setFont(mFont.getFontObject());
      mMain[i].setForeground(c);
      add(mMain[i], gbc);
      // Each label goes one grid row lower, so the rows stack top to bottom in array order.
      gbc.gridy++;
    }

    // The first label's width is 0 until the panel is laid out, so the text is wrapped again
    // whenever the size changes.
    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        update();
      }
    });
  }

  /**
   * メッセージがnullだった時に表示する文字列を設定します。
   * @param s 文字列
   */
  public void setNullMessage(String s) {
    mNullStr = s;
    update();
  }

  /**
   * メッセージがnullだった時に表示する文字列を取得します。
   * @return 文字列
   */
  public String getNullMessage() {
    return mNullStr;
  }

  /**
   * メインのメッセージを設定します。
   * @param s 文字列
   */
  public void setMessage(String s) {
    // Stores the value and re-wraps only when UtilString.isDiff reports a change.
    if (UtilString.isDiff(mStr, s)) {
      mStr = s;
      update();
    }
  }

  /**
   * 表示更新
   */
  public void update() {
    String new_trim_str = null;

    if (mStr != null) {
      new_trim_str = mStr;
    } else if (mNullStr != null) {
      new_trim_str = mNullStr;
    } else {
      new_trim_str = "";
    }

    // Every row is broken at the first label's width; all rows span the same full column, so their
    // widths match.
    int origWidth = mMain[0].getWidth();

    // 行数分に改行する

    if (new_trim_str.length() == 0) {
      for (int i = 0; i < mMain.length; i++) {
        // An empty message puts two spaces in every row and removes the tooltips.
        mMain[i].setText("  ");
        mMain[i].setToolTipText(null);
      }
    } else {
      AttributedString as = new AttributedString(new_trim_str);

      // getGraphics returns null while the panel is not displayable. The labels keep their old
      // text until a later resize calls update.
      Graphics2D g = (Graphics2D)getGraphics();
      if (g == null)
        return;
      // The break positions come from the panel's font render context.
      LineBreakMeasurer lm = new LineBreakMeasurer(as.getIterator(), g.getFontRenderContext());

      int startpos = 0;
      for (int i = 0; i < mMain.length; i++) {
        // nextOffset gives the end of the next segment that fits origWidth without moving the
        // measurer; nextLayout then moves it past that segment, so getPosition marks where the
        // next row starts.
        int nextpos = lm.nextOffset(origWidth);

        mMain[i].setText(new_trim_str.substring(lm.getPosition(), nextpos));
        mMain[i].setToolTipText(new_trim_str);

        lm.nextLayout(origWidth);
      }

      // Releases the graphics context that getGraphics created for this measurement.
      g.dispose();
    }
  }

  // *** TipsMessage ***

  /**
   * コンポーネント取得
   * @return コンポーネント
   */
  public Component getComponenet() {
    return this;
  }

  /**
   * 終了処理
   */
  public void close() {
  }
}
