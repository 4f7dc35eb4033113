/*
 * Holds the two description lines for a step, which are always set together, plus a separate
 * temporary message such as an input-check error. All three start as null until they are set.
 */
package option.gad.toex.client.dto;

import java.io.Serializable;

/**
 * ステップごとの表示メッセージ
 */
public class StepMessageDto implements Serializable {

	/**
	 * 説明文の第一行
	 */
	private String line1 = null;
	
	/**
	 * 説明文の第2行
	 */
	private String line2 = null;
	
	/**
	 * 一時表示させたいメッセージ
	 */
	private String tempMessage = null;
	
	/**
	 * ステップのメッセージを設定する  
	 * @param line1
	 * @param line2
	 */
	public void setMessage(String line1, String line2){
		this.line1 = line1;
		this.line2 = line2;
	}
	
	/**
	 *  一時表示させたいメッセージ（入力チェックエラーなど）を設定する
	 * @param tempMessage
	 */
	public void setTempMessage(String tempMessage){
		// Kept apart from the two lines, so a temporary message can be replaced without touching
		// them.
		this.tempMessage = tempMessage;
	}
	
	public String getLine1(){
		return this.line1;
	}
	
	public String getLine2(){
		return this.line2;
	}
	
	public String getTempMessage(){
		return this.tempMessage;
	}
}
