/*
 * Stand-in for the instant-messaging SDK's base of all message contents. A content class
 * encodes its own fields to JSON bytes (encode) and reads them back (its byte[] constructor);
 * this base holds what every content may carry: the sender's user card and the "@" mentions,
 * with their JSON form. No server here.
 */
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public abstract class MessageContent implements Parcelable {
    private static final String USER_ID = "id";
    private static final String USER_NAME = "name";
    private static final String USER_PORTRAIT = "portrait";
    private static final String MENTION_TYPE = "type";
    private static final String MENTION_USERS = "userIdList";
    private static final String MENTION_CONTENT = "mentionedContent";

    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;

    protected MessageContent() {
    }

    protected MessageContent(byte[] data) {
    }

    /** The content's own fields as JSON bytes. */
    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    /** The user card as JSON, or null when there is none. */
    protected JSONObject getJSONUserInfo() {
        if (userInfo == null || userInfo.getUserId() == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(USER_ID, userInfo.getUserId());
            if (!TextUtils.isEmpty(userInfo.getName())) {
                json.put(USER_NAME, userInfo.getName());
            }
            if (userInfo.getPortraitUri() != null) {
                json.put(USER_PORTRAIT, userInfo.getPortraitUri().toString());
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public UserInfo parseJsonToUserInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        String id = json.optString(USER_ID, null);
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String portrait = json.optString(USER_PORTRAIT, null);
        return new UserInfo(id, json.optString(USER_NAME, null),
                TextUtils.isEmpty(portrait) ? null : Uri.parse(portrait));
    }

    /** The mentions as JSON, or null when there are none. */
    public JSONObject getJsonMentionInfo() {
        if (mentionedInfo == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            if (mentionedInfo.getType() != null) {
                json.put(MENTION_TYPE, mentionedInfo.getType().name());
            }
            if (mentionedInfo.getMentionedUserIdList() != null) {
                json.put(MENTION_USERS, new JSONArray(mentionedInfo.getMentionedUserIdList()));
            }
            if (mentionedInfo.getMentionedContent() != null) {
                json.put(MENTION_CONTENT, mentionedInfo.getMentionedContent());
            }
        } catch (JSONException e) {
            return null;
        }
        return json;
    }

    public MentionedInfo parseJsonToMentionInfo(JSONObject json) {
        if (json == null) {
            return null;
        }
        MentionedInfo.MentionedType type = null;
        String typeName = json.optString(MENTION_TYPE, null);
        if (typeName != null) {
            try {
                type = MentionedInfo.MentionedType.valueOf(typeName);
            } catch (IllegalArgumentException e) {
                type = null;
            }
        }
        List<String> users = null;
        JSONArray array = json.optJSONArray(MENTION_USERS);
        if (array != null) {
            users = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                users.add(array.optString(i));
            }
        }
        return new MentionedInfo(type, users, json.optString(MENTION_CONTENT, null));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
