/*
 * Fills the boot info with the run mode and values read from named startup parameters.
 * getParameter runs the base starter's step first, then sets standalone mode as the default. Each
 * parameter name is paired with a closure that writes its value into the shared boot info, and the
 * pairs are handed to GdBootParamUtil.convert in order. Afterwards, TIOS mode is checked against
 * the save path and dropped back to standalone if no path was given.
 */
package option.gad.toex.client.startup;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import alvelia.ui.MainApplication;

import option.gad.client.startup.GdStarter;
import option.gad.client.util.GdBootParamUtil;
import option.gad.core.inject.GdInstanceFactory;
import option.gad.core.util.Closure;
import option.gad.ext.lixil.estsys.entity.GdToexBootInfo;
import option.gad.ext.lixil.estsys.type.GdToexRunModeType;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 起動パラメータから起動情報を組み立てるスタータ
 */
public class GdToexStarter<BI extends GdToexBootInfo> extends GdStarter<BI> {

    /** ロガー
     */
    private static final Log mLog = LogFactory.getLog(GdToexStarter.class);

    @Override
    public void getParameter(MainApplication appl) {
        super.getParameter(appl);

        GdToexBootInfo bootInfo = getBootInfo();
        // Standalone is the default; only the RenkeiDeckSystem entry below switches it to TIOS.
        bootInfo.runModeType = GdToexRunModeType.TOEX_STANDALONE;

        // 接続先情報など
        Map<String, Closure<?, Object>> prmMap = new LinkedHashMap<String, Closure<?, Object>>() {
            {

                // ログインユーザ
                put("strLoginId", new Closure<String, Object>() {

                    @Override
                    public Object execute(String from) {
                        bootInfo.loginUserId = from;
                        return null;
                    }
                });

                // システム区分
                put("strSystem", new Closure<Integer, Object>() {

                    @Override
                    public Object execute(Integer from) {
                        bootInfo.systemType = from;
                        return null;
                    }
                });

                // 保存先フォルダパス
                put("strPath", new Closure<String, Object>() {

                    @Override
                    public Object execute(String from) {
                        bootInfo.tiosSavePath = from;
                        return null;
                    }
                });

                // TIOS連携で固定
                put("RenkeiDeckSystem", new Closure<String, Object>() {

                    @Override
                    public Object execute(String from) {
                        // The received string is ignored; reaching this closure is what marks TIOS
                        // mode.
                        bootInfo.runModeType = GdToexRunModeType.TIOS;
                        return null;
                    }
                });
            }
        };
        // LinkedHashMap keeps insertion order, so the conversions run in the order the entries
        // were put above.
        for (Entry<String, Closure<?, Object>> entry : prmMap.entrySet()) {
            GdBootParamUtil.convert(appl, entry.getKey(), entry.getValue());
        }

        // TIOS mode needs a save folder. For example, RenkeiDeckSystem given without strPath
        // leaves tiosSavePath null, so the mode falls back to TOEX_STANDALONE.
        if (bootInfo.runModeType == GdToexRunModeType.TIOS) {
            if (bootInfo.tiosSavePath == null) {
                // TIOS拡張クライアントとして動いてない
                bootInfo.runModeType = GdToexRunModeType.TOEX_STANDALONE;
            }
        }
        mLog.debug("runModeType[" + bootInfo.runModeType + "]");
    }

    @Override
    public BI getBootInfo() {
        // The cast to BI is unchecked. getParameter writes every field through the reference
        // returned here.
        return (BI) GdInstanceFactory.getInstance().getInstance(GdToexBootInfo.class);
    }
}
