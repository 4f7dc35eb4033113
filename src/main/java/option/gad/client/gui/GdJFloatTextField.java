package option.gad.client.gui;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class GdJFloatTextField extends JTextField {

	public GdJFloatTextField() {
		super();
		init();
	}

	public GdJFloatTextField(Document document, String text, int columns) {
		super(document, text, columns);
		init();
	}

	public GdJFloatTextField(int columns) {
		super(columns);
		init();

	}

	public GdJFloatTextField(String text, int columns) {
		super(text, columns);
		init();
	}

	public GdJFloatTextField(String text) {
		super(text);
		init();

	}

	protected void init() {

		this.setEditable(true);
		// Replaces any document given to a constructor and sets its text again; from here on
		// only text that parses as a float is accepted.
		String text = this.getText();
		this.setDocument(new GdFloatDocument());
		this.setText(text);
		this.setHorizontalAlignment(JTextField.RIGHT);
	}
}
