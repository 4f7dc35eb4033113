/*
 * Tests NumInputter's dialog, which evaluates an arithmetic expression typed into its text field,
 * and the ExpressionParser and Calc code behind it. enter arms a watcher that types the text and
 * sends an Enter key press, then shows the inputter. The other tests call the parser directly for
 * precedence, division by zero and rejected input.
 */
package option.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import option.gad.client.util.SwingUtil;

class NumInputterTest {

	/** 表示された入力欄に文字列を入れてEnterを押します。 */
	private static void enter(NumInputter inputter, String text) {
		JOptionDialogTest.whenShown(d -> {
			TextField t = SwingUtil.findOneComponent(d, TextField.class);
			t.setText(text);
			t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		});
		inputter.setVisible(true);
	}

	@Test
	void enterEvaluatesTheTypedExpression() {
		NumInputter inputter = new NumInputter(null, 7.0, 200, 100);
		enter(inputter, "-9*10+2000+6*2/3");
		assertTrue(inputter.isChanged());
		// The result is -90 + 2000 + 4 = 1914, because 6*2/3 is worked out before the additions.
		assertEquals(1914f, inputter.getValue());

		// An incomplete expression leaves isChanged false and keeps the previous value.
		enter(inputter, "2*");
		assertFalse(inputter.isChanged());
		assertEquals(1914f, inputter.getValue());
		inputter.dispose();
	}

	@Test
	void multiplicationAndDivisionComeFirst() {
		assertEquals(14f, ExpressionParser.parseFloat("2+3*4"));
		// The result is 1 - 6 - 20 = -25.
		assertEquals(-25f, ExpressionParser.parseFloat("1-2*3-4*5"));
		// Division groups from the left: (8 / 2) / 2 = 2.
		assertEquals(2f, ExpressionParser.parseFloat("8/2/2"));
		assertEquals(-6f, ExpressionParser.parseFloat("-2*3"));
		// Division by zero yields 0 rather than an exception.
		assertEquals(0f, ExpressionParser.parseFloat("5/0"));
		// 数値ひとつだけの計算
		assertEquals(7f, Calc.calc(new Vector<>(List.of(new Calc(false, 7f)))));
	}

	@Test
	void malformedInputIsRefused() {
		// Empty or blank input, letters, a leading operator, a trailing operator, doubled
		// operators and a lone sign all throw NumberFormatException.
		for (String s : new String[] { "", " ", "abc", "*2", "1+", "1++2", "-", "+" }) {
			assertThrows(NumberFormatException.class, () -> ExpressionParser.parseFloat(s), s);
		}
	}
}
