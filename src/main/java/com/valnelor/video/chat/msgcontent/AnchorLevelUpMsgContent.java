/*
 * Carries an AnchorPrivData payload as a persisted, counted IM message, turning it into JSON bytes
 * for the wire and into a Parcel for passing between components. The byte[] constructor builds a
 * fresh AnchorPrivData from the JSON fields, while encode() hands serialization to
 * AnchorPrivData.toJson(). The Parcel constructor hands reading to AnchorPrivData's own Parcel
 * constructor, so the order in which writeToParcel writes level, category, status and privInfos
 * has to match what that constructor reads. Send and show probabilities are fixed at 1.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.form.AnchorPrivData;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import chat.badge.MessageSendShowRule;

/**
 * The tag string identifies this content type to the IM library, and the two flags mark it as
 * persisted and counted.
 */
@MessageTag(value = "app:anchorlevelupcontent",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class AnchorLevelUpMsgContent extends BaseContent implements MessageSendShowRule {

    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Creator<AnchorLevelUpMsgContent> CREATOR = new Creator<AnchorLevelUpMsgContent>() {
        @Override
        public AnchorLevelUpMsgContent createFromParcel(Parcel in) {
            return new AnchorLevelUpMsgContent(in);
        }

        @Override
        public AnchorLevelUpMsgContent[] newArray(int size) {
            return new AnchorLevelUpMsgContent[size];
        }
    };

    /**
     * Stays null with the no-arg constructor until the setter runs, and encode() and writeToParcel
     * dereference it, so it must be set before either is called.
     */
    private AnchorPrivData anchorLevelUpData;

    public AnchorLevelUpMsgContent() {

    }

    public AnchorLevelUpMsgContent(AnchorPrivData anchorLevelUpData) {
        this.anchorLevelUpData = anchorLevelUpData;
    }

    public AnchorLevelUpMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            // If the charset is unsupported, jsonStr stays null and the emptiness check below
            // skips parsing, which leaves a default AnchorPrivData.
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The field is set to data1 even when parsing stops on a JSONException, so fields read
        // before the failure keep their parsed values and the rest keep defaults; a missing
        // numeric key reads as optInt's 0.
        AnchorPrivData data1 = new AnchorPrivData();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                data1.level = jsonObject.optInt(StringDecoder.decode("", ""));
                data1.category = jsonObject.optInt(StringDecoder.decode("", ""));
                data1.status = jsonObject.optInt(StringDecoder.decode("", ""));

                // privInfos is only replaced when the array key is present. Each element is read
                // as a string and parsed by AnchorPrivInfo.fromJson, so an array of 3 entries
                // gives 3 infos in the same order.
                JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
                if (jsonArray != null) {
                    data1.privInfos = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        AnchorPrivData.AnchorPrivInfo info = AnchorPrivData.AnchorPrivInfo.fromJson(jsonArray.optString(i));
                        data1.privInfos.add(info);
                    }
                }

                data1.type = jsonObject.optInt(StringDecoder.decode("", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        anchorLevelUpData = data1;
    }

    public AnchorLevelUpMsgContent(Parcel in) {
        anchorLevelUpData = new AnchorPrivData(in);
    }

    public AnchorPrivData getAnchorLevelUpData() {
        return anchorLevelUpData;
    }

    public void setAnchorLevelUpData(AnchorPrivData anchorLevelUpData) {
        this.anchorLevelUpData = anchorLevelUpData;
    }

    @Override
    public byte[] encode() {
        // Returns null when the charset name is unsupported.
        byte[] json = null;
        try {
            json = anchorLevelUpData.toJson().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return json;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must stay level, category, status, privInfos to line up with the Parcel
        // reader.
        AnchorPrivData data = anchorLevelUpData;
        parcel.writeInt(data.level);
        parcel.writeInt(data.category);
        parcel.writeInt(data.status);
        parcel.writeTypedList(data.privInfos);
    }

    /**
     * Both probabilities ignore type and return 1.
     */
    @Override
    public double probabilityOfShow(int type) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int type) {
        return 1;
    }

    @NonNull
    @Override
    public String toString() {
        // Falls back to the default Object form only when no payload is set.
        if (anchorLevelUpData != null) {
            return anchorLevelUpData.toString();
        }
        return super.toString();
    }
}
