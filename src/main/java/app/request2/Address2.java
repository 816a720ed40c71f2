/*
 * Requests one page of items for an account and parses the reply into a BagListResult. That result
 * holds a list of GameItem objects and a list of key/value StageInfo entries. getExtraParams sends
 * the account, page index and page size. parseResponse checks the status, reads one nested object
 * for the item list, and hands the same object to parseEntries for the entry list. The finished
 * result is stored in the inherited body field, and a NoopListener is used when no callback is
 * given.
 */
package app.request2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.NoopListener;
import app.net6.AppConfig;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import live.room.GameItem;
import keys.KeyJoiner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Address2 extends ApiManager.BaseRequest {
    public String account;
    public int pageIndex;
    public int pageSize;

    /**
     * Stored in body by parseResponse. Either list is null rather than empty when the reply has no
     * elements for it.
     */
    public static class BagListResult {
        public ArrayList<GameItem> items;
        public ArrayList<StageInfo> entries;
    }

    public static class StageInfo {
        public String key;
        public String value;
    }

    public Address2(String account, int pageIndex, int pageSize, Callback listener) {
        super(false);
        this.account = account;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        needSign = true;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return AppConfig.getRootUrl() + KeyJoiner.join("", "");
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(KeyJoiner.join("", ""), account);
        String pageIndexKey = KeyJoiner.join("", "");
        // The page number, the map and the key are all handed to VcallUtils.appendAndPut with a
        // fresh builder. This method makes no direct put for that key.
        VcallUtils.appendAndPut(new StringBuilder(), pageIndex, "", params, pageIndexKey);
        String pageSizeKey = KeyJoiner.join("", "");
        VcallUtils.appendAndPut(new StringBuilder(), pageSize, "", params, pageSizeKey);
        return ChatUtils.buildQueryString(params);
    }

    /**
     * Returns 2 for an empty body, bad JSON or a status other than 200, and otherwise returns 1
     * with body set. If the nested object is missing, both lists stay null but the call still
     * returns 1.
     */
    @Override
    public int parseResponse(String body) {
        if (TextUtils.isEmpty(body)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            if (jsonObject.optInt(KeyJoiner.join("", "")) != 200) {
                return 2;
            }
            JSONObject out = jsonObject.optJSONObject(KeyJoiner.join("", ""));
            BagListResult result = new BagListResult();
            ArrayList<GameItem> items = null;
            if (out != null) {
                JSONArray jsonArray = out.optJSONArray(KeyJoiner.join("", ""));
                // Example: an array of three objects yields a list of three GameItem values in
                // array order. An empty array leaves items null.
                if (jsonArray != null && jsonArray.length() != 0) {
                    items = new ArrayList<GameItem>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        GameItem item = GameItem.fromJson(jsonArray.optJSONObject(i));
                        items.add(item);
                    }
                }
            }
            result.items = items;
            result.entries = parseEntries(out);
            this.body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    /**
     * Reads the entry array from the nested object that parseResponse passes in. A null object, a
     * missing array or a zero-length array gives null. Each element adds one StageInfo whose key
     * and value come from optString, so absent fields become empty strings.
     */
    public final ArrayList<StageInfo> parseEntries(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JSONArray entryList = jsonObject.optJSONArray(KeyJoiner.join("", ""));
        if (entryList == null || entryList.length() == 0) {
            return null;
        }
        ArrayList<StageInfo> entries = new ArrayList<StageInfo>();
        for (int i = 0; i < entryList.length(); i++) {
            StageInfo entry = new StageInfo();
            entry.key = entryList.optJSONObject(i).optString(KeyJoiner.join("", ""));
            entry.value = entryList.optJSONObject(i).optString(KeyJoiner.join("", ""));
            entries.add(entry);
        }
        return entries;
    }

    /** BaseRequest's form of getHeaders: the request's parameter map (none beyond its query). */
    @Override
    public Map<String, String> getParams() {
        return getHeaders();
    }
}
