/*
 * Serializable value for one color entry: id, display name, color and a flag for whether a color
 * sample is drawn. toString gives the name, which is the text a combo box shows by default.
 */
package option.gad.client.gui;

import java.awt.Color;
import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class GdColorListModelRow implements Serializable{

	protected String mId;
	protected String mName;
	protected Color mColor;
	protected boolean mShowSample; //単色表示フラグ

	public GdColorListModelRow() {

	}
	public GdColorListModelRow(String pId ,String pName , Color pColor){
		this(pId,pName,pColor,true);
	}
	public GdColorListModelRow(String pId,String pName,Color pColor,boolean pShowSample){
		mId = pId;
		mName = pName;
		mColor = pColor;
		mShowSample = pShowSample;
	}
	@Override
	public int hashCode() {
	    // Hashing uses only the id while equals compares every field reflectively, so equal rows
	    // always hash alike.
	    return new HashCodeBuilder().append(mId).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
	    return new EqualsBuilder().reflectionEquals(this, obj);
	}

	public String getId() {
		return mId;
	}
	public String getName() {
		return mName;
	}
	public Color getColor() {
		return mColor;
	}
	public boolean isShowSample() {
		return mShowSample;
	}

	@Override
	public String toString() {
		return mName;
	}
}
