/*
 * Holds a group basic-info change notification with many scalar fields, a tag list and a
 * change-info string. The byte constructor reads every field from the root JSON object, and
 * buildJson writes them back at the same level. writeToParcel and the Parcel constructor keep one
 * fixed field order, which both must follow. On receipt, when isLegion() is false, the group is
 * handed to the ControllerView held by StateHolder.
 */
package com.hl.letter.message.rong.notification;

import android.os.Parcel;
import android.text.TextUtils;

import com.hl.letter.view.BO.GroupTagInfo;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.Message;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import app.chat6.ControllerView;
import app.chat6.StateHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

/**
 * 群组信息更改推送消息
 */
@MessageTag(value = "app:grpnfybasicinfo", flag = 3)
public class GroupInfoMsgContent extends BaseNotificationMsgContent {

    /**
     * 群描述
     */
    public String desc = "";

    /**
     * 群公告
     */
    public String announcement = "";

    /**
     * 群人数
     */
    public int count;

    /**
     * 群人数上限
     */
    public int limit;

    /**
     * 邀请策略
     */
    public int invitePolicy;

    /**
     * 封群
     */
    public int frozen;

    /**
     * 群标签
     */
    public ArrayList<GroupTagInfo> tags = new ArrayList<>();

    /**
     * 操作人昵称
     */
    public String opName = "";

    /**
     * A list of items joined by a separator; isChangeNotice splits it to look for one token.
     */
    public String chInfo = "";

    private int optType = 0;

    /**
     * Starts at -1, but the byte constructor sets it with optInt, so a missing key gives 0, not
     * -1.
     */
    private int glevel = -1;

    private String notice;

    private String sid;

    /**
     * Decoding failures are handled as in the other notification classes: an unsupported charset
     * leaves jsonStr null, and a JSONException is caught and dropped after partial assignment.
     */
    public GroupInfoMsgContent(byte[] data) {
        super(data);

        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Group fields are read from the root object itself, not from a nested one. buildJson
            // matches this by putting gid, gname and gavatar at the top level.
            parseGroupJsonObj(jsonObj);
            uid = jsonObj.optString(StringLookup.lookup("", ""));
            desc = jsonObj.optString(StringLookup.lookup("", ""));
            announcement = jsonObj.optString(StringLookup.lookup("", ""));
            count = jsonObj.optInt(StringLookup.lookup("", ""));
            limit = jsonObj.optInt(StringLookup.lookup("", ""));
            invitePolicy = jsonObj.optInt(StringLookup.lookup("", ""));
            frozen = jsonObj.optInt(StringLookup.lookup("", ""));
            opName = jsonObj.optString(StringLookup.lookup("", ""));
            chInfo = jsonObj.optString(StringLookup.lookup("", ""));
            setGlevel(jsonObj.optInt(StringLookup.lookup("", "")));
            setOptType(jsonObj.optInt(StringLookup.lookup("", "")));
            setNotice(jsonObj.optString(StringLookup.lookup("", "")));
            setSid(jsonObj.optString(StringLookup.lookup("", "")));
            JSONArray tagsObj = jsonObj.optJSONArray(StringLookup.lookup("", ""));
            // A missing or empty array skips the loop, so tags stays the empty list from its
            // initializer. Each element becomes one GroupTagInfo with id, name and value.
            if (null != tagsObj && tagsObj.length() != 0) {
                for (int i = 0; i < tagsObj.length(); i++) {
                    JSONObject tagObj = tagsObj.optJSONObject(i);
                    GroupTagInfo tag = new GroupTagInfo();
                    tag.tagId = tagObj.optInt(StringLookup.lookup("", ""));
                    tag.tagName = tagObj.optString(StringLookup.lookup("", ""));
                    tag.tagValue = tagObj.optString(StringLookup.lookup("", ""));
                    tags.add(tag);
                }
            }
            //消息id
            super.getCUUIDFromJson(jsonObj);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    @Override
    public JSONObject buildJson() {
        // Writes the scalar fields, then a tag array built in list order, then optType, glevel and
        // the message id. Each tag keeps the same three keys the constructor reads. Returns null
        // if any put throws.
        JSONObject jsonObj = super.buildJson();
        try {
            jsonObj.put(StringLookup.lookup("", ""), gid);
            jsonObj.put(StringLookup.lookup("", ""), gname);
            jsonObj.put(StringLookup.lookup("", ""), gavatar);
            jsonObj.put(StringLookup.lookup("", ""), uid);
            jsonObj.put(StringLookup.lookup("", ""), desc);
            jsonObj.put(StringLookup.lookup("", ""), announcement);
            jsonObj.put(StringLookup.lookup("", ""), count);
            jsonObj.put(StringLookup.lookup("", ""), limit);
            jsonObj.put(StringLookup.lookup("", ""), invitePolicy);
            jsonObj.put(StringLookup.lookup("", ""), frozen);
            jsonObj.put(StringLookup.lookup("", ""), opName);
            jsonObj.put(StringLookup.lookup("", ""), chInfo);
            jsonObj.put(StringLookup.lookup("", ""), getNotice());
            jsonObj.put(StringLookup.lookup("", ""), getSid());

            // An empty tag list still writes an empty array rather than leaving the key out.
            JSONArray tagsObj = new JSONArray();
            for (int i = 0; i < tags.size(); i++) {
                GroupTagInfo tag = tags.get(i);
                JSONObject tagObj = new JSONObject();
                tagObj.put(StringLookup.lookup("", ""), tag.tagId);
                tagObj.put(StringLookup.lookup("", ""), tag.tagName);
                tagObj.put(StringLookup.lookup("", ""), tag.tagValue);
                tagsObj.put(tagObj);
            }
            jsonObj.put(StringLookup.lookup("", ""), tagsObj);
            jsonObj.put(StringLookup.lookup("", ""), getOptType());
            jsonObj.put(StringLookup.lookup("", ""), getGlevel());
            jsonObj.put(StringLookup.lookup("", ""), _cuuid_ + "");
            return jsonObj;
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        return null;
    }

    @Override
    public byte[] encode() {
        // Returns null if buildJson failed or the charset is unsupported.
        JSONObject json = buildJson();
        if (json != null) {
            try {
                return json.toString().getBytes(StringLookup.lookup("", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int getGlevel() {
        return glevel;
    }

    public String getNotice() {
        return notice;
    }

    public int getOptType() {
        return optType;
    }

    public String getSid() {
        return sid;
    }

    /**
     * 此消息是否为公告类型
     */
    public boolean isChangeNotice() {
        // An empty or null chInfo returns false without splitting. Otherwise it returns true as
        // soon as any piece equals the token. For example, with pieces "a" and the token, it stops
        // at the second piece.
        if (!TextUtils.isEmpty(chInfo)) {
            // String.split treats its argument as a regular expression, so separator characters
            // with regex meaning would change the split.
            String[] chInfos = chInfo.split(StringLookup.lookup("", ""));
            for (String str : chInfos) {
                if (TextUtils.equals(str, StringLookup.lookup("", ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFrozen() {
        // Only the value 1 counts as frozen; 0, 2 or any other value returns false.
        return frozen == 1;
    }

    @Override
    public void onReceiveGroupNotification(Message message) {
        super.onReceiveGroupNotification(message);

        // Both steps are skipped when isLegion() is true. Otherwise a frozen group's gid first
        // goes to showMemberList in a mutable one-element list. Then removeUser(gid) runs whether
        // or not the group is frozen.
        if (!isLegion()) {
            if (isFrozen()) {
                ((ControllerView) StateHolder.getInstance().value).showMemberList(new ArrayList<>(Collections.singletonList(gid)));
            }
            ((ControllerView) StateHolder.getInstance().value).removeUser(gid);
        }
    }

    public void setGlevel(int glevel) {
        this.glevel = glevel;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOptType(int optType) {
        this.optType = optType;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public static final Creator<GroupInfoMsgContent> CREATOR = new Creator() {
        @Override
        public GroupInfoMsgContent createFromParcel(Parcel source) {
            return new GroupInfoMsgContent(source);
        }

        @Override
        public GroupInfoMsgContent[] newArray(int size) {
            return new GroupInfoMsgContent[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields come first, then this exact sequence. The Parcel constructor reads it
        // back field by field, so adding, removing or reordering a write needs the same change
        // there.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, desc);
        ParcelUtils.writeToParcel(dest, announcement);
        ParcelUtils.writeToParcel(dest, count);
        ParcelUtils.writeToParcel(dest, limit);
        ParcelUtils.writeToParcel(dest, invitePolicy);
        ParcelUtils.writeToParcel(dest, frozen);
        ParcelUtils.writeToParcel(dest, tags);
        ParcelUtils.writeToParcel(dest, opName);
        ParcelUtils.writeToParcel(dest, chInfo);
        ParcelUtils.writeToParcel(dest, getOptType());
        ParcelUtils.writeToParcel(dest, getGlevel());
        ParcelUtils.writeToParcel(dest, getNotice());
        ParcelUtils.writeToParcel(dest, getSid());
        ParcelUtils.writeToParcel(dest, _cuuid_);
    }

    public GroupInfoMsgContent(Parcel in) {
        super(in);
        // These resets are overwritten below by the values read from the parcel.
        optType = 0;
        glevel = -1;
        desc = ParcelUtils.readFromParcel(in);
        announcement = ParcelUtils.readFromParcel(in);
        count = ParcelUtils.readIntFromParcel(in);
        limit = ParcelUtils.readIntFromParcel(in);
        invitePolicy = ParcelUtils.readIntFromParcel(in);
        frozen = ParcelUtils.readIntFromParcel(in);
        // Reads the list written as tags using GroupTagInfo as the element class, replacing the
        // initializer's list.
        tags = ParcelUtils.readListFromParcel(in, GroupTagInfo.class);
        opName = ParcelUtils.readFromParcel(in);
        chInfo = ParcelUtils.readFromParcel(in);
        setOptType(ParcelUtils.readIntFromParcel(in));
        setGlevel(ParcelUtils.readIntFromParcel(in));
        setNotice(ParcelUtils.readFromParcel(in));
        setSid(ParcelUtils.readFromParcel(in));
        _cuuid_ = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
