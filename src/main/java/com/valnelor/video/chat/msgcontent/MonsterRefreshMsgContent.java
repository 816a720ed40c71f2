/*
 * Turns a monster-refresh JSON string into public fields: activity id, total and remaining volume,
 * status and level. It is built straight from a String through parse and has no byte or Parcel
 * encoding of its own. toString lists the fields in the order act_id, volume_total, volume_left,
 * m_status, level.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.dispatch.ChatHelper;
import app.msgtag.ModuleTag;

import org.json.JSONObject;

@ModuleTag("liveme:monsterrefreshmsg")
@SuppressLint("ParcelCreator")
public class MonsterRefreshMsgContent extends AbsBaseMsgContent {

    public String act_id; // 怪兽活动id
    public long volume_total;
    public long volume_left;
    public int level;
    public int m_status;


    public MonsterRefreshMsgContent(String content) {
        parse(content);
    }

    /**
     * The opt reads do not throw on missing keys; they return "" or 0. So in practice only the
     * JSONObject constructor, on text that is not valid JSON, reaches the catch, and then every
     * field keeps its current value.
     */
    public void parse(String content) {

        try {
            JSONObject json = new JSONObject(content);
            act_id = json.optString(StringDecoder.decode("", ""));
            volume_total = json.optLong(StringDecoder.decode("", ""));
            volume_left = json.optLong(StringDecoder.decode("", ""));
            m_status = json.optInt(StringDecoder.decode("", ""));
            level = json.optInt(StringDecoder.decode("", ""));
        } catch (Exception e) {
            // 解析失败时保留已读取的值
        }
    }

    /**
     * Builds the debug text through helper calls, adding the fields in a fixed order and ending
     * with level.
     */
    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(ret, act_id, '\'', "", "");
        ChatHelper.appendLongAndDecoded(ret, volume_total, "", "");
        ChatHelper.appendLongAndDecoded(ret, volume_left, "", "");
        twitter4j.c_2.r(ret, m_status, "", "");
        return androidx.appcompat.widget.c_2.n(ret, level, '}');
    }

}
