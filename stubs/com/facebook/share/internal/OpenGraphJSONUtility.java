// Stand-in for the Facebook SDK (facebook-share), OpenGraphJSONUtility: the photo processor type that the project implements.
package com.facebook.share.internal;

import com.facebook.share.model.SharePhoto;

import org.json.JSONObject;

public class OpenGraphJSONUtility {
    public interface PhotoJSONProcessor {
        JSONObject toJSONObject(SharePhoto photo);
    }
}
