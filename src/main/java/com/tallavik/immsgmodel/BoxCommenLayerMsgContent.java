/*
 * Chat room command message holding one command text. The constructor parses the text from
 * incoming JSON, and send wraps it back into a JSON object and sends it through sendMsgToChatRoom.
 */
package com.tallavik.immsgmodel;

import android.annotation.SuppressLint;

import app.codec.TextHelper;
import app.msgtag.ModuleTag;

import org.json.JSONObject;

/**
 * 聊天室命令消息
 * 消息分为高优先级与普通优先级，可通过setPriority()函数进行设置
 */
@ModuleTag("app:redpktcommandmsgcontent")
@SuppressLint("ParcelCreator")
public class BoxCommenLayerMsgContent extends AbsBaseMsgContent {
    public String msgContent;            //命令文本

    /**
     * 构造函数
     *
     * @param data 聊天室发过来的消息内容
     */
    public BoxCommenLayerMsgContent(String data) {
        parse(data);
    }

    /**
     * @param data json格式的消息内容
     */
    public void parse(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            // optString does not throw when the key is missing.
            msgContent = obj.optString(TextHelper.combine("", ""));
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    public void send() {
        try {
            JSONObject json = new JSONObject();
            json.put(TextHelper.combine("", ""), msgContent);
            // Any failure here, including the IllegalArgumentException thrown when mIsMaster is
            // unset, is caught below without being logged.
            sendMsgToChatRoom(json.toString());
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
