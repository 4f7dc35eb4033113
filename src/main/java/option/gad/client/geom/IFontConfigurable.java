/*
 * Font size and decimal mode settings, with updateFont to apply them.
 */
package option.gad.client.geom;

public interface IFontConfigurable {

    void setFontSize(int fontSize);

    int getFontSize();

    void setDecimalMode(boolean decimalMode);

    boolean isDecimalMode();

    void updateFont();

}
