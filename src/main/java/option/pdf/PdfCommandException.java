/*
 * Checked exception that carries an optional message and adds no other state.
 */
package option.pdf;

public class PdfCommandException extends Exception {
    public PdfCommandException(String message) {
        super(message);
    }

    public PdfCommandException() {
    }
}
