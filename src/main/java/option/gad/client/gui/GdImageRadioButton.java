/*
 * Replaces a radio button's own painting with an image button above a small inner radio and an
 * HTML label, laid out in a two-row grid. Clicking the image or the inner radio selects the outer
 * button. Its item listener then mirrors the state onto the inner radio and, on selection only,
 * runs every registered closure with this button. The setSelected and setEnabled overrides push
 * the outer state down to the child components, so those children must exist before either method
 * is called.
 */
package option.gad.client.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import option.gad.core.util.Closure;
import option.gad.core.util.ReflectUtil;

import sandbox.gui.basic.JGraphicsBorderButton;

public class GdImageRadioButton extends JRadioButton {

	/**
	 * Always this; lets the anonymous item listener pass the outer button to the closures.
	 */
	protected GdImageRadioButton owner;
	/**
	 * Kept apart from the inherited text because paintComponent blanks that text while painting
	 * and restores it from here.
	 */
	protected String localText;

	protected Image image;
	protected String dispText;

	protected JGraphicsBorderButton graphicsButton;
	protected JRadioButton radioButton;
	protected JLabel label;

	protected List<Closure<GdImageRadioButton, Void>> closureList;


	public GdImageRadioButton(String text, Image image, String dispText) {
		this.owner = this;
		this.closureList = new ArrayList<Closure<GdImageRadioButton, Void>>();
		this.localText = text;
		super.setText(text);
		this.image = image;
		this.dispText = convHtml(dispText);
		// initComponents must run first, since the listener installed by init and the overrides
		// below dereference radioButton, graphicsButton and label.
		initComponents();
		init();
	}

	protected void initComponents() {

		setLayout(new GridBagLayout());
		// An empty icon takes the place of the look-and-feel's radio indicator, so the outer
		// button shows no dot of its own.
		setIcon(new ImageIcon());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.weightx = 1.0d;
		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;

		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.weightx = 100;
		constraints.weighty = 100;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		// Row 0: the image button spans both columns and takes all spare space in both directions.
		this.add(createGraphicButton(image), constraints);

		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.EAST;
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.gridx = 0;
		constraints.gridy = 1;
		// Row 1, column 0: the inner radio keeps its natural size, anchored right next to the
		// label.
		this.add(createRadio(), constraints);


		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.weightx = 100;
		constraints.weighty = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.gridx = 1;
		constraints.gridy = 1;
		// Row 1, column 1: the label stretches across the remaining width.
		this.add(createLabel(dispText), constraints);


	}

	protected Component createGraphicButton(Image image) {
		JGraphicsBorderButton button = new JGraphicsBorderButton("imageButton", image);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				GdImageRadioButton.this.setSelected(true);
			}
		});
		this.graphicsButton = button;
		return button;
	}

	protected Component createLabel(String dispText) {
		JLabel label = new JLabel() {

			public void setEnabled(boolean b) {
				super.setEnabled(b);
				setForeground(b ? Color.BLACK : Color.LIGHT_GRAY);
			}

		};

		label.setText(dispText);
		this.label = label;
		return label;
	}

	protected Component createRadio() {
		JRadioButton button = new JRadioButton();
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				GdImageRadioButton.this.setSelected(true);
			}
		});
		this.radioButton = button;
		return button;
	}

	protected String convHtml(String dispText) {
		// Text already containing "<html>" is used as is; otherwise it is wrapped and each newline
		// becomes a break, so "A\nB" becomes "<html>A<br>B</html>". A null argument throws
		// NullPointerException.
		if (dispText.indexOf("<html>") >= 0) {
			return dispText;
		} else {
			return "<html>" + dispText.replaceAll("\n", "<br>") + "</html>";
		}

	}

	protected void init() {

		this.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Runs on deselection too, so the inner radio also follows changes made through
				// the button model, which bypass the setSelected override.
				radioButton.setSelected(e.getStateChange() == ItemEvent.SELECTED);

				if (e.getStateChange() != ItemEvent.SELECTED) {
					return;
				}

				fireEvent(owner);
			}

		});
	}

	public void addEventListener(Closure<GdImageRadioButton, Void> listener) {
		closureList.add(listener);
	}

	protected void fireEvent(GdImageRadioButton target) {
		// Closures run in registration order on the thread that changed the selection; a closure
		// added twice runs twice.
		for (Closure<GdImageRadioButton, Void> closure : closureList) {
			closure.execute(target);
		}
	}

	public void setSelected(boolean isSelected) {
		super.setSelected(isSelected);
		this.radioButton.setSelected(isSelected);
	}

	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.graphicsButton.setEnabled(isEnabled);
		this.radioButton.setEnabled(isEnabled);
		this.label.setEnabled(isEnabled);
	}

	public void setFont(Font font) {
		super.setFont(font);

		// Guarded because the superclass constructor can set a font before createLabel has run.
		if (this.label != null) {
			this.label.setFont(font);
		}
	}

	protected void paintComponent(Graphics g) {
		// hide the button's own text while painting; the label shows it instead
		ReflectUtil.setFieldValue(this, "text", "");

		// When disabled, nothing of the outer button is painted; only the child components draw.
		if (isEnabled())
			super.paintComponent(g);
		ReflectUtil.setFieldValue(this, "text", this.localText);
	}
}
