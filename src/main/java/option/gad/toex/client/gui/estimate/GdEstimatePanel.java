/*
 * Estimate step panel holding a table of estimate rows and a read-only remark view. Rows enter the
 * table from the document on init and update, or from a CSV file. They go back to the document
 * only through storeRows, which validates the table first. storeRows runs before the output
 * command and when the step is left in either direction; there a failure throws
 * GdTransitionException. Remarks change only through the modal dialog, whose listener updates both
 * the document and the view.
 */
package option.gad.toex.client.gui.estimate;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import option.gad.client.util.AlveLiaUtil;
import option.gad.core.util.Closure;
import option.gad.estsys.common.entity.Estimate;
import option.gad.estsys.common.entity.EstimateRow;
import option.gad.toex.client.command.GdComEstimateOutput;
import option.gad.toex.client.command.GdComFile;
import option.gad.toex.client.dao.EstimateCsvDao;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.gui.step.GdStepComponent;
import option.gad.toex.client.service.step.GdTransitionException;

/**
 * 見積の工程のパネルです。見積明細の表と備考を表示します。
 * 見積明細は見積CSVファイルから読み込み、工程を移るときに図面へ書き戻します。
 * 備考は備考ダイアログで編集します。見積書は表の明細を図面へ書き戻してから出力します。
 */
public class GdEstimatePanel extends JPanel implements GdStepComponent {

	private static final long serialVersionUID = 1L;

	/** 見積明細の表 */
	protected EstimateComponent<EstimateRow> mEstimate = new EstimateComponent<EstimateRow>();

	/** 備考 */
	protected GdRemarkComponent mRemark = new GdRemarkComponent();

	/**
	 * @param messageComponent 計算エラーの表示先
	 */
	public GdEstimatePanel(IMessageComponent messageComponent) {
		super(new BorderLayout());
		// Errors found by the table's calculate are reported through this component.
		mEstimate.setMessageComponent(messageComponent);
		JButton load = new JButton("見積の読込");
		load.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				File file = GdComFile.chooseFile("見積の読込", false);
				if (file != null) {
					loadEstimateFile(file);
				}
			}
		});
		JButton remark = new JButton("備考の編集");
		remark.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				createRemarkDialog().setVisible(true);
			}
		});
		JButton output = new JButton("見積書の出力");
		// Rows are stored first because GdComEstimateOutput reads the document's rows; if
		// validation fails the command is not run.
		output.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (storeRows()) {
					AlveLiaUtil.getCommand(GdComEstimateOutput.class.getName()).accelerate();
				}
			}
		});
		mEstimate.addOperationComponent(new Component[] { load, remark, output });
		// The text area only displays remarks; edits go through the remark dialog.
		mRemark.mTxaRemark.setEditable(false);
		add(mEstimate, BorderLayout.CENTER);
		add(mRemark, BorderLayout.SOUTH);
	}

	/**
	 * 見積明細の表を返します。
	 */
	public EstimateComponent<EstimateRow> getEstimateComponent() {
		return mEstimate;
	}

	/**
	 * 見積CSVファイルの明細で表を置き換えます。
	 */
	public void loadEstimateFile(File file) {
		// Only code, name, quantity and price are copied from each CSV entry; other EstimateRow
		// fields keep what a new EstimateRow holds. The table is replaced, but the document
		// changes only when storeRows runs.
		EstimateCsvDao dao = new EstimateCsvDao();
		dao.setInput(file);
		List<EstimateRow> rows = new ArrayList<EstimateRow>();
		for (Estimate estimate : dao.findAll()) {
			EstimateRow row = new EstimateRow();
			row.mCode = estimate.mCode;
			row.mName = estimate.mName;
			row.mQuantity = estimate.mQuantity;
			row.mPrice = estimate.mPrice;
			rows.add(row);
		}
		mEstimate.removeAllDetails();
		mEstimate.addEstimateRows(rows);
	}

	/**
	 * 図面の備考を編集するダイアログを作ります。OKで図面の備考と表示を更新します。
	 */
	public GdRemarkDialog createRemarkDialog() {
		// The modal dialog starts from the document's remark; its listener receives the edited
		// lines and writes them to the document and to the panel.
		GdRemarkDialog dialog = new GdRemarkDialog(AlveLiaUtil.getParentFrame(), "備考の編集", true, document().getRemark());
		dialog.addChangeDocumentListener(new Closure<String[], Void>() {
			public Void execute(String[] lines) {
				document().getRemark().mRemarks = lines;
				mRemark.setRemark(lines);
				return null;
			}
		});
		return dialog;
	}

	/**
	 * Looks the document up on every call, so the panel follows a document replaced by new or
	 * open.
	 */
	private static GdToexDocument document() {
		return AlveLiaUtil.getDocument();
	}

	/**
	 * 図面の見積明細と備考を表示します。
	 */
	@Override
	public void init() {
		// Clearing before adding makes the table mirror the document's rows without duplicates on
		// repeated calls.
		mEstimate.removeAllDetails();
		mEstimate.addEstimateRows(document().getEstimateRows());
		mRemark.setRemark(document().getRemark().mRemarks);
	}

	@Override
	public void update() {
		init();
	}

	@Override
	public void prevLogic() {
		// The exception propagates out of beforePrev or beforeNext in GdToexStepLogic, so the step
		// is left normally only when the rows are valid.
		if (!storeRows()) {
			throw new GdTransitionException();
		}
	}

	@Override
	public void nextLogic() {
		if (!storeRows()) {
			throw new GdTransitionException();
		}
	}

	/**
	 * 表の明細を確かめて図面へ書き戻します。誤りがあるときはメッセージを表示し、書き戻しません。
	 *
	 * @return 書き戻したときはtrue
	 */
	protected boolean storeRows() {
		if (!mEstimate.calculate()) {
			// On failure the message is shown and the document keeps its old rows.
			mEstimate.showMessage();
			return false;
		}
		// The document's list is emptied and refilled in place rather than replaced, so anyone
		// holding that list sees the new rows.
		document().getEstimateRows().clear();
		document().getEstimateRows().addAll(mEstimate.getEstimateRows());
		return true;
	}
}
