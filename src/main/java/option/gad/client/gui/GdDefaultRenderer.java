/*
 * Draws list and table cells as an opaque label showing the value's text, always black on white,
 * with an optional five-pixel side matte border that marks selection. Both entry points pass
 * through configure, which sets text and colours and then, when borders are on, chooses between
 * two borders built on first use.
 */
package option.gad.client.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class GdDefaultRenderer extends JLabel
										 implements ListCellRenderer, TableCellRenderer {
	/**
	 * Built once from the first list or table's background and then reused, so later colour
	 * changes on that component are not picked up.
	 */
	Border unselectedBorder = null;
	Border selectedBorder = null;
	boolean withBorder = true;

	public GdDefaultRenderer() {
		this(true);
	}

	public GdDefaultRenderer(boolean withBorder) {
		this.withBorder = withBorder;
		setOpaque(true);
		setHorizontalAlignment(LEFT);
		setVerticalAlignment(CENTER);
		setHorizontalTextPosition(TRAILING);
		setVerticalTextPosition(CENTER);
	}

	public Component getTableCellRendererComponent(
										JTable table, Object value,
										boolean isSelected, boolean cellHasFocus,
										int row, int column) {

		// The value is cast to String, so a column holding another type throws ClassCastException;
		// focus, row and column are ignored.
		return configure((String)value, isSelected, table.getSelectionBackground(), table.getBackground());

	}

	public Component getListCellRendererComponent(
												  JList list,
												  Object value,
												  int index,
												  boolean isSelected,
												  boolean cellHasFocus) {

		// A null list value returns the renderer unchanged, so it still shows the previous cell's
		// text.
		if (value == null) {
			return this;
		}

		return configure(value.toString(), isSelected, list.getSelectionBackground(), list.getBackground());
	}

	private Component configure(String data, boolean isSelected, Color selectionBackground, Color background) {

		setText(data);
		setForeground(Color.BLACK);
		setBackground(Color.WHITE);

		if (!withBorder) {
			return this;
		}

		if (isSelected) {
			if (selectedBorder == null) {
				selectedBorder = BorderFactory.createMatteBorder(1,5,1,5, selectionBackground);
			}
			setBorder(selectedBorder);

		} else {
			if (unselectedBorder == null) {
				unselectedBorder = BorderFactory.createMatteBorder(1,5,1,5, background);
			}
			setBorder(unselectedBorder);
		}
		return this;

	}


}
