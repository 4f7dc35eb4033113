/*
 * A plain text document that builds the text an insert or remove would produce and hands it to the
 * subclass's checkInput. The edit is applied only if that call returns instead of throwing, and
 * the value it parsed is kept for getValue.
 */
package option.gad.client.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public abstract class GdNumberDocument<T extends Number> extends PlainDocument {

	protected T currentValue;

	public GdNumberDocument() {
		super();
		currentValue = configInitValue();
	}

	protected abstract T configInitValue();

	// validates the resulting text before inserting
	public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {
		if (str == null)
			return;
		int n = getLength();
		String value = "";
		// In an empty document, the inserted string is the whole new text, whatever the offset.
		if (n == 0)
			value = str;
		else {
			value = getText(0, n);
			StringBuffer buf = new StringBuffer(value);
			buf.insert(offset, str);
			value = buf.toString();
		}
		// A throw here stops the edit before the text changes, and currentValue keeps its previous
		// value.
		currentValue = checkInput(value, offset);
		super.insertString(offset, str, attr);
	}

	// validates the resulting text before removing
	public void remove(int offset, int len) throws BadLocationException {
		int n = getLength();
		// Example: on "12.5", removing offset 1 and length 2 checks "1" + "5" = "15".
		String head = getText(0, n).substring(0, offset);
		String tail = getText(0, n).substring(len + offset, n);
		String value = head + tail;
		currentValue = checkInput(value, offset);
		super.remove(offset, len);
	}

	protected abstract T checkInput(String value, int offset)
			throws BadLocationException;

	public T getValue() {
		return currentValue;
	}
}
