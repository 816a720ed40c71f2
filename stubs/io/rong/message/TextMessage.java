/*
 * Stand-in for the instant-messaging SDK's plain-text message content: the text, an extra
 * string, the sender's user card and the "@" mentions, encoded to and decoded from JSON bytes
 * of its own fields. No server here.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "io.rong.message.TextMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends MessageContent {
    private static final String KEY_CONTENT = "content";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_USER = "user";
    private static final String KEY_MENTIONED = "mentionedInfo";

    private String content;
    private String extra;

    protected TextMessage() {
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.setContent(text);
        return message;
    }

    /** Reads what encode() wrote; malformed bytes leave the fields empty. */
    public TextMessage(byte[] data) {
        super(data);
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString(KEY_CONTENT, null);
            extra = json.optString(KEY_EXTRA, null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject(KEY_USER)));
            setMentionedInfo(parseJsonToMentionInfo(json.optJSONObject(KEY_MENTIONED)));
        } catch (JSONException e) {
            content = null;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_CONTENT, content);
            json.put(KEY_EXTRA, extra);
            json.putOpt(KEY_USER, getJSONUserInfo());
            json.putOpt(KEY_MENTIONED, getJsonMentionInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    protected TextMessage(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
