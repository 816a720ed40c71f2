package com.im.imlogic;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

import app.text.KeyDecoder;

/**
 * One IM message as the IM layer sends, stores and dispatches it: the command type
 * (LVIMMsgTypeDefine: 10 private, 11 group, 20 room, 30 event, 40 system, 60 gateway/http),
 * the content kind (subType: 0 text, 1 image, 2 audio, 3 video), ids, times and the byte fields
 * that IMCore.sendMessage and IMDB.updateMessage take.
 */
public class IMMsg {

    /** Send/read state kept with a stored message. */
    public enum LVIM_MESSAGE_SEND_STATE {
        LVIM_MESSAGE_SENDING(0),
        LVIM_MESSAGE_SEND_SUCCESS(1),
        LVIM_MESSAGE_SEND_FAILED(2),
        LVIM_MESSAGE_READED_ACK(3);

        private final int value;

        LVIM_MESSAGE_SEND_STATE(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private static final AtomicLong LOCAL_ID = new AtomicLong(System.currentTimeMillis() * 1000L);

    public int cmdType;
    public int subType;
    public long cmsgid;
    public long smsgid;
    public long sequence;
    public long ctime;
    public long stime;
    public long dbid;
    public int origin;
    public String fromID;
    public String toID;
    public byte[] msgContent;
    public byte[] pushTitle;
    public byte[] extend1;
    public byte[] extend2;
    public byte[] extend3;
    public byte[] extend4;
    public byte[] extend5;
    public byte[] extend6;
    public byte[] extend7;
    public byte[] extend8;
    public byte[] extend9;
    public String tempLocalPath;
    public LVIM_MESSAGE_SEND_STATE send_state = LVIM_MESSAGE_SEND_STATE.LVIM_MESSAGE_SENDING;
    /** gateway (http) messages */
    public String hpath;
    public String requestID;
    public int httpResponseCode;
    public String responseContent;
    public LVPushContent pushContent;

    /** A client message id, unique within this process and increasing. */
    public static long generateLocalMsgID() {
        return LOCAL_ID.incrementAndGet();
    }

    private static byte[] bytes(String s) {
        return s == null ? null : s.getBytes(StandardCharsets.UTF_8);
    }

    private static String string(byte[] b) {
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    public static IMMsg buildPrivateMessage(long cmsgid, int msgType, String from, String to, String tipsDesc,
                                            LVPushContent pc, byte[] ext, byte[] datas, String sid, String rpcmd) {
        IMMsg msg = new IMMsg();
        msg.cmdType = LVIMMsgTypeDefine.LVIM_CMD_TYPE_CHAT;
        msg.subType = msgType;
        msg.cmsgid = cmsgid;
        msg.fromID = from;
        msg.toID = from;
        msg.extend1 = bytes(to);
        msg.pushContent = pc;
        msg.extend2 = pc == null ? null : bytes(pc.toJson());
        msg.extend3 = ext;
        msg.msgContent = bytes(tipsDesc);
        msg.extend4 = datas;
        msg.extend5 = bytes(sid);
        msg.extend6 = bytes(rpcmd);
        msg.ctime = System.currentTimeMillis();
        return msg;
    }

    public static IMMsg buildGroupMessage(long cmsgid, int msgType, String groupId, String from, String reciever,
                                          LVPushContent pc, byte[] ext, byte[] datas) {
        IMMsg msg = new IMMsg();
        msg.cmdType = LVIMMsgTypeDefine.LVIM_CMD_TYPE_GROUPCHAT;
        msg.subType = msgType;
        msg.cmsgid = cmsgid;
        msg.fromID = from;
        msg.toID = groupId;
        msg.extend1 = bytes(from);
        msg.pushContent = pc;
        msg.extend2 = pc == null ? null : bytes(pc.toJson());
        msg.extend3 = ext;
        msg.msgContent = bytes(reciever);
        msg.extend4 = datas;
        msg.ctime = System.currentTimeMillis();
        return msg;
    }

    public static IMMsg buildChatRoomMessage(long cmsgid, String roomId, String msgType, String msgJson) {
        IMMsg msg = new IMMsg();
        msg.cmdType = LVIMMsgTypeDefine.LVIM_CMD_TYPE_ROOM;
        msg.cmsgid = cmsgid;
        msg.toID = roomId;
        msg.extend1 = bytes(msgType);
        msg.msgContent = bytes(msgJson);
        msg.ctime = System.currentTimeMillis();
        return msg;
    }

    /** A message as a session list or a recovered record gives it, under the names of the fields here. */
    public static IMMsg fromJsonObject(JSONObject json) {
        IMMsg msg = new IMMsg();
        if (json == null) {
            return msg;
        }
        msg.cmdType = json.optInt(KeyDecoder.decode("", ""));
        msg.subType = json.optInt(KeyDecoder.decode("", ""));
        msg.cmsgid = json.optLong(KeyDecoder.decode("", ""));
        msg.smsgid = json.optLong(KeyDecoder.decode("", ""));
        msg.sequence = json.optLong(KeyDecoder.decode("", ""));
        msg.ctime = json.optLong(KeyDecoder.decode("", ""));
        msg.stime = json.optLong(KeyDecoder.decode("", ""));
        msg.fromID = json.optString(KeyDecoder.decode("", ""), null);
        msg.toID = json.optString(KeyDecoder.decode("", ""), null);
        msg.msgContent = bytes(json.optString(KeyDecoder.decode("", ""), null));
        msg.extend1 = bytes(json.optString(KeyDecoder.decode("", ""), null));
        msg.extend4 = bytes(json.optString(KeyDecoder.decode("", ""), null));
        return msg;
    }

    public void setPushTitle(String title) {
        pushTitle = bytes(title);
        if (pushContent != null) {
            pushContent.setTitle(title);
        }
    }

    public void setPushContent(String content) {
        if (pushContent == null) {
            pushContent = new LVPushContent();
        }
        pushContent.setBody(content);
        extend2 = bytes(pushContent.toJson());
    }

    /** The content as text. */
    public String getMsgContent() {
        return string(msgContent);
    }

    /** The message's type name (extend1), otherwise the content kind. */
    public String getMsgType() {
        String type = string(extend1);
        return type != null ? type : String.valueOf(subType);
    }

    /** The message's type name. */
    public void setMsgType(String msgType) {
        extend1 = bytes(msgType);
    }

    public boolean isPrivateMessage() {
        return cmdType == LVIMMsgTypeDefine.LVIM_CMD_TYPE_CHAT;
    }

    public boolean isGroupMessage() {
        return cmdType == LVIMMsgTypeDefine.LVIM_CMD_TYPE_GROUPCHAT;
    }

    public boolean isChatroomMessage() {
        return cmdType == LVIMMsgTypeDefine.LVIM_CMD_TYPE_ROOM;
    }

    public boolean isSystemMessage() {
        return cmdType == LVIMMsgTypeDefine.LVIM_CMD_TYPE_SYSTEM;
    }

    public boolean isEventMessage() {
        return cmdType == LVIMMsgTypeDefine.LVIM_CMD_TYPE_EVENT;
    }

    public boolean isGatewayMessage() {
        return cmdType == LVIMMsgTypeDefine.LVIM_CMD_TYPE_GATEWAY;
    }

    private boolean hasTarget() {
        return toID != null && !toID.isEmpty() && msgContent != null;
    }

    public boolean isValidPrivateMessage() {
        return isPrivateMessage() && fromID != null && !fromID.isEmpty() && hasTarget();
    }

    public boolean isValidGroupMessage() {
        return isGroupMessage() && hasTarget();
    }

    public boolean isValidChatroomMessage() {
        return isChatroomMessage() && extend1 != null && hasTarget();
    }

    public boolean isValidEventMessage() {
        return isEventMessage() && msgContent != null;
    }

    /** No content to handle. */
    public boolean invalid() {
        return msgContent == null || msgContent.length == 0;
    }

    public boolean isTextContent() {
        return subType == 0;
    }

    public boolean isImageContent() {
        return subType == 1;
    }

    public boolean isAudioContent() {
        return subType == 2;
    }

    public boolean isVideoContent() {
        return subType == 3;
    }
}
