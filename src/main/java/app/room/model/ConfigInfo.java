/*
 * Parses a JSON object into a title plus four LabeledValue slots, each built by LabeledValue.parse
 * from a nested object; null input returns null.
 */
package app.room.model;

import org.json.JSONObject;

import app.live.extras.LabeledValue;

import util.strings.StringDecoder;

public class ConfigInfo {
    public String title;
    public LabeledValue top;
    public LabeledValue middle;
    public LabeledValue bottom;
    public LabeledValue extra;

    public static ConfigInfo fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        ConfigInfo info = new ConfigInfo();

        info.title = json.optString(StringDecoder.decode("", ""));
        // optJSONObject yields null when the value is missing or is not an object, so parse
        // receives null in that case.
        info.top = LabeledValue.parse(json.optJSONObject(StringDecoder.decode("", "")));
        info.middle = LabeledValue.parse(json.optJSONObject(StringDecoder.decode("", "")));
        info.bottom = LabeledValue.parse(json.optJSONObject(StringDecoder.decode("", "")));
        info.extra = LabeledValue.parse(json.optJSONObject(StringDecoder.decode("", "")));

        return info;
    }
}
