/*
 * Stand-in for the real-time audio/video SDK's quality report of the published stream: holds the figures.
 */
package com.zego.zegoliveroom.entity;

public class ZegoPublishStreamQuality {
    /** Packet loss, 0..255. */
    public int pktLostRate;
    /** Video and audio bit rates, kbit/s. */
    public double vkbps;
    public double akbps;
    /** Video frames a second sent to the network. */
    public double vnetFps;
    /** Round-trip time, ms. */
    public int rtt;
    /** Quality grade. */
    public int quality;
    public boolean isHardwareVenc;
}
