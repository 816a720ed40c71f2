/*
 * Builds a StreamInfo from a JSON object through the static parse method. That method copies the
 * top-level strings and fills the nested tag, share and author holders only when their sub-objects
 * are present. PromoInfo has its own parse for a separate object. StreamInfo.parse never sets
 * config, isReplay or isLive, so after parsing they stay null, false and false.
 */
package app.model9;

import org.json.JSONObject;

import util.strings.StringDecoder;
import twitter4j.c_2;

public class StreamInfo {
    public String roomId, name, avatarUrl, coverUrl, description, linkUrl;
    public TagInfo tagInfo;
    public ShareInfo shareInfo;
    public PromoInfo config;
    public AuthorInfo authorInfo;
    public boolean isReplay;
    public boolean isLive;

    /**
     * Returns null for a null object. A missing string key yields optString's default empty string
     * rather than null, so the six top-level strings are never null. A missing nested object
     * leaves its holder null.
     */
    public static StreamInfo parse(JSONObject object) {
        if (object == null) return null;
        StreamInfo info = new StreamInfo();
        // roomId is read by a separate call that takes the whole object, unlike the optString
        // reads that follow.
        String roomIdS = c_2.f("", "", object, "", "");
        String nameS = object.optString(StringDecoder.decode("", ""));
        String avatarUrlS = object.optString(StringDecoder.decode("", ""));
        String coverUrlS = object.optString(StringDecoder.decode("", ""));
        String descriptionS = object.optString(StringDecoder.decode("", ""));
        String linkUrlS = object.optString(StringDecoder.decode("", ""));
        info.roomId = roomIdS;
        info.name = nameS;
        info.avatarUrl = avatarUrlS;
        info.coverUrl = coverUrlS;
        info.description = descriptionS;
        info.linkUrl = linkUrlS;
        JSONObject tagInfoJsonObject = object.optJSONObject(StringDecoder.decode("", ""));
        // The holder exists only when the sub-object does, so callers must null-check tagInfo. The
        // guard below repeats the same test before writing into the holder.
        info.tagInfo = tagInfoJsonObject == null ? null : new TagInfo();
        if (tagInfoJsonObject != null) {
            info.tagInfo.name = tagInfoJsonObject.optString(StringDecoder.decode("", ""));
        }
        JSONObject shareInfoJsonObject = object.optJSONObject(StringDecoder.decode("", ""));

        info.shareInfo = shareInfoJsonObject == null ? null : new ShareInfo();
        if (shareInfoJsonObject != null) {
            info.shareInfo.title = shareInfoJsonObject.optString(StringDecoder.decode("", ""));
            // The share url sits one level deeper, in a nested object. If that object is absent,
            // url stays null while title is still set, possibly to the empty string.
            JSONObject jsonObject = shareInfoJsonObject.optJSONObject(StringDecoder.decode("", ""));
            if (jsonObject != null) {
                info.shareInfo.url = jsonObject.optString(StringDecoder.decode("", ""));
            }
        }


        JSONObject authorInfoJsonObject = object.optJSONObject(StringDecoder.decode("", ""));
        info.authorInfo = authorInfoJsonObject == null ? null : new AuthorInfo();
        if (authorInfoJsonObject != null) {
            // The author id is read the same way as roomId, from the author sub-object.
            info.authorInfo.id = c_2.f("", "", authorInfoJsonObject, "", "");
            info.authorInfo.name = authorInfoJsonObject.optString(StringDecoder.decode("", ""));
        }
        return info;
    }

    public static class ShareInfo {
        public String title;

        public String url;
    }

    public static class TagInfo {
        public String name;
    }

    public static class PromoInfo {
        public String title, content, imageUrl;
        public int type;
        /**
         * A null object gives null. Absent keys give empty strings, and for type optInt's default
         * of 0.
         */
        public static PromoInfo parse(JSONObject object) {
            if (object == null) return null;
            PromoInfo config = new PromoInfo();
            config.content = object.optString(StringDecoder.decode("", ""));
            config.title = object.optString(StringDecoder.decode("", ""));
            config.imageUrl = object.optString(StringDecoder.decode("", ""));
            config.type = object.optInt(StringDecoder.decode("", ""));
            return config;
        }
    }

    public static class AuthorInfo {
        public String id;
        public String name;
    }
}
