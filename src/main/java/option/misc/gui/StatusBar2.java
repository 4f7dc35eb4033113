/*
 * Paints a two-line status bar with AWT double buffering. An offscreen image sized to the panel is
 * reused, cleared, given a dot image at each side, the text lines and a 3D frame, and then copied
 * to the screen. The transient messages mStr and mStr2 take precedence. The constant message is
 * shown only while mStr is null; it is split at newlines or, if it is one long line, wrapped into
 * two using an estimated per-character width. The message setters repaint when a value changes;
 * setConstantMessage does not.
 */
package option.misc.gui;

import com.kt.util.UtilString;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;

import jp.cynevex.kwt.KFont;

import alvelia.AlveliaResource;
import alvelia.ui.MainComponent;

import option.gad.client.util.AlveLiaUtil;

/**
 * このクラスは２行タイプのステータスバーです
 */
public class StatusBar2 extends Panel implements DkTipMessage {
  protected String mStr = null;
  protected String mStr2 = null;
  /**
   * Fallback text, drawn only while mStr is null.
   */
  protected String mConstantStr = null;
  protected String mConstantStr2 = null;
  protected int mTextSize = 16;
  protected KFont mFont;
  private Image dotImage;
  /**
   * Offscreen buffer, rebuilt only when the panel size differs from bufferWidth and bufferHeight.
   */
  private Image bufferImage;
  private int bufferHeight;
  private int bufferWidth;

  public StatusBar2(Color c, Color b) {
    super();
    setForeground(c);
    setBackground(b);
    mFont = KFont.getFont("Dialog", KFont.PLAIN, mTextSize);

    // The main component supplies the file system and parent frame needed to load the dot image
    // once.
    MainComponent m = AlveLiaUtil.getMainComponent();
    dotImage = AlveliaResource.getImage(m.getApplication().getFileSystem(), "dots.gif", m.getParentFrame());
  }

  //padding
  public Insets getInsets() {
    return new Insets(3, 3, 10, 3);
  }

  public Dimension getPreferredSize() {
    Dimension d = super.getPreferredSize();
    // The height is fixed at 39 whatever the text, which leaves room for two lines at the default
    // 16-point size.
    d.height = 39;
    return d;
  }

  public void paint(Graphics g) {
    super.paint(g);

    //背景
    Dimension size = getSize();
    int w = size.width;
    int h = size.height;

    //生成してない、もしくは大きさが変わったら再生成
    boolean isReCreate = false;
    // The buffer is rebuilt when it does not exist yet or when the panel has been resized.
    if (bufferImage == null) {
      isReCreate = true;
    } else {
      if (bufferHeight != h || bufferWidth != w) {
        isReCreate = true;
      }
    }

    if (isReCreate) {
      bufferImage = createImage(w, h);
      bufferHeight = h;
      bufferWidth = w;
    }

    Graphics bufferGraphics = bufferImage.getGraphics();

    //バッファをクリア
    bufferGraphics.setColor(Color.WHITE);
    bufferGraphics.clearRect(0, 0, bufferWidth, bufferHeight);

    //ドット画像描画
    int dotStartY = h / 2 - 18;
    bufferGraphics.drawImage(dotImage, 1, dotStartY, this);
    // With w = 300 the right-hand dots are drawn at x = 284.
    bufferGraphics.drawImage(dotImage, 2 + w - 18, dotStartY, this);

    //通常
    int x = 20;
    // First baseline; the second line is drawn at y + mTextSize + 1, which is 34 for 16-point
    // text.
    int y = 17;

    bufferGraphics.setFont(mFont.getFontObject());
    bufferGraphics.setColor(getForeground());

    if (mStr != null) {
      bufferGraphics.drawString(mStr, x, y);
      if (mStr2 != null) {
        bufferGraphics.drawString(mStr2, x, y + mTextSize + 1);
      }
    } else if (mConstantStr != null) {
      //改行がなければ必要なら折り返す
      if (mConstantStr.indexOf('\n') == -1) {
        //@@@ 文字幅が大きい環境で表示範囲をはみ出す考慮が足りない
        Shape layoutS = new TextLayout(mConstantStr, bufferGraphics.getFont(), new FontRenderContext(null, false, false))
            .getOutline(new AffineTransform());
        // Leaves 36 px for the dots and margins; with w = 300 the text may take 264 px.
        int maxStrLen = w - 36;
        int strLen = layoutS.getBounds().width;

        if (maxStrLen < strLen) {
          int numStr = mConstantStr.length();
          //本来は特殊文字を除外すべし
          int per1Len = (int)((float)strLen / (float)numStr);
          int maxNum = maxStrLen / per1Len;

          // Three characters are kept back as a margin, because the average width can
          // underestimate wider glyphs.
          maxNum -= 3;

          //表示開始できるなら
          if (0 < maxNum && maxNum < numStr) {
            bufferGraphics.drawString(mConstantStr.substring(0, maxNum), x, y);
            bufferGraphics.drawString(mConstantStr.substring(maxNum, numStr), x, y + mTextSize + 1);
          } else {
            bufferGraphics.drawString(mConstantStr, x, y);
          }
        } //最大幅に収まるなら
        else {
          bufferGraphics.drawString(mConstantStr, x, y);
        }

      } else {
        // split drops trailing empty strings, so "abc\n" gives one element and "\n" alone gives
        // none, hence the length checks; any lines after the second are not drawn.
        String[] arr = mConstantStr.split("\n");
        bufferGraphics.drawString(arr.length > 0 ? arr[0] : "", x, y);
        // 末尾の改行のみの場合は２行目がない
        if (arr.length > 1) {
          bufferGraphics.drawString(arr[1], x, y + mTextSize + 1);
        }
      }
    }

    //枠描画
    bufferGraphics.setColor(Color.LIGHT_GRAY);
    bufferGraphics.draw3DRect(0, 0, w - 1, h - 1, false);

    // バッファとなるイメージを画面上に描画
    g.drawImage(bufferImage, 0, 0, this);
    bufferGraphics.dispose();

  }

  /**
   * Calls paint directly, skipping AWT's default clearing of the panel, because paint covers the
   * whole area from the buffer.
   */
  public void update(Graphics g) {
    paint(g);
  }

  /** 表示更新 */
  public void update() {
    repaint();
  }

  public void setConstantMessage(String s) {
    // No repaint is requested; the new text appears on the next paint.
    mConstantStr = s;
  }

  public void setMessage(String s) {
    if (UtilString.isDiff(mStr, s)) {
      mStr = s;
      repaint();
    }
  }

  public void setMessage2(String s) {
    if (UtilString.isDiff(mStr2, s)) {
      mStr2 = s;
      repaint();
    }
  }

  public void setMessage(String s, String s2) {
    // Repaints at most once, even when both lines change.
    boolean isUpdate = false;

    if (UtilString.isDiff(mStr, s)) {
      mStr = s;
      isUpdate = true;
    }
    if (UtilString.isDiff(mStr2, s2)) {
      mStr2 = s2;
      isUpdate = true;
    }

    if (isUpdate) {
      repaint();
    }

  }

}
