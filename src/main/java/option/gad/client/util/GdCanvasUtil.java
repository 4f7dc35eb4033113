package option.gad.client.util;

import jp.cynevex.kwt.Area;

/**
 * <p>
 * GdCanvasUtilです.<br>
 * </p>
 * 
 */
public class GdCanvasUtil {


	/**
	 * constructor
	 */
	protected GdCanvasUtil(){
		
	}
	 
	/**
	 * マージン付きエリアを計算する
	 * @param p_area
	 * @param p_margin
	 * @return {minX, minY, maxX, maxY}
	 */
	public static float[] calcAddMarginArea(Area p_area, float p_margin){
		// Example: an area from (0,0) to (10,5) with margin 2 gives {-2, -2, 12, 7}. A negative
		// margin shrinks the area.
		float[] _result = new float[4];
		_result[0] = p_area.minX - p_margin;
		_result[1] = p_area.minY - p_margin;
		_result[2] = p_area.maxX + p_margin;
		_result[3] = p_area.maxY + p_margin;
		return _result;
	}
	
	
}
