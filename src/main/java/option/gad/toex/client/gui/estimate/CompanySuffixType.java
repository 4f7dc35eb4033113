package option.gad.toex.client.gui.estimate;

/**
 * 社名の後ろの語尾を定義する
 */
public enum CompanySuffixType  {
	

	/**
	 * 様邸
	 */
	SAMATEI("様邸"),
	
	/**
	 * 御中
	 */
	ONCHU("御中");
	
	/**
	 * 語尾文字
	 */
	public String mName;
	
	/**
	 * 語尾に使う文字を指定する
	 * 
	 * @param name 語尾文字
	 */
	private CompanySuffixType(String name) {
		mName = name;
	}
	
	/**
	 * 文字列で指定された語尾名から語尾種別を取得する
	 * 
	 * @param name 語尾を表す文字
	 * @return 文字に対応した語尾種別(無い場合null)
	 */
	static public CompanySuffixType getByName(String  name) {
		
		// Stays null when nothing matches, including a null name, since equals is called on the
		// constant's text.
		CompanySuffixType identifier = null;
		
		for(CompanySuffixType type : CompanySuffixType.values()) {
			if(type.mName.equals(name)) {
				identifier = type;
				break;
			}
		}
		
		return identifier;
	}
}
