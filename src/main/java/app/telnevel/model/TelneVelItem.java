/*
 * Reads a label, an icon URL and a link from a JSON object; missing keys become empty strings, and
 * a null object leaves all three fields null.
 */
package app.telnevel.model;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class TelneVelItem {
    public String label;
    public String iconUrl;
    public String link;

    public TelneVelItem(JSONObject jsonObject) {
        if (jsonObject != null) {
            label = jsonObject.optString(StringDecoder.decode("", ""));
            jsonObject.optInt(StringDecoder.decode("", ""));
            iconUrl = jsonObject.optString(StringDecoder.decode("", ""));
            link = jsonObject.optString(StringDecoder.decode("", ""));
        }
    }
}
