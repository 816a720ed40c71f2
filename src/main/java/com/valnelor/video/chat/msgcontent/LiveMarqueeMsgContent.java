/*
 * Turns a marquee message's JSON into public fields that callers read directly. Text or bytes come
 * in through the constructors and end in parseContent. parseContent reads the top-level values
 * first, then the optional nested objects for head images, background, jump target, content text,
 * and extras with their show rules. The content-text object goes to
 * LiveMarqueeMessages.parseContentText together with this instance, and the base class's common
 * data is read last.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.marquee3.LiveMarqueeMessages;
import app.msgtag.ModuleTag;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

@ModuleTag("live:marqueemsgcontent")
@SuppressLint({"ParcelCreator"})
public class LiveMarqueeMsgContent extends AbsBaseMsgContent {
    public static final int RULE_VERSION_NUMBER = 2;
    // Only parseContent fills these fields, so an instance from the no-argument constructor keeps
    // null strings and 0 ints.
    public String mBgBorderColor;
    public String mBgEndColor;
    public String mBgImgUrl;
    public String mBgStartColor;
    public String mBgWebpImgUrl;
    public String mContentAnchorTxt;
    public String mContentTxt;
    public String mExtra_artifactName;
    public String mHeadAnchorImgUrl;
    public String mHeadBadgeImgUrl;
    public String mHeadNickName;
    public String mHeadUserImgUrl;
    public String mJumpImgUrl;
    public int mJumpIs;
    public String mJumpKey;
    public String mJump_giftId;
    public int mJump_giftTabId;
    public String mJump_plateId;
    public String mJump_uid;
    public String mJump_vid;
    public String mKey;
    public int mPlayNum;
    public String mShowRule_shieldCountryCodes;
    public String mShowRule_vip;
    public int mUiType;
    public int mVersion;

    public LiveMarqueeMsgContent() {
    }

    public LiveMarqueeMsgContent(String content) {
        parseContent(content);
    }

    // The charset name comes from StringDecoder. If it is unsupported, jsonStr stays null and
    // parseContent does nothing, so every field keeps its default.
    public LiveMarqueeMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        parseContent(jsonStr);
    }

    private void parseContent(String jsonStr) {
        // TextUtils.isEmpty treats null and an empty string the same way, so both skip parsing
        // entirely.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject contentObj = new JSONObject(jsonStr);
                this.mVersion = contentObj.optInt(StringDecoder.decode("", ""));
                this.mKey = contentObj.optString(StringDecoder.decode("", ""));
                this.mUiType = contentObj.optInt(StringDecoder.decode("", ""));
                this.mPlayNum = contentObj.optInt(StringDecoder.decode("", ""));
                this.mHeadNickName = contentObj.optString(StringDecoder.decode("", ""));
                // Each nested object is optional. optJSONObject returns null when the key is
                // absent or is not an object, and that group of fields then stays null or 0
                // instead of becoming empty strings.
                JSONObject headImgObj = contentObj.optJSONObject(StringDecoder.decode("", ""));
                if (headImgObj != null) {
                    this.mHeadBadgeImgUrl = headImgObj.optString(StringDecoder.decode("", ""));
                    this.mHeadUserImgUrl = headImgObj.optString(StringDecoder.decode("", ""));
                    this.mHeadAnchorImgUrl = headImgObj.optString(StringDecoder.decode("", ""));
                }
                JSONObject backgroundObj = contentObj.optJSONObject(StringDecoder.decode("", ""));
                if (backgroundObj != null) {
                    this.mBgImgUrl = backgroundObj.optString(StringDecoder.decode("", ""));
                    this.mBgStartColor = backgroundObj.optString(StringDecoder.decode("", ""));
                    this.mBgEndColor = backgroundObj.optString(StringDecoder.decode("", ""));
                    this.mBgBorderColor = backgroundObj.optString(StringDecoder.decode("", ""));
                    this.mBgWebpImgUrl = backgroundObj.optString(StringDecoder.decode("", ""));
                }
                // The jump group holds eight fields. mJumpIs and mJump_giftTabId default to 0 when
                // their keys are absent inside a present jump object.
                JSONObject jumpObj = contentObj.optJSONObject(StringDecoder.decode("", ""));
                if (jumpObj != null) {
                    this.mJumpIs = jumpObj.optInt(StringDecoder.decode("", ""));
                    this.mJumpKey = jumpObj.optString(StringDecoder.decode("", ""));
                    this.mJumpImgUrl = jumpObj.optString(StringDecoder.decode("", ""));
                    this.mJump_vid = jumpObj.optString(StringDecoder.decode("", ""));
                    this.mJump_uid = jumpObj.optString(StringDecoder.decode("", ""));
                    this.mJump_giftId = jumpObj.optString(StringDecoder.decode("", ""));
                    this.mJump_giftTabId = jumpObj.optInt(StringDecoder.decode("", ""));
                    this.mJump_plateId = jumpObj.optString(StringDecoder.decode("", ""));
                }
                // Parsing of the content text is delegated, with this instance passed as the
                // object to fill.
                JSONObject content_textObj = contentObj.optJSONObject(StringDecoder.decode("", ""));
                if (content_textObj != null) {
                    LiveMarqueeMessages.parseContentText(this, content_textObj);
                }
                JSONObject extraObj = contentObj.optJSONObject(StringDecoder.decode("", ""));
                if (extraObj != null) {
                    this.mExtra_artifactName = extraObj.optString(StringDecoder.decode("", ""));
                    // The show-rule object sits inside the extra object, so it is read only when
                    // the extra object exists.
                    JSONObject show_rule_obj = extraObj.optJSONObject(StringDecoder.decode("", ""));
                    if (show_rule_obj != null) {
                        this.mShowRule_vip = show_rule_obj.optString(StringDecoder.decode("", ""));
                        this.mShowRule_shieldCountryCodes = show_rule_obj.optString(StringDecoder.decode("", ""));
                    }
                }
                // Common data is read only after every own field has been parsed. A JSONException
                // anywhere earlier skips it, and fields set before the failure keep their values.
                readCommonDataFromJson(contentObj);
            } catch (JSONException e) {
                StringDecoder.decode("", "");
                e.getMessage();
            }
        }
    }
}
