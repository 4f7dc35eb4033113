package sandbox.gui.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * an extended button which included image,hightlight area(border).
 * we can control highlight area size with gap.
 * */
public class JGraphicsBorderButton
    extends JGraphicsButton
{
  /** default highlight area border width */
  private int borderWidth = 2;
  /** default shadow(component) width */
  private int shadowWidth = 3;
  /** horizontal and vertical gap between highlight border and button image */
  private int hgap = 3,vgap = 2;
  /** default area border color(light gray) */
  private Color borderColor = new Color(189,190,189);
  /** deafult area bg color */
  private Color innerColor = Color.white;
  
  /**
   * constructor.
   * this button is generate from image means
   * we can using image can't use a string only.
   * */
  public JGraphicsBorderButton(String name,Image foreImageFile){
    // Passing no focus image means hover never draws a highlight image for this button.
    super(name,foreImageFile,null);
  }
  /**
   * in the default case,we return a button's size
   * as image size(it can help use to layout button,good).
   * but with extend the highlight area.the button's size has changed
   * at getPreferredSize method.
   * 0.call super's preferred size function.
   * 1.add border width, hgap & vgap and shadow width to get
   *   highlight area's width and height.
   * 2.return the enlarged size.
   * */
  public Dimension getPreferredSize(){
    Dimension d = super.getPreferredSize();
    // With the defaults (hgap 3, vgap 2, border 2, shadow 3) width grows by (3+2)*2+3+1 = 14 and
    // height by (2+2)*2+3+1 = 12, e.g. a 32x32 image gives 46x44.
    d.width  += (hgap + borderWidth) * 2 + shadowWidth + 1;
    d.height += (vgap + borderWidth) * 2 + shadowWidth + 1;
    return d;
  }
  /** returns a copy of the border's color setting.*/
  public Color getBorderColor(){
    // Returns a new opaque Color built from the RGB parts, so callers cannot swap the stored
    // instance and any alpha is dropped.
    return new Color(borderColor.getRed(),borderColor.getGreen(),borderColor.getBlue());
  }
  /** returns a copy of the area's color setting.*/
  public Color getInnerColor(){
    return new Color(innerColor.getRed(),innerColor.getGreen(),innerColor.getBlue());
  }
  /** you might need to get border's width value. */
  public int getBorderWidth(){
    return borderWidth;
  }
  
  /**
   * you might need to get a button's hgap value.
   * this value we use to calc area margin size.
   * use it with getPreferredSize method.
   * (button's size is differed with foreimage's size).
   * */
  public int getHgap(){
    return hgap;
  }
  /**
   * you might need to get a button's vgap value.
   * this value we use to calc area margin size.
   * use it with getPreferredSize method.
   * (button's size is differed with foreimage's size).
   * */
  public int getVgap(){
    return vgap;
  }
  /**
   * you might need to get shadow size.
   * this value used with getPreferredSize method.
   * (component's size is diff with area's size)
   * */
  public int getShadowWidth(){
    return shadowWidth;
  }
  
  /**
   * you might need to set highlight area's border color.
   * 1.if old value is differ new then set value to private border color
   * 2.call repaint function to repaint area.
   * */
  public void setBorderColor(Color color){
    /** if color is null or both colors equal then return (don't set & don't repaint). */
    if(color==null || borderColor.equals(color)) return;
    borderColor = color;
    repaint();
  }
  /**
   * you might set area's(background) color with a new value.
   * 1.if old value is differ to given value then set new value to value.
   * 2.call repaint function to repaint highlight area. */
  public void setInnerColor(Color color){
    if(color==null || innerColor.equals(color)) return;
    innerColor = color;
    repaint();
  }
  /**
   * you might need to set highlight border's width with a value to
   * control border's thick.
   * 1.if the value is positive and differs from the old one then set it.
   * 2.call repaint function to repaint highlight area. */
  public void setBorderWidth(int width){
    // Zero or negative widths are ignored, so the border is always at least one pixel.
    if(width<=0||borderWidth==width) return;
    borderWidth = width;
    repaint();
  }
  /**
   * you might need to set highlight area's hgap size.
   * 1.if old value is differ to given value then set new value to hgap.
   * 2.call repaint function to repaint highlight area.
   * */
  public void setHgap(int hg){
    // Zero is accepted, unlike the border width; negatives are ignored.
    if(hg<0 || hgap==hg) return;
    hgap = hg;
    repaint();
  }
  /**
   * you might need to set highlight area's vgap size.
   * 1.if old value is differ to given value then set new value to vgap.
   * 2.call repaint function to repaint highlight area.
   * */
  public void setVgap(int vg){
    if(vg<0 || vgap==vg) return;
    vgap = vg;
    repaint();
  }
  /**
   * you might need to set shadow width.
   * 1.if old value is differ given value then set new.
   * 2.shadow change it will change button size(include shadow size)
   *   but this method does not repaint or rescale the component.
   * */
  public void setShadowWidth(int w){
    if(w<0 || shadowWidth==w) return;
    // The new shadow shows only when something else triggers a repaint or layout.
    shadowWidth = w;
  }

  /**
   * there we should paint button boder style and foreimage.
   * 1.if foreImage is null then return(don't paint anything).
   * 2.get foreImage icon real size.
   * 3.decide real start point to paint.
   *   if button state is NORMAL then we paint from the top-left corner;
   *   otherwise shifted by one pixel down and right.
   * 4.call drawBorder method to paint round.
   * 5.paint button obj (foreImage).
   * */
  public void paintComponent(Graphics g){
    // Without a fore image nothing is drawn, not even the border or shadow.
    if(mForeImage==null) return;
    /** get button image size. */
    Dimension d = mForeImage.getPreferredSize();
    // A pressed button is drawn one pixel down and right; this replaces moving the component as
    // the superclass does.
    int x = getState() == JGraphicsButton.STATE_NORMAL?0:1;
    int y = getState() == JGraphicsButton.STATE_NORMAL?0:1;
    /** draw round. */
    drawBorder(g,x,y,d.width,d.height);
    /** draw button obj. */
    mForeImage.paintIcon(g,x + borderWidth + hgap,y + borderWidth + vgap);
  }

  /** 
   * override button normal method
   * set state to normal.
   * call repaint method. */
  protected void paintButtonNormal(){
    // Only the state changes here; the one-pixel shift happens in paintComponent, so the component
    // keeps its location.
    if(!isEnabled()) return;
    setState(JGraphicsButton.STATE_NORMAL);
    repaint();
  }
  /** 
   * override button mouse pressed method
   * set state to pressed.
   * call repaint method. */
  protected void paintButtonPressed(){
    if(!isEnabled()) return;
    setState(JGraphicsButton.STATE_PRESSED);
    repaint();
  }

  /**
   * For a 32x32 image with defaults the area is 32+2*2+3*2 = 42 wide and 32+2*2+2*2 = 40 high;
   * drawRect then covers one pixel more each way.
   */
  private void drawBorder(Graphics g,int x,int y,int width,int height){
    /** with gap expand a border round use to decide border's area. */
    int newWidth = width + borderWidth * 2 + hgap * 2,
        newHeight= height + borderWidth * 2 + vgap * 2;
    /** get a graphics(draw) current color value. */
    Color oldColor = g.getColor();
    /** first we draw a shadow then we draw button area. */
    g.setColor(Color.gray);
    // The shadow is drawn first and offset by shadowWidth, so the inner fill covers most of it and
    // leaves only the lower-right strip.
    g.fillRect(x + shadowWidth,y + shadowWidth,newWidth,newHeight);
    /** set area color and draw area without border. */
    g.setColor(innerColor);
    // Filled after the shadow and before the outline, so the outline stays on top.
    g.fillRect(x,y,newWidth,newHeight);
    /** set border color and draw boder. */
    g.setColor(borderColor);
    g.drawRect(x,y,newWidth,newHeight);
    /** restore draw current color. */
    g.setColor(oldColor);

  }
}
