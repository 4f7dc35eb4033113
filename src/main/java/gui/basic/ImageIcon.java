/*
 * Component that takes its size from one image and paints it at (0, 0) at its natural size.
 */
package gui.basic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * 画像を元の大きさで描くコンポーネントです。
 */
public class ImageIcon extends Component {

	private static final long serialVersionUID = 1L;

	private Image mImage;

	public ImageIcon(Image img) {
		mImage = img;
	}

	public Dimension getPreferredSize() {
		// Image.getWidth and getHeight return -1 while the size is not yet known.
		return new Dimension(mImage.getWidth(this), mImage.getHeight(this));
	}

	public void paint(Graphics g) {
		g.drawImage(mImage, 0, 0, this);
	}
}
