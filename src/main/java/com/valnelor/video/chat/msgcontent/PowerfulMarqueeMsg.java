/*
 * Holds the data of one marquee chat message: fourteen string fields and one int, filled from a
 * JSON string, read through getters, changed through setters and rendered as text by toString. The
 * JSON constructor reads each field with optString or optInt, so a missing key gives an empty
 * string or 0 rather than an error. It then hands the same JSONObject to the inherited
 * readCommonDataFromJson for the data shared with other message types.
 */
package com.valnelor.video.chat.msgcontent;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

@ModuleTag("liveme:marqueemsgcontent")
public class PowerfulMarqueeMsg extends AbsBaseMsgContent {
    private String mActionUrl;
    private String mBadgeUrl;
    private String mBgUrl;
    private String mBorderColor;
    private String mColorEnd;
    private String mColorStart;
    private String mContent;
    private String mExtra;
    private String mFlashUrl;
    private String mIconUrl;
    private String mNickName;
    /**
     * The only numeric field; optInt gives 0 when the key is absent or its value is not a number,
     * so a missing type reads the same as type 0.
     */
    private int mType;
    private String mUid;
    private String mVid;
    private String mWebpUrl;

    /**
     * Leaves every string field null and mType at 0 until the setters fill them.
     */
    public PowerfulMarqueeMsg() {
    }

    /**
     * Parses json once and reads every field from that one object. Malformed text makes the
     * JSONObject constructor throw; the exception is caught here, so the caller gets no error and
     * the object keeps its null fields and 0 type.
     */
    public PowerfulMarqueeMsg(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // Each key is produced by StringDecoder at run time. Android's optString returns an
            // empty string, never null, for an absent key, so after a successful parse no string
            // field is null.
            this.mBadgeUrl = object.optString(StringDecoder.decode("", ""));
            this.mIconUrl = object.optString(StringDecoder.decode("", ""));
            this.mNickName = object.optString(StringDecoder.decode("", ""));
            this.mContent = object.optString(StringDecoder.decode("", ""));
            this.mBgUrl = object.optString(StringDecoder.decode("", ""));
            this.mVid = object.optString(StringDecoder.decode("", ""));
            this.mUid = object.optString(StringDecoder.decode("", ""));
            this.mBorderColor = object.optString(StringDecoder.decode("", ""));
            this.mColorStart = object.optString(StringDecoder.decode("", ""));
            this.mColorEnd = object.optString(StringDecoder.decode("", ""));
            this.mActionUrl = object.optString(StringDecoder.decode("", ""));
            this.mFlashUrl = object.optString(StringDecoder.decode("", ""));
            this.mWebpUrl = object.optString(StringDecoder.decode("", ""));
            this.mExtra = object.optString(StringDecoder.decode("", ""));
            this.mType = object.optInt(StringDecoder.decode("", ""));
            // Runs after the message-specific fields and reads the common data from the same
            // parsed object, so the JSON text is parsed only once.
            readCommonDataFromJson(object);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Getters and setters do no checking. A setter will store null, which the JSON constructor
     * never puts into a string field after a successful parse.
     */
    public String getmActionUrl() {
        return this.mActionUrl;
    }

    public String getmBadgeUrl() {
        return this.mBadgeUrl;
    }

    public String getmBgUrl() {
        return this.mBgUrl;
    }

    public String getmBorderColor() {
        return this.mBorderColor;
    }

    public String getmColorEnd() {
        return this.mColorEnd;
    }

    public String getmColorStart() {
        return this.mColorStart;
    }

    public String getmContent() {
        return this.mContent;
    }

    public String getmExtra() {
        return this.mExtra;
    }

    public String getmFlashUrl() {
        return this.mFlashUrl;
    }

    public String getmIconUrl() {
        return this.mIconUrl;
    }

    public String getmNickName() {
        return this.mNickName;
    }

    public int getmType() {
        return this.mType;
    }

    public String getmUid() {
        return this.mUid;
    }

    public String getmVid() {
        return this.mVid;
    }

    public String getmWebpUrl() {
        return this.mWebpUrl;
    }

    public void setmActionUrl(String actionUrl) {
        this.mActionUrl = actionUrl;
    }

    public void setmBadgeUrl(String badgeUrl) {
        this.mBadgeUrl = badgeUrl;
    }

    public void setmBgUrl(String bgUrl) {
        this.mBgUrl = bgUrl;
    }

    public void setmBorderColor(String borderColor) {
        this.mBorderColor = borderColor;
    }

    public void setmColorEnd(String colorEnd) {
        this.mColorEnd = colorEnd;
    }

    public void setmColorStart(String colorStart) {
        this.mColorStart = colorStart;
    }

    public void setmContent(String content) {
        this.mContent = content;
    }

    public void setmExtra(String extra) {
        this.mExtra = extra;
    }

    public void setmFlashUrl(String flashUrl) {
        this.mFlashUrl = flashUrl;
    }

    public void setmIconUrl(String iconUrl) {
        this.mIconUrl = iconUrl;
    }

    public void setmNickName(String nickName) {
        this.mNickName = nickName;
    }

    /**
     * Any int is accepted; nothing here limits the range of the type.
     */
    public void setmType(int type) {
        this.mType = type;
    }

    public void setmUid(String uid) {
        this.mUid = uid;
    }

    public void setmVid(String vid) {
        this.mVid = vid;
    }

    public void setmWebpUrl(String webpUrl) {
        this.mWebpUrl = webpUrl;
    }

    /**
     * The result is built from every field, for logging or debugging.
     */
    @Override
    public String toString() {
        // The builder starts with a decoded prefix. Each string field is then passed with the same
        // builder, in the same order the JSON constructor reads them.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(sb, this.mBadgeUrl, '\'', "", "");
        twitter4j.c_2.A(sb, this.mIconUrl, '\'', "", "");
        twitter4j.c_2.A(sb, this.mNickName, '\'', "", "");
        twitter4j.c_2.A(sb, this.mContent, '\'', "", "");
        twitter4j.c_2.A(sb, this.mBgUrl, '\'', "", "");
        twitter4j.c_2.A(sb, this.mVid, '\'', "", "");
        twitter4j.c_2.A(sb, this.mUid, '\'', "", "");
        twitter4j.c_2.A(sb, this.mBorderColor, '\'', "", "");
        twitter4j.c_2.A(sb, this.mColorStart, '\'', "", "");
        twitter4j.c_2.A(sb, this.mColorEnd, '\'', "", "");
        twitter4j.c_2.A(sb, this.mActionUrl, '\'', "", "");
        twitter4j.c_2.A(sb, this.mFlashUrl, '\'', "", "");
        twitter4j.c_2.A(sb, this.mWebpUrl, '\'', "", "");
        twitter4j.c_2.A(sb, this.mExtra, '\'', "", "");
        // mType is handled last, after the fourteen string fields, together with the closing brace
        // character, and that call's result is the returned string.
        return androidx.appcompat.widget.c_2.n(sb, this.mType, '}');
    }
}
