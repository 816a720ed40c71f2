/*
 * Holds one bonus chat message: the sender's identity, gold amount, permill, coin details, timing
 * and grab settings, and an NFT flag, plus common fields that BaseContent handles. Two conversion
 * paths exist. encode and the byte[] constructor turn the message into JSON bytes and back, using
 * keys from StringDecoder. writeToParcel and the Parcel constructor move it through an Android
 * Parcel. Both paths handle the BaseContent common data after the class's own fields. The
 * nine-argument constructor builds an outgoing message with the timing and grab fields left at
 * zero or null, and both MessageSendShowRule methods give every status a weight of 1.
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

import chat.badge.MessageSendShowRule;
import util.strings.StringDecoder;

/**
 * Flag 3 matches MessageTag.ISCOUNTED in the Rong library, so messages of this type are stored and
 * counted as unread, and the tag value names the type when it travels.
 */
@MessageTag(value = "app:bonusmsgcontent", flag = 3)
public class BonusMsgContent extends BaseContent implements MessageSendShowRule {
    private int mGold;
    private int count;
    private String mUserId;
    private String mUserNickname;
    private String mUserLogoUrl;
    private String mBonusId;
    /**
     * Share in thousandths; JSON decoding falls back to 1000 when its key is absent.
     */
    private int mPermill;
    private String coin_desc;
    private int coin_type;
    private String redpkt_url;

    private int delay;
    private long nowtime;
    private long time;
    private long grab_start_time;
    private long grab_end_time;
    private int countdown;
    private String ver;
    private int grab_condition;
    private int countdownSelect;
    private String command;
    private String gift_id;
    private boolean isNft;

    /**
     * Neither of these two flags is written by encode or writeToParcel, so a decoded or
     * unparcelled copy starts again at true and false.
     */
    private boolean isNeedAddMessage = true;
    private boolean isNewChest = false;

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<BonusMsgContent> CREATOR = new Creator() {
        public BonusMsgContent createFromParcel(Parcel source) {
            return new BonusMsgContent(source);
        }

        public BonusMsgContent[] newArray(int size) {
            return new BonusMsgContent[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel has no keys;
     * adding, removing or moving a field in one method without the other shifts every later value.
     */
    public BonusMsgContent(Parcel in) {
        this.mGold = ParcelUtils.readIntFromParcel(in);
        this.count = ParcelUtils.readIntFromParcel(in);
        this.mUserId = ParcelUtils.readFromParcel(in);
        this.mUserNickname = ParcelUtils.readFromParcel(in);
        this.mUserLogoUrl = ParcelUtils.readFromParcel(in);
        this.mBonusId = ParcelUtils.readFromParcel(in);
        this.mPermill = ParcelUtils.readIntFromParcel(in);
        this.coin_desc = ParcelUtils.readFromParcel(in);
        this.coin_type = ParcelUtils.readIntFromParcel(in);
        this.delay = ParcelUtils.readIntFromParcel(in);
        this.nowtime = ParcelUtils.readLongFromParcel(in);
        this.redpkt_url = ParcelUtils.readFromParcel(in);

        this.time = ParcelUtils.readLongFromParcel(in);
        this.grab_start_time = ParcelUtils.readLongFromParcel(in);
        this.grab_end_time = ParcelUtils.readLongFromParcel(in);
        this.countdown = ParcelUtils.readIntFromParcel(in);
        this.ver = ParcelUtils.readFromParcel(in);
        this.grab_condition = ParcelUtils.readIntFromParcel(in);
        this.countdownSelect = ParcelUtils.readIntFromParcel(in);
        this.command = ParcelUtils.readFromParcel(in);
        this.gift_id = ParcelUtils.readFromParcel(in);
        // The flag travels as an int written as 1 or 0, and only 1 reads back as true.
        this.isNft = ParcelUtils.readIntFromParcel(in).intValue() == 1;

        // The common BaseContent data comes after the class's own fields, matching the last step
        // of writeToParcel.
        this.readCommonDataFromParcel(in);
    }

    /**
     * Builds a message on the sender's side; count, delay, nowtime and the timing and grab fields
     * stay at 0 or null, and getBonusId later returns whatever bonusId was passed, null included.
     */
    public BonusMsgContent(String senderId, String senderNickname, String senderLogoUrl, int gold, String bonusId, int permill, String coin_desc, int coin_type, String redpkt_url) {
        mUserId = senderId;
        mUserNickname = senderNickname;
        mUserLogoUrl = senderLogoUrl;
        mGold = gold;
        mBonusId = bonusId;
        mPermill = permill;
        this.coin_desc = coin_desc;
        this.coin_type = coin_type;
        this.redpkt_url = redpkt_url;
    }

    /**
     * Decodes the JSON bytes of a received message. Missing keys fall back to defaults: 0 for gold
     * and count, an empty string for the four sender and bonus strings, and the optInt, optLong
     * and optString defaults for the rest. A JSONException stops filling fields where it occurs,
     * so later fields keep their Java defaults, and the object is still built.
     */
    public BonusMsgContent(byte[] data) {
        String jsonStr;
        try {
            // The charset name comes from StringDecoder; if the platform rejects it, the stack
            // trace is printed and jsonStr is set to null.
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            jsonStr = null;
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            this.mGold = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            this.count = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            this.mUserId = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.mUserNickname = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.mUserLogoUrl = jsonObj.optString(StringDecoder.decode("", ""), "");
            this.mBonusId = jsonObj.optString(StringDecoder.decode("", ""), "");
            // Example: a payload without this key gives a permill of 1000 rather than 0.
            this.mPermill = jsonObj.optInt(StringDecoder.decode("", ""), 1000);
            this.coin_desc = jsonObj.optString(StringDecoder.decode("", ""));
            this.coin_type = jsonObj.optInt(StringDecoder.decode("", ""));
            this.redpkt_url = jsonObj.optString(StringDecoder.decode("", ""));
            this.delay = jsonObj.optInt(StringDecoder.decode("", ""));
            this.nowtime = jsonObj.optLong(StringDecoder.decode("", ""));

            // Timing values are carried in a nested object
            JSONObject newJsonObj = jsonObj.optJSONObject(StringDecoder.decode("", ""));
            // When this nested object is absent, time, grab_start_time, grab_end_time and
            // countdown stay 0.
            if (newJsonObj != null) {
                this.time = newJsonObj.optLong(StringDecoder.decode("", ""));
                this.grab_start_time = newJsonObj.optLong(StringDecoder.decode("", ""));
                this.grab_end_time = newJsonObj.optLong(StringDecoder.decode("", ""));
                this.countdown = newJsonObj.optInt(StringDecoder.decode("", ""));
            }

            // A second nested object holds the version and grab settings; without it, ver, command
            // and gift_id stay null and grab_condition and countdownSelect stay 0.
            newJsonObj = jsonObj.optJSONObject(StringDecoder.decode("", ""));
            if (newJsonObj != null) {
                this.ver = newJsonObj.optString(StringDecoder.decode("", ""));
                this.grab_condition = newJsonObj.optInt(StringDecoder.decode("", ""));
                this.countdownSelect = newJsonObj.optInt(StringDecoder.decode("", ""));
                this.command = newJsonObj.optString(StringDecoder.decode("", ""));
                this.gift_id = newJsonObj.optString(StringDecoder.decode("", ""));
            }

            // Any value other than 1, including a missing key, gives false.
            this.isNft = jsonObj.optInt(StringDecoder.decode("", ""), 0) == 1;
            // Lets BaseContent read its common fields from the same top-level object.
            this.readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Serializes the gold, sender, coin, timing and grab fields as top-level keys of one JSON
     * object, then appends the BaseContent common data. A JSONException skips the remaining puts,
     * but the partial object is still converted. An unsupported charset makes the method return
     * null.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(StringDecoder.decode("", ""), this.getGold());
            jsonObj.put(StringDecoder.decode("", ""), this.getUserId());
            jsonObj.put(StringDecoder.decode("", ""), this.getUserNickname());
            jsonObj.put(StringDecoder.decode("", ""), this.getUserLogoUrl());
            jsonObj.put(StringDecoder.decode("", ""), this.getBonusId());
            jsonObj.put(StringDecoder.decode("", ""), this.getPermill());
            jsonObj.put(StringDecoder.decode("", ""), this.getCoin_desc());
            jsonObj.put(StringDecoder.decode("", ""), this.getCoin_type());
            jsonObj.put(StringDecoder.decode("", ""), this.getRedpkt_url());
            jsonObj.put(StringDecoder.decode("", ""), this.getDelay());
            jsonObj.put(StringDecoder.decode("", ""), this.getNowtime());

            jsonObj.put(StringDecoder.decode("", ""), this.getTime());
            jsonObj.put(StringDecoder.decode("", ""), this.getGrab_start_time());
            jsonObj.put(StringDecoder.decode("", ""), this.getGrab_end_time());
            jsonObj.put(StringDecoder.decode("", ""), this.getCountdown());

            jsonObj.put(StringDecoder.decode("", ""), this.getVer());
            jsonObj.put(StringDecoder.decode("", ""), this.getGrab_condition());
            jsonObj.put(StringDecoder.decode("", ""), this.getCountdownSelect());
            jsonObj.put(StringDecoder.decode("", ""), this.getCommand());
            jsonObj.put(StringDecoder.decode("", ""), this.getGift_id());
            // The boolean goes out as 1 or 0, so the decoder's equality check with 1 reads it back
            // correctly.
            jsonObj.put(StringDecoder.decode("", ""), this.isNft() ? 1 : 0);

            this.writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // Converts with the charset name from StringDecoder, the same lookup the byte[]
            // constructor uses.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads; count goes second here, so it
     * survives a Parcel round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getGold());
        ParcelUtils.writeToParcel(dest, this.getCount());
        ParcelUtils.writeToParcel(dest, this.getUserId());
        ParcelUtils.writeToParcel(dest, this.getUserNickname());
        ParcelUtils.writeToParcel(dest, this.getUserLogoUrl());
        ParcelUtils.writeToParcel(dest, this.getBonusId());
        ParcelUtils.writeToParcel(dest, getPermill());
        ParcelUtils.writeToParcel(dest, this.getCoin_desc());
        ParcelUtils.writeToParcel(dest, this.getCoin_type());
        ParcelUtils.writeToParcel(dest, this.getDelay());
        ParcelUtils.writeToParcel(dest, this.getNowtime());
        ParcelUtils.writeToParcel(dest, this.getRedpkt_url());

        ParcelUtils.writeToParcel(dest, this.getTime());
        ParcelUtils.writeToParcel(dest, this.getGrab_start_time());
        ParcelUtils.writeToParcel(dest, this.getGrab_end_time());
        ParcelUtils.writeToParcel(dest, this.getCountdown());

        ParcelUtils.writeToParcel(dest, this.getVer());
        ParcelUtils.writeToParcel(dest, this.getGrab_condition());
        ParcelUtils.writeToParcel(dest, this.getCountdownSelect());
        ParcelUtils.writeToParcel(dest, this.getCommand());
        ParcelUtils.writeToParcel(dest, this.getGift_id());
        // Stored as an int because the Parcel constructor compares the value it reads with 1.
        ParcelUtils.writeToParcel(dest, this.isNft() ? 1 : 0);

        // The common BaseContent data must stay last, where the Parcel constructor expects it.
        this.writeCommonDataToParcel(dest);

    }

    public int getGold() {
        return this.mGold;
    }

    /**
     * These three sender getters return an empty string in place of null, so encode and
     * writeToParcel never receive null for them; getBonusId has no such fallback.
     */
    public String getUserId() {
        return this.mUserId == null ? "" : this.mUserId;
    }

    public String getUserNickname() {
        return this.mUserNickname == null ? "" : this.mUserNickname;
    }

    public String getUserLogoUrl() {
        return this.mUserLogoUrl == null ? "" : this.mUserLogoUrl;
    }

    /**
     * Can return null when the nine-argument constructor was given null.
     */
    public String getBonusId() {
        return this.mBonusId;
    }

    public int getPermill() {
        return this.mPermill;
    }

    public String getCoin_desc() {
        return coin_desc;
    }

    public void setCoin_desc(String coin_desc) {
        this.coin_desc = coin_desc;
    }

    public int getCoin_type() {
        return coin_type;
    }

    public void setCoin_type(int coin_type) {
        this.coin_type = coin_type;
    }

    public String getRedpkt_url() {
        return redpkt_url;
    }

    public void setRedpkt_url(String redpkt_url) {
        this.redpkt_url = redpkt_url;
    }

    /**
     * Every status gets a show weight of 1, whatever value is passed.
     */
    @Override
    public double probabilityOfShow(int status) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int status) {
        //状态1，2，与3及其它，发送时对应显示个数为1
        return 1;
    }

    public int getDelay() {
        return delay;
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

    public String getGift_id() {
        return gift_id;
    }

    public boolean isNft() {
        return isNft;
    }

    public void setNft(boolean nft) {
        isNft = nft;
    }

    public int getCount() {
        return count;
    }

    public boolean isNeedAddMessage() {
        return isNeedAddMessage;
    }

    public void setIsNeedAddMessage(boolean needAdd) {
        isNeedAddMessage = needAdd;
    }

    public boolean isNewChest() {
        return isNewChest;
    }

    public void setNewChest(boolean isNewChest) {
        this.isNewChest = isNewChest;
    }
}
