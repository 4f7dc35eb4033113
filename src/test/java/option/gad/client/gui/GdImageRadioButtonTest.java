/*
 * Paints a GdImageRadioButton off screen and then clicks its inner radio button. It checks that
 * painting leaves getText at "t", that the newline in the label text becomes an HTML line break,
 * and that a click selects the component and calls the added listener once with the button itself.
 */
package option.gad.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import option.gad.core.util.Closure;

class GdImageRadioButtonTest {

	@Test
	void paintsWithItsTextRestoredAndReportsSelection() {
		GdImageRadioButton button = new GdImageRadioButton("t", new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "a\nb");
		List<GdImageRadioButton> selected = new ArrayList<>();
		button.addEventListener(new Closure<GdImageRadioButton, Void>() {
			public Void execute(GdImageRadioButton target) {
				selected.add(target);
				return null;
			}
		});
		// Without a size, width and height would be 0 and the BufferedImage below could not be
		// created.
		button.setSize(button.getPreferredSize());
		BufferedImage image = new BufferedImage(button.getWidth(), button.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		button.paint(g);
		g.dispose();
		assertEquals("t", button.getText());
		assertEquals("<html>a<br>b</html>", button.label.getText());

		button.radioButton.doClick();
		assertTrue(button.isSelected());
		assertEquals(List.of(button), selected);
	}
}
