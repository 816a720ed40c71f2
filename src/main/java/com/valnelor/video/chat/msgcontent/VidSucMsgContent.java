/*
 * Carries a short-video notification with feed id, video id, cover url, play url and type. It
 * converts that payload to and from JSON bytes (encode and the byte[] constructor) and to and from
 * a Parcel (writeToParcel, the Parcel constructor and CREATOR). Keys and the charset name come
 * from StringLookup. Fields start as empty strings, so an object built with the no-arg constructor
 * encodes empty values rather than omitting keys. Both probability overrides return 1 for every
 * count.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@MessageTag(value = "app:short_video_success_notify", flag = 3)
public class VidSucMsgContent extends BaseContent {

    /**
     * The "" initialisers run before any constructor body, so a field a constructor does not reach
     * stays "" rather than null.
     */
    public String feedId = "";
    public String vid = "";
    public String coverUrl = "";
    public String playUrl = "";
    public String type = "";



    /**
     * Defers to BaseContent's describeContents instead of returning a fixed value.
     */
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Puts the five strings, then the common data, into one JSONObject and encodes its text with
     * the StringLookup charset name. Returns null only when that charset is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringLookup.lookup("", ""), feedId);
            json.put(StringLookup.lookup("", ""), vid);
            json.put(StringLookup.lookup("", ""), coverUrl);
            json.put(StringLookup.lookup("", ""), playUrl);
            json.put(StringLookup.lookup("", ""), type);
            writeCommonDataToJson(json);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

        try {
            return json.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns 1 for every totalCnt, and probabilityOfSend matches it.
     */
    @Override
    public double probabilityOfShow(int totalCnt) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int totalCnt) {
        return 1d;
    }

    /**
     * The write order (feedId, vid, coverUrl, playUrl, type, then common data) is the order the
     * Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, feedId);
        ParcelUtils.writeToParcel(dest, vid);
        ParcelUtils.writeToParcel(dest, coverUrl);
        ParcelUtils.writeToParcel(dest, playUrl);
        ParcelUtils.writeToParcel(dest, type);
        writeCommonDataToParcel(dest);
    }

    public VidSucMsgContent() {
    }

    /**
     * Reads the five strings straight from the Parcel in write order, then hands the rest to
     * readCommonDataFromParcel.
     */
    public VidSucMsgContent(Parcel in) {

        this.feedId = in.readString();
        this.vid = in.readString();
        this.coverUrl = in.readString();
        this.playUrl = in.readString();
        this.type = in.readString();
        readCommonDataFromParcel(in);
    }

    public static final Parcelable.Creator<VidSucMsgContent> CREATOR = new Parcelable.Creator<VidSucMsgContent>() {
        @Override
        public VidSucMsgContent createFromParcel(Parcel source) {
            return new VidSucMsgContent(source);
        }

        @Override
        public VidSucMsgContent[] newArray(int size) {
            return new VidSucMsgContent[size];
        }
    };

    /**
     * optString turns missing keys into "", so fields stay non-null even when the payload lacks
     * them. Invalid JSON is caught, and any field not yet assigned keeps its "" default.
     */
    public VidSucMsgContent(byte[] data) {
        String dataStr = null;
        try {
            dataStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject dJson = new JSONObject(dataStr);

            this.feedId = dJson.optString(StringLookup.lookup("", ""));
            this.vid = dJson.optString(StringLookup.lookup("", ""));
            this.coverUrl = dJson.optString(StringLookup.lookup("", ""));
            this.playUrl = dJson.optString(StringLookup.lookup("", ""));
            this.type = dJson.optString(StringLookup.lookup("", ""));
            readCommonDataFromJson(dJson);

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }
}
