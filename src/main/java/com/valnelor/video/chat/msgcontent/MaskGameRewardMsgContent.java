/*
 * Holds a mask-game reward chat message: amounts, reward type, host and user identity, logo, a
 * size flag, a content type and an optional name-tail-light bean. encode turns the fields into
 * JSON bytes and the byte[] constructor reads them back, while writeToParcel and the Parcel
 * constructor, reached through CREATOR, do the same for Android parcels. Both paths handle this
 * class's own fields first and the BaseContent common data last. After reading, the bean is copied
 * into commonData. Neither format carries contentType, so a decoded instance holds
 * CONTENT_TYPE_NORMAL until the setter is called.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.NameTailLightBean;

import util.strings.StringDecoder;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "")
public class MaskGameRewardMsgContent extends BaseContent {
    public static final int TYPE_EXP = 1;  // 经验类型
    public static final int TYPE_STAR = 2;  // 星光类型
    public static final int TYPE_GOLD = 3;  // 金币类型
    public static final int CONTENT_TYPE_NORMAL = 0;
    public static final int CONTENT_TYPE_CARDGAME1 = 1;
    public static final int CONTENT_TYPE_CARDGAME2 = 2;
    public static final int CONTENT_TYPE_CARDGAME3 = 3;
    /**
     * Android builds Parcelable objects through this static CREATOR, which hands each Parcel to
     * the Parcel constructor, so that constructor's read order decides what each field receives.
     */
    public static final Parcelable.Creator<MaskGameRewardMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public MaskGameRewardMsgContent createFromParcel(Parcel source) {
            return new MaskGameRewardMsgContent(source);
        }

        @Override
        public MaskGameRewardMsgContent[] newArray(int size) {
            return new MaskGameRewardMsgContent[size];
        }
    };
    private int rewardValue;
    private int totalValue;
    private int rewardType;
    private String hostId;
    private String logo;
    private int isBig;
    private String uid;
    private String uname;
    /**
     * Starts at CONTENT_TYPE_NORMAL (0) and changes only through setContentType, because no
     * encode, decode or parcel path touches it.
     */
    private int contentType = CONTENT_TYPE_NORMAL;
    /**
     * May be null; encode then leaves its key out entirely, and the getter overrides the
     * BaseContent one so callers see this message's bean.
     */
    private NameTailLightBean nameTailLightBean;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public int getIsBig() {
        return isBig;
    }

    public void setIsBig(int isBig) {
        this.isBig = isBig;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(int rewardValue) {
        this.rewardValue = rewardValue;
    }

    public int getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public NameTailLightBean getNameTailLightBean() {
        return nameTailLightBean;
    }

    public MaskGameRewardMsgContent() {
    }

    /**
     * Returns 1.0 for every entrance value, so this message gets no per-entrance weighting.
     */
    @Override
    public double probabilityOfShow(int entrance) {
        return 1.0;
    }

    /**
     * Returns 1.0 for every scenario value, the same fixed answer as probabilityOfShow.
     */
    @Override
    public double probabilityOfSend(int scenaio) {
        return 1.0;
    }

    /**
     * Puts the own fields into one JSONObject, then the common data into the same object, and
     * returns its string as bytes. If a put throws JSONException, the keys after it are missing
     * but the partial object is still returned. Returns null only when the charset lookup fails.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), rewardValue);
            jsonObject.put(StringDecoder.decode("", ""), rewardType);
            jsonObject.put(StringDecoder.decode("", ""), totalValue);
            jsonObject.put(StringDecoder.decode("", ""), hostId);
            jsonObject.put(StringDecoder.decode("", ""), isBig);
            jsonObject.put(StringDecoder.decode("", ""), uid);
            jsonObject.put(StringDecoder.decode("", ""), uname);
            jsonObject.put(StringDecoder.decode("", ""), logo);
            // The bean key is written only when a bean exists, so the reading side must expect
            // optJSONObject to find nothing.
            if (null != nameTailLightBean) {
                jsonObject.put(StringDecoder.decode("", ""), NameTailLightBean.toJson(nameTailLightBean));
            }
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes bytes made by encode. optInt gives 0 and optString gives an empty string for a
     * missing key, so an absent field becomes a default instead of stopping the read. For example,
     * JSON holding only rewardValue 5 yields rewardValue 5, totalValue 0 and uid "".
     */
    public MaskGameRewardMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            rewardValue = jsonObject.optInt(StringDecoder.decode("", ""));
            rewardType = jsonObject.optInt(StringDecoder.decode("", ""));
            totalValue = jsonObject.optInt(StringDecoder.decode("", ""));
            hostId = jsonObject.optString(StringDecoder.decode("", ""));
            isBig = jsonObject.optInt(StringDecoder.decode("", ""));
            uid = jsonObject.optString(StringDecoder.decode("", ""));
            uname = jsonObject.optString(StringDecoder.decode("", ""));
            logo = jsonObject.optString(StringDecoder.decode("", ""));
            // optJSONObject returns null when the key is absent or not an object, and that null is
            // passed straight to fromJson.
            JSONObject nameTag = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            nameTailLightBean = NameTailLightBean.fromJson(nameTag);
            readCommonDataFromJson(jsonObject);
            // This runs after readCommonDataFromJson, so the bean read above is the value left in
            // commonData, whatever the common read stored there.
            commonData.nameTailLightBean = nameTailLightBean;
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Must read in exactly the order writeToParcel writes: three ints, hostId, isBig, three
     * strings, the bean, then common data. Swapping two int reads would silently exchange their
     * values, because nothing in the stream labels them.
     */
    public MaskGameRewardMsgContent(Parcel in) {
        rewardValue = ParcelUtils.readIntFromParcel(in);
        rewardType = ParcelUtils.readIntFromParcel(in);
        totalValue = ParcelUtils.readIntFromParcel(in);
        hostId = ParcelUtils.readFromParcel(in);
        isBig = ParcelUtils.readIntFromParcel(in);
        uid = ParcelUtils.readFromParcel(in);
        uname = ParcelUtils.readFromParcel(in);
        logo = ParcelUtils.readFromParcel(in);
        nameTailLightBean = ParcelUtils.readFromParcel(in, NameTailLightBean.class);
        readCommonDataFromParcel(in);
        commonData.nameTailLightBean = nameTailLightBean;
    }

    /**
     * The flag argument is unused; the write order here is the contract the Parcel constructor
     * depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flag) {
        ParcelUtils.writeToParcel(dest, rewardValue);
        ParcelUtils.writeToParcel(dest, rewardType);
        ParcelUtils.writeToParcel(dest, totalValue);
        ParcelUtils.writeToParcel(dest, hostId);
        ParcelUtils.writeToParcel(dest, isBig);
        ParcelUtils.writeToParcel(dest, uid);
        ParcelUtils.writeToParcel(dest, uname);
        ParcelUtils.writeToParcel(dest, logo);
        ParcelUtils.writeToParcel(dest, nameTailLightBean);
        writeCommonDataToParcel(dest);
    }
}
