/*
 * Static accessors that reach the host application's objects through the MainComponent singleton.
 * Most getters walk one chain: the main component gives the application, window container, active
 * canvas, GUI creator, parent frame and commands; the active canvas gives the project and
 * document; the project gives the layer managers and current layer. Each link is checked, and a
 * missing one becomes a null result, or no action in the repaint methods, so callers must handle
 * null when no component or canvas exists. The generic getters cast unchecked, so the type comes
 * from the caller's assignment and a mismatch fails there.
 */
package option.gad.client.util;

import java.awt.Frame;
import java.awt.image.ImageObserver;
import java.util.ArrayList;
import java.util.Collection;

import alvelia.doc.Document;
import alvelia.doc.Layer;
import alvelia.doc.LayerManager;
import alvelia.doc.Project;
import alvelia.ui.Canvas2D;
import alvelia.ui.GuiCreator;
import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import alvelia.ui.command.Command;
import alvelia.ui.gui.WindowContainer;

import option.gad.core.util.ClassInfo;
import option.gad.core.util.ClassInfoManager;
import option.gad.core.util.ReflectUtil;

/**
 * NetHome固有のAPIを取得するユーティリティ.
 * <p>  
 * 
 */
public class AlveLiaUtil {

	/** 外部から生成できないようにするためのコンストラクタ */	
	protected AlveLiaUtil() {
	}
		
	/**
	 * NetHomeのMainComponentを取得
	 * @return
	 */
	public static MainComponent getMainComponent() {
		return MainComponent.getInstance();
	}

	/**
	 * NetHomeのMainApplicationを取得.	
	 * @return
	 */
	 public static MainApplication getMainApplication() {
		 MainComponent mc = getMainComponent();
		 // Without a main component there is no application, so null is returned instead of
		 // failing.
		 if (mc == null) return null;
		 return mc.getApplication();
	}

	/**
	 * NetHomeのWindowContainerの取得.	
	 * @return
	 * @param <T>
	 */
	@SuppressWarnings("unchecked")
	public static <T extends WindowContainer> T getWindowContainer() {
		MainComponent mc = getMainComponent();
		if (mc == null) return null;
		// T is erased, so this cast checks nothing; a wrong type shows up as ClassCastException
		// only where the caller assigns the result.
		return (T) mc.getWindowContainer();
	}

	 /**
	  * NetHomeのアクティブキャンバスを取得.	
	  * @return
	  * @param <T>
	  */
	 @SuppressWarnings("unchecked")
	public static <T extends Canvas2D> T getActiveCanvas() {
		 MainComponent mc = getMainComponent();
		 if (mc == null) return null;
		 return (T)mc.getActiveCanvas();
	}

	 /**
	  * アクティブプロジェクトの取得.		 
	  * @return
	  * @param <T>
	  */
	 @SuppressWarnings("unchecked")
	public static <T extends Project> T getProject() {
		 Canvas2D can = getActiveCanvas();
		 if (can == null) return null;
		 // The project is always read from the active canvas, so switching canvas changes the
		 // result.
		 return (T)can.getProject();
	}
	
	 /**
	  * レイヤーマネージャの取得.
	  * @return
	  * @param <T>
	  */
	@SuppressWarnings("unchecked")
	public static <T extends LayerManager> Collection<T> getLayerManagers() {
		 Project prj = getProject();
		 if (prj == null) return null;
		 
		 // A new list is filled so the caller gets its own collection, but the layer managers in
		 // it are the project's own objects.
		 Collection<T> layerManagers = new ArrayList<T>();
		 for (LayerManager lm : prj.getLayerManagers()) {
			 layerManagers.add((T)lm);
		 }
		 return layerManagers;
	}
	
	/**
	 * カレントレイヤの取得.
	 * @return
	 * @param <T>
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Layer> T getCurrentLayer() {
		 Project prj = getProject();
		 if (prj == null) return null;
		 return (T)prj.getCurrentLayer();
	}

	/**
	 * ドキュメントの取得.
	 * @return
	 * @param <T>
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Document> T getDocument() {
		 Canvas2D can = getActiveCanvas();
		 if (can == null) return null;
		 return (T)can.getDocument();
	}
	
	/**
	 * NetHomeのGUI用のライブラリの取得.
	 *
	 */
	@SuppressWarnings("unchecked")
	public static <T extends GuiCreator> T getGuiCreator() {
		MainComponent mc = getMainComponent();
		if (mc == null) return null;
		return (T)mc.getGuiCreator();
	}
	 
	/**
	 * イメージオブザーバの取得.
	 * @return
	 */
	 public static ImageObserver getImageObserver() {
		 MainApplication ma = getMainApplication();
		 if (ma == null) return null;
		 return ma.getImageObserver();
	}

	/**
	 * フレームの取得.
	 * @return
	 * @param <T>
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Frame> T getParentFrame() {
		MainComponent mc = getMainComponent();
		if (mc == null) return null;
	    return (T)mc.getParentFrame();
	}

	/**
	 * 指定したコマンドを取得
	 * @param <T>
	 * @param commandClass
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Command> T getCommand(Class<T> commandClass) {
		MainComponent mc = getMainComponent();
		if (mc == null) return null;
		return (T)mc.getCommand(commandClass);
	}

	/**
	 * 指定したコマンドを取得.
	 * @param clsName
	 * @return
	 */
	public static Command getCommand(String clsName) {
		if (getMainComponent() == null) return null;
		ClassInfo classInfo = ClassInfoManager.getInstance().getClassInfo(clsName);
		// A class name that does not name a Command subtype yields null instead of a cast failure.
		if (!Command.class.isAssignableFrom(classInfo.getType())) return null;
		
		Command command = null;
		@SuppressWarnings("unchecked")
		Class<Command> commandClass = (Class<Command>) classInfo.getType();
		// A command known to the main component is preferred; only when that returns null is a new
		// instance made reflectively with an empty argument array, and that instance is not handed
		// back to the main component.
		command = getCommand(commandClass);
		if (command == null) {
			command = (Command)ReflectUtil.newInstance(commandClass, new Object[0]);
		}
		return command;
	}
	
	/**
	 * UIと画面の更新
	 */
	public static void repaint() {
		// The user interface is updated before the canvas is repainted, and each step has its own
		// null check, so either one may be skipped.
		repaintUserInterface();
		repaintCanvas();		
	}

	/**
	 * UIの更新	 
	 */
	public static void repaintUserInterface() {
		MainComponent mc = getMainComponent();
		if (mc == null) return;
		mc.updateUserInterface();
	}

	/**
	 * 画面の更新
	 */
	public static void repaintCanvas() {
		Canvas2D can = getActiveCanvas();
		if (can == null) return;
		can.forceImageUpdate();
		can.repaint();
	}
}
