/*
 * Holds name/value string pairs. The LinkedHashMap keeps insertion order, which GdMapSekisanDrawer
 * uses to number the slots.
 */
package option.gad.toex.client.service.estimate;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mapで保存された積算値を保持します。
 */
public class GdMapSekisan implements GdSekisan, Serializable{
	public Map<String,String> mSekisanMap = new LinkedHashMap<String,String>();
}
