package alvelia.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JPanel;

import jp.cynevex.kwt.util.ImageTool;
import jp.cynevex.richui.TipsMessage;

/**
 * アプリケーションのメインコンポーネントです(シングルトン)。
 */
public class MainComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	private static MainComponent mInstance = null;

	/** アプリケーション */
	protected MainApplication mApplication;

	/** ヒントの表示先 */
	protected TipsMessage mTipsMessage = null;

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
	 * アプリケーションを返します。
	 */
	public MainApplication getApplication() {
		return mApplication;
	}

	/**
	 * 親フレームを返します。
	 */
	public Frame getParentFrame() {
		for (Container c = getParent(); c != null; c = c.getParent()) {
			if (c instanceof Frame) {
				return (Frame) c;
			}
		}
		return mApplication.getParentFrame();
	}

	/**
	 * ヒントの表示先を返します。
	 */
	public TipsMessage getTipsMessage() {
		return mTipsMessage;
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
		if (mBlockCount > 0 && --mBlockCount == 0) {
			setEnabled(true);
		}
	}
}
