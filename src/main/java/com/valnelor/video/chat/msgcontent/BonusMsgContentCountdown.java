/*
 * Holds a countdown bonus chat message and converts it between three forms: an object built from
 * arguments, a JSON byte array, and an Android Parcel. The byte constructor and encode handle the
 * JSON form; the byte constructor reads some values from nested JSON objects. The Parcel
 * constructor, writeToParcel and CREATOR handle the Parcel form, where values must be read in the
 * order they were written. Each path ends by passing the JSON object or Parcel to the BaseContent
 * common-data helpers, after this class's own fields. Two flags, isNeedAddMessage and isNewChest,
 * exist only on the object and travel in neither form.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation registers this class with the Rong IM library under this tag, so incoming
 * messages with the tag are built through the byte constructor.
 */
@MessageTag(value = "app:bonusmsgcontent:countdown", flag = 3)
public class BonusMsgContentCountdown extends BaseContent {
    /**
     * Every field is filled by the constructors; outside the constructors, only isNft, coin_desc,
     * coin_type and redpkt_url have setters, plus the two local flags.
     */
    private int mGold;
    private int count;
    private boolean isNft;
    private String ver;//诸如红包皮肤等版本号
    private String mUserId;
    private String mUserLogoUrl;
    private String mUserNickname;
    private String mBonusId;
    private String command;
    private int coin_type;//金币类型
    private String coin_desc;//金币描述
    private String redpkt_url;//动画链接
    private long nowtime;//当前时间戳
    private long time;//起始时间戳
    private long grab_start_time;//开抢时间戳
    private long grab_end_time;//结束时间戳
    private int grab_condition;//抢红包条件
    private int countdown;
    private int countdownSelect;//用户选择的倒计时时长
    private String gift_id;
    private String marqueeDesc;//瞬时信息
    /**
     * Starts as true. No constructor, encode or writeToParcel touches this flag, so a copy rebuilt
     * from bytes or a parcel is always true again.
     */
    private boolean isNeedAddMessage = true;
    private int mPermill;
    /**
     * Like isNeedAddMessage, this flag is never serialized, so a rebuilt copy is always false.
     */
    private boolean isNewChest=false;

    /**
     * Sets only these nine fields. count, every timestamp, countdown, countdownSelect and
     * grab_condition stay 0, isNft stays false, and ver, command, gift_id and marqueeDesc stay
     * null until a setter or another constructor fills them.
     */
    public BonusMsgContentCountdown(String userId, String userNickname, String userLogoUrl, int gold, String bonusId, int permill, String coin_desc,int coin_type,
                                    String redpkt_url) {
        this.mUserId = userId;
        this.mUserNickname = userNickname;
        this.mUserLogoUrl = userLogoUrl;
        this.mGold = gold;
        this.mBonusId = bonusId;
        this.mPermill = permill;
        this.coin_desc =coin_desc;
        this.coin_type= coin_type;
        this.redpkt_url = redpkt_url;
    }

    /**
     * Reads values in a fixed order, and each read must line up with the matching write in
     * writeToParcel. Changing a type or the position of any value here without the same change
     * there shifts every later value.
     */
    public BonusMsgContentCountdown(Parcel in) {
        mGold = ParcelUtils.readIntFromParcel(in);
        count = ParcelUtils.readIntFromParcel(in);
        mUserId = ParcelUtils.readFromParcel(in);
        mUserNickname = ParcelUtils.readFromParcel(in);
        mUserLogoUrl = ParcelUtils.readFromParcel(in);
        mBonusId = ParcelUtils.readFromParcel(in);
        mPermill = ParcelUtils.readIntFromParcel(in);
        coin_desc = ParcelUtils.readFromParcel(in);
        coin_type = ParcelUtils.readIntFromParcel(in);
        redpkt_url = ParcelUtils.readFromParcel(in);
        nowtime = ParcelUtils.readLongFromParcel(in);
        time = ParcelUtils.readLongFromParcel(in);
        grab_start_time = ParcelUtils.readLongFromParcel(in);
        grab_end_time = ParcelUtils.readLongFromParcel(in);
        countdown = ParcelUtils.readIntFromParcel(in);
        // The flag travels as an int. Only exactly 1 gives true, so 0 or any other number gives
        // false.
        Integer number = ParcelUtils.readIntFromParcel(in);
        isNft = (1 == number) ? true : false;
        ver = ParcelUtils.readFromParcel(in);
        grab_condition = ParcelUtils.readIntFromParcel(in);
        countdownSelect = ParcelUtils.readIntFromParcel(in);
        command = ParcelUtils.readFromParcel(in);
        gift_id = ParcelUtils.readFromParcel(in);
        marqueeDesc = ParcelUtils.readFromParcel(in);
        // Must stay last, because writeToParcel writes the common BaseContent data after all of
        // this class's fields.
        readCommonDataFromParcel(in);
    }

    /**
     * Parses the JSON message payload. Missing ints and longs default to 0, except mPermill, which
     * defaults to 1000 when its key is absent. The three user strings and mBonusId default to an
     * empty string.
     */
    public BonusMsgContentCountdown(byte[] data) {

        String jsonStr = null;
        // If the charset name is not supported, the error is only printed and jsonStr stays null
        // before it is parsed.
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            mGold = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            count = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            mUserId = jsonObj.optString(StringDecoder.decode("", ""), "");
            mUserNickname = jsonObj.optString(StringDecoder.decode("", ""), "");
            mUserLogoUrl = jsonObj.optString(StringDecoder.decode("", ""), "");
            mBonusId = jsonObj.optString(StringDecoder.decode("", ""), "");
            mPermill = jsonObj.optInt(StringDecoder.decode("", ""), 1000);
            coin_desc = jsonObj.optString(StringDecoder.decode("", ""));
            coin_type = jsonObj.optInt(StringDecoder.decode("", ""));
            redpkt_url = jsonObj.optString(StringDecoder.decode("", ""));
             nowtime = jsonObj.optLong(StringDecoder.decode("", ""));

            // Each nested object is optional. When it is absent, the fields it would fill keep
            // their defaults: 0 for numbers, null for strings.
            JSONObject obj1 = jsonObj.optJSONObject(StringDecoder.decode("", ""));
            if(null != obj1) {
                marqueeDesc = obj1.optString(StringDecoder.decode("", ""));
            }

            JSONObject obj3 = jsonObj.optJSONObject(StringDecoder.decode("", ""));
            if(null != obj3) {
                time = obj3.optLong(StringDecoder.decode("", ""));
                grab_start_time = obj3.optLong(StringDecoder.decode("", ""));
                grab_end_time = obj3.optLong(StringDecoder.decode("", ""));
                countdown = obj3.optInt(StringDecoder.decode("", ""));
            }

            JSONObject obj2 = jsonObj.optJSONObject(StringDecoder.decode("", ""));
            if(null != obj2) {
                ver = obj2.optString(StringDecoder.decode("", ""));
                grab_condition = obj2.optInt(StringDecoder.decode("", ""));
                countdownSelect = obj2.optInt(StringDecoder.decode("", ""));
                command = obj2.optString(StringDecoder.decode("", ""));
                gift_id = obj2.optString(StringDecoder.decode("", ""));
            }

            // Same 1-means-true rule as the Parcel form. A missing key gives 0 and so false.
            int numberob = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            isNft = (1 == numberob) ? true : false;
            readCommonDataFromJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public boolean isNeedAddMessage() {
        return isNeedAddMessage;
    }

    public void setIsNeedAddMessage(boolean needAdd) {
        this.isNeedAddMessage = needAdd;
    }

    public void setNewChest(boolean isNew) {
        this.isNewChest = isNew;
    }

    public boolean isNewChest() {
        return this.isNewChest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), getGold());
            // The user getters turn null into an empty string, so these three keys are always
            // present. Getters that can return null, such as getBonusId or getVer, make the put
            // drop that key.
            jsonObj.put(StringDecoder.decode("", ""), getUserId());
            jsonObj.put(StringDecoder.decode("", ""), getUserNickname());
            jsonObj.put(StringDecoder.decode("", ""), getUserLogoUrl());
            jsonObj.put(StringDecoder.decode("", ""), getBonusId());
            jsonObj.put(StringDecoder.decode("", ""), getPermill());
            jsonObj.put(StringDecoder.decode("", ""), getCoin_desc());
            jsonObj.put(StringDecoder.decode("", ""), getCoin_type());
            jsonObj.put(StringDecoder.decode("", ""), getRedpkt_url());
            jsonObj.put(StringDecoder.decode("", ""), getTime());
            jsonObj.put(StringDecoder.decode("", ""), getNowtime());
            jsonObj.put(StringDecoder.decode("", ""), getGrab_start_time());
            jsonObj.put(StringDecoder.decode("", ""), getGrab_end_time());
            jsonObj.put(StringDecoder.decode("", ""), getCountdown());
            jsonObj.put(StringDecoder.decode("", ""), getVer());
            jsonObj.put(StringDecoder.decode("", ""), getGrab_condition());
            jsonObj.put(StringDecoder.decode("", ""), getCountdownSelect());
            jsonObj.put(StringDecoder.decode("", ""), getCommand());
            jsonObj.put(StringDecoder.decode("", ""), getGift_id());
            jsonObj.put(StringDecoder.decode("", ""), getMarqueeDesc());
            // The flag is written as 1 or 0, matching the read in the byte constructor.
            jsonObj.put(StringDecoder.decode("", ""), isNft() ? 1 : 0);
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
        // Reached only when the charset is unsupported, so callers can receive null instead of
        // bytes.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getGold());
        ParcelUtils.writeToParcel(dest, getCount());
        ParcelUtils.writeToParcel(dest, getUserId());
        ParcelUtils.writeToParcel(dest, getUserNickname());
        ParcelUtils.writeToParcel(dest, getUserLogoUrl());
        ParcelUtils.writeToParcel(dest, getBonusId());
        ParcelUtils.writeToParcel(dest, getPermill());
        ParcelUtils.writeToParcel(dest, coin_desc);
        ParcelUtils.writeToParcel(dest, coin_type);
        ParcelUtils.writeToParcel(dest, redpkt_url);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, nowtime);
        ParcelUtils.writeToParcel(dest, grab_start_time);
        ParcelUtils.writeToParcel(dest, grab_end_time);
        ParcelUtils.writeToParcel(dest, countdown);
        ParcelUtils.writeToParcel(dest, isNft() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, ver);
        ParcelUtils.writeToParcel(dest, grab_condition);
        ParcelUtils.writeToParcel(dest, countdownSelect);
        ParcelUtils.writeToParcel(dest, command);
        ParcelUtils.writeToParcel(dest, gift_id);
        ParcelUtils.writeToParcel(dest, getMarqueeDesc());
        // Common BaseContent data goes last, after every field of this class.
        writeCommonDataToParcel(dest);
    }

    public int getGold() {
        return mGold;
    }

    public int getCount() {
        return count;
    }

    /**
     * Never returns null: an unset id comes back as an empty string. The logo and nickname getters
     * below follow the same rule.
     */
    public String getUserId() {
        if (mUserId == null) {
            return "";
        }
        return mUserId;
    }

    public String getUserLogoUrl() {
        if (mUserLogoUrl == null) {
            return "";
        }
        return mUserLogoUrl;
    }

    public String getUserNickname() {
        if (mUserNickname == null) {
            return "";
        }
        return mUserNickname;
    }

    /**
     * Unlike the user getters, this one and the remaining String getters can return null.
     */
    public String getBonusId() {
        return mBonusId;
    }

    public String getCommand() {
        return command;
    }

    public long getTime() {
        return time;
    }

    public long getNowtime() {
        return nowtime;
    }

    public long getGrab_start_time() {
        return grab_start_time;
    }

    public long getGrab_end_time() {
        return grab_end_time;
    }

    public int getCoin_type() {
        return coin_type;
    }

    public String getCoin_desc() {
        return coin_desc;
    }

    public String getVer() {
        return ver;
    }

    public String getRedpkt_url() {
        return redpkt_url;
    }

    public int getGrab_condition() {
        return grab_condition;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getCountdownSelect() {
        return countdownSelect;
    }
    public String getGift_id() {
        return gift_id;
    }

    public String getMarqueeDesc() {
        return marqueeDesc;
    }

    @Override
    public double probabilityOfShow(int maxCount) {
        return 1;
    }

    @Override
    public double probabilityOfSend(int maxOwnCount) {
        return 1;
    }

    /**
     * The Parcelable factory. Android uses it to rebuild messages through the Parcel constructor,
     * and it must stay public, static and named CREATOR.
     */
    public static final Creator<BonusMsgContentCountdown> CREATOR = new Creator<BonusMsgContentCountdown>() {

        @Override
        public BonusMsgContentCountdown createFromParcel(Parcel source) {
            return new BonusMsgContentCountdown(source);
        }

        @Override
        public BonusMsgContentCountdown[] newArray(int size) {
            return new BonusMsgContentCountdown[size];
        }
    };

    /**
     * Holds 1000 when a JSON payload had no value for it. The argument constructor stores whatever
     * number it was given.
     */
    public int getPermill() {
        return mPermill;
    }

    public boolean isNft() {
        return isNft;
    }

    public void setNft(boolean nft) {
        isNft = nft;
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
}
