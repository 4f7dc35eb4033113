package sandbox.gui.basic;

import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;

/**
 * A Java Button which defined mouse exit event,mouse enter event&draw button by image.
 * */
public class JGraphicsButton
    extends JComponent
{
  /**
   * setState accepts only these two values; any other is ignored.
   */
  public static final int STATE_NORMAL = 1;
  public static final int STATE_PRESSED= 0;
  /** every time we should draw button by one of state. */
  private int state = JGraphicsButton.STATE_NORMAL;

  /**
   * Either image may be null; size and painting fall back accordingly.
   */
  protected JImageIcon mForeImage,mFocusImage;

  private ActionListener mActionListener;
  private boolean hovered;
  private boolean pressed;
  /**
   * constructor.
   * @param:1 button name.
   * @param:2 foreimage object.
   * @param:3 focus image object.
   * */
  public JGraphicsButton(String name,Image foreImage,Image focusImage){
    // Wrapping an image in JImageIcon waits for it to load, so this constructor can block until
    // loading ends.
    setName(name);
    if(foreImage!=null){
      mForeImage = new JImageIcon(foreImage);
    }
    if(focusImage!=null){
      mFocusImage= new JImageIcon(focusImage);
    }
    addMouseListener(new ButtonMouseAdapter());
    addMouseMotionListener(new ButtonMouseMotionAdapter());
  }
  /**
   * we should get current button state(pressed or normal).
   * */
  public int getState(){
    return state;
  }
  /**
   * there we override getPreferredSize method to
   * make graphics button's size it's image size(not container size).
   * */
  public Dimension getPreferredSize(){
    /** first we get preshape from foreimage.if this image is null
     * then get preshape from focuseimage; if so too in this case
     * we return super's preferreddimension. */
    if(mForeImage!=null)
      return mForeImage.getPreferredSize();
    else if(mFocusImage!=null)
      return mFocusImage.getPreferredSize();
    // Used only when neither image exists.
    return super.getPreferredSize();
  }
  /**
   * we need to change state frequently,so we should define change fun.
   * @param:1 the new state.
   * 1.if current state is new state,then return(no set,no change state).
   * 2.in this state,if param is said normal then set normal value;or set
   *   state to pressed value;if none of those value then return(no set);
   * */
  protected void setState(int state){
    /** just set state same with current value,return. */
    if(this.state == state) return;
    /** no normal || no pressed state,we should return nowly. */
    if(state!=JGraphicsButton.STATE_NORMAL && state!=JGraphicsButton.STATE_PRESSED) return;
    /** all sentence have passed,set new state value to current. */
    this.state = state;
  }
  /**
   * there we override setEnabled method to set button enabled.
   * 1.get button enabled,test this value state ,live change or not.
   * 2.set foreimage enabled value to given value.
   * 2.call super's set enabled method.
   * 3.repaint component.
   * */
  public void setEnabled(boolean enabled){
    // An unchanged value returns early and skips the repaint.
    if(isEnabled() == enabled) return;
    if(mForeImage!=null){
      // Only the fore image is switched; hover painting of the focus image is stopped by the
      // isEnabled check in paintComponent.
      mForeImage.setEnabled(enabled);
    }
    super.setEnabled(enabled);
    repaint();
  }

  /**
   * override component paint component function to paint graphics button.
   * 1.paint the foreimage if it exists.
   * 2.if the button is enabled and hovered, paint the focus image over it.
   * */
  public void paintComponent(Graphics g){
    // The fore image is drawn at the origin first and the focus image over it.
    if(mForeImage!=null)
      mForeImage.paintComponent(g);
    /** if disabled button,we don't need to draw.*/
    if(!isEnabled()) return;

    // hovered is set and cleared by the mouse enter and exit handlers.
    if(hovered&&mFocusImage!=null){
      mFocusImage.paintComponent(g);
    }
  }
  /**
   * called when the mouse is released or dragged out of the button area;
   * the pressed 3D style should disappear.
   * */
  protected void paintButtonNormal(){
    /** if disabled button,we don't need to draw*/
    if(!isEnabled()) return;
    /** 'normal' means to paint a shape without 3D style.
     *  1.if current button 'style' is pressed,
     *  2.set 'localion' a new value as current one move top left by one pix.
     *  3.set state by STATE_NORMAL value.
     * */
    if(getState() == JGraphicsButton.STATE_PRESSED ){
      // Moves the component itself up-left by one pixel, undoing the shift made on press.
      Point p = getLocation();
      setLocation(p.x - 1,p.y - 1);
    }
    // The location is adjusted against the old state, so setState must come after it.
    setState(JGraphicsButton.STATE_NORMAL);
  }
  /**
   * no paint pressed style.only change component state & get a location make component pressed.
   * this method can be overridden.*/
  protected void paintButtonPressed(){
    /** 'pressed' means paint a 3D shape pix.
     *  1.if current button style is 'normal': we should change location 
     *  2.set as moving down right by one pix.
     *  3.set state by STATE_PRESSED value.
     *  */
    if(!isEnabled()) return;

    if(getState() == JGraphicsButton.STATE_NORMAL){
      Point p = getLocation();
      setLocation(p.x + 1,p.y + 1);
    }
    setState(JGraphicsButton.STATE_PRESSED);
  }

  public void addActionListener(ActionListener al){
    // AWTEventMulticaster chains listeners; adding or removing null leaves the chain as it was.
    mActionListener = AWTEventMulticaster.add(mActionListener, al);
  }
  public void removeActionListener(ActionListener al){
    mActionListener = AWTEventMulticaster.remove(mActionListener,al);
  }
  /**
   * for listener re fire call back method.
   * 1.if current button has been disabled,we need to return none.
   * 2.if current action listener is not null then call listener's call back.
   *   otherwise ,return(none any action).
   * */
  protected void dispatchEvent(){
    // A disabled button fires nothing, even if a press is pending.
    if(!isEnabled()) return;

    if(mActionListener!=null)
      mActionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,"GraphicButton Action"));

  }

  /**
   * while dragging we judge whether the button contains the mouse point or not.
   * 1.if it does and the button is normal, we change it to pressed style.
   * 2.if it doesn't and the button is pressed, we change it to normal style.
   * */
  class ButtonMouseMotionAdapter extends MouseMotionAdapter{
    public void mouseDragged(MouseEvent e){
      // MouseEvent coordinates are component-relative, which is what contains expects.
      if(contains(e.getX(),e.getY())){
        // Switches only on a change, so repeated drag events do not move the component again.
        if(state==JGraphicsButton.STATE_NORMAL){
          paintButtonPressed();
        }
      }
      else{
        if(state==JGraphicsButton.STATE_PRESSED){
          paintButtonNormal();
        }
      }
    }
  }
  /**
   * inner class method.
   * when mouse pressed we should allow to paint button style with a 3D style.
   * when mouse released we should allow to paint button style with a normal style.
   * when mouse enter we should allow to paint icon with highlight style.
   * when mouse exit we should allow to paint button with img style.
   * */
  class ButtonMouseAdapter extends MouseAdapter{

    public void mousePressed(MouseEvent e){
      // Even when disabled the press is recorded; paintButtonPressed alone returns early.
      paintButtonPressed();
      pressed = true;
    }
    /**
     * when mouse released then should paintbuttonnormal. */
    public void mouseReleased(MouseEvent e){
      // The normal look is restored before deciding whether to fire, on every release.
      paintButtonNormal();
      // Releasing outside the bounds fires nothing and leaves pressed true until the next press
      // sets it again.
      if(contains(e.getX(),e.getY())){
        activate();
      }
    }
    /**
     * mouse enter in button area we should paint button as light color.
     * */
    public void mouseEntered(MouseEvent e){
      // hovered is tracked even without a focus image; repaint only when hover changes what is
      // drawn.
      hovered = true;
      if(mFocusImage!=null) repaint();
    }
    /**
     * mouse exit from button we should paint button as dark(normal) style. */
    public void mouseExited(MouseEvent e){
      hovered = false;
      if(mFocusImage!=null) repaint();
    }

    /** fires the action only if the mouse is over the button and a press is pending. */
    private void activate(){
      // Fires only while the pointer is inside and a press is pending; pressed is cleared only
      // when the action fires.
      if(hovered && pressed) {
        dispatchEvent();
        pressed = false;
      }
    }
  }
}
