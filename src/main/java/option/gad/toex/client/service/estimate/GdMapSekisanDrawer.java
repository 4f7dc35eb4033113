/*
 * Draws each map entry into numbered layout items: the key goes into SEKISAN_NAME<i> and the value
 * into SEKISAN_VALUE<i>.
 */
package option.gad.toex.client.service.estimate;

import java.util.Map;

import option.pdf.PdfCommandGraphics;

/**
 * Map版積算値描画
 */
public class GdMapSekisanDrawer extends GdSekisanDrawer{
	
	/**
	 * 積算値を描画。
	 * 
	 * @param graphics
	 * @param layout
	 * @param sekisan
	 */
	public void draw(PdfCommandGraphics graphics, String layout, GdSekisan sekisan) {
		
		// The cast requires a GdMapSekisan; any other GdSekisan throws ClassCastException here.
		Map<String,String>map = ((GdMapSekisan)sekisan).mSekisanMap;
		
		// i counts from 0 in the map's iteration order, so the third entry fills SEKISAN_NAME2 and
		// SEKISAN_VALUE2.
		int i = 0;
		for( String key : map.keySet() ){
			String value = map.get(key);
			graphics.drawItemString(key, layout, "SEKISAN_NAME" + i);
			graphics.drawItemString(value, layout, "SEKISAN_VALUE" + i);
			i++;
		}
	}
}
