/*
 * Holds a PK invite message's sender details: video and user ids, nickname, avatar URL, levels,
 * sex, diamond and watch counts, verification flag, worn badge, a target uid and a source code.
 * The String constructor fills every field from a JSON object, and plain getters and setters
 * expose them with no checks or conversion. This class has no matching serializer; toString is the
 * only output it produces.
 */
package com.hl.game.pk.rendabex.message;

import android.annotation.SuppressLint;

import util.strings.StringDecoder;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("liveme:livepkinvitemsg")
@SuppressLint("ParcelCreator")
public class RendaBexInviteContent extends AbsBaseMsgContent {
    private int anchor_level;
    private int diamonds;
    private String headurl;
    private int is_verified;
    private int level;
    private String nickname;
    private int sex;
    /**
     * The no-argument constructor keeps these starting values. The JSON constructor overwrites
     * them, and optInt and optString supply defaults for missing keys.
     */
    private int source = 0;
    private String toUid = "";
    private String uid;

    private String vid;
    private int watchnum;
    private String worn_badge;

    public RendaBexInviteContent() {
    }

    /**
     * optString and optInt never throw for a missing or mistyped key, so the catch only runs when
     * the text isn't a JSON object. All fields then keep their starting values: null for strings,
     * 0 for ints, and source 0 and toUid empty.
     */
    public RendaBexInviteContent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            this.vid = jsonObject.optString(StringDecoder.decode("", ""));
            this.uid = jsonObject.optString(StringDecoder.decode("", ""));
            this.nickname = jsonObject.optString(StringDecoder.decode("", ""));
            this.headurl = jsonObject.optString(StringDecoder.decode("", ""));
            this.level = jsonObject.optInt(StringDecoder.decode("", ""));
            this.sex = jsonObject.optInt(StringDecoder.decode("", ""));
            this.diamonds = jsonObject.optInt(StringDecoder.decode("", ""));
            this.watchnum = jsonObject.optInt(StringDecoder.decode("", ""));
            this.is_verified = jsonObject.optInt(StringDecoder.decode("", ""));
            this.worn_badge = jsonObject.optString(StringDecoder.decode("", ""));
            this.anchor_level = jsonObject.optInt(StringDecoder.decode("", ""));
            // toUid and source are read last. A payload with neither key still leaves source at 0.
            this.toUid = jsonObject.optString(StringDecoder.decode("", ""));
            this.source = jsonObject.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            // The exception message is read and dropped; nothing is logged or rethrown, so callers
            // can't tell a failed parse from an empty one.
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Getters and setters from here on pass values straight through. Setting a field changes only
     * this object, because the class itself never writes the fields back out.
     */
    public int getAnchor_level() {
        return this.anchor_level;
    }

    public int getDiamonds() {
        return this.diamonds;
    }

    public String getHeadurl() {
        return this.headurl;
    }

    public int getIs_verified() {
        return this.is_verified;
    }

    public int getLevel() {
        return this.level;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getSex() {
        return this.sex;
    }

    public int getSource() {
        return this.source;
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

    public int getWatchnum() {
        return this.watchnum;
    }

    public String getWorn_badge() {
        return this.worn_badge;
    }

    public void setAnchor_level(int anchor_level) {
        this.anchor_level = anchor_level;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setIs_verified(int is_verified) {
        this.is_verified = is_verified;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSource(int source) {
        this.source = source;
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

    public void setWatchnum(int watchnum) {
        this.watchnum = watchnum;
    }

    public void setWorn_badge(String worn_badge) {
        this.worn_badge = worn_badge;
    }

    /**
     * Every field except toUid is appended, in the order the JSON constructor reads them: vid,
     * uid, nickname, headurl, level, sex, diamonds, watchnum, is_verified, worn_badge,
     * anchor_level, and finally source, passed with a closing brace character.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, this.vid, '\'', "", "");
        twitter4j.c_2.A(builder, this.uid, '\'', "", "");
        twitter4j.c_2.A(builder, this.nickname, '\'', "", "");
        twitter4j.c_2.A(builder, this.headurl, '\'', "", "");
        twitter4j.c_2.r(builder, this.level, "", "");
        twitter4j.c_2.r(builder, this.sex, "", "");
        twitter4j.c_2.r(builder, this.diamonds, "", "");
        twitter4j.c_2.r(builder, this.watchnum, "", "");
        twitter4j.c_2.r(builder, this.is_verified, "", "");
        twitter4j.c_2.A(builder, this.worn_badge, '\'', "", "");
        return androidx.appcompat.widget.c_2.n(builder.append(this.anchor_level).append('\'').append(StringDecoder.decode("", "")), this.source, '}');
    }
}
