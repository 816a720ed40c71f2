/*
 * Keeps a raw JSON message and its status, and pulls one text field from it. If raw is not valid
 * JSON, the error is printed and text stays null.
 */
package app.userlist2;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

public class Message2 {

    public String raw;
    public int status;
    public String text;

    public Message2(String raw, int status) {
        this.raw = raw;
        this.status = status;
        try {
            JSONObject obj = new JSONObject(raw);
            text = obj.optString(StringLookup.lookup("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
