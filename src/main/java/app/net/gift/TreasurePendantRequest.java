/*
 * Signed API request that sends a user id, a room id and an extra parameter, then parses the JSON
 * reply into TreasureEntry records. parseResponse refills the shared items list. On success it
 * also removes the callback's key from its presenter's messagesByKey map, then publishes the list
 * as body. It returns 1 only for status 200 with a non-empty list, and 2 otherwise.
 */
package app.net.gift;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.net3.UserManager;
import app.numfmt.ViewHelper;
import app.pendant.PendantCallback;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TreasurePendantRequest extends ApiManager.BaseRequest {
    public PendantCallback callback;
    public String extraParam;
    /**
     * Reused across parses: each non-empty reply clears it first, and body refers to this same
     * list object.
     */
    public List<TreasureEntry> items;
    public final String roomId;
    public final String userId;

    static {
        StringDecoder.decode("", "");
    }

    public TreasurePendantRequest(String userId, String roomId, String extraParam, PendantCallback callback) {
        super(true);
        this.items = new ArrayList();
        this.userId = userId;
        this.roomId = roomId;
        this.extraParam = extraParam;
        this.callback = callback;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap();
        params.put(StringDecoder.decode("", ""), this.userId);
        params.put(StringDecoder.decode("", ""), this.roomId);
        String countKey = StringDecoder.decode("", "");
        // The key for extraParam is the string that ViewHelper.putCountAndGetString returns after
        // being given the map and the count key.
        params.put(ViewHelper.putCountAndGetString(UserManager.instance, params, countKey, "", ""), this.extraParam);
        return params;
    }

    @Override
    public int parseResponse(String json) {
        StringDecoder.decode("", "");
        if (TextUtils.isEmpty(json)) {
            return 2;
        }
        // An empty reply returns above, before this clear, and so keeps earlier entries. Every
        // other reply starts from an empty list.
        this.items.clear();
        try {
            JSONObject jsonObject = new JSONObject(json);

            int code = jsonObject.optInt(StringDecoder.decode("", ""));
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));

            if (code == 200) {
                if (data == null) {
                    return 2;
                }
                JSONArray jsonArray = data.optJSONArray(StringDecoder.decode("", ""));
                // A missing or empty list returns 2 and leaves the callback's presenter untouched.
                if (jsonArray != null && jsonArray.length() != 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        TreasureEntry entry = new TreasureEntry();
                        // A null array element still adds an entry, with score 0 and label null.
                        if (item != null) {
                            entry.score = item.optInt(StringDecoder.decode("", ""));
                            entry.label = item.optString(StringDecoder.decode("", ""));
                        }
                        this.items.add(entry);
                    }
                    PendantCallback callback = this.callback;
                    if (callback != null) {
                        TreasurePendantPresenter presenter = callback.presenter;
                        String key = callback.key;

                        // The key is removed only after all entries are built, and only when the
                        // map exists.
                        if (presenter.messagesByKey != null) {
                            presenter.messagesByKey.remove(key);
                        }
                    }
                    this.body = this.items;
                    return 1;
                }
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }

    }

    @Override
    public String getExtraParams() {
        return null;
    }

    public static class TreasureEntry {
        public String label;
        public int score;
    }
}
