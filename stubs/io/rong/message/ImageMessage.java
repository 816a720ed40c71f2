/*
 * Stand-in for the instant-messaging SDK's image message content: the thumbnail, local and
 * remote image URIs, whether the full image is sent, an extra string and the sender's user
 * card, encoded to and decoded from JSON bytes of its own fields. Nothing is uploaded here:
 * the app uploads the file and sets the remote URI itself.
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

@MessageTag(value = "io.rong.message.ImageMessage", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private static final String KEY_THUMB = "thumbUri";
    private static final String KEY_LOCAL = "localUri";
    private static final String KEY_REMOTE = "remoteUri";
    private static final String KEY_FULL = "full";
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_USER = "user";

    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;
    private String extra;

    public ImageMessage() {
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        ImageMessage message = new ImageMessage();
        message.setThumUri(thumUri);
        message.setLocalUri(localUri);
        return message;
    }

    /** Reads what encode() wrote; malformed bytes leave the fields empty. */
    public ImageMessage(byte[] data) {
        super(data);
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumUri = toUri(json.optString(KEY_THUMB, null));
            localUri = toUri(json.optString(KEY_LOCAL, null));
            remoteUri = toUri(json.optString(KEY_REMOTE, null));
            full = json.optBoolean(KEY_FULL, false);
            extra = json.optString(KEY_EXTRA, null);
            setUserInfo(parseJsonToUserInfo(json.optJSONObject(KEY_USER)));
        } catch (JSONException e) {
            thumUri = null;
        }
    }

    private static Uri toUri(String value) {
        return TextUtils.isEmpty(value) ? null : Uri.parse(value);
    }

    private static String fromUri(Uri uri) {
        return uri == null ? null : uri.toString();
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt(KEY_THUMB, fromUri(thumUri));
            json.putOpt(KEY_LOCAL, fromUri(localUri));
            json.putOpt(KEY_REMOTE, fromUri(remoteUri));
            json.put(KEY_FULL, full);
            json.putOpt(KEY_EXTRA, extra);
            json.putOpt(KEY_USER, getJSONUserInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    /** The local image file, as the local URI names it. */
    public Uri getLocalPath() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public boolean isFull() {
        return full;
    }

    public void setIsFull(boolean full) {
        this.full = full;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, fromUri(thumUri));
        ParcelUtils.writeToParcel(dest, fromUri(localUri));
        ParcelUtils.writeToParcel(dest, fromUri(remoteUri));
        ParcelUtils.writeToParcel(dest, full ? 1 : 0);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected ImageMessage(Parcel in) {
        thumUri = toUri(ParcelUtils.readFromParcel(in));
        localUri = toUri(ParcelUtils.readFromParcel(in));
        remoteUri = toUri(ParcelUtils.readFromParcel(in));
        Integer fullFlag = ParcelUtils.readIntFromParcel(in);
        full = fullFlag != null && fullFlag == 1;
        extra = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel source) {
            return new ImageMessage(source);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
