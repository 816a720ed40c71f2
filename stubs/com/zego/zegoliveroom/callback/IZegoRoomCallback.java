/*
 * Stand-in for the real-time audio/video SDK's room events (connection, streams coming and going, commands).
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoRoomCallback {
    void onKickOut(int reason, String roomId, String customReason);

    void onDisconnect(int errorCode, String roomId);

    void onReconnect(int errorCode, String roomId);

    void onTempBroken(int errorCode, String roomId);

    /** @param type 2001 when the streams were added, 2002 when they were removed */
    void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId);

    void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId);

    void onRecvCustomCommand(String userId, String userName, String content, String roomId);
}
