/*
 * A JButton that shows its tip text on a shared TipsMessage while the pointer is over it. Each
 * constructor registers the button as its own mouse and focus listener. Entering sends the tip and
 * refreshes the message, while leaving or losing focus sends null and refreshes to clear it.
 * Without a TipsMessage set, the handlers only repaint.
 */
package option.misc.gui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

import jp.cynevex.richui.TipsMessage;

public class GInfoButton extends JButton implements FocusListener, MouseListener
{
	private TipsMessage tipMessage = null;
	private String tip = null;

	public GInfoButton()
	{
		super();
		this.addMouseListener(this);
		this.addFocusListener(this);
	}

	public GInfoButton(Icon icon)
	{
		super(icon);
		this.addMouseListener(this);
		this.addFocusListener(this);
	}

	public GInfoButton(String text)
	{
		super(text);
		this.addMouseListener(this);
		this.addFocusListener(this);
	}

	public GInfoButton(Action a)
	{
		super(a);
		this.addMouseListener(this);
		this.addFocusListener(this);
	}

	public GInfoButton(String text, Icon icon)
	{
		super(text, icon);
		this.addMouseListener(this);
		this.addFocusListener(this);
	}

	public TipsMessage getTipMessage()
	{
		return tipMessage;
	}

	public void setTipMessage(TipsMessage tipMessage)
	{
		this.tipMessage = tipMessage;
	}

	public String getTip()
	{
		return tip;
	}

	public void setTip(String tip)
	{
		// The tip is read on each mouse entry, so a change takes effect the next time the pointer
		// enters.
		this.tip = tip;
	}

	// ==================================================================================================
	// マウス処理
	// ==================================================================================================
	/**
	 * マウスが要素の中に入ったときに呼び出されます。
	 */
	public void mouseEntered(MouseEvent e)
	{
		if (this.tipMessage != null)
		{
			this.tipMessage.setMessage(this.tip);
			this.tipMessage.update();
		}
		this.repaint();

	}


	/**
	 * マウスが要素からはずれたときに呼び出されます。
	 */
	public void mouseExited(MouseEvent e)
	{
		mouseExit();
	}

	/**
	 * Shared by mouseExited and focusLost, so moving the pointer away and moving keyboard focus
	 * away both clear the tip in the same way.
	 */
	protected void mouseExit()
	{
		if (this.tipMessage != null)
		{
			this.tipMessage.setMessage(null);
			this.tipMessage.update();
		}
		this.repaint();
	}

	public void mousePressed(MouseEvent e)
	{

	}

	public void mouseClicked(MouseEvent e)
	{

	}

	public void mouseReleased(MouseEvent e)
	{

	}

	// ==================================================================================================
	// フォーカス処理
	// ==================================================================================================
	public void focusGained(FocusEvent e)
	{
	}

	public void focusLost(FocusEvent e)
	{
		mouseExit();
	}

}
