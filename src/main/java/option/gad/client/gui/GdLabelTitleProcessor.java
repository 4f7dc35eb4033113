package option.gad.client.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Puts a title label to the left of targetPanel in one row; the label gets no extra width and the
 * panel takes the rest.
 */
public class GdLabelTitleProcessor extends GdTitleProcessor {

	@Override
	public JPanel process(JPanel targetPanel, String title, Dimension labelSize) {

		JPanel result = new JPanel(new GridBagLayout());

		{
			GridBagConstraints biplane = new GridBagConstraints();
			biplane.weightx = 1.0d;
			biplane.weighty = 0.0d;
			biplane.gridy = 0;
			biplane.gridx = 0;
			biplane.gridheight = 1;
			biplane.gridwidth = 1;

			JLabel plane = new JLabel(title);
			// A null labelSize, as passed by the two-argument process, leaves the label at its
			// computed size.
			plane.setMinimumSize(labelSize);
			plane.setPreferredSize(labelSize);
			biplane.anchor = GridBagConstraints.WEST;
			biplane.fill = GridBagConstraints.BOTH;
			biplane.weightx = 0.0d;
			biplane.gridx = 0;
			result.add(plane, biplane);

			biplane.anchor = GridBagConstraints.WEST;
			biplane.fill = GridBagConstraints.BOTH;
			biplane.weightx = 100;
			biplane.gridx = 1;
			result.add(targetPanel, biplane);
		}

		return result;

	}
}
