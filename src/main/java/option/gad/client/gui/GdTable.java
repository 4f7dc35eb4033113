/*
 * Puts a JTable in a scroll pane with a lowered etched border. Column reordering and resizing
 * through the header are turned off, and so is cell selection. The model is supplied from outside,
 * and both the table and the scroll pane are exposed for further setup.
 */
package option.gad.client.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class GdTable extends JPanel {

	protected JScrollPane scrollPane = null;
	protected JTable body = new JTable();

	public GdTable() {

		initComponents();
	}

	protected void initComponents() {

		EtchedBorder eb = new EtchedBorder(EtchedBorder.LOWERED);

		setLayout(new BorderLayout());
		JTableHeader hed = body.getTableHeader();
		hed.setReorderingAllowed(false);
		hed.setResizingAllowed(false);
		// Turns off both row and column selection as well as single-cell selection.
		body.setCellSelectionEnabled(false);

		scrollPane = new JScrollPane(body);
		scrollPane.setBorder(eb);
		add(scrollPane);

	}

	public void update() {
	}

	public void setModel(TableModel model) {
		body.setModel(model);
	}

	public JTable getBody() {
		return body;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

}
