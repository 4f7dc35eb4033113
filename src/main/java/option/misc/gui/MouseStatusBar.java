/*
 * Shows a one-row status bar with two AWT labels laid side by side: a left-aligned main message
 * and a right-aligned sub message, such as the pointer position. Each setter stores its string and
 * calls update, which picks what each label shows, using fallbacks for null values, and then lays
 * the panel out again. setCurrentPoint is a shortcut that formats a coordinate pair into the sub
 * message.
 */
package option.misc.gui;

import com.kt.util.UtilString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Label;
import java.text.DecimalFormat;

import javax.swing.BoxLayout;

import jp.cynevex.kwt.KFont;
import jp.cynevex.richui.Basic3DPanel;
import jp.cynevex.richui.TipsMessage;

/**
 * マウスの位置情報などを表示するステータスバーです。<br>
 * 位置情報表示用のラベルとメッセージ表示用のラベルが表示されます。
 */
public class MouseStatusBar extends Basic3DPanel
    implements TipsMessage {

  /** 
   * メインのメッセージを保持する文字列
   * <br>null であれば、mNullStr が表示される
   */
  protected String mStr = null;
  /** サブのメッセージを保持する文字列
   * <br>null であれば、空文字が表示される
   */
  protected String mSubStr = null;
  /** null のメッセージを保持する文字列 */
  protected String mNullStr = "";
  /** テキストサイズ */
  protected int mTextSize = 12;
  /** フォント */
  protected KFont mFont;
  /** メインのメッセージ */
  protected Label mMain;
  /** サブのメッセージ */
  protected Label mSub;

  /**
   * コンストラクタ
   */
  public MouseStatusBar(Color c, Color b) {
    super(2, b, false);
    setForeground(c);
    // The font is built once from mTextSize at construction, so changing mTextSize afterwards does
    // not resize either label.
    mFont = KFont.getFont("Dialog", KFont.PLAIN, mTextSize);
    mMain = new Label("");
    mMain.setFont(mFont.getFontObject());
    mMain.setAlignment(Label.LEFT);
    mSub = new Label("");
    mSub.setFont(mFont.getFontObject());
    mSub.setAlignment(Label.RIGHT);
    // BoxLayout along X places the labels in the order they are added, main first and sub second.
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    add(mMain);
    add(mSub);
  }

  /**
   * メッセージがnullだった時に表示される
   * 文字列を設定します。
   * @param s 設定する文字列
   */
  public void setNullMessage(String s) {
    // Unlike the other setters, this one always refreshes, even when the value is unchanged.
    mNullStr = s;
    update();
  }

  /**
   * メッセージがnullだった時に表示される
   * 文字列を取得します。
   * @return 取得した文字列
   */
  public String getNullMessage() {
    return mNullStr;
  }

  /**
   * メインのメッセージを設定します。
   * @param s 設定する文字列
   */
  public void setMessage(String s) {
    // Stores the value and refreshes only when UtilString.isDiff reports a change.
    if (UtilString.isDiff(mStr, s)) {
      mStr = s;
      update();
    }
  }

  /**
   * サブのメッセージを設定します。
   * @param s 設定する文字列
   */
  public void setSubMessage(String s) {
    if (UtilString.isDiff(mSubStr, s)) {
      mSubStr = s;
      update();
    }
  }

  /** サブメッセージエリアをカレントポイントの表示に利用する */
  public void setCurrentPoint(double x, double y) {
    // Example: x = 1234.5 and y = -0.25 give "[1,234.500,-0.250]", so the grouping comma and the
    // separating comma can both appear.
    DecimalFormat df = new DecimalFormat("###,##0.000");
    setSubMessage("[" + df.format(x) + "," + df.format(y) + "]");
  }

  /** 表示更新 */
  public void update() {
    String new_trim_str = null;

    // Fallback order for the main label: mStr, then mNullStr, then an empty string.
    if (mStr != null) {
      new_trim_str = mStr;
    }
    else if (mNullStr != null) {
      new_trim_str = mNullStr;
    }
    else {
      new_trim_str = "";
    }

    mMain.setText(new_trim_str);

    new_trim_str = null;

    if (mSubStr != null) {
      new_trim_str = mSubStr;
    }
    else {
      new_trim_str = "";
    }
    mSub.setText(new_trim_str);

    // Lays the labels out again, since their preferred widths follow the new text.
    doLayout();
  }

  // *** TipsMessage ***

  /**
   * コンポーネントの取得
   * @return このクラスを返します。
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
