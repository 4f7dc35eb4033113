package option.gui;

import com.kt.util.StringUtil;

import option.gad.client.util.AlveLiaUtil;

/**
 * エラー、警告、情報等のダイアログユーティリティ
 */
public class JOptionDialogUtil {

	/**
	 * Declaration order matters because iconOf maps by ordinal: PLAIN must stay first and the rest
	 * must line up with ICON_INFO, ICON_WARNING and ICON_ERROR.
	 */
	public enum MessageType {
		PLAIN,
		INFOMATION,
		WARNING,
		ERROR
	}
	
	/**
	 * メッセージダイアログの表示　※メッセージ種別によってタイトルとアイコン
	 * @param messageType メッセージ種別
	 * @param message メッセージ
	 */
	public static void showMessageDialog(MessageType messageType, Object message){
		showMessageDialog(iconOf(messageType), titleOf(messageType), message);
	}
	
	/**
	 * メッセージダイアログの表示　※表示文言によってアイコン
	 * @param title ダイアログタイトル
	 * @param message メッセージ
	 */
	public static void showMessageDialog(String title, Object message){
		showMessageDialog(iconOfTitle(title), title, message);
	}
	
	/**
	 * メッセージダイアログの表示　※メッセージ種別によってアイコン
	 * @param messageType メッセージ種別
	 * @param title ダイアログタイトル
	 * @param message メッセージ
	 */
	public static void showMessageDialog(MessageType messageType, String title, Object message){
		showMessageDialog(iconOf(messageType), title, message);
	}

	/**
	 * メッセージダイアログの表示
	 * @param iconType アイコン種別
	 * @param title ダイアログタイトル
	 * @param message メッセージ
	 */
	public static void showMessageDialog(int iconType, String title, Object message){
		// A message judged empty shows nothing.
		if(isEmpty(message)){
			return;
		}
		JOptionDialog dialog = new JOptionDialog(AlveLiaUtil.getMainApplication().getParentFrame(), message, title, JOptionDialog.BUTTON_OK, iconType);
		dialog.showDialog();
	}

	/**
	 * 表示メッセージダイアログの表示 エラータイプ
	 * @param message
	 */
	public static void showErrorDialog(Object message){
		showMessageDialog(MessageType.ERROR, message);
	}

	/**
	 * 表示メッセージダイアログの表示 警告タイプ
	 * @param message
	 */
	public static void showWarningDialog(Object message){
		showMessageDialog(MessageType.WARNING, message);
	}

	/**
	 * 表示メッセージダイアログの表示 情報タイプ
	 * @param message
	 */
	public static void showInfoDialog(Object message){
		showMessageDialog(MessageType.INFOMATION, message);
	}
	
	/**
	 * 確認ダイアログの表示
	 * ※はい/いいえ ボタンのみ
	 * @param message
	 */
	public static boolean showConfirmDialog(Object message){
		// Returns once the modal dialog closes. Only the YES button gives true; NO, window close
		// or Enter give false.
		JOptionDialog dialog = new JOptionDialog(AlveLiaUtil.getMainApplication().getParentFrame(), message, "確認", JOptionDialog.BUTTON_YES | JOptionDialog.BUTTON_NO, JOptionDialog.ICON_INFO);
		dialog.showDialog();
		return (dialog.getCloseState() == JOptionDialog.CLOSE_YES);
	}
	
	private static int iconOf(MessageType messageType){
		// Ordinal minus one: PLAIN 0 gives -1 (ICON_NONE), INFOMATION 1 gives 0, WARNING 2 gives
		// 1, ERROR 3 gives 2.
		return messageType.ordinal() - 1;
	}
	
	private static int iconOfTitle(String title){
		int iconType = JOptionDialog.ICON_NONE;
		// The first match wins, checked in the order 情報, 警告, エラー; a title with none of them gets
		// no icon. A null title throws NullPointerException.
		if(title.contains("情報")){
			iconType = JOptionDialog.ICON_INFO;
		} else if(title.contains("警告")){
			iconType = JOptionDialog.ICON_WARNING;
		} else if(title.contains("エラー")){
			iconType = JOptionDialog.ICON_ERROR;
		}
		return iconType;
	}
	
	private static String titleOf(MessageType messageType){
		// PLAIN keeps the empty title.
		String title =  "";
		switch(messageType){
			case INFOMATION : title = "情報"; break;
			case WARNING : title = "警告"; break;
			case ERROR : title = "エラー"; break;
		}
		return title;
	}
	
	private static boolean isEmpty(Object message){
		if(message instanceof String){
			return StringUtil.isEmpty((String)message);
		} else if(message instanceof String[]){
			for(String content : (String[])message){
				if(!StringUtil.isEmpty(content)){
					return false;
				}
			}
			return true;
		}
		// Any other message (a component, an image) is shown; only null counts as empty.
		return message == null;
	}
}
