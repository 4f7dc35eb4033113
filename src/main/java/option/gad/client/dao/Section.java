/*
 * Holds one named section of the text format with its data lines in order, and classifies raw
 * lines for the parser.
 */
package option.gad.client.dao;

import java.util.StringTokenizer;
import java.util.Vector;

public class Section {

	public static final String SECTION_START = "[";

	public static final String SECTION_END = "]";

	public static final int TYPE_EOF = 0;

	public static final int TYPE_SPACE = 1;

	public static final int TYPE_SECTION = 2;

	public static final int TYPE_DATA = 3;

	public static String toSectionString(String name) {
		return SECTION_START + name + SECTION_END;
	}

	/**
	 * The line is trimmed before it is classified: "  [core] " is a section, "[core" is data, and
	 * null means end of input.
	 */
	public static int getType(String s) {
		if (s == null) {
			return TYPE_EOF;
		}
		s = s.trim();
		if (s.length() == 0) {
			return TYPE_SPACE;
		}
		if (s.startsWith(SECTION_START) && s.endsWith(SECTION_END)) {
			return TYPE_SECTION;
		}
		return TYPE_DATA;
	}

	private String mSectionName;

	private Vector mData = new Vector();

	public void setSectionName(String name) {
		mSectionName = name;
	}

	public String getSectionName() {
		return mSectionName;
	}

	public void addData(String data) {
		mData.addElement(data);
	}

	public int getDataCount() {
		return mData.size();
	}

	public String getData(int index) {
		return (String) mData.elementAt(index);
	}

	/**
	 * StringTokenizer drops empty tokens, so "a,,b" split on "," gives two elements, not three.
	 */
	public String[] getSplitData(int index, String delim) {
		StringTokenizer st = new StringTokenizer(getData(index), delim);
		String[] result = new String[st.countTokens()];
		for (int i = 0; i < result.length; i++) {
			result[i] = st.nextToken();
		}
		return result;
	}

	/**
	 * This overloads equals(String) and does not override equals(Object); it compares the name
	 * exactly and case-sensitively.
	 */
	public boolean equals(String name) {
		return mSectionName.equals(name);
	}

	/**
	 * Rebuilds the text form: the header line, then each data line, each ending in "\n".
	 */
	public String toString() {

		StringBuffer sb = new StringBuffer(SECTION_START);
		sb.append(mSectionName);
		sb.append(SECTION_END);
		sb.append("\n");

		for (int i = 0, n = getDataCount(); i < n; i++) {
			sb.append(getData(i));
			sb.append("\n");
		}

		return sb.toString();
	}
}
