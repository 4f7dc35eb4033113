/*
 * Base Swing panel for one configuration item: subclasses supply the inner component, an optional
 * title wrapper and the default value, and this class lays them out and relays changes to
 * registered closures. The build is lazy and runs initValues, initComponents and updateComponents
 * on the first setVisible(true) or setConfigInfo call, whichever comes first; mInitCompleted stops
 * it from running twice. Value changes go through fireChanged to typeChanged and then to every
 * addListener closure, while Enter-style actions reach the separate addKeyListener closures.
 */
package option.gad.client.gui;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

import option.gad.client.util.SwingUtil;
import option.gad.core.inject.GdInjector;
import option.gad.core.util.Closure;

public abstract class GdAbstractConfigItemComponent<TYPE,INFO> extends GdJPanel {
	protected boolean mInitCompleted = false;
	protected JPanel mRootComp;
	protected JPanel mMainComp;
	protected TYPE mSelectedType;
	protected INFO mConfigInfo;
	protected ArrayList<Closure<Object,Void>> mListenerList = new ArrayList<>();
	protected ArrayList<Closure<Object,Void>> mKeyListenerList = new ArrayList<>();

	public GdAbstractConfigItemComponent() {
		GdInjector.getInstance().inject(this);

		// Hiding the panel here keeps construction from building children, so subclass field
		// initializers have already run by the time createMainComponent is called.
		setVisible(false); //initComponents()を setVisibleまで遅らせる
	}
	protected void initComponents() {
		setLayout(new GridBagLayout());
		GridBagConstraints gridBagCons = new GridBagConstraints();
		gridBagCons.weightx = 1;
		gridBagCons.weighty = 0;
		gridBagCons.gridy = 0;
		gridBagCons.gridx = 0;
		gridBagCons.gridheight = 1;
		gridBagCons.gridwidth = 1;

		mMainComp = createMainComponent();
		GdTitleProcessor titleProcessor = configTitleProcessor();
		if(titleProcessor != null) {
			mRootComp = titleProcessor.process(mMainComp,configTitle(),configTitleDimension());
		}else {
			mRootComp = mMainComp;
		}

		gridBagCons.anchor = GridBagConstraints.WEST;
		gridBagCons.fill = GridBagConstraints.BOTH;
		gridBagCons.weightx = 100;
		gridBagCons.gridx = 0;
		add(mRootComp,gridBagCons);
		// Called after the children are added, so the panel's current enabled state is applied
		// again once they exist.
		setEnabled(isEnabled());
		mInitCompleted = true;
	}
	protected abstract JPanel createMainComponent();
	protected abstract GdTitleProcessor configTitleProcessor();
	protected abstract String configTitle();
	protected Dimension configTitleDimension() {
		return new Dimension(50,10);
	}
	protected abstract TYPE configDefaultType();
	protected abstract void typeChanged(TYPE pType);
	protected void updateComponents() {

	}
	public void addListener(Closure<Object,Void> pListener) {
		mListenerList.add(pListener);
	}
	public void addKeyListener(Closure<Object,Void> pListener) {
		mKeyListenerList.add(pListener);
	}

	protected void fireChanged(TYPE pType) {
		typeChanged(pType);
		itemChanged();
	}

	protected void itemChanged() {
		// Each closure receives null rather than the value.
		for (Closure listener : mListenerList) {
			listener.execute(null);
		}
	}
	protected void keyReleasedAction() {
		for (Closure listener : mKeyListenerList) {
			listener.execute(null);
		}
	}
	protected void initValues() {

	}
	public boolean isValueValid() {
		return true;
	}
	public void updateTypeState() {

	}
	public void setConfigInfo(INFO pConfigInfo) {
		mConfigInfo = pConfigInfo;
		// Before the first build, setting the info also triggers the build; after that, only
		// updateComponents runs, refreshing the children from the new info.
		if(!mInitCompleted) {
			initValues();
			initComponents();
		}
		updateComponents();
	}

	@Override
	public void setVisible(boolean aFlag) {
		if(aFlag && !mInitCompleted) {
			//コンポーネントのVisible時に初期化
			initValues();
			initComponents();
			updateComponents();
		}
		super.setVisible(aFlag);
	}
	public void setEditable(boolean editable) {
	}

	@Override
	public void setOpaque(boolean pOpaque) {
		// Opacity goes to every descendant JComponent, but the panel itself is skipped, so this
		// panel's own opaque flag is left unchanged.
		for (JComponent component : SwingUtil.findManyComponent(this,JComponent.class)) {
			if(component == this) {
				continue;
			}
			component.setOpaque(pOpaque);
		}
	}
}
