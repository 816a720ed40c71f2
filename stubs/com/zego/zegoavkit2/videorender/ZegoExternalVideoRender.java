/*
 * Stand-in for the real-time audio/video SDK's outside rendering switch: it holds the settings and
 * the renderer. No stream is ever played, so the renderer never gets a frame.
 */
package com.zego.zegoavkit2.videorender;

import com.zego.zegoavkit2.enums.VideoExternalRenderType;

import java.util.HashSet;

public final class ZegoExternalVideoRender {
    private static boolean externalRender;
    private static VideoExternalRenderType externalRenderType;
    private static VideoRenderType renderType;
    private static IZegoVideoRenderCallback callback;
    private static final HashSet<String> renderedStreams = new HashSet<>();

    private ZegoExternalVideoRender() {
    }

    public static synchronized void enableExternalRender(boolean enable, VideoExternalRenderType type) {
        externalRender = enable;
        externalRenderType = type;
    }

    public static synchronized void setVideoRenderType(VideoRenderType type) {
        renderType = type;
    }

    public static synchronized void setVideoRenderCallback(IZegoVideoRenderCallback renderCallback) {
        callback = renderCallback;
    }

    /** Turns the outside rendering of one stream on or off. */
    public static synchronized boolean enableVideoRender(boolean enable, String streamID) {
        if (enable) {
            renderedStreams.add(streamID);
        } else {
            renderedStreams.remove(streamID);
        }
        return true;
    }
}
