/*
 * A left-aligned strip of step buttons, one per GdStep. create loads each step's images from the
 * application file system and builds the buttons behind a 12-pixel spacer. Each button is tagged
 * with its GdStepState, wired to one shared listener and kept in mStepButtonList in creation
 * order. getSelected and setState find buttons by comparing step states by reference. The main
 * component supplies the file system, the parent frame and the tips object.
 */
package option.gad.toex.client.gui.step;

import com.kt.io.FileSystem2;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import jp.cynevex.richui.GButton;
import jp.cynevex.richui.TipsMessage;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;
import alvelia.ui.MainComponent;

import option.gad.client.util.AlveLiaUtil;
import option.gad.toex.client.service.step.GdStep;
import option.gad.toex.client.service.step.GdStepState;
import option.gui.GSpacer;

/**
 * 工程ナビゲーションバー.
 *
 */
public class GdNavigationBar extends JPanel {

	protected List<IStepButton> mStepButtonList = new ArrayList<IStepButton>();

	/**
	 * コンストラクタ
	 */
	public GdNavigationBar() {
		// Zero horizontal and vertical gaps place the buttons edge to edge.
		this.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
	}

	public List<IStepButton> getButtons() {
		return this.mStepButtonList;
	}

	/**
	 * 工程データ情報からタブパネルを作成
	 *
	 * @param steps
	 * @param listener
	 */
	public void create(GdStep[] steps, ActionListener listener) {
		final MainComponent mainCompo = AlveLiaUtil.getMainComponent();
		final FileSystem2 fileSystem = mainCompo.getApplication().getFileSystem();
		final Frame parentFrame = mainCompo.getParentFrame();

		this.mStepButtonList.clear();
		final Color color = AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR;
		this.add(new GSpacer(false, 12));
		for (int ix = 0; ix < steps.length; ix += 1) {
			final GdStep step = steps[ix];
			final Image normal  = AlveliaResource.getImage(fileSystem, step.image1Name, parentFrame);  // ボタン 通常時
			final Image pressed = AlveliaResource.getImage(fileSystem, step.image2Name, parentFrame);  // ボタン 押下時
			// The third, active image is loaded only when there are more than two steps; with one
			// or two steps the normal image is reused instead.
			final Image active  = (steps.length > 2) ?
					AlveliaResource.getImage(fileSystem, step.image3Name, parentFrame) : normal;         // ボタン アクティブ時

			// The images go to GButton in the order pressed, normal, active, normal, and both
			// colors are the toolbar background color; the label is the state's name.
			final StepButton tab = new StepButton(step.state.getName(), pressed, normal,
					active, normal,
					color, color, parentFrame, mainCompo.getTipsMessage(), 1);

			tab.setStepState(step.state);
			tab.addActionListener(listener);
			this.mStepButtonList.add(tab);
			this.add(tab);
		}
	}

	/**
	 * 選択されている工程を返します.
	 * @return
	 */
	public GdStepState getSelected() {
		// The first active button in list order decides the result; null comes back when no button
		// is active or create has not run.
		for (final IStepButton comp: this.mStepButtonList) {
			if (comp.isActive()) {
				return comp.getStepState();
			}
		}
		return null;
	}

	/**
	 * 工程の状態を設定します.
	 * @param state
	 * @param active 選択されているときは true を設定します.
	 * @param enabled 利用可能なときは true を設定します.
	 */
	public void setState(GdStepState state, boolean active, boolean enabled) {
		for (final IStepButton comp: this.mStepButtonList) {
			// Matching is by reference, so state must be the same instance given to create. Only
			// the first match is changed; an unknown state changes nothing.
			if (state == comp.getStepState()) {
				comp.setActive(active);
				comp.setEnabled1(enabled);
				return;
			}
		}
	}

	/**
	 * A GButton that also stores its step state. isActive, setActive and setEnabled1 required by
	 * IStepButton are not declared here, so they must come from GButton.
	 */
	protected static class StepButton extends GButton implements IStepButton {
		private GdStepState mStepState;

		/**
		 * コンストラクタ
		 */
		public StepButton(String title, Image image1, Image image2, Image image3,
				Image image4, Color color1, Color color2, Container parent,
				TipsMessage tips, int kind) {
			super(title, image1, image2, image3, image4,
					color1, color2, parent, tips, kind);
		}

		public GdStepState getStepState() {
			return this.mStepState;
		}

		public void setStepState(GdStepState state) {
			this.mStepState = state;
		}
	}

	/**
	 * 工程ボタンインタフェース
	 *
	 */
	public interface IStepButton {
		/**
		 * @return 工程状態
		 */
		public GdStepState getStepState();

		/**
		 * @param state 工程状態
		 */
		public void setStepState(GdStepState state);

		/**
		 * @return true：アクティブ（当該工程実行中）
		 */
		public boolean isActive();

		/**
		 * @param flag 表示上の活性状態
		 */
		public void setActive(boolean flag);

		/**
		 * @param flag true：利用可能
		 */
		public void setEnabled1(boolean flag);
	}
}
