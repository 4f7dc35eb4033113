package option.misc.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * 長い文字列をツールチップ付きで表示する
 * リスト・テーブル用のレンダラー
 */
public class LongStringRenderer extends JLabel implements ListCellRenderer, TableCellRenderer {

  /** 非選択時のボーダー  */
  Border normalBorder = null;

  /** 選択時のボーダー */
  Border selectedBorder = null;

  /** ボーダーを付けるかどうか */
  boolean borderEnabled = true;

  /**
   * コンストラクタ
   * @param useBorder ボーダーを付けるかどうか
   */
  public LongStringRenderer(boolean useBorder) {
    //  ボーダーをつけるかどうか
    borderEnabled = useBorder;
    // JLabel is not opaque by default, so without this the background set in renderComponent would
    // never be painted.
    this.setOpaque(true);
    this.setHorizontalAlignment(SwingConstants.LEFT);
    this.setVerticalAlignment(SwingConstants.CENTER);
    this.setHorizontalTextPosition(SwingConstants.TRAILING);
    this.setVerticalTextPosition(SwingConstants.CENTER);
  }

  /**
   * テーブル用のレンダラー取得
   * @param table 対象のテーブル
   * @param value 表示オブジェクト
   * @param isSelected 選択状態か否か
   * @param hasFocus フォーカスがあるか否か
   * @param row 行
   * @param column 列
   * @return テーブル用のセル描画コンポーネント
   */
  public Component getTableCellRendererComponent(JTable table, 
                                                 Object value, 
                                                 boolean isSelected, 
                                                 boolean hasFocus, 
                                                 int row, 
                                                 int column) {

    //  描画コンポーネントの作成
    // The table's selection background only colours the border; the cell background is always
    // white.
    return renderComponent(value, isSelected, table.getSelectionBackground(),
        table.getBackground());
  }

  /**
   * リスト用のレンダラー取得
   * @param list 対象のリスト
   * @param value 表示オブジェクト
   * @param index インデックス
   * @param isSelected 選択状態か否か
   * @param hasFocus フォーカスがあるか否か
   * @return リスト用のセル描画コンポーネント
   */
  public Component getListCellRendererComponent(JList list, 
                                                Object value, 
                                                int index, 
                                                boolean isSelected,
                                                boolean hasFocus) {

    //  描画コンポーネントの作成
    return renderComponent(value, isSelected, list.getSelectionBackground(), list.getBackground());
  }

  /**
   * セル描画コンポーネントの取得
   * @param value 表示オブジェクト
   * @param isSelected 選択状態か否か
   * @param selectedColor 選択時背景色
   * @param unSelectedColor 非選択時背景色
   * @return セル描画コンポーネント
   */
  private Component renderComponent(Object value, boolean isSelected, Color selectedColor, Color unSelectedColor) {
    //  描画するテキスト
    String text = "" + value;
    // String concatenation turns a null value into the text "null" instead of throwing.
    this.setText(text);

    //  コンポーネントの設定
    this.setForeground(Color.BLACK);
    // Foreground and background are fixed whatever the selection state, so selection shows only
    // through the border colour.
    this.setBackground(Color.WHITE);

    //  選択時と非選択時でボーダーを変える
    if (borderEnabled) {
      if (isSelected) {
        // Each border is built once and then reused, so its colour comes from the first list or
        // table rendered; later colour changes, or a second component sharing this renderer, do
        // not affect it.
        if (null == selectedBorder) {
          selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, selectedColor);
        }
        this.setBorder(selectedBorder);
      } else {
        if (null == normalBorder) {
          normalBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, unSelectedColor);
        }
        this.setBorder(normalBorder);
      }
    }

    // The full text goes into the tooltip so a value cut off by a narrow cell can still be read.
    this.setToolTipText(text);

    //  ToolTipの設定
    ToolTipManager manager = ToolTipManager.sharedInstance();
    if (null != manager) {
      // This changes the shared manager, so every tooltip in the application stops using
      // lightweight popups, not only this renderer's; it is reapplied on every render.
      manager.setLightWeightPopupEnabled(false);
    }

    //  返す
    return this;
  }
}
