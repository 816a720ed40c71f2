/*
 * Carries a chat message saying that the current user joined or left an interaction. The
 * constructor fills it from the logged-in user's record. The same seven fields travel in two
 * formats. encode and the byte-array constructor write and read them as a JSON object.
 * writeToParcel and the Parcel constructor write and read them in a fixed order. In both formats
 * the base class's common data comes after the fields. Each writer and its reader must stay in
 * step, so a field added to one needs a matching key or position in the other.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;

import app.net3.RoomInfo;
import app.net3.UserManager;
import app.codec.TextHelper;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The flags tell the messaging library to store this message and to count it.
 */
@MessageTag(value = "app:interactentrymsgcontent", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class InteractEntryMsgContent extends BaseContent {
    /**
     * These are the values for msgType: the boolean constructor picks Join when entry is true and
     * Leave otherwise.
     */
    public static final int InteractEntryMsgTypeJoin = 0;
    public static final int InteractEntryMsgTypeLeave = 1;

    //用户id和昵称
    private String uid;
    private String nickName;

    //头像和贡献值
    private String faceUrl;
    private long contribution;

    //用户的身份
    private int verify_type;
    private long currentExp;

    //进入还是离开，0：入场，1：离场
    private int msgType;
    
    /**
     * Shortcut with zero contribution; for example, new InteractEntryMsgContent(false) builds a
     * Leave message whose contribution is 0.
     */
    public InteractEntryMsgContent(boolean entry) {
        this(entry, 0);
    }

    public InteractEntryMsgContent(boolean entry, long contribution) {
        // Every field below is taken from the user that UserManager returns at the moment of
        // construction.
        RoomInfo userInfo = UserManager.instance.getUser();
        msgType = entry ? InteractEntryMsgTypeJoin : InteractEntryMsgTypeLeave;
        this.uid = userInfo.getUid();
        this.nickName = userInfo.nickname;
        this.faceUrl = userInfo.note;
        this.contribution = contribution;
        this.verify_type = userInfo.accountType;
        this.currentExp = userInfo.createTime;
        // Storing the name tail light in the base class's common data lets writeCommonDataToJson
        // and writeCommonDataToParcel carry it along with this message.
        commonData.nameTailLightBean = userInfo.nameTailLight;
        setIsMine(true);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each key comes from TextHelper.combine. The byte-array constructor must read the
            // same key for each field, or that field falls back to its default.
            jsonObject.put(TextHelper.combine("", ""), msgType);
            jsonObject.put(TextHelper.combine("", ""), uid);
            jsonObject.put(TextHelper.combine("", ""), nickName);
            jsonObject.put(TextHelper.combine("", ""), faceUrl);
            jsonObject.put(TextHelper.combine("", ""),contribution);
            jsonObject.put(TextHelper.combine("", ""),verify_type);
            jsonObject.put(TextHelper.combine("", ""),currentExp);
            // The common data goes into the same JSON object as the message's own fields.
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            TextHelper.combine("", "");
            e.getMessage();
        }
        try {
            // The JSON text becomes bytes in the charset named by TextHelper.combine, and the
            // byte-array constructor decodes with the same charset argument; if that charset is
            // unsupported, the method returns null.
            return jsonObject.toString().getBytes(TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public long getContribution() {
        return contribution;
    }

    public long getCurrentExp() {
        return currentExp;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }

    public int getVerifyType() {
        return verify_type;
    }

    /**
     * This is the only setter in the class, so contribution is the only field that can change
     * after construction.
     */
    public void setContribution(long contribution) {
        this.contribution = contribution;
    }

    /**
     * Rebuilds a message from encoded bytes; a missing key leaves msgType at 0 (Join), the strings
     * empty, and contribution, verify_type and currentExp at 0.
     */
    public InteractEntryMsgContent(byte[] data)
    {
        String json = null;
        try
        {
            json = new String(data, TextHelper.combine("", ""));
        }
        catch (UnsupportedEncodingException e) {}
        try
        {
            JSONObject jsonObject = new JSONObject(json);
            msgType = jsonObject.optInt(TextHelper.combine("", ""));
            uid = jsonObject.optString(TextHelper.combine("", ""), "");
            nickName = jsonObject.optString(TextHelper.combine("", ""), "");
            faceUrl = jsonObject.optString(TextHelper.combine("", ""), "");
            contribution = jsonObject.optLong(TextHelper.combine("", ""));
            verify_type = jsonObject.optInt(TextHelper.combine("", ""));
            currentExp = jsonObject.optLong(TextHelper.combine("", ""));
            readCommonDataFromJson(jsonObject);
        }
        catch (JSONException e)
        {
            TextHelper.combine("", "");
            e.getMessage();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: an int, three strings, a long, an int, a
     * long, then the common data.
     */
    public InteractEntryMsgContent(Parcel parcel) {
        msgType = ParcelUtils.readIntFromParcel(parcel);
        uid = ParcelUtils.readFromParcel(parcel);
        nickName = ParcelUtils.readFromParcel(parcel);
        faceUrl = ParcelUtils.readFromParcel(parcel);
        contribution = ParcelUtils.readLongFromParcel(parcel);
        verify_type = ParcelUtils.readIntFromParcel(parcel);
        currentExp = ParcelUtils.readLongFromParcel(parcel);
        readCommonDataFromParcel(parcel);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Returns 1.0 whatever the argument.
     */
    @Override
    public double probabilityOfSend(int i)
    {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int i)
    {
        return 1.0D;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of these writes is the contract with the Parcel constructor; reordering one
        // side shifts every later read.
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(msgType));
        ParcelUtils.writeToParcel(parcel, uid);
        ParcelUtils.writeToParcel(parcel, nickName);
        ParcelUtils.writeToParcel(parcel, faceUrl);
        ParcelUtils.writeToParcel(parcel, contribution);
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(verify_type));
        ParcelUtils.writeToParcel(parcel, currentExp);
        writeCommonDataToParcel(parcel);
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor and to
     * allocate typed arrays.
     */
    public static final Creator<InteractEntryMsgContent> CREATOR = new Creator<InteractEntryMsgContent>() {
        @Override
        public InteractEntryMsgContent createFromParcel(Parcel parcel)
        {
            return new InteractEntryMsgContent(parcel);
        }

        @Override
        public InteractEntryMsgContent[] newArray(int size)
        {
            return new InteractEntryMsgContent[size];
        }
    };

}
