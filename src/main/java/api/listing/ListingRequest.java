/*
 * Builds a request whose two constructor values are sent as the parameter map, and turns the JSON
 * reply into a ListingResult. parseResponse reads one nested object: a list of key/value entries,
 * four required fields (two longs, a 0/1 flag and a cursor string), and a list of sections that
 * each hold rank items. The result reaches body only after every step succeeds. In that case the
 * method returns 1; it returns 2 otherwise, including for an empty reply.
 */
package api.listing;

import android.text.TextUtils;

import app.follow.entity.CategoryInfo;
import app.follow.entity.KeyValue;
import app.follow.entity.RankInfo;
import app.lang.KeyCombiner;
import app.listener2.Callback;
import app.net3.ApiManager;

import twitter4j.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListingRequest extends ApiManager.BaseRequest {

    /**
     * Read again on every getParams call, so changing them after construction changes the
     * parameters of later calls.
     */
    public String firstValue, secondValue;

    public ListingRequest(Callback listener, String firstValue, String secondValue) {
        super(true);

        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return c_2.g(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        // No extra parameter string; this request sends its values only through the getParams map.
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        // A new map is built on each call. HashMap accepts null values, so a null firstValue or
        // secondValue is stored as null.
        Map<String, String> map = new HashMap<>();

        map.put(KeyCombiner.combine("", ""), firstValue);
        map.put(KeyCombiner.combine("", ""), secondValue);
        return map;
    }

    @Override
    public int parseResponse(String response) {
        // Null or empty input returns 2 and leaves body as it was.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }

        int ret = 2;
        do {
            try {
                // Every field is filled into this local object first. Any exception below skips
                // the assignment to body, so a half-parsed result is never exposed.
                ListingResult info = new ListingResult();

                JSONObject json = new JSONObject(response);
                json = json.getJSONObject(KeyCombiner.combine("", ""));
                JSONArray array = json.getJSONArray(KeyCombiner.combine("", ""));
                // An empty array leaves entries null rather than an empty list, so readers of
                // ListingResult must check for null.
                if (array != null && array.length() != 0) {
                    List<KeyValue> list = new ArrayList<>();

                    for (int ix = 0; ix < array.length(); ix++) {
                        JSONObject obj = array.getJSONObject(ix);

                        KeyValue item = new KeyValue();

                        // optString gives an empty string for a missing key. getJSONObject above
                        // throws if an element is not an object, which fails the whole parse.
                        item.key = obj.optString(KeyCombiner.combine("", ""));
                        item.value = obj.optString(KeyCombiner.combine("", ""));

                        list.add(item);
                    }

                    info.entries = list;
                }

                // getLong, getInt and getString throw when the key is missing or has the wrong
                // type, so each of these four fields is required; one absent field makes the
                // method return 2.
                info.updatedAt = json.getLong(KeyCombiner.combine("", ""));

                int hasMore = json.getInt(KeyCombiner.combine("", ""));
                // Only the exact value 1 counts as true; 0, 2 or -1 all give false.
                info.hasMore = (hasMore == 1);

                info.expireTime = json.getLong(KeyCombiner.combine("", ""));

                info.cursor = json.getString(KeyCombiner.combine("", ""));

                array = json.getJSONArray(KeyCombiner.combine("", ""));
                if (array != null && array.length() != 0) {
                    List<CategoryInfo> list = new ArrayList<>();

                    for (int ix = 0; ix < array.length(); ix++) {
                        CategoryInfo item = new CategoryInfo();
                        JSONObject obj = array.getJSONObject(ix);

                        item.title = obj.optString(KeyCombiner.combine("", ""));
                        // optInt yields 0 for a missing or non-numeric value.
                        item.position = obj.optInt(KeyCombiner.combine("", ""));

                        obj.optInt(KeyCombiner.combine("", ""));
                        item.expanded = (obj.optInt(KeyCombiner.combine("", "")) == 1);

                        // Unlike the section fields, this nested array is required: one section
                        // without it makes the whole response fail.
                        JSONArray temps = obj.getJSONArray(KeyCombiner.combine("", ""));
                        if (temps != null && temps.length() != 0) {
                            List<RankInfo> items = new ArrayList<>();

                            for (int ixx = 0; ixx < temps.length(); ixx++) {
                                JSONObject tobj = temps.getJSONObject(ixx);

                                RankInfo rank = new RankInfo();

                                rank.title = tobj.optString(KeyCombiner.combine("", ""));
                                rank.start = tobj.optInt(KeyCombiner.combine("", ""));
                                rank.end = tobj.optInt(KeyCombiner.combine("", ""));
                                rank.tag = tobj.optString(KeyCombiner.combine("", ""));
                                rank.count = tobj.optInt(KeyCombiner.combine("", ""));

                                items.add(rank);
                            }

                            // As with entries, an empty nested array leaves children null.
                            item.children = items;
                        }

                        list.add(item);
                    }

                    info.sections = list;
                }

                this.body = info;
                ret = 1;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } while (false);
        return ret;
    }

    /**
     * Holds one parsed reply. The numeric fields start at 0 and the lists stay null until a
     * non-empty array is read.
     */
    public static class ListingResult {
        public long updatedAt;
        public long expireTime;
        public String cursor;
        public boolean hasMore;
        public List<KeyValue> entries;
        public List<CategoryInfo> sections;

        public ListingResult() {
            this.updatedAt = 0;
            this.expireTime = 0;
        }
    }
}
