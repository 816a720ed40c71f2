/*
 * Carries a PK game update as IM message content: a game id, a list of per-user RendaBexUserData
 * entries, an optional RendaBexSendUserInfo and the inherited common data. It travels either as a
 * Parcel, through writeToParcel and the Parcel constructor in matching order, or as JSON bytes,
 * through encode and the byte-array constructor. On the JSON side each list entry parses itself
 * with parseJson and parseTopUsers and serialises itself with toJson, while the sender info uses
 * fromJson and toJson.
 */
package com.hl.game.pk.rendabex.message;

import android.os.Parcel;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex.data.RendaBexSendUserInfo;
import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PK挑战游戏IM消息
 */
@MessageTag(value = "app:pkgamemarkchangemsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RendaBexRankChangeMsgContent extends BaseContent {

    /**
     * Starts as an empty list so the JSON constructor can append to it. The Parcel constructor and
     * setmPkListData replace the list.
     */
    private List<RendaBexUserData> mPkListData = new ArrayList<>();

    private String gameid;
    /**
     * Null unless the JSON carries an object under its key or a setter or Parcel supplies one;
     * encode skips it when null.
     */
    private RendaBexSendUserInfo mRendaBexSendUserInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is game id, list, sender info, then common data, and it must match the
        // Parcel constructor exactly.
        ParcelUtils.writeToParcel(dest, gameid);
        ParcelUtils.writeToParcel(dest, mPkListData);
        ParcelUtils.writeToParcel(dest, mRendaBexSendUserInfo);
        writeCommonDataToParcel(dest);
    }

    public RendaBexRankChangeMsgContent(Parcel in) {
        gameid = ParcelUtils.readFromParcel(in);
        mPkListData = ParcelUtils.readListFromParcel(in, RendaBexUserData.class);
        mRendaBexSendUserInfo = ParcelUtils.readFromParcel(in, RendaBexSendUserInfo.class);
        readCommonDataFromParcel(in);
    }

    public static final Creator<RendaBexRankChangeMsgContent> CREATOR = new Creator() {
        @Override
        public RendaBexRankChangeMsgContent createFromParcel(Parcel source) {
            return new RendaBexRankChangeMsgContent(source);
        }

        @Override
        public RendaBexRankChangeMsgContent[] newArray(int size) {
            return new RendaBexRankChangeMsgContent[size];
        }
    };

    /**
     * gameid falls back to an empty string. getJSONArray throws when the list key is missing or
     * not an array, and getJSONObject throws when an element is not an object. Either exception
     * jumps to the catch, which skips the sender info and the common data. Entries parsed before
     * the failure stay in the list: with three elements where the second is not an object, only
     * the first is kept.
     */
    public RendaBexRankChangeMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            gameid = jsonObject.optString(StringDecoder.decode("", ""), "");
            JSONArray array = jsonObject.getJSONArray(StringDecoder.decode("", ""));
            for (int i = 0; i < array.length(); i++) {
                RendaBexUserData data1 = new RendaBexUserData();
                // Each element is handed over twice, as whole text to parseJson and as its nested
                // top-users array, which optJSONArray returns as null when that key is absent.
                data1.parseJson(array.getJSONObject(i).toString());
                data1.parseTopUsers(array.getJSONObject(i).optJSONArray(StringDecoder.decode("", "")));
                mPkListData.add(data1);
            }

            JSONObject infoJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            if (infoJson!= null){
                mRendaBexSendUserInfo = RendaBexSendUserInfo.fromJson(infoJson);
            }
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Each entry's toJson text is reparsed into a JSONObject before it is added to the array. If
     * any entry throws, the loop stops and neither the list nor the sender info is put, although
     * gameid already has been. The method returns null only when the charset name is unsupported.
     */
    @Override
    public byte[] encode() {
        JSONObject pkRetryMsg = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            pkRetryMsg.put(StringDecoder.decode("", ""), gameid);
            for (int i = 0; i < mPkListData.size(); i++) {
                JSONObject data1 = new JSONObject(mPkListData.get(i).toJson());
                array.put(data1);
            }
            pkRetryMsg.put(StringDecoder.decode("", ""), array.toString());

            if (mRendaBexSendUserInfo != null){
                pkRetryMsg.put(StringDecoder.decode("", ""),mRendaBexSendUserInfo.toJson());
            }

            writeCommonDataToJson(pkRetryMsg);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return pkRetryMsg.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both probabilities are fixed at 1 whatever value is passed.
     */
    @Override
    public double probabilityOfSend(int i) {
        return 1.0D;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0D;
    }


    /**
     * A null sender info is appended as "null" by StringBuilder, before the list entries.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, gameid, '\'', "", "");
        return ChatHelper.appendListAndSuffix(builder.append(mRendaBexSendUserInfo).append(StringDecoder.decode("", "")),mPkListData,'}');
    }

    public List<RendaBexUserData> getmPkListData() {
        return mPkListData;
    }

    public void setmPkListData(List<RendaBexUserData> mPkListData) {
        this.mPkListData = mPkListData;
    }

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public RendaBexSendUserInfo getRendaBexSendUserInfo() {
        return mRendaBexSendUserInfo;
    }

    public void setRendaBexSendUserInfo(RendaBexSendUserInfo mRendaBexSendUserInfo) {
        this.mRendaBexSendUserInfo = mRendaBexSendUserInfo;
    }
}
