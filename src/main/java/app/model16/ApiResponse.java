/*
 * Turns a JSON response string into a status code, a message and four counters. The counters are
 * filled only when the code is 200 and a nested data value is present, and that value is parsed as
 * a second JSON object.
 */
package app.model16;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class ApiResponse {

    public int code;
    public String message;
    public int total;
    public int start;
    public int end;
    public int count;

    /**
     * Returns null for null or empty input. The object is created before parsing, so malformed
     * JSON gives a non-null instance with default fields instead of null. An error inside the
     * nested data keeps the code and message already set.
     */
    public static ApiResponse parse(String json) {
        ApiResponse user = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                user = new ApiResponse();

                JSONObject jsonObject = new JSONObject(json);

                int code = jsonObject.optInt(StringDecoder.decode("", ""));
                String error = jsonObject.optString(StringDecoder.decode("", ""));

                user.code = code;
                user.message = error;

                if (code == 200) {
                    // The nested value is read as a string and parsed again. optString returns the
                    // text form of an embedded object, so both an embedded object and a
                    // JSON-encoded string work here.
                    String data = jsonObject.optString(StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject dataJson = new JSONObject(data);

                        user.total = dataJson.optInt(StringDecoder.decode("", ""));
                        user.start = dataJson.optInt(StringDecoder.decode("", ""));
                        user.end = dataJson.optInt(StringDecoder.decode("", ""));
                        user.count = dataJson.optInt(StringDecoder.decode("", ""));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return user;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(sb, code, "", "");
        twitter4j.c_2.A(sb, message, '\'', "", "");
        twitter4j.c_2.r(sb, total, "", "");
        twitter4j.c_2.r(sb, start, "", "");
        return androidx.appcompat.widget.c_2.n(sb, count, '}');
    }
}
