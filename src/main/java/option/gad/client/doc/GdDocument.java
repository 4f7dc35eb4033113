/*
 * Document that keeps a list of GdDocumentListener objects and, when fireDocumentChanged runs,
 * calls changed on each one in the order they were added; a listener added twice is called twice.
 */
package option.gad.client.doc;

import java.util.ArrayList;
import java.util.List;

import alvelia.doc.Document;

public class GdDocument extends Document {

    protected List<GdDocumentListener> documentListenerList = new ArrayList<>();

    public GdDocument() {
        super();
    }

    public void fireDocumentChanged() {

        for (GdDocumentListener documentListener : documentListenerList) {
            documentListener.changed();
        }
    }

    public void addDocumentListener(GdDocumentListener documentListener) {

        documentListenerList.add(documentListener);
    }
}
