package option.swing.mutable.control;

import java.util.List;
import java.util.Objects;

import javax.swing.JComponent;

import option.gad.core.util.Tuple;

/**
 * Pairs each config item with the element that shows it. Subclasses fill elements during
 * initControl.
 */
public abstract class MtSelectableControl<CMP extends JComponent, ELM, EVAL, EITM> extends MtAbstractListControl<CMP> {
	

	protected List<Tuple<EITM, ELM>> elements;
	

	public MtSelectableControl(CMP comp) {
		super(comp);
	}


	protected abstract void configItems(List<EITM> configItems);
	
	
	protected abstract EVAL configSelected();
	
	
	public abstract void fireChanged(EVAL newValue);

	
	protected abstract EVAL getValue(EITM item);
	
	
	/**
	 * Compares values with Objects.equals, so the first match wins and a null value matches null.
	 * Items that are null are skipped, and the result is null when nothing matches.
	 */
	protected ELM getElement(EVAL value) {
		for (Tuple<EITM, ELM> element : elements) {
			if (element.value1 != null && Objects.equals(getValue(element.value1), value)) {
				return element.value2;
			}
		}
		return null;
	}

	
	protected EVAL getElementValue(ELM elm) {
		for (Tuple<EITM, ELM> element : elements) {
			// Identity comparison against the stored elements.
			if (element.value2 == elm) {
				return getValue(element.value1);
			}
		}
		return null;
	}
	

	
	
}
