/*
 * A rectangle shape stored as a center, width, height and rotation angle, with no stored corner
 * points. getCorners derives the four corners afresh on each call. Bounds, hit tests, drawing and
 * corner dragging all work from those derived corners. Moving a corner rewrites the center and
 * size, and rotating or flipping rewrites the center and angle. Because every corner array is new,
 * callers may change the returned points without moving the shape.
 */
package option.gad.client.geom.primitive;

import java.awt.Color;
import java.awt.geom.Line2D;

import com.kt.util.RefList;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.IRichGraphics;

import alvelia.geom.AreaControl;
import alvelia.geom.LocalAxis2Df;
import alvelia.geom.primitive.GPoint2Df;
import alvelia.geom.util.ToolMath;

/**
 * 矩形の図形です。中心(x, y)、幅と高さ、回転角で表し、4つの角を制御点とします。
 */
public class GdRectangle extends GdGeometryBasic {

	private static final long serialVersionUID = 1L;

	public GdRectangle() {
	}

	public GdRectangle(float x, float y, float width, float height) {
		setLocation(x, y);
		setWidth(width);
		setHeight(height);
	}

	/**
	 * 4つの角を返します(左下から反時計回り)。
	 */
	public GPoint2Df[] getCorners() {
		// These are unit signs per corner, scaled by half the size below: width 4 and height 2
		// give local offsets (-2,-1), (2,-1), (2,1) and (-2,1) before the axis maps them to global
		// coordinates.
		float[][] local = { { -1, -1 }, { 1, -1 }, { 1, 1 }, { -1, 1 } };
		GPoint2Df[] corners = new GPoint2Df[4];
		// The axis is placed at the center and turned by mAngle, so the local offsets come out
		// rotated and shifted into place.
		LocalAxis2Df axis = new LocalAxis2Df(mX, mY, mAngle);
		for (int i = 0; i < 4; i++) {
			float lx = local[i][0] * mWidth / 2;
			float ly = local[i][1] * mHeight / 2;
			corners[i] = new GPoint2Df();
			corners[i].setXY(axis.getGlobalX(lx, ly), axis.getGlobalY(lx, ly));
		}
		return corners;
	}

	@Override
	public Area getArea() {
		Area area = new Area();
		// The area starts from the state maximize() leaves and is widened by each corner, so it
		// ends up spanning the extremes of the rotated corners.
		area.maximize();
		for (GPoint2Df corner : getCorners()) {
			corner.updateMinMax(area);
		}
		return area;
	}

	@Override
	public Object getCopy() {
		GdRectangle copy = new GdRectangle();
		copy.setGeomColor(getGeomColor());
		return getCopy(copy);
	}

	@Override
	public GPoint2Df getNearNode(float px, float py) {
		GPoint2Df near = null;
		for (GPoint2Df corner : getCorners()) {
			// On a tie the earlier corner is kept, and with four corners the result is never null.
			if (near == null || ToolMath.getLength2D(corner.x, corner.y, px, py) < ToolMath.getLength2D(near.x, near.y, px, py)) {
				near = corner;
			}
		}
		return near;
	}

	/**
	 * 一番近い辺までの距離を返します。
	 */
	@Override
	public float getDistanceToPoint(float px, float py) {
		GPoint2Df[] c = getCorners();
		double min = Double.POSITIVE_INFINITY;
		for (int i = 0; i < 4; i++) {
			// The edge from corner 3 wraps back to corner 0 through (i + 1) % 4. The distance is
			// to the outline, not the filled area, so the center of a 4 by 2 rectangle gives 1,
			// not 0.
			min = Math.min(min, Line2D.ptSegDist(c[i].x, c[i].y, c[(i + 1) % 4].x, c[(i + 1) % 4].y, px, py));
		}
		return (float) min;
	}

	@Override
	public Object getNearControlPoint(float px, float py) {
		return getNearNode(px, py).getNearControlPoint(px, py);
	}

	/**
	 * 角を移動します。対角の角は動きません。
	 */
	@Override
	public void moveControlPoint(Object node, float px, float py) {
		GPoint2Df corner = (GPoint2Df) node;
		// Reflecting the dragged corner through the center gives the diagonal corner's position,
		// for example center (0,0) and corner (2,1) give (-2,-1). getNearNode then returns the
		// actual corner closest to that point.
		GPoint2Df opposite = getNearNode(2 * mX - corner.x, 2 * mY - corner.y);
		float[] local = new float[2];
		ToolMath.rotation2D(-mAngle, opposite.x, opposite.y, px, py, local);
		// Taking absolute values keeps the size positive even when the corner is dragged past the
		// opposite one.
		mWidth = Math.abs(local[0] - opposite.x);
		mHeight = Math.abs(local[1] - opposite.y);
		// The new center is the midpoint of the fixed opposite corner and the drop point.
		mX = (opposite.x + px) / 2;
		mY = (opposite.y + py) / 2;
	}

	@Override
	public void rot(float oriox, float orioy, float angRad, float zoomRatio) {
		// rotate moves the center around the given origin, and adding the angle also turns the
		// rectangle's own orientation, so the shape turns as a rigid body.
		rotate(angRad, oriox, orioy);
		mAngle += angRad;
	}

	@Override
	public void flipx(float ox, float oy) {
		// Mirroring the center across the vertical line x = ox and negating the angle reflects the
		// rotated outline. Toggling mFlipX means two flips restore the flag.
		mX = 2 * ox - mX;
		mAngle = -mAngle;
		mFlipX = !mFlipX;
	}

	@Override
	public void flipy(float ox, float oy) {
		// Same as flipx, but the center is mirrored across the horizontal line y = oy.
		mY = 2 * oy - mY;
		mAngle = -mAngle;
		mFlipY = !mFlipY;
	}

	@Override
	public boolean isInner(float mtox, float mtoy, float mwidth, float mheight) {
		Area a = getArea();
		// The test uses the rotated bounding box, so every corner must lie within the window,
		// edges inclusive.
		return a.minX >= mtox && a.minY >= mtoy && a.maxX <= mtox + mwidth && a.maxY <= mtoy + mheight;
	}

	/**
	 * 4つの角がすべて多角形の内側にあるかを返します。
	 */
	@Override
	public boolean isInner(RefList<GPoint2Df> ptRslt) {
		// The points are joined in list order and the path is closed back to the first point.
		// contains then follows Path2D's winding rule, and a corner lying exactly on an edge may
		// not count as inside.
		java.awt.geom.Path2D.Float polygon = new java.awt.geom.Path2D.Float();
		for (int i = 0; i < ptRslt.size(); i++) {
			if (i == 0) {
				polygon.moveTo(ptRslt.elementAt(i).x, ptRslt.elementAt(i).y);
			} else {
				polygon.lineTo(ptRslt.elementAt(i).x, ptRslt.elementAt(i).y);
			}
		}
		polygon.closePath();
		// One corner outside is enough to reject the shape.
		for (GPoint2Df corner : getCorners()) {
			if (!polygon.contains(corner.x, corner.y)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 4辺を描きます。色の指定が無いときは図形の色で、図形の色も無いときは黒で描きます。
	 */
	@Override
	public void drawAbstDevice(IRichGraphics g, Color lineCol, Color fillCol, LocalAxis2Df ldef) {
		GPoint2Df[] c = getCorners();
		// The corners are fresh objects from getCorners, so overwriting them with the ldef mapping
		// changes only what is drawn.
		if (ldef != null) {
			for (GPoint2Df p : c) {
				p.setXY(ldef.getGlobalX(p.x, p.y), ldef.getGlobalY(p.x, p.y));
			}
		}
		// The color is chosen in order: the passed line color, then the shape color, then black.
		g.setColor(lineCol != null ? lineCol : getGeomColor() != null ? getGeomColor() : Color.black);
		for (int i = 0; i < 4; i++) {
			g.drawLine(c[i].x, c[i].y, c[(i + 1) % 4].x, c[(i + 1) % 4].y, null);
		}
	}

	@Override
	public void drawTitle(IRichGraphics g) {
	}

	@Override
	public void drawTitle(IRichGraphics g, Color col) {
	}

	@Override
	public void drawAlias(IRichGraphics g, Color lineCol, Color fillCol, LocalAxis2Df ldef) {
		drawAbstDevice(g, lineCol, fillCol, ldef);
	}

	@Override
	public AreaControl getAreaControl() {
		return null;
	}
}
