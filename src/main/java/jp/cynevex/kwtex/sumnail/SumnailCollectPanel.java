/*
 * Scrollable holder that lays out Sumnail thumbnails in an inner Panel using SumLayout with zero
 * gaps, and keeps them in a Vector so they can be removed by name.
 */
package jp.cynevex.kwtex.sumnail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Vector;

public class SumnailCollectPanel extends ScrollPane
{
	private String mTitle;
	private Vector mSumnails;

	Panel mPanel;
	
	public SumnailCollectPanel(String title, Color back, short mode)
	{
		mPanel = new Panel(new SumLayout(SumLayout.LEFT, 0,0,mode));
		mPanel.setBackground(back);
		setBackground(back);
	  	mTitle = title;
 		mSumnails = new Vector();
 		super.add(mPanel);
		// Each vertical scroll step moves 100 pixels.
		getVAdjustable().setUnitIncrement(100);
	}
	
	public String getTitle(){
		return(mTitle);
	}
	public void addSumnail(Sumnail add){
		mPanel.add(add);
		mSumnails.addElement(add);
	}
	public void removeSumnail(String sumName){
		for (int s=0; s < mSumnails.size(); s++) {
			Sumnail remove = (Sumnail)mSumnails.elementAt(s);
			if (remove.getName().equalsIgnoreCase(sumName))	{
				mPanel.remove(remove);
				mSumnails.removeElement(remove);
				// Every case-insensitive name match is removed; the decrement rechecks the element
				// that shifted into the freed index.
				s--;
			}
		}
	}

	public Dimension getPreferredSize(){
		return super.getPreferredSize();
	}
}
