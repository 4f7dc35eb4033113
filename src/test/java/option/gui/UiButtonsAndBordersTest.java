package option.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class UiButtonsAndBordersTest {

	@Test
	void uiIdButtonsConstructAndPaint() {
		BufferedImage icon = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		AbstractButton[] buttons = { new BorderedButton(icon, icon, icon), new FlatJButton("f"),
				new ImageToggleButton(), new LeftJButton(), new RightJButton("r"), new MultiJButton("m") };
		for (AbstractButton button : buttons) {
			assertEquals(UIManager.get(button.getUIClassID()), button.getUI().getClass().getName());
			button.setSize(41, 41);
			BufferedImage image = new BufferedImage(41, 41, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			button.paint(g);
			g.dispose();
			assertTrue(image.getRGB(20, 20) != 0, button.getUIClassID() + " paints");
		}
	}

	@Test
	void titledBordersMakeRoomForTitle() {
		JPanel host = new JPanel();
		JLabel title = new JLabel("タイトル");
		title.setFont(title.getFont().deriveFont(30f));
		host.setBorder(new JComponentTitledBorder(title, host, BorderFactory.createEmptyBorder(5, 6, 7, 8)));
		assertEquals(title.getPreferredSize().height, host.getInsets().top);
		assertEquals(6, host.getInsets().left);

		host.setBorder(new TitledLineBorder("t", 12));
		assertEquals(1 + 20, host.getInsets().top);
	}
}
