/*
 * Callback for objects that draw themselves onto a given IRichGraphics.
 */
package jp.cynevex.kwt;

public interface IUIDrawProxy {

    void draw(IRichGraphics g2);
}
