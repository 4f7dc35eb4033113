/*
 * The three step states in order, each with a number and a display name; prev and next follow the
 * declaration order.
 */
package option.gad.toex.client.service.step;

/**
 * 見積クライアントの作業工程です。作図、顧客情報、見積の順に進みます。
 */
public enum GdToexStepState implements GdStepState {

	/** 作図 */
	DRAWING(1, "作図"),

	/** 顧客情報 */
	CUSTOMER(2, "顧客情報"),

	/** 見積 */
	ESTIMATE(3, "見積");

	private final int mNum;

	private final String mName;

	private GdToexStepState(int num, String name) {
		mNum = num;
		mName = name;
	}

	@Override
	public int getNum() {
		return mNum;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public GdStepState prev() {
		// DRAWING has no previous step and ESTIMATE no next step; both cases return null.
		return ordinal() == 0 ? null : values()[ordinal() - 1];
	}

	@Override
	public GdStepState next() {
		return ordinal() == values().length - 1 ? null : values()[ordinal() + 1];
	}

	/**
	 * ステップ番号の工程を返します。無いときはnullです。
	 */
	public static GdToexStepState valueOfNum(int num) {
		// Linear search: 2 gives CUSTOMER and 4 gives null.
		for (GdToexStepState state : values()) {
			if (state.mNum == num) {
				return state;
			}
		}
		return null;
	}
}
