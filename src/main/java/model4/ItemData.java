package model4;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * 条目数据模型
 */
public class ItemData {
    public String name;
    public String code;
    public int count;
    public String icon;
    public String label;
    public String title;
    public String desc;
    public String url;
    public boolean selected;
    public String extra;
    public int order;
    // the game center's item (GameCenterController, its dialog and view holder, the live room's game listeners):
    // the game type, the game and item ids, the tracking ids of its two reports, its images, subtitle and message text
    public int type;
    public String gameId;
    public String itemId;
    public String trackId;
    public String extraTrackId;
    public String iconUrl;
    public String badgeUrl;
    public String imageUrl;
    public String description;
    public String text;

    public static ItemData fromJson(JSONObject json) {
        if (json == null) return null;
        ItemData d = new ItemData();
        d.name = json.optString(StringDecoder.decode("", ""));
        d.code = json.optString(StringDecoder.decode("", ""));
        d.count = json.optInt(StringDecoder.decode("", ""));
        d.icon = json.optString(StringDecoder.decode("", ""));
        d.label = json.optString(StringDecoder.decode("", ""));
        json.optLong(StringDecoder.decode("", ""));
        d.title = json.optString(StringDecoder.decode("", ""));
        d.desc = json.optString(StringDecoder.decode("", ""));
        d.url = json.optString(StringDecoder.decode("", ""));
        d.selected = json.optInt(StringDecoder.decode("", "")) == 1;
        d.extra = json.optString(StringDecoder.decode("", ""));
        d.order = json.optInt(StringDecoder.decode("", ""));
        return d;
    }
}
