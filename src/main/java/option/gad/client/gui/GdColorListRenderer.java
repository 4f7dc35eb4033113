/*
 * Renders color rows in lists, combo boxes and tables by configuring this one JLabel and returning
 * it for every cell. Each cell shows the row name in black on white with an optional square color
 * sample. Selection is shown only through a colored matte border.
 */
package option.gad.client.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

//アイテム描画レンダラー
public class GdColorListRenderer extends JLabel implements ListCellRenderer,TableCellRenderer{

	/**
	 * Each border is created on first use from the background color passed at that time, and the
	 * same border is reused for later cells.
	 */
	Border mUnselectedBorder = null;
	Border mSelectedBorder = null;
	boolean mShowBorder = true;
	public GdColorListRenderer() {
		this(true);
	}
	public GdColorListRenderer(boolean pShowBorder) {
		mShowBorder = pShowBorder;
		this.setOpaque(true);
		this.setHorizontalAlignment(LEFT);
		this.setVerticalAlignment(CENTER);
		this.setHorizontalTextPosition(TRAILING);
		this.setVerticalTextPosition(CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable pTable, Object pValue, boolean pIsSelected, boolean pHasFocus, int pRow, int pColumn) {
		GdColorListModelRow row = (GdColorListModelRow)pValue;
		return createComponent(row, pIsSelected, pTable.getSelectionBackground(), pTable.getBackground());
	}

	@Override
	public Component getListCellRendererComponent(JList pList, Object pValue, int pIndex, boolean pIsSelected, boolean pCellHasFocus) {

		// Values that are not rows get the label back unchanged, still showing whatever the
		// previous cell set.
		if(!(pValue instanceof GdColorListModelRow)) {
			return this;
		}
		GdColorListModelRow row = (GdColorListModelRow)pValue;
		return createComponent(row,pIsSelected,pList.getSelectionBackground(),pList.getBackground());
	}

	protected Component createComponent(GdColorListModelRow row,boolean pIsSelected,Color pSelectedBgColor,Color pUnselectedBgColor) {
		setText(row.getName());
		setForeground(Color.BLACK);
		setBackground(Color.WHITE);
		Icon icon = createIcon(row,this.getFont());
		this.setIcon(icon);
		// With borders off, the border is left as it was, so selection has no visual mark.
		if(mShowBorder) {
			if (pIsSelected) {
				if(mSelectedBorder == null) {
					mSelectedBorder = BorderFactory.createMatteBorder(
										1, 5, 1, 5, pSelectedBgColor);
				}
				setBorder(mSelectedBorder);
			} else {
				if(mUnselectedBorder == null) {
					mUnselectedBorder = BorderFactory.createMatteBorder(
										1, 5, 1, 5, pUnselectedBgColor);
				}
				setBorder(mUnselectedBorder);
			}
		}
		return this;
	}

	protected Icon createIcon(GdColorListModelRow row,Font pFont) {
		if(!row.isShowSample()) {
			return null;
		}
		// The sample is a square as wide as the font size: 12 by 12 pixels for a 12-point font, or
		// 10 by 10 when there is no font.
		int size = pFont != null ? pFont.getSize() : 10;
		BufferedImage image = new BufferedImage(size,size, BufferedImage.TYPE_INT_RGB);
		Graphics imageG = image.getGraphics();
		Color color;
		if(row.getColor() == null) {
			color = Color.WHITE;
		}else {
			color = row.getColor();
			// Rebuilding from getRGB with hasalpha false drops the alpha, so a translucent color
			// is drawn fully opaque; a null color draws white.
			color = new Color(color.getRGB(), false);
		}
		imageG.setColor(color);
		imageG.fillRect(0, 0, size, size);
		imageG.dispose();
		ImageIcon icon = new ImageIcon(image);
		return icon;
	}
}
