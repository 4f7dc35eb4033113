/*
 * Lays out toolbar groups left to right with no gaps. A group is built in three steps: startGroup
 * opens a Kinoki2ToolbarGrp, addButton puts buttons into its panel, and registGroup adds the group
 * to the bar and closes it.
 */
package option.misc.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Panel;

public class DkToolbar extends Panel {
    private Kinoki2ToolbarGrp tg = null;

    public DkToolbar(Color backColor) {
        this(backColor, null, 0);
    }

    public DkToolbar(Color backColor, Object edge, int side) {
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setBackground(backColor);
    }

    public void startGroup(Object edge, Panel panel, boolean dir, Color edgeColor, Color backColor) {
        tg = new Kinoki2ToolbarGrp(edge, panel, edgeColor, backColor, -1);
    }

    public void startGroup(Object edge, Panel panel, boolean dir, Color edgeColor, Color backColor, int width) {
        tg = new Kinoki2ToolbarGrp(edge, panel, edgeColor, backColor, width);
    }

    /**
     * With no open group the button is dropped.
     */
    public void addButton(Component button) {
        if (tg != null) {
            tg.addButton(button);
        }
    }

    public void registGroup() {
        add(tg);
        tg = null;
    }
}
