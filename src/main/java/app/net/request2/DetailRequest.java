/*
 * Signed request that sends one value and reads the response's nested object into GroupInfo: name,
 * timestamp, count, total and a list of ChannelItem entries. Unlike the other requests here, it is
 * built with super(false). Return codes are the same: 1 with body set, 2 for empty content, a
 * missing nested object or a JSONException.
 */
package app.net.request2;

import android.text.TextUtils;

import app.net3.ApiManager;
import app.vcall.ninebeam.VcallUtils;
import app.util2.ChatUtils;
import app.listener2.Callback;
import app.group.ChannelItem;
import app.group.GroupInfo;
import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailRequest extends ApiManager.BaseRequest {
    public String value;

    public DetailRequest(String str, Callback callback) {
        super(false);
        this.value = str;
        this.needSign = true;
        this.listener = callback;
    }

    @Override
    public String getUrl() {
        return VcallUtils.buildPath(new StringBuilder(), "", "");
    }

    @Override
    public Map<String, String> getParams() {
        return null;
    }

    @Override
    public String getExtraParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode("", ""), this.value);
        return ChatUtils.buildQueryString(hashMap);
    }

    @Override
    public int parseResponse(String content) {
        if (TextUtils.isEmpty(content)) {
            return 2;
        }
        try {
            GroupInfo parseDetail = parseDetail(new JSONObject(content).optJSONObject(StringDecoder.decode("", "")));
            if (parseDetail != null) {
                this.body = parseDetail;
                return 1;
            }
            return 2;
        } catch (JSONException e) {
            e.printStackTrace();
            return 2;
        }
    }

    public final GroupInfo parseDetail(JSONObject json) {
        if (json == null) {
            return null;
        }
        GroupInfo info = new GroupInfo();
        info.name = json.optString(StringDecoder.decode("", ""));
        long optLong = json.optLong(StringDecoder.decode("", ""));
        info.timestamp = optLong;
        info.count = json.optInt(StringDecoder.decode("", ""));
        // items is left unset when the array is missing or has no entries.
        JSONArray optJSONArray = json.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null && optJSONArray.length() > 0) {
            ArrayList<ChannelItem> arrayList = new ArrayList<>();
            int i = 0;
            // total becomes the array index of the last parsed channel whose startTime is earlier
            // than timestamp, or 0 if none is. Example: timestamp 100 with startTimes 50, 80, 120
            // gives total 1. The index counts raw array positions, including skipped non-object
            // entries. So with [non-object, channel starting at 50], items holds one element at
            // index 0 but total is 1.
            for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                ChannelItem parseChannel = parseChannel(optJSONArray.optJSONObject(i2));
                if (parseChannel != null) {
                    arrayList.add(parseChannel);
                    if (optLong > parseChannel.startTime) {
                        i = i2;
                    }
                }
                // Assigned on every pass, so only the last match survives; with no match it stays
                // 0.
                info.total = i;
            }
            info.items = arrayList;
        }
        return info;
    }

    /**
     * Returns null only when the array slot is not an object, which makes parseDetail skip that
     * slot.
     */
    private ChannelItem parseChannel(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChannelItem channelItem = new ChannelItem();
        String optString = json.optString(StringDecoder.decode("", ""));
        String optString2 = json.optString(StringDecoder.decode("", ""));
        String optString3 = json.optString(StringDecoder.decode("", ""));
        String optString4 = json.optString(StringDecoder.decode("", ""));
        String optString5 = json.optString(StringDecoder.decode("", ""));
        String optString6 = json.optString(StringDecoder.decode("", ""));
        long optLong = json.optLong(StringDecoder.decode("", ""));
        long optLong2 = json.optLong(StringDecoder.decode("", ""));
        int optInt = json.optInt(StringDecoder.decode("", ""));
        channelItem.channelId = optString;
        channelItem.name = optString2;
        // The fourth string read goes to url and the third to avatarUrl, so read order and field
        // order differ here.
        channelItem.url = optString4;
        channelItem.avatarUrl = optString3;
        channelItem.desc = optString5;
        channelItem.extra = optString6;
        channelItem.createTime = optLong;
        channelItem.startTime = optLong2;
        channelItem.followState = optInt;
        return channelItem;
    }
}
