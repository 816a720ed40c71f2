/*
 * Parses a JSON reply into a ResponseData holding a code, timestamp, title, content and two lists
 * of key/value pairs. The scalar fields come from a nested object that must be present, and each
 * list comes from an optional array inside it. A missing required element or any parse error makes
 * parse return null, so callers get either a parsed object or nothing.
 */
package app.model3;

import android.text.TextUtils;

import log.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseData {

    public int code;
    public long timestamp;
    public String title;
    public String content;
    public List<KeyValue> images;
    public List<KeyValue> scores;

    public static ResponseData parse(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject bodyJson = new JSONObject(body);
            ResponseData data = new ResponseData();
            // Both lists start empty, so a reply without those arrays still yields non-null, empty
            // lists.
            data.images = new ArrayList<>();
            data.scores = new ArrayList<>();

            String key = Logger2.decode("", "");
            // getJSONObject throws when the nested object is missing, and the catch turns that
            // into null; the opt reads below instead fall back to 0 or an empty string.
            JSONObject responseJson = bodyJson.getJSONObject(key);
            data.code = responseJson.optInt(Logger2.decode("", ""));
            data.timestamp = responseJson.optLong(Logger2.decode("", ""), 0);
            data.title = responseJson.optString(Logger2.decode("", ""));
            data.content = responseJson.optString(Logger2.decode("", ""));

            String imageKey = Logger2.decode("", "");
            JSONArray imagesJson = responseJson.optJSONArray(imageKey);
            if (imagesJson != null && imagesJson.length() > 0) {
                for (int i = 0; i < imagesJson.length(); i++) {
                    // Each entry is read with getString or getDouble, so a single entry with a
                    // missing field or a non-numeric score discards the whole response, not just
                    // that entry.
                    JSONObject imageJson = imagesJson.getJSONObject(i);

                    String amountKey = Logger2.decode("", "");
                    String amount = imageJson.getString(amountKey);

                    String urlKey = Logger2.decode("", "");
                    String url = imageJson.getString(urlKey);

                    // Image pairs keep both values as strings, while score pairs store a boxed
                    // Double, e.g. 4.5, so readers must cast value to the type that matches the
                    // list.
                    data.images.add(new KeyValue(amount, url));
                }
            }
            String scoreKey = Logger2.decode("", "");
            JSONArray scoresJson = responseJson.optJSONArray(scoreKey);
            if (scoresJson != null && scoresJson.length() > 0) {
                for (int i = 0; i < scoresJson.length(); i++) {
                    JSONObject scoreJson = scoresJson.getJSONObject(i);

                    String statusKey = Logger2.decode("", "");
                    String status = scoreJson.getString(statusKey);

                    String scoreInnerKey = Logger2.decode("", "");
                    double score = scoreJson.getDouble(scoreInnerKey);

                    data.scores.add(new KeyValue(status, score));
                }
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.decode("", "");
            e.toString();
        }
        return null;
    }

    /**
     * Pair with an untyped value whose runtime type depends on the list it came from.
     */
    public static class KeyValue {
        public String key;
        public Object value;

        public KeyValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }
}
