/*
 * Describes a falling-gifts effect message: a logo, gift image, id, zip URL and an int type.
 * encode and the byte[] constructor move these through JSON, while writeToParcel and the Parcel
 * constructor move them through a Parcel. Both pairs handle the four strings, then BaseContent's
 * common data, then type. Both probability methods return 1 for any type, unlike the 0 returned by
 * ExpUpdateMsgContent.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;
import app.format2.UiHelper;
import app.numfmt.ViewHelper;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:giftsfallmsgcontent", flag = 3)
public class GiftsFallMsgContent extends BaseContent {
    private String logo;
    private String giftImage;
    private String id;
    private String zipUrl;
    /**
     * Filled by setType, whose parameter is named viewType; the three-argument constructor stores
     * its viewType here.
     */
    private int type;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getId() {
        return id;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int viewType) {
        this.type = viewType;
    }

    /**
     * Sets only logo, id and type; giftImage and zipUrl stay null until their setters run.
     */
    public GiftsFallMsgContent(String logo, String id, int viewType) {
        setLogo(logo);
        setId(id);
        setType(viewType);
    }

    /**
     * createFromParcel calls the Parcel constructor, so it depends on writeToParcel's order.
     */
    public static final Parcelable.Creator<GiftsFallMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public GiftsFallMsgContent createFromParcel(Parcel source) {
            return new GiftsFallMsgContent(source);
        }

        @Override
        public GiftsFallMsgContent[] newArray(int size) {
            return new GiftsFallMsgContent[size];
        }
    };

    /**
     * Puts the four strings, then the common data, then type into one JSON object. It returns the
     * text as bytes in the charset named by TextHelper.decode; an unsupported charset yields null.
     */
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            json.put(TextHelper.decode("", ""), logo);
            json.put(TextHelper.decode("", ""), giftImage);
            json.put(TextHelper.decode("", ""), id);
            json.put(TextHelper.decode("", ""), zipUrl);
            writeCommonDataToJson(json);
            json.put(TextHelper.decode("", ""), type);
        } catch (JSONException e) {
            TextHelper.decode("", "");
            e.getMessage();
        }

        try {
            return json.toString().getBytes(TextHelper.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike the opt calls in the other classes, getString and getInt throw JSONException when a
     * key is absent. The first missing key therefore stops the sequence: fields before it are set,
     * and later ones, including the common data and type, keep their defaults.
     */
    public GiftsFallMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, TextHelper.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setLogo(jsonObj.getString(TextHelper.decode("", "")));
            setGiftImage(jsonObj.getString(TextHelper.decode("", "")));
            setId(jsonObj.getString(TextHelper.decode("", "")));
            setZipUrl(jsonObj.getString(TextHelper.decode("", "")));
            readCommonDataFromJson(jsonObj);
            setType(jsonObj.getInt(TextHelper.decode("", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Appends the prefix, then logo, id, type and zipUrl, then giftImage as plain text with no
        // closing character; this order differs from encode.
        StringBuilder sb = new StringBuilder();
        sb.append(TextHelper.decode("", ""));
        UiHelper.appendString(sb, this.logo, "", "");
        UiHelper.appendString(sb, this.id, "", "");
        ViewHelper.appendInt(sb, this.type, "", "");
        UiHelper.appendString(sb, this.zipUrl, "", "");
        sb.append(this.giftImage);

        return sb.toString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes logo, giftImage, id and zipUrl, then the common data, and type last. The Parcel
     * constructor reads the same sequence, so both must change together.
     */
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, this.logo);
        ParcelUtils.writeToParcel(dest, this.giftImage);
        ParcelUtils.writeToParcel(dest, this.id);
        ParcelUtils.writeToParcel(dest, this.zipUrl);
        writeCommonDataToParcel(dest);
        ParcelUtils.writeToParcel(dest, this.type);
    }

    @Override
    public double probabilityOfSend(int type) {

        return 1.0f;
    }

    @Override
    public double probabilityOfShow(int type) {
        return 1.0f;
    }

    /**
     * Uses the setters rather than the fields, restoring values in the order writeToParcel wrote
     * them; type is read after the common data.
     */
    public GiftsFallMsgContent(Parcel source) {

        setLogo(ParcelUtils.readFromParcel(source));
        setGiftImage(ParcelUtils.readFromParcel(source));
        setId(ParcelUtils.readFromParcel(source));
        setZipUrl(ParcelUtils.readFromParcel(source));

        readCommonDataFromParcel(source);
        setType(ParcelUtils.readIntFromParcel(source));
    }
}
