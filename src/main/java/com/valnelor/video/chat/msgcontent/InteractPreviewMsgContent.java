/*
 * Carries a user's answer to a preview request as a uid plus an isAgree code. encode and the
 * byte-array constructor convert the two fields to and from JSON. writeToParcel and the Parcel
 * constructor convert them to and from a Parcel. In each case the base class's common data is
 * placed after the two fields. getIsAgree turns the code into a boolean that is true only for
 * PREVIEW_AGGREE (1).
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:interactpreviewmsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class InteractPreviewMsgContent extends BaseContent {
    public static final int PREVIEW_AGGREE = 1;
    public static final int PREVIEW_DISAGREE = 0;

    private String uid;
    /**
     * Starts as PREVIEW_DISAGREE, and the byte-array constructor also uses it when the key is
     * missing.
     */
    private int isAgree = PREVIEW_DISAGREE;
    
    /**
     * isAgree is stored unchecked, and getIsAgree treats any value but 1 as not agreed; for
     * example, 2 gives false.
     */
    public InteractPreviewMsgContent(String uid, int isAgree) {
        this.uid = uid;
        this.isAgree = isAgree;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put(StringDecoder.combine("", ""), uid);
            jsonObject.put(StringDecoder.combine("", ""), isAgree);
            writeCommonDataToJson(jsonObject);
        }
        catch (JSONException e)
        {
            StringDecoder.combine("", "");
            e.getMessage();
        }
        try
        {
            // Uses the same charset argument as the byte-array constructor; if that charset is
            // unsupported, the catch falls through to return null.
            byte[] encodeMsg = jsonObject.toString().getBytes(StringDecoder.combine("", ""));
            return encodeMsg;
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public boolean getIsAgree() {
        return isAgree == PREVIEW_AGGREE;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelUtils.writeToParcel(parcel, uid);
        // The order uid, isAgree, then common data must match the Parcel constructor.
        ParcelUtils.writeToParcel(parcel, isAgree);
        writeCommonDataToParcel(parcel);
    }

    public static final Creator<InteractPreviewMsgContent> CREATOR = new Creator<InteractPreviewMsgContent>() {
        @Override
        public InteractPreviewMsgContent createFromParcel(Parcel parcel) {
            return new InteractPreviewMsgContent(parcel);
        }

        @Override
        public InteractPreviewMsgContent[] newArray(int size) {
            return new InteractPreviewMsgContent[size];
        }
    };

    /**
     * A missing uid key becomes an empty string, and a missing isAgree key becomes
     * PREVIEW_DISAGREE (0).
     */
    public InteractPreviewMsgContent(byte[] data)
    {
        String json = null;
        try
        {
            json = new String(data, StringDecoder.combine("", ""));
        }
        catch (UnsupportedEncodingException e) {}
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            uid = jsonObject.optString(StringDecoder.combine("", ""), "");
            isAgree = jsonObject.optInt(StringDecoder.combine("", ""), PREVIEW_DISAGREE);
            readCommonDataFromJson(jsonObject);
        }
        catch (JSONException e)
        {
            StringDecoder.combine("", "");
            e.getMessage();
        }
    }

    // Seteo de objeto
    public InteractPreviewMsgContent(Parcel parcel) {
        // Reads uid, then isAgree, then the common data, mirroring writeToParcel.
        uid = ParcelUtils.readFromParcel(parcel);
        isAgree = ParcelUtils.readIntFromParcel(parcel);
        readCommonDataFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns 1.0 whatever the argument.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0D;
    }
}
