/*
 * Checkbox that remembers its first set state in initialState, where -1 means unset, 0 means off
 * and 1 means on. clearCheck resets it so the next setState becomes the new baseline.
 */
package jp.cynevex.kwtex;

import java.awt.Checkbox;

import jp.cynevex.kwt.IHasInitState;

public class HasInitStateCheckbox extends Checkbox	implements IHasInitState
{
    /** コンストラクタ
    */
    public HasInitStateCheckbox(String label,
                                boolean state)
    {
        super(label);
        setState(state);

    }

    public void setState(boolean state) {
        super.setState(state);

        if (initialState < 0)
            initialState = getState() ? 1 : 0;
    }

    public void clearCheck() {
        initialState = -1;
    }

    public boolean isChanged()
    {
        // After clearCheck and before any setState, the value -1 never matches 0 or 1, so this
        // reports true.
        return !(initialState == (getState() ? 1 : 0));
    }

    public boolean getInitState()
    {
        return (initialState == 1);
    }

//////////////////////////////////////////////////////////////////////////////
//private
    private int initialState = -1;
}
