package option.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import javax.swing.border.Border;

/** Flatなボーダーをパネルに付けるためのクラス<br>
 * コンポーネントの上部にタイトル帯を描写する<br>
 */
public class FlatBorder implements Border {

   /* ##### 定数 ##### */
   /** 非活性時の色 */
   public static final Color DEF_DISABLED_COLOR = new Color(128, 128, 128);
   /* ================ 変数定義 ================ */
   /** このパネルよって用意したスペースの大きさ */
   private Insets mInsets;
   /** フォントマトリックス */
   private  FontMetrics mFm;
   /* ================ 枠の定義関連 ================ */
   /** 枠内部の背景色 */
   private Color mFillcolor;
   /** フォントの色 */
   private Color mFontColor;
   /** 枠の上部領域の色 */
   private Color mTopColor;
   /** 枠の下部領域の色 */
   private Color mBodyColor;
   /** 枠内部のタイトルテキスト */
   private String mTitle;
   /** 各種フォント */
   private Font mFont;
   /** 上部領域の高さ */
   private int mTopBarHeight;
   /** 下部領域の高さ */
   private int mBodyHeight;

   /** コンストラクタ <br>
    * タイトル帯付きの枠を作る<br>
    * @param title 枠のタイトルの文字列
    */
   public FlatBorder(String title) {
      this(title, 14);
   }

   /** コンストラクタ <br>
    * タイトル帯付きの枠を作る<br>
    * @param title 枠のタイトルの文字列
    * @param fontSize 枠のタイトルのフォントサイズ
    */
   public FlatBorder(String title, int fontSize) {
      super();
      //メンバ変数初期化処理
      mTitle = title;
      setFont(new Font("ＭＳ　Ｐゴシック", Font.BOLD, fontSize));
      mTopBarHeight = 3;
      mBodyHeight = 18;
      // setInsets reads mBodyHeight and mTopBarHeight, so they must be set first; with these
      // values the top inset is 18+3+2 = 23.
      setInsets(0, 0, 0, 0);

      // 各種色の設定
      setFontColor(new Color(240,245,246));
      setTitleColor(new Color(131,49,50),new Color(175,172,171));
      setFillColor(Color.LIGHT_GRAY);
   }

   /** 枠内部のフォントのセット<br>
    * @param inputFont 枠内部のフォント
    */
   public void setFont(Font inputFont) {
      mFont = inputFont;
      // No component is available here, so the metrics are rebuilt from the Graphics on the next
      // paint.
      mFm = null; // 再描写時に作成
   }

   /** フォントの色<br>
    * @param fillcolor 枠内部のフォントの色
    */
   public void setFontColor(Color fillcolor) {
      mFontColor = fillcolor;
   }

   /** 枠内部の背景色 <br>
    * @param fillcolor 枠内部の背景色
    */
   public void setFillColor(Color fillcolor) {
      mFillcolor = fillcolor;
   }

   /** 枠内部の背景色 <br>
    * @return 枠内部の背景色
    */
   public Color getFillColor() {
      return mFillcolor;
   }


   /** 枠のトップ領域の色<br>
    * @param topColor 枠のトップ領域の色
    * @param bodyColor 枠の胴体領域の色
    */
   public void setTitleColor(Color topColor, Color bodyColor) {
      mTopColor  = topColor;
      mBodyColor = bodyColor;
   }

   /** タイトルのセット<br>
    * @param inputTitle 枠のタイトルの文字列
    */
   public void setTitle(String inputTitle) {
      mTitle = inputTitle;
   }

   /** コンポーネントの外にある枠の線よりボーダーを設ける<br>
    * @param top 枠の上部辺り
    * @param left 枠の左辺り
    * @param bottom 枠の下部辺り
    * @param right 枠の右辺り
    */
   public void setInsets(int top, int left, int bottom, int right) {
      // The top inset covers both bands plus a 2 pixel gap; the band heights are read at call
      // time.
      mInsets = new Insets(mBodyHeight + mTopBarHeight +2 + top, left, bottom, right);
   }

   /* ##### 以下オーバーライド ##### */

   // super
   @Override
   public Insets getBorderInsets(Component c) {
      return mInsets;
   }

   // super
   @Override
   public boolean isBorderOpaque() {
      return true;
   }

   // super
   @Override
   public void paintBorder(Component c, Graphics g, int x, int y,
         int width, int height) {

      // The size comes from the arguments, not from the component.
      Dimension dim = new Dimension(width,height);
      
      // Save values
      Graphics2D g2d = (Graphics2D) g;
      // All graphics settings are saved here and restored at the end, so the antialiasing and font
      // set below do not carry over to later painting.
      AffineTransform savedTransform = g2d.getTransform();
      Shape savedClip = g2d.getClip();
      Color savedColor = g2d.getColor();
      Font savedFont = g2d.getFont();
      Object savedAA = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
      Stroke savedStroke = g2d.getStroke();

      if (mFm == null) {
         mFm = g.getFontMetrics(mFont);
      }
      int back_right = dim.width;

      // Program locals
      int fullTitleHeight = mBodyHeight + mTopBarHeight;

      // Draw...
      // 上部色際塗り
      g2d.setColor(mTopColor);
      // A 3 pixel strip in the top color spans the full width; the body color is filled from y=3
      // below it with height 18, leaving the 2 pixel gap above the 23 pixel inset.
      g2d.fillRect(0, 0, back_right, mTopBarHeight);

      // 身体色べた塗り
      g2d.setColor(mBodyColor);
      g2d.fillRect(0, mTopBarHeight, back_right, mBodyHeight);

      // フォントの設定
      g2d.setFont(mFont);
      g2d.setColor(mFontColor);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

      // タイトル書き込み
      g2d.drawString(mTitle, (float)(mFont.getSize() * 0.9), y + fullTitleHeight * 0.85f);

      // Restore values
      g2d.setTransform(savedTransform);
      g2d.setFont(savedFont);
      g2d.setColor(savedColor);
      g2d.setClip(savedClip);
      g2d.setStroke(savedStroke);
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedAA);
   }
}
