/*
 * Exercises number-entry widgets through AWT events: keys typed into an integer field and a float
 * field, mouse presses on the step buttons, and spinner values in the second field variant and in
 * a labelled float row. Fields are placed in a shown frame so that key events reach them, and the
 * frame is disposed after every test. The tests check both the text shown and the value read back.
 */
package jp.cynevex.kwt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSpinner;
import javax.swing.JTextField;

import jp.cynevex.kwtex.EnvCompFloatField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class KLimitedNumberFieldTest {

	private final Frame mFrame = new Frame();

	@AfterEach
	void dispose() {
		mFrame.dispose();
	}

	/** キー入力が届くよう、表示したフレームに置きます。 */
	private <T extends Component> T show(T field) {
		mFrame.add(field);
		mFrame.pack();
		mFrame.setVisible(true);
		return field;
	}

	/** 文字を末尾に打ち込みます。 */
	private static void type(JTextField t, char c) {
		t.setCaretPosition(t.getText().length());
		// A typed event and a released event are both sent, as a real keystroke would produce.
		t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, c));
	}

	private static void press(Component button) {
		// Sends a press and then a release at (1, 1) with a click count of one, like a real button
		// click.
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
	}

	@Test
	void typedValueOutOfRangeIsRefused() {
		KLimitedNumberField f = show(new KLimitedNumberField(5, KLimitedNumberField.MODE_INT));
		f.setMinMax(0, 100);
		List<Double> values = new ArrayList<Double>();
		f.addCallbackListener(source -> values.add(((KLimitedNumberField) source).getValue()));
		JTextField t = (JTextField) f.getComponent(0);
		type(t, '0');
		type(t, '0');
		// Starting from 5, the first '0' gives 50, which is inside 0..100. The second would give
		// 500, above the max, so it is refused and the text stays 50.
		assertEquals("50", t.getText());
		// One callback arrives per typed character, including the refused one, and both report 50.
		assertEquals(List.of(50.0, 50.0), values);
		// 貼り付けた小数は整数欄を離れられない
		t.setText("2.5");
		// The text is changed directly, bypassing the key filtering, so only the verifier catches
		// the fraction.
		assertFalse(t.getInputVerifier().verify(t));
	}

	@Test
	void floatFieldKeepsItsTextANumber() {
		KLimitedNumberField f = show(new KLimitedNumberField(1.5, KLimitedNumberField.MODE_FLOAT));
		JTextField t = (JTextField) f.getComponent(0);
		type(t, 'e');
		// A trailing e is kept while typing even though 1.5e is not yet a number, which is why the
		// verifier rejects it here.
		assertEquals("1.5e", t.getText());
		assertFalse(t.getInputVerifier().verify(t));
		type(t, '2');
		type(t, '.');
		type(t, 'x');
		// The second dot and the letter x are refused, leaving 1.5e2, which parses as 150.
		assertEquals("1.5e2", t.getText());
		assertTrue(t.getInputVerifier().verify(t));
		assertEquals(150, f.getValue());
	}

	@Test
	void buttonsStepToMultiplesWithinMinMax() {
		KLimitedNumberField f = show(new KLimitedNumberField(3, KLimitedNumberField.MODE_FLOAT, 2.5, mFrame));
		f.setMinMax(0, 6);
		Container buttons = (Container) f.getComponent(1);
		// Component 0 steps up and component 1 steps down, each by 2.5. From 3 the first step goes
		// to the next multiple, 5, and the next step, to 7.5, is capped at the max of 6.
		press(buttons.getComponent(0));
		assertEquals(5, f.getValue());
		press(buttons.getComponent(0));
		assertEquals(6, f.getValue());
		press(buttons.getComponent(1));
		// Stepping down from 6 lands on 5, then 2.5, then 0, and a further press stays at the min
		// of 0.
		assertEquals(5, f.getValue());
		for (int i = 0; i < 3; i++) {
			press(buttons.getComponent(1));
		}
		assertEquals(0, f.getValue());

		// 負の値でも step の倍数にそろえる
		f.setMinMax(-10, 6);
		f.setValue(-3.5);
		press(buttons.getComponent(1));
		// From -3.5 the multiple below is -5 and the one above is -2.5, so the rounding works the
		// same way below zero.
		assertEquals(-5, f.getValue());
		f.setValue(-3.5);
		press(buttons.getComponent(0));
		assertEquals(-2.5, f.getValue());

		// 小数の step でも倍数から次の倍数へ進む
		f.setOffset(0.1);
		f.setValue(0.3);
		press(buttons.getComponent(0));
		assertEquals(0.4, f.getValue());
	}

	@Test
	void spinnerStepsWithinTruncatedMinMax() {
		KLimitedNumberField2 f = new KLimitedNumberField2(4f, KLimitedNumberField2.MODE_INT, false, 3.7f, null);
		f.setMinMax(-5f, 8.9f);
		JSpinner s = (JSpinner) f.getComponent(0);
		// In integer mode, 4 steps up to 7. From 7 there is no next value within the max of 8.9,
		// and the previous value is 4 again.
		assertEquals(7, s.getNextValue());
		f.setValue(7f);
		assertNull(s.getNextValue());
		assertEquals(4, s.getPreviousValue());
	}

	@Test
	void floatRowReportsSpinnerChanges() {
		List<Object> sources = new ArrayList<Object>();
		EnvCompFloatField row = new EnvCompFloatField("高さ", false, mFrame, sources::add);
		// Component 2 of the row holds the spinner. One step up from its starting value yields
		// 100, and the row itself is reported to the listener exactly once.
		JSpinner s = (JSpinner) ((Container) row.getComponent(2)).getComponent(0);
		s.setValue(s.getNextValue());
		assertEquals(100f, row.getValue());
		assertEquals(List.of(row), sources);
	}
}
