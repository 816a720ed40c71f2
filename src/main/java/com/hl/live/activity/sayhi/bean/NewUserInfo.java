/*
 * Serializable bean for a newly registered user, with an id, a name, an avatar and a verified
 * flag. parseSayhiContent turns a JSON array string into a list of these by filling the id, name
 * and avatar through the setters. The verified flag is set only through its own setter.
 */
package com.hl.live.activity.sayhi.bean;

import android.text.TextUtils;

import util.strings.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewUserInfo implements Serializable{

    private String uid;
    private String uname;
    private String face;
    private int is_verified;

    public static List<NewUserInfo> parseSayhiContent(String content) throws JSONException {
        // Null or empty content returns an empty list, never null; content that is not a JSON
        // array makes the JSONArray constructor throw JSONException.
        List<NewUserInfo> result = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            JSONArray ja = new JSONArray(content);
            for (int i = 0; i < ja.length(); i++) {
                NewUserInfo sayHiInfo = new NewUserInfo();
                // Each array element is expected to be a JSON object, because jo is dereferenced
                // directly on the next lines.
                JSONObject jo = ja.optJSONObject(i);
                // Absent keys give empty strings through optString.
                sayHiInfo.setUid(jo.optString(StringDecoder.decode("", "")));
                sayHiInfo.setUname(jo.optString(StringDecoder.decode("", "")));
                sayHiInfo.setFace(jo.optString(StringDecoder.decode("", "")));
                result.add(sayHiInfo);

            }
        }

        return result;
    }

    public String getFace() {
        return face;
    }

    public int getIs_verified() {
        return is_verified;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setIs_verified(int is_verified) {
        this.is_verified = is_verified;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

}
