/*
 * Builds a paged listing request. The constructor stores the offset and limit, and getParams sends
 * them with the current token from ApiManager.instance. parseResponse turns the JSON reply into a
 * list of UserInfo2 records stored in body. It returns 2 for a 400 code or malformed JSON.
 * Otherwise it returns 1, with body null when a second field matches a decoded value and a list in
 * any other case.
 */
package listing2;

import app.listener2.Callback;
import app.net3.ApiManager;
import app.net3.BadgeStyle;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;
import util.strings.StringDecoder;
import ui.item.UserInfo2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListingRequest extends ApiManager.BaseRequest {
    public int offset;
    public int limit;

    /**
     * A null callback is replaced by a NoopListener bound to this request, so listener is non-null
     * after construction.
     */
    public ListingRequest(Callback callback, int offset, int limit) {
        super(false);
        this.offset = offset;
        this.limit = limit;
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
        hashMap.put(key, ApiManager.instance.getToken());
        key = StringDecoder.decode("", "");
        // Offset and limit are added through VcallUtils.putIntEntry with a fresh StringBuilder and
        // the decoded key, rather than by a direct put.
        VcallUtils.putIntEntry(new StringBuilder(), this.offset, "", hashMap, key);
        key = StringDecoder.decode("", "");
        VcallUtils.putIntEntry(new StringBuilder(), this.limit, "", hashMap, key);
        return hashMap;
    }

    @Override
    public int parseResponse(String str) {
        int status;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString returns the field as text and parseInt converts it. A value of 400 gives
            // status 2 and leaves body as it was.
            if (Integer.parseInt(jSONObject.optString(StringDecoder.decode("", ""))) == 400) {
                status = 2;
            } else {
                // getString throws JSONException when this field is absent, and the catch turns
                // that into 2. A match sets body to null but still reports 1.
                if (jSONObject.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                    this.body = null;
                    status = 1;
                } else {
                    String key;
                    List arrayList = new ArrayList();
                    // A missing or non-array value makes getJSONArray throw, which ends in status
                    // 2 through the catch.
                    JSONArray jSONArray = jSONObject.getJSONArray(StringDecoder.decode("", ""));
                    if (jSONArray != null) {
                        BadgeStyle parse;
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                            UserInfo2 userInfo = new UserInfo2();
                            key = StringDecoder.decode("", "");
                            userInfo.nickname = jSONObject2.optString(key);
                            key = StringDecoder.decode("", "");
                            // level defaults to 2 when its key is absent or not numeric.
                            // expireTime and lastUpdate default to 0 through optLong.
                            userInfo.level = jSONObject2.optInt(key, 2);
                            key = StringDecoder.decode("", "");
                            userInfo.expireTime = jSONObject2.optLong(key);
                            key = StringDecoder.decode("", "");
                            userInfo.avatar = jSONObject2.optString(key);
                            key = StringDecoder.decode("", "");
                            userInfo.token = jSONObject2.optString(key);
                            key = StringDecoder.decode("", "");
                            int optInt = jSONObject2.optInt(key, 0);
                            // Only the codes 50001 and 50008 set status to 1. Any other value,
                            // including the default 0 for a missing key, sets 0. For example,
                            // 50008 gives 1 and 7 gives 0.
                            if (50001 != optInt && 50008 != optInt) {
                                userInfo.status = 0;
                            } else {
                                userInfo.status = 1;
                            }
                            key = StringDecoder.decode("", "");
                            userInfo.lastUpdate = jSONObject2.optLong(key);
                            key = StringDecoder.decode("", "");
                            userInfo.name = jSONObject2.optString(key);
                            key = StringDecoder.decode("", "");
                            // verified is true only for the exact value 1. A missing key defaults
                            // to 0 and therefore to false.
                            userInfo.verified = jSONObject2.optInt(key, 0) == 1;
                            key = StringDecoder.decode("", "");
                            // optJSONObject yields null for a missing or non-object value, and
                            // that result is passed to BadgeStyle.parse unchanged.
                            parse = BadgeStyle.parse(jSONObject2.optJSONObject(key));
                            userInfo.badge = parse;
                            arrayList.add(userInfo);
                        }
                    }
                    // Entries keep the order of the JSON array. An empty array yields an empty
                    // list, not null.
                    this.body = arrayList;
                    status = 1;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            status = 2;
        }
        return status;
    }

    @Override
    public String getExtraParams() {
        return null;
    }
}
