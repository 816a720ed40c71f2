/*
 * Stores a chat message's sender id, nickname and logo URL with an amount, an id, coin fields,
 * timing values and extra values, and converts them to and from a JSON byte payload and an Android
 * Parcel. The byte-array constructor reads the JSON, falling back to defaults for missing keys,
 * and encode builds a flat JSON object from the getters. The Parcel constructor and writeToParcel
 * must handle fields in the same order, and both handle the base class's common data last. The two
 * local flags, isNeedAddMessage and isNewChest, are kept out of both formats.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import chat.badge.MessageSendShowRule;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:bonusmsgcontent:new", flag = 3)
public class BonusMsgContentNew extends BaseContent
        implements MessageSendShowRule {
    private int mGold;
    private String mUserId;
    private String mUserNickname;
    private String mUserLogoUrl;
    /**
     * Not written by encode or writeToParcel, so any copy rebuilt from bytes or a parcel starts at
     * true, whatever the sender set.
     */
    private boolean isNeedAddMessage = true;
    private String mBonusId;
    /**
     * Comes from additionPermill in the field constructor; a decoded payload without this key gets
     * 1000 here, not 0.
     */
    private int mPermill;
    private String coin_desc;
    private int coin_type;
    private String redpkt_url;
    /**
     * Local only, like isNeedAddMessage: a rebuilt copy always starts at false.
     */
    private boolean isNewChest = false;
    private int delay;

    /**
     * These timing fields have no setters, so only the byte-array and Parcel constructors change
     * them; an object built from the field constructor keeps them at 0.
     */
    private long nowtime;
    private long time;
    private long grab_start_time;
    private long grab_end_time;
    private int countdown;

    /**
     * Filled from a nested JSON object when decoding and otherwise left null or 0, except isNft,
     * which also has a setter.
     */
    private String ver;
    private int grab_condition;
    private int countdownSelect;
    private String command;
    private String gift_id;
    private boolean isNft;

    /**
     * Sets nine fields; every timing and extra field keeps its Java default, so encoding such an
     * object writes 0 for the times and counters.
     */
    public BonusMsgContentNew(String userId, String userNickname, String userLogo, int amount, String bonus_id
            , int additionPermill, String coin_desc, int coin_type, String redpkt_url) {
        mUserId = userId;
        mUserNickname = userNickname;
        mUserLogoUrl = userLogo;
        mGold = amount;
        mBonusId = bonus_id;
        mPermill = additionPermill;
        this.coin_desc = coin_desc;
        this.coin_type = coin_type;
        this.redpkt_url = redpkt_url;
    }

    public void setIsNeedAddMessage(boolean flag) {
        isNeedAddMessage = flag;
    }

    public boolean isNeedAddMessage() {
        return isNeedAddMessage;
    }

    /**
     * Decodes a payload produced by the messaging layer. Each key comes from the decode call, and
     * missing keys fall back to the defaults given in each opt call.
     */
    public BonusMsgContentNew(byte[] data) {
        String jsonStr = null;
        try {
            // The charset name comes from the decode call; an unsupported name is caught below and
            // only printed.
            jsonStr = new String(data, util.strings.StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optInt with fallback 0: a missing or non-numeric value leaves mGold at 0, while the
            // same case for mPermill below gives 1000.
            mGold = jsonObj.optInt(util.strings.StringDecoder.decode("", ""), 0);
            mUserId = jsonObj.optString(util.strings.StringDecoder.decode("", ""), "");
            mUserNickname = jsonObj.optString(util.strings.StringDecoder.decode("", ""), "");
            mUserLogoUrl = jsonObj.optString(util.strings.StringDecoder.decode("", ""), "");
            mBonusId = jsonObj.optString(util.strings.StringDecoder.decode("", ""), "");
            mPermill = jsonObj.optInt(util.strings.StringDecoder.decode("", ""), 1000);
            coin_desc = jsonObj.optString(util.strings.StringDecoder.decode("", ""));
            coin_type = jsonObj.optInt(util.strings.StringDecoder.decode("", ""));
            redpkt_url = jsonObj.optString(util.strings.StringDecoder.decode("", ""));
            delay = jsonObj.optInt(util.strings.StringDecoder.decode("", ""));
            nowtime = jsonObj.optLong(util.strings.StringDecoder.decode("", ""));
            // The four timing values live in a nested object; if it is absent or not an object,
            // time, grab_start_time, grab_end_time and countdown all stay 0.
            JSONObject jsonTimes = jsonObj.optJSONObject(util.strings.StringDecoder.decode("", ""));
            if(jsonTimes != null){
                time = jsonTimes.optLong(util.strings.StringDecoder.decode("", ""));
                grab_start_time = jsonTimes.optLong(util.strings.StringDecoder.decode("", ""));
                grab_end_time = jsonTimes.optLong(util.strings.StringDecoder.decode("", ""));
                countdown = jsonTimes.optInt(util.strings.StringDecoder.decode("", ""));
            }

            // Same pattern for the extra values: without this nested object, ver, command and
            // gift_id stay null and the two ints stay 0.
            JSONObject jsonExtra = jsonObj.optJSONObject(util.strings.StringDecoder.decode("", ""));
            if (jsonExtra != null){
                ver = jsonExtra.optString(util.strings.StringDecoder.decode("", ""));
                grab_condition = jsonExtra.optInt(util.strings.StringDecoder.decode("", ""));
                countdownSelect = jsonExtra.optInt(util.strings.StringDecoder.decode("", ""));
                command = jsonExtra.optString(util.strings.StringDecoder.decode("", ""));
                gift_id = jsonExtra.optString(util.strings.StringDecoder.decode("", ""));
            }
            // Only a value that reads as the integer 1 sets isNft; a missing key or any other
            // number gives false.
            isNft = jsonObj.optInt(util.strings.StringDecoder.decode("", ""), 0) == 1;
            // The base class's common fields are read from the same top-level object after this
            // class's own fields.
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            // A JSON failure is swallowed: fields assigned before it keep their values, and the
            // rest keep Java defaults.
            util.strings.StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * This getter and the next two never return null, so encode and writeToParcel write an empty
     * string when these fields were never set.
     */
    public String getUserId() {
        if (mUserId == null) {
            return "";
        }
        return mUserId;
    }

    public String getUserNickname() {
        if (mUserNickname == null) {
            return "";
        }
        return mUserNickname;
    }

    public String getUserLogoUrl() {
        if (mUserLogoUrl == null) {
            return "";
        }
        return mUserLogoUrl;
    }

    public int getGold() {
        return mGold;
    }

    public int getPermill() {
        return mPermill;
    }

    public String getBonusId() {
        return mBonusId;
    }

    public String getCoin_desc() {
        return coin_desc;
    }

    public int getCoin_type() {
        return coin_type;
    }

    public String getRedpkt_url() {
        return redpkt_url;
    }

    public void setCoin_desc(String coin_desc) {
        this.coin_desc = coin_desc;
    }

    public void setCoin_type(int coin_type) {
        this.coin_type = coin_type;
    }

    public void setRedpkt_url(String redpkt_url) {
        this.redpkt_url = redpkt_url;
    }

    public boolean isNewChest() {
        return isNewChest;
    }

    public void setNewChest(boolean newChest) {
        isNewChest = newChest;
    }

    public int getDelay() {
        return delay;
    }

    /**
     * Returns 1 for any argument, and so does probabilityOfShow.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1;
    }

    /**
     * Puts every field at the top level of one JSON object, adds the base class's common data, and
     * returns the text as bytes. Android's org.json removes a key when put is given null, so unset
     * string fields such as bonus id or command are left out of the payload.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getGold());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getUserId());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getUserNickname());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getUserLogoUrl());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getBonusId());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getPermill());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getCoin_desc());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getCoin_type());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getRedpkt_url());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getDelay());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getNowtime());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getTime());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getGrab_start_time());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getGrab_end_time());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getCountdown());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getVer());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getGrab_condition());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getCountdownSelect());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getCommand());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), getGift_id());
            jsonObj.put(util.strings.StringDecoder.decode("", ""), isNft());
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            util.strings.StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // Uses the charset name from the decode call; if it is unsupported, the trace is
            // printed and encode returns null rather than bytes.
            return jsonObj.toString().getBytes(util.strings.StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Android uses this creator to rebuild a message from a Parcel through the Parcel constructor,
     * and to size typed arrays.
     */
    public static final Parcelable.Creator<BonusMsgContentNew> CREATOR = new Creator<BonusMsgContentNew>() {
        public BonusMsgContentNew createFromParcel(Parcel source) {
            return new BonusMsgContentNew(source);
        }

        public BonusMsgContentNew[] newArray(int size) {
            return new BonusMsgContentNew[size];
        }
    };

    /**
     * Reads each value in exactly the order writeToParcel writes it. Adding, removing or moving a
     * field on one side only shifts every later read and corrupts the rest of the object.
     */
    public BonusMsgContentNew(Parcel in) {
        mGold = ParcelUtils.readIntFromParcel(in);
        mUserId = ParcelUtils.readFromParcel(in);
        mUserNickname = ParcelUtils.readFromParcel(in);
        mUserLogoUrl = ParcelUtils.readFromParcel(in);
        mBonusId = ParcelUtils.readFromParcel(in);
        mPermill = ParcelUtils.readIntFromParcel(in);
        coin_desc = ParcelUtils.readFromParcel(in);
        coin_type = ParcelUtils.readIntFromParcel(in);
        redpkt_url = ParcelUtils.readFromParcel(in);
        delay = ParcelUtils.readIntFromParcel(in);
        nowtime = ParcelUtils.readLongFromParcel(in);

        time = ParcelUtils.readLongFromParcel(in);
        grab_start_time = ParcelUtils.readLongFromParcel(in);
        grab_end_time = ParcelUtils.readLongFromParcel(in);
        countdown = ParcelUtils.readIntFromParcel(in);
        ver = ParcelUtils.readFromParcel(in);
        grab_condition = ParcelUtils.readIntFromParcel(in);
        countdownSelect = ParcelUtils.readIntFromParcel(in);
        command = ParcelUtils.readFromParcel(in);
        gift_id = ParcelUtils.readFromParcel(in);
        // The flag travels as an int, 1 for true and 0 for false, matching writeToParcel.
        isNft = ParcelUtils.readIntFromParcel(in) == 1;

        // The base class's common data comes last here, just as writeCommonDataToParcel runs last
        // when writing.
        readCommonDataFromParcel(in);
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor one for one. Getters are used, so the user id,
     * nickname and logo URL are written as empty strings instead of null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getGold());
        ParcelUtils.writeToParcel(dest, getUserId());
        ParcelUtils.writeToParcel(dest, getUserNickname());
        ParcelUtils.writeToParcel(dest, getUserLogoUrl());
        ParcelUtils.writeToParcel(dest, getBonusId());
        ParcelUtils.writeToParcel(dest, getPermill());
        ParcelUtils.writeToParcel(dest, getCoin_desc());
        ParcelUtils.writeToParcel(dest, getCoin_type());
        ParcelUtils.writeToParcel(dest, getRedpkt_url());
        ParcelUtils.writeToParcel(dest, getDelay());
        ParcelUtils.writeToParcel(dest, getNowtime());

        ParcelUtils.writeToParcel(dest, getTime());
        ParcelUtils.writeToParcel(dest, getGrab_start_time());
        ParcelUtils.writeToParcel(dest, getGrab_end_time());
        ParcelUtils.writeToParcel(dest, getCountdown());
        ParcelUtils.writeToParcel(dest, getVer());
        ParcelUtils.writeToParcel(dest, getGrab_condition());
        ParcelUtils.writeToParcel(dest, getCountdownSelect());
        ParcelUtils.writeToParcel(dest, getCommand());
        ParcelUtils.writeToParcel(dest, getGift_id());
        // A boolean is written as 1 or 0 so the reader can restore it with readIntFromParcel.
        ParcelUtils.writeToParcel(dest, isNft() ? 1 : 0);
        writeCommonDataToParcel(dest);
    }

    public String getVer() {
        return ver;
    }

    public int getGrab_condition() {
        return grab_condition;
    }

    public int getCountdownSelect() {
        return countdownSelect;
    }

    public String getCommand() {
        return command;
    }

    public long getNowtime() {
        return nowtime;
    }

    public long getTime() {
        return time;
    }

    public long getGrab_start_time() {
        return grab_start_time;
    }

    public long getGrab_end_time() {
        return grab_end_time;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getGift_id() {
        return gift_id;
    }

    public boolean isNft() {
        return isNft;
    }

    /**
     * The only setter among the extra values; the new value reaches both encode and writeToParcel.
     */
    public void setNft(boolean nft) {
        isNft = nft;
    }
}
