/*
 * Wraps a single-selection JTable in a scroll pane. An inner table model reads straight from the
 * row list, the header and the per-column arrays kept here. The mutators that add, remove, edit or
 * restructure rows and columns change those fields and then fire the matching model event. A cell
 * can be edited only when the table, column and row flags are all true. A custom renderer applies
 * column alignment and bolds classifier rows, and showRowHeader adds a second one-column table
 * that numbers the rows.
 */
package jp.cynevex.richui.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 編集できる表です。
 * 行({@link CellGroup})ごとに種別と識別子を持ち、編集の可否は表、列、行のそれぞれで設定します。
 */
public class Table extends JPanel {

	private static final long serialVersionUID = 1L;

	/** 列の配置(0:左寄せ, 1:中央, 2:右寄せ) */
	protected static final int[] ALIGNMENTS = {SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT};

	/** 表示クラスの基準値。種別がこの値以上の行は分類行として太字で表示します。 */
	protected int[][] mDisplayClasses;

	/** 行 */
	protected List<CellGroup> mRows = new ArrayList<CellGroup>();

	/** 列の見出し */
	protected String[] mColumnHeader = new String[0];

	/** 列が編集できるかどうか */
	protected boolean[] mColumnEditable = new boolean[0];

	/** 列の配置 */
	protected int[] mColumnAlignment = new int[0];

	/** 表が編集できるかどうか */
	protected boolean mTableEditable = false;

	protected AbstractTableModel mModel;

	protected JTable mTable;

	protected JScrollPane mScrollPane;

	/**
	 * コンストラクタです。
	 *
	 * @param displayClasses 表示クラスの基準値(各要素の先頭)
	 */
	public Table(int[][] displayClasses) {
		super(new BorderLayout(0, 0));
		mDisplayClasses = displayClasses;
		mModel = new AbstractTableModel() {
			public int getRowCount() {
				return mRows.size();
			}
			public int getColumnCount() {
				return mColumnHeader.length;
			}
			public String getColumnName(int column) {
				return mColumnHeader[column];
			}
			public Object getValueAt(int row, int column) {
				// Each row must hold at least as many values as there are header columns, or this
				// index fails.
				return mRows.get(row).mValues[column];
			}
			public boolean isCellEditable(int row, int column) {
				// JTable passes model column indexes here, so mColumnEditable is kept in model
				// order. The table flag stays false until setTableEditable(true) is called.
				return mTableEditable && mColumnEditable[column] && mRows.get(row).mEditable;
			}
			public void setValueAt(Object value, int row, int column) {
				// This writes into the row's own array, which is the same array the caller passed
				// to insertRow, not a copy.
				mRows.get(row).mValues[column] = (String) value;
				fireTableCellUpdated(row, column);
			}
		};
		mTable = new JTable(mModel);
		mTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// ボタンを押したときに編集中の値を確定させます。
		mTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		mTable.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value,
					boolean isSelected, boolean hasFocus, int row, int column) {
				// The superclass call resets the font and colors each time, so the bold set below
				// applies to this cell only and does not carry over to later cells sharing this
				// renderer.
				super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				// The view column is converted to a model column, so alignment follows a column
				// even after the user drags it to a new position.
				setHorizontalAlignment(ALIGNMENTS[mColumnAlignment[table.convertColumnIndexToModel(column)]]);
				// The view row is used directly as a list index; no sorter is installed, so view
				// rows and model rows coincide.
				if (isClassifier(mRows.get(row).mType)) {
					setFont(getFont().deriveFont(Font.BOLD));
				}
				return this;
			}
		});
		mScrollPane = new JScrollPane(mTable);
		// 背景色はこのパネルのものを見せます。
		mScrollPane.setOpaque(false);
		mScrollPane.getViewport().setOpaque(false);
		add(mScrollPane, BorderLayout.CENTER);
	}

	/**
	 * 種別が表示クラスの基準値以上かどうかを返します。
	 */
	protected boolean isClassifier(int type) {
		for (int[] displayClass : mDisplayClasses) {
			// Only the first element of each entry is used, and a type at or above any of them
			// qualifies: with {{10},{20}}, type 15 is bold and type 5 is not. An empty array bolds
			// nothing.
			if (type >= displayClass[0]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 列の見出しを設定します。列の数は見出しの数になります。
	 *
	 * @param header 列の見出し
	 */
	public void setColumnHeader(String[] header) {
		mColumnHeader = header;
		mColumnEditable = new boolean[header.length];
		// A new header resets every column to editable and left-aligned, discarding earlier
		// settings.
		Arrays.fill(mColumnEditable, true);
		mColumnAlignment = new int[header.length];
		// The structure event rebuilds the JTable's columns, so widths set earlier with
		// setColumnWidth are lost; set widths after this call.
		mModel.fireTableStructureChanged();
	}

	public int getColumnCount() {
		return mColumnHeader.length;
	}

	public void setTableEditable(boolean editable) {
		mTableEditable = editable;
	}

	public void setColumnEditable(int column, boolean editable) {
		// This takes effect from the next edit attempt; no event is fired.
		mColumnEditable[column] = editable;
	}

	public void setRowEditable(int row, boolean editable) {
		mRows.get(row).mEditable = editable;
	}

	/**
	 * 列の配置を設定します。
	 *
	 * @param column 列のインデックス
	 * @param alignment 0:左寄せ, 1:中央, 2:右寄せ
	 */
	public void setColumnAlignment(int column, int alignment) {
		// No repaint is requested, so the change shows when the cells are next rendered.
		mColumnAlignment[column] = alignment;
	}

	/**
	 * 列幅を表の幅に合わせるかどうかを設定します。
	 */
	public void setAutoResizeColumnWidth(boolean autoResize) {
		// With resizing off, columns keep their own widths and the scroll pane can scroll
		// horizontally.
		mTable.setAutoResizeMode(autoResize ? JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS : JTable.AUTO_RESIZE_OFF);
	}

	public void setColumnWidth(int column, int width) {
		// This index is a view position in the column model, unlike the model indexes used by the
		// editable and alignment settings.
		mTable.getColumnModel().getColumn(column).setPreferredWidth(width);
	}

	/**
	 * 行番号を表示します。
	 */
	public void showRowHeader() {
		final AbstractTableModel headerModel = new AbstractTableModel() {
			public int getRowCount() {
				return mRows.size();
			}
			public int getColumnCount() {
				return 1;
			}
			public Object getValueAt(int row, int column) {
				// Row numbers start at 1 and come from position, so they renumber after inserts
				// and removals.
				return Integer.toString(row + 1);
			}
		};
		mModel.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				// Any change to the main model, inserts and deletes included, refreshes the header
				// and keeps its row count in step. Each call of showRowHeader adds another such
				// listener.
				headerModel.fireTableDataChanged();
			}
		});
		JTable rowHeader = new JTable(headerModel);
		rowHeader.setFocusable(false);
		rowHeader.setRowSelectionAllowed(false);
		// Fixes the row-number column at 40 pixels wide.
		rowHeader.setPreferredScrollableViewportSize(new Dimension(40, 0));
		mScrollPane.setRowHeaderView(rowHeader);
	}

	/**
	 * 種別を指定して行を挿入します。
	 *
	 * @param values セルの値
	 * @param index 挿入する位置
	 * @param type 行の種別
	 */
	public void insertRow(String[] values, int index, int type) {
		// index may be anything from 0 to the current row count; the values array is stored as
		// given.
		mRows.add(index, new CellGroup(values, type));
		mModel.fireTableRowsInserted(index, index);
	}

	/**
	 * 種別 0 の行を挿入します。
	 */
	public void insertRow(String[] values, int index) {
		insertRow(values, index, 0);
	}

	/**
	 * 種別 0 の行を末尾に追加します。
	 */
	public void addRow(String[] values) {
		insertRow(values, mRows.size());
	}

	public void removeRow(int row) {
		mRows.remove(row);
		mModel.fireTableRowsDeleted(row, row);
	}

	/**
	 * すべての行を削除します。
	 */
	@Override
	public void removeAll() {
		// This overrides Container.removeAll to clear only the rows; the scroll pane stays in the
		// panel.
		mRows.clear();
		mModel.fireTableDataChanged();
	}

	public int getRowCount() {
		return mRows.size();
	}

	public CellGroup getRow(int row) {
		return mRows.get(row);
	}

	public int getRowTypeAt(int row) {
		return mRows.get(row).mType;
	}

	public void setRowIdentify(int row, int identify) {
		mRows.get(row).mIdentify = identify;
	}

	public String getValueAt(int row, int column) {
		return mRows.get(row).mValues[column];
	}

	public void setValueAt(int row, int column, String value) {
		// Going through the model fires a cell update so the view repaints; the editable flags are
		// not checked here.
		mModel.setValueAt(value, row, column);
	}

	/**
	 * 選択されている行のインデックスを返します。選択が無いときは -1 です。
	 */
	public int getSelectedRow() {
		return mTable.getSelectedRow();
	}

	/**
	 * 行を選択し、見える位置まで表示を移動します。
	 */
	public void selectRow(int row) {
		// Selects the row with column 0 as the lead cell; JTable's autoscroll then brings it into
		// view.
		mTable.changeSelection(row, 0, false, false);
	}

	public void clearSelection() {
		mTable.clearSelection();
	}

	/**
	 * キーが押されたときの処理を登録します。
	 *
	 * @param column 対象の列(-1 はすべての列)
	 * @param row 対象の行(-1 はすべての行)
	 * @param keyCode キーコード({@link KeyEvent#getKeyCode()})
	 * @param listener 処理
	 */
	public void addKeyHandler(final int column, final int row, final int keyCode, final ITableKeyListener listener) {
		mTable.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// The selection is read at key time, so -1 is passed on when nothing is selected
				// and the row filter is -1.
				int selectedRow = mTable.getSelectedRow();
				int selectedColumn = mTable.getSelectedColumn();
				// Any negative column or row acts as a wildcard. Each call adds its own
				// KeyListener, so several handlers registered for one key all run.
				if (e.getKeyCode() == keyCode && (column < 0 || column == selectedColumn)
						&& (row < 0 || row == selectedRow)) {
					listener.keyPressed(selectedRow, selectedColumn);
				}
			}
		});
	}
}
