/*
 * Wraps a panel in a new one-row grid, with a title label on the left and the given panel filling
 * the rest of the width.
 */
package option.gad.client.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class GdLabelTitleProcessor extends GdTitleProcessor {

	@Override
	public JPanel process(JPanel targetPanel, String title, Dimension labelSize) {

		JPanel result = new JPanel(new GridBagLayout());

		{
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.weightx = 1.0d;
			constraints.weighty = 0.0d;
			constraints.gridy = 0;
			constraints.gridx = 0;
			constraints.gridheight = 1;
			constraints.gridwidth = 1;

			JLabel titleLabel = new JLabel(title);
			// Fixes the label's minimum and preferred size; a null size, as the two-argument
			// process passes, leaves the label at its text's natural size.
			titleLabel.setMinimumSize(labelSize);
			titleLabel.setPreferredSize(labelSize);
			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.BOTH;
			// Zero weight gives all extra width to the target panel, which has weight 100.
			constraints.weightx = 0.0d;
			constraints.gridx = 0;
			result.add(titleLabel, constraints);

			constraints.anchor = GridBagConstraints.WEST;
			constraints.fill = GridBagConstraints.BOTH;
			constraints.weightx = 100;
			constraints.gridx = 1;
			result.add(targetPanel, constraints);
		}

		return result;

	}
}
