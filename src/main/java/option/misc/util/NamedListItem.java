package option.misc.util;

/**
 * 名称付きの汎用リスト用データ構造
 */
public class NamedListItem<T> {

  /**
   * 名前
   */
  public String mName;
  /**
   * 情報
   */
  public T mObj;

  /**
   * コンストラクタ
   */
  public NamedListItem() {
  } // end constructor()

  /**
   * コンストラクタ
   * @param name 名前
   * @param obj 情報
   */
  public NamedListItem(String name, T obj) {
    mName = name;
    mObj = obj;
  } // end constructor()

  /**
   * 名前が同じ場合同じオブジェクトと判断します。
   * @param obj 比較対象のオブジェクト
   */
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof NamedListItem) {
      // Equality depends only on the name, and mObj is ignored; the other item's mName must not be
      // null.
      return ((NamedListItem<?>)obj).mName.equals(mName);
    }
    return false;
  } // end equals()

  /**
   * equalsと同じく名前からハッシュ値を返します。
   */
  public int hashCode() {
    return mName == null ? 0 : mName.hashCode();
  }

  /**
   * 名前を返します。リストコンポーネントには名前が表示されます。
   * @return 名前の文字列
   */
  public String toString() {
    // List components show this name; it is null when the no-argument constructor was used.
    return mName;
  }

  /**
   * インスタンスの生成
   */
  public static <T> NamedListItem<T> create(String name, T obj) {
    return new NamedListItem<T>(name, obj);
  }
}
