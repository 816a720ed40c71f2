/*
 * A chat-room message that carries a type number and a text body, encoded as a two-field JSON
 * object. One constructor decodes a received string through parse. The other builds an outgoing
 * message that send serializes and hands to sendMsgToChatRoom.
 */
package com.hl.user.share;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;
import chat.badge.BadgeProvider;

import org.json.JSONObject;

@SuppressLint("ParcelCreator")
@ModuleTag("liveme:sharemsgcontent")
public class ShareContentMessage extends AbsBaseMsgContent implements BadgeProvider {

    public int msgType;
    public String msgContent;


    public ShareContentMessage(String msgStr) {
        parse(msgStr);
    }

    /**
     * Any JSON error is caught, which leaves the fields as they were (0 and null on a new object).
     * A missing key gives 0 from optInt and an empty string from optString.
     */
    public void parse(String msgStr) {
        try {
            JSONObject msgjson = new JSONObject(msgStr);
            msgType = msgjson.optInt(StringDecoder.decode("",""));
            msgContent = msgjson.optString(StringDecoder.decode("",""));
        } catch (Exception e) {
        }
    }

    public void send() {
        try {
            JSONObject msgJson = new JSONObject();
            msgJson.put(StringDecoder.decode("",""),msgType);
            msgJson.put(StringDecoder.decode("",""),msgContent);
            sendMsgToChatRoom(msgJson.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Outgoing form. It uses normal priority and sets the inherited mIsMaster from isMaster.
     */
    public ShareContentMessage(int msgType, String msgContent, boolean isMaster) {
        setPriority(PRIORITY_NORMAL);
        this.msgType = msgType;
        this.msgContent = msgContent;
        mIsMaster = isMaster;
    }

}
