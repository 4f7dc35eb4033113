package option.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/** 縁取り付のパネルを提供するクラス<br>
 * コンテナとして作ってあるので中身を配置できる<br>
 */
public class Box extends Panel {

   /** 非活性時の色 */
   public static final Color DEF_DISABLED_COLOR = new Color(128, 128, 128);
   /* ================ 変数定義 ================ */
   /** このパネルよって用意したスペースの大きさ */
   private Insets mInsets;

   /** 各種フォント */
   private Font mFont;

   /** フォントマトリックス */
   private  FontMetrics mFm;
   /* ================ 枠の定義関連 ================ */
   /** タイトル */
   private String mTitle;

   /** タイトルの色 */
   private Color mTitleColor;

   /** 枠線の色 */
   private Color mBorderColor;

   /* ================ コンストラクタ 関連 ================ */
   /** コンストラクタ <br>
    * 枠の線を引く<br>
    * insetsにはデフォルトでタイトルの分の余白も足される<BR>
    * @param title コンポーネントの枠にセットするタイトル
    * @param f フォント
    */
   public Box(String title, Font f) {
      super();
      // setInsets below reads the font metrics, so the font must be set before it.
      setFont(f);
      mTitle = title;
      setInsets(2, 5, 5, 5);
      setTitleColor(Color.black);
      setBorderColor(Color.black);
   }

   /** タイトルのセット<br>
    * @param title コンポーネントの枠にセットするタイトル
    */
   public void setTitle(String title) {
      mTitle = title;
   }

   /** タイトルのゲット
    * @return タイトル文字列
    */
   public String getTitle() {
      return mTitle;
   }

   /** フォントのセット <br>
    * @param f フォント
    */
   public void setFont(Font f) {
      mFont = f;
      // Insets are not recomputed here; after a font change, call setInsets again so the title
      // still fits.
      mFm = getFontMetrics(mFont);
   }

   /** フォントのゲット <br>
    * @return フォント
    */
   public Font getFont() {
      return mFont;
   }

   /** コンポーネントの外にある枠の線よりボーダーを設ける<br>
    * @param top 線より上部の余白
    * @param left 線より左の余白
    * @param bottom 線より下部の余白
    * @param right 線より右の余白
    */
   public void setInsets(int top, int left, int bottom, int right) {
      // The top inset adds the font height so the title fits above the content, e.g. font height
      // 16 and top 2 give 18.
      mInsets = new Insets(mFm.getHeight() + top, left, bottom, right);
   }

   /** 枠線のタイトルの文字色<br>
    * @param c 枠線のタイトル文字色
    */
   public void setTitleColor(Color c) {
      mTitleColor = c;
   }

   /** 枠線のタイトルの文字色<br>
    * @return 枠線のタイトル文字色
    */
   public Color getTitleColor() {
      // While disabled, the stored color is ignored and gray is returned; the border color follows
      // the same rule.
      if (isEnabled()) {
         return mTitleColor;
      } else {
         return DEF_DISABLED_COLOR;
      }
   }

   /** 枠線の色<br>
    * @param c 枠線の色
    */
   public void setBorderColor(Color c) {
      mBorderColor = c;
   }

   /** 枠線の色<br>
    * @return 枠線の色
    */
   public Color getBorderColor() {
      if (isEnabled()) {
         return mBorderColor;
      } else {
         return DEF_DISABLED_COLOR;
      }
   }

   /** 活性属性をセット<br>
    * 内包するコンポーネントをすべて変更<br>
    * @see java.awt.Component#setEnabled(boolean)
    * @param enabled 活性にするときtrue
    */
   public void setEnabled(boolean enabled) {
      // Child components are switched before this panel itself.
      int count = getComponentCount();
      for (int i = 0; i < count; i++) {
         getComponent(i).setEnabled(enabled);
      }
      super.setEnabled(enabled);
   }

   /** 枠線をペイント<br>
    * @param g Graphicsオブジェクト
    */
   public void paint(Graphics g) {
      // All drawing happens in update, which does not call super, so painting draws only the
      // frame.
      update(g);
   }

   /** 枠線を塗る<br>
    * FontMetricsより各種文字列の寸法を求める<BR>
    * 外側に線を四角く引く<BR>
    * もしくはタイトルを含んだ枠をだす<BR>
    * @param g Graphicsオブジェクト
    */
   public void update(Graphics g) {
      // メインパネルの全体
      Dimension dim = getSize();

      // 上部線の高さ
      int lineHeight = mFm.getHeight() / 4 * 3;

      // The top line sits at three quarters of the font height, with the integer division done
      // first: height 16 gives 12, height 15 gives 9.
      g.setColor(getBorderColor());
      g.drawLine(2, lineHeight, 2, dim.height - 1); // 左側
      g.drawLine(dim.width - 2, lineHeight, dim.width - 2, dim.height - 1); // 右側
      g.drawLine(2, dim.height - 1, dim.width - 2, dim.height - 1); // 下側

      if (mTitle != null && mTitle.length() > 0) {
         // The top line leaves a gap for the title plus 3 pixels on each side: width 200 and title
         // width 60 give a gap from 67 to 133.
         int back_left = (dim.width - mFm.stringWidth(mTitle)) / 2 - 3;
         int back_right = dim.width - back_left;

         // 上部線 途中から
         g.drawLine(2, lineHeight, back_left, lineHeight); // 左側
         g.drawLine(back_right, lineHeight, dim.width - 2, lineHeight); // 右側

         g.setColor(getTitleColor());
         g.setFont(mFont);
         // The baseline sits at the full font height, so the title falls inside the gap in the top
         // line.
         g.drawString(mTitle, (dim.width - mFm.stringWidth(mTitle)) / 2, mFm.getHeight());
      } else {
         // 上部線 全線引き
         g.drawLine(2, lineHeight, dim.width - 2, lineHeight); // 上側
      }
   }

   /* ##### 以下オーバーライド ##### */
   /** <code>getInsets</code>のオーバーライド<BR>
    * setInsetsでセットしたInsetsを返す<br>
    * @return insetsを返す
    */
   public Insets getInsets() {
      return mInsets;
   }

}
