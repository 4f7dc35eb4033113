/*
 * Adapts IRichGraphics drawing calls to a PdfCommandGraphics. Shapes given by two corners are
 * forwarded as the smaller x, the larger y, a width and a height, and setLineType runs before each
 * shape is forwarded. The path methods mirror every segment into a GeneralPath, so pathMoveTo can
 * read the current point and fillPath the winding rule, while also emitting text commands through
 * draw. A path runs pathInit, then pathMoveTo, pathLineTo, pathCurveTo, pathArc, pathAdd or
 * pathClose, then fillPath, drawPath or shadePath, then pathClear. Polygon points pass through
 * static buffers shared by every instance.
 */
package option.pdf;

import com.kt.geom.K2DPathFigureArc;
import com.kt.geom.K2DPathFigureLine;
import com.kt.geom.KLocalAxis;
import com.kt.util.KCollection;
import com.kt.util.RefList;

import java.awt.Color;
import java.awt.Image;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KFont;
import jp.cynevex.kwt.KLineType;
import jp.cynevex.kwt.RichGraphicsUtil;

import alvelia.geom.primitive.GPoint2Df;
import alvelia.ui.MainComponent;

public class PdfRichGraphicsAdapter implements IRichGraphics{
	private PdfCommandGraphics mGraphics;
	/**
	 * Set by scale and returned by getScale; the drawing methods here do not read it.
	 */
	private float scaleFactor;
	/**
	 * Mirror of the emitted path commands; reset by pathInit and pathClear.
	 */
	private GeneralPath path = new GeneralPath();

	
	/**
	 * Grown by fillPoints and never shrunk; callers pass the point count, so entries past it are
	 * stale values from an earlier call.
	 */
	private static float[] xPoints = new float[128];
	private static float[] yPoints = new float[128];
	
	public PdfRichGraphicsAdapter(PdfCommandGraphics g){
		mGraphics = g;
	}

	public void scale(float sx) {
		scaleFactor = sx;
	}
	
	public float getScale(){
		return scaleFactor;
	}

	/**
	  Sets flag to embeds fonts into PDF file.<br>
	  @param f True if fonts are embedded.
	 */
	public void setFontEmbed(boolean f) {
		mGraphics.setFontEmbed(f);
	}
	
	/* ------------------------------------------------ */
	/*  描画サブ用サブルーチン群 */
	/* ------------------------------------------------ */

	public void setClipArea(float x1, float y1, float x2, float y2) {
		// Corners (10,50) and (30,20) become x 10, y 50, width 20, height 30, whichever order the
		// corners come in.
		mGraphics.setClip(Math.min(x1, x2), Math.max(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}
	
	public void releaseClipArea() {
		mGraphics.releaseClip();
	}
	
	public void setColor(Color c) {
		mGraphics.setColor(c);
	}
	
	public void drawLine(float x1, float y1, float x2, float y2, KLineType lt) {
		setLineType(lt);
		mGraphics.drawLine(x1 ,y1, x2, y2);
	}

	/** 開始角と終了角がほぼ等しい場合は全周を描画する。 */
	public void drawCircle(float x, float y, float r,
			float a1, float a2,
			KLineType lt) {
		setLineType(lt);
		// Angles closer than 0.001 degrees, such as 90 and 90, are read as a full circle, 0 to
		// 360.
		if(Math.abs(a1 - a2) < 0.001f){
			a1 = 0;
			a2 = 360;
		}
		// The circle is passed as its bounding box: corner (x - r, y + r) and diameter 2r on both
		// sides.
		mGraphics.drawArc(x - r, y + r, r * 2, r * 2, a1, a2, false);
	}

	public void drawFillCircle(float x, float y, float r,
			float a1, float a2,
			KLineType lt){
		setLineType(lt);
		if(Math.abs(a1 - a2) < 0.001f){
			a1 = 0;
			a2 = 360;
		}
		mGraphics.drawArc(x - r, y + r, r * 2, r * 2, a1, a2, true);
	}
	

	public void drawEllipse(float x, float y, float rx, float ry,
			float a1, float a2, 
			KLineType lt){
		drawArcInternal(x, y, rx, ry, a1, a2, lt, false);
	}
	
	public void drawFillEllipse(float x, float y, float rx, float ry,
			float a1, float a2,
			KLineType lt){
		drawArcInternal(x, y, rx, ry, a1, a2, lt, true);
	}
	
	/**
	 * Shared by drawEllipse and drawFillEllipse; the box is 2rx by 2ry with corner (x - rx, y +
	 * ry).
	 */
	private void drawArcInternal(float x, float y, float rx, float ry,
			float a1, float a2, 
			KLineType lt, boolean fill){
		setLineType(lt);
		if(Math.abs(a1 - a2) < 0.001f){
			a1 = 0;
			a2 = 360;
		}
		mGraphics.drawArc(x - rx, y + ry, rx * 2, ry * 2, a1, a2, fill);
	}

	
	public void drawRect(float x1, float y1, float x2, float y2, KLineType lt) {
		setLineType(lt);
		mGraphics.drawRect(Math.min(x1, x2), Math.max(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), false);
	}
	
	public void drawFillRect(float x1, float y1, float x2, float y2, KLineType lt) {
		setLineType(lt);
		mGraphics.drawRect(Math.min(x1, x2), Math.max(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), true);
	}
	
	public void drawRoundRect(float x1, float y1, float x2, float y2, float r, KLineType lt) { 
		setLineType(lt);
		// r is the corner radius, so the arc width and height passed on are its diameter.
		mGraphics.drawRoundRect(Math.min(x1, x2), Math.max(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), r * 2, r * 2, false);
	}
		
	public void drawFillRoundRect(float x1, float y1, float x2, float y2, float r, KLineType lt) { 
		setLineType(lt);
		mGraphics.drawRoundRect(Math.min(x1, x2), Math.max(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), r * 2, r * 2, true);
	}
	
	public void drawPolygon(KCollection p, KLineType lt) {
		setLineType(lt);
		fillPoints(p);
		// p.size() limits how much of the shared buffers is read.
		mGraphics.drawPolygon(xPoints, yPoints, p.size(), false);
	}
	
	public void drawFillPolygon(KCollection p, KLineType lt) {
		setLineType(lt);
		fillPoints(p);
		mGraphics.drawPolygon(xPoints, yPoints, p.size(), true);
	}
	
	
	public void drawPolyLine(KCollection p, KLineType lt) {
		setLineType(lt);
		fillPoints(p);
		// n points give n - 1 segments; with fewer than two points nothing is drawn. drawLine sets
		// the line type again for each segment.
		for(int i = 0; i < p.size() - 1 ; i++){
			drawLine(xPoints[i], yPoints[i], xPoints[i + 1], yPoints[i + 1], lt);
		}
	}
	
	public void drawImage(Image image,String name, float x, float y, float w, float h){
	    drawImage(image, x, y, w, h);
	}
	
	public void drawImage(Image image, String name, String adjust, float x, float y, float w, float h){
	}
	
	public void drawImage(Image image, float x1, float y1, float x2, float y2){
	    // The image observer comes from the MainComponent singleton's application.
	    mGraphics.drawImage(image, Math.min(x1, x2), Math.max(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), 
                        MainComponent.getInstance().getApplication().getImageObserver());
	}

	public void drawText(String text,float x,float y, String fontName, int fontStyle, float fontSize, float deg) {

		// Null or empty text returns before the font is set.
		if (text == null || text.length() == 0){
			return;
		}
		mGraphics.setFont(fontName, fontStyle, fontSize);
		
		KFont kf = KFont.getFont(fontName, fontStyle, fontSize);
			//-- pdf 内部の文字スペースを stringWidthf で計算される数値に変更する
		mGraphics.drawString(text, x, y, false, -deg, kf.stringWidthf(text), PdfCommandGraphics.SPACE_FOR_PITCH);
	}
	
	public void drawShadePolygon(Vector<RefList> pp, 
			float nx, float ny, float dx, float dy, Color c1, Color c2){
		// nx, ny, dx and dy take no part in the command built here.
		int sum = 0;
		int[] counts = new int[pp.size()];
		for(int i = 0; i < pp.size(); i++){
			sum += pp.elementAt(i).size();
		}
		// All rings are flattened into one array pair; counts[j] keeps each ring's point count so the
		// rings can be split again. Each node is a float[] holding x then y.
		float[] xp = new float[sum];
		float[] yp = new float[sum];
		int index = 0;
		for(int j = 0; j < pp.size(); j++){
			RefList nodes = pp.elementAt(j);
			counts[j] = nodes.size();
			for(int k = 0; k < nodes.size(); k++){
				float[] p = (float[]) nodes.elementAt(k);
				xp[index] = p[0];
				yp[index] = p[1];
				index ++;
			}
		}

		// Each colour component is padded to three digits, so red (255,0,0) to blue (0,0,255)
		// gives TYPE2_255000000000000255.
		NumberFormat df = new DecimalFormat("000");
		StringBuffer  style = new StringBuffer("TYPE2_");
		style.append(df.format(c1.getRed()));
		style.append(df.format(c1.getGreen()));
		style.append(df.format(c1.getBlue()));
		style.append(df.format(c2.getRed()));
		style.append(df.format(c2.getGreen()));
		style.append(df.format(c2.getBlue()));
		mGraphics.drawShadingGroupPolygon(style.toString(), xp, yp, counts);
	}
	
	/**
	 * With a null line type, width 0.1 and the default pattern are used; a line type with a null
	 * stroke keeps its own width but takes the default pattern.
	 */
	public void setLineType(KLineType lt){
		if(lt != null){
			mGraphics.setLineWidth(lt.mWidth);
			if(lt.mStroke != null){
				mGraphics.setLinePattern(lt.mStroke);
			}else{
				mGraphics.setLinePattern(DEFAULT_LINE_TYPE.mStroke);
			}
		}else{
			mGraphics.setLineWidth(DEFAULT_LINE_TYPE.mWidth);
			mGraphics.setLinePattern(DEFAULT_LINE_TYPE.mStroke);
		}
		
	}
	
	/**
	 * Empty name, pattern {0,0} and width 0.1; read by setLineType.
	 */
	private static final KLineType DEFAULT_LINE_TYPE = 
				new KLineType("", new float[]{0,0}, 0.1f);
	
	private void fillPoints(KCollection p){
		// The buffers grow to exactly p.size(); both must grow together, since the drawing methods
		// index them in step.
		if(p.size() > xPoints.length){
			xPoints = new float[p.size()];
			yPoints = new float[p.size()];
		}

		for(int i = 0; i < p.size(); i++){
			// Every element must be a GPoint2Df, or the cast throws ClassCastException.
			xPoints[i] = ((GPoint2Df)p.elementAt(i)).x;
			yPoints[i] = ((GPoint2Df)p.elementAt(i)).y;
		}
	}
	
	/* ------------------------------------------------ */
	/*  path インターフェース */
	/* ------------------------------------------------ */
	private boolean pathOpen = false;
	
	/**
	 * Emits [multiline] and then path,start; pathClear emits the same pair in reverse order, so
	 * the two calls bracket one path.
	 */
	public void pathInit(int windingRule){
		path.reset();
		path.setWindingRule(windingRule);
		mGraphics.draw("[multiline]");
		mGraphics.draw("path,start");
		pathOpen = true;
	}
	public void pathClear(){
		path.reset();
		mGraphics.draw("path,end");
		mGraphics.draw("[multiline]");
		pathOpen = false;
	}
	
	public void pathMoveTo(double x, double y, KLocalAxis a){
		float mx = (float)toGlobalX(x, y, a);
		float my = (float)toGlobalY(x, y, a);
		// The float results widen to double for these checks; NaN or infinite coordinates throw
		// IllegalArgumentException before anything is recorded.
		if(Double.isNaN(mx) || Double.isNaN(my)){
			throw new IllegalArgumentException();
		}
		if(Double.isInfinite(mx) || Double.isInfinite(my)){
			throw new IllegalArgumentException();
		}
		
		Point2D current = path.getCurrentPoint();
		// A move to the current point is skipped, so an arc that begins where the previous segment
		// ended does not start a new subpath.
		if(current != null && RichGraphicsUtil.isSame2D(mx, my, current.getX(), current.getY())){
			return;
		}

		StringBuffer b = new StringBuffer( "moveto" );
		b.append(",");

		path.moveTo(mx, my);
		appendPos(b, mx, my);
		mGraphics.draw(b.toString());

		// The command is already emitted when the path is not open; only a message is printed.
		if(! pathOpen){
			System.out.println("pathmode error!");
		}
	}
	
	public void pathLineTo(double x, double y, KLocalAxis a){
		StringBuffer b = new StringBuffer( "lineto" );
		b.append(",");

		float mx = (float)toGlobalX(x, y, a);
		float my = (float)toGlobalY(x, y, a);

		if(Double.isNaN(mx) || Double.isNaN(my)){
			throw new IllegalArgumentException();
		}
		if(Double.isInfinite(mx) || Double.isInfinite(my)){
			throw new IllegalArgumentException();
		}

		path.lineTo(mx, my);
		appendPos(b, mx, my);
		mGraphics.draw(b.toString());
		if(! pathOpen){
			System.out.println("pathmode error!");
		}
	}
	
	public void pathQuadTo(float x, float y, float cpx, float cpy, KLocalAxis a){
	    
	}
	/**
	 * The three points follow GeneralPath.curveTo order: two control points, then the end point,
	 * each mapped through the axis.
	 */
	public void pathCurveTo(float x1, float y1, float cpx1, float cpy1, float cpx2, float cpy2, KLocalAxis a){

		float mx1 = (float)toGlobalX(x1, y1, a);
		float my1 = (float)toGlobalY(x1, y1, a);
		float cx2 = (float)toGlobalX(cpx1, cpy1, a);
		float cy2 = (float)toGlobalY(cpx1, cpy1, a);
		float cx3 = (float)toGlobalX(cpx2, cpy2, a);
		float cy3 = (float)toGlobalY(cpx2, cpy2, a);

		// All six coordinates are checked before the mirror or the output changes, so a failed
		// call leaves both untouched.
		if(Double.isNaN(mx1) || Double.isNaN(my1)){
			throw new IllegalArgumentException();
		}
		if(Double.isInfinite(mx1) || Double.isInfinite(my1)){
			throw new IllegalArgumentException();
		}
		if(Double.isNaN(cx2) || Double.isNaN(cy2)){
			throw new IllegalArgumentException();
		}
		if(Double.isInfinite(cx2) || Double.isInfinite(cy2)){
			throw new IllegalArgumentException();
		}
		if(Double.isNaN(cx3) || Double.isNaN(cy3)){
			throw new IllegalArgumentException();
		}
		if(Double.isInfinite(cx3) || Double.isInfinite(cy3)){
			throw new IllegalArgumentException();
		}

		path.curveTo(mx1, my1, cx2, cy2, cx3, cy3);
		
		// The bezier1 command lists the three points in the same order as the mirror.
		StringBuffer b = new StringBuffer( "bezier1" );
		b.append(",");
		appendPos(b, mx1, my1);
		b.append(",");
		appendPos(b, cx2, cy2);
		b.append(",");
		appendPos(b, cx3, cy3);
		mGraphics.draw(b.toString());

		if(! pathOpen){
			System.out.println("pathmode error!");
		}
	}
	
	/**
	 * A null axis means the coordinates are already global; otherwise they are narrowed to float
	 * for the axis.
	 */
	private double toGlobalX(double x, double y, KLocalAxis a){
		if(a == null){
			return  x;
		}
		return a.getGlobalX((float)x, (float)y);
	}
	
	private double toGlobalY(double x, double y, KLocalAxis a){
		if(a == null){
			return y;
		}
		return a.getGlobalY((float)x, (float)y);
	}
	
	private void appendPos( StringBuffer buf, double x, double y )
    {
		 mGraphics.appendPosition(buf, ",", (float)x, (float)y);
    }

	/**
	 * Unlike the other path calls, this one does not check pathOpen.
	 */
	public void pathClose(){
		path.closePath();
		mGraphics.draw("close");
	}
	
	/**
	 * Walks a chain of touching figures as one connected path; arcs are handled through the
	 * K2DPathFigureArc subclass. With fewer than two figures nothing is emitted.
	 */
	public void pathAdd(KCollection sp, KLocalAxis a){

		if(sp.size() < 2){
			return;
		}

		K2DPathFigureLine f0 = (K2DPathFigureLine)sp.elementAt(0);
		K2DPathFigureLine f1 = (K2DPathFigureLine)sp.elementAt(1);
		float nx, ny;
		
		// The start is the end of the first figure that the second does not touch: f0 (0,0)-(10,0)
		// with f1 (10,0)-(10,10) starts at (0,0), and so does f0 (10,0)-(0,0).
		if(RichGraphicsUtil.isSame2D(f0.getX1(), f0.getY1(), f1.getX1(), f1.getY1())
		|| RichGraphicsUtil.isSame2D(f0.getX1(), f0.getY1(), f1.getX2(), f1.getY2())){
			nx = (float)f0.getX2();
			ny = (float)f0.getY2();
		}else{
			nx = (float)f0.getX1();
			ny = (float)f0.getY1();
		}

		pathMoveTo(nx, ny, a);
		
		for(int i = 0; i < sp.size(); i++){
			K2DPathFigureLine current = (K2DPathFigureLine)sp.elementAt(i);
			boolean last = (i == sp.size() - 1);
			// The last figure has no successor, so it is compared with the one before it.
			K2DPathFigureLine next = (K2DPathFigureLine)sp.elementAt(last ? i - 1 : i + 1);
			
			boolean reverse = false;
			
			// If the current figure's first point touches the next figure, it is walked from its
			// second point to its first. The last figure is matched against the one before it, so
			// there the touching first point means it is walked forward.
			if(RichGraphicsUtil.isSame2D(current.getX1(), current.getY1(), next.getX1(), next.getY1())
			|| RichGraphicsUtil.isSame2D(current.getX1(), current.getY1(), next.getX2(), next.getY2())){
				reverse = true;
			}
			if(last){
				reverse = !reverse;
			}
			
			if(current instanceof K2DPathFigureArc){
				K2DPathFigureArc arc = (K2DPathFigureArc)current;
				float r = (float)arc.getRadius();
				float cx = (float)arc.getCX();
				float cy = (float)arc.getCY();
				// a1 and a2 are the angles from the centre to the arc's first and second points.
				float a1 = (float)RichGraphicsUtil.getAngle2D(
						cx, cy, arc.getX1(), arc.getY1());
				float a2 = (float)RichGraphicsUtil.getAngle2D(
						cx, cy, arc.getX2(), arc.getY2());
				float da = a2 - a1;
				// The sweep is made non-negative: a1 350 and a2 10 give 20.
				while(da < 0){
					da += 360;
				}
				// A clockwise arc takes the other way round: a sweep of 20 becomes -340.
				if(arc.isCw()){
					da = -(360 - da);
				}
				// Walked backwards, the arc starts at a2 with the sweep negated.
				if(reverse){
					da = -da;
				}
				// pathArcInternal begins with pathMoveTo, which is skipped when the arc starts at
				// the current point.
				pathArcInternal(cx, cy, r, r, 
						reverse ? a2 : a1, da, a);
			}else{
				// A straight figure emits only its far end, because the current point is already
				// at its near end.
				if(reverse){
					pathLineTo((float)current.getX1(), (float)current.getY1(), a);
				}else{
					pathLineTo((float)current.getX2(), (float)current.getY2(), a);
				}
			}
		}
	}

	/*
	円弧を 4 分割した 3 次ベジェ曲線で近似して描画する。
	 */
    private void pathArcInternal(float x, float y, float radiusX, float radiusY, float startAngle, float sweepAngle, KLocalAxis a)
    {
    	int segment = 4;
        float nx = radiusX * 2;
        float ny = radiusY * 2;
        // The sweep in radians per segment; a 90 degree sweep gives four 22.5 degree curves.
        double rad = Math.PI * sweepAngle / 180.0 / segment;

        double rsn = Math.sin(rad);
        double rcr = Math.cos(rad);
        double hcr = Math.cos(rad / 2);
        double hsn = Math.sin(rad / 2);
        // One unit-circle curve is built from (1,0) to (cos, sin) of the segment angle.
        double pcx = 1;
        double pcy = 0;

        double[] tx = new double[4];
        double[] ty = new double[4];

        tx[0] = pcx;
        ty[0] = pcy;

        tx[3] = rcr;
        ty[3] = rsn;

        // Chosen so that the curve's midpoint, (P0 + 3P1 + 3P2 + P3) / 8, falls on the circle at
        // half the segment angle.
        tx[2] = (8 * hcr - (tx[0] + 3 * pcx + tx[3])) / 3;
        // Puts the second control point on the tangent at the end point. A zero sweep divides 0 by
        // -0 here, and the NaN result makes pathCurveTo throw.
        ty[2] = ty[3] - (-tx[2] + tx[3]) / (-Math.tan(rad));

        // The first control point lies on the tangent at (1,0), which is vertical, so its x stays
        // 1.
        tx[1] = pcx;
        ty[1] = (8 * hsn - (ty[0] + 3 * ty[2] + ty[3])) / 3;

        // All four points are rotated to the start angle.
        rad = Math.PI * startAngle / 180.0;
        double cr = Math.cos(rad);
        double sn = Math.sin(rad);

        double[] dx = new double[4];
        double[] dy = new double[4];

        for (int i = 0; i < 4; i++)
        {
        	dx[i] = tx[i] * cr - ty[i] * sn;
        	dy[i] = tx[i] * sn + ty[i] * cr;
        	tx[i] = dx[i];
        	ty[i] = dy[i];
        }

        // Scales y to turn the circle into an ellipse; both radii at zero give 0/0 = NaN, which is
        // replaced by 1.
        float ratio = ny / nx;
        if(Float.isNaN( ratio ) ) {
            ratio = 1;
        }
        // Both axes are scaled by radiusX, and y is then stretched by ratio, so y ends up scaled
        // by radiusY.
        pathMoveTo((float) (radiusX * tx[0]) + x, (float) (radiusX * ty[0]) * ratio + y, a);

        for (int i = 0; i < segment; i++ )
        {
        	//-- 移動差分の計算
            pathCurveTo((float) (radiusX * tx[1]) + x, (float) (radiusX * ty[1]) * ratio + y, 
            		(float) (radiusX * tx[2]) + x, (float) (radiusX * ty[2]) * ratio + y, 
                    (float) (radiusX * tx[3]) + x, (float) (radiusX * ty[3]) * ratio + y, a);
            
            //-- 描画要素移動
            for (int j = 1; j < 4; j++ )
            {

            	// Rotating by the segment angle moves the curve onto the next segment; index 0 is
            	// skipped because each segment starts at the previous segment's end point.
            	dx[j] = tx[j] * rcr - ty[j] * rsn;
            	dy[j] = tx[j] * rsn + ty[j] * rcr;
            	tx[j] = dx[j];
            	ty[j] = dy[j];
            }
        }

    }
	

	/**
	 * Emits fill, then the mirror's winding rule as an integer (GeneralPath uses 0 for even-odd
	 * and 1 for non-zero), then the current colour.
	 */
	public void fillPath(KLineType lt){
		setLineType(lt);
		StringBuffer buf = new StringBuffer("fill");
		buf.append(",");
		buf.append(Integer.toString(path.getWindingRule()));
		buf.append(","); 
		mGraphics.appendColor(buf,",");
		mGraphics.draw(buf.toString());
 	}
	
	public void drawPath(KLineType lt){
		// The line type is set first, so the width and pattern appended below reflect lt.
		setLineType(lt);
		
		StringBuffer buf = new StringBuffer("stroke,");
		mGraphics.appendColor(buf, ",");
		buf.append(",");
		mGraphics.appendLineWidth(buf);
		buf.append(",");
		mGraphics.appendLinePattern(buf, ",");
		mGraphics.draw(buf.toString());
	}
	
	/**
	 * Emits shadestroke with a style string that carries both colours instead of the current
	 * colour.
	 */
	public void shadePath(KLineType lt, float nx, float ny, float ddx, float ddy, Color col1, Color col2, boolean ar){
		setLineType(lt);

		NumberFormat df = new DecimalFormat("000");
		// Gradient values come out as two digits before the point and two after, so 0.5 becomes
		// 00.50.
		NumberFormat pf = new DecimalFormat("00.00");
		
		StringBuffer  style = new StringBuffer("TYPE2");
		style.append("_");
		style.append(df.format(col1.getRed()));
		style.append(df.format(col1.getGreen()));
		style.append(df.format(col1.getBlue()));
		style.append(df.format(col2.getRed()));
		style.append(df.format(col2.getGreen()));
		style.append(df.format(col2.getBlue()));
		style.append("_");
		style.append(pf.format(nx));
		style.append(":");
		style.append(pf.format(ny));
		style.append(":");
		style.append(pf.format(ddx));
		style.append(":");
		style.append(pf.format(ddy));
		
		style.append("_");
		// The last field of the style is 1 when ar is true and 0 otherwise.
		style.append(ar ? "1" : "0");
		
		StringBuffer buf = new StringBuffer("shadestroke");
		buf.append(",");
		buf.append(style.toString());
		buf.append(",");
		mGraphics.appendLineWidth(buf);
		buf.append(",");
		mGraphics.appendLinePattern(buf, ",");
		mGraphics.draw(buf.toString());
	}
	
	public void pathArc(float x, float y, float radius, float start,
			float deg, KLocalAxis a) {
		// A circular arc: both radii are the same, so ratio is 1.
		pathArcInternal(x, y, radius, radius, start, deg, a);
	}
}
