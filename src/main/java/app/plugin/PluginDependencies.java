/*
 * Parses one plugin's dependency entry from JSON. It keeps only the dependency names already known
 * in pluginInfoMap, so plugin infos must be parsed before dependencies, or every dependency is
 * dropped. parse neither reads nor writes the two maps beyond lookups; the caller is expected to
 * add the returned object to depMap. An empty name or a name already in depMap is reported, and
 * null is returned.
 */
package app.plugin;

import android.text.TextUtils;

import app.numfmt.LogTags;
import app.numfmt.ViewHelper;
import report.ErrorReporter;
import util.strings.StringDecoder;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 插件依赖
 */
public class PluginDependencies {
    /**
     * 插件名
     */
    public String name;
    /**
     * 必须的依赖
     */
    public List<String> required;
    /**
     * 可选依赖
     */
    public List<String> optional;

    public static PluginDependencies parse(Map<String, PluginInfo> pluginInfoMap,
                                           Map<String, PluginDependencies> depMap, String jsonConfig) throws JSONException {
        JSONObject obj = new JSONObject(jsonConfig);
        String pluginName = obj.optString(StringDecoder.decode("", ""));

        boolean bError = false;
        // bError ends true only when the name is set and not yet present in depMap; only that case
        // builds an object.
        if (TextUtils.isEmpty(pluginName)) {
            // 未配置插件名
            ViewHelper.reportConfigError(StringDecoder.decode("", ""), LogTags.Holder.INSTANCE.tag);
        } else if (depMap.get(pluginName) == null) {
            bError = true;
        } else {
            // 重复的依赖定义
            ViewHelper.reportConfigError(String.format(StringDecoder.decode("", ""), pluginName), LogTags.Holder.INSTANCE.tag);
        }

        if (bError) {
            // Stays null when the array is absent. When the array exists but every entry is
            // dropped, it becomes an empty list instead.
            List<String> required = null;
            JSONArray array = obj.optJSONArray(StringDecoder.decode("", ""));
            if (array != null) {
                required = new ArrayList<String>();
                for (int i = 0; i < array.length(); ++i) {
                    // getString can throw JSONException for an entry it cannot return as a string,
                    // which aborts the whole parse.
                    String item = array.getString(i);
                    if (!TextUtils.isEmpty(item)) {
                        // An unknown required dependency is always reported, while an unknown
                        // optional one below is reported only in strict mode. Both are left out of
                        // the list.
                        if (pluginInfoMap.get(item) == null) {
                            // 插件配置的依赖不存在 跳过
                            ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 2, String.format(StringDecoder.decode("", ""), item));
                        } else {
                            required.add(item);
                        }
                    }
                }
            }

            List<String> optional = null;
            array = obj.optJSONArray(StringDecoder.decode("", ""));
            if (array != null) {
                optional = new ArrayList<String>();
                for (int i = 0; i < array.length(); ++i) {
                    String item = array.getString(i);
                    if (!TextUtils.isEmpty(item)) {
                        if (pluginInfoMap.get(item) == null) {
                            // 插件配置的依赖不存在 跳过
                            if (LMDialogConfig.instance.strictMode) {
                                ErrorReporter.reportError(LogTags.Holder.INSTANCE.tag, 2, String.format(StringDecoder.decode("", ""), item));
                            }
                        } else {
                            optional.add(item);
                        }
                    }
                }
            }

            // Duplicates inside one array are not filtered. For example, ["a","a"] with "a" known
            // yields ["a","a"].
            PluginDependencies config = new PluginDependencies();
            config.name = pluginName;
            config.required = required;
            config.optional = optional;
            return config;
        }
        return null;
    }
}
