/*
 * Stand-in for the real-time audio/video SDK's sound level of a stream.
 */
package com.zego.zegoavkit2.soundlevel;

public class ZegoSoundLevelInfo {
    public String streamID;
    public float soundLevel;
}
