/*
 * Swing panel with a fixed margin and an optional preferred size: getInsets returns the stored
 * margin, and getPreferredSize replaces the layout's width or height only where setPrefSize gave a
 * positive value.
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
public class JInsetPanel extends JPanel {
    private Insets insets;
    /**
     * A value of -1, or zero, leaves that dimension to the layout.
     */
    private int w = -1;
    private int h = -1;

    public JInsetPanel(LayoutManager mgr, Color bgCol, int insets) { // equal
        super();
        setLayout(mgr);
        this.insets = new Insets(insets, insets, insets, insets);
        setBackground(bgCol);
    }

    public JInsetPanel(LayoutManager mgr, Color bgCol, Insets insets) {
        super();
        setLayout(mgr);
        // The given Insets object is kept and returned as is, not copied.
        this.insets = insets;
        setBackground(bgCol);
    }

    public void setPrefSize(int ww, int hh) {
        w = ww;
        h = hh;
    }

    public Insets getInsets() {
        return insets;
    }

    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        if (w > 0) {
            dim.width = w;
        }
        if (h > 0) {
            dim.height = h;
        }
        return dim;
    }
}
