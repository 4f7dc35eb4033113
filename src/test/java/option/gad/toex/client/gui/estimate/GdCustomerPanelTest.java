/*
 * Drives the customer step through the step manager. Values typed into GdCustomerPanel reach the
 * document when the manager moves from CUSTOMER to ESTIMATE. The panel writes those values to an
 * MS932 text file and reads them back into a form that the file command has emptied. A second test
 * presses the customer dialog's OK button from a background watcher and expects showDialog to
 * return true.
 */
package option.gad.toex.client.gui.estimate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import option.gad.client.util.AlveLiaUtil;
import option.gad.client.util.SwingUtil;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.toex.client.ProgramTest;
import option.gad.toex.client.command.GdComFile;
import option.gad.toex.client.doc.GdToexDocument;
import option.gad.toex.client.gui.GdToexGuiCreator;
import option.gad.toex.client.gui.step.GdStepComponentManager;
import option.gad.toex.client.service.step.GdToexStepManager;
import option.gad.toex.client.service.step.GdToexStepState;
import option.gui.JOptionDialogTest;

class GdCustomerPanelTest extends ProgramTest {

	@Test
	void savesACustomerToAFileAndLoadsItIntoAFreshForm(@TempDir Path dir) throws Exception {
		GdToexStepManager steps = ((GdToexGuiCreator) AlveLiaUtil.getGuiCreator()).getStepManager();
		// This is the panel the step component manager holds for CUSTOMER, so these edits are what
		// the step change stores.
		GdCustomerPanel panel = GdInstanceFactory.getInstance().getInstance(GdStepComponentManager.class)
				.get(GdToexStepState.CUSTOMER);
		steps.toStep(GdToexStepState.CUSTOMER);
		panel.mTxfCmCompany.setText("山田工務店, 本社");
		panel.mChBoxCompanySuffixSamatei.setSelected(true);
		panel.mTxfEtTel.setText("03-1234-5678");
		// Moving on to ESTIMATE copies the form into the document; the checked suffix box is
		// stored as the SAMATEI suffix's mName.
		steps.toStep(GdToexStepState.ESTIMATE);
		GdToexDocument doc = AlveLiaUtil.getDocument();
		assertEquals("山田工務店, 本社", doc.getCustomer().mCmCompany);
		assertEquals(CompanySuffixType.SAMATEI.mName, doc.getCustomer().mCmCompanySuffix);

		File file = dir.resolve("customer.txt").toFile();
		panel.saveCustomerToFile(file);
		String text = new String(Files.readAllBytes(file.toPath()), Charset.forName("MS932"));
		assertTrue(text.startsWith("[CUSTOMER]"));
		// The file opens with a section header, and a value that contains a comma is written in
		// quotes.
		assertTrue(text.contains("cmCompany,\"山田工務店, 本社\""));

		// After accelerate on the file command and a return to CUSTOMER, the company field is
		// empty, so the load below starts from a cleared form.
		AlveLiaUtil.getCommand(GdComFile.class).accelerate();
		steps.toStep(GdToexStepState.CUSTOMER);
		assertEquals("", panel.mTxfCmCompany.getText());
		panel.loadCustomerFromFile(file);
		assertEquals("山田工務店, 本社", panel.mTxfCmCompany.getText());
		assertTrue(panel.mChBoxCompanySuffixSamatei.isSelected());
		assertEquals("03-1234-5678", panel.mTxfEtTel.getText());
	}

	@Test
	void theDialogAnswersTrueOnOk() {
		// The watcher is armed before showDialog so it can press OK once the dialog is showing.
		JOptionDialogTest.whenShown(d -> SwingUtil.findManyComponent(d, JButton.class).stream()
				.filter(b -> b.getText().contains("OK")).findFirst().get().doClick());
		assertTrue(GdCustomerDialog.showDialog(new GdCustomerPanel()));
	}
}
