/*
 * Builds and runs a message or confirmation dialog. Each constructor passes the message, button
 * flags and icon type to initDialog, which splits a String message into lines. It then places the
 * content in the center, an optional icon at the west and a button row at the south, and packs.
 * Every button, and the Enter key, goes to onButtonDown, which maps the pressed button's index to
 * a CLOSE_* state and closes the dialog. Callers construct the dialog, call showDialog (centred on
 * the frame or the screen, with the frame disabled while open) and, for a modal dialog, read
 * getCloseState once showDialog returns.
 */
package option.gui;

import gui.basic.ImageIcon;
import gui.basic.LabelComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * メッセージ、確認ダイアログ
 */
public class JOptionDialog extends JDialog implements ActionListener, KeyListener {

	/** ダイアログを閉じたときのステータス */
	public static final int CLOSE_OK     = 0;
	/**
	 * getCloseState returns one of these. mCloseState starts at CLOSE_CANCEL, so a dialog closed
	 * from the title bar, which reaches closeDialog without onButtonDown, reports CLOSE_CANCEL.
	 */
	public static final int CLOSE_CANCEL = 1;
	public static final int CLOSE_YES    = 2;
	public static final int CLOSE_NO     = 3;

	/** 表示するボタン種別 */
	public static final int BUTTON_NONE   = 0x0000;
	/**
	 * Bit flags meant to be ORed together, e.g. BUTTON_YES | BUTTON_NO = 0x18; createButtons tests
	 * each bit, and initButton(int, String[]) uses the same bits to decide which buttons take a
	 * custom label.
	 */
	public static final int BUTTON_OK     = 0x0001;
	public static final int BUTTON_CLOSE  = 0x0002;
	public static final int BUTTON_CANCEL = 0x0004;
	public static final int BUTTON_YES    = 0x0008;
	public static final int BUTTON_NO     = 0x0010;

	/** アイコン種別 */
	public static final int ICON_NONE      = -1;
	/**
	 * INFO, WARNING and ERROR double as indexes into mIcons, which initIcons fills in that order;
	 * ICON_NONE, or any other value, makes createIcon return null, so no west panel is added.
	 */
	public static final int ICON_INFO      = 0;
	public static final int ICON_WARNING   = 1;
	public static final int ICON_ERROR     = 2;

	/** ボタンID */
	protected static final int IDX_OK     = 0;
	/**
	 * IDX_* index both mButtons and mButtonNames, and also fix the order in which custom labels
	 * are consumed. SELECT is never placed on the panel by createButtons.
	 */
	protected static final int IDX_SELECT = 1;
	protected static final int IDX_CLOSE  = 2;
	protected static final int IDX_CANCEL = 3;
	protected static final int IDX_YES    = 4;
	protected static final int IDX_NO     = 5;
	protected static final int NUMBER_OF_BUTTONS = 6;

	/** 標準ボタン名称 */
	protected String[] mButtonNames = { 
			 "　　OK　　"
			,"　SELECT　"
			,"　閉じる　"
			,"　キャンセル　"
			,"　 はい 　"
			,"　いいえ　"
			};

	/** ダイアログ画像ディレクトリ */
	protected static final String DIALOG_DIRECTORY = "dialog";
	protected static final String BACKGROUND_IMAGE = "background.gif";
	
	protected static final String DEFAULT_FONT = "monospaced";

	/** アイコン */
	protected static IconPanel[] mIcons = null;

	/** ボタン */
	protected JButton[] mButtons;
	/**
	 * Set by createButtons to the OK button when BUTTON_OK is set, otherwise to the YES button
	 * when BUTTON_YES is set, else null; it is placed first in the row.
	 */
	protected JButton mBtnExec;

	/** ダイアログを閉じたときのステータス */
	protected int mCloseState = CLOSE_CANCEL;

	/** 親だったフレーム */
	protected Frame mFrame;
	
	/**
	 * Holds the message after initDialog's conversion, so a String passed in comes back from
	 * getObject as a String[] of its lines.
	 */
	protected Object mObject;
	
	/**
	 * Modal, with no icon; the delegate already stores frame in mFrame, so the second assignment
	 * changes nothing.
	 */
	public JOptionDialog(Frame frame, Object object, String title, int buttons) {
		this(frame, object, title, buttons, ICON_NONE);
		mFrame = frame;
	}

	public JOptionDialog(Frame frame, Object object, String title, int buttons, int iconType) {
		super(frame, title, true);
		mFrame = frame;
		
		initDialog(object, buttons, iconType);
	}

	/**
	 * With modal false, setVisible in showDialog returns at once, so getCloseState only reflects a
	 * button pressed after that.
	 */
	public JOptionDialog(Frame frame, Object object, String title, int buttons, int iconType, boolean modal) {
		super(frame, title, modal);
		mFrame = frame;
		
		initDialog(object, buttons, iconType);
	}

	/**
	 * Copies switchNames over the default labels by index (OK, SELECT, CLOSE, ...), up to the
	 * shorter length. mButtonNames belongs to this instance, so other dialogs keep the defaults. A
	 * null array throws NullPointerException.
	 */
	public JOptionDialog(Frame frame, Object object, String title, int buttons, int iconType, String[] switchNames){
		super(frame, title, true);
		mFrame = frame;
		
		for(int i=0; i<Math.min(mButtonNames.length, switchNames.length); i++){
			mButtonNames[i] = switchNames[i];
		}
		
		initDialog(object, buttons, iconType);
	}
	
	/**
	 * buttonNames holds button labels, matched to the flags set in buttons.
	 */
	public JOptionDialog(Frame frame, Object object, String[] buttonNames, String title, int buttons, int iconType){
		super(frame, title, true);
		mFrame = frame;
		
		initDialog(object, buttonNames, buttons, iconType);
	}

	/**
	 * ダイアログオブジェクト生成メソッド
	 */
	protected void initDialog(Object object, int buttons, int iconType) {
		initDialog(object, null, buttons, iconType);
	}

	protected void initDialog(Object object, String[] buttonNames, int buttons, int iconType) {
		if(object instanceof String){
			// After the split, a String message always reaches the layout below as a String[]; two
			// lines separated by a newline become two label rows.
			object = ((String)object).split("\n");
		}
		
		setObject(object);

		// 全体パネル
		JPanel panelAll = new JPanel();
		panelAll.setLayout(new BorderLayout(0, 10));
		
		Component content = null;
		
		/* テキスト部 */
		if(object instanceof Component) {
			content = (Component)object;
		} else if(object instanceof String){
			content = createStringContent(new String[] { (String)object });
		} else if(object instanceof String[]){
			content = createStringContent((String[]) object);
		} else if(object instanceof Image) {
			content = createImageContent((Image) object);
		}
		// An object of none of the handled types, null included, leaves the center empty; the icon
		// and the buttons are still added.
		if(content != null) {
			panelAll.add(content, BorderLayout.CENTER);
		}

		/* アイコン */
		initIcons();
		Component iconPanel = createIcon(iconType);
		if(iconPanel != null) {
			panelAll.add(iconPanel, BorderLayout.WEST);
		}

		/* ボタン */
		if(buttonNames == null){
			// mButtons has to exist before createButtons picks buttons out of it in the next step.
			initButton();
		} else {
			initButton(buttons, buttonNames);
		}
		Component buttonPanel = createButtons(buttons);
		if(buttonPanel != null) {
			panelAll.add(buttonPanel, BorderLayout.SOUTH);
		}

		setLayout(new BorderLayout());
		add(panelAll, BorderLayout.CENTER);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}
		});
		
		setResizable(false);
		
		addKeyListener(this);
		
		// pack fixes the size that showDialog reads to centre the dialog, so it must happen before
		// showDialog.
		pack();
	}

	/**
	 * 文字コンテンツ
	 * @param string
	 * @return
	 */
	protected Component createStringContent(String[] string) {
		JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new GridLayout(string.length, 1));
		Insets messageInset = null;
		Font font = new Font(DEFAULT_FONT, Font.PLAIN, 14);
		// Several lines get 2 pixels of top and bottom padding each, a single line gets 5, with 20
		// on both sides either way.
		if(string.length > 1){
			messageInset = new Insets(2, 20, 2, 20);
		} else {
			messageInset = new Insets(5, 20, 5, 20);
		}
		for(int i=0; i<string.length; i++){
			LabelComponent label = new LabelComponent(string[i]);
			label.setFont(font);
			label.setInsets(messageInset);
			messagePanel.add(label);
		}
		return messagePanel;
	}


	/**
	 * 画像コンテンツ
	 * @param image
	 * @return
	 */
	protected Component createImageContent(Image image) {
		return new ImageIcon(image);
	}

	/**
	 * アイコン
	 * @param iconType
	 * @return
	 */
	protected Component createIcon(int iconType) {
		switch(iconType) {
		case ICON_INFO:
		case ICON_WARNING:
		case ICON_ERROR:
			JPanel iconPanel = new JPanel();
			iconPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
			iconPanel.add(mIcons[iconType]);
			return iconPanel;
		// default sits with ICON_NONE, so any unknown type, e.g. 7, also yields no icon instead of
		// an out-of-range index.
		default:
		case ICON_NONE:
			return null;
		}
	}

	/**
	 * ボタンパネル
	 * @param buttonTypes
	 * @return
	 */
	protected Component createButtons(int buttonTypes) {
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 15, 10));
		// BUTTON_NONE returns null, leaving no south panel; the panel built above is then
		// discarded.
		if(buttonTypes == BUTTON_NONE) {
			return null;
		}

		// Row order is fixed: OK or YES, then NO, then CLOSE or CANCEL. OK wins over YES and CLOSE
		// over CANCEL, so BUTTON_OK | BUTTON_YES shows only OK.
		mBtnExec = null;
		if((buttonTypes & BUTTON_OK) != 0) {
			mBtnExec = mButtons[IDX_OK];
		} else if((buttonTypes & BUTTON_YES) != 0) {
			mBtnExec = mButtons[IDX_YES];
		}
		if(mBtnExec != null) {
			buttonPanel.add(mBtnExec);
		}

		if((buttonTypes & BUTTON_NO) != 0) {
			buttonPanel.add(mButtons[IDX_NO]);
		}

		JButton btnClose = null;
		if((buttonTypes & BUTTON_CLOSE) != 0) {
			btnClose = mButtons[IDX_CLOSE];
		} else if((buttonTypes & BUTTON_CANCEL) != 0) {
			btnClose = mButtons[IDX_CANCEL];
		}
		if(btnClose != null) {
			buttonPanel.add(btnClose);
		}

		return buttonPanel;
	}

	/**
	 * アイコン初期化
	 */
	protected void initIcons() {
		if(mIcons == null) {
			// Built only while mIcons is null, so every later dialog reuses these three static
			// panels.
			mIcons = new IconPanel[3];
			mIcons[ICON_INFO] = new InfoIconPanel();
			mIcons[ICON_WARNING] = new WarningIconPanel();
			mIcons[ICON_ERROR] = new ErrorIconPanel();
		}
	}
	
	/**
	 * ボタン初期化
	 */
	protected void initButton(){
		// One button per label, SELECT included, so mButtons indexes line up with the IDX_*
		// constants that searchButton and onButtonDown rely on.
		mButtons = new JButton[mButtonNames.length];
		for(int i=0; i<mButtonNames.length; i++){
			mButtons[i] = new JButton(mButtonNames[i]);
			mButtons[i].addActionListener(this);
		}
	}

	/**
	 * ボタン初期化
	 */
	protected void initButton(int flag, String[] names){
		// index counts only buttons whose flag is set, in IDX order. E.g. flags YES | NO with
		// names {"保存", "破棄"}: YES takes names[0], NO takes names[1]. A null or empty entry keeps
		// the default label but still uses up its slot. Fewer names than set flags throws
		// ArrayIndexOutOfBoundsException.
		int index = 0;
		mButtons = new JButton[mButtonNames.length];
		for(int i=0; i<mButtonNames.length; i++){
			String name = mButtonNames[i];
			boolean isChenged = false;
			switch(i){
				case IDX_OK :
					if(((flag & BUTTON_OK) != 0)){
						isChenged = true;
					}
					break;
				// SELECT has no BUTTON_* flag, so it always keeps its default label and never
				// consumes a name.
				case IDX_SELECT : break;
				case IDX_CLOSE : 
					if(((flag & BUTTON_CLOSE) != 0)){
						isChenged = true;
					}
					break;
				case IDX_CANCEL :
					if(((flag & BUTTON_CANCEL) != 0)){
						isChenged = true;
					}
					break;
				case IDX_YES :
					if(((flag & BUTTON_YES) != 0)){
						isChenged = true;
					}
					break;
				case IDX_NO :
					if(((flag & BUTTON_NO) != 0)){
						isChenged = true;
					}
					break;
			}
			if(isChenged) {
				if(names[index] != null && !names[index].equals("")){
					name = names[index];
				}
				index++;
			}
			mButtons[i] = new JButton(name);
			mButtons[i].addActionListener(this);
		}
	}

	/**
	 * Gets the object that is represented.
	 * @return Returns the object.
	 */
	public Object getObject() {
		return mObject;
	}
	
	/**
	 * Sets the object that is represented.
	 * @param object The object to set.
	 */
	protected void setObject(Object object) {
		mObject = object;
	}

	/**
	 * ダイアログ表示メソッド
	 */
	public void showDialog() {
		// 中央に表示
		Dimension size = getSize();
		// The frame given at construction, not getParent: a null frame leaves Swing's hidden shared
		// owner as parent, which is never on screen.
		Component parent = mFrame;
		// Centering example: a 300x150 dialog over an 800x600 frame at (100, 50) goes to x = 100 +
		// 250 = 350 and y = 50 + 225 = 275; a dialog larger than its parent gets a negative
		// offset.
		int x, y;
		if(parent == null) {
			Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
			x = (frameSize.width - size.width)/2;
			y = (frameSize.height - size.height)/2;
		} else {
			Dimension parentSize = parent.getSize();
			Point ppoint = parent.getLocationOnScreen();
			x = ppoint.x + (parentSize.width - size.width)/2;
			y = ppoint.y + (parentSize.height - size.height)/2;
		}
		setLocation(x, y);
		
		if(parent != null){
			// The frame stays disabled until closeDialog runs. For a modal dialog, setVisible
			// blocks until the dialog is hidden, so showDialog returns only after a close.
			parent.setEnabled(false);
		}
		setVisible(true);
	}

	/**
	 * ダイアログを閉じてよいタイミングで呼び出すメソッド
	 */
	public void closeDialog() {
		// Re-enables the dialog's owner, which for a non-null constructor frame is the same frame
		// that showDialog disabled.
		Component parent = getParent();
		if(parent != null){
			parent.setEnabled(true);
		}
		setVisible(false);
		dispose();
	}

	/**
	 * ボタンの位置を返す
	 * @param button
	 * @return ボタン位置(見つからなかった場合は-1)
	 */
	protected int searchButton(Object button){
		// Compares by identity; any source that is not one of these buttons, such as the dialog
		// itself, gives -1.
		for(int i=0; i<mButtons.length; i++){
			if(mButtons[i] == button){
				return i;
			}
		}
		return -1;
	}

	/**
	 * ダイアログを閉じたときのステータスを返す。
	 */
	public int getCloseState() {
		return mCloseState;
	}
	
	/**
	 * ボタンイベント処理
	 * @param button
	 */
	protected void onButtonDown(Object button){
		// OK and SELECT both map to CLOSE_OK, and CLOSE and CANCEL both map to CLOSE_CANCEL. A -1
		// index leaves mCloseState as it was, and the dialog closes either way.
		switch(searchButton(button)){
			case IDX_OK :
			case IDX_SELECT :
				mCloseState = CLOSE_OK;
				break;
			
			case IDX_CANCEL :
			case IDX_CLOSE :
				mCloseState = CLOSE_CANCEL;
				break;

			case IDX_YES :
				mCloseState = CLOSE_YES;
				break;

			case IDX_NO :
				mCloseState = CLOSE_NO;
				break;

			default :
				break;
		}
		closeDialog();
	}
	
	public Frame getFrame(){
		return mFrame;
	}

	/********************************************************************************************
	 * ActionListener
	 */

	public void actionPerformed(ActionEvent e) {
		onButtonDown(e.getSource());
	}

	/********************************************************************************************
	 * KeyListener
	 */

	public void keyPressed(KeyEvent e) {
		// Only Enter acts. The listener is registered on the dialog, so the source is the dialog,
		// searchButton returns -1, and Enter closes with the current state.
		if(e.getKeyCode() != KeyEvent.VK_ENTER) return;
		
		onButtonDown(e.getSource());
	}

	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}
	
}
