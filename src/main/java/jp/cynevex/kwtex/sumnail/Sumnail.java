/*
 * Shows a Geometory object as a rendered thumbnail with a text label beneath it, and acts as a
 * drag source onto the active canvas. Hovering adds a highlight frame and the SumDirControl strip.
 * A press picks a control, runs the matching flipx, flipy or rachet hook (empty in this class) on
 * the object, redraws it and sends an ActionEvent to the one listener. Drags and the release are
 * converted to canvas coordinates and passed to the Command, which is ended instead when the
 * release falls outside the canvas.
 */
package jp.cynevex.kwtex.sumnail;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.KRichGraphics;
import jp.cynevex.kwt.KVFlowLayout;
import jp.cynevex.richui.ImagePanel;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;
import alvelia.geom.primitive.Geometory;
import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;
import alvelia.ui.command.Command;

import option.gad.client.util.AlveLiaUtil;



public class Sumnail extends JPanel
		implements MouseListener, MouseMotionListener
{
	public final static String ROTATE="ROT";


	/**
	 * ROTATE after a press on any control, a disabled one included; null after a press anywhere
	 * else.
	 */
	protected String mCommand=null;
	protected Geometory mObj;
	protected boolean	mEnter;
	protected boolean	mActive=false;
	protected ActionListener mActionListener;
	protected SumDirControl mSumControl;

	protected Image img;
	protected Image mOffI = null;
	protected Graphics mOffG = null;

	protected int imageW= 70;
	protected int imageH= 70;


	protected ImagePanel          mImagePanel;
	/**
	 * Added to the frame height, so a nonzero value would stretch the frame below the image.
	 */
	protected static int ofh= 0;


	protected boolean mFlipX;
	protected boolean mFlipY;

	protected boolean mRotable=true;
	protected Color   mBack;

	protected KRichGraphics mGraphics;


	protected Command mCom;



	public Sumnail(MainComponent mainComponent, KRichGraphics mGraphics, Command mCom, String command, short param, 
						Geometory mObj, SumDirControl mSumControl, Color mBack)
	{
		this.mCom=mCom;

		this.mBack=mBack;

		this.mSumControl=mSumControl;
		
		mEnter=false;

		this.mGraphics= mGraphics;
		// Bits of param set the three enable flags; mRotable is what enables the rotate cell.
		mRotable =(param & SumDirControl.ROT) != 0;
		mFlipX   =(param & SumDirControl.FLIPX) != 0;
		mFlipY   =(param & SumDirControl.FLIPY) != 0;
		this.mObj= mObj;
		

		mImagePanel = new ImagePanel();
		
		// Must run before any update, because update draws through the off-screen Graphics that
		// this creates.
		updateImage();


		setLayout(new KVFlowLayout(0, 2));
		super.add(mImagePanel);

		Image img=MainComponent.getInstance().getImageTool().createStrImage(
			command, AlveliaResource.mDefFont, Color.black, mBack, 0, 8, 4);
		
		add(new ImagePanel(img, MainComponent.getInstance()));
		
		

		addMouseListener(this);
		addMouseMotionListener(this);

		mImagePanel.addMouseMotionListener(this);
		mImagePanel.addMouseListener(this);
		
		setBackground(mBack);
	}


	public void addActionListener(ActionListener listener)
	{
		// Only one listener is held; a later call replaces the earlier one.
		mActionListener = listener;
	}

	public Object getGeom()
	{
		return mObj;
	}
	
	protected int getImageW(){
		return this.imageW;
	}
	
	protected int getImageH(){
		return this.imageH;
	}



	/**
	 * Rebuilds what is shown by copying the rendered img into the off-screen buffer, then adding
	 * the frame and controls for the current active and hover state.
	 */
	protected void update()
	{

		Color c=null;

		
		int offs=0;
		boolean raised=true;

		if(mActive)
		{
			c    =AlveliaLookAndFeel.SUMNAIL_ACTIVE_COLOR;
			raised=false;
			// A one-pixel shift gives the pressed look, but only when 3D frames are on.
			offs=1;
		}else
		if(mEnter)
		{
			c    =AlveliaLookAndFeel.SUMNAIL_HILIGHT_COLOR;
			raised=true;
			offs=0;
		}

			
		if(!AlveliaLookAndFeel.SUMNAIL_FRAME_3D)
		{
			offs=0;
		}

		mOffG.drawImage(img, offs, offs, null);

		if(c != null)
		{
			mOffG.setColor(c);

			// Each pass draws an outline one pixel further in, so a frame width of 3 gives three
			// nested outlines.
			for(int i=0; i<AlveliaLookAndFeel.SUMNAIL_FRAME_WIDTH; i++)
			{
				if(AlveliaLookAndFeel.SUMNAIL_FRAME_3D)
				{
                    mOffG.draw3DRect(i, i, 
								 getImageW()-1-i*2, 
								 getImageH()-1+ofh-i*2,
								   raised);
				}else
				{
                    mOffG.drawRect(i, i, 
								 getImageW()-1-i*2, 
								 getImageH()-1+ofh-i*2);
				}
			}
		}

		if(mEnter)
		{
			// Besides drawing the strip, this stores these flags in mSumControl, so the
			// mousePressed hit test that follows answers for this thumbnail.
			mSumControl.paint(mOffG, mRotable, mFlipX, mFlipY);
		}


		mImagePanel.repaint();
	}
	


	protected void updateImage()
	{
		if(img!=null)img.flush();
		
		Container co = AlveLiaUtil.getMainComponent().getImageTool().getObserver();
		img=co.createImage(getImageW(), getImageH());
		Graphics g=img.getGraphics();


		g.setColor(mBack);
		g.fillRect(0, 0, getImageW(), getImageH());

		mGraphics.setGC(g);
		mGraphics.setSize(getImageW(), getImageH());

		Area area = mObj.getArea();
		// The view is padded by a quarter of the larger extent; area 0..100 by 0..40 gives an
		// offset of 25 and a view from -25,-25 to 125,65.
		float offset = (area.maxX - area.minX > area.maxY - area.minY) ?
						(area.maxX - area.minX)/4.0f : (area.maxY - area.minY)/4.0f;

		mGraphics.setView(mObj.getArea().minX - offset, mObj.getArea().minY - offset,
						mObj.getArea().maxX + offset, mObj.getArea().maxY + offset);
		mGraphics.setViewCenter((mObj.getArea().minX + mObj.getArea().maxX)/2.0f, 
						(mObj.getArea().minY + mObj.getArea().maxY)/2.0f);
		mObj.setGeomColor(Color.black);
		
		mObj.drawGeom(mGraphics);

		g.dispose();

		if(img != null)
		{
			if(mOffG!=null)mOffG.dispose();
			if(mOffI!=null)mOffI.flush();
			// The buffer is recreated at the current getImageW and getImageH size, so a subclass
			// that changes them gets a matching buffer.
			mOffI=co.createImage(getImageW(), getImageH());
			mOffG=mOffI.getGraphics();
			mOffG.drawImage(img, 0, 0, null);


		 	mImagePanel.setImage(mOffI,getImageW(),getImageH());
		}
	}
	

	public void mouseClicked(MouseEvent event	)
	{
	}


	public void mouseEntered(MouseEvent event	)
	{
		mEnter=true;
		update();
	}


	public void mouseExited(MouseEvent event	)
	{
		mEnter=false;
		update();
	}


	public void mouseMoved(MouseEvent event	)
	{

		Canvas2D S2D = AlveLiaUtil.getActiveCanvas();
		try {
		  java.awt.Point p1 = getLocationOnScreen();
		  java.awt.Point o1 = S2D.getLocationOnScreen();
		  // Canvas coordinates are this panel's screen origin plus the event point, minus the
		  // canvas's screen origin. getLocationOnScreen throws when a component is not showing,
		  // and that exception is ignored.
		  int x = p1.x + event.getPoint().x - o1.x;
		  int y = p1.y + event.getPoint().y - o1.y;

		  S2D.getCurrentMousePos().x = x;
		  S2D.getCurrentMousePos().y = y;
		}catch(Exception e) {
		}
	}


	public void mouseDragged(MouseEvent event	)
	{
		Canvas2D S2D = AlveLiaUtil.getActiveCanvas();

		Point p = getLocationOnScreen();
		java.awt.Point p2 = S2D.getLocationOnScreen();

		// The first value of p is discarded; the offset uses the image panel's screen position.
		p=mImagePanel.getLocationOnScreen();

		int x=p.x+event.getPoint().x-p2.x;
		int y=p.y+event.getPoint().y-p2.y;

		mCom.mouseMove(x, y, 0);
	}


	public void mousePressed(MouseEvent event	)
	{

		switch(mSumControl.getControlAt(event.getPoint().x, event.getPoint().y))
		{
		case SumDirControl.FLIPX:
			mCommand=ROTATE;

			flipx(mObj);

			updateImage();
			break;
			
		case SumDirControl.FLIPY:
			mCommand=ROTATE;

			flipy(mObj);


			updateImage();
			break;
			
		case SumDirControl.ROT:
			mCommand=ROTATE;
			
			rachet(mObj);
					
			updateImage();
			break;
			
		case SumDirControl.DISABLE:
			mCommand=ROTATE;
					
			break;							
			
		default:
			mCommand=null;

			break;
		}

		press();
		action();

		// Passes the press point to the command as its first move.
		mouseDragged(event);
		update();
	}
	
	protected void press()
	{
	}
	
	protected void action()
	{

		{
			if(mActionListener!=null) {
				// The event id is 0 and carries mCommand, which is null when no control was hit.
				ActionEvent ev=new ActionEvent(this, 0, mCommand);
				mActionListener.actionPerformed(ev);
			}
		}
	}

	
	protected void rachet(Geometory geom)
	{
			
	}
	
	protected void flipx(Geometory geom)
	{
			
	}
	
	protected void flipy(Geometory geom)
	{
			
	}
	

	public void mouseReleased(MouseEvent event)
	{
		MainComponent WB = AlveLiaUtil.getMainComponent();
		Canvas2D S2D = AlveLiaUtil.getActiveCanvas();

		Point p = getLocationOnScreen();
		Point p2 = S2D.getLocationOnScreen();

		int x=p.x+event.getPoint().x-p2.x;
		int y=p.y+event.getPoint().y-p2.y;
	
		// The bounds are strict, so a release on the canvas's top or left edge counts as outside.
		if(x>0&&y>0&&x<S2D.getSize().width&&y<S2D.getSize().height)
		{	
			mCom.mouseRelease(x, y, 0);
			mEnter=false;
			mActive=false;
		}else
		{
			mCom.end();
					
			S2D.repaint();
		}
	
		update();
		

		// Releasing away from the control strip also clears the canvas's mouse command.
		if(mSumControl.getControlAt(event.getPoint().x, event.getPoint().y) == SumDirControl.NONE)
		{
			S2D.setMouseCommand(null);
			WB.updateUserInterface();
		}
	}

	public boolean isActive()
	{
		return this.mActive;
	}

	public void setActive(boolean on)
	{
		mActive=on;
	}
}
