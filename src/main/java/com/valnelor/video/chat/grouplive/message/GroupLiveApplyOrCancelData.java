/*
 * Models a group-live push about a user applying to or cancelling a request, with the room, the
 * anchor and the current applicant list, plus an ApplyUserInfo for each listed user. Data arrives
 * through fromJson, can be written back with toJson, and is passed between components as a
 * Parcelable. JSON, parcel and clone each keep their own field order and flag encodings, so
 * changing one field means touching all of them. Applicants are parsed from each array element's
 * string form, which lets fromJson read both the objects a server sends and the strings toJson
 * writes.
 */
package com.valnelor.video.chat.grouplive.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.net3.BadgeStyle;

import com.tallavik.immsgmodel.NameTailLightBean;

import app.format.TextHelper;
import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupLiveApplyOrCancelData implements Parcelable {
    public int anchorId;
    public String anchorAvatar;
    public String anchorName;
    public String message;
    public int roomId;
    public int level;
    public String location;
    public int rank;
    public int applyCount;
    public int totalCount;
    public ArrayList<ApplyUserInfo> applyUsers;
    public boolean isEnabled;
    /**
     * Defaults to false on a bare instance. fromJson then sets it from the JSON, where an absent
     * key reads as 0 and so counts as open.
     */
    public boolean isOpen = false;
    /**
     * Stays -1 unless the JSON has the status key, the parcel carries a value, or clone copies
     * one.
     */
    public int status = -1;
    // the user who applied (type 1) or cancelled, as the push names them
    public int type;
    public String uid;
    public String nickname;
    public String face;
    public int gender;
    public int vipLevel;
    public BadgeStyle medal;

    public static GroupLiveApplyOrCancelData fromJson(String result) {
        GroupLiveApplyOrCancelData data = new GroupLiveApplyOrCancelData();
        try {
            // Null or empty input returns a bare instance with status -1, isOpen false and
            // applyUsers null.
            if (!TextUtils.isEmpty(result)) {
                JSONObject ret = new JSONObject(result);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                data.roomId = ret.optInt(StringDecoder.decode("", ""));
                data.anchorId = ret.optInt(StringDecoder.decode("", ""));
                data.anchorName = ret.optString(StringDecoder.decode("", ""));
                data.anchorAvatar = ret.optString(StringDecoder.decode("", ""));
                data.level = ret.optInt(StringDecoder.decode("", ""));
                data.location = ret.optString(StringDecoder.decode("", ""));
                data.rank = ret.optInt(StringDecoder.decode("", ""));
                data.applyCount = ret.optInt(StringDecoder.decode("", ""));
                data.totalCount = ret.optInt(StringDecoder.decode("", ""));
                // isEnabled is true only for the value 1; an absent key or any other number gives
                // false.
                data.isEnabled = ret.optInt(StringDecoder.decode("", ""),0)==1;
                // This flag is inverted: 0 or a missing key means open. So a stored 1 gives isOpen
                // false, and toJson writes it back as 1.
                data.isOpen = ret.optInt(StringDecoder.decode("", ""),0)==0;
                data.message = ret.optString(StringDecoder.decode("", ""));
                data.type = ret.optInt(StringDecoder.decode("", ""));
                data.uid = ret.optString(StringDecoder.decode("", ""));
                data.nickname = ret.optString(StringDecoder.decode("", ""));
                data.face = ret.optString(StringDecoder.decode("", ""));
                data.gender = ret.optInt(StringDecoder.decode("", ""));
                data.vipLevel = ret.optInt(StringDecoder.decode("", ""));
                data.medal = BadgeStyle.parse(ret.optJSONObject(StringDecoder.decode("", "")));
                // has() guards status so that an absent key keeps -1 instead of the 0 that optInt
                // would return.
                if (ret.has(StringDecoder.decode("", ""))) {
                    data.status = ret.optInt(StringDecoder.decode("", ""));
                }
                // applyUsers stays null when the array is missing, and an empty array gives an
                // empty list.
                JSONArray usersJson = ret.optJSONArray(StringDecoder.decode("", ""));
                if(usersJson != null){
                    data.applyUsers = new ArrayList<>();
                    for(int i = 0; i < usersJson.length(); i++){
                        // optString turns an object element into its JSON text, so both server
                        // objects and the strings written by toJson parse. An element that is not
                        // a JSON object becomes an ApplyUserInfo with default fields.
                        ApplyUserInfo info = ApplyUserInfo.fromJson(usersJson.optString(i));
                        data.applyUsers.add(info);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Builds the JSON form; a JSONException makes it return null, so callers must check the
     * result.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode("", ""), roomId);
            object.put(StringDecoder.decode("", ""), anchorId);
            object.put(StringDecoder.decode("", ""), anchorName);
            object.put(StringDecoder.decode("", ""), anchorAvatar);
            object.put(StringDecoder.decode("", ""), level);
            object.put(StringDecoder.decode("", ""), location);
            object.put(StringDecoder.decode("", ""), rank);
            object.put(StringDecoder.decode("", ""), applyCount);
            object.put(StringDecoder.decode("", ""), totalCount);
            object.put(StringDecoder.decode("", ""), status);
            object.put(StringDecoder.decode("", ""), isEnabled);
            // Writes the inverted open flag, 0 for open, matching how fromJson reads it back.
            object.put(StringDecoder.decode("", ""), isOpen ? 0 : 1);
            object.put(StringDecoder.decode("", ""), message);
            object.put(StringDecoder.decode("", ""), type);
            object.put(StringDecoder.decode("", ""), uid);
            object.put(StringDecoder.decode("", ""), nickname);
            object.put(StringDecoder.decode("", ""), face);
            object.put(StringDecoder.decode("", ""), gender);
            object.put(StringDecoder.decode("", ""), vipLevel);
            // The medal and applyUsers keys are written only when those fields are non-null.
            if (medal != null) {
                object.put(StringDecoder.decode("", ""), BadgeStyle.toJson(medal));
            }
            if (applyUsers != null) {
                JSONArray array = new JSONArray();
                for (ApplyUserInfo info : applyUsers) {
                    // Each applicant goes in as a JSON string, not a nested object; fromJson
                    // accepts both forms.
                    array.put(info.toJson());
                }
                object.put(StringDecoder.decode("", ""), array);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order differs from field order, because applyUsers follows rank here. The Parcel
        // constructor must keep this exact sequence.
        dest.writeInt(this.roomId);
        dest.writeInt(this.anchorId);
        dest.writeString(this.anchorName);
        dest.writeString(this.anchorAvatar);
        dest.writeInt(this.level);
        dest.writeString(this.location);
        dest.writeInt(this.rank);
        dest.writeTypedList(this.applyUsers);
        dest.writeInt(this.applyCount);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.status);
        // Booleans go as 1 or 0; unlike the JSON form, isOpen is written as 1 when open.
        dest.writeInt(this.isEnabled ? 1: 0);
        dest.writeInt(this.isOpen ? 1: 0);
        dest.writeString(this.message);
        dest.writeInt(this.type);
        dest.writeString(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.face);
        dest.writeInt(this.gender);
        dest.writeInt(this.vipLevel);
        dest.writeParcelable(this.medal, flags);
    }

    public GroupLiveApplyOrCancelData() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        GroupLiveApplyOrCancelData data = new GroupLiveApplyOrCancelData();
        data.roomId = roomId;
        data.anchorId = anchorId;
        data.anchorName = anchorName;
        data.anchorAvatar = anchorAvatar;
        data.level = level;
        data.location = location;
        data.rank = rank;
        data.applyUsers = applyUsers;
        data.applyCount = applyCount;
        data.totalCount = totalCount;
        data.status = status;
        data.isEnabled = isEnabled;
        data.isOpen = isOpen;
        data.message = message;
        data.type = type;
        data.uid = uid;
        data.nickname = nickname;
        data.face = face;
        data.gender = gender;
        data.vipLevel = vipLevel;
        data.medal = medal;
        return data;
    }

    /**
     * Reads in the same order writeToParcel writes. applyUsers is rebuilt through
     * ApplyUserInfo.CREATOR, and a 1 restores each boolean flag.
     */
    public GroupLiveApplyOrCancelData(Parcel in) {
        this.roomId = in.readInt();
        this.anchorId = in.readInt();
        this.anchorName = in.readString();
        this.anchorAvatar = in.readString();
        this.level = in.readInt();
        this.location = in.readString();
        this.rank = in.readInt();
        // A null list written by writeTypedList comes back as null rather than empty.
        this.applyUsers = in.createTypedArrayList(ApplyUserInfo.CREATOR);
        this.applyCount = in.readInt();
        this.totalCount = in.readInt();
        this.status = in.readInt();
        this.isEnabled = in.readInt() == 1;
        this.isOpen = in.readInt() == 1;
        this.message = in.readString();
        this.type = in.readInt();
        this.uid = in.readString();
        this.nickname = in.readString();
        this.face = in.readString();
        this.gender = in.readInt();
        this.vipLevel = in.readInt();
        this.medal = in.readParcelable(BadgeStyle.class.getClassLoader());
    }

    public static final Parcelable.Creator<GroupLiveApplyOrCancelData> CREATOR = new Parcelable.Creator<GroupLiveApplyOrCancelData>() {
        @Override
        public GroupLiveApplyOrCancelData createFromParcel(Parcel source) {
            return new GroupLiveApplyOrCancelData(source);
        }

        @Override
        public GroupLiveApplyOrCancelData[] newArray(int size) {
            return new GroupLiveApplyOrCancelData[size];
        }
    };

    /**
     * One applicant in the list; equality uses userId alone. timestamp, age and gender are set
     * only by fromJson, while toJson, the parcel and clone leave them out, so copies made those
     * ways hold zero for them.
     */
    public static final class ApplyUserInfo implements Parcelable {
        /**
         * Strings start empty, so a bare instance has no null string fields until unparcelling
         * stores a null.
         */
        public String userId = "";
        public String userName = "";
        public String userAvatar = "";
        public long timestamp;
        public int level;
        public int vipLevel;
        public int age;
        public int gender;
        public boolean isFollowed;
        public boolean isVisible = false;

        public BadgeStyle badge;
        public NameTailLightBean nameTail;

        public ApplyUserInfo() {
        }

        public ApplyUserInfo(Parcel in) {
            this.userId = in.readString();
            this.userName = in.readString();
            this.level = in.readInt();
            this.userAvatar = in.readString();
            this.vipLevel = in.readInt();
            this.isFollowed = in.readInt() == 1;
            this.isVisible = in.readInt() == 1;
            this.badge = in.readParcelable(BadgeStyle.class.getClassLoader());
            this.nameTail = in.readParcelable(NameTailLightBean.class.getClassLoader());
        }

        public static ApplyUserInfo fromJson(String result) {
            ApplyUserInfo info = new ApplyUserInfo();
            try {
                // A string that is not a JSON object throws here and leaves every field at its
                // default.
                JSONObject ret = new JSONObject(result);
                info.userId = ret.optString(StringDecoder.decode("", ""));
                info.userName = ret.optString(StringDecoder.decode("", ""));
                info.level = ret.optInt(StringDecoder.decode("", ""));
                info.userAvatar = ret.optString(StringDecoder.decode("", ""));
                info.timestamp = ret.optLong(StringDecoder.decode("", ""));
                info.gender = ret.optInt(StringDecoder.decode("", ""));
                info.age = ret.optInt(StringDecoder.decode("", ""));
                info.vipLevel = ret.optInt(StringDecoder.decode("", ""));
                // isFollowed is true only for 1, and a missing key reads as 0.
                info.isFollowed = ret.optInt(StringDecoder.decode("", ""),0) == 1;
                // This flag is inverted like isOpen: 0 or an absent key gives true, and toJson
                // writes true back as 0.
                info.isVisible = ret.optInt(StringDecoder.decode("", "")) == 0;
                info.badge = BadgeStyle.parse(ret.optJSONObject(StringDecoder.decode("", "")));
                info.nameTail = NameTailLightBean.fromJson(ret.optJSONObject(StringDecoder.decode("", "")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info;
        }

        /**
         * Returns the object as JSON text, or an empty string on JSONException. The outer toJson
         * stores this text as an array element.
         */
        public String toJson(){
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode("", ""), userId);
                object.put(StringDecoder.decode("", ""), userName);
                object.put(StringDecoder.decode("", ""), level);
                object.put(StringDecoder.decode("", ""), userAvatar);
                object.put(StringDecoder.decode("", ""), vipLevel);
                object.put(StringDecoder.decode("", ""), isFollowed ? 1: 0);
                // Writes the inverted visibility flag, 0 for visible.
                object.put(StringDecoder.decode("", ""), isVisible? 0: 1);
                object.put(StringDecoder.decode("", ""), BadgeStyle.toJson(badge));
                object.put(StringDecoder.decode("", ""), NameTailLightBean.toJson(nameTail));
            }catch (JSONException e){
                e.printStackTrace();
                return "";
            }
            return object.toString();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            ApplyUserInfo info = new ApplyUserInfo();
            info.userId = userId;
            info.userName = userName;
            info.level = level;
            info.userAvatar = userAvatar;
            info.vipLevel = vipLevel;
            info.isFollowed = isFollowed;
            info.isVisible = isVisible;
            info.badge = badge;
            info.nameTail = nameTail;
            return info;
        }

        @Override
        public boolean equals(Object obj) {
            // Two entries are equal when their userId strings match, and two nulls count as equal.
            return obj instanceof ApplyUserInfo && TextUtils.equals(userId, ((ApplyUserInfo) obj).userId);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            twitter4j.c_2.A(sb, userId, '\'', "", "");
            twitter4j.c_2.A(sb, userName, '\'', "", "");
            sb.append(level);
            sb.append('\'');
            sb.append(StringDecoder.decode("", ""));
            TextHelper.appendPair(sb, userAvatar, "", "");
            twitter4j.c_2.r(sb, vipLevel, "", "");
            VcallUtils.appendFlagAndKey(sb, isFollowed, "", "");
            return sb.append(badge.toString()).append('}').toString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same order as the Parcel constructor: id and name, level, avatar, vipLevel,
            // the two flags as 1 or 0, then badge and nameTail.
            dest.writeString(this.userId);
            dest.writeString(this.userName);
            dest.writeInt(this.level);
            dest.writeString(this.userAvatar);
            dest.writeInt(this.vipLevel);
            dest.writeInt(this.isFollowed ? 1: 0);
            dest.writeInt(this.isVisible ? 1: 0);
            dest.writeParcelable(this.badge, flags);
            dest.writeParcelable(this.nameTail, flags);
        }


        public static final Parcelable.Creator<ApplyUserInfo> CREATOR = new Parcelable.Creator<ApplyUserInfo>() {
            @Override
            public ApplyUserInfo createFromParcel(Parcel source) {
                return new ApplyUserInfo(source);
            }

            @Override
            public ApplyUserInfo[] newArray(int size) {
                return new ApplyUserInfo[size];
            }
        };
    }
}
