/*
 * Draws an image scaled to a stored width and height, which are also its preferred size; setImage
 * replaces all three and repaints.
 */
package jp.cynevex.richui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * 画像を指定の大きさで描くコンポーネントです。
 */
public class ImagePanel extends Component {

	private static final long serialVersionUID = 1L;

	protected Image mImage = null;

	protected int mImageWidth = 0;

	protected int mImageHeight = 0;

	public ImagePanel() {
	}

	/**
	 * @param img 画像(元の大きさで描く)
	 * @param owner 画像の大きさを得るオブザーバ
	 */
	public ImagePanel(Image img, ImageObserver owner) {
		// The size is read once, at this point, from the given observer; the panel keeps whatever
		// values it reports then.
		setImage(img, img.getWidth(owner), img.getHeight(owner));
	}

	public void setImage(Image img, int w, int h) {
		mImage = img;
		mImageWidth = w;
		mImageHeight = h;
		repaint();
	}

	public Dimension getPreferredSize() {
		return new Dimension(mImageWidth, mImageHeight);
	}

	public void paint(Graphics g) {
		if (mImage != null) {
			// Passing this component as the observer repaints the panel as more of the image
			// arrives.
			g.drawImage(mImage, 0, 0, mImageWidth, mImageHeight, this);
		}
	}
}
