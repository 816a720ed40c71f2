/*
 * Builds a ConfigEntry from a JSON object, returning null for null input or if any read throws.
 * Every getString or getJSONObject key must be present, including the two read only into locals.
 * Only the level falls back, to 0 through optInt. The nested object is handed to
 * RingBuffer.fromJson, which can itself yield null.
 */
package app.config2;

import util.strings.StringDecoder;

import org.json.JSONObject;

public class ConfigEntry {
    public String title;//标题
    public String summary;//描述
    public RingBuffer detail;//内容
    public int level;//等级
    public String url;//链接地址
    public String type;//固定的类型


    public static ConfigEntry fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        try {
            ConfigEntry entity = new ConfigEntry();
            entity.title = jsonObject.getString(StringDecoder.decode("", ""));
            entity.url = jsonObject.getString(StringDecoder.decode("", ""));
            String type = jsonObject.getString(StringDecoder.decode("", ""));
            entity.level = jsonObject.optInt(StringDecoder.decode("", ""));
            entity.type = jsonObject.getString(StringDecoder.decode("", ""));
            entity.summary = jsonObject.getString(StringDecoder.decode("", ""));
            String openMethod = jsonObject.getString(StringDecoder.decode("", ""));
            entity.detail = RingBuffer.fromJson(jsonObject.getJSONObject(StringDecoder.decode("", "")));
            return entity;
        } catch (Exception e) {
            return null;
        }
    }
}
