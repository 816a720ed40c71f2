/*
 * Model of one guild channel, plus a parser that turns JSON array text into a list of these, one
 * object per element in array order.
 */
package app.guild2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class GuildChannelInfo {

    public String channelName; //频道名称

    public String channelNote; // 频道描述

    public String channelCode; // 频道id

    public String channelIcon; // 频道头像

    public String createdAt; // 频道创建时间

    public String updatedAt; // 频道更新时间

    public int memberLimit;

    public int channelType; // 频道类型

    /**
     * Throws JSONException when the text is not a JSON array or an element is not an object.
     * Missing keys become empty strings and 0 through optString and optInt: for example, [{}, {}]
     * yields two entries with empty names and channelType 0, and [] yields an empty list.
     */
    public static List<GuildChannelInfo> parseChannelList(String json) throws JSONException {
        List<GuildChannelInfo> ret = new ArrayList<>();
        JSONArray ja = new JSONArray(json);
        for (int i = 0 ; i < ja.length(); i++) {
            GuildChannelInfo info = new GuildChannelInfo();
            JSONObject item = ja.getJSONObject(i);
            info.channelName = item.optString(StringDecoder.decode("", ""));
            info.channelNote = item.optString(StringDecoder.decode("", ""));
            info.channelIcon = item.optString(StringDecoder.decode("", ""));
            info.channelCode = item.optString(StringDecoder.decode("", ""));
            info.createdAt = item.optString(StringDecoder.decode("", ""));
            info.updatedAt = item.optString(StringDecoder.decode("", ""));
            info.memberLimit = item.optInt(StringDecoder.decode("", ""));
            info.channelType = item.optInt(StringDecoder.decode("", ""));
            ret.add(info);
        }
        return ret;
    }
}
