/*
 * Stand-in for the real-time audio/video SDK's output of a stream mix: a stream id or a URL.
 */
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamOutput {
    public boolean isUrl;
    public String target;
}
