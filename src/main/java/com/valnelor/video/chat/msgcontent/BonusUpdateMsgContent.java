/*
 * Carries a small update record made of two string identifiers, a long timestamp-like value and
 * two int values. It converts this record to and from JSON bytes and an Android Parcel. As in the
 * other message contents, the base class's common data follows this class's fields on both paths.
 * Both probability methods return 1.0 for every argument.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:redpktupdatemsgcontent", flag = 3)
public class BonusUpdateMsgContent extends BaseContent {
    public String vid;
    public String uid;
    public long nowtime;
    public int grab_condition;
    public int notice_done_at;  // 通知完成时间

    /**
     * Unlike BonusTaskMsgContent, this ignores i and always returns 1.0.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0;
    }

    @Override
    public byte[] encode() {
        // The keys and the charset come from StringDecoder calls, and the byte[] constructor must
        // use the same values. If a put throws, the partial object is still encoded, and null is
        // returned only when the charset is unsupported.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode("", ""), vid);
            json.put(StringDecoder.decode("", ""), uid);
            json.put(StringDecoder.decode("", ""), nowtime);
            json.put(StringDecoder.decode("", ""), grab_condition);
            json.put(StringDecoder.decode("", ""), notice_done_at);
            writeCommonDataToJson(json);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }

        try {
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverses encode. Missing keys yield an empty string for vid and uid, 0L for nowtime and 0
     * for both int fields.
     */
    public BonusUpdateMsgContent(byte[] data) {
        super();
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
            String tag = StringDecoder.decode("", "");
            String msg = StringDecoder.decode("", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            vid = jsonObject.optString(StringDecoder.decode("", ""));
            uid = jsonObject.optString(StringDecoder.decode("", ""));
            // optLong keeps the full 64-bit value written by encode, which optInt would truncate.
            nowtime = jsonObject.optLong(StringDecoder.decode("", ""));
            grab_condition = jsonObject.optInt(StringDecoder.decode("", ""));
            notice_done_at =  jsonObject.optInt(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these in exactly this order and with the same types.
        // writeLong pairs with readLong, and each writeInt pairs with a readInt.
        dest.writeString(vid);
        dest.writeString(uid);
        dest.writeLong(nowtime);
        dest.writeInt(grab_condition);
        dest.writeInt(notice_done_at);
        writeCommonDataToParcel(dest);
    }

    /**
     * Leaves vid and uid null and all numbers at 0.
     */
    public BonusUpdateMsgContent(){}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<BonusUpdateMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public BonusUpdateMsgContent createFromParcel(Parcel source) {
            return new BonusUpdateMsgContent(source);
        }

        @Override
        public BonusUpdateMsgContent[] newArray(int size) {
            return new BonusUpdateMsgContent[size];
        }
    };

    public BonusUpdateMsgContent(Parcel dest) {
        // Mirrors writeToParcel's sequence, then reads the base class's common data last.
        vid = dest.readString();
        uid = dest.readString();
        nowtime = dest.readLong();
        grab_condition = dest.readInt();
        notice_done_at = dest.readInt();
        readCommonDataFromParcel(dest);
    }
}
