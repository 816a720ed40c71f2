/*
 * Moves a notification, type 13, whose only field of its own is an integer cost. The byte[]
 * constructor decodes the payload with a looked-up charset and reads cost and the client id from
 * the top-level JSON object. buildJson adds cost to the base JSON. Parcel handling is left
 * entirely to the base class.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 创建王国的消息
 * 十进制是13, 0x0D
 */
@MessageTag(value = "app:kindomnotify", flag = MessageTag.ISCOUNTED)
public class CreateKingDomMsgContent extends BaseNotificationMsgContent {

    /**
     * Filled by optInt, which gives 0 when the key is absent or not a number. For example, a
     * payload without the key leaves cost at 0.
     */
    public int cost;

    public CreateKingDomMsgContent(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.cost = jsonObject.optInt(StringLookup.lookup("", ""));
            // The client id is read after cost from the same top-level object.
            super.getCUUIDFromJson(jsonObject);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    /**
     * This relies on the Parcel constructor, which reads only base-class state.
     */
    public static final Parcelable.Creator<CreateKingDomMsgContent> CREATOR = new Parcelable.Creator<CreateKingDomMsgContent>() {

        @Override
        public CreateKingDomMsgContent createFromParcel(Parcel source) {
            return new CreateKingDomMsgContent(source);
        }

        @Override
        public CreateKingDomMsgContent[] newArray(int size) {
            return new CreateKingDomMsgContent[size];
        }
    };

    public CreateKingDomMsgContent(Parcel in) {
        super(in);
    }

    @Override
    public int getType() {
        // 13 matches the decimal code given in the class comment.
        return 13;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public JSONObject buildJson() {
        JSONObject jsonObject = super.buildJson();
        try {
            // cost is stored as a number. A JSONException makes the method return null instead of
            // the partly filled base object.
            jsonObject.put(StringLookup.lookup("", ""), cost);
            return jsonObject;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        return null;
    }

}
