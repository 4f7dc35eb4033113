/*
 * Customer step panel whose inherited form is bound to the customer of the current GdToexDocument.
 * Entering the step reloads the form from the document. Leaving it in either direction calls
 * saveCustomer, and updateCustomer also saves. Separate actions read a customer from a file into
 * the form or write the document's customer to a file, both through CustomerDao.
 */
package option.gad.toex.client.gui.estimate;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTextField;

import alvelia.doc.Document;

import option.gad.client.util.AlveLiaUtil;
import option.gad.ext.lixil.estsys.entity.Customer;
import option.gad.toex.client.command.GdComFile;
import option.gad.toex.client.dao.CustomerDao;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.gui.step.GdStepComponent;
import option.misc.gui.DialogUtil;

/**
 * 顧客情報の工程のパネルです。現在の図面の顧客情報を編集し、ファイルへ読み書きします。
 */
public class GdCustomerPanel extends CustomerComponent implements GdStepComponent {

	private static final long serialVersionUID = 1L;

	@Override
	protected JLabel createDefaultLabel(String text) {
		return new JLabel(text);
	}

	@Override
	protected JTextField createDefaultTextField(int cols) {
		return new JTextField(cols);
	}

	@Override
	protected Customer getCustomer() {
		// Always uses the document current in AlveLiaUtil, not one held by the panel.
		return getCustomer(AlveLiaUtil.getDocument());
	}

	@Override
	protected Customer getCustomer(Document doc) {
		return ((GdToexDocument) doc).getCustomer();
	}

	@Override
	protected void updateCustomer() {
		saveCustomer();
	}

	@Override
	protected void loadCustomerFromFile() {
		// A cancelled dialog leaves the form unchanged.
		File file = GdComFile.chooseFile("お客様情報の読込", false);
		if (file != null) {
			loadCustomerFromFile(file);
		}
	}

	@Override
	protected void saveCustomerToFile() {
		File file = GdComFile.chooseFile("お客様情報の保存", true);
		if (file != null) {
			saveCustomerToFile(file);
		}
	}

	/**
	 * ファイルの顧客情報をフォームに表示します。
	 */
	public void loadCustomerFromFile(File file) {
		CustomerDao dao = new CustomerDao();
		dao.setInput(file);
		Customer customer = dao.findOne();
		// A null from findOne means nothing could be read; an error dialog is shown and the form
		// is left as it was.
		if (customer == null) {
			DialogUtil.showErrorDialog(file.getName() + " を読み込めません。");
			return;
		}
		loadCustomer(customer);
	}

	/**
	 * 図面の顧客情報をファイルへ書き出します。
	 */
	public void saveCustomerToFile(File file) {
		CustomerDao dao = new CustomerDao();
		dao.setOutput(file);
		// Writes the customer object held by the current document.
		dao.regist(getCustomer());
	}

	@Override
	public void init() {
		// Both init and update reload the form from the document.
		loadCustomer();
	}

	@Override
	public void update() {
		loadCustomer();
	}

	@Override
	public void prevLogic() {
		saveCustomer();
	}

	@Override
	public void nextLogic() {
		saveCustomer();
	}
}
