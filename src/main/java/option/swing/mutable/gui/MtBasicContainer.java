/*
 * An empty panel base, typed by element kind and marked as a container.
 */
package option.swing.mutable.gui;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class MtBasicContainer<ELM extends JComponent> extends JPanel implements MtContainer{

}
