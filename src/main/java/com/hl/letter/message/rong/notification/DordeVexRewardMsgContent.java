/*
 * Message content holding one text field, profit, which it moves between three forms: JSON bytes
 * read by the byte[] constructor and written by encode, a JSON string read by the String
 * constructor and written by buildJson, and an Android Parcel. Each JSON path reads or builds a
 * one-entry object whose key comes from StringLookup. Parse failures are printed or swallowed, so
 * the object is still created, with profit left null. The two probability methods return 1 for
 * arguments of zero or less and 0 above that.
 */
package com.hl.letter.message.rong.notification;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 幸运大转盘中奖消息
 */
@SuppressLint("ParcelCreator")
@MessageTag(value = "app:challengerpopupmessage", flag = MessageTag.ISPERSISTED|MessageTag.ISCOUNTED)
public class DordeVexRewardMsgContent extends BaseContent {

    /**
     * Stays null until a constructor or setProfit assigns it; optString in the JSON constructors
     * yields an empty string, not null, when the key is absent.
     */
    private String profit;

    /**
     * 消息的json串转为MessageContent对象
     * @param data json数据
     */
    public DordeVexRewardMsgContent(byte[] data) {

        String jsonStr ;

        try {
            // The bytes are decoded with the charset named by the lookup; an unsupported name
            // throws, is caught below, and leaves profit null.
            jsonStr = new String(data, StringLookup.lookup("", ""));
            JSONObject jsonObject = new JSONObject(jsonStr);
            setProfit(jsonObject.optString(StringLookup.lookup("", "")));
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
    }

    public String buildJson() {
        // Stays null, and is returned as null, when putting the value fails.
        String ret = null;
        try {
            JSONObject object = new JSONObject();
            object.put(StringLookup.lookup("", ""), getProfit());
            ret = object.toString();
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        return ret;
    }

    @Override
    public byte[] encode() {
        // Builds a one-entry object like buildJson but returns its bytes; null comes back if the
        // put or the charset conversion fails.
        JSONObject json = new JSONObject();
        byte[] data = null;
        try {
            json.put(StringLookup.lookup("", ""), getProfit());
            data = json.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException | JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public DordeVexRewardMsgContent(Parcel in) {
        // Used by CREATOR to rebuild an instance from a parcel.
        profit = in.readString();
    }

    /**
     * 给消息赋值。
     */
    public void readFromParcel(Parcel in) {
        profit = in.readString();
    }

    public DordeVexRewardMsgContent(){

    }

    public DordeVexRewardMsgContent(String jsonStr) {
        try {
            // A malformed string is caught, leaving profit unset.
            JSONObject jsonObject = new JSONObject(jsonStr);
            setProfit(jsonObject.optString(StringLookup.lookup("", "")));

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class data goes first and profit after it, so a reader must consume them in that
        // order.
        super.writeToParcel(dest, flags);
        dest.writeString(profit);
    }

    public static final Parcelable.Creator<DordeVexRewardMsgContent> CREATOR = new Parcelable.Creator() {

        @Override
        public DordeVexRewardMsgContent createFromParcel(Parcel source) {
            return new DordeVexRewardMsgContent(source);
        }

        @Override
        public DordeVexRewardMsgContent[] newArray(int size) {
            return new DordeVexRewardMsgContent[size];
        }
    };

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    @Override
    public double probabilityOfSend(int i) {
        // Example: i = 0 or i = -2 gives 1, and i = 1 gives 0.
        if (i > 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public double probabilityOfShow(int i) {
        // Same split as probabilityOfSend: 1 when i is zero or below, otherwise 0.
        if (i > 0) {
            return 0;
        } else {
            return 1;
        }
    }
}
