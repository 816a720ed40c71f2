/*
 * Content with nine string fields describing a gift, an anchor, a video and a target user, filled
 * only by parsing a JSON string. The constructor hands the string to parse, and toString renders
 * the fields for display. There are no setters, so a later call to parse is the only way to change
 * the fields.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;

import org.json.JSONObject;

@ModuleTag(value = "live:luckycardmsg")
@SuppressLint("ParcelCreator")
public class LuckyCardMsgContent extends AbsBaseMsgContent {
    private String anchorName;
    private String giftId;
    private String giftGold;
    private String giftCnt;
    private String giftName;
    private String giftImg;
    private String videoId;
    private String face;
    private String targetUid;
    /**
     * All state comes from parse; if the string fails to parse, every field stays null.
     */
    public LuckyCardMsgContent(String response) {
        parse(response);
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getFace() {
        return face;
    }

    public String getGiftCnt() {
        return giftCnt;
    }

    public String getGiftGold() {
        return giftGold;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public String getVideoId() {
        return videoId;
    }


    /**
     * Any Exception is caught, not only JSONException, so a malformed or null response prints a
     * stack trace and leaves the fields as they were. A repeat call overwrites all nine fields
     * only when the new string parses; absent keys become empty strings.
     */
    public void parse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            videoId = jsonObject.optString(StringDecoder.decode("", ""));
            face = jsonObject.optString(StringDecoder.decode("", ""));
            anchorName = jsonObject.optString(StringDecoder.decode("", ""));
            giftId = jsonObject.optString(StringDecoder.decode("", ""));
            giftImg = jsonObject.optString(StringDecoder.decode("", ""));
            giftName = jsonObject.optString(StringDecoder.decode("", ""));
            // Gold and count stay strings: optString turns a JSON number 50 into "50", so callers
            // must parse them before doing arithmetic.
            giftGold = jsonObject.optString(StringDecoder.decode("", ""));
            giftCnt = jsonObject.optString(StringDecoder.decode("", ""));
            targetUid = jsonObject.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        // The field order here differs from parse: anchorName comes first, and targetUid goes last
        // through the helper with a closing-brace character.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(stringBuilder, anchorName, '\'', "", "");
        twitter4j.c_2.A(stringBuilder, giftId, '\'', "", "");
        twitter4j.c_2.A(stringBuilder, giftGold, '\'', "", "");
        twitter4j.c_2.A(stringBuilder, giftCnt, '\'', "", "");
        twitter4j.c_2.A(stringBuilder, giftName, '\'', "", "");
        twitter4j.c_2.A(stringBuilder, giftImg, '\'', "", "");
        twitter4j.c_2.A(stringBuilder, videoId, '\'', "", "");
        twitter4j.c_2.A(stringBuilder, face, '\'', "", "");
        return ChatHelper.appendStringAndChars(stringBuilder, targetUid, '\'', '}');
    }
}
