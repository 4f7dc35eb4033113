/*
 * Exercises AWT toolbar parts. It puts command buttons into a toolbar group and checks their
 * parents and their clicks. It also checks an icon button's active image, a shaped button's hit
 * test, and the text of the two status bars. Buttons are built through CommandUtil and IconUtil
 * after a MainComponent has been created.
 */
package option.misc.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import alvelia.ui.command.ICommandInfo;
import alvelia.ui.command.IconUtil;
import jp.cynevex.kwtex.DefToolbar;
import option.misc.command.CommandUtil;

class ToolbarTest {

	/**
	 * Builds a bare ICommandInfo whose title is the given string. Its icon file name is null, so
	 * the buttons built from it carry no image file.
	 */
	private static ICommandInfo command(final String title) {
		return new ICommandInfo() {
			public String getCommandTitle() {
				return title;
			}

			public String getCommandDiscriptio() {
				return title + "します";
			}

			public String getCommandIconImageFileName() {
				return null;
			}
		};
	}

	/**
	 * Sends a press and a release at (2,2) with click count 1 directly to the component. No
	 * MOUSE_CLICKED event is sent, so the assertions depend on how the button reacts to press and
	 * release.
	 */
	private static void click(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false));
	}

	@Test
	void toolbarGroupHoldsCommandButtons() {
		// Creates the main component before any button is built. The image-button test later reads
		// it back through MainComponent.getInstance().
		new MainComponent(new MainApplication(new String[0]));
		List<String> pressed = new ArrayList<String>();
		Component zoom = CommandUtil.createButton(command("拡大"), e -> pressed.add(e.getActionCommand()));
		Component grid = CommandUtil.createButton(command("グリッド"), e -> pressed.add(e.getActionCommand()));
		DkToolbar bar = new DkToolbar(Color.lightGray);
		Panel group = new Panel();
		// Buttons added between startGroup and registGroup go into the given panel rather than
		// straight into the bar.
		bar.startGroup(null, group, false, Color.gray, Color.white);
		bar.addButton(zoom);
		bar.addButton(grid);
		bar.registGroup();
		Frame frame = new Frame();
		frame.add(bar);
		frame.pack();
		// The group panel sits two levels below the bar, so the bar is the group's grandparent,
		// not its parent.
		assertSame(group, grid.getParent());
		assertSame(bar, group.getParent().getParent());

		click(zoom);
		// Disabling grid before its click means only the zoom listener records an action command,
		// which is the command title.
		CommandUtil.setEnableComponent(grid, false);
		click(grid);
		assertEquals(List.of("拡大"), pressed);
		frame.dispose();
	}

	@Test
	void imageButtonWithoutSplitImageShowsItsActiveImage() {
		new MainComponent(new MainApplication(new String[0]));
		// The image file names are passed through as they stand. The assertion below only depends
		// on the active image being painted.
		Component b = IconUtil.createButton(MainComponent.getInstance(), "拡大", null, null, "none.gif", "icon_new.gif",
				"icon_grid.gif", null);
		IconUtil.setActive(b, true);
		BufferedImage image = new BufferedImage(48, 24, BufferedImage.TYPE_INT_RGB);
		b.setSize(48, 24);
		b.paint(image.getGraphics());
		// 白い active 時の画像が背景色の上に描かれる
		assertEquals(Color.white.getRGB(), image.getRGB(24, 12));
	}

	@Test
	void defToolbarGroupHoldsItsButtons() {
		// Same grouping check as above, but on DefToolbar and with no frame or pack, so the parent
		// links exist right after registGroup.
		DefToolbar bar = new DefToolbar(Color.lightGray);
		Panel group = new Panel();
		Button open = new Button("開く");
		bar.startGroup(null, group, false, Color.gray, Color.white);
		bar.addButton(open);
		bar.registGroup();
		assertSame(group, open.getParent());
		assertSame(bar, group.getParent().getParent());
	}

	@Test
	void imageButtonWithoutRolloverHitsByItsShape() {
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		// The button has no rollover images and is given a circle of diameter 20 as its shape. The
		// point (10,10) is its centre; (1,1) lies about 12.7 from the centre, outside the radius
		// of 10.
		GJButton button = new GJButton("丸", image, null, null, null, Color.white, Color.gray, null, null, 0,
				new Ellipse2D.Float(0, 0, 20, 20));
		button.setBounds(0, 0, 20, 20);
		assertTrue(button.contains(10, 10));
		assertFalse(button.contains(1, 1));
	}

	@Test
	void statusBarShowsItsText() throws Exception {
		MouseStatusBar bar = new MouseStatusBar(Color.black, Color.lightGray);
		bar.setNullMessage("待機中");
		// mMain and mSub are the status bar's label fields, read directly so the test sees what is
		// shown.
		assertEquals("待機中", bar.mMain.getText());
		bar.setMessage("位置を指定してください");
		bar.setCurrentPoint(1234.5, 0);
		assertEquals("位置を指定してください", bar.mMain.getText());
		// The X value 1234.5 is shown with a grouping separator and three decimals, and Y as
		// 0.000, inside square brackets.
		assertEquals("[1,234.500,0.000]", bar.mSub.getText());

		// 表示前に設定したメッセージは表示されたときに出る
		MultiLineStatusBar lines = new MultiLineStatusBar(Color.black, Color.lightGray);
		lines.setNullMessage("待機中");
		Frame frame = new Frame();
		frame.add(lines);
		frame.setSize(400, 100);
		// A one-element array carries the label text out of the lambda that runs on the event
		// thread.
		String[] shown = new String[1];
		SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
		// The label is read in a later event-thread task, after the frame has been shown, and the
		// frame is disposed on that same thread.
		SwingUtilities.invokeAndWait(() -> {
			shown[0] = lines.mMain[0].getText();
			frame.dispose();
		});
		assertEquals("待機中", shown[0]);
	}
}
