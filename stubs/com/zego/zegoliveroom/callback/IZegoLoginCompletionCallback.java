/*
 * Stand-in for the real-time audio/video SDK's answer to a room login: an error code (0 = in the room)
 * and the streams already in the room.
 */
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
