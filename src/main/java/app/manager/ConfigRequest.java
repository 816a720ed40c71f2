package app.manager;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.stats2.StatsManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.KeyDecoder;

/** Fetches the config that {@link ConfigManager} holds; the listener gets 1 and a {@link Config}, else 2. */
public class ConfigRequest extends ApiManager.BaseRequest {

    /** The config's values (the fields of {@link ConfigItem}) and its icon rows. */
    public static class Config extends ConfigEvent.Snapshot {
    }

    public ConfigRequest(Callback listener) {
        super(true);
        this.listener = listener;
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject data = new JSONObject(response).optJSONObject(KeyDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }
            Config config = new Config();
            config.title = data.optString(KeyDecoder.decode("", ""), "");
            config.count = data.optInt(KeyDecoder.decode("", ""), 0);
            config.url = data.optString(KeyDecoder.decode("", ""), "");
            config.message = data.optString(KeyDecoder.decode("", ""), "");
            config.status = data.optInt(KeyDecoder.decode("", ""), 0);
            JSONObject icons = data.optJSONObject(KeyDecoder.decode("", ""));
            if (icons != null) {
                config.iconGroup = new ItemGroup(0);
                addItems(icons.optJSONArray(KeyDecoder.decode("", "")), config.iconGroup.primary);
                addItems(icons.optJSONArray(KeyDecoder.decode("", "")), config.iconGroup.secondary);
                addItems(icons.optJSONArray(KeyDecoder.decode("", "")), config.iconGroup.tertiary);
                addItems(icons.optJSONArray(KeyDecoder.decode("", "")), config.iconGroup.extra);
            }
            body = config;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /** Each id of the row that StatsManager knows becomes its entry. */
    public static void addItems(JSONArray ids, List<ItemData> row) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            ItemData info = StatsManager.buildItemInfo(ids.optInt(i));
            if (info != null) {
                row.add(info);
            }
        }
    }
}
