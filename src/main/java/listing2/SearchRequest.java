/*
 * Builds a paged keyword search. The constructor stores the keyword, offset and limit, and
 * getParams sends them with the token from ApiManager.instance. parseResponse maps each element of
 * a JSON array to a FeedEntry that wraps a RoomInfo, and stores the list in body. An empty reply,
 * a status other than 200 or malformed JSON gives 2. Otherwise body receives the list, which may
 * be empty, and the method returns 1.
 */
package listing2;

import android.text.TextUtils;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.BadgeStyle;
import app.net3.RequestManager;
import app.net3.FeedEntry;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest extends ApiManager.BaseRequest {
    public int offset;
    public int limit;
    public String keyword;

    /**
     * The arguments are keyword, callback, offset and limit, in that order. A null callback
     * becomes a NoopListener, so listener is always set here.
     */
    public SearchRequest(String str, Callback callback, int i, int i2) {
        super(false);
        this.offset = i;
        this.limit = i2;
        this.keyword = str;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new ApiManager.BaseRequest.NoopListener(this);
        }
    }

    @Override
    public String getUrl() {
        return VcallUtils.appendPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        Map hashMap = new HashMap();
        String key = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.offset, "", hashMap, key);
        key = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.limit, "", hashMap, key);
        key = StringDecoder.decode("", "");
        // The keyword is stored unchanged, so a null keyword is put into the map as a null value.
        hashMap.put(key, this.keyword);
        key = StringDecoder.decode("", "");
        hashMap.put(key, ApiManager.instance.getToken());
        return hashMap;
    }

    @Override
    public int parseResponse(String str) {
        // A null or empty reply returns 2 before any JSON parsing happens.
        if (TextUtils.isEmpty(str)) {
            return 2;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optInt gives 0 for a missing or non-numeric status, and 0 also fails the 200 check.
            if (jSONObject.optInt(StringDecoder.decode("", "")) != 200) {
                return 2;
            }
            // optJSONArray returns null when the key is missing. In that case the result is an
            // empty list with status 1, not a failure.
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
            List arrayList = new ArrayList();
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    FeedEntry feedEntry = new FeedEntry();
                    RoomInfo roomInfo = new RoomInfo();
                    String key = StringDecoder.decode("", "");
                    roomInfo.nickname = optJSONObject.optString(key);
                    key = StringDecoder.decode("", "");
                    // note is read from one of two decoded keys. The choice depends on whether the
                    // key tested here holds a non-empty string.
                    if (!TextUtils.isEmpty(optJSONObject.optString(key))) {
                        key = StringDecoder.decode("", "");
                        roomInfo.note = optJSONObject.optString(key);
                    } else {
                        key = StringDecoder.decode("", "");
                        roomInfo.note = optJSONObject.optString(key);
                    }
                    key = StringDecoder.decode("", "");
                    roomInfo.updateTime = optJSONObject.optLong(key);
                    key = StringDecoder.decode("", "");
                    roomInfo.sign = optJSONObject.optString(key);
                    key = StringDecoder.decode("", "");
                    roomInfo.gender = optJSONObject.optString(key);
                    key = StringDecoder.decode("", "");
                    roomInfo.accountType = optJSONObject.optInt(key);
                    key = StringDecoder.decode("", "");
                    roomInfo.serverCode = optJSONObject.optInt(key);
                    key = StringDecoder.decode("", "");
                    roomInfo.city = optJSONObject.optString(key);
                    key = StringDecoder.decode("", "");
                    // isAdmin, accountType and serverCode each default to 0 through optInt when
                    // their keys are missing.
                    roomInfo.isAdmin = optJSONObject.optInt(key, 0);
                    key = StringDecoder.decode("", "");
                    BadgeStyle parse = BadgeStyle.parse(optJSONObject.optJSONObject(key));
                    // The badge from BadgeStyle.parse is wrapped in a new RequestManager.Payload
                    // as its meta field, so RoomInfo reaches it through badgeInfo.meta.
                    RequestManager.Payload badgeInfo = new RequestManager.Payload();
                    badgeInfo.meta = parse;
                    roomInfo.badgeInfo = badgeInfo;
                    key = StringDecoder.decode("", "");
                    // state is read from the same element object but is stored on the FeedEntry,
                    // not on the RoomInfo.
                    feedEntry.state = optJSONObject.optInt(key);
                    feedEntry.info = roomInfo;
                    arrayList.add(feedEntry);
                }
            }
            // body is assigned only after the whole loop completes. A JSONException partway
            // through leaves body unchanged and returns 2.
            this.body = arrayList;
            return 1;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
