/*
 * Carries a team battle match event as an integer type and an invite id, plus common data handled
 * by BaseContent. It decodes from JSON bytes or a JSON string and encodes back to JSON bytes,
 * adding the common data after its two keys. It writes and reads a Parcel as type, invite id and
 * then the common data, in matching order. toString builds a short text form through ChatHelper,
 * and the send and show weights fall to zero once the level argument is positive.
 */
package com.hl.letter.message.rong.notification;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@SuppressLint("ParcelCreator")
@MessageTag(value = "live:teambattlematch", flag = 3)
public class TeamPKBattleMatchMessage extends BaseContent {
    private int type;
    private String inviteid;// 邀约id

    /**
     * A JSON parse failure is printed and leaves type at 0 and inviteid null; after a successful
     * parse, missing keys give 0 and an empty string.
     */
    public TeamPKBattleMatchMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            setType(jsonObj.optInt(StringLookup.lookup("", "")));
            setInviteid(jsonObj.optString(StringLookup.lookup("", "")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads type, invite id, then the common data, the same order writeToParcel uses; changing
     * either side alone misaligns every later value.
     */
    public TeamPKBattleMatchMessage(Parcel in) {
        setType(ParcelUtils.readIntFromParcel(in));
        setInviteid(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }

    public TeamPKBattleMatchMessage() {
    }

    /**
     * Parses text that is already decoded; missing keys give type 0 and an empty invite id, and a
     * parse failure leaves the defaults in place.
     */
    public TeamPKBattleMatchMessage(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setType(jsonObj.optInt(StringLookup.lookup("", "")));
            setInviteid(jsonObj.optString(StringLookup.lookup("", "")));
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringLookup.lookup("", ""), getType());
            jsonObj.put(StringLookup.lookup("", ""), getInviteid());
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        try {
            return jsonObj.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInviteid() {
        return inviteid;
    }

    public void setInviteid(String inviteid) {
        this.inviteid = inviteid;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, getType());
        ParcelUtils.writeToParcel(parcel, getInviteid());
        writeCommonDataToParcel(parcel);

    }

    public static final Parcelable.Creator<TeamPKBattleMatchMessage> CREATOR = new Parcelable.Creator<TeamPKBattleMatchMessage>() {

        @Override
        public TeamPKBattleMatchMessage createFromParcel(Parcel source) {
            return new TeamPKBattleMatchMessage(source);
        }

        @Override
        public TeamPKBattleMatchMessage[] newArray(int size) {
            return new TeamPKBattleMatchMessage[size];
        }
    };

    @Override
    public String toString() {
        StringBuilder outStr = new StringBuilder();
        outStr.append(StringLookup.lookup("", ""));
        ChatHelper.appendIntAndKey(outStr, type, "", "");
        return ChatHelper.appendStringAndChars(outStr, inviteid, '\'', '}');
    }

    @Override
    public double probabilityOfSend(int i) {
        return i > 0 ? 0.0D : 1.0D;
    }

    @Override
    public double probabilityOfShow(int i) {
        return i > 0 ? 0.0D : 1.0D;
    }
}
