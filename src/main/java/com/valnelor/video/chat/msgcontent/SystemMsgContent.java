/*
 * Carries a system chat message in two forms: JSON bytes produced by encode and read by the byte[]
 * constructor, and a Parcel written by writeToParcel and rebuilt through CREATOR and the Parcel
 * constructor. The JSON writer holds message, live and user ids, showSeat and a nested object with
 * leaderboard data and msgType. The JSON reader also accepts isWork and jumpVid, and the parcel
 * carries both plus follow-user info. When showSeat equals SYSMSG_SHOW_FOLLOW during JSON
 * decoding, the nested object also fills a SystemMsgFollowUserInfo. Each form ends with the base
 * class's common data.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import app.dialog4.LeaderBoardInfo;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;
import twitter4j.c_2;
import app.format.TextHelper;

@MessageTag(value = "app:systemmsgcontent", flag = 3)
public class SystemMsgContent extends BaseContent {

    public static final int SYSMSG_SHOW_TOP = 0;
    public static final int SYSMSG_SHOW_BOTH = 1;
    public static final int SYSMSG_SHOW_MSG = 2;
    public static final int SYSMSG_SHOW_FOLLOW = 3;

    private String mMessage;
    private String mLiveId;
    private String mUserId;
    private String jumpVid;
    private SystemMsgFollowUserInfo systemMsgFollowUserInfo = null;

    /**
     * Defaults to SYSMSG_SHOW_TOP, which the three-string constructor keeps. The one-argument and
     * rank constructors switch it to SYSMSG_SHOW_MSG.
     */
    private int showSeat = SYSMSG_SHOW_TOP;

    private int isWork = 0;
    private int msgType;

    /**
     * Set only by the rank constructor. Neither encode nor writeToParcel carries it, so a decoded
     * copy reads 0.
     */
    private int rank;

    /**
     * Starts non-null so encode and callers have an object even when no nested JSON is present.
     * The byte[] constructor replaces it only when that nested object exists.
     */
    private LeaderBoardInfo leaderBoardInfo = new LeaderBoardInfo();

    public SystemMsgContent(String message, String liveId, String userId) {
        mMessage = message;
        mLiveId = liveId;
        mUserId = userId;
    }

    public SystemMsgContent(String message, int showseat) {
        mMessage = message;
        showSeat = showseat;
        mLiveId = "";
        mUserId = "";
    }

    public SystemMsgContent(String message) {
        mMessage = message;
        mLiveId = "";
        mUserId = "";
        showSeat = SYSMSG_SHOW_MSG;
    }

    public SystemMsgContent(String message, String userId, int rank) {
        mMessage = message;
        mLiveId = "";
        mUserId = userId;
        this.rank = rank;
        showSeat = SYSMSG_SHOW_MSG;
    }

    public SystemMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            // If the charset name is rejected, the stack trace is printed and jsonStr stays null.
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // optString and optInt fall back to "" or 0, so missing keys do not throw. If the text
            // is not valid JSON, this constructor throws, and every field keeps its initial value.
            JSONObject jsonObj = new JSONObject(jsonStr);

            mMessage = jsonObj.optString(StringDecoder.decode("", ""), "");
            mLiveId = jsonObj.optString(StringDecoder.decode("", ""), "");
            mUserId = jsonObj.optString(StringDecoder.decode("", ""), "");

            showSeat = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            isWork = jsonObj.optInt(StringDecoder.decode("", ""), 0);
            jumpVid = jsonObj.optString(StringDecoder.decode("", ""), "");

            JSONObject object = jsonObj
                    .optJSONObject(StringDecoder.decode("", ""));
            if (object != null) {
                // Follow-user info is built only when showSeat, read just above, equals
                // SYSMSG_SHOW_FOLLOW. For other seats it stays null even if the nested object has
                // user fields.
                if (showSeat == SYSMSG_SHOW_FOLLOW) {
                    systemMsgFollowUserInfo = new SystemMsgFollowUserInfo();
                    systemMsgFollowUserInfo.userName = object
                            .optString(StringDecoder.decode("",
                                    ""));
                    systemMsgFollowUserInfo.userId = object
                            .optString(StringDecoder.decode("", ""));
                }

                // msgType is read from the nested object rather than the top level, mirroring
                // encode, which adds it to the leaderboard JSON. A fresh LeaderBoardInfo replaces
                // the initial one, so parsed values never mix with leftovers.
                msgType = object.optInt(StringDecoder.decode("", ""));
                leaderBoardInfo = new LeaderBoardInfo();
                leaderBoardInfo.code = object.optString(StringDecoder.decode("", ""));
                leaderBoardInfo.type = object.optInt(StringDecoder.decode("", ""));
                leaderBoardInfo.count = object.optInt(StringDecoder.decode("", ""));
                leaderBoardInfo.rankValue = object.optInt(StringDecoder.decode("", ""));
                leaderBoardInfo.ranking = object.optInt(StringDecoder.decode("", ""));
                // Receives the whole nested object as text to parse its entries.
                leaderBoardInfo.parseEntries(object.toString());
            }

            // Base-class common data is read after the message-specific fields.
            readCommonDataFromJson(jsonObj);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Read order must match writeToParcel field for field: message, live id, user id, showSeat,
     * isWork, msgType, leaderboard, jumpVid, follow info, then common data. Swapping any two
     * shifts every later value.
     */
    public SystemMsgContent(Parcel in) {
        mMessage = ParcelUtils.readFromParcel(in);
        mLiveId = ParcelUtils.readFromParcel(in);
        mUserId = ParcelUtils.readFromParcel(in);

        showSeat = ParcelUtils.readIntFromParcel(in);
        isWork = ParcelUtils.readIntFromParcel(in);
        msgType = ParcelUtils.readIntFromParcel(in);
        leaderBoardInfo = ParcelUtils.readFromParcel(in, LeaderBoardInfo.class);
        jumpVid = ParcelUtils.readFromParcel(in);
        systemMsgFollowUserInfo = ParcelUtils.readFromParcel(in, SystemMsgFollowUserInfo.class);

        readCommonDataFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The getters turn null strings into "", so these three keys always hold string
            // values.
            jsonObj.put(StringDecoder.decode("", ""), getMessage());
            jsonObj.put(StringDecoder.decode("", ""), getLiveId());
            jsonObj.put(StringDecoder.decode("", ""), getUserId());

            jsonObj.put(StringDecoder.decode("", ""), getShowSeat());

            // When leaderBoardInfo is null, no nested object is written. A decoder then gets
            // msgType 0 and keeps its initial LeaderBoardInfo.
            if (leaderBoardInfo != null) {
                JSONObject sonJson = leaderBoardInfo.toJson();
                sonJson.put(StringDecoder.decode("", ""), msgType);
                jsonObj.put(StringDecoder.decode("", ""), sonJson);
            }

            writeCommonDataToJson(jsonObj);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // Returns null if the charset name is rejected. A JSONException above is swallowed,
            // and whatever was put so far is still encoded.
            return jsonObj.toString().getBytes(
                    StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getMessage());
        ParcelUtils.writeToParcel(dest, getLiveId());
        ParcelUtils.writeToParcel(dest, getUserId());

        ParcelUtils
                .writeToParcel(dest, Integer.valueOf(getShowSeat()));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getIsWork()));
        ParcelUtils.writeToParcel(dest, msgType);
        ParcelUtils.writeToParcel(dest, leaderBoardInfo);
        ParcelUtils.writeToParcel(dest, getJumpVid());
        ParcelUtils.writeToParcel(dest, systemMsgFollowUserInfo);

        writeCommonDataToParcel(dest);
    }

    public String getMessage() {
        // Maps null to "", which encode and writeToParcel rely on.
        return mMessage == null ? "" : mMessage;
    }

    public String getLiveId() {
        return mLiveId == null ? "" : mLiveId;
    }

    public String getUserId() {
        return mUserId == null ? "" : mUserId;
    }

    public int getRank() {
        return rank;
    }

    public void setShowSeat(int showSeat) {
        this.showSeat = showSeat;
    }

    public int getShowSeat() {
        return showSeat;
    }

    public int getIsWork() {
        return isWork;
    }

    /**
     * Assigns isWork; it takes a value and returns nothing.
     */
    public void getIsWork(int isWork) {
        this.isWork = isWork;
    }

    public int getMsgType() {
        return msgType;
    }

    public LeaderBoardInfo getLeaderBoardInfo() {
        return leaderBoardInfo;
    }

    public String getJumpVid() {
        return jumpVid;
    }

    public SystemMsgFollowUserInfo getSystemMsgFollowUserInfo() {
        return systemMsgFollowUserInfo;
    }

    @Override
    public double probabilityOfShow(int flag) {
        // Returns 1 for every flag, as does probabilityOfSend.
        return 1;
    }

    @Override
    public double probabilityOfSend(int flag) {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        c_2.A(sb, mMessage, '\'', "", "");
        c_2.A(sb, mLiveId, '\'', "", "");
        c_2.A(sb, mUserId, '\'', "", "");
        c_2.r(sb, showSeat, "", "");
        c_2.r(sb, isWork, "", "");
        c_2.r(sb, msgType, "", "");
        TextHelper.appendPair(sb, jumpVid, "", "");
        // StringBuilder appends the text "null" when leaderBoardInfo is null.
        sb.append(leaderBoardInfo).append('}');

        return sb.toString();
    }

    public static final Creator<SystemMsgContent> CREATOR = new Creator() {
        public SystemMsgContent createFromParcel(Parcel source) {
            return new SystemMsgContent(source);
        }

        public SystemMsgContent[] newArray(int size) {
            return new SystemMsgContent[size];
        }
    };

    /**
     * Filled by the byte[] constructor only for the follow seat. Its parcel order is userId then
     * userName, matching the Parcel constructor below, which reads them with readString.
     */
    public static class SystemMsgFollowUserInfo implements Parcelable {
        public String userId;
        public String userName;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ParcelUtils.writeToParcel(dest, userId);
            ParcelUtils.writeToParcel(dest, userName);
        }

        public SystemMsgFollowUserInfo() {

        }

        public SystemMsgFollowUserInfo(Parcel in) {
            this.userId = in.readString();
            this.userName = in.readString();
        }
        public static final Creator<SystemMsgFollowUserInfo> CREATOR = new Creator<SystemMsgFollowUserInfo>() {
            @Override
            public SystemMsgFollowUserInfo createFromParcel(Parcel source) {
                return new SystemMsgFollowUserInfo(source);
            }

            @Override
            public SystemMsgFollowUserInfo[] newArray(int size) {
                return new SystemMsgFollowUserInfo[size];
            }
        };
    }
}
