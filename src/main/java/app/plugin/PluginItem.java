/*
 * Parses one plugin item, the top-level unit that plugin infos refer to by key, and exposes its
 * fields through getters. parse validates the name, the priority range and uniqueness against
 * dataMap, but does not insert into the map. It returns null on failure.
 */
package app.plugin;

import android.text.TextUtils;

import app.numfmt.LogTags;
import app.numfmt.ViewHelper;
import util.strings.StringDecoder;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginItem {

    /**
     * 插件名称
     */
    public String name;
    /**
     * 插件版本号
     */
    public int version;
    /**
     * 插件优先级
     */
    public int priority;
    /**
     * 是否开启，默认未开启
     */
    public boolean enabled;

    public static PluginItem parse(Map<String, PluginItem> dataMap, String jsonConfig) throws JSONException {
        JSONObject obj = new JSONObject(jsonConfig);
        String strName = obj.optString(StringDecoder.decode("", ""));
        // A missing version defaults to Integer.MAX_VALUE, not 0, so an item without one compares
        // as the highest version.
        int nVersion = obj.optInt(StringDecoder.decode("", ""), Integer.MAX_VALUE);
        int nPriority = obj.optInt(StringDecoder.decode("", ""), 0);
        // Only the exact value 1 enables the item. 0, 2 or a missing key all leave it disabled.
        boolean enabled = obj.optInt(StringDecoder.decode("", ""), 0) == 1;

        boolean valid = false;
        if (TextUtils.isEmpty(strName)) {
            // 没有插件名
            ViewHelper.reportConfigError(StringDecoder.decode("", ""), LogTags.Holder.INSTANCE.tag);
        } else if ((nPriority < 0 || nPriority > 32767) && LMDialogConfig.instance.strictMode) {
            // 插件配置优先级 越界
            ViewHelper.reportConfigError(new StringBuilder().append(StringDecoder.decode("", "")).append(strName).append(StringDecoder.decode("", "")).append(nPriority).toString(), LogTags.Holder.INSTANCE.tag);
        } else if (dataMap.get(strName) == null) {
            valid = true;
        } else if (LMDialogConfig.instance.strictMode) {
            // 插件信息重复定义
            ViewHelper.reportConfigError(String.format(StringDecoder.decode("", ""), strName), LogTags.Holder.INSTANCE.tag);
        }

        if (valid) {
            PluginItem pluginItem = new PluginItem();
            pluginItem.name = strName;
            pluginItem.version = nVersion;
            pluginItem.priority = nPriority;
            pluginItem.enabled = enabled;
            return pluginItem;
        }
        return null;
    }


    /**
     * 获取名称
     *
     * @return 名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public int getVersion() {
        return this.version;
    }

    /**
     * 获取优先级
     *
     * @return 优先级
     */
    public int getPriority() {
        return this.priority;
    }

    /**
     * 是否已启用
     *
     * @return true开启 false未开启
     */
    public boolean isEnabled() {
        return this.enabled;
    }
}
