/*
 * Shows a status message word-wrapped over a fixed number of stacked labels, with the full text as
 * each label's tooltip. The text comes from mStr when set, otherwise from the constant message.
 * Setting either, or resizing the panel, calls update(), which measures lines with
 * LineBreakMeasurer against the first label's width and fills one label per line. Text needing
 * more lines than there are labels is cut from the labels but stays in the tooltip.
 */
package option.misc.gui;

import com.kt.util.UtilString;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.text.AttributedString;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import jp.cynevex.kwt.KFont;

public class DkMultiLineStatusBar extends JPanel implements DkTipMessage {
    /**
     * Takes priority over mConstantStr; setting it to null shows the constant message again.
     */
    protected String mStr = null;
    protected String mSubStr = null;
    protected String mConstantStr = "";
    protected int mTextSize = 12;
    protected KFont mFont;
    protected JLabel[] mMain;


    public DkMultiLineStatusBar(Color cback, Color cstr) {
        this(cback, cstr, 1, 12);
    }

    public DkMultiLineStatusBar(Color cback, Color cstr, int mline) {
        this(cback, cstr, mline, 12);
    }

    public DkMultiLineStatusBar(Color cback, Color cstr, int mline, int tsize) {
        setBackground(cback);
        mTextSize = tsize;
        setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        mFont = KFont.getFont("MS UI Gothic", KFont.PLAIN, mTextSize);
        setFont(mFont.getFontObject());
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.gridx = 0;
        c.gridy = 0;
        c.fill = GridBagConstraints.BOTH;
        // One label per line, placed in rows 0 to mline-1 with equal weight; mline must be at
        // least 1 because update() reads mMain[0].
        mMain = new JLabel[mline];
        for (int i = 0; i < mline; i++) {
            mMain[i] = new JLabel(" ");
            mMain[i].setFont(mFont.getFontObject());
            mMain[i].setForeground(cstr);
            add(mMain[i], c);
            c.gridy++;
        }

        // Wrapping depends on the label width, so the text is laid out again on each resize.
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                update();
            }
        });
    }

    public void setConstantMessage(String msg) {
        mConstantStr = msg;
        update();
    }

    public String getConstantMessage() {
        return mConstantStr;
    }

    public void setMessage(String msg) {
        // update() runs only when UtilString.isDiff reports a change, so repeating the same
        // message does no layout.
        if (UtilString.isDiff(mStr, msg)) {
            mStr = msg;
            update();
        }
    }

    /**
     * Stores the joined text without calling update(), so it appears only at the next update, such
     * as a resize or a constant-message change.
     */
    public void setMessage(String msg, String msg2) {
        mStr = msg + "\n" + msg2;
    }

    public void setMessage2(String msg) {
        // 表示しない
    }

    @Override
    public void update() {
        String msg;
        if (mStr != null) {
            msg = mStr;
        } else if (mConstantStr != null) {
            msg = mConstantStr;
        } else {
            msg = "";
        }

        // All labels share one column, so the first label's width serves as the wrap width for
        // every line.
        int wrapWidth = mMain[0].getWidth();

        if (msg.length() == 0) {
            for (int j = 0; j < mMain.length; j++) {
                mMain[j].setText("  ");
                mMain[j].setToolTipText(null);
            }
        } else {
            AttributedString string = new AttributedString(msg);
            string.addAttribute(TextAttribute.FONT, mFont.getFontObject());

            Graphics2D g2d = (Graphics2D) mMain[0].getGraphics();

            // Before the label is on screen there is no Graphics, and the labels keep their old
            // text until a later update.
            if (g2d == null)
                return;

            // Measuring with the labels' own font keeps each line within the label width. With
            // three labels and text needing five lines, the labels show lines one to three and
            // lines four and five appear only in the tooltip.
            LineBreakMeasurer measurer = new LineBreakMeasurer(string.getIterator(), g2d.getFontRenderContext());

            for (int j = 0; j < mMain.length; j++) {
                int pos = measurer.getPosition();
                // End offset of the text that fits in wrapWidth pixels. Once the text is used up,
                // pos equals end, and the remaining labels get " ".
                int end = measurer.nextOffset(wrapWidth);

                String subString = msg.substring(pos, end);
                if (subString.length() > 0) {
                    mMain[j].setText(subString);
                } else {
                    mMain[j].setText(" ");
                }
                mMain[j].setToolTipText(msg);
                measurer.nextLayout(wrapWidth);
            }
            g2d.dispose();
        }
    }

    public Component getComponenet() {
        return this;
    }

    public void close() {
    }
}
