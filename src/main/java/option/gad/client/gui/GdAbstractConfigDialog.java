/*
 * Base for settings dialogs that edit a configuration object of type INFO through item components.
 * The first setVisible call builds the UI: a subclass supplies the center component, and the
 * dialog then finds every GdAbstractConfigItemComponent inside itself, hooks their change and key
 * callbacks, and pushes the configuration into them. Each value change re-validates all registered
 * components and enables OK only when every one is valid. OK, or Enter while OK is enabled, writes
 * back through updateConfigInfo; Cancel or closing the window skips that step.
 */
package option.gad.client.gui;

import com.kt.util.StringUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;

import alvelia.AlveliaLookAndFeel;

import option.gad.client.util.AlveLiaUtil;
import option.gad.client.util.SwingUtil;
import option.gad.core.inject.GdInjector;
import option.gad.core.util.Closure;
import option.misc.envdialog.AlveliaCommonDialog2;

public abstract class GdAbstractConfigDialog<INFO> extends AlveliaCommonDialog2 {
	
	/**
	 * Set by initComponents; until then setVisible builds the UI and setRemark ignores its calls.
	 */
	protected boolean mInitCompleted = false;

	/**
	 * Filled only by initComponents, so the validation and visibility loops see an empty list
	 * before the first display.
	 */
	protected ArrayList<GdAbstractConfigItemComponent<?, INFO>> mRegistCompList = new ArrayList<GdAbstractConfigItemComponent<?, INFO>>();
	
	protected Component owner = this;
	
	protected JComponent mCenterComponent;
	
	protected JTextArea mRemarkComponent;
	protected JScrollPane mRemarkScrollPane;
	
	protected JButton mOkButton;
	protected JButton mCancelButton;
	
	/**
	 * Stays null when a constructor without info is used, until setConfigInfo is called.
	 */
	protected INFO mConfigInfo;
	
	/**
	 * コンストラクタ
	 *
	 * @param  owner 親フレーム
	 */
	public GdAbstractConfigDialog(Frame owner, String strTitle, boolean bModal) {
		super(owner, strTitle, bModal);
		
		GdInjector.getInstance().inject(this);
	}
	
	/**
	 * コンストラクタ
	 *
	 * @param  owner 親フレーム
	 */
	public GdAbstractConfigDialog(Frame owner, String strTitle, boolean bModal, final INFO info) {
		super(owner, strTitle, bModal);
		
		GdInjector.getInstance().inject(this);
		
		mConfigInfo = info;
	}

	/**
	 * コンストラクタ
	 *
	 * @param  owner 親ダイアログ
	 */
	public GdAbstractConfigDialog(Dialog owner, String strTitle, boolean bModal) {
		super(owner, strTitle, bModal);
		
		GdInjector.getInstance().inject(this);
	}

	/**
	 * コンストラクタ
	 *
	 * @param  owner 親ダイアログ
	 */
	public GdAbstractConfigDialog(Dialog owner, String strTitle, boolean bModal, final INFO info) {
		super(owner, strTitle, bModal);
		
		GdInjector.getInstance().inject(this);
		
		mConfigInfo = info;
	}

	
	@Override
	public void setVisible(boolean value, Component c, int viewMode) {
		if (!mInitCompleted) {
			// initComponents sets mInitCompleted, so this block runs once. setConfigInfo then
			// reaches the components that were just registered, and initValues lets subclasses
			// fill in values.
			initComponents();
			setConfigInfo(mConfigInfo);
			initValues();
		}
		// コンポーネントの表示設定
		
		for (GdAbstractConfigItemComponent<?, INFO> component : mRegistCompList) {
			component.setVisible(value);
		}
		// 表示前に項目を検証し直し、OKボタンの有効状態を合わせる
		updateRootComponents(mConfigInfo);
		
		this.pack();
		
		// pack comes first so that the size reflects the components shown or hidden above.
		super.setVisible(value, c, viewMode);
	}

	protected void initComponents() {
		JPanel rootComp = new JPanel(new BorderLayout());
		
		rootComp.add(createRootComponents(), BorderLayout.CENTER);
		
		// The buttons must exist before the listeners below can call updateRootComponents, which
		// reads mOkButton.
		settingConfirmButtons();
		
		this.setUI(rootComp);
		this.setResizable(false);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we) {
				windowCloseAction();
			}
		});
		
		initEnterKeyAction();
		
		// 登録するコンポーネントの収集
		for (GdAbstractConfigItemComponent<?, INFO> component : SwingUtil.findManyComponent(GdAbstractConfigDialog.this, GdAbstractConfigItemComponent.class)) {
			// 値変更の通知をフック
			component.addListener((Closure) new Closure<Void, Void>() {
				public Void execute(Void param) {
					// Each value change re-checks every registered component and updates the OK
					// button's enabled state.
					updateRootComponents(mConfigInfo);
					return null;
				}
			});
			component.addKeyListener((Closure) new Closure<Void, Void>() {
				public Void execute(Void param) {
					enterKeyClickAction();
					return null;
				}
			});
			// Only components already placed under the dialog by createCenterComponent are found;
			// any added later are never validated or toggled by the loops over this list.
			mRegistCompList.add(component);
		}
		// Set before updateComponents so that setRemark calls made during it take effect instead
		// of returning early.
		mInitCompleted = true;
		
		updateComponents(mConfigInfo);
		
		this.pack();
		this.updateUI();
	}
	
	protected void initEnterKeyAction() {
		// Enter pressed anywhere in the focused window runs enterKeyClickAction.
		KeyStroke keystroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
		this.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keystroke, "ENTER");
		this.getRootPane().getActionMap().put("ENTER", new AbstractAction() {
			public void actionPerformed(ActionEvent evt) {
				enterKeyClickAction();
			}
		});
	}
	
	protected void initValues() {
	}
	
	protected Component createRootComponents() {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.weightx = 1;
		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.fill = GridBagConstraints.BOTH;
		
		// センター
		constraints.anchor = GridBagConstraints.CENTER;
		// The single cell takes all extra space in both directions, and the center component fills
		// it.
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.gridx = 0;
		constraints.gridy = 0;
		mCenterComponent = createCenterComponent();
		panel.add(mCenterComponent, constraints);
		
		return panel;
	}
	
	protected abstract JComponent createCenterComponent();
	
	protected JComponent createRemarkComponent() {
		mRemarkComponent = new JTextArea();
		mRemarkComponent.setForeground(Color.RED);
		
		mRemarkComponent.setEditable(false);

		mRemarkScrollPane = new JScrollPane(mRemarkComponent);
		mRemarkScrollPane.setBorder(new TitledBorder("備考"));
		// Hidden until setRemark receives non-empty text.
		mRemarkScrollPane.setVisible(false);
		return mRemarkScrollPane;
	}
	
	protected void settingConfirmButtons() {
		mButtonExec = this.mControl.addButton("OK", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				okButtonClickAction();
			}
		});
		
		mButtonCancel = this.mControl.addButton("キャンセル", new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cancelButtonClickAction();
			}
		});
		
		mControl.setEnableComp(mButtonExec, true);
		
		// Typed references are kept because enterKeyClickAction and updateRootComponents read
		// mOkButton.
		mOkButton = (JButton) mButtonExec;
		mCancelButton = (JButton) mButtonCancel;
	}
	
	/**
	 * ウィンドウを閉じるフック処理
	 */
	protected void windowCloseAction() {
		// Closing the window counts as a cancel.
		cancelButtonClickAction();
	}
	
	/**
	 * Enterキーフック処理
	 */
	protected void enterKeyClickAction() {
		// OKボタンが有効なときだけOKとして扱う
		if (mOkButton.isEnabled()) {
			okButtonClickAction();
		}
	}
	
	protected void okButtonClickAction() {
		// Values are written back before the dialog hides.
		decide();
		setVisible(false);
	}
	
	protected void cancelButtonClickAction() {
		mChanged = false;
		setVisible(false);
	}
	
	/**
	 * 備考欄を更新する
	 * @param remark
	 */
	protected void setRemark(String remark) {
		// 初期化が終了していなければ何もしない
		if (!mInitCompleted) {
			return;
		}

		if (mRemarkComponent == null) {
			return;
		}
		
		// Empty text clears the area, paints it in the dialog background colour and hides the
		// pane; any other text is shown in red with the pane visible.
		if (StringUtil.isEmpty(remark)) {
			mRemarkComponent.setText("");
			mRemarkComponent.setForeground(AlveliaLookAndFeel.DIALOG_INNER_COLOR);
			mRemarkComponent.setBackground(AlveliaLookAndFeel.DIALOG_INNER_COLOR);
			mRemarkScrollPane.setVisible(false);
		} else {
			mRemarkComponent.setText(remark);
			mRemarkComponent.setForeground(Color.RED);
			mRemarkScrollPane.setVisible(true);
			mRemarkScrollPane.validate();
		}
	}
	
	protected void updateUI() {
		AlveLiaUtil.repaintCanvas();
	}
	
	protected void decide() {
		// 設定情報へ値を反映する
		updateConfigInfo(mConfigInfo);
		// mChanged ends up true only after OK; cancel sets it back to false.
		mChanged = true;
		
		updateUI();
	}
	
	/**
	 * 表示されているコンポーネントの値が有効か検証する
	 * @return 全てのコンポーネントが有効な値ならtrueそうでなければfalse
	 */
	protected boolean validateValues() {
		// Stops at the first invalid component; with no registered components the result is true.
		boolean result = true;
		for (GdAbstractConfigItemComponent<?, INFO> component : mRegistCompList) {
			if (!component.isValueValid()) {
				result = false;
				break;
			}
		}
		return result;
	}
	
	/**
	 * 依存関係にあるコンポーネントの表示更新を行う
	 * @param info
	 */
	protected void updateRootComponents(INFO info) {
		// Runs on every value change and on every setVisible call.
		mOkButton.setEnabled(validateValues());
	}
	/**
	 * コンポーネントの表示変更を行う
	 * @param info
	 */
	protected abstract void updateComponents(INFO info);
	
	protected abstract void updateConfigInfo(INFO info);
	
	public void setConfigInfo(INFO info) {
		// Before initComponents the list is empty, so only the field is set; setVisible pushes the
		// value to the components on first display.
		this.mConfigInfo = info;
		for (GdAbstractConfigItemComponent<?, INFO> component : mRegistCompList) {
			component.setConfigInfo(this.mConfigInfo);
		}
	}
}
