/*
 * Carries the result state of a PK game as a Rong IM message content: the game id and type, a
 * retry count, a per-user result list, a punishment gift, scores, punishment-screen ids and texts,
 * a display delay, the initiator and several status flags. encode() turns the fields into JSON
 * bytes, and the byte[] constructor reads them back. writeToParcel and the Parcel constructor,
 * reached through CREATOR, copy the fields across a Parcel in one fixed order. A second
 * constructor fills most of the same fields from an already parsed JSONObject.
 */
package com.hl.game.pk.rendabex.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.hl.game.pk.rendabex.data.RendaBexSendUserInfo;
import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.hl.game.pk.rendabex.data.PKPunishGift;
import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * The tag value identifies this content type to the Rong IM library when messages are sent and
 * received.
 */
@MessageTag(value = "app:pkgamegameendymsg", flag = 3)
public class RendaBexEndMsgContent extends BaseContent {

    /**
     * 游戏id
     */
    private String gameid;
    /**
     * 类型
     */
    private int type;
    /**
     * 重开次数
     */
    private int retrytime;
    /**
     * 列表数据
     */
    private List<RendaBexUserData> mPkListData = new ArrayList<>();
    /**
     * 惩罚的礼物
     */
    private PKPunishGift pkPunishGift = new PKPunishGift();
    /**
     * 最大分值
     */
    private int maxscore;
    /**
     * 当前分值
     */
    private int curscore;
    /**
     * 惩罚画面开始的id
     */
    private int punishfaceid_start;
    /**
     * 惩罚画面结束的id
     */
    private int punishfaceid_end;
    /**
     * 惩罚画面开始的信息
     */
    private String punishfaceinfo_lose_start;
    /**
     * 惩罚画面结束的信息
     */
    private String punishfaceinfo_lose_end;
    /**
     * 胜利画面的信息
     */
    private String punishfaceinfo_win;
    /**
     * 延迟显示惩罚画面时间
     */
    private int punish_delay=0;

    /**
     * May be null; encode() then leaves its key out, and the JSON constructors set it from
     * whatever RendaBexSendUserInfo.fromJson returns for that key.
     */
    private RendaBexSendUserInfo mSendUserInfo;//发起人信息

    /**
     * 是否还有下一轮的PK
     */
    private boolean hasNext;

    /**
     * 是否晋级资格赛
     */
    private boolean isQualifying;

    /**
     * 退出的人的uid
     */
    private String quitUid;

    /**
     * 赏金状态
     */
    private int bountyStatus;

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here; other
     * fields keep their defaults, including the fresh PKPunishGift and a punish_delay of 0.
     */
    public RendaBexEndMsgContent(String gameid, int type, List<RendaBexUserData> mPkListData) {
        this.gameid = gameid;
        this.type = type;
        this.mPkListData = mPkListData;
    }

    /**
     * mPkListData still starts as an empty list and pkPunishGift as an empty gift, so encode() and
     * writeToParcel can reach them without null checks.
     */
    public RendaBexEndMsgContent() {
    }

    /**
     * Both probabilities are 1.0 for every status, so the argument has no effect on the result.
     */
    @Override
    public double probabilityOfShow(int status) {
        return 1.0;
    }

    @Override
    public double probabilityOfSend(int status) {
        return 1.0;
    }

    /**
     * Builds one JSON object from the fields and returns its bytes; pkPunishGift is stored as its
     * toString() text, and the user list is stored as the string form of a JSON array rather than
     * as a nested array. A JSONException from any put is caught and the partly filled object is
     * still serialized.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            //游戏id
            json.put(StringDecoder.decode("", ""), gameid);
            json.put(StringDecoder.decode("", ""), type);
            json.put(StringDecoder.decode("", ""), retrytime);
            json.put(StringDecoder.decode("", ""), hasNext);

            json.put(StringDecoder.decode("", ""), pkPunishGift.toString());

            json.put(StringDecoder.decode("", ""), maxscore);
            json.put(StringDecoder.decode("", ""), curscore);
            json.put(StringDecoder.decode("", ""), punishfaceid_start);
            json.put(StringDecoder.decode("", ""), punishfaceid_end);
            json.put(StringDecoder.decode("", ""), punishfaceinfo_lose_start);
            json.put(StringDecoder.decode("", ""), punishfaceinfo_lose_end);
            json.put(StringDecoder.decode("", ""), punishfaceinfo_win);
            json.put(StringDecoder.decode("", ""), punish_delay);
            // The key is omitted when no initiator is set, so readers see a missing key rather
            // than a JSON null.
            if (mSendUserInfo != null) {
                json.put(StringDecoder.decode("", ""), mSendUserInfo.toJson());
            }

            // Each element's toJson string is parsed back into a JSONObject so the array holds
            // objects; a bad string throws into the catch below and skips all later puts.
            for (int i = 0; i < mPkListData.size(); i++) {
                array.put(new JSONObject(mPkListData.get(i).toJson()));
            }
            json.put(StringDecoder.decode("", ""), array.toString());

            // Adds the common fields handled by BaseContent to the same object; the byte[]
            // constructor reads them back with readCommonDataFromJson.
            writeCommonDataToJson(json);

            json.put(StringDecoder.decode("", ""), isQualifying);
            json.put(StringDecoder.decode("", ""), quitUid);

            json.put(StringDecoder.decode("", ""), bountyStatus);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // Null is returned below only when the named charset is not supported.
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRetrytime() {
        return retrytime;
    }

    public void setRetrytime(int retrytime) {
        this.retrytime = retrytime;
    }

    /**
     * Returns the live list, so a caller changing it also changes what encode() and writeToParcel
     * send.
     */
    public List<RendaBexUserData> getmPkListData() {
        return mPkListData;
    }

    public void setmPkListData(List<RendaBexUserData> mPkListData) {
        this.mPkListData = mPkListData;
    }

    /**
     * There is no setter; the JSON constructors fill this same instance in place.
     */
    public PKPunishGift getPkPunishGift() {
        return pkPunishGift;
    }

    public int getMaxscore() {
        return maxscore;
    }

    public void setMaxscore(int maxscore) {
        this.maxscore = maxscore;
    }

    public int getCurscore() {
        return curscore;
    }

    public void setCurscore(int curscore) {
        this.curscore = curscore;
    }

    public int getPunishfaceid_start() {
        return punishfaceid_start;
    }

    public int getPunishfaceid_end() {
        return punishfaceid_end;
    }

    public String getPunishfaceinfo_lose_start() {
        return punishfaceinfo_lose_start;
    }

    public String getPunishfaceinfo_lose_end() {
        return punishfaceinfo_lose_end;
    }

    public String getPunishfaceinfo_win() {
        return punishfaceinfo_win;
    }

    /**
     * Getter and setter for punish_delay under the names as spelled here.
     */
    public int getPushish_delay() {
        return punish_delay;
    }

    public void setPushish_delay(int pushish_delay) {
        this.punish_delay = pushish_delay;
    }

    public RendaBexSendUserInfo getSendUserInfo() {
        return mSendUserInfo;
    }

    public void setSendUserInfo(RendaBexSendUserInfo mSendUserInfo) {
        this.mSendUserInfo = mSendUserInfo;
    }

    public boolean isHasNext() {
        return hasNext;
    }


    public boolean isQualifying() {
        return isQualifying;
    }

    public void setQualifying(boolean qualifying) {
        isQualifying = qualifying;
    }

    public String getQuitUid() {
        return quitUid;
    }

    public int getBountyStatus() {
        return bountyStatus;
    }

    /**
     * Builds a debugging text of the fields; mPkListData, pkPunishGift and mSendUserInfo are
     * appended through their own toString().
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, gameid, '\'', "", "");
        twitter4j.c_2.r(builder, type, "", "");
        twitter4j.c_2.r(builder, retrytime, "", "");
        builder.append(mPkListData);
        builder.append(StringDecoder.decode("", ""));
        builder.append(pkPunishGift);
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, maxscore, "", "");
        twitter4j.c_2.r(builder, curscore, "", "");
        twitter4j.c_2.r(builder, punishfaceid_start, "", "");
        twitter4j.c_2.r(builder, punishfaceid_end, "", "");
        twitter4j.c_2.A(builder, punishfaceinfo_lose_start, '\'', "", "");
        twitter4j.c_2.A(builder, punishfaceinfo_lose_end, '\'', "", "");
        twitter4j.c_2.A(builder, punishfaceinfo_win, '\'', "", "");
        twitter4j.c_2.r(builder, punish_delay, "", "");
        twitter4j.c_2.r(builder, hasNext, "", "");
        return androidx.appcompat.widget.c_2.r(builder.append(mSendUserInfo)
                .append(StringDecoder.decode("", "")), isQualifying, '}');
    }

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in a fixed order that the Parcel constructor reads back value by value. Adding,
     * removing or reordering a write here without the same change there shifts every later read.
     * Common data sits between mSendUserInfo and isQualifying.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, gameid);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, retrytime);

        ParcelUtils.writeToParcel(dest, mPkListData);
        ParcelUtils.writeToParcel(dest, pkPunishGift);

        ParcelUtils.writeToParcel(dest, maxscore);
        ParcelUtils.writeToParcel(dest, curscore);
        ParcelUtils.writeToParcel(dest, punishfaceid_start);
        ParcelUtils.writeToParcel(dest, punishfaceid_end);
        ParcelUtils.writeToParcel(dest, punishfaceinfo_lose_start);

        ParcelUtils.writeToParcel(dest, punishfaceinfo_lose_end);
        ParcelUtils.writeToParcel(dest, punishfaceinfo_win);
        ParcelUtils.writeToParcel(dest, punish_delay);
        ParcelUtils.writeToParcel(dest, mSendUserInfo);

        writeCommonDataToParcel(dest);

        // The boolean travels as an int, 1 for true and 0 for false.
        ParcelUtils.writeToParcel(dest, isQualifying ? 1 : 0);
        ParcelUtils.writeToParcel(dest, quitUid);
        ParcelUtils.writeToParcel(dest, bountyStatus);
    }


    /**
     * Mirror of writeToParcel: each read takes the next value of the matching type, so the
     * sequence must stay in step with the writes.
     */
    public RendaBexEndMsgContent(Parcel in) {
        gameid = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readIntFromParcel(in);
        retrytime = ParcelUtils.readIntFromParcel(in);

        // The list and the gift are rebuilt as the given classes from the same slots writeToParcel
        // filled.
        mPkListData = ParcelUtils.readListFromParcel(in, RendaBexUserData.class);
        pkPunishGift = ParcelUtils.readFromParcel(in, PKPunishGift.class);

        maxscore = ParcelUtils.readIntFromParcel(in);
        curscore = ParcelUtils.readIntFromParcel(in);

        punishfaceid_start = ParcelUtils.readIntFromParcel(in);
        punishfaceid_end = ParcelUtils.readIntFromParcel(in);

        punishfaceinfo_lose_start = ParcelUtils.readFromParcel(in);
        punishfaceinfo_lose_end = ParcelUtils.readFromParcel(in);
        punishfaceinfo_win = ParcelUtils.readFromParcel(in);
        punish_delay = ParcelUtils.readIntFromParcel(in);
        mSendUserInfo = ParcelUtils.readFromParcel(in, RendaBexSendUserInfo.class);

        readCommonDataFromParcel(in);

        // Any non-zero int gives true, so 1 becomes true and 0 becomes false.
        isQualifying = ParcelUtils.readIntFromParcel(in) == 0 ? false : true;

        quitUid = ParcelUtils.readFromParcel(in);
        bountyStatus = ParcelUtils.readIntFromParcel(in);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the Parcel constructor and
     * to allocate arrays of the requested size.
     */
    public static final Parcelable.Creator<RendaBexEndMsgContent> CREATOR = new Parcelable.Creator<RendaBexEndMsgContent>() {
        @Override
        public RendaBexEndMsgContent createFromParcel(Parcel source) {
            return new RendaBexEndMsgContent(source);
        }

        @Override
        public RendaBexEndMsgContent[] newArray(int size) {
            return new RendaBexEndMsgContent[size];
        }
    };

    /**
     * 从JSON对象解析，不读取type和公共数据
     */
    public RendaBexEndMsgContent(JSONObject jsonObj) {
        // All fields are read in sequence inside one try, so a JSONException, for example from
        // getJSONArray when the list key is missing or not an array, skips every later field and
        // leaves it at its default: zero, null, false or the empty gift.
        try {
            gameid = jsonObj.optString(StringDecoder.decode("", ""), "");
            retrytime = jsonObj.optInt(StringDecoder.decode("", ""));

            // Only the int 1 sets true; a missing key reads as 0, and a value such as 2 also gives
            // false.
            hasNext = jsonObj.optInt(StringDecoder.decode("", "")) == 1;

            JSONArray resultArray = jsonObj.getJSONArray(StringDecoder.decode("", ""));
            // Parsed entries are appended to mPkListData, which starts as the empty list from the
            // field initializer.
            for (int i = 0; i < resultArray.length(); i++) {
                RendaBexUserData pkList = new RendaBexUserData();
                pkList.parseJson(resultArray.getJSONObject(i).toString());
                mPkListData.add(pkList);
            }

            // The gift is filled in place only when its key is present; otherwise pkPunishGift
            // stays the empty instance.
            if (jsonObj.has(StringDecoder.decode("", ""))) {
                //惩罚礼物
                JSONObject giftObj = jsonObj.optJSONObject(StringDecoder.decode("", ""));
                pkPunishGift.giftCount = giftObj.optInt(StringDecoder.decode("", ""));
                pkPunishGift.giftId = giftObj.optString(StringDecoder.decode("", ""));
                pkPunishGift.giftName = giftObj.optString(StringDecoder.decode("", ""));
            }

            //分值
            maxscore = jsonObj.optInt(StringDecoder.decode("", ""));
            curscore = jsonObj.optInt(StringDecoder.decode("", ""));

            //惩罚画面的id
            punishfaceid_start = jsonObj.optInt(StringDecoder.decode("", ""));
            punishfaceid_end = jsonObj.optInt(StringDecoder.decode("", ""));
            //惩罚画面的信息
            punishfaceinfo_lose_start = jsonObj.optString(StringDecoder.decode("", ""));
            punishfaceinfo_lose_end = jsonObj.optString(StringDecoder.decode("", ""));
            punishfaceinfo_win = jsonObj.optString(StringDecoder.decode("", ""));

            // Falls back to 0 when the key is absent or its value is not numeric.
            punish_delay = jsonObj.optInt(StringDecoder.decode("", ""), 0);

            // optJSONObject yields null when the key is missing or its value is not an object, and
            // that null is handed to fromJson.
            mSendUserInfo = RendaBexSendUserInfo.fromJson(jsonObj.optJSONObject(StringDecoder.decode("", "")));

            // Read as an int and compared with 1, with 0 as the default, so only 1 means
            // qualifying.
            isQualifying = jsonObj.optInt(StringDecoder.decode("", ""), 0) == 1;

            quitUid = jsonObj.optString(StringDecoder.decode("", ""));

            bountyStatus = jsonObj.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the bytes with the named charset, then reads the same fields as the JSONObject
     * constructor, plus type and the inherited common data.
     */
    public RendaBexEndMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            gameid = jsonObj.optString(StringDecoder.decode("", ""), "");
            type = jsonObj.optInt(StringDecoder.decode("", ""));
            retrytime = jsonObj.optInt(StringDecoder.decode("", ""));

            hasNext = jsonObj.optInt(StringDecoder.decode("", "")) == 1;

            // As in the JSONObject constructor, a missing or non-array list key throws here, and
            // the catch leaves every later field, including the common data, at its default.
            JSONArray resultArray = jsonObj.getJSONArray(StringDecoder.decode("", ""));
            for (int i = 0; i < resultArray.length(); i++) {
                RendaBexUserData pkList = new RendaBexUserData();
                pkList.parseJson(resultArray.getJSONObject(i).toString());
                mPkListData.add(pkList);
            }

            if (jsonObj.has(StringDecoder.decode("", ""))) {
                //惩罚礼物
                JSONObject giftObj = jsonObj.optJSONObject(StringDecoder.decode("", ""));
                pkPunishGift.giftCount = giftObj.optInt(StringDecoder.decode("", ""));
                pkPunishGift.giftId = giftObj.optString(StringDecoder.decode("", ""));
                pkPunishGift.giftName = giftObj.optString(StringDecoder.decode("", ""));
            }

            //分值
            maxscore = jsonObj.optInt(StringDecoder.decode("", ""));
            curscore = jsonObj.optInt(StringDecoder.decode("", ""));

            //惩罚画面的id
            punishfaceid_start = jsonObj.optInt(StringDecoder.decode("", ""));
            punishfaceid_end = jsonObj.optInt(StringDecoder.decode("", ""));
            //惩罚画面的信息
            punishfaceinfo_lose_start = jsonObj.optString(StringDecoder.decode("", ""));
            punishfaceinfo_lose_end = jsonObj.optString(StringDecoder.decode("", ""));
            punishfaceinfo_win = jsonObj.optString(StringDecoder.decode("", ""));

            punish_delay = jsonObj.optInt(StringDecoder.decode("", ""), 0);

            mSendUserInfo = RendaBexSendUserInfo.fromJson(jsonObj.optJSONObject(StringDecoder.decode("", "")));

            // Common data is read right after mSendUserInfo, the counterpart of
            // writeCommonDataToJson in encode().
            readCommonDataFromJson(jsonObj);

            // Same rule as type-less parsing: the int 1 gives true, and anything else, including a
            // missing key, gives false.
            isQualifying = jsonObj.optInt(StringDecoder.decode("", ""), 0) == 1;

            quitUid = jsonObj.optString(StringDecoder.decode("", ""));

            bountyStatus = jsonObj.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();

        }
    }


}
