// Stand-in for the Facebook SDK (facebook-share; the project calls its obfuscated b(..)), ShareInternalUtility:
// b(photo) writes a photo as the JSON object of a share, with its image URL.
package com.facebook.share.internal;

import com.facebook.share.model.SharePhoto;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareInternalUtility {
    public static JSONObject b(SharePhoto photo) {
        JSONObject json = new JSONObject();
        try {
            json.put("url", photo.getImageUrl() != null ? photo.getImageUrl().toString() : null);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
