/*
 * Draws a strip of three equal cells (rotate, flip X, flip Y) onto a Graphics and maps a point
 * back to the cell under it. paint stores the three enable states it is given, and getControlAt
 * answers from them, so a hit test reflects the most recent paint. The cell size is read once,
 * from the selected image, when the object is built.
 */
package jp.cynevex.kwtex.sumnail;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import alvelia.AlveliaLookAndFeel;


public class SumDirControl
{
	/**
	 * Cell n spans x from width*n to width*(n+1) and y from 0 to height.
	 */
	private	int	width=0;
	private	int	height=0;

	/**
	 * Bit values that callers can OR into one short; getControlAt returns exactly one of them.
	 */
	public static final short NONE   =0; 
	public static final short FLIPX  =1;
	public static final short FLIPY  =1<<1;
	public static final short ROT    =1<<2;
	public static final short DISABLE=1<<3;

	private boolean mSelected;
	private boolean mFlipX =false;
	private boolean mFlipY =false;

	/**
	 * Static, so building another instance replaces these images for every instance.
	 */
	private static Image selectedImage;
	private static Image normalImage;

	private static Image flipXOnImage;
	private static Image flipXOffImage;

	private static Image flipYOnImage;
	private static Image flipYOffImage;
	

	public SumDirControl(Image selectedImage, Image normalImage,
						 Image flipXOnImage, Image flipXOffImage,
						 Image flipYOnImage, Image flipYOffImage,  Component component)
	{
		mSelected= false;
		this.selectedImage =selectedImage;
		this.normalImage   =normalImage;
		
		this.flipXOnImage =flipXOnImage;
		this.flipXOffImage=flipXOffImage;
		
		this.flipYOnImage =flipYOnImage;
		this.flipYOffImage=flipYOffImage;
		

		width=selectedImage.getWidth(component);
		height=selectedImage.getHeight(component);

	}


	public void paint(Graphics g, boolean select, boolean flipX, boolean flipY)
	{
		mSelected = select;
		mFlipX    = flipX;
		mFlipY    = flipY;


		g.setColor(AlveliaLookAndFeel.SUMNAIL_CTRL_ACTIVE_COLOR);

		Image rotImage;

		// An enabled cell gets a raised filled rectangle in the control colour behind its icon; a
		// disabled cell shows only its off icon.
		if(mSelected)
		{
			g.fill3DRect(width*0, 0, width-0, height-0, true);
			rotImage=this.selectedImage;
		}else
		{
			rotImage=this.normalImage;
		}

		g.drawImage(rotImage, width*0, 0, null);



		Image flipXImage;
		if(mFlipX)
		{
			g.fill3DRect(width*1, 0, width-0, height-0, true);
			flipXImage=flipXOnImage;
		}else
		{
			flipXImage=flipXOffImage;
		}

		g.drawImage(flipXImage, width*1, 0, null);


		Image flipYImage;
		if(mFlipY)
		{
			g.fill3DRect(width*2, 0, width-0, height-0, true);
			flipYImage=flipYOnImage;
		}else
		{
			flipYImage=flipYOffImage;
		}

		g.drawImage(flipYImage, width*2, 0, null);
	}


	/**
	 * Example with 20 by 20 cells: x=25, y=5 lies in the second cell and gives FLIPX if flip X was
	 * enabled at the last paint, or DISABLE if not; x=65 is past all three cells and gives NONE.
	 */
	public short getControlAt(int x, int y)
	{

		if(x < width 
		   && y < height )
		{
			if( ! mSelected )
			{
				return DISABLE;
			}

			return ROT;
		}


		if(x >= width
		   && x < width * 2
		   && y < height )
		{
			if(! mFlipX)
			{
				return DISABLE;
			}

			return FLIPX;
		}


		if(x >= width * 2
		   && x < width * 3
		   && y < height )
		{
			if(! mFlipY)
			{
				return DISABLE;
			}

			return FLIPY;
		}

		return NONE;
	}
}
