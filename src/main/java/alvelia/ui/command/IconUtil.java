package alvelia.ui.command;

import com.kt.io.FileSystem2;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import jp.cynevex.kwt.KFont;
import jp.cynevex.kwt.util.ImageTool;
import jp.cynevex.richui.GButton;
import jp.cynevex.richui.TipsMessage;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;
import alvelia.ui.MainComponent;

/**
 * ステータスバーに表示される文字列(実際には文字列イメージ)のアイコンを生成する。(static)
 * Statics tool to create label button icons on button status.
 */
public abstract class IconUtil
{
	/* アイコンに描くフォントを指定する。 */
	public static String ICON_FONT = "Dialog";
	
	/**
	 * 文字列アイコンを持つ、ステータスバーボタン、あるいはラジオボタンを生成する。
	 * Create string status bar button(or radio button).
	 * 
	 * @param	cinfo   Command Info 
	 * @param	str		アイコンに表示するフォントテキスト
	 * @param	size	フォントの大きさ
	 * @param	width   アイコンの幅
	 * @param	height	アイコンの高さ
	 * @param 	sender	押下時の処理オブジェクト
	 * @param	radio	ラジオボタンモードの場合はtrue
	 * @return		生成されたコンポーネント	
	 */
	public static Component createStrButton(ICommandInfo cinfo,String str,int size,int width,int height,ActionListener sender,boolean radio){

		//取っ付くコンポーネント
		Component retb = null;
		
		//MainComponent参照をいつも通り取得
		MainComponent mainc = MainComponent.getInstance();
		//描画時に使うKWT呼び出し
		ImageTool it = MainComponent.getInstance().getImageTool();

		//通常時のイメージを作成
		Image normal = it.createStrImageA(str,
			KFont.getFont(ICON_FONT,KFont.PLAIN,size), width,height,Color.black,Color.red,1);
		// The border is drawn after the text image is made, so it sits on top of the text image.
		drawBorder(mainc,normal,Color.DARK_GRAY);//境界線をつける
		
		//使用不可時イメージ
		Image banknormal = it.createStrImageA(str,
			KFont.getFont(ICON_FONT,KFont.PLAIN,size), width,height,Color.lightGray,Color.red,1);
		drawBorder(mainc,banknormal,Color.DARK_GRAY);//境界線をつける
		
		//マーク色を透明色に変更
		Image img = it.changeClear(normal,width,height,0xFFFF0000);
		banknormal = it.changeClear(banknormal,width,height,0xFFFF0000);
		
		//透過色を指定（一応）
		ImageIcon icon =new ImageIcon(img);
		// The selected icon wraps normal, not the changeClear result.
		ImageIcon selectedIcon =new ImageIcon(normal);
		ImageIcon disabledIcon =new ImageIcon(banknormal);
		
		//作成
		if(radio){
			// Only the radio form gets disabled and selected icons. The plain JButton below gets
			// neither.
			retb = new JRadioButton(str,icon);
			((JRadioButton)retb).setDisabledIcon(disabledIcon);//使用不可アイコン登録
			((JRadioButton)retb).setSelectedIcon(selectedIcon);
			((JRadioButton)retb).setVerticalTextPosition(SwingConstants.BOTTOM);
			((JRadioButton)retb).setHorizontalTextPosition(SwingConstants.CENTER);
			((JRadioButton)retb).addActionListener(sender);
		}else{
			retb = new JButton(str,icon);
			((JButton)retb).setVerticalTextPosition(SwingConstants.BOTTOM);
			((JButton)retb).setHorizontalTextPosition(SwingConstants.CENTER);
			((JButton)retb).addActionListener(sender);
		}
		
		return retb;
	}
	
	/**
	 * 複数行の文字列アイコンを持つ、ステータスバーボタンを生成する。
	 * Create string status bar button.
	 * 
	 * @param	cinfo   Command Info 
	 * @param	str		アイコンに表示するフォントテキスト
	 * @param	size	フォントの大きさ
	 * @param	width   アイコンの幅
	 * @param	height	アイコンの高さ
	 * @param 	sender	押下時の処理オブジェクト
	 * @param	radio	使用しない
	 * @return		生成されたコンポーネント	
	 */
	public static Component createStrButton(ICommandInfo cinfo,String[] str,int size,int width,int height,ActionListener sender,boolean radio){

		//取っ付くコンポーネント
		Component retb = null;
		
		//MainComponent参照をいつも通り取得
		MainComponent mainc = MainComponent.getInstance();
		//描画時に使うKWT呼び出し
		ImageTool it = MainComponent.getInstance().getImageTool();

		//通常時のイメージを作成
		Image normal = it.createStrImageA(str,
			KFont.getFont(ICON_FONT,KFont.PLAIN,size), width,height,Color.black,Color.red,1);
		drawBorder(mainc,normal,Color.DARK_GRAY);//境界線をつける
		//透過色設定
		Image clearNormal = it.changeClear(normal,width,height,0xFFFF0000);
		
		//未使用時
		Image banknormal = it.createStrImageA(str,
			KFont.getFont(ICON_FONT,KFont.PLAIN,size), width,height,Color.lightGray,Color.red,1);
		drawBorder(mainc,banknormal,Color.DARK_GRAY);//境界線をつける
		//透過色設定
		banknormal = it.changeClear(banknormal,width,height,0xFFFF0000);
		
		//透過色を指定（一応）
		ImageIcon icon =new ImageIcon(clearNormal);
		ImageIcon selectedIcon =new ImageIcon(normal);
		ImageIcon disabledIcon =new ImageIcon(banknormal);
		
		//ボタンテキストは各行を連結したもの
		String strArg = "";
		// The text is the lines joined with no separator, for example {"品質","描画"} becomes "品質描画".
		// An empty array gives "" and a null array throws NullPointerException.
		for(String argString:str){
			strArg+=argString;
		}
		
		retb = new JButton(strArg,icon);
		((JButton)retb).setDisabledIcon(disabledIcon);//使用不可アイコン登録
		((JButton)retb).setSelectedIcon(selectedIcon);
		((JButton)retb).setVerticalTextPosition(SwingConstants.BOTTOM);
		((JButton)retb).setHorizontalTextPosition(SwingConstants.CENTER);
		((JButton)retb).addActionListener(sender);
		
		return retb;
	}
	
	/**
	 * ボタンなどのコンポーネントのactive状態を変更する。
	 * GButtonはsetActiveだが、AbstractButtonはsetSelectedなので
	 * 両方に対応するため、働きの同じこのメソッドを使う事。
	 * @param c コンポーネント
	 * @param act true if set active 
	 */
	public static void setActive(Component c,boolean act){
		// Components of other types are ignored here, while isActive throws for them.
		if(c instanceof GButton){
			((GButton)c).setActive(act);	
		}
		if(c instanceof AbstractButton){
			((AbstractButton)c).setSelected(act);	
		}
	}

	/**
	 * ボタンなどのコンポーネントのactive状態を取得する。
	 * GButtonはisActiveだが、AbstractButtonはisSelectedなので
	 * 両方に対応するため、働きの同じこのメソッドを使う事。
	 * @return true if act 
	 */
	public static boolean isActive(Component c){
		if(c instanceof GButton){
			return ((GButton)c).isActive();	
		}
		if(c instanceof AbstractButton){
			return ((AbstractButton)c).isSelected();	
		}
		// A null component also reaches this line, because instanceof is false for null.
		throw new IllegalStateException("unknown component : " + c);
	}
	
	/**
	 * 指定の内容を持つステータスバーボタンを生成して返す。
	 * Create succeed Status bar button.
	 * 
	 * @param	txt		ボタンテキスト
	 * @param	listner	ActionListner for over process
	 * @param	tips	ツールtips
	 * @param	imgSize	イメージファイル名 がnull以外の時は画像ボタンとして抽出
	 * @param	imgPush	:押された時のHiLight状態用
	 * @param	imgActive	ボタンがactiveになった時のHiLight状態用
	 * @param	imgBank	ボタンが使用不可状態ときのHiLight状態用
	 * @return	生成されたインスタンス
	 */
	public static Component createButton(MainComponent mainc,String txt,ActionListener listner,String tips,String imgSize,String imgPush,String imgActive,String imgBank){
	
		// The split image is tried first and returns null when imgSize is null or its image is not
		// found.
		Component retb = createSplitImageButton(mainc,txt,listner,tips,imgSize);
		if(retb==null){
			// 押下時、active時、使用不可時の画像はそれぞれのファイル名から読む
			if(imgSize!=null&&imgPush!=null&&imgActive!=null){
				Image normal = AlveliaResource.getImage(mainc.getApplication().getFileSystem(),imgSize,mainc.getApplication().getImageObserver());			
				Image push = AlveliaResource.getImage(mainc.getApplication().getFileSystem(),imgPush,mainc.getApplication().getImageObserver());
				Image active = AlveliaResource.getImage(mainc.getApplication().getFileSystem(),imgActive,mainc.getApplication().getImageObserver());
				Image bank = AlveliaResource.getImage(mainc.getApplication().getFileSystem(),imgBank,mainc.getApplication().getImageObserver());
				retb =  createImageButton(mainc,txt,tips,listner,false,AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR,AlveliaLookAndFeel.BUTTON_ACTIVE_COLOR,mainc.getTipsMessage(),normal,push,active,bank);
		 	}else{
				retb =  createTextButton(mainc,txt,tips,listner,false,AlveliaLookAndFeel.BUTTON_NORMAL_COLOR,AlveliaLookAndFeel.BUTTON_ACTIVE_COLOR,mainc.getTipsMessage());
		 	}
		}
		
		return retb;
	}
	
	/**
	 * 文字列ボタンを作成する。
	 * @param mainc : MainComponent
	 * @param text : メッセージテキスト
	 * @param tips : ツールチップメッセージ
	 * @param listner : アクションリスナ
	 * @param isRadio : ラジオボタンの場合はtrue
	 * @param color
	 * @param scolor
	 * @param tipsmessage
	 * @return コンポーネント
	 */
	private static GButton createTextButton(MainComponent mainc,
		String text,String tips,ActionListener listner,boolean isRadio,
		Color color,Color scolor,TipsMessage tipsmessage
	){
		// This always uses Dialog at size 10, not ICON_FONT, and one image serves both normal and
		// active.
		Image i = mainc.getImageTool().createStrImageWide(text,KFont.getFont("Dialog",KFont.PLAIN,10),Color.black,null);
		GButton retb;
		retb = new GButton(text,i,i,null,null,color,scolor,mainc.getApplication().getImageObserver(),tipsmessage,2);
		retb.setTip(tips);
		retb.addActionListener(listner);
		return retb;
	}
		
	/**
	 * 左右二つに分けた画像から、通常時、active時、ラジオボタン選択時、使用不可時のイメージを作成し、
	 * それらを表示するタイプのインスタンスを作成する。
	 * @param txt : キャプション文字列
	 * @param listner : アクションリスナ
	 * @param tips : ツールチップメッセージ
	 * @param png : 画像ファイル名。左半分が通常時、右半分が使用不可時のイメージ。
	 * @return コンポーネント。画像が得られない場合はnull
	 */
	private static Component createSplitImageButton(MainComponent mainc,String txt,ActionListener listner,String tips,String png){
		FileSystem2 fs = mainc.getApplication().getFileSystem();

		Image png0 = (png==null)?null:AlveliaResource.getImage(fs,png,mainc.getApplication().getImageObserver());

		Image normal = null;
		Image active = null;
		Image radioa = null;
		Image banknormal = null;
	
		//イメージの処理
		if(png0!=null){
			ImageTool it = mainc.getImageTool();
		    // Each half is width/2 wide. With an odd width such as 49, the halves are 24 px and
		    // the last column is dropped.
		    int width = png0.getWidth(null)/2;
		    int height = png0.getHeight(null);
		    Image imatmp = null;
		    Image tmp;
		    
		    //左半分のイメージ生成
		    imatmp = mainc.getApplication().getImageObserver().createImage(width,height);
		    Graphics g = imatmp.getGraphics();
		    // A red backing makes the PNG's transparent areas red, so changeClear clears them
		    // again. Real red pixels in the PNG also become transparent.
		    g.setColor(Color.red);
		    g.fillRect(0,0,width,height);
		    g.drawImage(png0,0,0,null);
			g.dispose();
		    tmp = imatmp;
			
		    //右半分のイメージ生成
		    imatmp = mainc.getApplication().getImageObserver().createImage(width,height);
			g = imatmp.getGraphics();
		    g.setColor(Color.red);
		    g.fillRect(0,0,width,height);
			// Drawing at -width brings the right half into view.
			g.drawImage(png0,-width,0,null);
		    g.dispose();
		    
		    //所定サイズのイメージを作成。赤を透明色にする。
		    normal = it.changeClear(tmp,width,height,0xFFFF0000);
		    // Active reuses the normal image, and radioa is the left half darkened by 128.
		    active = normal;
			radioa = it.changeDarker(tmp,width,height,0xFFFF0000,128);
		    banknormal = it.changeClear(imatmp,width,height,0xFFFF0000);
		}
		
		//イメージから画像を作成
	    if(normal==null&&active==null){
			return null;
		}else{
			return createImageButton(mainc,txt,tips,listner,false,AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR,AlveliaLookAndFeel.BUTTON_ACTIVE_COLOR,mainc.getTipsMessage(),normal,active,radioa,banknormal);
		}
	}


	/**
	 * 通常時とactive時のBufferデータからGButtonを作成する。
	 * @param text : キャプション文字列
	 * @param tips : ツールチップメッセージ
	 * @param listner : 
	 * @param isRadio : ラジオボタンにする場合はtrue
	 * @param color : ボタン背景色
	 * @param scolor : ボタンactive時背景色
	 * @param tipsmessage : ツールチップ表示用コンポーネント
	 * @param nbuf : 通常時の描画面
	 * @param sbuf : active時の描画面
	 * @param rbuf : ラジオボタン選択時の描画面
	 * @param bbuf : 使用不可時の描画面
	 * @return Buttonインスタンス
	 */
	private static GButton createImageButton(MainComponent mainc,
		String text,String tips,ActionListener listner,boolean isRadio,
		Color color,Color scolor,TipsMessage tipsmessage,
		Image nbuf,Image sbuf,Image rbuf,Image bbuf
	){
		GButton retb;
		retb= new GButton(text,nbuf,sbuf,rbuf,bbuf,color,scolor,mainc.getApplication().getImageObserver(),tipsmessage,0);
		retb.setPushOffset(0);
		retb.setTip(tips);
		retb.addActionListener(listner);
		return retb;
	}

	/**
	 * イメージの境界に、渡された色の枠線を引く。
	 * @param img : 対象とする画像
	 * @param color : 引くラインの色
	 */
	public static void drawBorder(MainComponent mainc,Image img,Color color){
		int width,height;
		width = img.getWidth(mainc);
		height = img.getHeight(mainc);
		Graphics g = img.getGraphics();
		g.setColor(color);
		// drawRect covers width+1 by height+1 pixels, hence the -1. On a 24×24 icon the outline
		// lands on columns 0 and 23.
		g.drawRect(0,0,width-1,height-1);
		g.dispose();
	}

}
