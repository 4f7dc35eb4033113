/*
 * Maps model coordinates to device pixels: x grows to the right and y grows upward in the model,
 * the viewport centre maps to the device centre, and mDotPerLen sets the scale. Callers set the
 * device size, then the view, then call setGC before any drawing in each paint. setQuality takes
 * effect at the next setGC.
 */
package jp.cynevex.kwt;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

import com.kt.util.KCollection;

import alvelia.geom.primitive.GPoint2Df;

/**
 * キャンバスのグラフィックスです。モデル座標(y軸上向き)の図形を、ビューポートを通して
 * AWTのGraphicsへ描画します。
 */
public class KRichGraphics implements IRichGraphics {

	/** モデル座標1あたりのデバイスのドット数 */
	public float mDotPerLen = 0.1f;

	private final KViewPort mViewPort = new KViewPort();

	private Graphics2D mGC = null;

	private int mWidth = 0;

	private int mHeight = 0;

	private boolean mQuality = false;

	public KViewPort getViewPort() {
		return mViewPort;
	}

	public float devToRealX(int x) {
		// For example width 800, cx 0 and scale 2: pixel 500 gives (500 - 400) / 2 = 50.
		return mViewPort.cx + (x - mWidth / 2f) / mDotPerLen;
	}

	public float devToRealY(int y) {
		// The sign is flipped because device y grows downward.
		return mViewPort.cy - (y - mHeight / 2f) / mDotPerLen;
	}

	private double realToDevX(float x) {
		return mWidth / 2.0 + (x - mViewPort.cx) * mDotPerLen;
	}

	private double realToDevY(float y) {
		return mHeight / 2.0 - (y - mViewPort.cy) * mDotPerLen;
	}

	public void setViewCenter(float x, float y) {
		mViewPort.cx = x;
		mViewPort.cy = y;
	}

	/**
	 * 範囲全体がデバイスに収まるように表示中心と倍率を設定します。
	 */
	public void setView(float minX, float minY, float maxX, float maxY) {
		mViewPort.resetViewPort(minX, minY, maxX, maxY, 0);
		// A minimum span of 0.001 avoids dividing by zero when the range is a single point or a
		// line.
		float w = Math.max(maxX - minX, 1e-3f);
		float h = Math.max(maxY - minY, 1e-3f);
		// Until a device size is known, the previous scale is kept.
		if (mWidth > 0 && mHeight > 0) {
			// The smaller ratio makes both axes fit; for an 800 x 600 device and a 200 x 100
			// range, min(4, 6) gives 4.
			mDotPerLen = Math.min(mWidth / w, mHeight / h);
		}
	}

	/**
	 * 品質優先(アンチエイリアス)にするかを設定します。
	 */
	public void setQuality(boolean quality) {
		mQuality = quality;
	}

	public boolean getQuality() {
		return mQuality;
	}

	/**
	 * 描画先を設定します。
	 */
	public void setGC(Graphics g) {
		mGC = (Graphics2D) g;
		// The hint is read only here, so a later setQuality applies from the next setGC.
		mGC.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				mQuality ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * デバイスの大きさを設定します。
	 */
	public void setSize(int w, int h) {
		mWidth = w;
		mHeight = h;
	}

	@Override
	public void setColor(Color c) {
		// A null colour draws in black.
		mGC.setColor(c == null ? Color.black : c);
	}

	private void stroke(KLineType type) {
		if (type == null) {
			mGC.setStroke(new BasicStroke(1f));
		} else {
			// The width is in device pixels and is not scaled by mDotPerLen; a null dash pattern
			// gives a solid line, and 10 is BasicStroke's usual miter limit.
			mGC.setStroke(new BasicStroke(Math.max(type.mWidth, 1f), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
					type.mStroke, 0f));
		}
	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2, KLineType type) {
		stroke(type);
		mGC.draw(new Line2D.Double(realToDevX(x1), realToDevY(y1), realToDevX(x2), realToDevY(y2)));
	}

	private Rectangle2D rect(float sx, float sy, float ex, float ey) {
		double x1 = realToDevX(Math.min(sx, ex));
		// The top-left corner uses the larger model y, because upward in the model is a smaller
		// device y.
		double y1 = realToDevY(Math.max(sy, ey));
		return new Rectangle2D.Double(x1, y1, realToDevX(Math.max(sx, ex)) - x1, realToDevY(Math.min(sy, ey)) - y1);
	}

	@Override
	public void drawRect(float sx, float sy, float ex, float ey, KLineType type) {
		stroke(type);
		mGC.draw(rect(sx, sy, ex, ey));
	}

	@Override
	public void drawFillRect(float sx, float sy, float ex, float ey, KLineType type) {
		// The line type is not used, since filling needs no stroke.
		mGC.fill(rect(sx, sy, ex, ey));
	}

	/**
	 * 円弧を描きます。角度は度で、x軸から反時計回りです。
	 */
	@Override
	public void drawCircle(float x, float y, float radius, float angleS, float angleE, KLineType type) {
		stroke(type);
		// Model counter-clockwise stays counter-clockwise on screen, so the angles pass to Arc2D
		// unchanged; for example 30 to 120 gives a 90-degree extent.
		double r = radius * mDotPerLen;
		mGC.draw(new Arc2D.Double(realToDevX(x) - r, realToDevY(y) - r, r * 2, r * 2, angleS, angleE - angleS, Arc2D.OPEN));
	}

	/**
	 * 点(GPoint2Df)の一覧を頂点とする多角形を塗ります。
	 */
	@Override
	public void drawFillPolygon(KCollection points, KLineType type) {
		Path2D.Double path = new Path2D.Double();
		// The first point starts the path and each later point adds an edge; closePath then joins
		// the last point back to the first.
		for (int i = 0; i < points.size(); i++) {
			GPoint2Df p = (GPoint2Df) points.elementAt(i);
			if (i == 0) {
				path.moveTo(realToDevX(p.x), realToDevY(p.y));
			} else {
				path.lineTo(realToDevX(p.x), realToDevY(p.y));
			}
		}
		path.closePath();
		// The line type is not used for the fill.
		mGC.fill(path);
	}
}
