/*
 * Numeric configuration item built on a JFormattedTextField followed by a suffix label; the
 * field's NumberFormatter, taken from the subclass's factory, enforces the subclass's minimum,
 * maximum and value class. Focus loss, value changes and non-Enter key releases all go through the
 * overridden itemChanged, which commits the text, passes the parsed number to typeChanged and
 * notifies the change closures. Enter instead goes through keyReleasedAction to the key closures.
 * An InputVerifier keeps focus in the field while its text does not parse.
 */
package option.gad.client.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * 数値入力 Component 抽象クラス
 * @param <TYPE>
 * @param <INFO>
 */
public abstract class GdAbstractConfigItemNumberComponent<TYPE extends Number,INFO> extends GdAbstractConfigItemComponent<TYPE,INFO> {

	protected JFormattedTextField mNumField;
	/** 編集できるかどうか(部品の生成前に設定された値も生成時に反映する) */
	protected boolean mEditable = true;
	/**
	 * 状態入力コンポーネント生成
	 */
	@Override
	protected JPanel createMainComponent() {

		JPanel comp = new JPanel(new GridBagLayout());

		comp.setBorder(BorderFactory.createEmptyBorder());

		GridBagConstraints gridBagCons = new GridBagConstraints();
		gridBagCons.weightx = 1;
		gridBagCons.weighty = 0;
		gridBagCons.gridy = 0;
		gridBagCons.gridx = 0;
		gridBagCons.gridheight = 1;
		gridBagCons.gridwidth = 1;

		gridBagCons.anchor = GridBagConstraints.WEST;
		gridBagCons.fill = GridBagConstraints.BOTH;
		gridBagCons.weightx = 100;
		gridBagCons.gridx = 0;

		mNumField = new JFormattedTextField();

		mNumField.setFormatterFactory(configFormatterFactory());
		mNumField.setInputVerifier(new FormattedTextFieldVerifier());
		mNumField.setHorizontalAlignment(JTextField.RIGHT);
		// PERSIST leaves unparsable text in place on focus loss instead of reverting it, and the
		// verifier then holds focus until the user corrects it.
		mNumField.setFocusLostBehavior(JFormattedTextField.PERSIST);
		mNumField.setValue(configDefaultType());
		mNumField.setEnabled(configDefaultEnable());
		// Uses the stored flag, so a setEditable call made before the build takes effect here.
		mNumField.setEditable(mEditable);
		mNumField.addFocusListener(new FocusListener() {



			@Override
			public void focusLost(FocusEvent e) {
				itemChanged();
				focusLostAction();
			}

			@Override
			public void focusGained(FocusEvent e) {
				// Turns input method composition off so typed digits go straight into the field.
				getInputContext().setCompositionEnabled(false);
				focusGainedAction();
			}
		});
		mNumField.addPropertyChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent pEvt) {
				if(pEvt.getPropertyName().equals("value")) {
					itemChanged();
				}
			}
		});
		mNumField.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent pEvent) {
			}
			@Override
			public void keyReleased(KeyEvent pEvent) {
				if(pEvent.getKeyCode() == KeyEvent.VK_FULL_WIDTH
						|| pEvent.getKeyCode() == KeyEvent.VK_HALF_WIDTH
						) {
					getInputContext().setCompositionEnabled(false);
				}
				// Enter notifies the key closures; every other released key, digits included, runs
				// the change path and so commits on each keystroke whenever the text parses.
				if(pEvent.getKeyCode() == KeyEvent.VK_ENTER) {
					keyReleasedAction();
				} else {
					itemChanged();
				}
			}

			@Override
			public void keyPressed(KeyEvent pEvent) {
			}
		});

		comp.add(mNumField,gridBagCons);

		gridBagCons.weightx = 1;
		gridBagCons.gridx = gridBagCons.gridx + 1;
		JLabel label = new JLabel();
		label.setText(configSuffix());
		comp.add(label,gridBagCons);

		mSelectedType =  configDefaultType();

		return comp;
	}
	protected abstract String configSuffix();

	protected abstract JFormattedTextField.AbstractFormatterFactory configFormatterFactory();


	protected Format configFieldFormat() {
		return null;
	}

	protected abstract TYPE configMaxNum();

	protected abstract TYPE configMinNum();

	protected boolean configDefaultEnable() {
		return true;
	}



	@Override
	protected void itemChanged() {
		try {
			// When the text does not parse, commitEdit throws and typeChanged is skipped, so the
			// field keeps its old value, but the change closures below are still notified.
			mNumField.commitEdit();
			typeChanged((TYPE)mNumField.getValue());
		}catch (Exception pE) {
		}
		super.itemChanged();
	}

	protected void focusLostAction() {
	}
	protected void focusGainedAction() {
		// The bounds are read again on each focus gain, so bounds that depend on state changed
		// since the formatter was built apply before editing; the cast relies on the factory
		// supplying a NumberFormatter, as GdFormatterFactory does.
		NumberFormatter numberFormatter = (NumberFormatter) mNumField.getFormatter();
		numberFormatter.setMaximum((Comparable)configMaxNum());
		numberFormatter.setMinimum((Comparable)configMinNum());
	}

	@Override
	protected void keyReleasedAction() {
		try {
			// The caret position is saved and restored around the commit so the caret stays where
			// the user was typing.
			int pos = mNumField.getCaretPosition();
			mNumField.commitEdit();
			mNumField.setCaretPosition(pos);
			typeChanged((TYPE)mNumField.getValue());

		}catch (Exception pE) {
		}
		super.keyReleasedAction();
	}

	protected class FormattedTextFieldVerifier extends InputVerifier {
	    /**
	     * Checks whether the JFormattedTextField is valid.
	     */
	    @Override
	    public boolean verify(JComponent input) {
	        if (input instanceof JFormattedTextField) {
	            JFormattedTextField ftf = (JFormattedTextField)input;
	            JFormattedTextField.AbstractFormatter formatter = ftf.getFormatter();
	            if (formatter != null) {
	                String text = ftf.getText();
	                try {
	                    // NumberFormatter also rejects out-of-range text with ParseException: with
	                    // a maximum of 100, the text 150 fails here and focus stays in the field.
	                    formatter.stringToValue(text);
	                    return true;
	                } catch (ParseException e) {
	                    return false;
	                }
	            }
	        }

	        return true;
	    }

	    @Override
	    public boolean shouldYieldFocus(JComponent input) {
	        return verify(input);
	    }
	}


	protected abstract class GdFormatterFactory extends DefaultFormatterFactory{

		public GdFormatterFactory() {
			// A single formatter serves the default, display and edit roles, so shown text and
			// edited text use the same format and bounds.
			NumberFormatter numberFormatter = createFormatter();
			setDefaultFormatter(numberFormatter);
			setDisplayFormatter(numberFormatter);
			setEditFormatter(numberFormatter);
		}


		protected abstract Class<TYPE> configValueClass();

		protected NumberFormatter createFormatter() {
			NumberFormatter numberFormatter = new NumberFormatter(); //数値フィールドのフォーマッタ

			numberFormatter.setValueClass(configValueClass());
			numberFormatter.setMinimum((Comparable)configMinNum());
			numberFormatter.setMaximum((Comparable)configMaxNum());

			// Without configFieldFormat, the formatter's own NumberFormat stays in use; either way
			// grouping is then switched off, so 12345 is shown and edited as 12345 without
			// separators.
			if(configFieldFormat() != null) {
				numberFormatter.setFormat(configFieldFormat());
			}
			((NumberFormat)numberFormatter.getFormat()).setGroupingUsed(false);
			return numberFormatter;
		}
	}

	public class IntegerFormatterFactory extends GdFormatterFactory {
		@Override
		protected Class<TYPE> configValueClass() {
			// Parsed values are Integer objects, and itemChanged hands them to typeChanged as
			// TYPE.
			return (Class)Integer.class;
		}
	}

	public class FloatFormatterFactory extends GdFormatterFactory{
		@Override
		protected Class<TYPE> configValueClass() {
			return (Class)Float.class;
		}
	}
	@Override
	protected void updateComponents() {
		// Does nothing until config info is set; after that, the factory is rebuilt so the bounds
		// are read again, and the field is reset to the default value.
		if(mConfigInfo == null) {
			return;
		}
		mNumField.setFormatterFactory(configFormatterFactory());
		mNumField.setValue(configDefaultType());
	}

	@Override
	public void setEditable(boolean pFlag) {
		mEditable = pFlag;
		if(mNumField != null) {
			mNumField.setEditable(pFlag);
		}
	}

	@Override
	public boolean isValueValid() {
		// Before the field exists there is nothing to check, so the value counts as valid; after
		// that, validity is whether the current text parses within the bounds.
		if(mNumField == null) {
			return true;
		}
		return mNumField.isEditValid();
	}
}
