/*
 * Requests one page of entries for a user and parses the reply into FeedEntry objects. The
 * constructor stores the user id, page number and page size, and getExtraParams sends them as a
 * query string. parseResponse reads an array nested in the reply's data object, stores the list in
 * body and returns 1, or returns 2 for an empty or malformed reply.
 */
package app.stats2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.FeedEntry;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联系人列表分页请求: 结果为 FeedEntry 列表, 交给调用方的回调
 */
public class ChargeLauncherListener extends ApiManager.BaseRequest {
    public final String userId;
    public final int page;
    public final int num;

    public ChargeLauncherListener(String userId, Callback listener, int page, int num) {
        super(false);
        this.userId = userId;
        this.page = page;
        this.num = num;
        // A null listener is left unset here, unlike GroupMemberRequest, which substitutes a
        // NoopListener.
        if (listener != null) {
            this.listener = listener;
        }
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
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // A null user id is sent as an empty value. page and num are sent as decimal text, for
        // example page 2 as "2".
        hashMap.put(StringDecoder.decode("", ""), userId == null ? "" : userId);
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(page));
        hashMap.put(StringDecoder.decode("", ""), String.valueOf(num));
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            ArrayList<FeedEntry> list = new ArrayList<FeedEntry>();
            // A missing data object or array still yields result 1 with an empty list.
            JSONObject data = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            JSONArray items = data == null ? null : data.optJSONArray(StringDecoder.decode("", ""));
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    // Elements that are not objects, and entries FeedEntry.parse returns as null,
                    // are skipped, so the list can be shorter than the array.
                    FeedEntry entry = item == null ? null : FeedEntry.parse(item);
                    if (entry != null) {
                        list.add(entry);
                    }
                }
            }
            // body is assigned only on success; after a failure it keeps its earlier value.
            this.body = list;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }
}
