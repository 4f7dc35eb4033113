/*
 * A GdJComboBox whose every constructor swaps in a GdColorListRenderer after the superclass has
 * installed its default renderer.
 */
package option.gad.client.gui;

import java.util.Vector;

public class GdJColorListComboBox extends GdJComboBox {
	public GdJColorListComboBox() {
		setRenderer(new GdColorListRenderer());
	}

	public GdJColorListComboBox(GdColorListModel aModel) {
		super(aModel);
		setRenderer(new GdColorListRenderer());
	}

	public GdJColorListComboBox(Object[] items) {
		super(items);
		setRenderer(new GdColorListRenderer());
	}

	public GdJColorListComboBox(Vector<?> items) {
		super(items);
		setRenderer(new GdColorListRenderer());
	}

}
