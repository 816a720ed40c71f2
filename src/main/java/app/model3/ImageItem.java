/*
 * Reads an image URL from a JSON string into an ImageItem; the same field is also mapped for Gson
 * under the name img.
 */
package app.model3;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import log.Logger2;

import org.json.JSONObject;

public class ImageItem {
    @SerializedName("img")
    public String imageUrl;

    public static ImageItem parse(String body) {
        // An empty body or any parse error yields null instead of throwing, so callers must check
        // the result.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject bodyJson = new JSONObject(body);
            ImageItem imageItem = new ImageItem();
            bodyJson.optString(Logger2.decode("", ""));
            imageItem.imageUrl = bodyJson.optString(Logger2.decode("", ""));
            return imageItem;
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.decode("", "");
            e.toString();
        }
        return null;
    }
}
