/*
 * Serializable bean for one say-hi candidate: id, name, avatar, verified flag, relation and a
 * say-hi flag. parseSayhiContent builds a list of these from a JSON array string through the
 * setters. The getters expose the values to code that reads the list, which SayhiRespone holds as
 * infolist.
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

public class SayhiInfo implements Serializable{

    private String uid;
    private String uname;
    private String face;
    private int is_verified;
    private int relation;
    private int issayhi;

    public static List<SayhiInfo> parseSayhiContent(String content) throws JSONException {
        // Null or empty content gives an empty list, never null; content that is not a JSON array
        // throws JSONException.
        List<SayhiInfo> result = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            JSONArray ja = new JSONArray(content);
            for (int i = 0; i < ja.length(); i++) {
                SayhiInfo sayHiInfo = new SayhiInfo();
                JSONObject jo = ja.optJSONObject(i);
                // Elements that are not JSON objects are skipped, so the result can be shorter
                // than the array; for example, an array of two objects and one number yields two
                // items.
                if (jo != null){
                    // Missing string keys give empty strings and missing int keys give 0, through
                    // optString and optInt.
                    sayHiInfo.setUid(jo.optString(StringDecoder.decode("", "")));
                    sayHiInfo.setUname(jo.optString(StringDecoder.decode("", "")));
                    sayHiInfo.setFace(jo.optString(StringDecoder.decode("", "")));
                    sayHiInfo.setIs_verified(jo.optInt(StringDecoder.decode("", "")));
                    sayHiInfo.setIs_verified(jo.optInt(StringDecoder.decode("", "")));
                    sayHiInfo.setIssayhi(jo.optInt(StringDecoder.decode("", "")));
                    sayHiInfo.setRelation(jo.optInt(StringDecoder.decode("", "")));
                    result.add(sayHiInfo);
                }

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

    public int getIssayhi() {
        return issayhi;
    }

    public int getRelation() {
        return relation;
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

    public void setIssayhi(int issayhi) {
        this.issayhi = issayhi;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

}
