/*
 * An image button that draws its look from up to four images and two background colors instead of
 * the look and feel's pressed state. Mouse handlers keep pressed and hovered flags, and each
 * change calls updateImage, which picks the icon, background and insets before a repaint;
 * paintComponent adds an optional raised or sunken frame. A release while both pressed and hovered
 * runs performAction, which toggles the active state in radio mode and notifies the one registered
 * listener. Hover also writes the tip to a shared TipsMessage and can switch to a hand cursor.
 */
package option.misc.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;

import jp.cynevex.kwt.KCursor;
import jp.cynevex.richui.TipsMessage;

public class GJButton extends JButton implements FocusListener, MouseListener
{
	private ActionListener actionListener;
	private ActionEvent actionEvent;
	private Image normalImage;
	private Image activeImage;
	private Image disabledImage;
	private Image rolloverImage;
	private Dimension preferredSize;
	private boolean pressed = false;
	private boolean hovered = false;
	private String mTitle;
	private boolean enabledFlag;
	private boolean mActive = false;
	private boolean drawFrame = false;
	private Color normalBackground;
	private Color activeBackColor;
	private TipsMessage tipMessage;
	private String tip = null;
	private boolean radioMode = false;
	private boolean drawImage = true;

	/**
	 * Created once for all buttons; handMode switches between them on enter, exit and disable.
	 */
	private static KCursor handCursor;
	private static KCursor defaultCursor;

	private boolean handMode = false;
	private int pushOffset = 1; //ボタン押下時のオフセット値
	/**
	 * Shadow size from the constructor, added to both image dimensions for the preferred size.
	 */
	private int offset = 0;
	/**
	 * Base insets from setInsets; mInsets is these plus the push offset while down, and is what
	 * getInsets returns.
	 */
	private Insets insets = new Insets(0, 0, 0, 0);
	private Insets mInsets;

	/**
	 * Optional hit-test shape in component coordinates; when null the normal rectangular bounds
	 * are used.
	 */
	private Shape containsArea = null;

	static
	{
		handCursor = KCursor.getCursor(KCursor.HAND_CURSOR);
		defaultCursor = KCursor.getCursor(KCursor.DEFAULT_CURSOR);
	}


	public GJButton(String title, Image normalImage, Image activeImage, Image disabledImage, Image rolloverImage, Color normalBackground, Color activeBackColor,
			Container fc, TipsMessage tipsMsg, int useShadow, Shape containsArea)
	{
		this(title, normalImage, activeImage, disabledImage, rolloverImage, normalBackground, activeBackColor, fc, tipsMsg, useShadow);
		setContaintsArea(containsArea);
	}

	/**
	 * useShadow sets both the size margin and the top and left insets, so the image sits at the
	 * bottom right of the enlarged area. setInsets runs updateImage before any image is set, and
	 * its null-image check keeps it from setting an icon.
	 */
	public GJButton(String title, Image normalImage, Image activeImage, Image disabledImage, Image rolloverImage, Color normalBackground, Color activeBackColor,
			Container fc, TipsMessage tipsMsg, int useShadow)
	{
		super();
		this.activeBackColor = activeBackColor;
		this.normalBackground = normalBackground;
		tipMessage = tipsMsg;
		offset = useShadow;
		this.setBackground(this.normalBackground);


		mTitle = title;
		enabledFlag = true;
		this.setInsets(useShadow, useShadow, 0, 0);
		setImage(normalImage, activeImage, disabledImage, rolloverImage);

		this.addMouseListener(this);
		this.addFocusListener(this);

	}

	/**
	 * activeImage and disabledImage fall back to the normal image, and the size is read from the
	 * normal image after these fallbacks. A 24x24 image with useShadow 2 gives a preferred and
	 * reported size of 26x26.
	 */
	public void setImage(Image normalImage, Image activeImage, Image disabledImage, Image overImage)
	{
		this.normalImage = normalImage;
		this.activeImage = (activeImage != null ? activeImage : this.normalImage);
		this.disabledImage = (disabledImage != null ? disabledImage : this.normalImage);
		this.rolloverImage = overImage;

		if (this.normalImage != null && this.activeImage == null)
		{
			this.activeImage = this.normalImage;
		}
		else if (this.normalImage == null && this.activeImage != null)
		{
			this.normalImage = this.activeImage;
		}

		this.setIcon(new ImageIcon(this.normalImage));
		this.setDisabledIcon(new ImageIcon(this.disabledImage));
		// The rollover image is optional; without it the button keeps its icon on rollover and press.
		ImageIcon rolloverIcon = (this.rolloverImage != null ? new ImageIcon(this.rolloverImage) : null);
		this.setRolloverIcon(rolloverIcon);
		this.setRolloverSelectedIcon(rolloverIcon);
		this.setPressedIcon(rolloverIcon);
		this.setSelectedIcon(new ImageIcon(this.activeImage));


		int width = this.normalImage.getWidth(null);
		int height = this.normalImage.getHeight(null);
		preferredSize = new Dimension(width + offset, height + offset);

		// Sets the icon for the current state, which may differ from the plain normal icon set
		// above.
		updateImage();

		this.repaint();
	}

	/**
	 * 画像描画を禁止する場合に使う
	 *
	 * @param drawImage
	 */
	public void setDrawImage(boolean drawImage)
	{
		this.drawImage = drawImage;
		this.repaint();
	}

	/**
	 * @param activeBackColor
	 *            The activeBackColor to set.
	 */
	public void setActiveBacColor(Color activeBackColor)
	{
		this.activeBackColor = activeBackColor;
	}

	public void setRadioMode(boolean radioMode)
	{
		this.radioMode = radioMode;
	}

	/**
	 * @param handMode
	 *            The handMode to set.
	 */
	public void setHandMode(boolean handMode)
	{
		this.handMode = handMode;
	}

	/**
	 * @param drawFrame
	 *            The drawFrame to set.
	 */
	public void setDrawFrame(boolean drawFrame)
	{
		this.drawFrame = drawFrame;
		this.repaint();
	}

	/**
	 * @param pushOffset
	 *            The pushOffset to set.
	 */
	public void setPushOffset(int pushOffset)
	{
		this.pushOffset = pushOffset;
	}


	/**
	 * @param tip
	 *            The tip to set.
	 */
	public void setTip(String tip)
	{
		this.tip = tip;
	}

	/**
	 * Both getPreferredSize and getSize report the image-based size, whatever bounds a layout
	 * gives the button, and hand out the same Dimension object, so changing it changes the
	 * button's size.
	 */
	public Dimension getPreferredSize()
	{
		return preferredSize;
	}

	public Dimension getSize()
	{
		return preferredSize;
	}

	public String getLabel()
	{
		return mTitle;
	}

	/*
	 * @see java.awt.Container#getInsets()
	 */
	public Insets getInsets()
	{
		// mInsets is computed in updateImage, so the result includes the push offset while the
		// button is down.
		return mInsets;
	}

	/**
	 * setInsets(2, 2, 0, 0) with pushOffset 1 gives insets (2, 2, 0, 0) at rest and (3, 3, 0, 0)
	 * while down, moving the icon one pixel right and down.
	 */
	public void setInsets(int top, int left, int bottom, int right)
	{
		insets = new Insets(top, left, bottom, right);
		updateImage();
		repaint();
	}

	/**
	 * @param containsArea
	 *            The containsArea to set.
	 */
	public void setContaintsArea(Shape containsArea)
	{
		this.containsArea = containsArea;
	}

	public void setActive(boolean active)
	{
		mActive = active;
		updateImage();
		repaint();
	}

	public boolean isActive()
	{
		return mActive;
	}


	/**
	 * @return The enabled flag.
	 */
	public boolean isEnabled1()
	{
		return enabledFlag;
	}

	/**
	 * enabledFlag drives this class's own drawing and mouse handling, while setEnabled updates the
	 * JButton state and its disabled icon. Disabling clears the active state, so a radio-mode
	 * button is released.
	 */
	public void setEnabled1(boolean isEnabled)
	{
		enabledFlag = isEnabled;
		if (!enabledFlag)
		{
			if (handMode)
				setCursor(defaultCursor);

			mActive = false;
		}
		setEnabled(isEnabled);
		updateImage();
		repaint();
	}

	/**
	 * Only one listener is kept, a later call replacing the earlier one, and it receives the same
	 * ActionEvent with id 0 and a null command on every action.
	 */
	public void addActionListener(ActionListener listener)
	{
		actionEvent = new ActionEvent(this, 0, null);
		actionListener = listener;
	}

	public void paintComponent(Graphics g)
	{
		if (!drawImage)
			return; //OS標準のでえボタンを書く場合どうするかわからんぽ
		super.paintComponent(g);
		// The button counts as down while active or pressed; down draws a sunken frame, up a
		// raised one.
		boolean down = mActive;

		if (mActive || pressed)
			down = true;

		Color bc = getBackground();

		if (drawFrame && enabledFlag)
		{
			g.setColor(bc.darker().darker());
			// The dark outer rectangle and the 3D rectangle are drawn inside preferredSize, one
			// pixel apart.
			g.drawRect(0, 0, preferredSize.width - 1, preferredSize.height - 1);
			g.setColor(bc.brighter());
			g.draw3DRect(1, 1, preferredSize.width - 3, preferredSize.height - 3, !down);
		}
	}


	/**
	 * Chooses the state in this order: down uses the active color, the active image and the push
	 * offset; otherwise the normal color with the normal or disabled image; a rollover image, if
	 * set, overrides both while hovered and enabled. When the chosen image is null the current
	 * icon is kept.
	 */
	private void updateImage()
	{
		Image iImage;


		int ofs = 0;
		Color c;



		boolean down = mActive;

		if (mActive || pressed)
			down = true;

		if (down)
		{
			c = activeBackColor;
			iImage = activeImage;
			ofs = pushOffset;
		}
		else
		{
			c = normalBackground;
			if (enabledFlag)
			{
				iImage = normalImage;
			}
			else
			{
				iImage = disabledImage;
			}
		}

		// ロールオーバー時のイメージ
		if (hovered && rolloverImage != null && this.isEnabled1())
		{
			iImage = rolloverImage;
		}

		this.setBackground(c);
		if (iImage != null)
		{
			this.setIcon(new ImageIcon(iImage));
		}

		mInsets = new Insets(this.insets.top + ofs, this.insets.left + ofs, this.insets.bottom, this.insets.right);

	}


	/**
	 * In radio mode the active state is toggled before the listener runs, so the listener sees the
	 * new state.
	 */
	private void performAction()
	{
		if (radioMode)
		{
			setActive(!isActive());
			repaint();
		}
		if (actionListener != null)
		{

			actionListener.actionPerformed(actionEvent);
		}
	}

	public void mousePressed(MouseEvent e)
	{
		// Presses are ignored while disabled or while image drawing is off.
		if (!enabledFlag || !drawImage)
			return;


		pressed = true;
		hovered = true;
		updateImage();
		this.repaint();
	}

	public void mouseClicked(MouseEvent e)
	{
	}



	public void mouseDragged(MouseEvent e)
	{
		if (!enabledFlag || !drawImage)
			return;



		if (!contains(e.getX(), e.getY()) && hovered)
		{
			hovered = false;
			this.repaint();
		}
		else if (contains(e.getX(), e.getY()) && !hovered)
		{
			hovered = true;
			this.repaint();
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		// Returns early only when nothing was pressed, so a press that started while enabled is
		// always finished and reset, even if the button was disabled in the meantime.
		if ((!enabledFlag || !drawImage) && !pressed)
			return;

		// hovered is cleared on exit, so releasing after moving off the button does not fire the
		// action.
		if (hovered && pressed)
			performAction();

		pressed = false;
		updateImage();
		this.repaint();
	}

	public void mouseMoved(MouseEvent e)
	{
	}


	// ==================================================================================================
	// マウス処理
	// ==================================================================================================
	/**
	 * マウスが要素の中に入ったときに呼び出されます。
	 */
	public void mouseEntered(MouseEvent e)
	{
		if (this.tipMessage != null && drawImage)
		{
			this.tipMessage.setMessage(this.tip);
			this.tipMessage.update();
		}

		// In hand mode a disabled or non-drawing button gets the default cursor and returns before
		// hovered is set, so no rollover image shows.
		if (handMode)
		{
			if (!enabledFlag || !drawImage)
			{
				setCursor(defaultCursor);
				return;
			}

			setCursor(handCursor);
		}
		hovered = true;
		updateImage();
		this.repaint();
	}


	/**
	 * マウスが要素からはずれたときに呼び出されます。
	 */
	public void mouseExited(MouseEvent e)
	{
		mouseExit();
	}

	protected void mouseExit()
	{
		if (this.tipMessage != null && drawImage)
		{
			this.tipMessage.setMessage(null);
			this.tipMessage.update();
		}

		if (handMode)
			setCursor(defaultCursor);

		hovered = false;

		// While the button is held, the down image stays after the pointer leaves, and
		// mouseReleased restores the state.
		if (!pressed)
		{
			updateImage();

		}

		this.repaint();
	}

	// ==================================================================================================
	// フォーカス処理
	// ==================================================================================================
	public void focusGained(FocusEvent e)
	{
	}

	/**
	 * Losing focus is treated like the pointer leaving, clearing the tip, the cursor and the
	 * hover.
	 */
	public void focusLost(FocusEvent e)
	{
		mouseExit();
	}


	/**
	 * Swing uses contains when deciding which component receives mouse events, so a shape limits
	 * the clickable area to that shape.
	 */
	public boolean contains(int x, int y)
	{
		if (containsArea == null)
		{
			return super.contains(x, y);
		}
		else
		{
			return containsArea.contains(x, y);
		}
	}
}
