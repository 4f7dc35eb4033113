/*
 * Static helpers that show a CustomerComponent in an OK/Cancel JOptionDialog titled for editing
 * customer information, returning whether it closed with OK. The frameless overload uses the main
 * application's parent frame.
 */
package option.gad.toex.client.gui.estimate;

import java.awt.Frame;

import option.gad.client.util.AlveLiaUtil;
import option.gui.JOptionDialog;

public class GdCustomerDialog extends EstimateComponent {

    /**
     * <p>{@link CustomerComponent} のセル内容をユーザに問い合います。</p>
     *
     * @param component お客様情報コンポーネント
     * @return true ユーザのOK応答を受けた場合、それ以外はfalse
     */
    public static boolean showDialog(CustomerComponent component) {
        Frame frame = AlveLiaUtil.getMainApplication().getParentFrame();
        return showDialog(frame, component);
    }

    /**
     * <p>{@link CustomerComponent} のセル内容をユーザに問い合います。</p>
     *
     * @param parent
     * @param component
     * @return true ユーザのOK応答を受けた場合、それ以外はfalse
     */
    public static boolean showDialog(Frame parent, CustomerComponent component) {
        JOptionDialog dlg = new JOptionDialog(parent, component, "お客様情報の編集",
                JOptionDialog.BUTTON_OK | JOptionDialog.BUTTON_CANCEL, JOptionDialog.ICON_NONE);
        dlg.showDialog();
        // Any close other than CLOSE_OK, cancel included, gives false.
        return (dlg.getCloseState() == JOptionDialog.CLOSE_OK);
    }
}
