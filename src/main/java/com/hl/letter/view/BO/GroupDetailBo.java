/*
 * Holds one group's details as a Parcelable and converts them between three forms: a JSON object
 * read by fromJson, a JSON string kept in userInfo.birthday that parseExtraInfo reads and
 * packExtraInfo writes, and an Android Parcel. The status read by getStatus and written by
 * setStatus lives in userInfo.rank, apart from the status field, and both isStatusOne and fromJson
 * build on it. The nested AtMeInfo holds name and time pairs, filled from the birthday JSON and
 * parcelled as a list. The Parcel constructor must read values in the exact order writeToParcel
 * writes them.
 */
package com.hl.letter.view.BO;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hl.letter.data.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

public class GroupDetailBo implements Parcelable {
    public boolean isOpen;
    public int category;
    /**
     * Both level bounds default to -1. parseExtraInfo also falls back to -1 when a bound is
     * missing, and fromJson never reads them, so they stay -1 there.
     */
    public int minLevel = -1;
    public int maxLevel = -1;
    public String groupNotice;
    public boolean isPublic;
    public List<UserInfo> memberList;  // 家族成员列表
    public List<GroupTagInfo> tagList;   // 家族标签列表
    /**
     * fromJson overwrites this 100 with optInt, so a response without the key leaves pageSize at
     * 0.
     */
    public int pageSize = 100;         // 每页记录数
    public UserInfo userInfo;
    public String groupName;
    public int groupCount;               // 群成员数量
    public int groupLevel;
    public int joinCount;
    /**
     * Starts at -1, but fromJson reads it with optInt and no fallback, so a missing key there
     * gives 0.
     */
    public int rank = -1;
    public long totalCount;
    public int flag;
    public List<AtMeInfo> atMeList = new ArrayList<AtMeInfo>();
    /**
     * Kept apart from getStatus, which reads userInfo.rank. packExtraInfo writes both values into
     * the birthday JSON.
     */
    public int status = 0;
    public int memberType = 0;
    public int viewType;                 // the list item's view type (GroupListLoader: 1)
    public String creatorUserId;         // 家族创建者的用户id
    public int type;                     // a legion group's kind, as userInfo.groupType (app.legion.LegionManager sets both)
    public int legionType;

    /**
     * The placeholder userInfo gets followCount 4, the same value fromJson sets on the UserInfo it
     * builds. Both lists start empty, so callers can add to them at once.
     */
    public GroupDetailBo() {
        userInfo = new UserInfo();
        userInfo.followCount = 4;
        tagList = new ArrayList<GroupTagInfo>();
        memberList = new ArrayList<UserInfo>();
    }

    public static final Parcelable.Creator<GroupDetailBo> CREATOR = new Parcelable.Creator<GroupDetailBo>() {
        public GroupDetailBo createFromParcel(Parcel source) {
            return new GroupDetailBo(source);
        }

        public GroupDetailBo[] newArray(int size) {
            return new GroupDetailBo[size];
        }
    };
    public String groupTopic;
    public String groupRule;
    public String groupBackground;

    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. viewType, type, legionType, totalCount, flag and hasMore are not
     * in the parcel, so here they keep their defaults of 0 or false.
     */
    public GroupDetailBo(Parcel in) {
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        groupName = in.readString();
        groupCount = in.readInt();
        groupLevel = in.readInt();
        rank = in.readInt();
        memberList = in.createTypedArrayList(UserInfo.CREATOR);
        tagList = in.createTypedArrayList(GroupTagInfo.CREATOR);
        sortOrder = in.readInt();
        groupNotice = in.readString();
        category = in.readInt();
        isPublic = in.readByte() != 0;
        isOpen = in.readByte() != 0;
        minLevel = in.readInt();
        pageSize = in.readInt();
        maxLevel = in.readInt();
        atMeList = in.createTypedArrayList(AtMeInfo.CREATOR);
        joinCount = in.readInt();
        status = in.readInt();
        memberType = in.readInt();
        groupIcon = in.readString();
        groupTopic = in.readString();
        groupRule = in.readString();
        groupBackground = in.readString();
        creatorUserId = in.readString();
    }

    // 群资料的额外字段以JSON形式存放在 userInfo.birthday 中
    public void parseExtraInfo() {
        // Does nothing when userInfo is null or its birthday is null or empty. If the text is not
        // valid JSON, the JSONObject constructor throws before any field is assigned, so the
        // object stays as it was.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.birthday)) {
            try {
                JSONObject jsonObject = new JSONObject(userInfo.birthday);
                // A missing key gives optString's empty string or optInt's 0. The exceptions are
                // the level bounds, status and the value passed to setStatus, which fall back to
                // -1.
                groupName = jsonObject.optString(StringLookup.decode("", ""));
                groupCount = jsonObject.optInt(StringLookup.decode("", ""));
                groupLevel = jsonObject.optInt(StringLookup.decode("", ""));
                rank = jsonObject.optInt(StringLookup.decode("", ""));
                category = jsonObject.optInt(StringLookup.decode("", ""));
                minLevel = jsonObject.optInt(StringLookup.decode("", ""), -1);
                maxLevel = jsonObject.optInt(StringLookup.decode("", ""), -1);
                status = jsonObject.optInt(StringLookup.decode("", ""), -1);
                // This value goes into userInfo.rank through setStatus, which creates userInfo if
                // needed. The status field set just above is a separate value.
                setStatus(jsonObject.optInt(StringLookup.decode("", ""), -1));
                memberType = jsonObject.optInt(StringLookup.decode("", ""), 0);
                groupIcon = jsonObject.optString(StringLookup.decode("", ""));
                groupTopic = jsonObject.optString(StringLookup.decode("", ""));
                groupRule = jsonObject.optString(StringLookup.decode("", ""));
                groupBackground = jsonObject.optString(StringLookup.decode("", ""));
                // When the array is absent, atMeList is left untouched. When it is present, its
                // entries are appended without clearing the list, so parsing twice adds each entry
                // twice.
                JSONArray atMe = jsonObject.optJSONArray(StringLookup.decode("", ""));
                if (atMe != null) {
                    AtMeInfo atMeInfo;
                    for (int i = 0; i < atMe.length(); i++) {
                        atMeInfo = new AtMeInfo();
                        atMeInfo.name = atMe.optJSONObject(i).optString(StringLookup.decode("", ""));
                        atMeInfo.time = atMe.optJSONObject(i).optLong(StringLookup.decode("", ""));
                        atMeList.add(atMeInfo);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires a non-null userInfo, since its birthday is read before the JSON is built and
     * overwritten at the end. Writes the same fields parseExtraInfo reads, in the same order, and
     * returns that same userInfo object.
     */
    public UserInfo packExtraInfo() {
        String group_count;
        String group_level;
        JSONObject jsonObject = new JSONObject();
        try {
            group_count = StringLookup.decode("", "");
            group_level = StringLookup.decode("", "");
            String group_name = StringLookup.decode("", "");
            String memberCount = userInfo.birthday;
            jsonObject.put(group_name, groupName);
            jsonObject.put(group_count, groupCount);
            jsonObject.put(group_level, groupLevel);
            jsonObject.put(StringLookup.decode("", ""), rank);
            jsonObject.put(StringLookup.decode("", ""), category);
            jsonObject.put(StringLookup.decode("", ""), minLevel);
            jsonObject.put(StringLookup.decode("", ""), maxLevel);
            jsonObject.put(StringLookup.decode("", ""), status);
            // getStatus is userInfo.rank, so after a pack and parse this value returns to
            // userInfo.rank through setStatus.
            jsonObject.put(StringLookup.decode("", ""), getStatus());
            jsonObject.put(StringLookup.decode("", ""), memberType);
            jsonObject.put(StringLookup.decode("", ""), groupIcon);
            jsonObject.put(StringLookup.decode("", ""), groupTopic);
            jsonObject.put(StringLookup.decode("", ""), groupRule);
            jsonObject.put(StringLookup.decode("", ""), groupBackground);
            // The array is written only when atMeList has entries. With a null or empty list no
            // key is written, and a later parseExtraInfo keeps whatever list it already has.
            if (atMeList != null && atMeList.size() != 0) {
                JSONArray atme = new JSONArray();
                for (int i = 0; i < atMeList.size(); i++) {
                    AtMeInfo atMeInfo = atMeList.get(i);
                    JSONObject atmeObject = new JSONObject();
                    atmeObject.put(StringLookup.decode("", ""), atMeInfo.name);
                    atmeObject.put(StringLookup.decode("", ""), atMeInfo.time);
                    atme.put(atmeObject);
                }
                jsonObject.put(StringLookup.decode("", ""), atme);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the catch, so if a put throws, the fields added before it are still stored.
        userInfo.birthday = jsonObject.toString();
        return userInfo;
    }

    public UserInfo getUserInfo() {
        // A missing userInfo yields a new UserInfo that is not stored, so changes to the result
        // are lost. ensureUserInfo stores the one it creates.
        return userInfo == null ? new UserInfo() : userInfo;
    }

    // The group's own userInfo, made first where it is missing (app.fetch.GroupListLoader fills it).
    public UserInfo ensureUserInfo() {
        if (userInfo == null) userInfo = new UserInfo();
        return userInfo;
    }

    public int getStatus() {
        // Status lives in userInfo.rank, not in the status field. With no userInfo it reads as 0.
        return userInfo != null ? userInfo.rank : 0;
    }

    public boolean isStatusOne() {
        return getStatus() == 1;
    }

    public void setStatus(int status) {
        // getUserInfo returns a new UserInfo here, and this assignment is what keeps it.
        if (userInfo == null) userInfo = getUserInfo();
        userInfo.rank = status;
    }

    public List<GroupTagInfo> getTagList() {
        return tagList;
    }

    public void setTagList(List<GroupTagInfo> tagList) {
        this.tagList = tagList;
    }

    /**
     * json must not be null. Builds its own UserInfo instead of keeping the constructor's: the id
     * goes into both userId and remark, the icon into avatarUrl and familyNum into account.
     */
    public static GroupDetailBo fromJson(JSONObject json) {
        GroupDetailBo groupDetailBo = new GroupDetailBo();
        String familyNum = json.optString(StringLookup.decode("", ""));
        String groupName = json.optString(StringLookup.decode("", ""));
        String groupNotice = json.optString(StringLookup.decode("", ""));
        String group_icon = json.optString(StringLookup.decode("", ""));
        String userId = json.optString(StringLookup.decode("", ""));
        boolean open = json.optBoolean(StringLookup.decode("", ""), false);
        UserInfo userInfo = new UserInfo();
        userInfo.userId = userId;
        userInfo.remark = userId;
        userInfo.avatarUrl = group_icon;
        userInfo.account = familyNum;
        userInfo.followCount = 4;

        String ranking = StringLookup.decode("", "");
        int rank = json.optInt(ranking);
        // totalCount and flag change only when their keys exist. Otherwise they stay at the
        // constructor's 0.
        if (json.has(StringLookup.decode("", ""))) {
            groupDetailBo.totalCount = json.optLong(StringLookup.decode("", ""));
        }
        if (json.has(StringLookup.decode("", ""))) {
            groupDetailBo.flag = json.optInt(StringLookup.decode("", ""));
        }

        String group_level = StringLookup.decode("", "");
        int groupLevel = json.optInt(group_level);
        String page_size = StringLookup.decode("", "");
        int pageSize = json.optInt(page_size);
        String group_count = StringLookup.decode("", "");
        int groupCount = json.optInt(group_count);
        String category = StringLookup.decode("", "");
        int viewMode = json.optInt(category);
        String group_sta = StringLookup.decode("", "");
        int status = json.optInt(group_sta);
        String group_status = StringLookup.decode("", "");
        int group_statu = json.optInt(group_status);
        String groupIcon = json.optString(StringLookup.decode("", ""));
        String group_rule = StringLookup.decode("", "");
        String groupRule = json.optString(group_rule);
        String group_background = StringLookup.decode("", "");
        String groupBackground = json.optString(group_background);
        String join_count = StringLookup.decode("", "");
        int JoinCount = json.optInt(join_count);
        String member_type = StringLookup.decode("", "");
        int memberType = json.optInt(member_type);

        groupDetailBo.groupRule = groupRule;
        groupDetailBo.groupBackground = groupBackground;
        groupDetailBo.groupName = groupName;
        // userInfo must be assigned before setStatus below. Otherwise the status would go into the
        // constructor's placeholder UserInfo and be lost when that is replaced.
        groupDetailBo.userInfo = userInfo;
        groupDetailBo.groupNotice = groupNotice;
        groupDetailBo.groupLevel = groupLevel;
        groupDetailBo.groupCount = groupCount;
        groupDetailBo.rank = rank;
        groupDetailBo.isOpen = open;
        groupDetailBo.category = viewMode;
        groupDetailBo.pageSize = pageSize;
        groupDetailBo.joinCount = JoinCount;
        // userInfo.rank is set from one key and the status field from another.
        groupDetailBo.setStatus(status);
        groupDetailBo.status = group_statu;
        groupDetailBo.memberType = memberType;
        groupDetailBo.groupIcon = groupIcon;
        groupDetailBo.creatorUserId = json.optString(StringLookup.decode("", ""));
        // Reads the userInfo.rank set above, so this check must follow setStatus. With status 1
        // and memberType 0, memberType becomes 1; a nonzero memberType is kept.
        if (groupDetailBo.isStatusOne() && groupDetailBo.memberType == 0) {
            groupDetailBo.memberType = 1;
        }
        // With no tag array, tagList ends up null rather than the empty list the constructor made,
        // so getTagList can return null. Each tag takes tagId (0 if missing), tagName and
        // tagValue.
        JSONArray jsonArray = json.optJSONArray(StringLookup.decode("", ""));
        List<GroupTagInfo> labels = null;
        if (jsonArray != null) {
            labels = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                GroupTagInfo groupTagInfo = new GroupTagInfo();
                groupTagInfo.tagId = jsonArray.optJSONObject(i).optInt(StringLookup.decode("", ""));
                groupTagInfo.tagName = jsonArray.optJSONObject(i).optString(StringLookup.decode("", ""));
                groupTagInfo.tagValue = jsonArray.optJSONObject(i).optString(StringLookup.decode("", ""));
                labels.add(groupTagInfo);
            }
        }
        groupDetailBo.tagList = labels;
        return groupDetailBo;
    }

    /**
     * Carried only by the parcel; nothing here reads it from or writes it to JSON.
     */
    public int sortOrder = 0;
    public String groupIcon;

    public int describeContents() {
        return 0;
    }

    /**
     * The order must match GroupDetailBo(Parcel). The lists go out as typed lists and come back
     * through their CREATORs, so a null tagList from fromJson is read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, flags);
        dest.writeString(groupName);
        dest.writeInt(groupCount);
        dest.writeInt(groupLevel);
        dest.writeInt(rank);
        dest.writeTypedList(memberList);
        dest.writeTypedList(tagList);
        dest.writeInt(sortOrder);
        dest.writeString(groupNotice);
        dest.writeInt(category);
        dest.writeByte((byte) (isPublic ? 1 : 0));
        dest.writeByte((byte) (isOpen ? 1 : 0));
        dest.writeInt(minLevel);
        dest.writeInt(pageSize);
        dest.writeInt(maxLevel);
        dest.writeTypedList(atMeList);
        dest.writeInt(joinCount);
        dest.writeInt(status);
        dest.writeInt(memberType);
        dest.writeString(groupIcon);
        dest.writeString(groupTopic);
        dest.writeString(groupRule);
        dest.writeString(groupBackground);
        dest.writeString(creatorUserId);
    }

    public boolean hasMore;

    /**
     * Pairs a name with a long time. parseExtraInfo fills it from the at-me array and
     * packExtraInfo writes it back.
     */
    public static final class AtMeInfo implements Parcelable {
        public String name = "";
        public long time;

        public AtMeInfo() {
        }

        public static final Creator<AtMeInfo> CREATOR = new Creator<AtMeInfo>() {
            public AtMeInfo createFromParcel(Parcel source) {
                return new AtMeInfo(source);
            }

            public AtMeInfo[] newArray(int size) {
                return new AtMeInfo[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeLong(time);
        }

        /**
         * Reads name, then time, the order writeToParcel uses. A name parcelled as null comes back
         * null, not the empty default.
         */
        public AtMeInfo(Parcel in) {
            name = in.readString();
            time = in.readLong();
        }
    }

}
