/*
 * Turns a JSON response into a code and message, and keeps the defaults when the JSON is null;
 * parseJson never fills url.
 */
package app.ad.model;

import app.codec.TextHelper;
import app.util2.ChatUtils;

import org.json.JSONObject;

public class ResultInfo {
    public int code;
    public String message;
    public String url;

    public ResultInfo() {
        this.code = 1;
        this.message = "";
    }

    public static ResultInfo parseJson(JSONObject json) {
        ResultInfo info = new ResultInfo();
        if (json != null) {
            // optInt gives 0 and optString gives an empty string when a key is absent, and either
            // replaces the default.
            info.code = json.optInt(TextHelper.combine("", ""));
            info.message = json.optString(TextHelper.combine("", ""));
            String body = json.optString(TextHelper.combine("", ""));
            try {
                if (!ChatUtils.isEmpty(body)) {
                    int splitter = body.indexOf(TextHelper.combine("", ""));
                    // The separator must sit after the first character and the body must hold at
                    // least 7 characters. A parse failure is printed and info is still returned.
                    if (splitter > 0) {
                        if (body.length() >= 3 + 2 + 2) {
                            // Both parts are parsed only to validate them; the values are not kept.
                            Integer.parseInt(body.substring(0, splitter));
                            Integer.parseInt(body.substring(body.indexOf(TextHelper.combine("", "")) + 1));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }
}
