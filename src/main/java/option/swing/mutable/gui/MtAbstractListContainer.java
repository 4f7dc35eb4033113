/*
 * Lays out a given list of components left to right in one panel.
 */
package option.swing.mutable.gui;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class MtAbstractListContainer<ELM extends JComponent> extends JPanel implements MtContainer {

	public MtAbstractListContainer(){
		// This hook runs during construction, before subclass field initializers.
		createComponent();
	}

	public void createComponent(){}

	public void layoutElements(List<JComponent>list){
		// Zero gaps place components edge to edge.
		setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		for(JComponent c : list){
			add(c);
		}
	}

}
