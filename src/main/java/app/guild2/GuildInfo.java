/*
 * Parses one guild's JSON object into its id, name, member count, creation time and description.
 */
package app.guild2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * 厅信息
 */

public class GuildInfo {
    public String guildId;   // 厅id
    public String guildName; // 厅名

    public int memberCount; // 厅成员总人数

    public long createTime; // 创建厅的时间

    public String description; // 厅描述

    public static GuildInfo parseGuild(String json) {
        // Null or empty text returns null without parsing.
        if (TextUtils.isEmpty(json)) return null;
        GuildInfo info = new GuildInfo();
        try {
            JSONObject obj = new JSONObject(json);
            info.guildId = obj.optString(StringDecoder.decode("", ""));
            info.guildName = obj.optString(StringDecoder.decode("", ""));
            // Missing or non-numeric keys give 0 and missing strings give empty strings, through
            // the opt getters.
            info.memberCount = obj.optInt(StringDecoder.decode("", ""));
            info.createTime = obj.optLong(StringDecoder.decode("", ""));
            info.description = obj.optString(StringDecoder.decode("", ""));

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON also returns null, so null stands for both no input and bad input.
            return null;
        }
        return info;
    }
}
