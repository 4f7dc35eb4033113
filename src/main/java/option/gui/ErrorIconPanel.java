/*
 * IconPanel variant that supplies a red background with a black "×" symbol.
 */
package option.gui;

import java.awt.Color;

/**
 * エラーアイコン
 */
class ErrorIconPanel extends IconPanel {

    @Override
    protected Color getIconBackgroundColor() {
        return Color.RED;
    }

    @Override
    protected String getSymbol() {
        return "×";
    }

    @Override
    protected Color getSymbolColor() {
        return Color.BLACK;
    }
}
