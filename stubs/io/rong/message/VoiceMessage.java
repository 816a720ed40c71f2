/*
 * Stand-in for the instant-messaging SDK's voice message content: the audio file URI, its
 * duration in seconds, an extra string and the sender's user card, encoded to and decoded from
 * JSON bytes of its own fields. No recording or playback here: the app does both.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "io.rong.message.VoiceMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends MessageContent {
    private static final String KEY_URI = "uri";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_USER = "user";

    private Uri uri;
    private int duration;
    private String extra;

    protected VoiceMessage() {
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage message = new VoiceMessage();
        message.setUri(uri);
        message.setDuration(duration);
        return message;
    }

    /** Reads what encode() wrote; malformed bytes leave the fields empty. */
    public VoiceMessage(byte[] data) {
        super(data);
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String value = json.optString(KEY_URI, null);
            uri = TextUtils.isEmpty(value) ? null : Uri.parse(value);
            duration = json.optInt(KEY_DURATION, 0);
            extra = json.optString(KEY_EXTRA, null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject(KEY_USER)));
        } catch (JSONException e) {
            uri = null;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(KEY_URI, uri == null ? null : uri.toString());
            json.put(KEY_DURATION, duration);
            json.putOpt(KEY_EXTRA, extra);
            json.putOpt(KEY_USER, getJSONUserInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, uri == null ? null : uri.toString());
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected VoiceMessage(Parcel in) {
        String value = ParcelUtils.readFromParcel(in);
        uri = TextUtils.isEmpty(value) ? null : Uri.parse(value);
        Integer seconds = ParcelUtils.readIntFromParcel(in);
        duration = seconds == null ? 0 : seconds;
        extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel source) {
            return new VoiceMessage(source);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
