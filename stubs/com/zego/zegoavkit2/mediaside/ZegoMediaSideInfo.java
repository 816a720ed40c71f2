/*
 * Stand-in for the real-time audio/video SDK's side data (extra bytes sent along the published
 * stream). Nothing is published, so the data goes nowhere.
 */
package com.zego.zegoavkit2.mediaside;

import java.nio.ByteBuffer;

public class ZegoMediaSideInfo {
    private boolean enabled;

    public void setMediaSideFlags(boolean start, boolean onlyAudioPublish, int mediaInfoType, int seiSendType, int channelIndex) {
        enabled = start;
    }

    public void sendMediaSideInfo(ByteBuffer data, int dataLen, boolean packet, int channelIndex) {
    }
}
