package alvelia.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JPanel;

/**
 * アプリケーションのメインコンポーネントです(シングルトン)。
 */
public class MainComponent extends JPanel {

	private static final long serialVersionUID = 1L;

	private static MainComponent mInstance = null;

	/** アプリケーション */
	protected MainApplication mApplication;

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
}
