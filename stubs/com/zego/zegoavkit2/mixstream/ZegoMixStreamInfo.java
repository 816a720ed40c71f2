/*
 * Stand-in for the real-time audio/video SDK's input of a stream mix: a stream and where it lies.
 */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamInfo {
    public String streamID;
    public int top;
    public int left;
    public int bottom;
    public int right;
}
