/*
 * Hands out Swing borders in a rich or a plain style. Each kind of border (titled, spaced titled,
 * corner) has an entry that reads the shared mRichUI flag, an overload that takes the flag, an
 * abstract rich factory for subclasses and an overridable default built with BorderFactory. When
 * the flag is set the rich factory is tried first, and a null from it falls back to the default,
 * so a subclass can decline any style.
 */
package option.misc.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import option.gui.RoundBorder;

public abstract class AbstractBorderService {
    /**
     * Starts true, so the no-argument methods try the rich borders until setRichUI(false) is
     * called.
     */
    protected boolean mRichUI = true;

    public void setRichUI(boolean flag) {
        mRichUI = flag;
    }

    public boolean isRichUI() {
        return mRichUI;
    }

    public Border createTitledBorder(String s) {
        return createTitledBorder(s, mRichUI);
    }

    /**
     * With flag false the rich factory is never called; with flag true and a null from the
     * subclass, the plain titled border is returned instead.
     */
    public Border createTitledBorder(String s, boolean flag) {
        Border border = null;
        if (flag) {
            border = createRichTitledBorder(s);
        }
        if (border == null) {
            border = createDefaultTitledBorder(s);
        }
        return border;
    }

    public abstract Border createRichTitledBorder(String s);

    public Border createDefaultTitledBorder(String s) {
        return BorderFactory.createTitledBorder(s);
    }

    public Border createSpacedTitledBorder(String s) {
        return createSpacedTitledBorder(s, mRichUI);
    }

    public Border createSpacedTitledBorder(String s, boolean flag) {
        Border border = null;
        if (flag) {
            border = createRichSpacedTitledBorder(s);
        }
        if (border == null) {
            border = createDefaultSpacedTitledBorder(s);
        }
        return border;
    }

    public abstract Border createRichSpacedTitledBorder(String s);

    /**
     * Returns the same plain titled border as createDefaultTitledBorder, so without a rich border
     * the spaced and plain versions look alike.
     */
    public Border createDefaultSpacedTitledBorder(String s) {
        return BorderFactory.createTitledBorder(s);
    }

    public Border createCornerBorder() {
        return createCornerBorder(mRichUI);
    }

    public Border createCornerBorder(boolean flag) {
        Border border = null;
        if (flag) {
            border = createRichCornerBorder();
        }
        if (border == null) {
            border = createDefaultCornerBorder();
        }
        return border;
    }

    public abstract Border createRichCornerBorder();

    public Border createDefaultCornerBorder() {
        return BorderFactory.createEtchedBorder();
    }

    /**
     * RoundBorder is tested before TitledBorder, so a border that is both uses the RoundBorder
     * size; any other border, including null, yields a 0x0 Dimension.
     */
    public Dimension getTitledBorderMinimumSize(Component component, Border border) {
        if (border instanceof RoundBorder) {
            return ((RoundBorder) border).getMinimumSize(component);
        }
        if (border instanceof TitledBorder) {
            return ((TitledBorder) border).getMinimumSize(component);
        } else {
            return new Dimension();
        }
    }
}
