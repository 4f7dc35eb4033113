/*
 * Wraps visible components into rows no wider than the parent's width minus 10, and places each
 * row either from the left or spread evenly across the parent. preferredLayoutSize replays the
 * same wrapping to add up row heights. layoutContainer walks the components and hands each
 * finished row to layoutRow, which bottom-aligns the row's members.
 */
package jp.cynevex.kwtex.sumnail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

public class SumLayout extends FlowLayout
{
	int mHgap;
	int mVgap;
	/**
	 * One instance is reused for every preferredLayoutSize result, so each call overwrites the
	 * Dimension returned by the call before it.
	 */
	Dimension mSize;

	private short mMode;

	/**
	 * MODE_LEFT places members from the row's left edge, separated by mHgap; any other value
	 * spreads them evenly.
	 */
	public static short MODE_LEFT  =0;
	public static short MODE_CENTER=1;

	public SumLayout(short mode)
	{
		this(CENTER, 5, 5 , mode);
	}

	public SumLayout(int align, short mode)
	{
		this(align, 5, 5 , mode);
	}

	public SumLayout(int align, int hgap, int vgap, short mode)
	{
		super(align, hgap, vgap);
		mHgap=hgap;
		mVgap=vgap;
		mSize = new Dimension(0, 0);

		this.mMode=mode;
	}

	public Dimension preferredLayoutSize(Container target)
	{
		synchronized (target.getTreeLock())
		{
			mSize.width=0;
			mSize.height=0;

			// The preferred width starts at the available width and only grows, to fit the widest
			// row or an oversized component.
			int w=target.getParent().getSize().width-10;

			int rowWidth=0;
			int rowHeight=0;
			int colCount=0;

			for(int i=0; i<target.getComponentCount(); i++)
			{
				Component component=target.getComponent(i);

				if(component.isVisible())
				{
					Dimension d=component.getPreferredSize();

					if(colCount == 0 && d.width < target.getParent().getSize().width-10)
					{
						rowWidth=rowWidth+d.width;
						rowHeight=Math.max(rowHeight, d.height);
						colCount++;
					}else
					if(colCount == 0 && d.width >= target.getParent().getSize().width-10)
					{
						w=Math.max(w, d.width);
						mSize.height=mSize.height+d.height+mVgap;
						rowWidth=0;
						rowHeight=0;
						colCount=0;
					}else
					if(rowWidth + d.width < target.getParent().getSize().width-10)
					{
						// layoutContainer と同じく、行内の部品の間に mHgap を入れる
						rowWidth=rowWidth+mHgap+d.width;
						rowHeight=Math.max(rowHeight, d.height);
						colCount++;
					}else
					{
						// row is full: close it and retry this component on a new row
						w=Math.max(rowWidth, w);
						mSize.height=mSize.height+rowHeight+mVgap;
						rowWidth=0;
						rowHeight=0;
						colCount=0;
						// Example with an available width of 200 and mHgap 5: widths 80, 80 and 80
						// fill the first row to 165. The third would reach 245, so the row closes
						// and the loop revisits the third component as the first member of a new
						// row.
						i--;
					}
				}
			}

			// 各行の上に mVgap が付く
			if(rowHeight != 0) mSize.height+=rowHeight+mVgap;

			mSize.width=w;
			mSize.height+=30;
			return mSize;
		}
	}

	public void layoutContainer(Container target)
	{
		synchronized(target.getTreeLock())
		{
	 		Insets insets = target.getInsets();
	 		int maxwidth =
				target.getSize().width - (insets.left + insets.right + mHgap*2);
	 		int nmembers = target.getComponentCount();
	 		int x = 0;
			int y = insets.top + mVgap;
	 		int rowh = 0, start=0;

	 		for (int i = 0 ; i < nmembers ; i++) {
				Component comp = target.getComponent(i);
				if (comp.isVisible())
				{
					Dimension d=comp.getPreferredSize();
					comp.setSize(d.width, d.height);
					// The first component of a row is always accepted, even if it is too wide, so
					// every row holds at least one member.
					if ((x == 0) || ((x + d.width) <= target.getParent().getSize().width-10))
					{
						if (x > 0) x = x + mHgap;
						x = x + d.width;
						rowh = Math.max(rowh, d.height);
	 				}
					else
					{
	 					layoutRow(target, insets.left + mHgap, y, maxwidth - x , rowh, start, i);
						x = d.width;
 						y += mVgap + rowh;
 						rowh = d.height;
 						start = i;
	 				}
				}
	 		}
	 		// The last row must be flushed after the loop, because inside the loop layoutRow runs
	 		// only when a component overflows.
	 		layoutRow(target, insets.left + mHgap+0 , y, maxwidth - x , rowh, start, nmembers);
		}
	}
	private void layoutRow(Container target, int x, int y,
					int maxwidth, int rowh, int start, int end)
	{
		synchronized (target.getTreeLock())
		{
			int rowch = 0;
			Insets insets = target.getInsets();

			int totalWidth=0;
			int ww=0;

			int memberCount=end-start;

			for (int i = start ; i < end ; i++)
			{
				Component comp = target.getComponent(i);
				Dimension d=comp.getPreferredSize();
				totalWidth+=d.width;
			}

			// equal spacing between components for centered mode
			int m = (target.getParent().getSize().width
				- insets.left -insets.right -totalWidth)/(memberCount+1);
			
			// Example: a parent 300 wide with no insets and two members 100 wide gives m = 100/3 =
			// 33, so they are placed at x 33 and 166.
			ww=m;

			for (int i = start ; i < end ; i++)
			{
				Component comp = target.getComponent(i);
				if (comp.isVisible())
				{
					
					// Bottom alignment: a component 20 high in a row 30 high sits 10 pixels below
					// y.
					rowch = y + (rowh - comp.getSize().height );

					if(mMode == MODE_LEFT)
					{
						comp.setLocation(x, rowch);
					}else
					{
						comp.setLocation(ww, rowch);
					}
					
					ww=ww+comp.getPreferredSize().width+m;

					x = x + comp.getSize().width + mHgap;
				}
			}
		}
	}

}
