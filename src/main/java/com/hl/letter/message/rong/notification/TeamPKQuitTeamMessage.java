/*
 * Carries a team-battle notice as chat message content, naming a user id and an invite id. Both
 * strings travel as JSON bytes through encode and the byte[] constructor, as JSON text through the
 * String constructor, and as a Parcel through writeToParcel and the Parcel constructor behind
 * CREATOR. Every path handles uid before inviteid, and encode and writeToParcel add BaseContent's
 * shared data after them.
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

/**
 * 退出组队的消息
 */
@MessageTag(value = "live:teambattlequitteam", flag = 3)
@SuppressLint("ParcelCreator")
public class TeamPKQuitTeamMessage extends BaseContent {

    private String uid;//谁发起的


    private String inviteid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getInviteid() {
        return inviteid;
    }

    public void setInviteid(String inviteid) {
        this.inviteid = inviteid;
    }


    /**
     * Decodes the bytes with the StringLookup charset and reads both ids. A missing key gives an
     * empty string, and a failure is printed and leaves the ids null.
     */
    public TeamPKQuitTeamMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // optString is used, so a payload lacking a key still builds a message instead of
            // throwing.
            JSONObject jsonObject = new JSONObject(jsonStr);
            setUid(jsonObject.optString(StringLookup.lookup("", "")));
            setInviteid(jsonObject.optString(StringLookup.lookup("", "")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes already decoded JSON text; on a parse error the ids stay null.
     */
    public TeamPKQuitTeamMessage(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            setUid(object.optString(StringLookup.lookup("", "")));
            setInviteid(object.optString(StringLookup.lookup("", "")));

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    public TeamPKQuitTeamMessage() {
    }

    //将对象转成 json串序列化的时候调用
    @Override
    public byte[] encode() {
        // The keys written here must match those read by both JSON constructors. A JSONException
        // partway through still encodes whatever was put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringLookup.lookup("", ""), getUid());
            jsonObject.put(StringLookup.lookup("", ""), getInviteid());
            writeCommonDataToJson(jsonObject);

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

        try {
            // The null below is returned only if the StringLookup charset is unsupported.
            return jsonObject.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static final Parcelable.Creator<TeamPKQuitTeamMessage> CREATOR = new Parcelable.Creator<TeamPKQuitTeamMessage>() {
        @Override
        public TeamPKQuitTeamMessage createFromParcel(Parcel parcel) {
            return new TeamPKQuitTeamMessage(parcel);
        }

        @Override
        public TeamPKQuitTeamMessage[] newArray(int size) {
            return new TeamPKQuitTeamMessage[size];
        }
    };

    /**
     * Reads uid, then inviteid, then the shared data, mirroring writeToParcel exactly, because
     * Parcel values have no keys.
     */
    public TeamPKQuitTeamMessage(Parcel in) {
        setUid(ParcelUtils.readFromParcel(in));
        setInviteid(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument i is ignored, and this order is the contract with the Parcel
        // constructor.
        ParcelUtils.writeToParcel(parcel, getUid());
        ParcelUtils.writeToParcel(parcel, getInviteid());
        writeCommonDataToParcel(parcel);
    }

    /**
     * Returns 1.0 only when unreadCount is 0 or less; for example, 2 unread gives 0.0.
     */
    @Override
    public double probabilityOfShow(int unreadCount) {
        double percentage;
        if (unreadCount > 0) {
            percentage = 0.00d;
        } else {
            percentage = 1.00d;
        }
        return percentage;
    }

    /**
     * Returns 1.0 only when sendCount is 0 or less; for example, 1 prior send gives 0.0.
     */
    @Override
    public double probabilityOfSend(int sendCount) {
        double percentage;
        if (sendCount > 0) {
            percentage = 0.00d;
        } else {
            percentage = 1.00d;
        }
        return percentage;
    }


    @Override
    public String toString() {

        // Starts from a StringLookup prefix and hands uid to ChatHelper with an apostrophe as its
        // quote character. It then returns what ChatHelper builds from inviteid with the
        // apostrophe and closing-brace characters.
        StringBuilder sb = new StringBuilder();
        sb.append(StringLookup.lookup("", ""));
        ChatHelper.appendStringCharAndKey(sb, uid, '\'', "", "");
        return ChatHelper.appendStringAndChars(sb, inviteid, '\'', '}');
    }

}
