package request;

import android.text.TextUtils;

import util.strings.StringDecoder;
import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for the index of the messages to recover: the cache's namespace, tag and times, the count of messages and the
 * pages they lie in (each page then comes with PieceRequest). The body is a TaskResult.
 */
public class TaskRequest extends ApiManager.BaseRequest {

    /** The index of the messages to recover. */
    public static class TaskResult {
        public boolean success;
        public String namespace;
        public String etag;
        public long expiresAt;
        public long lastAccess;
        public long createdAt;
        public CountInfo countInfo;
        public PageList pageList;
    }

    /** How many messages the index itself holds. */
    public static class CountInfo {
        public int count;
    }

    /** The pages of messages. */
    public static class PageList {
        public List<PageItem> items;
    }

    /** One page: its key and how many messages it holds. */
    public static class PageItem {
        public String key;
        public int count;
    }

    public TaskRequest(Callback l) {
        super(false);
        listener = l;
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), UserManager.instance.getUserId());
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject root = new JSONObject(response);
            if (root.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            JSONObject data = root.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }
            TaskResult result = new TaskResult();
            result.namespace = data.optString(StringDecoder.decode("", ""));
            result.etag = data.optString(StringDecoder.decode("", ""));
            result.expiresAt = data.optLong(StringDecoder.decode("", ""));
            result.lastAccess = data.optLong(StringDecoder.decode("", ""));
            result.createdAt = data.optLong(StringDecoder.decode("", ""));
            JSONObject count = data.optJSONObject(StringDecoder.decode("", ""));
            if (count != null) {
                result.countInfo = new CountInfo();
                result.countInfo.count = count.optInt(StringDecoder.decode("", ""));
            }
            JSONArray pages = data.optJSONArray(StringDecoder.decode("", ""));
            if (pages != null) {
                result.pageList = new PageList();
                result.pageList.items = new ArrayList<>();
                for (int i = 0; i < pages.length(); i++) {
                    JSONObject page = pages.optJSONObject(i);
                    if (page == null) {
                        continue;
                    }
                    PageItem item = new PageItem();
                    item.key = page.optString(StringDecoder.decode("", ""));
                    item.count = page.optInt(StringDecoder.decode("", ""));
                    result.pageList.items.add(item);
                }
            }
            result.success = true;
            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }
}
