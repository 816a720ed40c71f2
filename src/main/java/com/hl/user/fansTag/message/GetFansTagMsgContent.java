/*
 * Chat message body that carries a uid and a text content, and is sent and restored two ways.
 * encode and the byte[] constructor turn it into a JSON object and back. writeToParcel and the
 * Parcel constructor pass it through an Android Parcel. Both paths handle uid, then content, then
 * the BaseContent common data, and read them in the order they were written.
 */
package com.hl.user.fansTag.message;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import chat.badge.MessageSendShowRule;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "app:getfanstagmsg", flag = 3)
public class GetFansTagMsgContent extends BaseContent implements MessageSendShowRule {

    public String uid;
    public String content;

    /**
     * Returns 1 whatever the strategy, the same value probabilityOfShow returns below.
     */
    @Override
    public double probabilityOfSend(int strategy) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int strategy) {
        return 1;
    }

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<GetFansTagMsgContent> CREATOR = new Parcelable.Creator() {

        public GetFansTagMsgContent createFromParcel(Parcel source) {
            return new GetFansTagMsgContent(source);
        }

        public GetFansTagMsgContent[] newArray(int size) {
            return new GetFansTagMsgContent[size];
        }
    };


    public int describeContents() { return super.describeContents(); }

    /**
     * If put throws a JSONException, the object keeps the keys added before the failure, and bytes
     * are still made from it. Returns null only when getBytes rejects the charset named by
     * StringDecoder.a.
     */
    public byte[] encode() {
        JSONObject object = new JSONObject();

        try {
            object.put(util.strings.StringDecoder.a("", ""), uid);
            object.put(util.strings.StringDecoder.a("", ""), content);
            this.writeCommonDataToJson(object);
        } catch (JSONException e) {
            util.strings.StringDecoder.a("", "");
            e.getMessage();
        }

        String json = object.toString();

        try {
            return json.getBytes(util.strings.StringDecoder.a("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(util.strings.StringDecoder.a("", ""));
        twitter4j.c_2.A(sb, uid, '\'', "", "");
        return ChatHelper.appendStringAndChars(sb, content, '\'', '}');
    }

    /**
     * The write order (uid, content, common data) is the read order of the Parcel constructor;
     * changing one without the other shifts every later field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.uid);
        ParcelUtils.writeToParcel(dest, this.content);
        this.writeCommonDataToParcel(dest);
    }

    /**
     * 实例化构造方法。
     *
     * @param data 消息属性的二进制数据。
     */
    public GetFansTagMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, util.strings.StringDecoder.a("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject object = new JSONObject(jsonStr);
            // optString gives an empty string for a missing key, so absent fields arrive as empty
            // strings, not null.
            uid = object.optString(util.strings.StringDecoder.a("", ""));
            content = object.optString(util.strings.StringDecoder.a("", ""));
            readCommonDataFromJson(object);
        } catch (JSONException e) {
            util.strings.StringDecoder.a("", "");
            e.getMessage();
        }
    }

    /**
     * Leaves uid and content null; encode then passes null values, and JSONObject.put removes the
     * key for a null value, so those keys are left out.
     */
    public GetFansTagMsgContent() { }

    /**
     * Reads in the order writeToParcel wrote: uid, content, then the common data.
     */
    public GetFansTagMsgContent(Parcel in) {
        uid = in.readString();
        content = in.readString();
        readCommonDataFromParcel(in);
    }

}
