/*
 * Implements IRichGraphics on top of a PdfCommand. The constructor creates the command for a file
 * name. startPage sets size and direction, switches user Y to bottom-to-top and fetches the
 * PdfCommandGraphics, which opens a page if none is open. The shape methods apply the line type,
 * then pass the left x and the larger y as the corner with a positive width and height. Point
 * lists are copied into static arrays shared by every instance, and the path methods at the end
 * have empty bodies.
 */
package option.pdf;

import com.kt.geom.KLocalAxis;
import com.kt.util.KCollection;
import com.kt.util.RefList;

import java.awt.Color;
import java.awt.Image;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

import jp.cynevex.kwt.IRichGraphics;
import jp.cynevex.kwt.KFont;
import jp.cynevex.kwt.KLineType;

import alvelia.geom.primitive.GPoint2Df;
import alvelia.ui.MainComponent;

public class PdfRichGraphics implements IRichGraphics{

  public PdfCommand pdf;
  /**
   * Set only by startPage, so every drawing call needs startPage first.
   */
  protected PdfCommandGraphics mGraphics;
  /**
   * Shared by all instances. copyPoints enlarges them when a list is longer and never shrinks
   * them.
   */
  private static int pointCapacity = 128;
  private static float[] xPoints = new float[pointCapacity];
  private static float[] yPoints = new float[pointCapacity];

  /**
   * Used when no line type, or no stroke pattern, is given: stroke {0, 0} at width 0.1.
   */
  private static KLineType defaultLineType = new KLineType("",new float[]{0,0},0.1f);



  public PdfRichGraphics(String filename){
    pdf = new PdfCommand(filename);
  }

  public void setFontEmbed(boolean embed){
    ((PdfCommandGraphics)pdf.getGraphics()).setFontEmbed(embed);
  }

  public void startPage(int pageSize, int pageDir){
    // Resets the user range to the page size, so drawing coordinates are millimetres with y
    // increasing upward.
    pdf.setPageInfo(pageSize,pageDir);
    pdf.setUserCoordinateDirectionY(PdfCommand.BOTTOM_TO_TOP);
    mGraphics = (PdfCommandGraphics)pdf.getGraphics();
  }

  public void endPage(){
    mGraphics.dispose();
  }

  public void setClipArea(float sx, float sy, float ex, float ey){
    // Normalizes any two corners. (10, 50)-(40, 20) gives x 10, y 50, width 30 and height 30, with
    // the larger y as the top in y-up coordinates.
    float clip_w = Math.abs(ex-sx);
    float clip_h = Math.abs(ey-sy);
    float clip_x = Math.min(sx, ex);
    float clip_y = Math.max(sy, ey);

    mGraphics.setClip(clip_x, clip_y, clip_w, clip_h);
  }

  public void releaseClipArea(){
    mGraphics.releaseClip();
  }

  public void setColor(Color c){
    mGraphics.setColor(c);
  }

  public void drawLine(float a, float b, float c, float d, KLineType type){
    setLineType(type);
    mGraphics.drawLine(a,b,c,d);
  }


  public void drawCircle(float x, float y, float radius, float angle_s, float angle_e, KLineType type){
    setLineType(type);
    // Passes the top-left corner of the bounding square (x-r, y+r) and the diameter. Unlike the
    // ellipse, equal start and end angles are passed unchanged.
    mGraphics.drawArc(x-radius, y+radius, radius*2, radius*2, angle_s, angle_e, false);
  }
  public void drawFillCircle(float x, float y, float radius, float angle_s, float angle_e, KLineType type){
    setLineType(type);
    mGraphics.drawArc(x-radius, y+radius, radius*2, radius*2, angle_s, angle_e, true);
  }
  /**
   * ry comes before rx in the parameter list.
   */
  public void drawEllipse(float x, float y, float ry, float rx, float angle_s, float angle_e, KLineType type){
    drawEllipseInternal(x,y,ry,rx,angle_s,angle_e,type,false);
  }
  public void drawFillEllipse(float x, float y, float ry, float rx, float angle_s, float angle_e, KLineType type){
    drawEllipseInternal(x,y,ry,rx,angle_s,angle_e,type,true);
  }
  private void drawEllipseInternal(float x, float y, float ry, float rx, float angle_s, float angle_e, KLineType type, boolean fill){
    setLineType(type);
    // 開始角と終了角が同じ場合は全周を描く
    if( Math.abs(angle_s - angle_e) < 1e-3){
      angle_s = 0;
      angle_e = 360;
    }    
    // The bounding box starts at (x-rx, y+ry) and is 2rx wide and 2ry high.
    mGraphics.drawArc(x-rx, y+ry, rx*2, ry*2, angle_s, angle_e,fill);
  }

  public void drawRect(float sx, float sy, float ex, float ey, KLineType type){
    setLineType(type);
    // Same corner rule as setClipArea: the left x and the larger y.
    float rx = Math.min(sx,ex);
    float ry = Math.max(sy,ey);
    mGraphics.drawRect(rx,ry,Math.abs(ex-sx),Math.abs(ey-sy), false);
  }
  public void drawFillRect(float sx, float sy, float ex, float ey, KLineType type){
    setLineType(type);
    float rx = Math.min(sx,ex);
    float ry = Math.max(sy,ey);
    mGraphics.drawRect(rx,ry,Math.abs(ex-sx),Math.abs(ey-sy), true);
  }

  public void drawRoundRect(float sx, float sy, float ex, float ey,
                            float r, KLineType type){
    setLineType(type);
    float rx = Math.min(sx,ex);
    float ry = Math.max(sy,ey);
    // r is used as both the horizontal and the vertical corner radius.
    mGraphics.drawRoundRect(rx,ry,Math.abs(ex-sx),Math.abs(ey-sy), r, r, false);
  }

  public void drawFillRoundRect(float sx, float sy, float ex, float ey,
                                float r, KLineType type){
    setLineType(type);
    float rx = Math.min(sx,ex);
    float ry = Math.max(sy,ey);
    mGraphics.drawRoundRect(rx,ry,Math.abs(ex-sx),Math.abs(ey-sy), r, r, true);
  }

  public void drawPolygon(KCollection plst, KLineType type){
    setLineType(type);
    copyPoints(plst);
    // The count comes from plst.size(), so leftover entries past it in the shared arrays are
    // ignored.
    mGraphics.drawPolygon(xPoints,yPoints,plst.size(), false);
  }

  public void drawFillPolygon(KCollection plst, KLineType type){
    setLineType(type);
    copyPoints(plst);
    mGraphics.drawPolygon(xPoints,yPoints,plst.size(), true);
  }

  public void drawPolyLine(KCollection plst, KLineType type){
    setLineType(type);
    copyPoints(plst);
    mGraphics.drawPolyline(xPoints,yPoints,plst.size());
  }

  public void drawImage(Image img, String name, float sx, float sy, float ex, float ey){
    // The name arguments do not affect the output; both overloads draw the same way.
    drawImage(img, sx, sy, ex, ey);
  }

  public void drawImage(Image img, String name, String name2, float sx, float sy, float ex, float ey){
    drawImage(img, sx, sy, ex, ey);
  }

  public void drawImage(Image img, float sx, float sy, float ex, float ey){
    float w = Math.abs(ex-sx);
    float h = Math.abs(ey-sy);
    float x = Math.min(sx,ex);
    float y = Math.max(sy,ey);
    // The image is placed by its top-left corner in y-up coordinates. The image observer comes
    // from the application's main component.
    mGraphics.drawImage(img, x, y, w, h,
			MainComponent.getInstance().getApplication().getImageObserver());
  }

  public void drawText(String str, float x, float y, String anc, int opt, float h, float vspace){
    // Null or empty strings draw nothing.
    if( str==null || str.length()==0 ) return;
    mGraphics.setFont(anc,opt,h);
    // The same three values select the font on the graphics and the KFont used to measure the
    // string, so the width passed matches the font drawn.
    KFont f = KFont.getFont(anc,opt,h);
    mGraphics.drawString(str,x,y,false,0,f.stringWidthf(str),PdfCommandGraphics.SPACE_FOR_PITCH);
  }

  public void drawShadePolygon(Vector polygons, float x, float y, float w, float h, Color start, Color end){
    int total = 0;
    // counts holds each polygon's point count, so the flattened arrays can be split again.
    int[] counts = new int[polygons.size()];
    for(int i=0; i<polygons.size(); i++)
      total +=  ((RefList)polygons.elementAt(i)).size();
    float xpoint[] = new float[total];
    float ypoint[] = new float[total];


    int count = 0;
    for(int i=0; i<polygons.size(); i++){
      RefList poly = (RefList)polygons.elementAt(i);
      counts[i] = poly.size();
      for(int j=0; j<poly.size(); j++){
	float[] p = (float[])poly.elementAt(j);
	xpoint[count] = p[0];
	ypoint[count] = p[1];
	count++;
      }
    }
    // Each colour channel becomes three digits. A start of (255,0,0) and an end of (0,0,255) give
    // "TYPE2_255000000000000255".
    NumberFormat fmt = new DecimalFormat("000");
    StringBuffer type = new StringBuffer("TYPE2");
    type.append('_');
    type.append(fmt.format(start.getRed()));
    type.append(fmt.format(start.getGreen()));
    type.append(fmt.format(start.getBlue()));
    type.append(fmt.format(end.getRed()));
    type.append(fmt.format(end.getGreen()));
    type.append(fmt.format(end.getBlue()));
    mGraphics.drawShadingGroupPolygon(type.toString(), xpoint, ypoint, counts);
  }

  public void setLineType(KLineType type){
      // A null type uses the default width and pattern. A type with a null stroke keeps its own
      // width but takes the default pattern.
      if (type != null) {
          mGraphics.setLineWidth(type.mWidth);
          if( type.mStroke != null ) mGraphics.setLinePattern(type.mStroke);
          else mGraphics.setLinePattern(defaultLineType.mStroke);
      } else {
          mGraphics.setLineWidth(defaultLineType.mWidth);
          mGraphics.setLinePattern(defaultLineType.mStroke);
      }
  }

  private void copyPoints(KCollection plst){
    // Elements must be GPoint2Df. The shared arrays grow to the list size when needed.
    if( plst.size() > xPoints.length ){
      xPoints = new float[plst.size()];
      yPoints = new float[plst.size()];
    }
    for(int i=0; i<plst.size(); i++){
      xPoints[i] = ((GPoint2Df)plst.elementAt(i)).x;
      yPoints[i] = ((GPoint2Df)plst.elementAt(i)).y;
    }
  }

    /**
     * This method and the other path-building and path-drawing methods below have empty bodies, so
     * in this class they write nothing.
     */
    public void pathInit(int i) {
    }

    public void pathClear() {
    }

    public void pathMoveTo(double x, double y, KLocalAxis axis) {
    }

    public void pathLineTo(double x, double y, KLocalAxis axis) {
    }

    public void pathQuadTo(float x1, float y1, float x2, float y2, KLocalAxis axis) {
    }

    public void pathCurveTo(float x1, float y1, float x2, float y2, float x3, float y3, KLocalAxis axis) {
    }

    public void pathClose() {
    }

    public void pathAdd(KCollection path, KLocalAxis axis) {
    }

    public void fillPath(KLineType ano) {
    }

    public void drawPath(KLineType ano) {
    }

    public void pathArc(float x, float y, float radius, float startAngle, float extent, KLocalAxis axis) {
    }

    public void shadePath(KLineType shapeType, float shd_xs, float shd_ys, float shd_width, float shd_height, Color color_s, Color color_e, boolean sw_shd) {
    }
}
