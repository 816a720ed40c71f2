/*
 * Parses a flat JSON object into a SimpleInfo holding string fields and one int level. It returns
 * null for null input. Because it uses opt getters, absent string keys become empty strings and an
 * absent level becomes 0, rather than throwing.
 */
package app.model7;

import util.strings.StringDecoder;

import org.json.JSONObject;

public class SimpleInfo {

    public String title;
    public String url;
    public int level;
    public String extra;
    public String remark;

    public String text;

    public static SimpleInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        SimpleInfo bean = new SimpleInfo();
        bean.title = json.optString(StringDecoder.decode("", ""));
        bean.url = json.optString(StringDecoder.decode("", ""));
        bean.level = json.optInt(StringDecoder.decode("", ""));
        bean.text = json.optString(StringDecoder.decode("", ""));
        bean.text = json.optString(StringDecoder.decode("", ""));
        bean.remark = json.optString(StringDecoder.decode("", ""));
        bean.extra = json.optString(StringDecoder.decode("", ""));
        return bean;
    }
}
