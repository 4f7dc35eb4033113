/*
 * Swing panel whose preferred width, height and each inset side can be pinned separately, while a
 * field left at -1 falls back to what JPanel computes. Constructors set the layout and background,
 * then optionally store size and insets through the same setters callers can use later. Unlike
 * JInsetPanel, zero counts as a set value here.
 */
package sandbox.jp.cynevex.jrichui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * Panel with size and insets
 */
public class JSizedPanel extends JPanel {
    /**
     * Each field is -1 while unset; any value from 0 up replaces the inherited one.
     */
    private int w = -1, h = -1, left = -1, right = -1, top = -1, bottom = -1;

    public JSizedPanel(LayoutManager mgr, Color bgCol) {
        // Casting null to Object picks the constructor taking Object and int, whose last two
        // arguments are ignored.
        this(mgr, bgCol, (Object) null, 0); // dummy parameter
    }

    // dummy parameter !!!
    public JSizedPanel(LayoutManager mgr, Color bgCol, Object dummy, int dummy2) {
        super();
        setLayout(mgr);
        setBackground(bgCol);
    }

    public JSizedPanel(LayoutManager mgr, Color bgCol, int w, int h) {
        this(mgr, bgCol, w, h, (Object) null, 0); // dummy parameter
    }

    // dummy parameter !!!
    public JSizedPanel(LayoutManager mgr, Color bgCol, int w, int h, Object dummy, int dummy2) {
        super();
        setLayout(mgr);
        setBackground(bgCol);
        setPrefSize(w, h);
    }

    public JSizedPanel(LayoutManager mgr, Color bgCol, int w, int h, int left, int right, int top, int bottom) {
        this(mgr, bgCol, w, h, left, right, top, bottom, (Object) null, 0);
    }

    // dummy parameter !!!
    public JSizedPanel(LayoutManager mgr, Color bgCol, int w, int h, int left, int right, int top, int bottom, Object dummy, int dummy2) {
        super();
        setLayout(mgr);
        setBackground(bgCol);
        setPrefSize(w, h);
        setInsets(left, right, top, bottom);
    }

    public void setPrefSize(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public void setInsets(int equal) {
        bottom = equal;
        top = equal;
        right = equal;
        left = equal;
    }

    /**
     * Argument order is left, right, top, bottom, unlike the top, left, bottom, right order of
     * java.awt.Insets.
     */
    public void setInsets(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        if (w >= 0) {
            dim.width = w;
        }
        if (h >= 0) {
            dim.height = h;
        }
        return dim;
    }

    public Insets getInsets() {
        // Starts from the inherited insets and overrides each side separately, so setInsets(5, -1,
        // -1, -1) changes only the left edge.
        Insets ins = super.getInsets();
        if (left >= 0) {
            ins.left = left;
        }
        if (right >= 0) {
            ins.right = right;
        }
        if (top >= 0) {
            ins.top = top;
        }
        if (bottom >= 0) {
            ins.bottom = bottom;
        }
        return ins;
    }
}
