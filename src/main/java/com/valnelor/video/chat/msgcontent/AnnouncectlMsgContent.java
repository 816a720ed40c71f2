/*
 * Parses a JSON string into an activity id, a remaining time and three display strings, kept in
 * public fields and rendered back by toString. Parse failures are swallowed, so when the JSON
 * itself is invalid the strings stay null and leftTime stays 0.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;

import org.json.JSONObject;

import twitter4j.c_2;

@ModuleTag(value = "liveme:announcectlmsgcontent")
@SuppressLint("ParcelCreator")
public class AnnouncectlMsgContent extends AbsBaseMsgContent {
    public String actId;
    public long leftTime;
    public String frameImg;
    public String strikeImg;
    public String strikeContent;

    public AnnouncectlMsgContent(String json) {
        parse(json);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public void parse(String json) {
        try {
            JSONObject in = new JSONObject(json);
            actId = in.optString(StringDecoder.decode("", ""));
            // A missing or non-numeric key gives -1, which differs from the 0 left in place when
            // the whole JSON fails to parse.
            leftTime = in.optLong(StringDecoder.decode("", ""), -1L);
            frameImg = in.optString(StringDecoder.decode("", ""));
            strikeImg = in.optString(StringDecoder.decode("", ""));
            strikeContent = in.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
        }
    }

    @Override
    public String toString() {
        // Starts with a StringDecoder header, then appends the fields in declaration order through
        // c_2.A and ChatHelper. The last call appends strikeContent with a quote and a closing
        // brace and returns the finished string.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        c_2.A(builder, actId, '\'', "", "");
        ChatHelper.appendLongAndDecoded(builder, leftTime, "", "");
        c_2.A(builder, frameImg, '\'', "", "");
        c_2.A(builder, strikeImg, '\'', "", "");
        return ChatHelper.appendStringAndChars(builder, strikeContent, '\'', '}');
    }

}
