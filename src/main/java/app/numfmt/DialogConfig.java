/*
 * Builds lookup tables of dialog settings from one JSON document and picks the settings for a
 * dialog item from them. parse reads three lists: entries keyed by id, entries keyed by type and
 * entries keyed by tag. Each entry is kept as its raw JSON text. An empty or repeated key is
 * reported through ViewHelper.reportConfigError and that entry is skipped, so the parse does not
 * fail. An entry whose id passes PluginConfig.isSentinel becomes fallback settings instead, and
 * show resolves an item against the tables in a fixed order.
 */
package app.numfmt;

import android.text.TextUtils;

import app.lang.KeyCombiner;
import app.plugin.PluginConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogConfig {

    /**
     * Each map holds an entry's raw JSON text, not a parsed object, and show hands that text to
     * the item unchanged.
     */
    public Map<String, String> dialogsByType = new HashMap<>();
    public Map<String, String> dialogsById = new HashMap<>();
    public Map<String, String> dialogsByTag = new HashMap<>();

    /**
     * Fallback for items that carry a tag: the sentinel tag entry with three fields of the default
     * entry copied in, or null when no default entry exists or the merge fails.
     */
    public String defaultDialogExtra;
    public String defaultDialog;

    public static DialogConfig parse(String text) throws JSONException {

        DialogConfig config = new DialogConfig();

        JSONObject textObj = new JSONObject(text);
        // optString gives an empty string when the field is missing, and the next JSONObject
        // constructor then throws JSONException, which parse passes to its caller.
        String jsonObject = textObj.optString(KeyCombiner.combine("", ""));

        JSONObject configObj = new JSONObject(jsonObject);

        List<String> ids = new ArrayList<>();

        JSONArray array = configObj.optJSONArray(KeyCombiner.combine("", ""));
        for (int i = 0, len = array.length(); i < len; i++) {
            String json = array.getString(i);
            JSONObject obj = new JSONObject(json);
            String id = obj.optString(KeyCombiner.combine("", ""));

            boolean valid = true;
            if (TextUtils.isEmpty(id)) {
                // An entry with an empty id is reported and dropped, and the loop goes on with the
                // next one.
                ViewHelper.reportConfigError(KeyCombiner.combine("", ""), ChatHistoryCache.CacheCallback.INSTANCE.tag);
                valid = false;
            } else if (ids.contains(id)) {
                ViewHelper.reportConfigError(String.format(KeyCombiner.combine("", ""), id), ChatHistoryCache.CacheCallback.INSTANCE.tag);
                valid = false;
            }

            if (valid) {
                ids.add(id);
                config.dialogsById.put(id, json);
            }
        }

        // The type list is read after the id list because its typeId values are checked against
        // the ids collected above; a typeId equal to one of them is reported and its entry
        // dropped.
        array = configObj.optJSONArray(KeyCombiner.combine("", ""));
        List<String> keys = new ArrayList<>();
        List<String> typeIds = new ArrayList<>();
        for (int i = 0, len = array.length(); i < len; i++) {
            String json = array.getString(i);
            JSONObject obj = new JSONObject(json);
            String id = obj.optString(KeyCombiner.combine("", ""));
            String typeId = obj.optString(KeyCombiner.combine("", ""));

            // Only the first sentinel entry becomes defaultDialog; any later one is reported and
            // ignored, and neither goes through the id or type checks.
            if (PluginConfig.isSentinel(id)) {
                if(TextUtils.isEmpty(config.defaultDialog)) {
                    config.defaultDialog = json;
                } else {
                    ViewHelper.reportConfigError(KeyCombiner.combine("", ""), ChatHistoryCache.CacheCallback.INSTANCE.tag);
                }
                continue;
            }
            if (!config.isUnique(keys, id)) {
                continue;
            }

            boolean valid = true;
            if (TextUtils.isEmpty(typeId)) {
                ViewHelper.reportConfigError(KeyCombiner.combine("", ""), ChatHistoryCache.CacheCallback.INSTANCE.tag);
                valid = false;
            } else if (ids.contains(typeId)) {
                ViewHelper.reportConfigError(String.format(KeyCombiner.combine("", ""), typeId), ChatHistoryCache.CacheCallback.INSTANCE.tag);
                valid = false;
            }

            if (valid) {
                keys.add(id);
                typeIds.add(typeId);
                // Repeated typeIds are not rejected here, so a later entry with the same typeId
                // replaces the earlier one in the map.
                config.dialogsByType.put(typeId, json);
            }
        }

        // This field holds an array directly, so it is parsed as a JSONArray. Its sentinel
        // handling depends on defaultDialog having been set by the loop above.
        jsonObject = textObj.optString(KeyCombiner.combine("", ""));

        // A fresh list, so tag ids are checked only against other tag entries and may repeat ids
        // from the first list.
        ids = new ArrayList<>();

        array = new JSONArray(jsonObject);

        for (int i = 0, len = array.length(); i < len; i++) {

            String json = array.getString(i);

            JSONObject obj = new JSONObject(json);
            String id = obj.optString(KeyCombiner.combine("", ""));
            if (PluginConfig.isSentinel(id)) {
                // If the merge below leaves defaultDialogExtra null, a later sentinel entry is
                // tried again; only once it is set are further ones reported.
                if(TextUtils.isEmpty(config.defaultDialogExtra)) {
                    if(!TextUtils.isEmpty(config.defaultDialog) && !TextUtils.isEmpty(json)) {
                        try {
                            JSONObject objDefault = new JSONObject(config.defaultDialog);
                            JSONObject objDataExtra = new JSONObject(json);

                            // 默认配置拿出来使用
                            String title = objDefault.optString(KeyCombiner.combine("", ""));
                            String content = objDefault.optString(KeyCombiner.combine("", ""));
                            // optString and optInt never return null (optInt gives 0 when the
                            // number is missing), so putOpt always writes these three values and
                            // overrides any the tag entry had.
                            int showTime = objDefault.optInt(KeyCombiner.combine("", ""));

                            objDataExtra.putOpt(KeyCombiner.combine("", ""), title);
                            objDataExtra.putOpt(KeyCombiner.combine("", ""), content);
                            objDataExtra.putOpt(KeyCombiner.combine("", ""), showTime);
                            json = objDataExtra.toString();
                        } catch (JSONException e) {
                            ViewHelper.reportConfigError(String.format(KeyCombiner.combine("", "")), ChatHistoryCache.CacheCallback.INSTANCE.tag);
                            json = null;
                        }
                    } else {
                        // Without a default entry, or with an empty entry, the tag fallback stays
                        // null.
                        json = null;
                    }
                    config.defaultDialogExtra = json;
                } else {
                    ViewHelper.reportConfigError(KeyCombiner.combine("", ""), ChatHistoryCache.CacheCallback.INSTANCE.tag);
                }
                continue;
            }
            if (!config.isUnique(ids, id)) {
                continue;
            }

            ids.add(id);
            config.dialogsByTag.put(id, json);

        }

        return config;
    }

    /** Hands the item its settings: those of its id, else of its type, else of its tag, else the default ones. */
    public void show(DialogItem item) {
        if (item == null) {
            return;
        }
        String json = dialogsById.get(item.id);
        if (TextUtils.isEmpty(json)) {
            json = dialogsByType.get(item.typeId);
        }
        if (TextUtils.isEmpty(json)) {
            json = dialogsByTag.get(item.tag);
            if (TextUtils.isEmpty(json)) {
                // Ids are never stored empty, so a null id, type or tag misses every map. An item
                // with a tag such as "x" that has no tag entry gets defaultDialogExtra, even when
                // that is null; an item without a tag gets defaultDialog.
                json = item.tag != null ? defaultDialogExtra : defaultDialog;
            }
        }
        item.settings = json;
    }

    /**
     * Rejects, with a report, an empty id or one already in the list. It does not add the id, so
     * the caller must add it after success to catch later repeats.
     */
    public final boolean isUnique(List<String> ids, String id) {
        if (TextUtils.isEmpty(id)) {
            ViewHelper.reportConfigError(KeyCombiner.combine("", ""), ChatHistoryCache.CacheCallback.INSTANCE.tag);
            return false;
        } else if (ids.contains(id)) {
            ViewHelper.reportConfigError(String.format(KeyCombiner.combine("", ""), id), ChatHistoryCache.CacheCallback.INSTANCE.tag);
            return false;
        }
        return true;
    }
}
