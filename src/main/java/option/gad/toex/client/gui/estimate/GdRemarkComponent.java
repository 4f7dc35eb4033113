/*
 * Builds a remarks panel: a text area with a size-limit note and a clear button under it. A
 * document listener strips every tab that is typed or pasted, deferring the rewrite to the event
 * queue. setRemark joins an array of lines into the text. getRemark removes carriage returns and
 * trailing line breaks, then splits the text back at line feeds, so line lists without trailing
 * empty entries round-trip.
 */
package option.gad.toex.client.gui.estimate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import option.misc.gui.AbstractBorderService;

/**
 * GAD見積書フォーマットの<em>備考</em>コンポーネントです。
 */
public class GdRemarkComponent extends JPanel {

    protected JTextArea mTxaRemark;

    /**
     * Read only while initInterface builds the area during construction; a non-null service there
     * gives the area a titled border.
     */
    protected AbstractBorderService mBorderService = null;

    /**
     * Text area rows and columns; getNote derives the limit text from them.
     */
    protected int mColSize = 100;
    protected int mRowSize = 3;

    /** 入力禁止文字 */
    protected static final char DEF_CR = '\r';

    /**
     * コンストラクタです。
     */
    public GdRemarkComponent() {
        setLayout(new BorderLayout());
        initInterface();
    }

    protected void initInterface() {
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;

        mTxaRemark = new JTextArea(mRowSize, mColSize);
        if (mBorderService != null) {
            mTxaRemark.setBorder(mBorderService.createTitledBorder("備考"));
        }
        // All three document events go to textValueChanged, so typing, pasting and deleting all
        // trigger the tab check.
        mTxaRemark.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void removeUpdate(DocumentEvent e) {
                textValueChanged(e);
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                textValueChanged(e);
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                textValueChanged(e);
            }

        });
        centerPanel.add(mTxaRemark, gbc);

        JPanel panelBottom = new JPanel(new BorderLayout());
        JLabel note = createLabel(getNote());
        note.setForeground(Color.BLACK);
        panelBottom.add(note, BorderLayout.WEST);

        JButton btnClear = createButton("入力のクリア");
        btnClear.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Clearing fires a remove event, which textValueChanged ignores because no tab
                // remains.
                mTxaRemark.setText("");
            }

        });
        panelBottom.add(btnClear, BorderLayout.EAST);

        gbc.gridy++;
        centerPanel.add(panelBottom, gbc);

        setLayout(new BorderLayout(0, 0));
        add(centerPanel, BorderLayout.CENTER);
    }

    /**
     * タブ文字挿入禁止
     *
     * @param e
     */
    protected void textValueChanged(DocumentEvent e) {

        // Reads the whole text on every change and returns at once when no tab is present. That
        // also ends the cycle when the deferred setText below fires this listener again.
        String text = mTxaRemark.getText();
        int pos = text.indexOf('\t');

        if (pos < 0) {
            return;
        }

        // Removes tabs one at a time until none remain, so a, tab, b, tab, c becomes abc.
        while (pos >= 0) {
            text = text.substring(0, pos) + text.substring(pos + 1, text.length());
            pos = text.indexOf('\t');
        }

        // 通知中は文書を変更できないため後で反映する
        final String newText = text;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The caret moves back by the number of tabs removed before it.
                int caret = mTxaRemark.getText().substring(0, mTxaRemark.getCaretPosition())
                        .replace("\t", "").length();
                // Example: text ab, tab, c with the caret at 3 has one tab before the caret, so in
                // abc the caret goes back to 2.
                mTxaRemark.setText(newText);
                mTxaRemark.setCaretPosition(caret);
            }
        });
    }

    /**
     *
     * @param label
     * @return
     */
    protected JLabel createLabel(String label) {
        JLabel jLabel = new JLabel(label);
        jLabel.setFont(getDefaultFont());
        return jLabel;
    }

    protected JButton createButton(String label) {
        JButton button = new JButton(label);
        button.setFont(getDefaultFont());
        return button;
    }

    /**
     * Creates a new plain 13 point Monospaced logical font on each call.
     */
    protected Font getDefaultFont() {
        return new Font("Monospaced", Font.PLAIN, 13);
    }

    /**
     * 備考 に配列で与えられた文字列を設定します。
     *
     * @param rstr 備考とする文字列の配列
     */
    public void setRemark(String[] rstr) {

        // Null or empty input clears the area.
        if (rstr == null || rstr.length == 0) {
            mTxaRemark.setText("");
            return;
        }

        // rstr の要素数分の備考文字列を表示領域に積み重ねていく
        String result = rstr[0];
        // Counts the line feeds owed before the next non-empty entry, so empty entries become
        // blank lines and trailing empty entries are dropped: {a, "", b, ""} gives a, two line
        // feeds, b.
        int blanks = 1;
        for (int i = 1; i < rstr.length; i++) {
            if (rstr[i].length() > 0) {
                for (int j = 0; j < blanks; j++) {
                    result += '\n';
                }
                result += rstr[i];
                blanks = 1;
            }
            else {
                blanks++;
            }
        }
        mTxaRemark.setText(result);
    }

    /**
     * 備考テキストより改行で分割した要素を返します。
     *
     * @return 改行で分割した文字列の配列
     */
    public String[] getRemark() {

        // Carriage returns and trailing line breaks are already gone, so each line feed here
        // separates two entries.
        String text = getText();
        char[] chars = text.toCharArray();

        List<String> v = new ArrayList<String>();

        int before = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\n') {
                // 文字列を要素化。
                if (before == i) {
                    // Back-to-back line feeds give an empty entry that keeps the blank line, so a,
                    // two line feeds, b yields {a, "", b}.
                    v.add("");
                }
                else {
                    v.add(text.substring(before, i));
                }
                before = i + 1;
            }
        }

        // Text after the last line feed becomes the final entry; empty text yields an empty array.
        if (before < chars.length) {
            v.add(text.substring(before, text.length()));
        }

        String[] remarks = new String[v.size()];
        for (int i = 0; i < remarks.length; i++) {
            remarks[i] = v.get(i);
        }
        return remarks;
    }

    /**
     * 文書の末尾の改行を除去したテキストを返します。
     *
     * @return 末尾の改行を除去したテキスト入力領域の文字列
     */
    protected String getText() {
        // DEF_CR is concatenated as a character, so the pattern removes every carriage return
        // anywhere and any run of carriage returns and line feeds at the end: a, CR, LF, b, LF, LF
        // becomes a, LF, b.
        return mTxaRemark.getText().replaceAll("(" + DEF_CR + "|[" + DEF_CR + "\n]+$)", "");
    }

    protected String getNote() {
        // The note halves mColSize for its per-row count, so the defaults 3 and 100 give 3 rows of
        // 50, 150 in total.
        int row = mRowSize;
        int col = mColSize / 2;
        return "　※備考は、" + row + "行×" + col + "文字（全角で計" + (col * row) + "文字）まで" + "見積書に反映されます。";
    }

    /**
     * mColSize を設定します。
     *
     * @param size
     */
    public void setColSize(int size) {
        // Read by initInterface and getNote, which the constructor runs, so a later call does not
        // resize the area or change the note.
        mColSize = size;
    }

    /**
     * mRowSize を設定します。
     *
     * @param size
     */
    public void setRowSize(int size) {
        mRowSize = size;
    }

    /**
     * セットします。
     */
    public void setBorderService(AbstractBorderService service) {
        // Read only while initInterface builds the area, so a service set after construction does
        // not add the border.
        mBorderService = service;
    }
}
