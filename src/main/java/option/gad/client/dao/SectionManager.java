/*
 * Parses a line buffer into an ordered list of Sections and looks them up by name.
 */
package option.gad.client.dao;

import com.kt.io.AbstFile;

import java.util.Vector;

/**
 * タグ部分と、データ部分を順番に管理する。 タグなしデータは、ANONYMOUSタグを自動的に 追加する。
 * 
 */
public class SectionManager {

	public static final String DEF_ANONYMOUS = "anonymous";

	private Vector mSections = new Vector();

	public void addSection(Section section) {
		mSections.addElement(section);
	}

	public int getSectionCount() {
		return mSections.size();
	}

	public Section getSection(int index) {
		return (Section) mSections.elementAt(index);
	}

	public Section searchSection(String name) {

		// When two sections share a name, the first one parsed is returned.
		for (int i = 0, n = getSectionCount(); i < n; i++) {
			Section section = getSection(i);
			if (section.equals(name)) {
				return section;
			}
		}
		return null;
	}

	/**
	 * バッファから1行ずつ読み込み、セクションに展開する。
	 */
	public boolean deploySection(AbstFile abstFile) {

		String line;
		Section last = null;

		// The loop ends only when readLineFromBuffer returns null; blank lines are skipped and
		// data lines are trimmed before they are stored.
		while (true) {
			line = abstFile.readLineFromBuffer();
			switch (Section.getType(line)) {
			case Section.TYPE_EOF:
				return true;
			case Section.TYPE_SPACE:
				continue;
			case Section.TYPE_SECTION:
				last = createSection(line);
				break;
			case Section.TYPE_DATA:
				if (last != null) {
					last.addData(line.trim());
				} else {
					// Only data before the first header reaches this branch; after that, each data
					// line joins the section opened most recently.
					last = createSection(Section
							.toSectionString(DEF_ANONYMOUS));
					last.addData(line.trim());
				}
				break;
			}
		}

	}

	private Section createSection(String line) {
		Section last;
		last = new Section();
		line = line.trim();
		// Drops the first and last characters of the trimmed header, so "[core]" gives "core" and
		// "[]" gives an empty name.
		last.setSectionName(line.substring(1, line.length() - 1));
		addSection(last);
		return last;
	}
}
