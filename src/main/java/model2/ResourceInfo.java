/*
 * Holds one resource entry read from JSON. Two optional nested objects become the primary and
 * secondary ItemInfo values, while type, label and a raw JSON string are copied as they are. Both
 * constructors read the same fields, one from text and one from an already parsed JSONObject. A
 * failure is logged, and fields not yet reached keep their defaults. getParsedValue later turns
 * the stored json string into a Detail, only for type 1, and caches it.
 */
package model2;

import android.text.TextUtils;

import live.feed.ItemInfo;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class ResourceInfo {

    /**
     * Stays null when the nested object is absent or is not an object.
     */
    public ItemInfo secondary;
    public int type;
    public String label;
    /**
     * Raw text left unparsed until getParsedValue is called. It is an empty string when the key is
     * missing.
     */
    public String json;
    public ItemInfo primary;
    /**
     * Set by getParsedValue and never cleared, so later changes to type or json are not seen once
     * it holds a value.
     */
    public Object cachedValue;

    public ResourceInfo(String str) {
        // If parsing fails part way, fields assigned before the failure keep their values and the
        // rest stay null or 0.
        try {
            JSONObject obj = new JSONObject(str);
            JSONObject p = obj.optJSONObject(StringDecoder.decode("" , ""));
            if (p != null) {
                // ItemInfo receives the three strings in this order. Missing fields arrive as
                // empty strings, not null.
                primary = new ItemInfo(p.optString(StringDecoder.decode("" , "")),
                        p.optString(StringDecoder.decode("" , "")),
                        p.optString(StringDecoder.decode("" , "")));
            }
            JSONObject s = obj.optJSONObject(StringDecoder.decode("" , ""));
            if (s != null) {
                secondary = new ItemInfo(s.optString(StringDecoder.decode("" , "")),
                        s.optString(StringDecoder.decode("" , "")),
                        s.optString(StringDecoder.decode("" , "")));
            }
            // A missing type reads as 0, which getParsedValue treats as having no detail.
            type = obj.optInt(StringDecoder.decode("" , ""));
            label = obj.optString(StringDecoder.decode("" , ""));
            json = obj.optString(StringDecoder.decode("" , ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same reads as the string constructor, for an object already parsed. A null obj throws inside
     * the try and is only logged, leaving every field unset.
     */
    public ResourceInfo(JSONObject obj) {

        try {
            JSONObject p = obj.optJSONObject(StringDecoder.decode("" , ""));
            if (p != null) {
                primary = new ItemInfo(p.optString(StringDecoder.decode("" , "")),
                        p.optString(StringDecoder.decode("" , "")),
                        p.optString(StringDecoder.decode("" , "")));
            }
            JSONObject s = obj.optJSONObject(StringDecoder.decode("" , ""));
            if (s != null) {
                secondary = new ItemInfo(s.optString(StringDecoder.decode("" , "")),
                        s.optString(StringDecoder.decode("" , "")),
                        s.optString(StringDecoder.decode("" , "")));
            }
            type = obj.optInt(StringDecoder.decode("" , ""));
            label = obj.optString(StringDecoder.decode("" , ""));
            json = obj.optString(StringDecoder.decode("" , ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getParsedValue() {
        // Later calls return the cached Detail. While nothing is cached, each call parses again.
        // For example: type 2 gives null, type 1 with empty json gives null, and type 1 with
        // invalid json logs, gives null, and is retried on the next call.
        if (cachedValue != null) {
            return cachedValue;
        }
        if (type == 1) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject js = new JSONObject(json);
                    Detail d = new Detail();
                    d.text = js.optString(StringDecoder.decode("" , ""));
                    d.count = js.optInt(StringDecoder.decode("" , ""));
                    cachedValue = d;
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return cachedValue;
    }

    /**
     * Built only from the json field. text and count fall back to "" and 0 when their keys are
     * missing.
     */
    public static class Detail {
        public String text;
        public int count;
    }
}
