/*
 * Parses a JSON string of ranking figures into public fields at construction time; parse can be
 * called again later to overwrite them from a new string. toString passes each field, in
 * declaration order, through helper calls onto one StringBuilder and returns the result.
 */
package com.valnelor.video.chat.msgcontent;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;

@ModuleTag(value = "liveme:commonanorefbatchmsg")
public class NoticeCommonMsgContent extends AbsBaseMsgContent {
    public String actId;
    public int currentRank;
    public int currentValue;
    public int listNumber;
    public String channelName;
    public int addValue;// 该排名用户最近一次增加的分数

    public NoticeCommonMsgContent(String jsonStr) {
        parse(jsonStr);
    }

    /**
     * optInt falls back to -1 for currentRank, currentValue and addValue when the key is absent or
     * not numeric, but to 0 for listNumber; optString gives an empty string. If the text is not
     * valid JSON, the JSONObject constructor throws, the exception is swallowed, and every field
     * keeps its prior value (null or 0 on a fresh object).
     */
    public void parse(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.actId = jsonObject.optString(StringDecoder.decode("", ""));
            this.currentRank = jsonObject.optInt(StringDecoder.decode("", ""), -1);
            this.currentValue = jsonObject.optInt(StringDecoder.decode("", ""), -1);
            this.listNumber = jsonObject.optInt(StringDecoder.decode("", ""));
            this.channelName = jsonObject.optString(StringDecoder.decode("", ""));
            this.addValue = jsonObject.optInt(StringDecoder.decode("", ""), -1);
        } catch (Exception ignore) {

        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(builder, this.actId, '\'', "", "");
        twitter4j.c_2.r(builder, this.currentRank, "", "");
        twitter4j.c_2.r(builder, this.currentValue, "", "");
        twitter4j.c_2.r(builder, this.listNumber, "", "");
        twitter4j.c_2.A(builder, this.channelName, '\'', "", "");
        return androidx.appcompat.widget.c_2.n(builder, this.addValue, '}');
    }
}
