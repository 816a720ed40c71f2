/*
 * Holds the result of a PK game match, parsed from a JSON string. It carries a result code, PK,
 * video and user ids, nickname, face, a link signature, title, punishment text and time, room and
 * stream ids, PK duration, a list of strike entries, a surrender code, a target uid and a
 * qualifying flag. The String constructor fills these fields, turns each element of a JSON array
 * into a PKStrikeInfoData, and turns an integer into the qualifying boolean. Getters and setters
 * pass values through unchanged.
 */
package com.hl.game.pk.rendabex.message;

import android.annotation.SuppressLint;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import com.hl.game.pk.rendabex.data.PKStrikeInfoData;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@ModuleTag("liveme:pkgamematchmsg")
public class RendaBexMatchResultContent extends AbsBaseMsgContent {
    private String face;
    private String link_sig;
    private int main;
    private String nickname;
    private String pkid;
    private int pktime;
    private String pktitle;
    private String punish;
    private int punishtime;
    private String roomid;
    private String streamid;
    /**
     * -1 lasts only with the no-argument constructor, or when parsing fails. A successful parse
     * with no surrender key sets it to 0, because optInt falls back to 0.
     */
    private int surrender = -1;
    private String toUid = "";
    private String uid;
    private String vid;
    private int result;
    private boolean isQualifying;
    /**
     * Created up front so the constructor can append to it. The getter returns this same list, so
     * changes a caller makes to it show up here.
     */
    private ArrayList<PKStrikeInfoData> strikeInfoList = new ArrayList<>();

    public RendaBexMatchResultContent() {
    }

    public RendaBexMatchResultContent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The default of 0 is given explicitly; it is the same as optInt's usual fallback.
            this.result = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            this.pkid = jsonObject.optString(StringDecoder.decode("", ""));
            this.vid = jsonObject.optString(StringDecoder.decode("", ""));
            this.uid = jsonObject.optString(StringDecoder.decode("", ""));
            this.nickname = jsonObject.optString(StringDecoder.decode("", ""));
            this.face = jsonObject.optString(StringDecoder.decode("", ""));
            this.main = jsonObject.optInt(StringDecoder.decode("", ""));
            this.link_sig = jsonObject.optString(StringDecoder.decode("", ""));
            this.pktitle = jsonObject.optString(StringDecoder.decode("", ""));
            this.punish = jsonObject.optString(StringDecoder.decode("", ""));
            this.roomid = jsonObject.optString(StringDecoder.decode("", ""));
            this.streamid = jsonObject.optString(StringDecoder.decode("", ""));
            this.punishtime = jsonObject.optInt(StringDecoder.decode("", ""));
            this.pktime = jsonObject.optInt(StringDecoder.decode("", ""));
            // optJSONArray returns null when the key is missing or isn't an array, so the null
            // check skips the strike list and leaves it empty.
            JSONArray arr = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            if (arr != null && arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    // Each element becomes one PKStrikeInfoData holding its value, message and
                    // type, added in array order. For example, a three-element array yields three
                    // entries at list indexes 0 to 2.
                    PKStrikeInfoData data = new PKStrikeInfoData();
                    data.strikeValue = arr.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                    data.strikeMessage = arr.optJSONObject(i).optString(StringDecoder.decode("", ""));
                    data.strikeType = arr.optJSONObject(i).optInt(StringDecoder.decode("", ""));
                    this.strikeInfoList.add(data);
                }
            }
            this.surrender = jsonObject.optInt(StringDecoder.decode("", ""));
            this.toUid = jsonObject.optString(StringDecoder.decode("", ""));
            // Only the exact value 1 makes isQualifying true. 0, 2 or a missing key, which gives
            // the default 0, all make it false.
            int qualifyingValue = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            boolean qualifying = true;
            if (qualifyingValue != 1) {
                qualifying = false;
            }
            this.isQualifying = qualifying;
        } catch (JSONException e) {
            // opt reads don't throw JSONException, so this catch only runs when the text isn't a
            // JSON object. Every field then keeps its starting value: surrender -1, toUid empty,
            // isQualifying false and an empty strike list.
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public String getFace() {
        return this.face;
    }

    public String getLink_sig() {
        return this.link_sig;
    }

    public int getMain() {
        return this.main;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getPkid() {
        return this.pkid;
    }

    public int getPktime() {
        return this.pktime;
    }

    public String getPktitle() {
        return this.pktitle;
    }

    public String getPunish() {
        return this.punish;
    }

    public int getPunishtime() {
        return this.punishtime;
    }

    public int getResult() {
        return this.result;
    }

    public String getRoomid() {
        return this.roomid;
    }

    public String getStreamid() {
        return this.streamid;
    }

    /**
     * This returns the live list, not a copy.
     */
    public ArrayList<PKStrikeInfoData> getStrikeInfoList() {
        return this.strikeInfoList;
    }

    public int getSurrender() {
        return this.surrender;
    }

    public String getToUid() {
        return this.toUid;
    }

    public String getUid() {
        return this.uid;
    }

    public String getVid() {
        return this.vid;
    }

    public boolean isQualifying() {
        return this.isQualifying;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setLink_sig(String link_sig) {
        this.link_sig = link_sig;
    }

    public void setMain(int main) {
        this.main = main;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPkid(String pkid) {
        this.pkid = pkid;
    }

    public void setPktime(int pktime) {
        this.pktime = pktime;
    }

    public void setPktitle(String pktitle) {
        this.pktitle = pktitle;
    }

    public void setPunish(String punish) {
        this.punish = punish;
    }

    public void setPunishtime(int punishtime) {
        this.punishtime = punishtime;
    }

    public void setQualifying(boolean isQualifying) {
        this.isQualifying = isQualifying;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    /**
     * This replaces the list reference, so a list fetched earlier with getStrikeInfoList no longer
     * belongs to this object.
     */
    public void setStrikeInfoList(ArrayList<PKStrikeInfoData> strikeInfoList) {
        this.strikeInfoList = strikeInfoList;
    }

    public void setSurrender(int surrender) {
        this.surrender = surrender;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    /**
     * result is appended first, and toUid and isQualifying are left out. The strike list goes in
     * through StringBuilder.append, which uses the list's own toString, so entries print as
     * PKStrikeInfoData renders them. surrender comes last, passed with a closing brace character.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, this.result, "", "");
        twitter4j.c_2.A(builder, this.pkid, '\'', "", "");
        twitter4j.c_2.A(builder, this.vid, '\'', "", "");
        twitter4j.c_2.A(builder, this.uid, '\'', "", "");
        twitter4j.c_2.A(builder, this.nickname, '\'', "", "");
        twitter4j.c_2.A(builder, this.face, '\'', "", "");
        twitter4j.c_2.r(builder, this.main, "", "");
        twitter4j.c_2.A(builder, this.link_sig, '\'', "", "");
        twitter4j.c_2.A(builder, this.pktitle, '\'', "", "");
        twitter4j.c_2.A(builder, this.punish, '\'', "", "");
        twitter4j.c_2.A(builder, this.roomid, '\'', "", "");
        twitter4j.c_2.A(builder, this.streamid, '\'', "", "");
        twitter4j.c_2.r(builder, this.punishtime, "", "");
        twitter4j.c_2.r(builder, this.pktime, "", "");
        return androidx.appcompat.widget.c_2.n(builder.append(this.strikeInfoList).append(StringDecoder.decode("", "")), this.surrender, '}');
    }
}
