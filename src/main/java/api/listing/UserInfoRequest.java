/*
 * Sends a gift id and a source tag as the parameter map and hands the reply's inner object to
 * UserInfoResult.parse, whose result becomes body. BindRequest reuses the same parse, so both
 * requests deliver one result type. That type also carries the inherited bindStatus and bindCount.
 * parseResponse returns 1 on success and 2 on an empty reply or any exception.
 */
package api.listing;

import android.text.TextUtils;

import app.follow.entity.KeyValue;
import app.follow.entity.TagInfo;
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

/** The time-limited gift's data for the user (TimeLimitGiftsFragment.loadGiftData): icon, countdown, badges, price, levels. */
public class UserInfoRequest extends ApiManager.BaseRequest {

    public String giftId;
    public String sourceTag;

    public UserInfoRequest(Callback listener, String giftId, String sourceTag) {
        super(true);
        this.giftId = giftId;
        this.sourceTag = sourceTag;
        this.listener = listener;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        return null;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>();
        map.put(KeyCombiner.combine("", ""), giftId);
        // sourceTag may be null; it goes into the map unchanged.
        map.put(KeyCombiner.combine("", ""), sourceTag);
        return map;
    }

    @Override
    public int parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return 2;
        }
        try {
            JSONObject json = new JSONObject(response).getJSONObject(KeyCombiner.combine("", ""));
            // parse reads fields only through opt accessors, so it does not throw for missing
            // fields. The steps that can throw here are the JSONObject constructor and
            // getJSONObject.
            this.body = UserInfoResult.parse(json);
            return 1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 2;
    }

    /** The gift's data; its bind state is read by VideoResultHandler, the rest by TimeLimitGiftsFragment.applyGiftData. */
    public static class UserInfoResult extends BindRequest.BindResult {
        public long uid;
        /** The icon: key is its image url, value what it opens. */
        public List<KeyValue> tags = new ArrayList<>();
        /** Whether the countdown shows. */
        public boolean verified;
        /** Seconds left on the countdown. */
        public long registerTime;
        public List<TagInfo> badges = new ArrayList<>();
        /** The level the user needs, and the one shown on the claim button. */
        public int level;
        /** 0 when the gift may be claimed now. */
        public int gender;
        public int exp;
        public int vip;

        /**
         * Fills every field from json through opt accessors, so absent fields default to 0, false
         * or an empty list and the method returns normally. json must not be null.
         */
        public static UserInfoResult parse(JSONObject json) {
            UserInfoResult result = new UserInfoResult();
            result.bindStatus = json.optInt(KeyCombiner.combine("", ""));
            result.bindCount = json.optInt(KeyCombiner.combine("", ""));
            result.uid = json.optLong(KeyCombiner.combine("", ""));
            JSONArray icons = json.optJSONArray(KeyCombiner.combine("", ""));
            if (icons != null) {
                for (int i = 0; i < icons.length(); i++) {
                    JSONObject item = icons.optJSONObject(i);
                    // Null or non-object entries are skipped rather than failing, so an array of
                    // three holding one number yields two tags.
                    if (item == null) continue;
                    KeyValue keyValue = new KeyValue();
                    keyValue.key = item.optString(KeyCombiner.combine("", ""));
                    keyValue.value = item.optString(KeyCombiner.combine("", ""));
                    result.tags.add(keyValue);
                }
            }
            // Only the exact value 1 sets the flag; 0, 2 or an absent field all give false.
            result.verified = json.optInt(KeyCombiner.combine("", "")) == 1;
            // optLong keeps values beyond int range that optInt would not hold.
            result.registerTime = json.optLong(KeyCombiner.combine("", ""));
            JSONArray badges = json.optJSONArray(KeyCombiner.combine("", ""));
            if (badges != null) {
                for (int i = 0; i < badges.length(); i++) {
                    JSONObject item = badges.optJSONObject(i);
                    // Same rule as the icon list: a null or non-object entry is skipped.
                    if (item == null) continue;
                    TagInfo badge = new TagInfo();
                    badge.label = item.optString(KeyCombiner.combine("", ""));
                    badge.type = item.optInt(KeyCombiner.combine("", ""));
                    result.badges.add(badge);
                }
            }
            // The remaining four integers each default to 0 when absent.
            result.level = json.optInt(KeyCombiner.combine("", ""));
            result.gender = json.optInt(KeyCombiner.combine("", ""));
            result.exp = json.optInt(KeyCombiner.combine("", ""));
            result.vip = json.optInt(KeyCombiner.combine("", ""));
            return result;
        }
    }
}
