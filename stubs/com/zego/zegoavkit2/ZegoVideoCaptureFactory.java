/*
 * Stand-in for the real-time audio/video SDK's maker of outside capture devices: the app writes one.
 */
package com.zego.zegoavkit2;

public abstract class ZegoVideoCaptureFactory {
    public abstract ZegoVideoCaptureDevice create(String deviceId);

    public abstract void destroy(ZegoVideoCaptureDevice device);
}
