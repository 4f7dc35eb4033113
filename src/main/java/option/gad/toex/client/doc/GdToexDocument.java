package option.gad.toex.client.doc;

import option.gad.client.doc.GdDocument;

/**
 * Toex用のドキュメント.
 * <p>  
 * 
 */
public class GdToexDocument extends GdDocument {
}
