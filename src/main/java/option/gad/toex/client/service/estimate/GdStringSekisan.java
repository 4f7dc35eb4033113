package option.gad.toex.client.service.estimate;

/**
 * 
 * 積算値を保持します。
 */
public class GdStringSekisan implements GdSekisan{
	
	/** 積算値文字列 */
	public String mSekisan    = null;
	/** セパレータ */
	public String mSeparator  = null;
}
