package sandbox.gui.basic;

import gui.basic.DissolveFilter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.FilteredImageSource;

import javax.swing.JComponent;

/**
 * a component which paints an image.
 * you should call getImageChangedAlpha method to get an new image with alpha value
 * you should call setEnabled method to change image state.
 * you should use paintIcon method to paint the image at a given position.
 * it keeps two images: the normal image and a semi-transparent
 * disabled image created when the component is disabled.
 * */
public class JImageIcon
    extends JComponent
{
  /**
   * The original image; setImage never stores null.
   */
  private Image image;
  /**
   * Created on the first disable and reused on later ones; setImage makes it anew.
   */
  private Image disabledImage;
  /**
   * we should have a variable to mark image's enabled state.
   * 1.when we have changed component state to enabled = false;
   *   that means we need to create an disabled image.
   * 2.the disabled image is the original image with alpha=128.
   * 3.isEnabled method judges which image is displayed.
   * */
  private boolean mIsEnabled = true;
  /**
   * first construciton,you should give an Image object to construction it.
   * */
  public JImageIcon(Image image1){
    setImage(image1);
  }
  /** static tool function call by image object creation.
   * this method needs to two param to create new image.
   * @para1:source image
   * @para2:transparency
   * @para3:container
   * */
  public static Image getImageChangedAlpha(Image img,int alpha,Component component){
    // A null image gives null; component must not be null, since it creates the filtered image.
    if(img==null) return null;
    /** use original image source to create a new image obj. */
    Image newImg = component.createImage(new FilteredImageSource(img.getSource(),
                                                                 new DissolveFilter(alpha)));
    /** wait until the image is loaded. */
    waitForImage(component,newImg);                                                   
    return newImg;
  }
  /**
   * static method to wait for the image object with a mediatrack.
   * 1.first step is to construction a mediatrack object.
   * 2.next step is to call mediatrack.add_image method to join image in.
   * 3.next step give image track number from 0 ;
   * 4.next step call mediatrack.wait_for_id method to wait for image mediatrack.
   * 5.catch interruption exception if possible.
   * */
  public static void waitForImage(Component component,Image image){
    // Blocks the calling thread until the image finishes loading or fails.
    MediaTracker mediatrack = new MediaTracker(component);
    try{
      // ID 0 is local to this new tracker, so a fixed ID is enough.
      mediatrack.addImage(image,0);
      mediatrack.waitForID(0);
    }catch(InterruptedException e){
      // Interruption ends the wait early, so the image may still be loading on return.
      e.printStackTrace();
    }
  }
  public Image getImage(){
    return image;
  }
 /**
  * give image preferred dimension.
  * 1.if current image is null then return super's preferreddimension.
  * 2.else return the image's size.
  * */
  public Dimension getPreferredSize(){
    // getWidth and getHeight return -1 while the size is unknown; setImage waits for loading so
    // they are normally known here.
    if(image!=null)
      return new Dimension(image.getWidth(null),image.getHeight(null));
    return super.getPreferredSize();
  }
 /**
  * need to override component's is_enabled method,to get image button's
  * true state(display or hiden).
  * @return: return true && need to display image.
  *          return false&& need to hide image;
  * */
  public synchronized boolean isEnabled(){
    // Reads this class's own flag, not JComponent's enabled property, which setEnabled here does
    // not change.
    return mIsEnabled;
  }
 /**
  * change image with one simple image.
  * 1.if current image is the given image or the given image is null then return(no change);
  * 2.set image object to current.
  * 3.wait for the image to load.
  * 4.call repaint method to repaint component.
  * */
  public void setImage(Image image1){
    // Compared by identity; a null argument is ignored, so the image cannot be cleared.
    if(image == image1 || image1==null)
      return;
    image = image1;
    waitForImage(this,image);
    disabledImage = mIsEnabled ? null : getImageChangedAlpha(image,128,this);
    /** call method to repaint component by image object. */
    repaint();
  }
 /**
  * change image enabled state.
  * 1.if the state is not changed by parameter then return(donot change);
  * 2.set new value to image object enabled state.
  * 3.if we want to change state as disabled state but donot have a disabled image then,we
  *   call getImageChangedAlpha to generate a new image.
  * 4.call real component repaint function to repaint image.
  * */
  public synchronized void setEnabled(boolean enabled){
    if(mIsEnabled==enabled) return;

    // The flag is stored before the image check, so the state changes even with no image.
    mIsEnabled = enabled;
    /** if there is no image then return.*/
    if(image == null) return;
    /** if we disable the component but the disabled image does not exist yet
     * we need to generate it from the original image with a lower alpha value */
    if(!mIsEnabled && disabledImage==null){
      // Alpha 128 out of 255 gives a half-transparent copy; this call waits for it to load.
      disabledImage = getImageChangedAlpha(image,128,this);
    }
    /** we should repaint component to draw right image in current condition */
    repaint();
  }
  //repaint image shape.
  public void paintComponent(Graphics g){
    // Draws at the origin and unscaled.
    paintIcon(g,0,0);
  }
 /**
  * paints the current image.
  * @param:1 graphics to draw in.
  * @param:2 coordinate of image start x
  * @param:3 coordinate of image start y
  * */
  public void paintIcon(Graphics g,int x,int y){
    /** get image display state,normal or disabled(enabled). 
     *  normal state
     *  1.if current image is no for normal condition then return(donot paint nothing)
     *  2.paint image
     *  disable state
     *  1.if current image is not on for disabled condition then return(donot pait anything)
     *  2.paint image.*/
    if(isEnabled()){
      if(image!=null)
      g.drawImage(image,x,y,this);
    }
    else{
      // When disabled with no disabled image, nothing is drawn.
      if(disabledImage!=null)
      g.drawImage(disabledImage,x,y,this);
    }
  }
  /**
   * paint current image icon scaled into the given rectangle.
   * */
  public void paintIcon(Graphics g,int x,int y,int width,int height){
    // Same choice of image as the unscaled variant, drawn stretched to width and height.
    if(isEnabled()){
      if(image!=null)
      g.drawImage(image,x,y,width,height,this);
    }
    else{
      if(disabledImage!=null)
      g.drawImage(disabledImage,x,y,width,height,this);
    }
  }
}
