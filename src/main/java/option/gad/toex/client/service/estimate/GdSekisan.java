package option.gad.toex.client.service.estimate;

/**
 * 積算値を保持します。
 */
public interface GdSekisan {
	
}
