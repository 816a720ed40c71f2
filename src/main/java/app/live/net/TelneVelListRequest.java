/*
 * Unsigned request for a room's list, sent with the room id, the user id and shared common
 * parameters, plus an extra pair of parameters when mode is 1. The reply's nested object is read
 * into a TelneVelInfo that holds paging numbers, status values and two parallel lists built from
 * one JSON array. Each array element becomes a GameItem and also a type 1 FeedItem that wraps that
 * same game. When no callback is given, a NoopListener bound to this request is installed, so
 * listener is never null. The body is always assigned, either to the parsed info or to null, and 1
 * or 2 is returned to match.
 */
package app.live.net;

import app.net3.NoopListener;

import android.text.TextUtils;

import app.net3.ApiManager;

import app.listener2.Callback;

import com.hl.live.utils.CommonsSDK;

import app.util2.ChatUtils;

import app.vcall.ninebeam.VcallUtils;

import app.numfmt.ViewHelper;

import live.room.GameItem;

import app.telnevel.data.TelneVelInfo;

import feed.FeedItem;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TelneVelListRequest extends ApiManager.BaseRequest {
    public String roomId;
    public String userId;
    public int mode;

    public TelneVelListRequest(String str, String str2, int i, Callback callback) {
        super(false);
        this.roomId = str;
        this.userId = str2;
        this.mode = i;
        if (callback != null) {
            this.listener = callback;
        } else {
            this.listener = new NoopListener(this);
        }
    }

    @Override
    public String getBaseUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.roomId);
        hashMap.put(StringDecoder.decode("", ""), this.userId);
        // Only mode 1 adds the mode value and the extra entry; any other mode sends just the ids
        // and the common parameters.
        if (this.mode == 1) {
            hashMap.put(StringDecoder.decode("", ""), String.valueOf(this.mode));
            // The key comes from the return value of ViewHelper.putDefaultValue, which is handed
            // the map itself.
            hashMap.put(ViewHelper.putDefaultValue(hashMap, StringDecoder.decode("", ""), "", ""), StringDecoder.decode("", ""));
        }
        // Common parameters are merged last, so on a shared key they overwrite the room, user and
        // mode values put above.
        hashMap.putAll(CommonsSDK.getCommonParams());
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public int parseResponse(String str) {
        boolean z = true;
        TelneVelInfo result = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                TelneVelInfo telneVelInfo = new TelneVelInfo();
                // getJSONObject and getInt throw when the nested object, total or page is missing,
                // which makes the whole parse fail with a null result; the remaining fields use
                // opt calls with defaults.
                JSONObject jSONObject = new JSONObject(str).getJSONObject(StringDecoder.decode("", ""));
                telneVelInfo.total = jSONObject.getInt(StringDecoder.decode("", ""));
                telneVelInfo.page = jSONObject.getInt(StringDecoder.decode("", ""));
                telneVelInfo.pageSize = jSONObject.optInt(StringDecoder.decode("", ""));
                // offset defaults to 0 and version to 1 when absent, while pageSize, status and
                // flags fall back to 0.
                telneVelInfo.offset = jSONObject.optInt(StringDecoder.decode("", ""), 0);
                jSONObject.optLong(StringDecoder.decode("", ""), 0L);
                telneVelInfo.status = jSONObject.optInt(StringDecoder.decode("", ""));
                telneVelInfo.flags = jSONObject.optInt(StringDecoder.decode("", ""));
                telneVelInfo.version = jSONObject.optInt(StringDecoder.decode("", ""), 1);
                jSONObject.optInt(StringDecoder.decode("", ""), 1);
                // This single string is copied as the remark of every game in the array.
                String optString = jSONObject.optString(StringDecoder.decode("", ""));
                JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
                ArrayList<GameItem> arrayList = new ArrayList<>();
                ArrayList<FeedItem> arrayList2 = new ArrayList<>();
                if (optJSONArray != null && optJSONArray.length() > 0) {
                    int i = 0;
                    while (i < optJSONArray.length()) {
                        FeedItem feedItem = new FeedItem();
                        feedItem.type = 1;
                        // Each element yields one game, and the same instance goes into both
                        // lists, so they keep the same length and order; a three-element array
                        // gives three games and three single-item feeds.
                        GameItem gameItem = GameItem.fromJson(optJSONArray.optJSONObject(i));
                        gameItem.remark = optString;
                        arrayList.add(gameItem);
                        feedItem.items.add(gameItem);
                        arrayList2.add(feedItem);
                        i++;
                    }
                }
                telneVelInfo.games = arrayList;
                telneVelInfo.feeds = arrayList2;
                result = telneVelInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // body is written even on failure, so any previous value is replaced by null when parsing
        // fails.
        this.body = result;
        if (result == null) {
            z = false;
        }
        return z ? 1 : 2;
    }
}
