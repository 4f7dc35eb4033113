package jp.cynevex.kwt;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class ValueVerifier extends InputVerifier {

	JTFKeyAdapter adapter;

	ValueVerifier(JTFKeyAdapter adapter_) {
		super();
		adapter = adapter_;
	}

	/**
	 * Focus may leave only when passParseTest accepts the adapter's current text.
	 */
	public boolean verify(JComponent c) {

		return adapter.passParseTest(adapter.getText(), true);
	}
}
