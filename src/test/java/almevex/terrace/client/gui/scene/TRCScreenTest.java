/*
 * Checks how the TRC screen scene sets place their 2D scenes side by side. Scenes are built with
 * only a width and a height and handed to the sets, either directly or through a screen manager.
 * After layout, each scene's placed rectangle is compared with fixed coordinates. Further cases
 * show that a set with a missing scene places nothing, and that replacing a holder's scene clears
 * the old one.
 */
package almevex.terrace.client.gui.scene;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import jp.cynevex.kwt.Area;
import jp.cynevex.kwt.KViewPort;

import option.gad.client.gui.scene.GdAbstractScene2D;
import option.gad.client.gui.scene.GdAbstractSceneType;
import option.gad.client.gui.scene.GdAbstractScreenManager;
import option.gad.client.gui.scene.GdAbstractScreenSceneSet;
import option.gad.client.gui.scene.GdAbstractScreenSceneType;

import proto.graphics2d.Scene2D;

class TRCScreenTest {

	/** 呼び出し側が渡すシーンとスクリーンの種類 */
	enum Type implements GdAbstractSceneType, GdAbstractScreenSceneType {
		LEFT, FRONT_L, FRONT_R, RIGHT, LFFR
	}

	/**
	 * Wraps a fresh Scene2D of the given size in a holder tagged with type; its placement starts
	 * at all zeros.
	 */
	private static GdAbstractScene2D<Type> scene(Type type, double width, double height) {
		Scene2D scene = new Scene2D();
		scene.width = width;
		scene.height = height;
		GdAbstractScene2D<Type> result = new GdAbstractScene2D<Type>();
		result.mType = type;
		result.setScene(scene);
		return result;
	}

	/**
	 * Returns the placed rectangle in the order x1, y1, x2, y2, ready for array comparison.
	 */
	private static double[] bounds(Scene2D s) {
		return new double[] { s.x1, s.y1, s.x2, s.y2 };
	}

	@Test
	void lffrPlacesFourViewsSideBySideAndFitsTheScreen() {
		GdAbstractScreenManager<GdAbstractScene2D<Type>, Type, Type> manager = new GdAbstractScreenManager<>();
		manager.addScene(scene(Type.LEFT, 300, 500));
		manager.addScene(scene(Type.FRONT_L, 1000, 600));
		manager.addScene(scene(Type.FRONT_R, 800, 600));
		manager.addScene(scene(Type.RIGHT, 300, 500));
		// The front-left view starts at minu 100, and the expected layout puts its left edge at x
		// 100.
		manager.getScene(Type.FRONT_L).mScene.viewport.minu = 100;
		TRCScreenLFFR set = new TRCScreenLFFR();
		set.mLeft = manager.getScene(Type.LEFT);
		set.mFrontL = manager.getScene(Type.FRONT_L);
		set.mFrontR = manager.getScene(Type.FRONT_R);
		set.mRight = manager.getScene(Type.RIGHT);
		manager.addSceneSet(Type.LFFR, set);
		manager.setCurrentScreen(Type.LFFR);

		GdAbstractScreenSceneSet screen = manager.getCurrentScreen();
		// 再レイアウトしても各図は自分の幅のまま
		screen.layout();
		screen.layout();
		screen.fitScreen(80);

		// Each view keeps its own width and runs from y 0 up to its own height, and neighbours are
		// 200 apart. For example, the left view ends at -100 and the front-left starts at 100, and
		// the front-right starts at 1300, which is 1100 plus 200.
		assertArrayEquals(new double[] { -400, 0, -100, 500 }, bounds(set.mLeft.mScene));
		assertArrayEquals(new double[] { 100, 0, 1100, 600 }, bounds(set.mFrontL.mScene));
		assertArrayEquals(new double[] { 1300, 0, 2100, 600 }, bounds(set.mFrontR.mScene));
		assertArrayEquals(new double[] { 2300, 0, 2600, 500 }, bounds(set.mRight.mScene));
		// 幅3000の80% → 左右上下に300の余白
		KViewPort vp = screen.getViewPort();
		// The four views span x -400 to 2600 and y 0 to 600, so the expected viewport is 3600 by
		// 1200, centred at (1100, 300).
		assertArrayEquals(new float[] { -700, -300, 2900, 900, 1100, 300 },
				new float[] { vp.minX, vp.minY, vp.maxX, vp.maxY, vp.cx, vp.cy });
		// The worksheet area is expected to match the viewport bounds exactly.
		Area area = screen.getWorkSheet().getArea();
		assertArrayEquals(new float[] { -700, -300, 2900, 900 },
				new float[] { area.minX, area.minY, area.maxX, area.maxY });
	}

	@Test
	void lfrCentresTheFrontAndPutsTheSidesBesideIt() {
		TRCScreenLFR set = new TRCScreenLFR();
		set.mLeft = scene(Type.LEFT, 300, 500);
		set.mFront = scene(Type.FRONT_L, 1000, 600);
		set.mRight = scene(Type.RIGHT, 400, 500);
		set.layout();
		// The front, 1000 wide, is centred on x 0 at -500 to 500, and each side sits 200 beyond
		// it. The left view ends at -700, and the right view starts at 700 and keeps its width of
		// 400.
		assertArrayEquals(new double[] { -1000, 0, -700, 500 }, bounds(set.mLeft.mScene));
		assertArrayEquals(new double[] { -500, 0, 500, 600 }, bounds(set.mFront.mScene));
		assertArrayEquals(new double[] { 700, 0, 1100, 500 }, bounds(set.mRight.mScene));
	}

	@Test
	void aMissingSceneLaysOutNothing() {
		TRCScreenLFFR lffr = new TRCScreenLFFR();
		lffr.mLeft = scene(Type.LEFT, 300, 500);
		lffr.mFrontL = scene(Type.FRONT_L, 1000, 600);
		lffr.mFrontR = scene(Type.FRONT_R, 800, 600);
		// No right view is set, so layout leaves even the views that are present at their zero
		// placement.
		lffr.layout();
		assertArrayEquals(new double[4], bounds(lffr.mFrontL.mScene));

		TRCScreenLFR lfr = new TRCScreenLFR();
		lfr.mLeft = lffr.mLeft;
		// A holder without a Scene2D counts as missing, so the left view stays unplaced.
		lfr.mFront = new GdAbstractScene2D<Type>();
		lfr.mRight = lffr.mFrontR;
		lfr.layout();
		assertArrayEquals(new double[4], bounds(lfr.mLeft.mScene));

		TRCScreenDomaSize doma = new TRCScreenDomaSize();
		// With no scenes at all, layout must run without throwing, and index 0 yields null.
		doma.layout();
		assertNull(doma.getScene(0));
	}

	@Test
	void aReplacedSceneIsCleared() {
		GdAbstractScene2D<Type> holder = scene(Type.LEFT, 300, 500);
		Scene2D first = holder.mScene;
		first.set(1, 2, 3, 4);
		// Passing a holder the scene it already has leaves that scene's placement untouched.
		holder.setScene(first);
		assertArrayEquals(new double[] { 1, 2, 3, 4 }, bounds(first));

		Scene2D second = new Scene2D();
		holder.setScene(second);
		assertSame(second, holder.mScene);
		// Replacing the scene zeroes both the placement and the size of the previous one, matching
		// what Scene2D.clear resets.
		assertArrayEquals(new double[4], bounds(first));
		assertArrayEquals(new double[] { 0, 0 }, new double[] { first.width, first.height });
	}
}
