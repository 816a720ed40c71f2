/*
 * Holds a parsed plugin configuration and checks whether a config name and a dialog name form a
 * usable pair. validate reports each failure through ViewHelper with the shared log tag before
 * returning false. The sentinel config name is the one case that may go without a dialog name.
 */
package app.plugin;

import android.text.TextUtils;

import app.numfmt.LogTags;
import app.numfmt.ViewHelper;
import util.strings.StringDecoder;

import java.util.List;

/**
 * 插件配置
 */
public class PluginConfig {
    /**
     * 配置版本号
     */
    public int version;
    /**
     * 弹窗名
     */
    public String name;
    /**
     * 插件列表
     */
    public List<PluginItem> plugins;
    /**
     * 插件信息列表
     */
    public List<PluginInfo> pluginInfos;
    /**
     * 依赖列表
     */
    public List<PluginDependencies> groups;

    /**
     * Decoded once when the class loads, then compared by isSentinel on every validate call.
     */
    public static final String sentinel = StringDecoder.decode("", "");

    /**
     * Rejects an empty config name. It also rejects a non-sentinel config name paired with an
     * empty dialog name. Any other pair passes, including the sentinel with no dialog name.
     */
    public static boolean validate(String pluginConfig, String dialogName) {
        if (TextUtils.isEmpty(pluginConfig)) {
            String errorMsg = String.format(StringDecoder.decode("", ""), dialogName);
            ViewHelper.reportConfigError(errorMsg, LogTags.Holder.INSTANCE.tag);
            return false;
        } else if (!isSentinel(pluginConfig) && TextUtils.isEmpty(dialogName)) {
            String errorMsg = String.format(StringDecoder.decode("", ""), pluginConfig);
            ViewHelper.reportConfigError(errorMsg, LogTags.Holder.INSTANCE.tag);
            return false;
        }
        return true;
    }

    public static boolean isSentinel(String key) {
        return sentinel.equals(key);
    }
}
