package option.gui;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.util.Hashtable;

/**
 * サイズ指定をすることができるChoiceを実装
 * プルダウンメニューに入れる文字列に対するオブジェクトを
 * 取得可能
 * 
 */
public class SizedChoice extends Choice {

	// コンポーネントのサイズ
	private Dimension mSize;

	//選択項目名と値のマップ
	private Hashtable mObjects;

	/**
	 * コンストラクタ
	 * 
	 * @param width サイズの幅
	 * @param height サイズの高さ
	 * @throws HeadlessException
	 */
	public SizedChoice(int width, int height) throws HeadlessException
	{
		// Item names are the keys, so two items with the same name share one object, and the later
		// add wins.
		mObjects = new Hashtable();
		mSize = new Dimension(width, height);
	}

	/**
	 * プルダウンメニューに文字項目追加 
	 * @param item 文字項目
	 * @param object 　項目に対する値
	 */
	public void add(String item, Object object)
	{
		super.add(item);
		// Hashtable rejects a null object with NullPointerException, and by then the item is
		// already in the list.
		mObjects.put(item, object);
	}

	/**
	 * 引数と同じ値が存在するならば設定する
	 * @param obj　値
	 * @see java.awt.Choice#select(int)
	 */
	public void select(Object obj)
	{
		// Picks the first item whose object equals obj and leaves the selection unchanged if none
		// does; every item needs an object, because a missing entry fails on equals.
		if(mObjects.containsValue(obj))
		{
			for (int i = 0; i < getItemCount (); i++)
			{
				String item = getItem(i);
				if(mObjects.get(item).equals(obj))
				{
					//インデックスで選択する
					select(i);
					return;
				}
			}
		}
	}

	/**
	 * 選択されているオブジェクト取得
	 * @return　選択されているオブジェクト
	 */
	public Object getSelectedObj()
	{
		Object ret = null;
		String item = getSelectedItem();
		// Null when nothing is selected, as in an empty list.
		if(item != null)
			ret = mObjects.get(item);
		return ret;
	}

	/**
	 * インデックスと対になったオブジェクト取得
	 * @param index　インデックス
	 * @return　関連オブジェクト
	 */
	public Object getObj(int index)
	{
		String item = getItem(index);
		return mObjects.get(item);
	}

	/**
	 * 名前からオブジェクトを取得
	 * @param name　名前
	 * @return　オブジェクト
	 */
	public Object getObj(String name)
	{
		return mObjects.get(name);
	}

	/**
	 * インデックスからアイテムの削除
	 * @param index　インデックス
	 */
	public void remove(int index)
	{
		// The name is read first because the index no longer refers to it after removal.
		String item = getItem(index);
		super.remove(index);
		mObjects.remove(item);
	}

	/**
	 * アイテムの削除
	 * @param item　名前
	 */
	public synchronized void remove(String item)
	{
		// Choice.remove throws IllegalArgumentException for an absent item, before the map is
		// touched.
		super.remove(item);
		mObjects.remove(item);
	}

	/**
	 * アイテムの全削除
	 */
	public void removeAll()
	{
		super.removeAll();
		mObjects.clear();
	}

	/**
	 * 推奨サイズを指定サイズで返す
	 * @return 推奨サイズ
	 * @see java.awt.Component#getPreferredSize()
	 */
	public Dimension getPreferredSize() {
		// A fixed size whatever the items are; the same instance is returned each time.
		return mSize;
	}

}
