/*
 * Smoke-tests custom Swing buttons, borders and panels by painting them into images and checking
 * pixels or insets. Each button must use the UI class that UIManager maps to its UI class id, and
 * must paint something at its centre. The borders must reserve top space for their title. The
 * boxed panels must paint their children, and RoundPanel must paint its body colour on update.
 */
package option.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class UiButtonsAndBordersTest {

	@Test
	void uiIdButtonsConstructAndPaint() {
		BufferedImage icon = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
		AbstractButton[] buttons = { new BorderedButton(icon, icon, icon), new FlatJButton("f"),
				new ImageToggleButton(), new LeftJButton(), new RightJButton("r"), new MultiJButton("m") };
		for (AbstractButton button : buttons) {
			// UIManager maps each button's UI class id to the class name of the UI the button
			// installs.
			assertEquals(UIManager.get(button.getUIClassID()), button.getUI().getClass().getName());
			button.setSize(41, 41);
			BufferedImage image = new BufferedImage(41, 41, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			button.paint(g);
			g.dispose();
			// Pixel (20, 20) is the centre of the 41 × 41 image, and a value of 0 there means
			// fully transparent, so nothing was painted.
			assertTrue(image.getRGB(20, 20) != 0, button.getUIClassID() + " paints");
		}
	}

	@Test
	void titledBordersMakeRoomForTitle() {
		JPanel host = new JPanel();
		JLabel title = new JLabel("タイトル");
		title.setFont(title.getFont().deriveFont(30f));
		host.setBorder(new JComponentTitledBorder(title, host, BorderFactory.createEmptyBorder(5, 6, 7, 8)));
		// The top inset equals the title label's preferred height, while the left inset is the
		// inner empty border's 6.
		assertEquals(title.getPreferredSize().height, host.getInsets().top);
		assertEquals(6, host.getInsets().left);

		host.setBorder(new TitledLineBorder("t", 12));
		// For TitledLineBorder with a size of 12, the expected top inset is written as 1 + 20.
		assertEquals(1 + 20, host.getInsets().top);
	}

	/**
	 * Paints c into a fresh transparent 60 × 60 image, through update or paint as asked, and
	 * returns the ARGB value at (x, y).
	 */
	private static int pixel(Component c, int x, int y, boolean update) {
		BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		if (update) {
			c.update(g);
		} else {
			c.paint(g);
		}
		g.dispose();
		return image.getRGB(x, y);
	}

	@Test
	void panelsLayOutAndPaintTheirBodyAndChildren() throws Exception {
		JBox jbox = new JBox("枠", new Font("Dialog", Font.PLAIN, 12));
		RoundBox roundBox = new RoundBox("枠", 12);
		RoundPanel round = new RoundPanel(new FlowLayout());
		round.setColor(Color.BLACK, Color.GREEN);
		Frame frame = new Frame();
		frame.setLayout(new FlowLayout());
		for (Container panel : new Container[] { jbox, roundBox, round, new RoundLinePanel2() }) {
			panel.setPreferredSize(new Dimension(60, 60));
			frame.add(panel);
		}
		// A null layout keeps each red child at its set bounds, from (20, 40) to (30, 50), so
		// pixel (25, 45) falls inside it.
		for (Container box : new Container[] { jbox, roundBox }) {
			JPanel child = new JPanel();
			child.setBackground(Color.RED);
			child.setBounds(20, 40, 10, 10);
			box.setLayout(null);
			box.add(child);
		}
		int[] painted = new int[3];
		// Packing, showing, painting and disposing all run on the event thread, and the pixel
		// values come out through the painted array.
		SwingUtilities.invokeAndWait(() -> {
			frame.pack();
			frame.setVisible(true);
			painted[0] = pixel(jbox, 25, 45, false);
			painted[1] = pixel(roundBox, 25, 45, false);
			// round was given black and green colours, and after update its centre pixel must be
			// the green body.
			painted[2] = pixel(round, 30, 30, true);
			frame.dispose();
		});
		assertEquals(Color.RED.getRGB(), painted[0], "JBox child");
		assertEquals(Color.RED.getRGB(), painted[1], "RoundBox child below the title bar");
		assertEquals(Color.GREEN.getRGB(), painted[2], "RoundPanel body on update");
	}
}
