/*
 * Checks that SumLayout in MODE_LEFT reports a preferred size tall enough for the rows it later
 * lays out. Four 54 by 40 components in a 230-wide parent wrap to two rows, and the last component
 * must end within the panel's height.
 */
package jp.cynevex.kwtex.sumnail;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;

import org.junit.jupiter.api.Test;

class SumLayoutTest {

	@Test
	void preferredSizeHoldsTheRowsItLaysOut() {
		Panel parent = new Panel(null);
		Panel target = new Panel(new SumLayout(SumLayout.MODE_LEFT));
		parent.add(target);
		parent.setSize(230, 400);
		for (int i = 0; i < 4; i++) {
			Canvas c = new Canvas();
			c.setPreferredSize(new Dimension(54, 40));
			target.add(c);
		}
		// 幅の限度220に、部品4つと間隔5が収まらず2行になる
		target.setSize(target.getPreferredSize());
		target.doLayout();
		Component last = target.getComponent(3);
		assertTrue(last.getY() + last.getHeight() <= target.getHeight());
	}
}
