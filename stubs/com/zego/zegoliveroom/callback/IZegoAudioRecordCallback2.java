/*
 * Stand-in for the real-time audio/video SDK's delivery of captured audio (PCM).
 */
package com.zego.zegoliveroom.callback;

public interface IZegoAudioRecordCallback2 {
    void onAudioRecordCallback(byte[] data, int sampleRate, int channelCount, int bitDepth, int type);
}
