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

		// Empty text counts as 0, so clearing the field is allowed.
		if (StringUtil.isEmpty(str)) {
			return 0.0f;
		}

		try {
			return Float.parseFloat(str);

		} catch (NumberFormatException e) {
			throw new BadLocationException(str,offset);

		}
	}

}
