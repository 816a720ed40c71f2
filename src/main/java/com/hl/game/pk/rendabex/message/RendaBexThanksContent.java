/*
 * Carries an anchor's thanks as three strings: the target user id, the video id and the head
 * picture URL. They are read from the IM payload's JSON and written back to it by encode. The same
 * three fields, followed by the common base data, also move through a Parcel in one order that the
 * Parcel constructor and writeToParcel share.
 */
package com.hl.game.pk.rendabex.message;

import android.os.Parcel;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PK IM message: an anchor thanks a sender. PkPanelController shows the thanks popup (with the sender's
 * head picture) when it is meant for the current user (toUid) in the current video (vid).
 * Its type tag is the server's and is not known here (no @MessageTag).
 */
public class RendaBexThanksContent extends BaseContent {

    public static final Creator<RendaBexThanksContent> CREATOR = new Creator<RendaBexThanksContent>() {
        @Override
        public RendaBexThanksContent createFromParcel(Parcel source) {
            return new RendaBexThanksContent(source);
        }

        @Override
        public RendaBexThanksContent[] newArray(int size) {
            return new RendaBexThanksContent[size];
        }
    };

    /**
     * Each field starts as an empty string, so a payload that fails to parse leaves the fields
     * empty rather than null.
     */
    private String toUid = "";
    private String vid = "";
    private String headurl = "";

    public RendaBexThanksContent(byte[] data) {
        // A null data array throws NullPointerException inside new String. It is caught along with
        // the JSON errors, which leaves the fields at their defaults and the base data unread.
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // optString with an empty default keeps a missing key from throwing, so only
            // unparsable JSON reaches the catch.
            toUid = jsonObject.optString(StringDecoder.decode("", ""), "");
            vid = jsonObject.optString(StringDecoder.decode("", ""), "");
            headurl = jsonObject.optString(StringDecoder.decode("", ""), "");
            readCommonDataFromJson(jsonObject);
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public RendaBexThanksContent(Parcel in) {
        // Reads must follow writeToParcel's order (toUid, vid, headurl, then the base data);
        // reordering either side mixes up the fields.
        toUid = ParcelUtils.readFromParcel(in);
        vid = ParcelUtils.readFromParcel(in);
        headurl = ParcelUtils.readFromParcel(in);
        readCommonDataFromParcel(in);
    }

    public String getToUid() {
        return toUid;
    }

    public String getVid() {
        return vid;
    }

    public String getHeadurl() {
        return headurl;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), toUid);
            jsonObject.put(StringDecoder.decode("", ""), vid);
            jsonObject.put(StringDecoder.decode("", ""), headurl);
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is serialised even when a put failed, so the bytes may hold only the fields
        // added before the error.
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, toUid);
        ParcelUtils.writeToParcel(dest, vid);
        ParcelUtils.writeToParcel(dest, headurl);
        writeCommonDataToParcel(dest);
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0D;
    }

    @Override
    public String toString() {
        return "RendaBexThanksContent{toUid='" + toUid + "', vid='" + vid + "', headurl='" + headurl + "'}";
    }
}
