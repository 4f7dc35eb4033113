/*
 * Receiver of status text: a main message, a second message, a constant fallback and a refresh.
 */
package option.misc.gui;

public interface DkTipMessage {
    public void setMessage(String msg);

    public void setMessage2(String msg2);

    public void setMessage(String msg, String msg2);

    public void setConstantMessage(String msg);

    public void update();
}
