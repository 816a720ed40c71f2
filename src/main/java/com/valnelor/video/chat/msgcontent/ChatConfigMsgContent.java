/*
 * Carries two user ids and an integer status as message content that the io.rong library can move
 * in two forms. One form is JSON bytes, through encode and the byte-array constructor. The other
 * is an Android Parcel, through writeToParcel and the Parcel constructor behind CREATOR. Both
 * forms write the inherited common data after the three own fields, so the own fields and the
 * common data always travel together. The show and send probability hooks return 1 for every
 * count.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:chatconfigmsgcontent", flag = 3)
public class ChatConfigMsgContent extends BaseContent{
    /**
     * These start as empty strings and 0, so a byte-array decode that stops part way still leaves
     * defined values in the fields it did not reach.
     */
    private String mtarget_uid = "";
    private String mhost_uid = "";
    private int mall_blocked_from_host = 0;

    public ChatConfigMsgContent(String target_uid, String host_uid, int status) {
        this.mtarget_uid = target_uid;
        this.mhost_uid = host_uid;
        this.mall_blocked_from_host = status;
    }

    public String getHostUid(){
        return mhost_uid;
    }

    public String getTargetUid(){
        return mtarget_uid;
    }

    public int getall_blocked_from_host(){
        return mall_blocked_from_host;
    }

    public ChatConfigMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // getString throws JSONException when the key is missing. A payload without a target
            // uid therefore skips the host uid, the status and the common data, and they keep
            // their initial values.
            mtarget_uid = jsonObj.getString(StringDecoder.decode("", ""));
            mhost_uid = jsonObj.getString(StringDecoder.decode("", ""));
            // optInt yields 0 for a missing or non-numeric value, which is the same as the field's
            // initial value.
            mall_blocked_from_host = jsonObj.optInt(StringDecoder.decode("", ""));

            readCommonDataFromJson(jsonObj);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(StringDecoder.decode("", ""), mtarget_uid);
            jsonObj.put(StringDecoder.decode("", ""), mhost_uid);
            jsonObj.put(StringDecoder.decode("", ""), mall_blocked_from_host);

            writeCommonDataToJson(jsonObj);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // Serialises the object, including the common data written above, and turns it into
            // bytes with the charset name from StringDecoder. encode returns null only when that
            // charset is unsupported.
            return jsonObj.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public double probabilityOfShow(int count) {
        return 1D;
    }

    @Override
    public double probabilityOfSend(int count) {
        return 1D;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: target uid, host uid, status, then common
     * data. Reordering either side shifts every later value.
     */
    public ChatConfigMsgContent(Parcel in) {
        mtarget_uid = ParcelUtils.readFromParcel(in);
        mhost_uid = ParcelUtils.readFromParcel(in);
        mall_blocked_from_host = ParcelUtils.readIntFromParcel(in);
        readCommonDataFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, mtarget_uid);
        ParcelUtils.writeToParcel(dest, mhost_uid);
        ParcelUtils.writeToParcel(dest, mall_blocked_from_host);
        writeCommonDataToParcel(dest);
    }

    public static final Parcelable.Creator<ChatConfigMsgContent> CREATOR = new Parcelable.Creator<ChatConfigMsgContent>() {
        @Override
        public ChatConfigMsgContent createFromParcel(Parcel source) {
            return new ChatConfigMsgContent(source);
        }

        @Override
        public ChatConfigMsgContent[] newArray(int size) {
            return new ChatConfigMsgContent[size];
        }
    };

}
