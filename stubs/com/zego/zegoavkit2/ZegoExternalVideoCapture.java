/*
 * Stand-in for the real-time audio/video SDK's switch to outside capture: it keeps the factory
 * for each channel. No engine stands behind it, so no device is ever made from it.
 */
package com.zego.zegoavkit2;

import java.util.HashMap;

public final class ZegoExternalVideoCapture {
    private static final HashMap<Integer, ZegoVideoCaptureFactory> factories = new HashMap<>();

    private ZegoExternalVideoCapture() {
    }

    /** Sets (or, with null, clears) the capture factory of a publishing channel. */
    public static synchronized void setVideoCaptureFactory(ZegoVideoCaptureFactory factory, int channelIndex) {
        if (factory == null) {
            factories.remove(channelIndex);
        } else {
            factories.put(channelIndex, factory);
        }
    }
}
