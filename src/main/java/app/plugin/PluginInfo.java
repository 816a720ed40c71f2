/*
 * Parses one plugin entry from JSON and checks it against plugins already parsed and the plugin
 * items it belongs to. Items must be parsed first, since an unknown key makes the entry invalid.
 * On success the entry's download config is read as JSON. A failure there is reported but does not
 * block the result. The returned object is not added to pluginInfoMap here; the caller does that.
 */
package app.plugin;

import android.text.TextUtils;

import app.numfmt.LogTags;
import app.numfmt.ViewHelper;
import report.ErrorReporter;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件
 */
public class PluginInfo {
    /**
     * 插件名
     */
    public String name;
    /**
     * 对应的插件项名
     */
    public String key;
    /**
     * 版本号
     */
    public int version;
    /**
     * 在插件项中的优先级：即版本号（0..65535，与插件项的优先级合成场景的优先级）
     */
    public int priority;

    public static PluginInfo parse(Map<String, PluginItem> pluginItemMap, Map<String, PluginInfo> pluginInfoMap,
                                   String jsonConfig, Map<String, String> downloadConfig) throws JSONException {
        JSONObject obj = new JSONObject(jsonConfig);
        String strName = obj.optString(StringDecoder.decode("", ""));
        String strKey = obj.optString(StringDecoder.decode("", ""));
        int nVersion = obj.optInt(StringDecoder.decode("", ""), 0);
        obj.optString(StringDecoder.decode("", ""));

        boolean bError = false;
        // Checks run in order and the first failure wins: empty name, version outside 0..65535
        // (strict mode only), duplicate name, then unknown key. Example: version 70000 with strict
        // mode off passes this step.
        if (TextUtils.isEmpty(strName)) {
            // 插件未配置名称
            ViewHelper.reportConfigError(StringDecoder.decode("", ""), LogTags.Holder.INSTANCE.tag);
        } else if ((nVersion < 0 || nVersion > 65535) && LMDialogConfig.instance.strictMode) {
            // 插件版本号越界
            ViewHelper.reportConfigError(VcallUtils.appendPair("", "", new StringBuilder(), strName), LogTags.Holder.INSTANCE.tag);
        } else if (pluginInfoMap.get(strName) != null) {
            // 插件信息重复定义
            ViewHelper.reportConfigError(String.format(StringDecoder.decode("", ""), strName), LogTags.Holder.INSTANCE.tag);
        } else if (pluginItemMap.get(strKey) == null) {
            // 对应的插件项未定义
            ViewHelper.reportConfigError(String.format(StringDecoder.decode("", ""), strKey), LogTags.Holder.INSTANCE.tag);
        } else bError = true;

        if (bError) {
            try {
                // A missing or malformed download entry for this name lands in the catch. It is
                // only reported and does not stop the info being returned.
                String fbUrl = downloadConfig.get(strName);
                JSONObject fbConf = new JSONObject(fbUrl);
                fbConf.optString(StringDecoder.decode("", ""));
                fbConf.optString(StringDecoder.decode("", ""));
            } catch (Exception e) {
                String errMsg = String.format(StringDecoder.decode("", ""), strName);
                ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 2, errMsg);
            }

            PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.name = strName;
            pluginInfo.key = strKey;
            pluginInfo.version = nVersion;
            // priority is set to the version value. With strict mode off it can leave the 0..65535
            // range, as in the 70000 example.
            pluginInfo.priority = nVersion;
            return pluginInfo;
        }
        return null;
    }
}
