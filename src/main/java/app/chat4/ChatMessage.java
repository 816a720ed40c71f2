package app.chat4;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.text.KeyDecoder;

/**
 * One message shown in the chat screen's list (a letter, a group message, a system or notice row),
 * built by ChatPresenter/MessageUtils from the stored letter and group messages. The JSON parts a
 * message carries (extra/extra1) are parsed into the body that its type names.
 */
public class ChatMessage implements Parcelable {
    public long id;
    public String key;
    public String msgId;
    public String sessionId;
    public int type;
    public String targetId;
    public String content;
    public String text;
    public String avatarUrl;
    public String picUrl;
    public int level;
    public int userLevel;
    public int userFlag;
    public String groupId;
    public String group;
    public String roomId;
    public int roomType;
    public int channel;
    public int sendStatus;
    public int sendState;
    public int state;
    public int statusCode;
    public long timestamp;
    public long createTime;
    public long receivedTime;
    public String senderId;
    public String receiverId;
    public String senderName;
    public String senderAlias;
    public int senderFlags;
    public int sendCount;
    public int recvCount;
    public boolean admin;
    public int status;
    public int direction;
    public int miniVersion;
    public int version;
    public String extra;
    public String extra1;
    public String jsonExtra;
    public String cacheJson;
    public String nickname;
    public int attachLevel;
    public String fileUrl;
    public String remark;
    public boolean hasFlag;
    public int offOn;
    public int noticeFlag;
    public int extraFlag;
    public String textBody;
    public Body redPacket;
    public Body sticker;
    public Body nameCard;
    public Body tag;
    public Body image;
    public Body flag;
    public ImageBody imageBody;
    public VoiceBody voiceBody;
    public VideoBody videoBody;
    public LocationBody locationBody;
    public FileBody fileBody;
    public RichBody richBody;

    public ChatMessage() {
    }

    protected ChatMessage(Parcel in) {
        id = in.readLong();
        msgId = in.readString();
        type = in.readInt();
        targetId = in.readString();
        content = in.readString();
        avatarUrl = in.readString();
        level = in.readInt();
        groupId = in.readString();
        senderId = in.readString();
        receiverId = in.readString();
        senderName = in.readString();
        nickname = in.readString();
        status = in.readInt();
        direction = in.readInt();
        sendStatus = in.readInt();
        sendState = in.readInt();
        timestamp = in.readLong();
        createTime = in.readLong();
        receivedTime = in.readLong();
        extra = in.readString();
        extra1 = in.readString();
        jsonExtra = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(msgId);
        dest.writeInt(type);
        dest.writeString(targetId);
        dest.writeString(content);
        dest.writeString(avatarUrl);
        dest.writeInt(level);
        dest.writeString(groupId);
        dest.writeString(senderId);
        dest.writeString(receiverId);
        dest.writeString(senderName);
        dest.writeString(nickname);
        dest.writeInt(status);
        dest.writeInt(direction);
        dest.writeInt(sendStatus);
        dest.writeInt(sendState);
        dest.writeLong(timestamp);
        dest.writeLong(createTime);
        dest.writeLong(receivedTime);
        dest.writeString(extra);
        dest.writeString(extra1);
        dest.writeString(jsonExtra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChatMessage> CREATOR = new Parcelable.Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    static JSONObject object(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    static JSONArray array(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            JSONObject obj = object(json);
            return obj == null ? null : new JSONArray().put(obj);
        }
    }

    /** The text a text message carries: its JSON's text value, else the string as it is. */
    public static String parseText(String json) {
        JSONObject obj = object(json);
        return obj == null ? json : obj.optString(KeyDecoder.decode("", ""), json);
    }

    public static int parseExtraFlag(String json) {
        JSONObject obj = object(json);
        return obj == null ? 0 : obj.optInt(KeyDecoder.decode("", ""));
    }

    public static int getContentType(String json) {
        JSONObject obj = object(json);
        return obj == null ? 0 : obj.optInt(KeyDecoder.decode("", ""));
    }

    public static String getContentExtra(String json) {
        JSONObject obj = object(json);
        return obj == null ? null : obj.optString(KeyDecoder.decode("", ""), null);
    }

    public static int parseBadge(String json) {
        JSONObject obj = object(json);
        return obj == null ? 0 : obj.optInt(KeyDecoder.decode("", ""));
    }

    public static String parseTitle(String json) {
        JSONObject obj = object(json);
        return obj == null ? null : obj.optString(KeyDecoder.decode("", ""), null);
    }

    public static List<Item> parseItems(String json) {
        JSONArray arr = array(json);
        if (arr == null) {
            return null;
        }
        List<Item> items = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.optJSONObject(i);
            if (obj != null) {
                Item item = new Item();
                item.type = obj.optInt(KeyDecoder.decode("", ""));
                item.text = obj.optString(KeyDecoder.decode("", ""), null);
                items.add(item);
            }
        }
        return items;
    }

    /** The links (actions) a collected system message offers. */
    public static List<MessageItemHolder> parseActions(String json) {
        JSONArray arr = array(json);
        if (arr == null) {
            return null;
        }
        List<MessageItemHolder> items = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.optJSONObject(i);
            if (obj != null) {
                MessageItemHolder item = new MessageItemHolder();
                item.type = obj.optInt(KeyDecoder.decode("", ""));
                item.text = obj.optString(KeyDecoder.decode("", ""), null);
                item.itemId = obj.optString(KeyDecoder.decode("", ""), null);
                item.videoId = obj.optString(KeyDecoder.decode("", ""), null);
                items.add(item);
            }
        }
        return items;
    }

    public static class Item {
        public int type;
        public String text;
    }

    /** A link or action inside a message (a room, a video, a page): the tag its view carries. */
    public static class MessageItemHolder {
        public int type;
        public String text;
        public String itemId;
        public String videoId;
    }

    /** The parsed JSON of one part of a message; raw keeps the text it came from. */
    public static class Body {
        public String raw;
        public JSONObject json;

        static <T extends Body> T fill(T body, String raw) {
            body.raw = raw;
            body.json = object(raw);
            return body;
        }
    }

    public static class ImageBody extends Body {
        public static ImageBody parse(String raw) {
            return raw == null ? null : fill(new ImageBody(), raw);
        }
    }

    public static class VoiceBody extends Body {
        public static VoiceBody parse(String raw) {
            return raw == null ? null : fill(new VoiceBody(), raw);
        }
    }

    public static class VideoBody extends Body {
        public int subType;

        public static VideoBody parse(String raw) {
            if (raw == null) {
                return null;
            }
            VideoBody body = fill(new VideoBody(), raw);
            body.subType = body.json == null ? 0 : body.json.optInt(KeyDecoder.decode("", ""));
            return body;
        }
    }

    public static class LocationBody extends Body {
        public int code;

        public static LocationBody parse(String raw) {
            if (raw == null) {
                return null;
            }
            LocationBody body = fill(new LocationBody(), raw);
            body.code = body.json == null ? 0 : body.json.optInt(KeyDecoder.decode("", ""));
            return body;
        }
    }

    public static class FileBody extends Body {
        public static FileBody parse(String raw) {
            return raw == null ? null : fill(new FileBody(), raw);
        }
    }

    public static class RichBody extends Body {
        public static RichBody parse(String raw) {
            return raw == null ? null : fill(new RichBody(), raw);
        }
    }

    public static class RedPacketParser {
        public static Body parse(String raw) {
            return raw == null ? null : Body.fill(new Body(), raw);
        }
    }

    public static class StickerParser {
        public static Body parse(String raw) {
            return raw == null ? null : Body.fill(new Body(), raw);
        }
    }

    public static class NameCardParser {
        public static Body parse(String raw) {
            return raw == null ? null : Body.fill(new Body(), raw);
        }
    }

    public static class TagParser {
        public static Body parse(String raw) {
            return raw == null ? null : Body.fill(new Body(), raw);
        }
    }

    public static class ImageParser {
        public static Body parse(String raw) {
            return raw == null ? null : Body.fill(new Body(), raw);
        }
    }

    public static class FlagParser {
        public static Body parse(String raw) {
            return raw == null ? null : Body.fill(new Body(), raw);
        }
    }
}
