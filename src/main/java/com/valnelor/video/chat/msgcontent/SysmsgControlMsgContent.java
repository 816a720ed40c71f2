/*
 * Carries one server control message. It holds an int kind checked against TypeEm, room, receiver
 * and sender ids, its own message type, and an extra JSON text. JSON bytes (encode and the byte[]
 * constructor) and parcels (writeToParcel and the Parcel constructor) carry the same fields in
 * matching order, and BaseContent's common data always comes last. The canClick flag goes only
 * through the parcel and starts true otherwise. isvalid tells callers whether the raw kind maps to
 * a known TypeEm.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * The server's control message: a kind (TypeEm), the room (vid), the receiver (rid) and sender (sid),
 * a message kind of its own (msgtype) and the kind's details as a JSON text (extra).
 */
@MessageTag(value = "app:sysmsgcontrolmsgcontent", flag = 3)
public class SysmsgControlMsgContent extends BaseContent {

    /** The kinds of control message. The codes are the order the kinds are declared in. */
    public enum TypeEm {
        /**
         * Codes run from 1 to 6, so a kind of 0 (what optInt gives when the key is absent) matches
         * none.
         */
        SYSMSG_TYPE_BLOCK(1),
        SYSMSG_TYPE_WARN(2),
        SYSMSG_TYPE_BASKETBALL_GAME(3),
        SYSMSG_TYPE_GIFT_SET_TIP_MESSAGE(4),
        SYSMSG_TYPE_GIFT_SET_REWARD_MESSAGE(5),
        SYSMSG_TYPE_NAMING_GIFT_GET(6);

        private final int type;

        TypeEm(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Scans the kinds in declared order; an unknown code returns null, e.g. fromType(7) gives
         * null and fromType(3) gives SYSMSG_TYPE_BASKETBALL_GAME.
         */
        public static TypeEm fromType(int type) {
            for (TypeEm value : values()) {
                if (value.type == type) {
                    return value;
                }
            }
            return null;
        }
    }

    /**
     * The creator hands straight to the Parcel constructor, which sets the field order.
     */
    public static final Parcelable.Creator<SysmsgControlMsgContent> CREATOR = new Parcelable.Creator<SysmsgControlMsgContent>() {
        @Override
        public SysmsgControlMsgContent createFromParcel(Parcel source) {
            return new SysmsgControlMsgContent(source);
        }

        @Override
        public SysmsgControlMsgContent[] newArray(int size) {
            return new SysmsgControlMsgContent[size];
        }
    };

    /**
     * Kept as the raw int from the payload so unknown kinds survive a round trip; compare through
     * TypeEm rather than on the number.
     */
    private int type;
    private String vid = "";
    private String rid = "";
    private String sid = "";
    private int msgtype;
    /**
     * Holds nested JSON as plain text; callers parse it according to the kind.
     */
    private String extra = "";
    /**
     * Starts true and changes only through the setter or a parcel; the JSON form never carries it.
     */
    private boolean canClick = true;

    /**
     * Used to build an outgoing message through the setters before calling encode.
     */
    public SysmsgControlMsgContent() {
    }

    /**
     * Decodes the bytes with the charset from StringDecoder and parses them. Absent keys give 0
     * for the ints and "" for the strings, so isvalid then reports false.
     */
    public SysmsgControlMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            type = jsonObj.optInt(StringDecoder.decode("", ""));
            vid = jsonObj.optString(StringDecoder.decode("", ""));
            rid = jsonObj.optString(StringDecoder.decode("", ""));
            sid = jsonObj.optString(StringDecoder.decode("", ""));
            msgtype = jsonObj.optInt(StringDecoder.decode("", ""));
            extra = jsonObj.optString(StringDecoder.decode("", ""));
            // Read last to mirror encode, which writes the common fields after the own ones.
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Must read in the same order writeToParcel writes: type, vid, rid, sid, msgtype, extra,
     * canClick, then common data.
     */
    public SysmsgControlMsgContent(Parcel in) {
        type = ParcelUtils.readIntFromParcel(in);
        vid = ParcelUtils.readFromParcel(in);
        rid = ParcelUtils.readFromParcel(in);
        sid = ParcelUtils.readFromParcel(in);
        msgtype = ParcelUtils.readIntFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        // The flag is stored as an int, and only 1 counts as clickable.
        canClick = ParcelUtils.readIntFromParcel(in) == 1;
        readCommonDataFromParcel(in);
    }

    @Override
    public byte[] encode() {
        // Writes the same keys the byte[] constructor reads; returns null only when the charset is
        // unsupported.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), type);
            jsonObj.put(StringDecoder.decode("", ""), vid);
            jsonObj.put(StringDecoder.decode("", ""), rid);
            jsonObj.put(StringDecoder.decode("", ""), sid);
            jsonObj.put(StringDecoder.decode("", ""), msgtype);
            jsonObj.put(StringDecoder.decode("", ""), extra);
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, vid);
        ParcelUtils.writeToParcel(dest, rid);
        ParcelUtils.writeToParcel(dest, sid);
        ParcelUtils.writeToParcel(dest, msgtype);
        ParcelUtils.writeToParcel(dest, extra);
        // Written as 1 or 0 to match the == 1 test when read back.
        ParcelUtils.writeToParcel(dest, canClick ? 1 : 0);
        writeCommonDataToParcel(dest);
    }

    /** A message of a known kind. */
    public boolean isvalid() {
        // True only for codes 1 to 6; e.g. a type of 3 is valid, while 0 or 9 is not.
        return TypeEm.fromType(type) != null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * Always 1, whatever the argument, so the message is always shown and always sent.
     */
    @Override
    public double probabilityOfShow(int arg0) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int arg0) {
        return 1;
    }
}
