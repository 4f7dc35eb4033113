/*
 * Shows modal message and yes/no dialogs over the application's main component. Message dialogs
 * take their title and icon from a MessageType or from words in a given title, and wrap the dialog
 * in block() and unblock() on the main component. showOptionDialog returns only after the dialog
 * closes, so unblock runs once the user dismisses it.
 */
package option.misc.gui;

import javax.swing.JOptionPane;

import alvelia.ui.MainComponent;

public class DialogUtil {
    public enum MessageType {
        PLAIN, INFOMATION, WARNING, ERROR
    }

    public static void showMessageDialog(MessageType messageType, Object message) {
        int optionType = JOptionPane.OK_OPTION;
        String title = "メッセージ";
        int iconType = JOptionPane.PLAIN_MESSAGE;
        // PLAIN, and any value not listed, keeps the default title and the plain icon.
        switch (messageType) {
            case INFOMATION:
                title = "情報";
                iconType = JOptionPane.INFORMATION_MESSAGE;
                break;
            case WARNING:
                title = "警告";
                iconType = JOptionPane.WARNING_MESSAGE;
                break;
            case ERROR:
                title = "エラー";
                iconType = JOptionPane.ERROR_MESSAGE;
                break;
            default:
                break;
        }
        Object[] options = {"OK"};
        MainComponent.getInstance().block();
        // The options array supplies the buttons. optionType is 0, which selects the only entry as
        // the default.
        JOptionPane.showOptionDialog(MainComponent.getInstance(), message, title, JOptionPane.DEFAULT_OPTION, iconType, null, options,
                options[optionType]);
        MainComponent.getInstance().unblock();
    }

    public static void showMessageDialog(String title, Object message) {
        int iconType = JOptionPane.PLAIN_MESSAGE;
        // The icon comes from the first of the info, warning and error titles used above that
        // appears inside the given title, checked in that order; a title with none of them gets
        // the plain icon, and a null title throws NullPointerException.
        if (title.contains("情報")) {
            iconType = JOptionPane.INFORMATION_MESSAGE;
        } else if (title.contains("警告")) {
            iconType = JOptionPane.WARNING_MESSAGE;
        } else if (title.contains("エラー")) {
            iconType = JOptionPane.ERROR_MESSAGE;
        }
        int optionType = JOptionPane.OK_OPTION;
        Object[] options = {"OK"};
        MainComponent.getInstance().block();
        JOptionPane.showOptionDialog(MainComponent.getInstance(), message, title, JOptionPane.DEFAULT_OPTION, iconType, null, options,
                options[optionType]);
        MainComponent.getInstance().unblock();
    }

    public static void showErrorDialog(Object message) {
        showMessageDialog(MessageType.ERROR, message);
    }

    public static void showWarningDialog(Object message) {
        showMessageDialog(MessageType.WARNING, message);
    }

    public static void showInfoDialog(Object message) {
        showMessageDialog(MessageType.INFOMATION, message);
    }

    public static boolean showConfirmDialog(Object message) {
        int result = JOptionPane.showConfirmDialog(MainComponent.getInstance(), message, "確認",
                JOptionPane.YES_NO_OPTION);
        // Closing the dialog without choosing returns a value other than YES_OPTION, so it counts
        // as no.
        return result == JOptionPane.YES_OPTION;
    }
}
