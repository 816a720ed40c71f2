/*
 * Carries a task-bonus chat message: user identity, coin and gift details, task progress counts,
 * link fields and an NFT flag. The fields travel two ways. One is JSON bytes, written by encode
 * and read back by the byte[] constructor. The other is an Android Parcel, written by
 * writeToParcel and read back by the Parcel constructor that CREATOR calls. Both paths handle this
 * class's own fields first and the base class's common data last. The MessageTag annotation ties
 * the class to its message type value, and probabilityOfSend and probabilityOfShow return 1.0 only
 * for non-positive arguments.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import app.bridge3.AppBridge;
import util.strings.StringDecoder;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:taskbonusmsgcontent", flag = 3)
public class BonusTaskMsgContent extends BaseContent {

    /**
     * The fields are public and also have getters and setters; the serializers read the fields
     * directly, while both deserializing constructors assign through the setters.
     */
    public String name;
    public String uid;
    public String coin_desc;
    public String logo;
    public int gold;
    public int taskType;
    public int totalNumber;
    public int completedNumber;
    public String gift;
    public int verified;
    public String giftId;
    public String alias;

    /**
     * Leaves every field at its Java default: strings null, ints 0, isNft false. Unlike the
     * 11-argument constructor, it does not fill alias either.
     */
    public BonusTaskMsgContent() {
    }

    /**
     * No constructor that takes values sets these link fields; they are filled only by setters or
     * by the byte[] and Parcel constructors.
     */
    public String innerAvator;
    public String innerLink;
    public String innerName;

    public String outLink;

    public boolean isNft;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoin_desc() {
        return coin_desc;
    }

    public void setCoin_desc(String coin_desc) {
        this.coin_desc = coin_desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getCompletedNumber() {
        return completedNumber;
    }

    public void setCompletedNumber(int completedNumber) {
        this.completedNumber = completedNumber;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public int getVerified() {
        return verified;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Copies the 11 arguments into the matching fields, then takes alias from AppBridge.getToken()
     * instead of from an argument. innerAvator, innerLink, innerName and outLink stay null, and
     * isNft stays false.
     */
    public BonusTaskMsgContent(String uid, String name, String logo, String coin_desc, int gold,
                               int taskType, int totalNumber, int completedNumber, String gift, int verified, String giftId) {
        this.uid = uid;
        this.name = name;
        this.logo = logo;
        this.coin_desc = coin_desc;
        this.gold = gold;
        this.taskType = taskType;
        this.totalNumber = totalNumber;
        this.completedNumber = completedNumber;
        this.gift = gift;
        this.verified = verified;
        this.giftId = giftId;
        alias = AppBridge.getToken();
    }

    @Override
    public byte[] encode() {
        // Each key comes from a StringDecoder.decode call, and the byte[] constructor must look
        // each field up under the same key. Because JSON is keyed, the order of the puts does not
        // affect decoding.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode("", ""), uid);
            jsonObj.put(StringDecoder.decode("", ""), name);
            jsonObj.put(StringDecoder.decode("", ""), coin_desc);
            jsonObj.put(StringDecoder.decode("", ""), logo);
            jsonObj.put(StringDecoder.decode("", ""), gold);
            jsonObj.put(StringDecoder.decode("", ""), taskType);
            jsonObj.put(StringDecoder.decode("", ""), totalNumber);
            jsonObj.put(StringDecoder.decode("", ""), completedNumber);
            jsonObj.put(StringDecoder.decode("", ""), gift);
            jsonObj.put(StringDecoder.decode("", ""), verified);
            jsonObj.put(StringDecoder.decode("", ""), giftId);
            jsonObj.put(StringDecoder.decode("", ""), innerAvator);
            jsonObj.put(StringDecoder.decode("", ""), innerLink);
            jsonObj.put(StringDecoder.decode("", ""), innerName);
            jsonObj.put(StringDecoder.decode("", ""), outLink);
            jsonObj.put(StringDecoder.decode("", ""), alias);
            // The boolean goes out as the int 1 or 0, which the byte[] constructor turns back into
            // a boolean by comparing with 1.
            jsonObj.put(StringDecoder.decode("", ""), isNft ? 1 : 0);
            // The base class adds its shared fields to the same object after this class's own
            // fields.
            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            String tag = StringDecoder.decode("", "");
            String tagContext = e.getMessage();
        }
        try {
            // The charset name also comes from StringDecoder, and the same call decodes the bytes
            // in the byte[] constructor. The method returns null only when that charset is
            // unsupported.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds the message from encode's output. Missing keys do not throw: optString gives an
     * empty string and optInt gives 0.
     */
    public BonusTaskMsgContent(byte[] data) {
        String jsonString = null;
        try {
            jsonString = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            setUid(jsonObject.optString(StringDecoder.decode("", "")));
            setName(jsonObject.optString(StringDecoder.decode("", "")));
            setLogo(jsonObject.optString(StringDecoder.decode("", "")));
            setCoin_desc(jsonObject.optString(StringDecoder.decode("", "")));
            setGold(jsonObject.optInt(StringDecoder.decode("", "")));
            setTaskType(jsonObject.optInt(StringDecoder.decode("", "")));
            setTotalNumber(jsonObject.optInt(StringDecoder.decode("", "")));
            setCompletedNumber(jsonObject.optInt(StringDecoder.decode("", "")));
            setGift(jsonObject.optString(StringDecoder.decode("", "")));
            setVerified(jsonObject.optInt(StringDecoder.decode("", "")));
            setGiftId(jsonObject.optString(StringDecoder.decode("", "")));
            // The three inner fields are read from a nested object. When that object is absent or
            // is not a JSON object, they keep their default of null.
            JSONObject tempObj = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            if (tempObj != null) {
                setInnerAvator(tempObj.optString(StringDecoder.decode("", "")));
                setInnerLink(tempObj.optString(StringDecoder.decode("", "")));
                setInnerName(tempObj.optString(StringDecoder.decode("", "")));
            }
            setOutLink(jsonObject.optString(StringDecoder.decode("", "")));
            setAlias(jsonObject.optString(StringDecoder.decode("", "")));
            // With a default of 0, only a stored 1 makes isNft true; for example 1 gives true,
            // while 0, 2 or a missing key gives false.
            setNft(jsonObject.optInt(StringDecoder.decode("", ""), 0) == 1);
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read by position, so this write order must match the Parcel constructor's
        // read order exactly. Swapping gold and taskType on one side would load each value into
        // the other field.
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, coin_desc);
        ParcelUtils.writeToParcel(dest, logo);
        ParcelUtils.writeToParcel(dest, gold);
        ParcelUtils.writeToParcel(dest, taskType);
        ParcelUtils.writeToParcel(dest, totalNumber);
        ParcelUtils.writeToParcel(dest, completedNumber);
        ParcelUtils.writeToParcel(dest, gift);
        ParcelUtils.writeToParcel(dest, verified);
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, innerAvator);
        ParcelUtils.writeToParcel(dest, innerLink);
        ParcelUtils.writeToParcel(dest, innerName);
        ParcelUtils.writeToParcel(dest, outLink);
        ParcelUtils.writeToParcel(dest, alias);
        // Written as an int because the Parcel constructor reads it with readIntFromParcel and
        // compares it with 1.
        ParcelUtils.writeToParcel(dest, isNft ? 1 : 0);
        // The common data goes last, matching readCommonDataFromParcel at the end of the Parcel
        // constructor.
        writeCommonDataToParcel(dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, through the Parcel constructor, and to
     * size arrays of them.
     */
    public static final Creator<BonusTaskMsgContent> CREATOR = new Creator<BonusTaskMsgContent>() {

        @Override
        public BonusTaskMsgContent createFromParcel(Parcel source) {
            return new BonusTaskMsgContent(source);
        }

        @Override
        public BonusTaskMsgContent[] newArray(int size) {
            return new BonusTaskMsgContent[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel wrote them, from uid to the NFT int, then
     * reads the base class's common data.
     */
    public BonusTaskMsgContent(Parcel dest) {
        setUid(ParcelUtils.readFromParcel(dest));
        setName(ParcelUtils.readFromParcel(dest));
        setCoin_desc(ParcelUtils.readFromParcel(dest));
        setLogo(ParcelUtils.readFromParcel(dest));
        setGold(ParcelUtils.readIntFromParcel(dest));
        setTaskType(ParcelUtils.readIntFromParcel(dest));
        setTotalNumber(ParcelUtils.readIntFromParcel(dest));
        setCompletedNumber(ParcelUtils.readIntFromParcel(dest));
        setGift(ParcelUtils.readFromParcel(dest));
        setVerified(ParcelUtils.readIntFromParcel(dest));
        setGiftId(ParcelUtils.readFromParcel(dest));
        setInnerAvator(ParcelUtils.readFromParcel(dest));
        setInnerLink(ParcelUtils.readFromParcel(dest));
        setInnerName(ParcelUtils.readFromParcel(dest));
        setOutLink(ParcelUtils.readFromParcel(dest));
        setAlias(ParcelUtils.readFromParcel(dest));
        setNft(ParcelUtils.readIntFromParcel(dest) == 1);
        readCommonDataFromParcel(dest);

    }

    /**
     * Returns 1.0 when i is zero or negative and 0.0 when it is positive; for example i = 0 gives
     * 1.0, i = -2 gives 1.0 and i = 1 gives 0.0.
     */
    @Override
    public double probabilityOfSend(int i) {
        if (i > 0) {
            return 0.0D;
        } else {
            return 1.0D;
        }
    }

    /**
     * Follows the same rule as probabilityOfSend: 1.0 for i <= 0 and 0.0 for i > 0.
     */
    @Override
    public double probabilityOfShow(int i) {
        if (i > 0) {
            return 0.0D;
        } else {
            return 1.0D;
        }
    }

    public String getInnerAvator() {
        return innerAvator;
    }

    public void setInnerAvator(String innerAvator) {
        this.innerAvator = innerAvator;
    }

    public String getInnerLink() {
        return innerLink;
    }

    public void setInnerLink(String innerLink) {
        this.innerLink = innerLink;
    }

    public String getInnerName() {
        return innerName;
    }

    public void setInnerName(String innerName) {
        this.innerName = innerName;
    }

    public String getOutLink() {
        return outLink;
    }

    public void setOutLink(String outLink) {
        this.outLink = outLink;
    }

    /**
     * This getter has the same name as the field, which Java allows because fields and methods are
     * looked up in separate namespaces.
     */
    public boolean isNft() {
        return isNft;
    }

    public void setNft(boolean nft) {
        isNft = nft;
    }
}
