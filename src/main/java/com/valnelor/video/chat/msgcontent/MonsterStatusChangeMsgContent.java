/*
 * Turns a monster status-change JSON string into public fields: activity and monster ids, total
 * and remaining volume, time until the next appearance, a resource tag, status and level. parse
 * fills the fields and toString renders them. There is no byte or Parcel encoding here, only this
 * single String entry point.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import util.strings.StringDecoder;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.msgtag.ModuleTag;

import org.json.JSONObject;

@ModuleTag("liveme:monsterstatuschange")
@SuppressLint("ParcelCreator")
public class MonsterStatusChangeMsgContent extends AbsBaseMsgContent {

    public String act_id; // 活动id
    public String m_id; // 怪兽id
    public long volume_total; // 总血量
    public long volume_left; //剩余血量
    public long left_show_time; // 离下次出现的时间
    public String monster_res_tag; // 怪兽资源包tag
    public int level;
    public int m_status;


    public MonsterStatusChangeMsgContent(String content) {
        parse(content);
    }

    /**
     * parse is public and can run again on the same object. Because the opt calls return "" or 0
     * for missing keys, a second call whose JSON lacks a key resets that field to the default
     * instead of keeping the earlier value. Only invalid JSON leaves every field untouched.
     */
    public void parse(String content) {

        try {
            JSONObject json = new JSONObject(content);
            act_id = json.optString(StringDecoder.decode("", ""));
            m_id = json.optString(StringDecoder.decode("", ""));
            volume_total = json.optLong(StringDecoder.decode("", ""));
            volume_left = json.optLong(StringDecoder.decode("", ""));
            left_show_time = json.optLong(StringDecoder.decode("", ""));
            m_status = json.optInt(StringDecoder.decode("", ""));
            monster_res_tag = json.optString(StringDecoder.decode("", ""));
            level = json.optInt(StringDecoder.decode("", ""));
        } catch (Exception e) {
            // 解析失败时保留已读取的值
        }
    }

    /**
     * Adds the fields in the order act_id, volume_total, volume_left, m_status, m_id,
     * left_show_time, monster_res_tag, then level, which is not the order they are declared.
     */
    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        ret.append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(ret, act_id, '\'', "", "");
        ChatHelper.appendLongAndDecoded(ret, volume_total, "", "");
        ChatHelper.appendLongAndDecoded(ret, volume_left, "", "");
        twitter4j.c_2.r(ret, m_status, "", "");
        twitter4j.c_2.A(ret, m_id, '\'', "", "");
        ChatHelper.appendLongAndDecoded(ret, left_show_time, "", "");
        TextHelper.appendPair(ret, monster_res_tag, "", "");
        return androidx.appcompat.widget.c_2.n(ret, level, '}');
    }

}
