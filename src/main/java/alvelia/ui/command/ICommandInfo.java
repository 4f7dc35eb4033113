/*
 * Title, description and icon file name for a command, passed to the button factory by
 * Command.createComponent.
 */
package alvelia.ui.command;

/**
 * コマンドのタイトル、説明、アイコンファイル名です。
 */
public interface ICommandInfo {

	String getCommandTitle();

	String getCommandDiscriptio();

	String getCommandIconImageFileName();
}
