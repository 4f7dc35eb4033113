/*
 * A read-only multi-line text area. Every constructor passes its arguments to JTextArea and then
 * calls init, which turns editing off through the superclass and caps the maximum size at 0x0.
 * After init, setEditable throws instead of changing editability.
 */
package option.gui;

import java.awt.Dimension;

import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * 編集不可の複数行ラベル
 */
public class KMultiLineLabel extends JTextArea {

	//================================================================================
	// インスタンス変数
	//================================================================================
	
	private boolean initialized = false;
	
	//================================================================================
	// コンストラクタ
	//================================================================================
	
	public KMultiLineLabel() {
		super();
		init();
	}

	public KMultiLineLabel(Document doc, String text, int rows, int columns) {
		super(doc, text, rows, columns);
		init();
	}

	public KMultiLineLabel(Document doc) {
		super(doc);
		init();
	}

	public KMultiLineLabel(int rows, int columns) {
		super(rows, columns);
		init();
	}
	
	public KMultiLineLabel(String text, int rows, int columns) {
		super(text, rows, columns);
		init();
	}

	public KMultiLineLabel(String text) {
		super(text);
		init();
	}

	//================================================================================
	// オーバーライド
	//================================================================================
	
	/* (Javadoc なし)
	 * @see javax.swing.text.JTextComponent#setEditable(boolean)
	 */
	public void setEditable(boolean b) {
		// Calls made before init finishes are ignored and never reach the superclass; afterwards
		// every call, even setEditable(false), throws UnsupportedOperationException.
		if(initialized){
			throw new UnsupportedOperationException();
		}
	}
	
	//================================================================================
	// 内部メソッド
	//================================================================================
	
	private void init(){
		// Goes to super directly because the overriding setEditable never passes its value on.
		super.setEditable(false);
		super.setMaximumSize(new Dimension(0, 0));
		initialized = true;
	}
	
}
