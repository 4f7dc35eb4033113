/*
 * Reads startup parameters into a boot info object, static resource fields and frame settings,
 * then builds the frame and places the main component. getParameter runs first. It copies
 * application parameters named after the boot info's fields into that object and applies a table
 * of named parameters through closures. It reads frame size, position and display flags only in
 * frame mode. createFrame uses those values and returns null outside frame mode, and layout
 * centers the main component. mFrameMode and mInitialDisp are static, so all instances share them.
 */
package option.gad.client.startup;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import alvelia.AlveliaResource;
import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import alvelia.ui.Starter;

import option.gad.client.util.GdBootParamUtil;
import option.gad.core.entity.GdBootInfo;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.core.util.Closure;
import option.gad.core.util.ReflectUtil;
import option.gad.core.util.StructUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import startup.MainFrame;

/**
 * スタータークラスです。
 *
 * 起動パラメータを読み込み、フレームの生成とコンポーネントのレイアウトを行います。
 *
 */
public class GdStarter<BI extends GdBootInfo> extends Starter {

	/**
	 * ロガー。
	 */
	private static final Log mLog = LogFactory.getLog(GdStarter.class);

	/**
	 * フレーム表示 or アプレットでの表示選択フラグです。
	 */
	protected static boolean mFrameMode = true;

	/**
	 * 初期表示を行う・しないの選択フラグです。
	 */
	protected static boolean mInitialDisp = true;

	/**
	 * フレーム表示幅の数値です。
	 */
	protected int mFrameWidth = 1024;

	/**
	 * フレーム表示高さの数値です。
	 */
	protected int mFrameHeight = 768;

	/**
	 * Initial frame position, where -1 means unset. getParameter resets both values to -1 unless
	 * both end up set.
	 */
	protected int ix = -1;
	protected int iy = -1;

	/**
	 * フレーム表示において、ユーザーの拡大縮小を禁止するためのフラグです。
	 */
	protected boolean mFrameFix = false;

	/**
	 * パラメータの画面表示を表示・非表示するかのフラグです。
	 */
	protected boolean dispParam = true;

	/**
	 * タイトル画像のファイル名です。
	 */
	protected String mTitleImage = null;

	public void getParameter(final MainApplication app) {

		super.getParameter(app);

		final BI bootInfo = getBootInfo();
		// Frame mode is reset here, so it is on only if the FRAMEMODE closure below sets it.
		mFrameMode = false;

		mTitleImage = "index_w.jpg";

		Map<String, String> structMap = new HashMap<String, String>();

		// Each field name of the boot info class is looked up as an application parameter, and
		// StructUtil copies the collected name-to-value map into the object.
		for (final Field field : ReflectUtil.getFields(bootInfo.getClass())) {
			final String fieldName = field.getName();
			structMap.put(fieldName, app.getApplicationParameter(fieldName));
		}
		StructUtil.settingMapToStruct(structMap, bootInfo);

		// Each row pairs a parameter name with a closure that stores the converted value and
		// returns it. Storing the closures in Object[][] loses their type arguments, which is why
		// the loop below needs unchecked casts.
		@SuppressWarnings("unchecked")
		final Object[][] bootParams = new Object[][] {
				{ "PROPERTY",
						new Closure<String, Object>() {
							@Override
							public Object execute(final String value) {
								AlveliaResource.mPropertyFile = value;
								return AlveliaResource.mPropertyFile;
							}
						} },
				{ "LIBDIR",
						new Closure<String, Object>() {
							@Override
							public Object execute(final String value) {
								AlveliaResource.mLibdir = value;
								return AlveliaResource.mLibdir;
							}
						} },
				{ "SUMNAILSIZE",
						new Closure<Integer, Object>() {
							@Override
							public Object execute(final Integer value) {
								AlveliaResource.mSumnailSize = value;
								return Integer.valueOf(AlveliaResource.mSumnailSize);
							}
						} },
				{ "ROTVERTTEXT",
						new Closure<String, Object>() {
							@Override
							public Object execute(final String value) {
								AlveliaResource.mRotateVerticalText = value;
								return AlveliaResource.mRotateVerticalText;
							}
						} },
				{ "FRAMEMODE",
						new Closure<Boolean, Object>() {
							@Override
							public Object execute(final Boolean value) {
								mFrameMode = value.booleanValue();
								return mFrameMode;
							}
						} },
				{ "TITLEIMEGE",
				new Closure<String, Object>() {
					@Override
					public Object execute(final String value) {
						// Replaces the index_w.jpg default that was set above.
						mTitleImage = value;
						return mTitleImage;
					}
				} },

		};

		for (Object[] param : bootParams) {
			GdBootParamUtil.convert(app, (String) param[0],
					(Closure<Object, Object>) param[1]);
		}

		// Falls back to /text.properties only when nothing has set the text property file.
		if (AlveliaResource.mTextPropertyFile == null) {
			AlveliaResource.mTextPropertyFile = "/text.properties";
		}

		if (mFrameMode) {
			// In frame mode the frame starts hidden unless INITIALDISP sets this flag back to
			// true.
			mInitialDisp = false;

			@SuppressWarnings("unchecked")
			final
			Object[][] frameParams = new Object[][] {
					{ "FWIDTH",
							new Closure<Integer, Object>() {
								@Override
								public Object execute(final Integer value) {
									mFrameWidth = value;
									return Integer.valueOf(mFrameWidth);
								}
							} },
					{ "FHEIGHT",
							new Closure<Integer, Object>() {
								@Override
								public Object execute(final Integer value) {
									mFrameHeight = value;
									return Integer.valueOf(mFrameHeight);
								}
							} },
					{ "FRAMEFIX",
							new Closure<Boolean, Object>() {
								@Override
								public Object execute(final Boolean value) {
									mFrameFix = value.booleanValue();
									return Boolean.valueOf(mFrameFix);
								}
							} },
					{ "INITIALDISP",
							new Closure<Boolean, Object>() {
								@Override
								public Object execute(final Boolean value) {
									mInitialDisp = value.booleanValue();
									return Boolean.valueOf(mInitialDisp);
								}
							} },
					{ "PARAMDISP",
							new Closure<Boolean, Object>() {
								@Override
								public Object execute(final Boolean value) {
									dispParam = value.booleanValue();
									return Boolean.valueOf(dispParam);
								}
							} },
					{ "INITX",
							new Closure<Integer, Object>() {
								@Override
								public Object execute(final Integer value) {
									ix = value;
									return Integer.valueOf(ix);
								}
							} },
					{ "INITY",
							new Closure<Integer, Object>() {
								@Override
								public Object execute(final Integer value) {
									iy = value;
									return Integer.valueOf(iy);
								}
							} }, };

			for (Object[] param : frameParams) {
				GdBootParamUtil.convert(app, (String) param[0],
						(Closure<Object, Object>) param[1]);
			}

			// 片方だけ指定された初期位置は無効とする
			if (ix == -1 || iy == -1) {
				// For example, INITX 50 with no INITY leaves iy at -1, so ix is reset as well.
				ix = -1;
				iy = -1;
			}

		}

	}

	/**
	 * Returns null outside frame mode. Otherwise it builds the frame with the parsed size and
	 * position, shows it only if mInitialDisp is true, and fixes its size when mFrameFix is set.
	 */
	public Frame createFrame() {
		Frame aFrame = null;
		if (mFrameMode) {
			aFrame = new MainFrame(mFrameWidth, mFrameHeight, ix, iy);
			if (mInitialDisp) {
				aFrame.setVisible(true);
			}
			if (mFrameFix) {
				aFrame.setResizable(false);
			}
		}
		return aFrame;
	}

	public void layout(final Container main, final MainComponent mc) {

		main.setLayout(new BorderLayout());
		main.add(mc, BorderLayout.CENTER);

		// validate lays out the newly added component right away.
		main.validate();
	}

	@SuppressWarnings("unchecked")
	public BI getBootInfo() {
		// The cast to BI is unchecked, so an instance of another GdBootInfo subtype shows up only
		// where a caller uses it as its concrete type.
		return (BI) GdInstanceFactory.getInstance().getInstance(GdBootInfo.class, new Object[0]);
	}

}
