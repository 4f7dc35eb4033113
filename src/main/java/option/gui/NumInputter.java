/*
 * A borderless modal dialog holding one AWT TextField for entering a number. Each constructor
 * fills the field with the initial value, selects all of it, removes the window frame and sizes
 * the window to 100x25 around the given point. Enter parses the text and hides the dialog, Escape
 * just hides it, and End normalises the text. After the dialog closes, the caller reads isChanged
 * and getValue.
 */
package option.gui;

import java.awt.Font;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import alvelia.ui.gui.AlveliaCommonDialog;

/**
 * 枠なしの小さなダイアログで数値の入力ができるクラス。
 */
public class NumInputter extends AlveliaCommonDialog implements KeyListener {

  private float value=0;

  private TextField textField;

  // 値が変更されたか判定
  private boolean mChanged = false;
  
  /**
   * コンストラクタ
   * @param parent	親フレーム
   * @param title	　タイトル
   * @param value　初期値
   * @param x	表示場所
   * @param y	表示場所
   */
  public NumInputter(Frame parent, String title,float value,int x,int y) {
    super(parent,title,true);
    
    this.value = value;

    // テキストフィールドを新規作成
    textField = new TextField("------");
    // 利用するリスナーを登録
    textField.addKeyListener(this);
    // フォントを指定
    textField.setFont(new Font("Dialog",Font.PLAIN,18));
    // ダイアログに加える
    add(textField);
    // 初期値をセット
    textField.setText(Float.toString(value));
    // 全選択
    String text = textField.getText();
    // With the whole text selected, the first keystroke replaces the initial value.
    if( text!=null ){
      textField.setSelectionStart(0);
      textField.setSelectionEnd(text.length());
    }
    
    // フレームを無し設定に	
    setUndecorated(true);
    // サイズを指定
    textField.setSize(100, 25);
    // textField の設定を反映させる
    addNotify();
    // ダイアログのサイズを指定
    setSize(100, 25);
    // 表示位置を入力
    setLocation(x, y);
    // リサイズ不可
    setResizable(false);
  }
  
  /**
   * コンストラクタ
   * @param x 表示位置(x)
   * @param y 表示位置(y)
   */
  public NumInputter(Frame parent, double value,int x,int y) {
    super(parent,"",true);
    
    // The double is narrowed to float, so any precision beyond float is lost.
    this.value =(float) value;

    // テキストフィールドを新規作成
    textField = new TextField("------");
    // 利用するリスナーを登録
    textField.addKeyListener(this);
    // フォントを指定
    textField.setFont(new Font("Dialog",Font.PLAIN,18));
    // ダイアログに加える
    add(textField);
    // 初期値をセット
    textField.setText(Float.toString(this.value));
    // 全選択
    String text = textField.getText();
    if( text!=null ){
      textField.setSelectionStart(0);
      textField.setSelectionEnd(text.length());
    }
    
    // フレームを無し設定に	
    setUndecorated(true);
    // サイズを指定
    textField.setSize(100, 25);
    // textField の設定を反映させる
    addNotify();
    // ダイアログのサイズを指定
    setSize(100, 25);
    // 表示位置を入力
    setLocation(x, y);
    // リサイズ不可
    setResizable(false);
  }
  
  /**
   * キー入力処理
   */
  public void keyPressed(KeyEvent e) {
    switch(e.getKeyCode()) { 
    case KeyEvent.VK_ENTER:
      try{
        // A parse failure leaves value unchanged and mChanged false; the dialog hides in both
        // cases.
        value = ExpressionParser.parseFloat(textField.getText());
        // 値が変更された場合、変更フラグを立てる
        mChanged = true;
      }catch( NumberFormatException exc ){
        mChanged = false;
      }
      /* ダイアログを閉じる */
      setVisible(false);
      break;
    case KeyEvent.VK_ESCAPE:
      // キャンセル時は変更フラグを立てない
      mChanged = false;
      setVisible(false);
      break;
    case KeyEvent.VK_END:
      {
    	try{
          // End rewrites the field in Float.toString form without closing; if the text does not
          // parse, the last stored value is put back.
          float _value = ExpressionParser.parseFloat(textField.getText());
          textField.setText(Float.toString(_value));
        }catch( NumberFormatException exc ){
          textField.setText(Float.toString(value));
        }
      }
      break;
    }
  }
  
  public void keyReleased(KeyEvent e) {
  }
  public void keyTyped(KeyEvent e) {
  }
  
  /**
   * 入力値を取得
   * @return value
   */
  public float getValue() {
    return value;
  }
  
  /**
   * データセット
   * @param value
   */
  public void setValue(float value) {
    this.value = value;
  }
  
  /**
   * 値を変更したことを返す
   */
  public boolean isChanged(){
    return mChanged;
  }
  
  /**
   * location 再定設
   */
  public void setLocation(int x, int y) {
    // E.g. setLocation(200, 100) puts the top-left corner at (150, 88), which centres the 100x25
    // window on the point.
    super.setLocation(x - 50, y - 12);
  }
  
}
