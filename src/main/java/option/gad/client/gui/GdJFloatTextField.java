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
		// Replaces any document given to a constructor, dropping its initial text; from here on
		// only text that parses as a float is accepted.
		this.setDocument(new GdFloatDocument());
		this.setHorizontalAlignment(JTextField.RIGHT);
	}
}
