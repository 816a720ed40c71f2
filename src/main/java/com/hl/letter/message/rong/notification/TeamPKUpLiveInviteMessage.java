/*
 * Carries a team PK live-invite recall notification, made of a user id and a pool number, through
 * the messaging layer. It can be built empty, from JSON bytes, from a JSON string, or from a
 * Parcel. encode() writes the same two fields back as JSON bytes. writeToParcel() and the Parcel
 * constructor must keep one field order, with common data last, so the two stay in step.
 */
package com.hl.letter.message.rong.notification;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@SuppressLint("ParcelCreator")
@MessageTag(value = "live:teambattlerecall", flag = 3)
public class TeamPKUpLiveInviteMessage extends BaseContent {

    private String mUid;
    /**
     * Starts at 1 but is replaced by whatever the parsing constructors read, and optInt yields 0
     * when the key is absent.
     */
    private int mPoolNum = 1;

    public TeamPKUpLiveInviteMessage() {

    }
    /**
     * Decodes the payload as text, then reads the pool number and uid; either failure is printed
     * and leaves the fields unset or at their defaults.
     */
    public TeamPKUpLiveInviteMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setmPoolNum(jsonObj.optInt(StringLookup.decode("", "")));
            setmUid(jsonObj.optString(StringLookup.decode("", "")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same JSON fields as the byte constructor but assigned directly; a malformed string leaves
     * mUid null and mPoolNum at 1.
     */
    public TeamPKUpLiveInviteMessage(String data) {
        try {
            JSONObject jsonObj = new JSONObject(data);
            mPoolNum = jsonObj.optInt(StringLookup.decode("", ""));
            mUid = jsonObj.optString(StringLookup.decode("", ""));
        } catch (JSONException e) {
            StringLookup.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Reads pool number, then uid, then common data, the exact order writeToParcel writes them;
     * swapping any step would misread the stream.
     */
    public TeamPKUpLiveInviteMessage(Parcel parcel) {
        setmPoolNum(ParcelUtils.readIntFromParcel(parcel));
        setmUid(ParcelUtils.readFromParcel(parcel));
        readCommonDataFromParcel(parcel);
    }


    /**
     * Gives 1 when i is zero or negative and 0 for any positive i, so i = 0 yields 1 and i = 3
     * yields 0.
     */
    @Override
    public double probabilityOfSend(int i) {
        return i > 0 ? 0 : 1;
    }

    /**
     * Uses the same rule as probabilityOfSend: 1 for i <= 0, otherwise 0.
     */
    @Override
    public double probabilityOfShow(int i) {
        return i > 0 ? 0 : 1;
    }


    /**
     * Builds a JSON object with uid, pool number and the shared common fields, then returns it as
     * bytes; a put failure still encodes what was added.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringLookup.decode("", ""), mUid);
            jsonObj.put(StringLookup.decode("", ""), mPoolNum);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringLookup.decode("", "");
            e.getMessage();
        }

        try {
            return jsonObj.toString().getBytes(StringLookup.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when the charset conversion throws, so callers can get null instead of
        // bytes.
        return null;

    }

    /**
     * Rebuilds instances through the Parcel constructor, which mirrors writeToParcel.
     */
    public static final Parcelable.Creator<TeamPKUpLiveInviteMessage> CREATOR = new Parcelable.Creator() {
        public TeamPKUpLiveInviteMessage createFromParcel(Parcel source) {
            return new TeamPKUpLiveInviteMessage(source);
        }

        public TeamPKUpLiveInviteMessage[] newArray(int size) {
            return new TeamPKUpLiveInviteMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order here must match the Parcel constructor: pool number, uid, then common data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mPoolNum);
        ParcelUtils.writeToParcel(dest, mUid);
        writeCommonDataToParcel(dest);
    }


    public String getmUid() { return mUid; }

    public void setmUid(String mUid) { this.mUid = mUid; }

    public int getmPoolNum() {
        return mPoolNum;
    }

    public void setmPoolNum(int mPoolNum) {
        this.mPoolNum = mPoolNum;
    }
}
