/*
 * Builds a signed, paged request for a list of items and turns the JSON reply into an
 * ItemListResult stored in body. The caller's page number goes into the query string through
 * getExtraParams, and getParams returns null. parseResponse reads an object holding an array of
 * entries plus a flag for further pages. It returns 1 once body is set, and 2 when the reply is
 * empty, unparseable or lacks the outer object.
 */
package app.api2;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.numfmt.ViewHelper;

import app.util2.ChatUtils;

import app.listener2.Callback;

import app.model13.ItemInfo;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListRequest extends ApiManager.BaseRequest {
    public int page;

    public ItemListRequest(int page, Callback listener) {
        super(true);
        this.page = page;
        this.listener = listener;
        needSign = true;
    }

    @Override
    public String getBaseUrl() {
        return ViewHelper.appendApiUrl(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        Map<String, String> params = new HashMap<>();
        String pageKey = StringDecoder.decode("", "");
        // The page is passed as an int and written into params under the decoded pageKey by the
        // helper, not with a plain put.
        ViewHelper.putIntParam(new StringBuilder(), page, "", params, pageKey);
        return ChatUtils.buildQueryString(params);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String rawResponse) {
        if (TextUtils.isEmpty(rawResponse)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(rawResponse);
            JSONObject result = json.optJSONObject(StringDecoder.decode("", ""));
            if (result != null) {
                ItemListResult mResult = new ItemListResult();
                ArrayList<ItemInfo> feedInfos = new ArrayList<>();
                JSONArray items = result.optJSONArray(StringDecoder.decode("", ""));
                // A missing array is not treated as an error: the result is still stored, with an
                // empty item list and only the paging flag read.
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        ItemInfo info = new ItemInfo();
                        JSONObject itemData = items.optJSONObject(i);
                        // optString and optInt fall back to an empty string and 0 for absent keys,
                        // so an entry that lacks some fields still yields an ItemInfo.
                        info.title = itemData.optString(StringDecoder.decode("", ""));
                        info.filePath = itemData.optString(StringDecoder.decode("", ""));
                        info.url = itemData.optString(StringDecoder.decode("", ""));
                        info.progress = itemData.optInt(StringDecoder.decode("", ""));
                        info.total = itemData.optInt(StringDecoder.decode("", ""));
                        feedInfos.add(info);
                    }
                }
                // Only the exact value 1 means more pages. A 0, any other number or an absent key
                // (which optInt reads as 0) all end paging.
                mResult.hasMore = result.optInt(StringDecoder.decode("", "")) == 1;
                mResult.items.addAll(feedInfos);
                // body is replaced only on this path; on every failure return it keeps whatever it
                // held before.
                this.body = mResult;
                return 1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 2;
    }

    public static class ItemListResult {
        public boolean hasMore;
        public ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
    }
}
