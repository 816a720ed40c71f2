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
