/*
 * Fetches one page of entries for a token, with page number, page size and sort order, and parses
 * the reply into a ListQueryRequest.EntryList of ItemInfo objects. getExtraParams turns the four
 * constructor values into query parameters. parseResponse applies three guards before any item is
 * built, then stores the list in body and returns 1; every failure returns 2. The parsing matches
 * ListQueryRequest, which is why the two share the EntryList type.
 */
package app.legion.request;

import app.net3.ApiManager;
import app.util2.ChatUtils;
import itemmodel.ItemInfo;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntryListRequest extends ApiManager.BaseRequest {

    public final String token;
    public final int pageNo;
    public final int pageSize;
    public final int sortOrder;

    /**
     * All four values are final and go unchanged into the query. No range checks are made here, so
     * a page number or size of zero or below is sent as given.
     */
    public EntryListRequest(String token, int pageNo, int pageSize, int sortOrder) {
        super(true);
        this.needSign = true;
        this.token = token;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.sortOrder = sortOrder;
    }

    @Override
    public int parseResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.decode("", ""));
            if (code != 200) {
                return 2;
            }
            JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
            if (data == null) {
                return 2;
            }
            // A missing item array fails the request, but an empty array passes and yields an
            // empty list.
            JSONArray itemArr = data.optJSONArray(StringDecoder.decode("", ""));
            if (itemArr == null) {
                return 2;
            }

            ListQueryRequest.EntryList result = new ListQueryRequest.EntryList();
            ArrayList<ItemInfo> l = new ArrayList<>();
            // Each array element becomes one ItemInfo, in the same order as the reply. Missing int
            // and long fields read as 0 and missing strings as the empty string, as optInt,
            // optLong and optString do in org.json.
            for (int i = 0; i < itemArr.length(); i++) {
                JSONObject o = itemArr.optJSONObject(i);
                ItemInfo info = new ItemInfo();
                info.name = o.optString(StringDecoder.decode("", ""));
                info.description = o.optString(StringDecoder.decode("", ""));
                info.count = o.optInt(StringDecoder.decode("", ""));
                info.imageUrl = o.optString(StringDecoder.decode("", ""));
                info.status = o.optInt(StringDecoder.decode("", ""));
                info.createTime = o.optLong(StringDecoder.decode("", ""));
                info.updateTime = o.optLong(StringDecoder.decode("", ""));
                info.sort = o.optInt(StringDecoder.decode("", ""));
                info.tag = o.optString(StringDecoder.decode("", ""));
                // enabled is true only when the flag reads exactly 1. Any other value, such as 2,
                // or a missing flag, which defaults to 0, gives false.
                if (o.optInt(StringDecoder.decode("", ""), 0) == 1) {
                    info.enabled = true;
                } else {
                    info.enabled = false;
                }
                l.add(info);
            }
            result.entries = l;

            // body is set only here, after the whole loop, so the caller sees either the full list
            // or no new body.
            body = result;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getUrl() {
        return StringHelper.concat(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap<String, String> map = new HashMap<>();
        String pageNoKey = StringDecoder.decode("", "");
        // Each int is passed to StringHelper.putJoined together with the map and its decoded key,
        // rather than put directly, so that helper fills in the map entry.
        StringHelper.putJoined(new StringBuilder(), pageNo, "", map, pageNoKey);
        String pageSizeKey = StringDecoder.decode("", "");
        StringHelper.putJoined(new StringBuilder(), pageSize, "", map, pageSizeKey);
        String sortOrderKey = StringDecoder.decode("", "");
        StringHelper.putJoined(new StringBuilder(), sortOrder, "", map, sortOrderKey);
        // The token is stored under whatever key StringHelper.joinKey returns, and that key is
        // built from a decoded string.
        map.put(StringHelper.joinKey("", "", map, StringDecoder.decode("", ""), "", ""), token);
        return ChatUtils.buildQueryString(map);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }
}
