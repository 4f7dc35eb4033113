package option.gad.toex.client.service.step;

import java.awt.Image;

/**
 * ステップクラス。
 */
public class GdStep {
	
	/** ステップ状態 */
	public GdStepState state = null;
	
	/** ステップロジック */
	public GdStepLogic logic = null;
	
	/** ボタン画像(通常) */
	public Image image1 = null;
	/** ボタン画像(マウスオーバ) */
	public Image image2 = null;
	/** ボタン画像(選択) */
	public Image image3 = null;
	
	/** ボタン画像名(通常) */
	public String image1Name = null;
	/** ボタン画像名(マウスオーバ) */
	public String image2Name = null;
	/** ボタン画像名(選択) */
	public String image3Name = null;
	
	/** 遷移可能かどうか */
	public Boolean transition = true;
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ。
	 * 
	 * @param state 
	 * @param logic 
	 * @param image1 
	 * @param image2 
	 * @param image3 
	 */
	public GdStep(GdStepState state, GdStepLogic logic, Image image1, Image image2, Image image3){
		// Transition starts enabled.
		this(state,logic,image1,image2,image3,true);
	}
	
	/**
	 * コンストラクタ。
	 * 
	 * @param state 
	 * @param logic 
	 * @param image1 
	 * @param image2 
	 * @param image3 
	 * @param transition 
	 */
	public GdStep(GdStepState state, GdStepLogic logic, Image image1, Image image2, Image image3, Boolean transition ){
		// These constructors leave the image name fields null.
		this.state = state;
		this.logic = logic;
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
		// A null flag keeps the default true here.
		if( transition != null ){
			this.transition = transition;
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ。
	 * 
	 * @param state 
	 * @param logic 
	 * @param img1_name 
	 * @param img2_name 
	 * @param img3_name 
	 */
	public GdStep(GdStepState state, GdStepLogic logic, String img1_name, String img2_name, String img3_name ){
		this(state,logic,img1_name,img2_name,img3_name,true);
	}
	
	/**
	 * コンストラクタ。
	 * 
	 * @param state 
	 * @param logic 
	 * @param img1_name 
	 * @param img2_name 
	 * @param img3_name 
	 * @param transition 
	 */
	public GdStep(GdStepState state, GdStepLogic logic, String img1_name, String img2_name, String img3_name, Boolean transition ){
		// These constructors leave image1 to image3 null.
		this.state = state;
		this.logic = logic;
		this.image1Name = img1_name;
		this.image2Name = img2_name;
		this.image3Name = img3_name;
		// Unlike the Image constructors, the flag is stored as given, so null replaces the default
		// true.
		this.transition = transition;
	}
}
