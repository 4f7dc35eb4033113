package jp.cynevex.kwt;

/**
 * 初期状態を覚えていて、そこから変わったかどうかを判断できるコンポーネントです。
 */
public interface IHasInitState {
}
