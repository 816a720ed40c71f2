/*
 * Stand-in for the real-time audio/video SDK's quality report of a played stream: holds the figures.
 */
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
    /** Decoded video frames a second. */
    public double vdecFps;
    /** Video and audio bit rates, kbit/s. */
    public double vkbps;
    public double akbps;
    /** Packet loss, 0..255. */
    public int pktLostRate;
}
