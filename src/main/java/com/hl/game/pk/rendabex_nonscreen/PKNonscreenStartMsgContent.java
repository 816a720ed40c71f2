/*
 * Parses the start payload of a PK round: its length in seconds, the PK id, a vid, a user's uid,
 * nickname, sex, face and backUrl, and an optional strike list. Each strike entry is copied field
 * by field into a PKStrikeInfoData and appended to strikeInfoList. readCommonDataFromJson runs
 * after all of these. toString writes every field and then the strike list.
 */
package com.hl.game.pk.rendabex_nonscreen;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex.data.PKStrikeInfoData;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.msgtag.ModuleTag;

import twitter4j.AppendUtils;

@ModuleTag(value = "liveme:simplepkstartmsg")
public class PKNonscreenStartMsgContent extends AbsBaseMsgContent {

    /**
     * Stays 0 when the key is absent, since it is read with optInt.
     */
    private int pktime = 0;    // 秒
    private String pkid;

    private String vid;


    private String uid;
    private String nickname;
    private String sex;
    private String face;
    private String backUrl;


    private ArrayList<PKStrikeInfoData> strikeInfoList = new ArrayList<>();

    public PKNonscreenStartMsgContent() {
    }

    /**
     * All top-level reads use opt calls, so a missing key gives an empty string or 0 rather than
     * an exception. When jsonStr does not parse, the catch leaves pktime at 0, the strings null
     * and the strike list empty.
     */
    public PKNonscreenStartMsgContent(String jsonStr) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);
            pktime = jsonObject.optInt(StringDecoder.decode("", ""));
            pkid = jsonObject.optString(StringDecoder.decode("", ""));

            vid = jsonObject.optString(StringDecoder.decode("", ""));

            uid = jsonObject.optString(StringDecoder.decode("", ""));
            nickname = jsonObject.optString(StringDecoder.decode("", ""));
            sex = jsonObject.optString(StringDecoder.decode("", ""));
            face = jsonObject.optString(StringDecoder.decode("", ""));
            backUrl = jsonObject.optString(StringDecoder.decode("", ""));


            // Null when the key is absent or not an array. The null and length checks let both
            // that case and an empty array leave strikeInfoList empty.
            JSONArray strikeList = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            if (strikeList != null && strikeList.length() > 0) {
                for (int i = 0; i < strikeList.length(); i++) {
                    PKStrikeInfoData mStrikeInfoData = new PKStrikeInfoData();
                    // Each entry is fetched once per field. A missing key gives 0 for strikeValue
                    // and strikeType and an empty string for strikeMessage.
                    mStrikeInfoData.strikeValue = strikeList.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                    mStrikeInfoData.strikeMessage = strikeList.optJSONObject(i).optString(StringDecoder.decode("", ""));
                    mStrikeInfoData.strikeType = strikeList.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                    strikeInfoList.add(mStrikeInfoData);
                }
            }
            // Runs only after the strike list is built, and not at all if parsing failed earlier.
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }


    /**
     * Returns the live list, so caller edits change this message.
     */
    public ArrayList<PKStrikeInfoData> getStrikeInfoList() {
        return strikeInfoList;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * Replaces the list reference; later reads see the caller's list.
     */
    public void setStrikeInfoList(ArrayList<PKStrikeInfoData> strikeInfoList) {
        this.strikeInfoList = strikeInfoList;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }


    public int getPktime() {
        return pktime;
    }

    public void setPktime(int pktime) {
        this.pktime = pktime;
    }

    public String getPkid() {
        return pkid;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    /**
     * pktime goes through appendInt, then the seven string fields go through appendQuoted in
     * declaration order.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        AppendUtils.appendInt(sb, pktime, "", "");
        AppendUtils.appendQuoted(sb, pkid, '\'', "", "");
        AppendUtils.appendQuoted(sb, vid, '\'', "", "");
        AppendUtils.appendQuoted(sb, uid, '\'', "", "");
        AppendUtils.appendQuoted(sb, nickname, '\'', "", "");
        AppendUtils.appendQuoted(sb, sex, '\'', "", "");
        AppendUtils.appendQuoted(sb, face, '\'', "", "");
        AppendUtils.appendQuoted(sb, backUrl, '\'', "", "");
        // The strike list is appended with its own toString, and a closing brace ends the text.
        return sb.append(strikeInfoList).append('}').toString();
    }
}
