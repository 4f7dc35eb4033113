/*
 * A slider drawn as a line with optional ticks, a 3D knob and value text; vertical mode draws the
 * same horizontal picture through an x/y swap. position turns a value into a pixel along the track
 * and drag does the reverse, both through length(). length() is the component's extent along its
 * direction minus the along-offset at both ends. Presses and drags set the value from the mouse
 * and fire "DRAG", and a release fires "FINAL". setValues, inc and dec only clamp and repaint, so
 * changes made by the program send no events.
 */
package jp.cynevex.richui;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

/**
 * 値を選ぶスライダーです。
 * つまみを押すかドラッグすると、その間は"DRAG"、離したときに"FINAL"をコマンドとするActionEventを送ります。
 */
public class AScrollBar extends Component implements MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 1L;

	/** 横向き */
	public static final int MODE_HOR = 0;

	/** 縦向き */
	public static final int MODE_VER = 1;

	/** つまみの幅 */
	private static final int KNOB = 8;

	/** 向き */
	protected int mMode;

	/** つまみの横に値を描くか */
	protected boolean mDispValue;

	/** 目盛りを描くか */
	protected boolean mDispScale;

	/** つまみの色 */
	protected Color mKnobColor;

	/** ドラッグ中の値をヒントに表示するか */
	protected boolean mTipValue;

	/** ヒントの表示先 */
	protected TipsMessage mTipsMessage;

	/** 推奨サイズ */
	protected Dimension mPrefSize = new Dimension(100, 20);

	/** 範囲と値 */
	protected float mMin = 0, mMax = 100, mValue = 0;

	/** 増減の幅 */
	protected float mStep = 1;

	/** 目盛りの間隔 */
	protected float mScale = 0;

	/** 値の単位 */
	protected String mUnit = "";

	/** 向きに沿った余白と、直角な余白 */
	protected int mOffsetX = 0, mOffsetY = 0;

	private transient ActionListener mActionListener = null;

	/**
	 * @param mode 向き({@link #MODE_HOR}、{@link #MODE_VER})
	 * @param dispScale 目盛りを描く
	 * @param dispValue つまみの横に値を描く
	 * @param observer イメージオブザーバ(画像を描かないので使わない)
	 * @param knobColor つまみの色
	 * @param tipValue ドラッグ中の値をヒントに表示する
	 * @param tips ヒントの表示先(null可)
	 */
	public AScrollBar(int mode, boolean dispScale, boolean dispValue, ImageObserver observer, Color knobColor,
			boolean tipValue, TipsMessage tips) {
		mMode = mode;
		mDispScale = dispScale;
		mDispValue = dispValue;
		mKnobColor = knobColor;
		mTipValue = tipValue;
		mTipsMessage = tips;
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * 矢印の画像を持つボタンを1つ作ります。
	 *
	 * @param c 画像のオブザーバとなるコンテナ
	 * @param mode 向き(縦なら上下、横なら左右の矢印)
	 * @param up trueなら値が増える向き(上、右)の矢印
	 * @param color 背景色
	 * @param w 幅
	 * @param h 高さ
	 */
	public static GButton createButtons(Container c, int mode, boolean up, Color color, int w, int h) {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, w, h);
		g.setColor(Color.black);
		int cx = w / 2;
		int cy = h / 2;
		// The arrow fits the shorter side: for a 16 by 16 button, a is 8 and b is 4, so the
		// vertical up arrow has its base at y 12 and its tip at y 4. A negative b flips it.
		int a = Math.min(w, h) / 2;
		int b = up ? a / 2 : -a / 2;
		if (mode == MODE_VER) {
			g.fillPolygon(new int[] { cx - a, cx + a, cx }, new int[] { cy + b, cy + b, cy - b }, 3);
		} else {
			g.fillPolygon(new int[] { cx - b, cx - b, cx + b }, new int[] { cy - a, cy + a, cy }, 3);
		}
		g.dispose();
		// The arrow is the only image, the two backgrounds are the given color and its darker
		// shade, and the text is null, so this button's ActionEvent command is null.
		return new GButton(null, img, null, null, null, color, color.darker(), c, null, 0);
	}

	public void setPrefSize(int w, int h) {
		mPrefSize = new Dimension(w, h);
	}

	public Dimension getPreferredSize() {
		return mPrefSize;
	}

	/**
	 * @param step {@link #inc()}、{@link #dec()}で増減する幅
	 * @param scale 目盛りの間隔
	 * @param unit 値に付ける単位
	 */
	public void setInterval(float step, float scale, String unit) {
		mStep = step;
		mScale = scale;
		mUnit = unit;
		repaint();
	}

	/**
	 * @param along 向きに沿った両端の余白
	 * @param across 向きと直角な両側の余白
	 */
	public void setOffset(int along, int across) {
		mOffsetX = along;
		mOffsetY = across;
		repaint();
	}

	public void addActionListener(ActionListener l) {
		mActionListener = AWTEventMulticaster.add(mActionListener, l);
	}

	/**
	 * 範囲と値を設定します。値は範囲内に収めます。イベントは送りません。
	 */
	public void setValues(float min, float max, float value) {
		mMin = min;
		mMax = max;
		setValue(value);
	}

	public float getValue() {
		return mValue;
	}

	/**
	 * 値を1段階増やします。イベントは送りません。
	 */
	public void inc() {
		setValue(mValue + mStep);
	}

	/**
	 * 値を1段階減らします。イベントは送りません。
	 */
	public void dec() {
		setValue(mValue - mStep);
	}

	private void setValue(float value) {
		// Clamps into [mMin, mMax]; every value change in this class goes through here.
		mValue = Math.max(mMin, Math.min(mMax, value));
		repaint();
	}

	private int length() {
		// This is the track length in pixels: a horizontal slider 100 pixels wide with
		// along-offset 10 has length 80.
		return (mMode == MODE_HOR ? getWidth() : getHeight()) - mOffsetX * 2;
	}

	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		// Measured before the swap, so this is the real height when horizontal and the real width
		// when vertical, which after the swap is the drawing's cross direction.
		int across = mMode == MODE_HOR ? getHeight() : getWidth();
		if (mMode == MODE_VER) {
			// 縦向きはx,yを入れ替えて横向きと同じに描く
			g2.transform(new AffineTransform(0, 1, 1, 0, 0, 0));
		}
		int len = length();
		int c = across / 2;
		g2.setColor(Color.gray);
		g2.drawLine(mOffsetX, c, mOffsetX + len, c);
		if (mDispScale && mScale > 0) {
			// Ticks start at the first multiple of mScale not below mMin: with min 5 and scale 20
			// they fall at 20, 40, 60 and so on, up to mMax.
			for (float v = (float) Math.ceil(mMin / mScale) * mScale; v <= mMax; v += mScale) {
				int p = position(v);
				g2.drawLine(p, c - 3, p, c + 3);
			}
		}
		int p = position(mValue);
		g2.setColor(mKnobColor);
		// The knob is KNOB pixels wide, centered on the value, and fills the cross extent minus
		// the across-offset on each side.
		g2.fill3DRect(p - KNOB / 2, mOffsetY, KNOB, across - mOffsetY * 2, true);
		if (mDispValue) {
			g2.setColor(getForeground());
			// The text sits just past the knob and is lowered by half the ascent, so it is roughly
			// centered on the track line.
			g2.drawString(valueText(), p + KNOB, c + g2.getFontMetrics().getAscent() / 2);
		}
		g2.dispose();
	}

	private int position(float value) {
		// With offset 10, length 80 and a range of 0..100, value 25 maps to 10 + 20 = 30.
		return mOffsetX + Math.round((value - mMin) / (mMax - mMin) * length());
	}

	private String valueText() {
		// The value is rounded to a whole number, so unit "%" and value 24.6 show "25%".
		return Math.round(mValue) + mUnit;
	}

	private void fire(String command) {
		// The tip is updated before listeners run, so they see it already showing the new value.
		if (mTipValue && mTipsMessage != null) {
			mTipsMessage.setMessage(valueText());
			mTipsMessage.update();
		}
		if (mActionListener != null) {
			mActionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
		}
	}

	/**
	 * マウスの位置の値にして"DRAG"を送ります。
	 */
	private void drag(MouseEvent e) {
		int p = mMode == MODE_HOR ? e.getX() : e.getY();
		// This reverses position: pixel 30 with offset 10 and length 80 over 0..100 gives 25, and
		// positions outside the track are clamped by setValue.
		setValue(mMin + (float) (p - mOffsetX) / length() * (mMax - mMin));
		fire("DRAG");
	}

	public void mousePressed(MouseEvent e) {
		drag(e);
	}

	public void mouseDragged(MouseEvent e) {
		drag(e);
	}

	public void mouseReleased(MouseEvent e) {
		// A release sends "FINAL" with the value left by the last press or drag; the release
		// position is not read.
		fire("FINAL");
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
		// Leaving clears the tip only when tips are enabled, the same condition fire uses to set
		// it.
		if (mTipValue && mTipsMessage != null) {
			mTipsMessage.setMessage(null);
			mTipsMessage.update();
		}
	}

	public void mouseMoved(MouseEvent e) {
	}
}
