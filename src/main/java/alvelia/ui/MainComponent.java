/*
 * Holds the application's single main panel: the constructor registers itself as the instance that
 * getInstance returns, and createInterface stores the GUI creator, the window container and the
 * commands before the creator builds the screen. Later lookups read that stored state, so
 * getActiveCanvas and getCommand return null, and updateUserInterface does nothing, until
 * createInterface has run. block and unblock share a counter, so nested modal dialogs keep the
 * panel disabled until the last one is released.
 */
package alvelia.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Panel;
import java.util.ArrayList;
import java.util.List;

import com.kt.util.Vector2;

import jp.cynevex.kwt.util.ImageTool;
import jp.cynevex.richui.TipsMessage;

import alvelia.ui.command.Command;
import alvelia.ui.gui.WindowContainer;
import alvelia.ui.gui.WindowSystemClient;

/**
 * アプリケーションのメインコンポーネントです(シングルトン)。
 * 画面を組み立てるGUIクリエータ、キャンバスのウィンドウコンテナ、コマンドの一覧を持ちます。
 */
public class MainComponent extends Panel {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by the constructor, so the most recently constructed component is the one returned.
	 */
	private static MainComponent mInstance = null;

	/** アプリケーション */
	protected MainApplication mApplication;

	/** ヒントの表示先 */
	protected TipsMessage mTipsMessage = null;

	private GuiCreator mGuiCreator = null;

	private WindowContainer mWindowContainer = null;

	private final List<Command> mCommands = new ArrayList<Command>();

	/**
	 * Number of block calls not yet matched by unblock; the panel is enabled again only when this
	 * returns to zero.
	 */
	private int mBlockCount = 0;

	private final ImageTool mImageTool = new ImageTool(this);

	/**
	 * メインコンポーネントを生成し、唯一のインスタンスとします。
	 *
	 * @param app アプリケーション
	 */
	public MainComponent(MainApplication app) {
		super(new BorderLayout());
		mApplication = app;
		mInstance = this;
	}

	/**
	 * インスタンスを返します。無いときはnullです。
	 */
	public static MainComponent getInstance() {
		return mInstance;
	}

	/**
	 * GUIクリエータでコマンドの一覧から画面を組み立てます。
	 *
	 * @param guiCreator GUIクリエータ
	 * @param wc キャンバスを置くウィンドウコンテナ
	 * @param commands コマンドの一覧
	 */
	public void createInterface(GuiCreator guiCreator, WindowContainer wc, List<Command> commands) {
		mGuiCreator = guiCreator;
		mWindowContainer = wc;
		// addAll appends, so a second call keeps the earlier commands, and getCommand still finds
		// those first.
		mCommands.addAll(commands);
		// The creator takes the commands as a Vector2, so a separate copy is filled; changes the
		// creator makes to it do not reach mCommands.
		Vector2<Command> list = new Vector2<Command>();
		list.addAll(commands);
		guiCreator.createInterface(this, wc, list, null);
		// Lays out the components the creator has just added.
		validate();
	}

	/**
	 * アプリケーションを返します。
	 */
	public MainApplication getApplication() {
		return mApplication;
	}

	/**
	 * 親フレームを返します。
	 */
	public Frame getParentFrame() {
		// Walks up the AWT parents to the nearest Frame, and falls back to the application's frame
		// when the panel has no Frame ancestor.
		for (Container c = getParent(); c != null; c = c.getParent()) {
			if (c instanceof Frame) {
				return (Frame) c;
			}
		}
		return mApplication.getParentFrame();
	}

	public GuiCreator getGuiCreator() {
		return mGuiCreator;
	}

	public WindowContainer getWindowContainer() {
		return mWindowContainer;
	}

	/**
	 * ウィンドウコンテナで選択されているキャンバスを返します。無いときはnullです。
	 */
	public Canvas2D getActiveCanvas() {
		if (mWindowContainer == null) {
			return null;
		}
		WindowSystemClient client = mWindowContainer.getActiveClient();
		// A null client, or a client that is not a Canvas2D, gives null.
		return client instanceof Canvas2D ? (Canvas2D) client : null;
	}

	/**
	 * 型の一致する登録済みのコマンドを返します。無いときはnullです。
	 */
	public Command getCommand(Class<? extends Command> type) {
		for (Command command : mCommands) {
			// isInstance also accepts subclasses, so asking for a base type returns the first
			// matching command in registration order.
			if (type.isInstance(command)) {
				return command;
			}
		}
		return null;
	}

	/**
	 * 登録済みのコマンドの一覧を返します。
	 */
	public List<Command> getCommands() {
		// Returns the live list, so anything a caller adds is seen by getCommand and
		// updateUserInterface.
		return mCommands;
	}

	/**
	 * すべてのコマンドに画面の更新を求めます。
	 */
	public void updateUserInterface() {
		for (Command command : mCommands) {
			command.updateInterface();
		}
	}

	/**
	 * ヒントの表示先を返します。
	 */
	public TipsMessage getTipsMessage() {
		return mTipsMessage;
	}

	/**
	 * ヒントの表示先を設定します。
	 */
	public void setTipsMessage(TipsMessage tipsMessage) {
		mTipsMessage = tipsMessage;
	}

	/**
	 * このコンポーネントをオブザーバとする画像ツールを返します。
	 */
	public ImageTool getImageTool() {
		return mImageTool;
	}

	/**
	 * モーダルダイアログの表示中、メイン画面の操作を止めます。
	 */
	public synchronized void block() {
		mBlockCount++;
		setEnabled(false);
	}

	/**
	 * {@link #block()}を解除します。すべて解除されると操作できるようになります。
	 */
	public synchronized void unblock() {
		// The count check keeps extra unblock calls from going negative; for example block, block,
		// unblock leaves the count at 1 and the panel disabled, and only the second unblock
		// enables it.
		if (mBlockCount > 0 && --mBlockCount == 0) {
			setEnabled(true);
		}
	}
}
