/*
 * Contract for a component that shows message lines at one of three severity levels given by the
 * constants.
 */
package option.gad.toex.client.gui.estimate;

public interface IMessageComponent {
	public static final int MSG_TYPE_INFOMATION = 0;
	public static final int MSG_TYPE_WARNING     = 1;
	public static final int MSG_TYPE_ERROR       = 2;

	public void showMessage(String[] message, int type);
}
