/*
 * Signed API request that sends one parameter and turns the JSON reply into a GiftListResult of
 * GiftItem records. It overrides BaseRequest's getUrl, getParams and parseResponse. Every URL
 * segment and JSON key comes from StringDecoder. parseResponse stores the result in body and
 * returns 1 on success. It returns 2 on an empty reply, on a status other than 200, or on
 * malformed JSON. The nested GiftExtra and GiftStats records are filled only when their JSON
 * objects are present.
 */
package app.net.gift;

import android.text.TextUtils;

import app.net3.ApiManager;

import util.strings.StringDecoder;

import app.vcall.ninebeam.VcallUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftListRequest extends ApiManager.BaseRequest {
    static {
        StringDecoder.decode("", "");
    }

    public final String paramValue;

    public GiftListRequest(String value) {
        super(true);
        this.paramValue = value;
        this.needSign = true;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        return VcallUtils.buildPath(sb, "", "");
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> map = new HashMap<>();
        // The request's only parameter: its decoded key maps to the value passed to the
        // constructor.
        String key = StringDecoder.decode("", "");
        map.put(key, paramValue);
        return map;
    }

    @Override
    public int parseResponse(String response) {
        StringDecoder.decode("", "");
        // An empty or null reply fails before any JSON parsing.
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            GiftListResult result = new GiftListResult();
            // items starts empty, so a 200 reply without the list still succeeds, with zero gifts.
            result.items = new ArrayList<>();
            JSONObject obj = new JSONObject(response);
            int status = obj.optInt(StringDecoder.decode("", ""));
            if (status == 200) {
                // getString reads the data field as text and parses it again, so the field may
                // hold a JSON string or an object. A missing field throws, and the request returns
                // 2.
                JSONObject data = new JSONObject(obj.getString(StringDecoder.decode("", "")));
                JSONArray list = data.optJSONArray(StringDecoder.decode("", ""));
                result.code = data.optInt(StringDecoder.decode("", ""));

                if (list != null) {
                    int i = 0;
                    while (true) {
                        int len = list.length();
                        if (i >= len) break;
                        // getJSONObject throws on an element that is not an object. That abandons
                        // the whole list and returns 2 without setting body.
                        JSONObject item = list.getJSONObject(i);
                        GiftItem gift = new GiftItem();

                        // The opt getters turn missing fields into an empty string or 0 instead of
                        // failing.
                        gift.name = item.optString(StringDecoder.decode("", ""));
                        gift.count = item.optString(StringDecoder.decode("", ""));
                        gift.icon = item.optString(StringDecoder.decode("", ""));
                        gift.price = item.optInt(StringDecoder.decode("", ""));
                        gift.quantity = item.optInt(StringDecoder.decode("", ""));
                        gift.level = item.optInt(StringDecoder.decode("", ""));
                        gift.rank = item.optInt(StringDecoder.decode("", ""));
                        gift.description = item.optString(StringDecoder.decode("", ""));
                        gift.type = item.optInt(StringDecoder.decode("", ""));
                        gift.url = item.optString(StringDecoder.decode("", ""));
                        gift.appName = item.optString(StringDecoder.decode("", ""));
                        gift.sender = item.optString(StringDecoder.decode("", ""));
                        gift.timestamp = item.optInt(StringDecoder.decode("", ""));
                        item.optInt(StringDecoder.decode("", ""));
                        gift.receiver = item.optString(StringDecoder.decode("", ""));
                        gift.seq = item.optInt(StringDecoder.decode("", ""));

                        // Only the integer 1 marks a VIP; 0, 2 or a missing field all give false.
                        boolean isVip = item.optInt(StringDecoder.decode("", ""), 0) == 1;
                        gift.isVip = isVip;

                        // When this nested object exists, it replaces the receiver, quantity and
                        // price read above. Keys missing inside it reset those fields to an empty
                        // string or 0.
                        JSONObject sub1 = item.optJSONObject(StringDecoder.decode("", ""));
                        if (sub1 != null) {
                            gift.receiver = sub1.optString(StringDecoder.decode("", ""));
                            gift.quantity = sub1.optInt(StringDecoder.decode("", ""));
                            gift.price = sub1.optInt(StringDecoder.decode("", ""));
                        }

                        JSONObject sub2 = item.optJSONObject(StringDecoder.decode("", ""));
                        if (sub2 != null) {
                            sub2.optString(StringDecoder.decode("", ""));
                        }

                        // The gift's extra stays null unless its nested object is present.
                        // Likewise, extra's stats stays null unless its own object is present.
                        GiftExtra extra = new GiftExtra();
                        JSONObject extraObj = item.optJSONObject(StringDecoder.decode("", ""));
                        if (extraObj != null) {
                            extra.title = extraObj.optString(StringDecoder.decode("", ""));
                            extra.amount = extraObj.optInt(StringDecoder.decode("", ""));
                            extra.version = extraObj.optInt(StringDecoder.decode("", ""));
                            extra.image = extraObj.optString(StringDecoder.decode("", ""));
                            extra.link = extraObj.optString(StringDecoder.decode("", ""));

                            GiftStats stats = new GiftStats();
                            JSONObject s = extraObj.optJSONObject(StringDecoder.decode("", ""));
                            if (s != null) {
                                stats.min = s.optInt(StringDecoder.decode("", ""));
                                stats.max = s.optInt(StringDecoder.decode("", ""));
                                stats.avg = s.optInt(StringDecoder.decode("", ""));
                                s.optInt(StringDecoder.decode("", ""));
                                extra.stats = stats;
                            }
                            gift.extra = extra;
                        }

                        result.items.add(gift);
                        i++;
                    }
                }
                // body is assigned only here, after every item has parsed.
                this.body = result;
                return 1;
            }
            // Any status other than 200 fails, including a missing status, which optInt reads as
            // 0.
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

    public static class GiftExtra {
        public int amount;
        public String image;
        public String link;
        public GiftStats stats;
        public String title;
        public int version;
    }

    public static class GiftItem {
        public String count;
        public String description;
        public GiftExtra extra;
        public int level;
        public String name;
        public String receiver;
        public String sender;
        public int seq;
        public boolean isVip;
        public int price;
        public int quantity;
        public String url;
        public int timestamp;
        public int rank;
        public int type;
        public String appName;
        public String icon;
    }

    /**
     * code is read from the inner data object, not from the top-level status.
     */
    public static class GiftListResult {
        public int code;
        public ArrayList<GiftItem> items;
    }

    public static class GiftStats {
        public int avg;
        public int max;
        public int min;
    }
}
