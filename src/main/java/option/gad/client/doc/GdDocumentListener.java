/*
 * Callback that GdDocument.fireDocumentChanged invokes on every registered listener.
 */
package option.gad.client.doc;

public interface GdDocumentListener {
	void changed();
}
