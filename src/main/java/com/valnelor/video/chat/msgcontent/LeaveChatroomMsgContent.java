/*
 * Carries a user leaving a chat room as a logo, a name and a uid, and moves them two ways. encode
 * and the byte[] constructor exchange a JSON object turned into bytes, while writeToParcel and the
 * Parcel constructor pass the same three strings through ParcelUtils. Both formats put the base
 * class's common data after the three fields, so each reader must mirror its writer's order.
 * probabilityOfSend scales with its argument, while probabilityOfShow always returns 1.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import util.strings.StringDecoder;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:leavechatroommsgcontent", flag = 3)
public class LeaveChatroomMsgContent extends BaseContent {

    /**
     * Logo and name start as empty strings, so a JSON read that fails before reaching them leaves
     * them empty, not null; the uid has no default.
     */
    private String sLogo = "";
    private String sMyName = "";
    private String sUid;

    public LeaveChatroomMsgContent(String name, String img, String uid) {
        sMyName = name;
        sLogo = img;
        sUid = uid;
    }

    /**
     * getString throws on a missing key, so the reads stop at the first absent field. For example,
     * a missing name key leaves the uid and the common data unread. If the charset lookup fails,
     * jsonStr is still null when parsing starts.
     */
    public LeaveChatroomMsgContent(byte[] data) {
        String jsonStr = null;

        try
        {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        try
        {
            JSONObject jsonObj     = new JSONObject(jsonStr);
            setLogo(jsonObj.getString(StringDecoder.decode("", "")));
            setName(jsonObj.getString(StringDecoder.decode("", "")));
            setUid(jsonObj.getString(StringDecoder.decode("", "")));
            readCommonDataFromJson(jsonObj);
        }
        catch (JSONException e)
        {
            String tag = StringDecoder.decode("", "");
            String msg = e.getMessage();
        }
    }

    /**
     * Reads in the order writeToParcel writes: logo, name, uid, then common data.
     */
    public LeaveChatroomMsgContent(Parcel in) {
        setLogo(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setUid(ParcelUtils.readFromParcel(in));
        readCommonDataFromParcel(in);
    }

    /**
     * 描述：返回数据的封装.
     *
     * @return the byte[]
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try
        {
            // put drops a null value instead of storing it, so a null field is left out of the
            // JSON, and the byte[] constructor then stops at that key's getString.
            jsonObj.put(StringDecoder.decode("", ""), sLogo);
            jsonObj.put(StringDecoder.decode("", ""), sMyName);
            jsonObj.put(StringDecoder.decode("", ""), sUid);
            writeCommonDataToJson(jsonObj);
        }
        catch (JSONException e)
        {
            String tag = StringDecoder.decode("", "");
            String msg =  e.getMessage();
        }

        try
        {
            // The byte array uses the charset named by StringDecoder.decode, and null is returned
            // only when that charset is unsupported.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public double probabilityOfSend(int i) {
        // A positive i is scaled by 0.0001 and quartered below 10000. For example, i = 2000 gives
        // 0.2 / 4 = 0.05, i = 10000 gives 1.0, and i = 20000 gives 2.0. Zero or a negative i
        // returns 1.
        if (i > 0) {
            double percent = i * 0.0001;
            if (i < 10000) {
                percent /= 4;
            }
            return percent;
        }
        return 1;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1;
    }

    public String getLogo() {
        return sLogo;
    }


    public String getName() {
        return sMyName;
    }

    public String getUid(){
        return sUid;
    }

    public void setLogo(String logo) {
        sLogo = logo;
    }

    public void setName(String name) {
        sMyName = name;
    }

    public void setUid(String uid) {
        sUid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sLogo);
        ParcelUtils.writeToParcel(dest, sMyName);
        ParcelUtils.writeToParcel(dest, sUid);
        writeCommonDataToParcel(dest);
    }

    /**
     * Rebuilds instances through the Parcel constructor, so it relies on the same field order as
     * writeToParcel; newArray only allocates a typed array.
     */
    public static final Parcelable.Creator<LeaveChatroomMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new LeaveChatroomMsgContent(parcel);
        }

        @Override
        public Object[] newArray(int length) {
            return new LeaveChatroomMsgContent[length];
        }
    };
}
