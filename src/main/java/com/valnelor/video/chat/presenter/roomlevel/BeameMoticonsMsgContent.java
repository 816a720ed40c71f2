/*
 * Holds the fields of one emoticon chat message: two image URLs, a text, a resource type, and the
 * sender's uid, nickname, face and level. The string constructor fills them once from a JSON
 * object. The no-arg constructor leaves them at Java defaults for the setters to fill. Getters and
 * setters only read and write the fields, with no checks.
 */
package com.valnelor.video.chat.presenter.roomlevel;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

@ModuleTag("liveme:beamemoticonsmsgcontent")
@SuppressLint("ParcelCreator")
public class BeameMoticonsMsgContent extends AbsBaseMsgContent {
    /**
     * These are the values for resourceType; parse falls back to 1, the PNG value, when the key is
     * absent.
     */
    public static final int IMG_TYPE_PNG = 1;
    public static final int IMG_TYPE_WEBP = 2;
    private String img;

    private String webp;

    private String msg;


    private int resourceType;

    private String uid;

    private String nickname;

    private String face;

    private int level;


    public BeameMoticonsMsgContent() {

    }

    /**
     * optString and optInt return fallbacks instead of throwing, so a failure here comes from
     * input that is not a JSON object. The empty catch then leaves every field at its default:
     * null for strings, 0 for ints.
     */
    private void parse(String rawContent) {
        try {
            JSONObject jsonObject = new JSONObject(rawContent);
            img = jsonObject.optString(StringDecoder.decode("", ""), "");
            webp = jsonObject.optString(StringDecoder.decode("", ""), "");
            msg = jsonObject.optString(StringDecoder.decode("", ""), "");
            // A missing or non-numeric value gives 1; for example, parsing {} yields resourceType
            // 1 but level 0 below.
            resourceType = jsonObject.optInt(StringDecoder.decode("", ""), 1);
            uid = jsonObject.optString(StringDecoder.decode("", ""), "");
            nickname = jsonObject.optString(StringDecoder.decode("", ""), "");
            face = jsonObject.optString(StringDecoder.decode("", ""), "");
            level = jsonObject.optInt(StringDecoder.decode("", ""), 0);
        } catch (Exception e) {
        }
    }

    public BeameMoticonsMsgContent(String rawContent) {
        parse(rawContent);
    }

    public String getFace() {
        return face;
    }

    public String getImg() {
        return img;
    }

    public int getLevel() {
        return level;
    }

    public String getMsg() {
        return msg;
    }

    public String getNickname() {
        return nickname;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getUid() {
        return uid;
    }

    public String getWebp() {
        return webp;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWebp(String webp) {
        this.webp = webp;
    }
}
