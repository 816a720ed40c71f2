/*
 * Sends the anchor and activity ids as a parameter map and turns the reply's inner object into an
 * AppConfig. That result holds two text fields, six integer settings, a list of key/value tags and
 * a list of ShareInfo items. parseResponse sets body and returns 1 on success. An empty reply, a
 * missing inner object or a malformed array element gives 2 and leaves body unassigned.
 */
package api.listing;

import android.text.TextUtils;

import app.follow.entity.KeyValue;
import app.follow.entity.ShareInfo;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The anchor excitation activity's page: its texts, ranking tags, counters and reward items. */
public class AppConfigRequest extends ApiManager.BaseRequest {

    public String anchorId;
    public String activityId;

    public AppConfigRequest(String anchorId, String activityId, Callback listener) {
        super(true);
        this.anchorId = anchorId;
        this.activityId = activityId;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // Unlike PromoRequest, the arguments travel only in the getParams map, not as an extra
        // query string.
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        // A null anchorId or activityId goes into the map as is, since HashMap accepts null
        // values.
        map.put(KeyCombiner.combine("", ""), anchorId);
        map.put(KeyCombiner.combine("", ""), activityId);
        return map;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            // getJSONObject, unlike optJSONObject, throws when the wrapper field is missing or not
            // an object, which sends control to the catch and a result of 2.
            JSONObject json = new JSONObject(response).getJSONObject(KeyCombiner.combine("", ""));
            AppConfig result = new AppConfig();
            result.title = json.optString(KeyCombiner.combine("", ""));
            result.description = json.optString(KeyCombiner.combine("", ""));
            // optInt gives 0 for an absent field or one that cannot be read as a number, so a
            // missing setting cannot be told apart from a real 0.
            result.refreshIntervalSec = json.optInt(KeyCombiner.combine("", ""));
            result.maxRetries = json.optInt(KeyCombiner.combine("", ""));
            result.flags = json.optInt(KeyCombiner.combine("", ""));
            result.batchSize = json.optInt(KeyCombiner.combine("", ""));
            result.mode = json.optInt(KeyCombiner.combine("", ""));
            result.enabled = json.optInt(KeyCombiner.combine("", ""));
            // Both lists are optional: a missing array leaves the list empty rather than null,
            // because ConfigResult initialises them.
            JSONArray array = json.optJSONArray(KeyCombiner.combine("", ""));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws on a non-object element, so one bad entry fails the
                    // whole parse. UserInfoResult.parse skips such entries instead.
                    JSONObject obj = array.getJSONObject(i);
                    KeyValue item = new KeyValue();
                    item.key = obj.optString(KeyCombiner.combine("", ""));
                    item.value = obj.optString(KeyCombiner.combine("", ""));
                    result.tags.add(item);
                }
            }
            // The array variable is reused for the second list; the first list has already been
            // copied into result.tags.
            array = json.optJSONArray(KeyCombiner.combine("", ""));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    ShareInfo item = new ShareInfo();
                    item.name = obj.optString(KeyCombiner.combine("", ""));
                    item.kind = obj.optInt(KeyCombiner.combine("", ""));
                    item.address = obj.optString(KeyCombiner.combine("", ""));
                    item.id = obj.optString(KeyCombiner.combine("", ""));
                    item.amount = obj.optInt(KeyCombiner.combine("", ""));
                    item.requiredValue = obj.optInt(KeyCombiner.combine("", ""));
                    item.level = obj.optInt(KeyCombiner.combine("", ""));
                    result.items.add(item);
                }
            }
            // body is assigned only after every field and list has been read, so a failure
            // part-way never exposes a half-filled result.
            this.body = result;
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 2;
    }

    /** What BaseResultCallback hands on; its listeners read it as {@link AppConfig}. */
    public static class ConfigResult {
        public List<KeyValue> tags = new ArrayList<>();
        public String title;
        public String description;
        public int refreshIntervalSec;
        public int maxRetries;
        public int flags;
        public int batchSize;
        public int mode;
        public int enabled;
        public List<ShareInfo> items = new ArrayList<>();
    }

    /**
     * AppConfig adds nothing to ConfigResult; it is the type parseResponse builds.
     */
    public static class AppConfig extends ConfigResult {
    }
}
