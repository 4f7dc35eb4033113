/*
 * Collects item names with their amounts, both as strings, in the order each name was first added.
 */
package option.gad.toex.client.dto;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 積算金額を保持するためのクラス
 *
 */
public class SekisanDto implements Serializable {
	
    /**
     * 積算金額のリスト
     */
    private Map<String, String> entries = new LinkedHashMap<String, String>();
    
	/**
	 * 項目名と金額をセットする
	 * 
	 * @param prompt 項目名
	 * @param amount 金額
	 */
	public void add(String prompt, String amount) {
		// Adding a name that is already present replaces its amount but keeps its original
		// position.
		entries.put(prompt, amount);
	}
	
	public Map<String, String> toMap() {
		return entries;
	}

}
