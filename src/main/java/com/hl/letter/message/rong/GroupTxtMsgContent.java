/*
 * Carries a group message as rich-messaging content. The byte constructor parses JSON into a
 * GroupMsg, optional mention info and a client UUID, and encode turns them back into JSON bytes
 * through buildJson. Parcel writing and reading use the same three-field order: mention info, then
 * the group message, then _cuuid_. Both probability hooks return 1.0 for any mode.
 */
package com.hl.letter.message.rong;

import android.os.Parcel;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

@MessageTag(flag = 3, value = "app:lettergroupmsgcontent")
public class GroupTxtMsgContent extends BaseContent {

    /**
     * Starts as an empty GroupMsg, so the no-arg constructor still leaves an object for buildJson
     * and writeToParcel; setGroupMsg must not pass null, because writeToParcel calls into it
     * directly.
     */
    public GroupMsg groupMsg = new GroupMsg();

    public GroupTxtMsgContent() {
    }

    /**
     * 构造函数。
     *
     * @param data 传入Json字符串的字节。
     */
    public GroupTxtMsgContent(byte[] data) {
        // The raw bytes go to the base class before the fields below are parsed from the same
        // bytes.
        super(data);
        try {
            String jsonStr = new String(data, StringLookup.decode("", ""));
            // The parse result is cast to GroupMsg, so the JSON must describe a group message; a
            // ClassCastException is not caught here, since only encoding and JSON errors are.
            groupMsg = (GroupMsg) MessageJsonUtil.parseMsg(jsonStr);
            String jsonSt = null;
            try {
                jsonSt = new String(data, StringLookup.decode("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(jsonSt);

                // Mention info is set only when the payload has the looked-up key; otherwise it
                // keeps whatever the base class set.
                if (jsonObject.has(StringLookup.decode("", ""))){
                    setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject(StringLookup.decode("", ""))));
                }
                // A JSONException from the mention parse skips this UUID read as well.
                super.getCUUIDFromJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes the group message, adds mention info when present, and always writes _cuuid_. Any
     * JSON failure returns null, and encode then returns null bytes.
     */
    public JSONObject buildJson() {
        JSONObject object = null;
        try {
            object = new JSONObject(MessageJsonUtil.serializeMsg(groupMsg));
            if (getJsonMentionInfo() != null) {
                object.putOpt(StringLookup.decode("", ""), getJsonMentionInfo());
            }
            object.put(StringLookup.decode("", ""), _cuuid_);
        } catch (JSONException e) {
            StringLookup.decode("", "");
            e.getMessage();
            return null;
        }
        return object;
    }

    @Override
    public byte[] encode() {
        JSONObject json = buildJson();
        if (json != null) {
            try {
                // Uses the same looked-up charset call as the byte constructor, so encoded bytes
                // decode back the same way.
                return json.toString().getBytes(StringLookup.decode("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static final Creator<GroupTxtMsgContent> CREATOR = new Creator<GroupTxtMsgContent>() {

        @Override
        public GroupTxtMsgContent createFromParcel(Parcel source) {
            return new GroupTxtMsgContent(source);
        }

        @Override
        public GroupTxtMsgContent[] newArray(int size) {
            return new GroupTxtMsgContent[size];
        }
    };

    /**
     * 将类中的字段值写入到 Parcel 中。
     *
     * @param dest  写入的目标 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor's reads exactly, or the fields would be
        // read from the wrong positions.
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
        groupMsg.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

    public int describeContents() {
        return super.describeContents();
    }

    /**
     * 读取接口，目的是要从 Parcel 中构造一个实现了 Parcelable 的类的实例处理。
     *
     * @param in 实现了 Parcelable 接口的对象
     */
    public GroupTxtMsgContent(Parcel in) {
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
        groupMsg = new GroupMsg(in);
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    @Override
    public double probabilityOfSend(int mode) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int mode) {
        return 1.0;
    }

    public void setGroupMsg(GroupMsg groupMsg) {
        this.groupMsg = groupMsg;
    }
}
