/*
 * An image button whose picture, background and text color follow three flags. mEnabled1 is kept
 * apart from Component enabling, mActive marks toggled or tab selection, and mPressed is set while
 * the mouse is held down. A press sets mPressed. A release over the button clears it, flips
 * mActive in radio mode and then sends an ActionEvent with the text as its command. Each of these
 * press, release and toggle steps repaints. Entering and leaving the button show and clear the tip
 * in the optional TipsMessage.
 */
package jp.cynevex.richui;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;

/**
 * 画像を表示するボタンです。
 * 通常時・押下時・アクティブ時・使用不可時の画像と、通常時・押下時(アクティブ時)の背景色を持ち、
 * 押して離すとActionEventを送ります。マウスが乗っている間はヒントをTipsMessageに表示します。
 */
public class GButton extends Component implements MouseListener {

	private static final long serialVersionUID = 1L;

	/** 種類: 先頭の画像を押下時、2番目の画像を通常時として受け取るタブ形式 */
	private static final int KIND_TAB = 1;

	/** 画像が無いときの文字のフォント */
	private static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

	/** タブ形式か */
	protected boolean mTab;

	/** 文字列(ActionEventのコマンド) */
	protected String mText;

	/** 通常時、押下時、アクティブ時、使用不可時の画像 */
	protected Image mNormalImage, mPushImage, mActiveImage, mDisabledImage;

	/** 通常時の背景色 */
	protected Color mBackColor;

	/** 押下時・アクティブ時の背景色 */
	protected Color mActiveColor;

	/** 画像のオブザーバ */
	protected ImageObserver mObserver;

	/** ヒントの表示先 */
	protected TipsMessage mTipsMessage;

	/** ヒント */
	protected String mTip = null;

	/** アクティブ(選択中)か */
	protected boolean mActive = false;

	/** 使用可能か */
	protected boolean mEnabled1 = true;

	/** 押すたびにアクティブ状態を切り替えるか */
	protected boolean mRadioMode = false;

	/** 立体の枠を描くか */
	protected boolean mDrawFrame = false;

	/** 押下中に画像をずらす量 */
	protected int mPushOffset = 1;

	/** 押下中か */
	protected boolean mPressed = false;

	private transient ActionListener mActionListener = null;

	/**
	 * @param text 文字列(画像が無いときに表示し、ActionEventのコマンドにもなる)
	 * @param normal 通常時の画像
	 * @param push 押下時の画像(nullなら通常時の画像)
	 * @param active アクティブ時の画像(nullなら押下時の画像)
	 * @param disabled 使用不可時の画像(nullなら通常時の画像)
	 * @param back 背景色
	 * @param activeBack 押下時・アクティブ時の背景色
	 * @param observer イメージオブザーバ
	 * @param tips ヒントの表示先(null可)
	 * @param kind 種類(1なら先頭2つの画像を押下時、通常時の順に受け取るタブ形式。ほかは引数の順のまま)
	 */
	public GButton(String text, Image normal, Image push, Image active, Image disabled, Color back,
			Color activeBack, ImageObserver observer, TipsMessage tips, int kind) {
		mText = text;
		mTab = kind == KIND_TAB;
		// Kind 1 swaps the first two image arguments, so for a tab the normal argument becomes the
		// pressed image and the push argument becomes the normal one.
		mNormalImage = kind == KIND_TAB ? push : normal;
		mPushImage = kind == KIND_TAB ? normal : push;
		mActiveImage = active;
		mDisabledImage = disabled;
		mBackColor = back;
		mActiveColor = activeBack;
		mObserver = observer;
		mTipsMessage = tips;
		addMouseListener(this);
	}

	public void addActionListener(ActionListener l) {
		mActionListener = AWTEventMulticaster.add(mActionListener, l);
	}

	public boolean isActive() {
		return mActive;
	}

	public void setActive(boolean active) {
		mActive = active;
		repaint();
	}

	/**
	 * Componentの使用可否とは別に持つ、このボタンの使用可否を返します。
	 */
	public boolean isEnabled1() {
		return mEnabled1;
	}

	public void setEnabled1(boolean enabled) {
		mEnabled1 = enabled;
		repaint();
	}

	/**
	 * @param radio trueなら押すたびにアクティブ状態を切り替える
	 */
	public void setRadioMode(boolean radio) {
		mRadioMode = radio;
	}

	/**
	 * @param frame trueなら立体の枠を描く
	 */
	public void setDrawFrame(boolean frame) {
		mDrawFrame = frame;
	}

	/**
	 * @param tip マウスが乗っている間に表示するヒント
	 */
	public void setTip(String tip) {
		mTip = tip;
	}

	/**
	 * @param offset 押下中に画像をずらす量
	 */
	public void setPushOffset(int offset) {
		mPushOffset = offset;
	}

	public Dimension getPreferredSize() {
		if (mNormalImage != null) {
			// The preferred size is the normal image's size as the observer reports it; without an
			// image it is the text width plus 8 by the text height plus 4.
			return new Dimension(mNormalImage.getWidth(mObserver), mNormalImage.getHeight(mObserver));
		}
		FontMetrics fm = getFontMetrics(font());
		return new Dimension(fm.stringWidth(String.valueOf(mText)) + 8, fm.getHeight() + 4);
	}

	public void paint(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		// Active and pressed share the same background, and only pressing shifts the image and
		// text by mPushOffset.
		boolean on = mActive || mPressed;
		int offset = mPressed ? mPushOffset : 0;
		g.setColor(on ? mActiveColor : mBackColor);
		g.fillRect(0, 0, w, h);
		Image img = currentImage();
		if (img != null) {
			g.drawImage(img, (w - img.getWidth(mObserver)) / 2 + offset, (h - img.getHeight(mObserver)) / 2 + offset,
					mObserver);
		}
		// タブ形式は画像の上に文字列を描き、アクティブなタブの文字列を青で示す
		if (mText != null && (img == null || mTab)) {
			g.setFont(font());
			FontMetrics fm = g.getFontMetrics();
			// Disabled text is gray, an active tab's text is blue, and all other text is black.
			g.setColor(!mEnabled1 ? Color.gray : mTab && mActive ? Color.blue : Color.black);
			// Adding the ascent and subtracting the descent before halving centers the glyph box
			// vertically.
			g.drawString(mText, (w - fm.stringWidth(mText)) / 2 + offset, (h + fm.getAscent() - fm.getDescent()) / 2
					+ offset);
		}
		if (mDrawFrame) {
			g.setColor(mBackColor);
			// The frame is raised when the button is neither active nor pressed and sunken
			// otherwise. It is drawn in the normal background color, so its highlight and shadow
			// derive from that color.
			g.draw3DRect(0, 0, w - 1, h - 1, !on);
		}
	}

	private Image currentImage() {
		Image img = null;
		// Priority is disabled, then active (its own image, or else the pressed one), then
		// pressed; a null choice at any step falls back to the normal image.
		if (!mEnabled1) {
			img = mDisabledImage;
		} else if (mActive) {
			img = mActiveImage != null ? mActiveImage : mPushImage;
		} else if (mPressed) {
			img = mPushImage;
		}
		return img != null ? img : mNormalImage;
	}

	private Font font() {
		// DEFAULT_FONT is used when neither the component nor any parent supplies a font.
		return getFont() != null ? getFont() : DEFAULT_FONT;
	}

	private void showTip(String tip) {
		if (mTipsMessage != null) {
			mTipsMessage.setMessage(tip);
			mTipsMessage.update();
		}
	}

	public void mousePressed(MouseEvent e) {
		// A disabled button never enters the pressed state, so mouseReleased then returns early
		// and no event is sent.
		if (mEnabled1) {
			mPressed = true;
			repaint();
		}
	}

	/**
	 * ボタンの上で離されたときだけ、ラジオモードならアクティブ状態を切り替えてからActionEventを送ります。
	 */
	public void mouseReleased(MouseEvent e) {
		// Only a release that follows a press on this button counts.
		if (!mPressed) {
			return;
		}
		mPressed = false;
		repaint();
		// Dragging off before releasing cancels: the pressed look is cleared but no event is sent.
		if (contains(e.getX(), e.getY())) {
			if (mRadioMode) {
				// mActive is toggled before listeners run, so isActive already reports the new
				// state inside them.
				mActive = !mActive;
			}
			if (mActionListener != null) {
				mActionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, mText));
			}
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
		// With no tip set this passes null, which clears the display.
		showTip(mTip);
	}

	public void mouseExited(MouseEvent e) {
		showTip(null);
	}
}
