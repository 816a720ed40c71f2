/*
 * Stand-in for the real-time audio/video SDK's answer to a stream-mix request: 0 when mixed, else an error code.
 */
package com.zego.zegoavkit2.mixstream;

public interface IZegoMixStreamExCallback {
    void onMixStreamExConfigUpdate(int errorCode, String mixStreamID, ZegoMixStreamResultEx result);
}
