/*
 * Starts the program through GdToexMain.main with NAME=value arguments and checks the frame
 * geometry, resource fields and boot info that result. start returns the frame MainComponent
 * reports after main runs, and bootInfo takes GdToexBootInfo from the instance factory. Every
 * frame is disposed after each test, so repeated starts do not pile up windows.
 */
package option.gad.toex.client.startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import alvelia.AlveliaResource;
import alvelia.ui.MainComponent;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.ext.lixil.estsys.entity.GdToexBootInfo;
import option.gad.ext.lixil.estsys.type.GdToexRunModeType;
import startup.MainFrame;

class GdToexMainTest {

	private Frame start(String... args) {
		GdToexMain.main(args);
		return MainComponent.getInstance().getParentFrame();
	}

	private static GdToexBootInfo bootInfo() {
		return GdInstanceFactory.getInstance().getInstance(GdToexBootInfo.class);
	}

	@AfterEach
	void dispose() {
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
	}

	@Test
	void startsWithBootParameters() {
		Frame frame = start("FRAMEMODE=true", "FWIDTH=900", "FHEIGHT=600", "INITX=10", "INITY=20",
				"INITIALDISP=true", "strLoginId=u1", "strSystem=2", "strPath=/tmp/tios", "RenkeiDeckSystem=1",
				"LIBDIR=/tmp/lib", "SUMNAILSIZE=50");
		assertTrue(frame instanceof MainFrame);
		assertSame(frame, MainComponent.getInstance().getParent());
		assertEquals(900, frame.getWidth());
		assertEquals(600, frame.getHeight());
		assertEquals(10, frame.getX());
		assertEquals(20, frame.getY());
		assertTrue(frame.isVisible());
		assertTrue(frame.isResizable());
		assertEquals("/tmp/lib", AlveliaResource.mLibdir);
		assertEquals(50, AlveliaResource.mSumnailSize);
		assertEquals("/text.properties", AlveliaResource.mTextPropertyFile);
		GdToexBootInfo info = bootInfo();
		// The factory returns the same boot info object on each call.
		assertSame(info, bootInfo());
		assertEquals("u1", info.loginUserId);
		assertEquals(2, info.systemType);
		assertEquals("/tmp/tios", info.tiosSavePath);
		// With both RenkeiDeckSystem=1 and strPath given, the run mode is TIOS; the next test
		// shows that either one alone is not enough.
		assertEquals(GdToexRunModeType.TIOS, info.runModeType);
	}

	@Test
	void tiosFallsBackToStandaloneWithoutPath() {
		start("FRAMEMODE=true", "RenkeiDeckSystem=1");
		assertEquals(GdToexRunModeType.TOEX_STANDALONE, bootInfo().runModeType);
		start("FRAMEMODE=true", "strPath=/tmp/tios");
		assertEquals(GdToexRunModeType.TOEX_STANDALONE, bootInfo().runModeType);
	}

	@Test
	void frameParameterRules() {
		// 片方だけの初期位置、"0"/"1"の真偽値、数値でない整数パラメータ
		Frame frame = start("FRAMEMODE=1", "INITX=30", "INITIALDISP=0", "FRAMEFIX=1", "FWIDTH=abc", "FHEIGHT=300");
		// INITX without INITY leaves the frame at x = 0.
		assertEquals(0, frame.getX());
		// INITIALDISP=0 leaves the frame hidden, and FRAMEFIX=1 makes it non-resizable.
		assertFalse(frame.isVisible());
		assertFalse(frame.isResizable());
		// The non-numeric FWIDTH falls back to a width of 1024, while FHEIGHT=300 still applies.
		assertEquals(1024, frame.getWidth());
		assertEquals(300, frame.getHeight());
	}

	@Test
	void noFrameWithoutFrameMode() {
		MainComponent before = MainComponent.getInstance();
		GdToexMain.main(new String[] { "FWIDTH=900" });
		// Without FRAMEMODE, MainComponent.getInstance still returns the object from before main
		// ran.
		assertSame(before, MainComponent.getInstance());
	}
}
