/*
 * Drives a horizontal zoom scroll bar and a radio-mode button with mouse events dispatched
 * directly. The tests check which action events each widget sends and what state its listener
 * sees.
 */
package jp.cynevex.richui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WidgetsTest {

	private static void mouse(Component c, int id, int x) {
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, 5, 1, false));
	}

	@Test
	void zoomBarSendsDragThenFinal() {
		AScrollBar bar = new AScrollBar(AScrollBar.MODE_HOR, true, false, null, Color.gray, true, null);
		bar.setSize(150, 26);
		bar.setOffset(25, 0);
		bar.setValues(50, 500, 100);
		bar.setInterval(100, 100, "%");
		List<String> commands = new ArrayList<String>();
		List<Float> values = new ArrayList<Float>();
		bar.addActionListener(e -> {
			commands.add(e.getActionCommand());
			values.add(bar.getValue());
		});
		mouse(bar, MouseEvent.MOUSE_PRESSED, 75);
		mouse(bar, MouseEvent.MOUSE_DRAGGED, 200);
		mouse(bar, MouseEvent.MOUSE_RELEASED, 200);
		assertSame("DRAG", commands.get(0));
		assertEquals(List.of("DRAG", "DRAG", "FINAL"), commands);
		// Press and drag each send DRAG, and release sends FINAL. Dragging to x 200 takes the
		// value to the max of 500, where it stays on release. assertSame shows that DRAG is sent
		// as the same String instance as the literal.
		assertEquals(List.of(275f, 500f, 500f), values);

		bar.dec();
		// dec lowers the value by the interval of 100, from 500 to 400.
		assertEquals(400, bar.getValue());
		bar.setValues(50, 500, 120);
		bar.dec();
		bar.dec();
		// From 120, two decrements would go below the min of 50, so the value stops at 50. dec
		// sends no action event, as the unchanged count of three shows.
		assertEquals(50, bar.getValue());
		assertEquals(3, commands.size());
	}

	@Test
	void radioButtonTogglesBeforeItsListenerRuns() {
		GButton b = new GButton("品質", null, null, null, null, Color.white, Color.red, null, null, 0);
		b.setSize(40, 20);
		b.setRadioMode(true);
		List<Boolean> seen = new ArrayList<Boolean>();
		b.addActionListener(e -> seen.add(b.isActive()));
		for (int i = 0; i < 2; i++) {
			mouse(b, MouseEvent.MOUSE_PRESSED, 5);
			// Two clicks toggle the button on and then off, and the listener already sees the new
			// state each time.
			mouse(b, MouseEvent.MOUSE_RELEASED, 5);
		}
		mouse(b, MouseEvent.MOUSE_PRESSED, 5);
		// Releasing at x 60, outside the 40-wide button, neither toggles it nor fires an event.
		mouse(b, MouseEvent.MOUSE_RELEASED, 60);
		assertEquals(List.of(true, false), seen);
		assertFalse(b.isActive());
		// While setEnabled1(false) is in effect, a full click adds nothing to the list.
		b.setEnabled1(false);
		mouse(b, MouseEvent.MOUSE_PRESSED, 5);
		mouse(b, MouseEvent.MOUSE_RELEASED, 5);
		assertTrue(seen.size() == 2);
	}
}
