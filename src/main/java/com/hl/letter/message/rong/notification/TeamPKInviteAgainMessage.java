/*
 * Carries a team-battle message holding a sender id and name, a receiver id and an int action, as
 * chat message content. These four values move as JSON bytes through encode and the byte[]
 * constructor, as JSON text through the String constructor, and as a Parcel through writeToParcel
 * and the Parcel constructor behind CREATOR. Every path handles them in the order action, ruid,
 * suid, sname, and the Parcel pair depends on that order matching exactly.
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

@MessageTag(value = "live:teambattleinviteagain", flag = 3)
@SuppressLint("ParcelCreator")
public class TeamPKInviteAgainMessage extends BaseContent {

    /**
     * The fields are public as well as wrapped by setters, so callers may assign them directly;
     * the serialization paths read them through the getters.
     */
    public String suid;

    public String ruid;

    /**
     * Read with optInt, so a payload without this key gives 0.
     */
    public int action;

    public String sname;

    /**
     * Decodes the bytes with the StringLookup charset and parses them. A missing key gives 0 or an
     * empty string, and a parse failure is printed and leaves the fields null or 0.
     */
    public TeamPKInviteAgainMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            setAction(jsonObject.optInt(StringLookup.lookup("", "")));
            setRuid(jsonObject.optString(StringLookup.lookup("", "")));
            setSuid(jsonObject.optString(StringLookup.lookup("", "")));
            setSname(jsonObject.optString(StringLookup.lookup("", "")));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same mapping as the byte[] constructor but for decoded text; its keys must match the ones
     * encode writes.
     */
    public TeamPKInviteAgainMessage(String jsonStr) {
        try {
            JSONObject object = new JSONObject(jsonStr);
            setAction(object.optInt(StringLookup.lookup("", "")));
            setRuid(object.optString(StringLookup.lookup("", "")));
            setSuid(object.optString(StringLookup.lookup("", "")));
            setSname(object.optString(StringLookup.lookup("", "")));
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    public TeamPKInviteAgainMessage() {
    }

    //将对象转成 json串序列化的时候调用
    @Override
    public byte[] encode() {
        // A JSONException here keeps only the keys put before it, and the partial object is still
        // turned into bytes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringLookup.lookup("", ""), getAction());
            jsonObject.put(StringLookup.lookup("", ""), getRuid());
            jsonObject.put(StringLookup.lookup("", ""), getSuid());
            jsonObject.put(StringLookup.lookup("", ""), getSname());
            writeCommonDataToJson(jsonObject);

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

        try {
            // The null below is returned only when the StringLookup charset is unsupported.
            return jsonObject.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static final Parcelable.Creator<TeamPKInviteAgainMessage> CREATOR = new Parcelable.Creator<TeamPKInviteAgainMessage>() {
        @Override
        public TeamPKInviteAgainMessage createFromParcel(Parcel parcel) {
            return new TeamPKInviteAgainMessage(parcel);
        }

        @Override
        public TeamPKInviteAgainMessage[] newArray(int size) {
            return new TeamPKInviteAgainMessage[size];
        }
    };

    /**
     * Must read in writeToParcel's order, with the shared data last, because Parcel values carry
     * no keys.
     */
    public TeamPKInviteAgainMessage(Parcel in) {
        setAction(ParcelUtils.readIntFromParcel(in));
        setRuid(ParcelUtils.readFromParcel(in));
        setSuid(ParcelUtils.readFromParcel(in));
        setSname(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Changing this order without changing the Parcel constructor would misassign values on
        // the receiving side.
        ParcelUtils.writeToParcel(parcel, getAction());
        ParcelUtils.writeToParcel(parcel, getRuid());
        ParcelUtils.writeToParcel(parcel, getSuid());
        ParcelUtils.writeToParcel(parcel, getSname());
        writeCommonDataToParcel(parcel);
    }

    /**
     * An unreadCount of 0 or less gives 1.0, and any positive count gives 0.0.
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
     * A sendCount of 0 or less gives 1.0, and any positive count gives 0.0.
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

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getRuid() {
        return ruid;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

}
