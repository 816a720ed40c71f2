/*
 * Extends ContentBase with a nested item, four timestamps, a type and a status. parseExtended
 * reads these from JSON, and toJson writes them back out as a string. toJson writes the base
 * fields one by one rather than through ContentBase, so its keys have to stay in step with
 * readJson by hand. isActive reads only the parsed status.
 */
package app.model7;

import util.strings.StringDecoder;

import live.feed.ItemInfo;

import org.json.JSONObject;

public class ExtendedInfo extends ContentBase {
    public ItemInfo detail;
    public long startTime;
    public long endTime;
    public long createTime;
    public long updateTime;
    public int type;
    public int status;
    public int rank;
    public int badgeCount;
    /** Cleared by GroupDetailResult when the group detail answers a code other than 1. */
    public String message;

    /**
     * Returns null for null input. It reads the nested item first, then the shared base fields
     * through readJson, then the extra fields. Any numeric key that is absent becomes 0.
     */
    public static ExtendedInfo parseExtended(JSONObject json) {
        if (json == null) {
            return null;
        }
        ExtendedInfo bean = new ExtendedInfo();
        bean.detail = ItemInfo.fromJson(json.optJSONObject(StringDecoder.decode("", "")));
        bean.readJson(json);
        bean.startTime = json.optLong(StringDecoder.decode("", ""));
        bean.endTime = json.optLong(StringDecoder.decode("", ""));
        bean.createTime = json.optLong(StringDecoder.decode("", ""));
        bean.updateTime = json.optLong(StringDecoder.decode("", ""));
        bean.type = json.optInt(StringDecoder.decode("", ""));
        bean.status = json.optInt(StringDecoder.decode("", ""));
        return bean;
    }

    /**
     * Returns an empty string for a null bean, or if building or serialising the object throws.
     * Otherwise it returns the JSON text. id is not written; on a later parse, readJson sets it
     * equal to title.
     */
    public static String toJson(ExtendedInfo bean) {
        if (bean == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode("", ""), ItemInfo.toJson(bean.detail));
            json.put(StringDecoder.decode("", ""), bean.title);
            json.put(StringDecoder.decode("", ""), bean.description);
            json.put(StringDecoder.decode("", ""), bean.imageUrl);
            json.put(StringDecoder.decode("", ""), bean.color);
            json.put(StringDecoder.decode("", ""), bean.linkUrl);
            json.put(StringDecoder.decode("", ""), bean.actionUrl);
            json.put(StringDecoder.decode("", ""), bean.defaultColor);
            json.put(StringDecoder.decode("", ""), bean.startTime);
            json.put(StringDecoder.decode("", ""), bean.endTime);
            json.put(StringDecoder.decode("", ""), bean.createTime);
            json.put(StringDecoder.decode("", ""), bean.updateTime);
            json.put(StringDecoder.decode("", ""), bean.type);
            json.put(StringDecoder.decode("", ""), bean.status);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only status 1 counts as active. The value is whatever parseExtended read, or 0 when the key
     * was absent, so a bean parsed without a status is inactive.
     */
    public boolean isActive() {
        return this.status == 1;
    }
}
