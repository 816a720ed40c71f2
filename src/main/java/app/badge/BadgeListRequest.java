/*
 * Requests one page of badge items of a given BadgeListType for a user key and collects the reply
 * into a BadgeListResult. getParams sends the key, the type's value, and the page number and size.
 * parseResponse checks for a top-level code of 200, walks a nested array into BadgeItem objects
 * and stores them with a total count as body. The public page and pageSize fields are read each
 * time getParams runs.
 */
package app.badge;

import android.text.TextUtils;

import app.net3.ApiManager.BaseRequest;
import app.net3.NoopListener;

import app.model11.BadgeItem;

import com.hl.user.badge.fragment.BadgeListType;

import app.vcall.ninebeam.VcallUtils;

import app.listener2.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class BadgeListRequest extends BaseRequest {

    public String userKey;

    public BadgeListType badgeType;

    /**
     * Page and pageSize are sent exactly as given; nothing here checks or clamps them.
     */
    public int page;

    public int pageSize;

    /**
     * A null listener is replaced by a NoopListener built on this request.
     */
    public BadgeListRequest(String userKey, BadgeListType type, int page, int pageSize, Callback listener) {
        super(true);
        this.userKey = userKey;
        this.badgeType = type;
        this.page = page;
        this.pageSize = pageSize;
        if (listener != null) {
            this.listener = listener;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getPath() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode("", ""), userKey);
        // badgeType is dereferenced here, so a non-null type is required before parameters are
        // built.
        params.put(StringDecoder.decode("", ""), badgeType.getValue());
        // The two ints go through VcallUtils.putIntEntry, each under its own decoded key, rather
        // than a direct put into the map.
        VcallUtils.putIntEntry(new StringBuilder(), page, "", params, StringDecoder.decode("", ""));
        VcallUtils.putIntEntry(new StringBuilder(), pageSize, "", params, StringDecoder.decode("", ""));
        return params;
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
            JSONObject jsonRoot = new JSONObject(response);
            int errorCode = jsonRoot.optInt(StringDecoder.decode("", ""));
            if (errorCode == 200) {
                BadgeListResult result = new BadgeListResult();
                JSONObject jsonObject = jsonRoot.optJSONObject(StringDecoder.decode("", ""));
                // Unlike the opt reads, getJSONArray throws JSONException when the array is
                // missing, and the catch turns that into a return of 2.
                JSONArray array = jsonObject.getJSONArray(StringDecoder.decode("", ""));
                ArrayList<BadgeItem> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject also throws on an element that is not an object, so one bad
                    // entry drops the whole page instead of being skipped.
                    JSONObject jsonItem = array.getJSONObject(i);
                    BadgeItem badgeItem = new BadgeItem();
                    badgeItem.id = jsonItem.optString(StringDecoder.decode("", ""));
                    badgeItem.name = jsonItem.optString(StringDecoder.decode("", ""));
                    badgeItem.iconUrl = jsonItem.optString(StringDecoder.decode("", ""));
                    badgeItem.description = jsonItem.optString(StringDecoder.decode("", ""));
                    badgeItem.tag = jsonItem.optString(StringDecoder.decode("", ""));
                    badgeItem.extra = jsonItem.optString(StringDecoder.decode("", ""));
                    badgeItem.setTitle(jsonItem.optString(StringDecoder.decode("", "")));
                    badgeItem.code = jsonItem.optString(StringDecoder.decode("", ""));
                    // As opt reads, the int fields fall back to 0 and the string fields to
                    // optString's default when a key is absent, so a sparse item still yields a
                    // BadgeItem.
                    badgeItem.level = jsonItem.optInt(StringDecoder.decode("", ""));
                    badgeItem.count = jsonItem.optInt(StringDecoder.decode("", ""));
                    items.add(badgeItem);
                }
                // total is read from the nested object independently of items.size(), and it is 0
                // when absent.
                result.total = jsonObject.optInt(StringDecoder.decode("", ""), 0);
                result.items = items;
                body = result;
                return 1;
            }
        } catch (JSONException e) {
        }

        return 2;
    }

    /**
     * Body type for a successful parse: the reported total plus the items of this page in reply
     * order.
     */
    public static class BadgeListResult {
        public int total;
        public List<BadgeItem> items;
    }
}
