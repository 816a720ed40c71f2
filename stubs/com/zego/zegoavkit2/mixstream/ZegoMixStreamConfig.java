/*
 * Stand-in for the real-time audio/video SDK's stream-mix request: holds what it is given.
 */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamConfig {
    public ZegoMixStreamInfo[] inputStreamList;
    public ZegoMixStreamOutput[] outputList;
    public String outputBackgroundImage;
    public int outputFps;
    /** bit/s */
    public int outputBitrate;
    public int outputWidth;
    public int outputHeight;
}
