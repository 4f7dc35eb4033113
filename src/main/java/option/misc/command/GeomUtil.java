/*
 * Static 2D geometry helpers: angles and lengths of points and segments, and lookup of a Geometory
 * by ID. They also compare angles in radians with a 0.001 tolerance and check the types of the
 * active canvas's current-layer primitives. The wide-line routines turn a segment into corner
 * points, using ToolMath.getOffsetPoint2D or axis-aligned offsets, then draw them through
 * IRichGraphics as an outline or a filled polygon. No state is kept between calls.
 */
package option.misc.command;

import com.kt.util.RefList;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KLineType;

import alvelia.doc.Layer;
import alvelia.geom.LocalAxis2Df;
import alvelia.geom.primitive.GLine;
import alvelia.geom.primitive.GPoint2Df;
import alvelia.geom.primitive.Geometory;
import alvelia.geom.util.ToolMath;
import alvelia.ui.Canvas2D;

import option.gad.client.util.AlveLiaUtil;

public class GeomUtil
{
	/**
	 * 2Dにおける２点の角度を返します。
	 * @param a
	 * @param b
	 * @return
	 */
	public static double getAngle2D(GPoint2Df a, GPoint2Df b)
	{
		return ToolMath.getAngle2D(a.x, a.y, b.x, b.y);
	}

	/**
	 * IDからget()
	 * @param list
	 * @param ID
	 * @return
	 */
	public static Geometory getByID(List list, int ID)
	{
		// Linear scan that returns the first match, or null for an empty list or no match; each
		// element checked must be a Geometory or the cast throws.
		for (int i = 0; i < list.size(); i++)
		{
			if (((Geometory) list.get(i)).getID() == ID)
			{
				return (Geometory) list.get(i);
			}
		}
		return null;
	}

	/**
	 * 0-3.14い間
	 */
	public static float getMinAngl(float angl1, float angl2)
	{
		float _angl1 = (float) ToolMath.getAngl2PI(angl1);
		float _angl2 = (float) ToolMath.getAngl2PI(angl2);
		// Ordering the pair makes the difference non-negative before it is compared with the way
		// round the other side.
		if (_angl1 > _angl2)
		{
			float temp = _angl1;
			_angl1 = _angl2;
			_angl2 = temp;
		}

		// Takes the shorter of the two arcs; if the angles are 0.1 and 6.2 after normalizing, the
		// difference 6.1 gives 2π - 6.1 ≈ 0.18.
		return Math.min(_angl2 - _angl1, (float) Math.abs(Math.PI * 2 - (_angl2 - _angl1)));
	}

	/**
	 * 等しい方向にも対応
	 * 角度に対し捕囚片方の角度が一致する場合内部に含まれます。
	 */
	public static boolean inInnerAngl(float target, float check1, float check2)
	{
		// Raises check1 by whole turns until it is at least target or within 0.001 of it; check2
		// is raised the same way below.
		while (true)
		{
			if (check1 >= target || (Math.abs(target - check1) < 0.001f))
			{
				break;
			}
			check1 += Math.PI * 2;
		}

		while (true)
		{
			if (check2 >= target || (Math.abs(check2 - target) < 0.001f))
			{
				break;
			}
			check2 += Math.PI * 2;
		}

		// When check1 matches target, the result is true only if check2 also matches it.
		if (Math.abs(target - check1) < 0.001f)
		{
			if (Math.abs(target - check2) < 0.001f)
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		// Otherwise target counts as inside when check2 lies between target and check1: target
		// 1.0, check1 2.0 and check2 1.5 give true, and check2 3.0 gives false.
		return (target <= check2 || Math.abs(target - check2) <= 0.001f) && (check2 <= check1 || Math.abs(check1 - check2) <= 0.001f);
	}

	/**
	 * 等しい方向にも対応
	 * 角度１に対し反時計回りに角度Ｗ分を角度２が含む場合true
	 */
	public static boolean inWidthinAngl(float target, float check1, float width)
	{
		while (true)
		{
			if (check1 >= target || Math.abs(check1 - target) < 0.001f)
			{
				break;
			}
			check1 += Math.PI * 2;
		}

		// Angular distance from target to the raised check1; a distance within width of a full
		// turn is folded to 2π minus it, so nearness on either side counts.
		float check2 = (float) ToolMath.getAngl2PI(Math.abs(target - check1));
		if (check2 >= (Math.PI * 2 - width))
		{
			check2 = (float) Math.abs(check2 - Math.PI * 2);
		}

		// For target 1.0, check1 1.3 and width 0.5, the distance 0.3 is below the width, so the
		// result is true.
		return check2 < width;
	}

	/**
	 * 指定したclassと一致するものがあるかどうかを返します。
	 */
	public static boolean hasInstance(Class[] instances)
	{
		Canvas2D canvas = AlveLiaUtil.getActiveCanvas();
		boolean result = false;
		// With no active canvas or no current layer the result is false.
		if (canvas != null)
		{
			Layer layer = canvas.getProject().getCurrentLayer();
			if (layer == null)
			{
				return false;
			}
			Vector primitives = layer.getPrims();
			// Walks the primitives from last to first; result becomes true once any primitive is
			// an instance of any listed class, and then stays true.
			for (int count = primitives.size() - 1; count >= 0; count--)
			{
				Object obj = primitives.elementAt(count);
				for (int instanceCount = 0; instanceCount < instances.length; instanceCount++)
				{
					if (instances[instanceCount].isInstance(obj))
					{
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 線分が長さを返します。
	 * 
	 * @param line
	 * @return
	 */
	public static double getLength(GLine line)
	{
		return ToolMath.getLength2D(line.pA.x, line.pA.y, line.pB.x, line.pB.y);
	}

	/**
	 * 線分の垂直から見た角度を返します。
	 * 
	 * @param line
	 * @return
	 */
	public static double getAngle(GLine line)
	{
		return ToolMath.getAngle2D(line.pA.x, line.pA.y, line.pB.x, line.pB.y);
	}

	/**
	 * 両方の角が丸となったラインを描きます。
	 */
	public static void drawRoundLine(IRichGraphics g, Color color, KLineType lineType, GPoint2Df pointA, GPoint2Df pointB, float width, float radius)
	{
		float[] pts1 = new float[2];
		float[] pts2 = new float[2];
		float[] pts3 = new float[2];
		float[] pts4 = new float[2];
		// Dividing by the constant converts the radian angle into degrees for drawCircle's arc
		// limits.
		float angl = (float) (ToolMath.getAngle2D(pointA.x, pointA.y, pointB.x, pointB.y) / 0.01745329238474369);

		g.setColor(color);

		/*	上下の線
		 */
		ToolMath.getOffsetPoint2D(pointA.x, pointA.y, pointB.x, pointB.y, -width, width - radius, pts1);
		ToolMath.getOffsetPoint2D(pointA.x, pointA.y, pointB.x, pointB.y, -width, radius - width, pts2);
		ToolMath.getOffsetPoint2D(pointB.x, pointB.y, pointA.x, pointA.y, -width, width - radius, pts3);
		ToolMath.getOffsetPoint2D(pointB.x, pointB.y, pointA.x, pointA.y, -width, radius - width, pts4);
		// Each end segment joins two points made with the same first offset and opposite second
		// offsets.
		g.drawLine(pts1[0], pts1[1], pts2[0], pts2[1], lineType);
		g.drawLine(pts3[0], pts3[1], pts4[0], pts4[1], lineType);

		/*	内部のline
		 */
		ToolMath.getOffsetPoint2D(pointA.x, pointA.y, pointB.x, pointB.y, -width + radius, width, pts1);
		ToolMath.getOffsetPoint2D(pointA.x, pointA.y, pointB.x, pointB.y, -width + radius, -width, pts2);
		ToolMath.getOffsetPoint2D(pointB.x, pointB.y, pointA.x, pointA.y, -width + radius, width, pts3);
		ToolMath.getOffsetPoint2D(pointB.x, pointB.y, pointA.x, pointA.y, -width + radius, -width, pts4);
		g.drawLine(pts2[0], pts2[1], pts3[0], pts3[1], lineType);
		g.drawLine(pts4[0], pts4[1], pts1[0], pts1[1], lineType);

		/*	角の半月
		 */
		// A min
		ToolMath.getOffsetPoint2D(pointA.x, pointA.y, pointB.x, pointB.y, -width + radius, width - radius, pts1);
		// B plus
		ToolMath.getOffsetPoint2D(pointA.x, pointA.y, pointB.x, pointB.y, -width + radius, radius - width, pts2);
		// A min
		ToolMath.getOffsetPoint2D(pointB.x, pointB.y, pointA.x, pointA.y, -width + radius, width - radius, pts3);
		// B plus
		ToolMath.getOffsetPoint2D(pointB.x, pointB.y, pointA.x, pointA.y, -width + radius, radius - width, pts4);
		// Each arc spans 90 degrees rotated by the line angle; with angl 30 the four arcs cover
		// 120–210, 210–300, -60–30 and 30–120 degrees.
		g.drawCircle(pts1[0], pts1[1], radius, angl + 90, 180 + angl, lineType);
		g.drawCircle(pts2[0], pts2[1], radius, 180 + angl, 270 + angl, lineType);
		g.drawCircle(pts3[0], pts3[1], radius, -90 + angl, angl, lineType);
		g.drawCircle(pts4[0], pts4[1], radius, angl, 90 + angl, lineType);
	}

	/**
	 * drawLine2D
	 * @param g
	 * @param axis
	 * @param lineType
	 */
	public static void drawLine(IRichGraphics g, LocalAxis2Df axis, Color color, float pointAx, float pointAy, float pointBx, float pointBy, float width,
	                boolean drawEdgeA, boolean drawEdgeB, boolean module, KLineType lineType)
	{
		// Outline form of the full drawLine, with fill false.
		drawLine(g, axis, color, pointAx, pointAy, pointBx, pointBy, width, drawEdgeA, drawEdgeB, module, lineType, false);
	}

	/**
	 * 線をひきます
	 */
	public static void drawLine(IRichGraphics g, LocalAxis2Df axis, Color color, float pointAx, float pointAy, float pointBx, float pointBy, float width,
	                boolean drawEdgeA, boolean drawEdgeB, boolean module, KLineType lineType, boolean fill)
	{
		float xA;
		float yA;
		float xB;
		float yB;
		if (axis != null)
		{
			// With an axis, the endpoints are converted from that local axis to global
			// coordinates; without one, they are used as given.
			xA = axis.getGlobalX(pointAx, pointAy);
			yA = axis.getGlobalY(pointAx, pointAy);
			xB = axis.getGlobalX(pointBx, pointBy);
			yB = axis.getGlobalY(pointBx, pointBy);
		}
		else
		{
			xA = pointAx;
			yA = pointAy;
			xB = pointBx;
			yB = pointBy;
		}

		g.setColor(color);

		// 幅なし
		if (width == 0)
		{
			// A zero width draws the bare segment and ignores the edge, module and fill arguments.
			g.drawLine(xA, yA, xB, yB, lineType);
			return;
		}

		// sideWidth stays 0, so corners are never pushed past the segment's ends.
		float sideWidth = 0f;
		// With module the band is centred, half the width on each side; without it the whole width
		// lies on one side. Width 4 gives 2 and 2 with module, 4 and 0 without.
		float sizeWidth1 = module ? width / 2f : width;
		float sizeWidth2 = module ? width / 2f : 0;
		// The right end is the one whose x is not smaller, so the corners come out in the same
		// order whatever the input direction.
		boolean isNormal = xA < xB;
		float rightX = isNormal ? xB : xA;
		float rightY = isNormal ? yB : yA;
		float leftX = isNormal ? xA : xB;
		float leftY = isNormal ? yA : yB;

		float[] resultPoint = new float[2];
		// Corners 0 and 1 lie at the right end; 2 and 3 lie at the left end.
		RefList points = new RefList();
		for (int i = 0; i < 4; i++)
		{
			points.addElement(new GPoint2Df());
		}

		// Differences under 0.001 count as zero, so nearly vertical or horizontal segments take
		// the axis-aligned branches.
		boolean isNotVertical = Math.abs(xA - xB) > 0.001f;
		boolean isNotHorizontal = Math.abs(yA - yB) > 0.001f;

		// A diagonal segment gets its corners from getOffsetPoint2D, measured from each end toward
		// the other; if both differences are zero, the ends coincide and the final branch throws
		// AssertionError.
		if (isNotVertical && isNotHorizontal)
		{
			for (int i = 0; i < 4; i++)
			{
				GPoint2Df corner = (GPoint2Df) points.elementAt(i);
				switch (i)
				{
				case 0:
					ToolMath.getOffsetPoint2D(rightX, rightY, leftX, leftY, sideWidth, -sizeWidth2, resultPoint);
					break;
				case 1:
					ToolMath.getOffsetPoint2D(rightX, rightY, leftX, leftY, sideWidth, sizeWidth1, resultPoint);
					break;
				case 2:
					ToolMath.getOffsetPoint2D(leftX, leftY, rightX, rightY, sideWidth, -sizeWidth1, resultPoint);
					break;
				case 3:
					ToolMath.getOffsetPoint2D(leftX, leftY, rightX, rightY, sideWidth, sizeWidth2, resultPoint);
					break;
				default:
					;
				}
				corner.setXY(resultPoint[0], resultPoint[1]);
			}
		}
		else if (isNotVertical)
		{
			for (int i = 0; i < 4; i++)
			{
				GPoint2Df corner = (GPoint2Df) points.elementAt(i);
				switch (i)
				{
				// A horizontal segment from (0,0) to (10,0) with width 4 and no module gets
				// corners (10,-4), (10,0), (0,0) and (0,-4).
				case 0:
					resultPoint[0] = rightX + sideWidth;
					resultPoint[1] = rightY - sizeWidth1;
					break;
				case 1:
					resultPoint[0] = rightX + sideWidth;
					resultPoint[1] = rightY + sizeWidth2;
					break;
				case 2:
					resultPoint[0] = leftX - sideWidth;
					resultPoint[1] = leftY + sizeWidth2;
					break;
				case 3:
					resultPoint[0] = leftX - sideWidth;
					resultPoint[1] = leftY - sizeWidth1;
					break;
				default:
					;
				}
				corner.setXY(resultPoint[0], resultPoint[1]);
			}
		}
		else if (isNotHorizontal)
		{
			for (int i = 0; i < 4; i++)
			{
				GPoint2Df corner = (GPoint2Df) points.elementAt(i);
				switch (i)
				{
				// For a vertical segment isNormal uses an exact x comparison, so when the x values
				// are equal A is taken as the right end.
				case 0:
					resultPoint[0] = rightX + sizeWidth1;
					resultPoint[1] = rightY + sideWidth;
					break;
				case 1:
					resultPoint[0] = rightX - sizeWidth2;
					resultPoint[1] = rightY + sideWidth;
					break;
				case 2:
					resultPoint[0] = leftX - sizeWidth2;
					resultPoint[1] = leftY - sideWidth;
					break;
				case 3:
					resultPoint[0] = leftX + sizeWidth1;
					resultPoint[1] = leftY + sideWidth;
					break;
				default:
					;
				}
				corner.setXY(resultPoint[0], resultPoint[1]);
			}
		}
		else
		{
			// 何かが発生しとる
			throw new AssertionError();
		}

		if (fill)
		{
			// Corners are passed in index order; in the horizontal example they trace the
			// rectangle (10,-4), (10,0), (0,0), (0,-4).
			g.drawFillPolygon(points, lineType);
		}
		else
		{
			GPoint2Df pA = (GPoint2Df) points.elementAt(0);
			GPoint2Df pB = (GPoint2Df) points.elementAt(1);
			GPoint2Df pC = (GPoint2Df) points.elementAt(2);
			GPoint2Df pD = (GPoint2Df) points.elementAt(3);
			// The long sides join corner 1 to corner 2 and corner 0 to corner 3.
			g.drawLine(pB.x, pB.y, pC.x, pC.y, lineType);
			g.drawLine(pA.x, pA.y, pD.x, pD.y, lineType);
			// Corners 0 and 1 sit at the right end, which is B when isNormal and A otherwise, so
			// each flag closes the end it names whatever the input direction.
			if (drawEdgeB && isNormal || drawEdgeA && !isNormal)
			{
				g.drawLine(pA.x, pA.y, pB.x, pB.y, lineType);
			}
			if (drawEdgeA && isNormal || drawEdgeB && !isNormal)
			{
				g.drawLine(pC.x, pC.y, pD.x, pD.y, lineType);
			}
		}
	}

	public static void drawLine(IRichGraphics g, LocalAxis2Df axis, Color color, GPoint2Df p1, GPoint2Df p2, float width, boolean module, KLineType lineType)
	{
		// Point-based form that draws the outline with both end edges.
		drawLine(g, axis, color, p1.x, p1.y, p2.x, p2.y, width, true, true, module, lineType);
	}
}
