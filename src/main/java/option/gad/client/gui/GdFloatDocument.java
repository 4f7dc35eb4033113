package option.gad.client.gui;

import com.kt.util.StringUtil;

import javax.swing.text.BadLocationException;

public class GdFloatDocument extends GdNumberDocument<Float> {

	@Override
	protected Float configInitValue() {
		return 0.0f;
	}

	@Override
	protected Float checkInput(String str, int offset)throws BadLocationException  {

		// Empty text, or only a leading sign or point, counts as 0, so clearing the field and starting
		// a negative or fractional number are allowed.
		if (StringUtil.isEmpty(str) || str.matches("-?\\.?")) {
			return 0.0f;
		}

		try {
			return Float.parseFloat(str);

		} catch (NumberFormatException e) {
			throw new BadLocationException(str,offset);

		}
	}

}
