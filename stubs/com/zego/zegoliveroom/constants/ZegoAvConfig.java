/*
 * Stand-in for the real-time audio/video SDK's publishing settings (bit rate, sizes, frame rate):
 * holds what it is given.
 */
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {
    /** The preset level the settings start from. */
    private final int level;
    /** bit/s */
    private int videoBitrate;
    private int encodeWidth;
    private int encodeHeight;
    private int captureWidth;
    private int captureHeight;
    private int fps;

    public ZegoAvConfig(int level) {
        this.level = level;
    }

    public void setVideoBitrate(int bitrate) {
        this.videoBitrate = bitrate;
    }

    public void setVideoEncodeResolution(int width, int height) {
        this.encodeWidth = width;
        this.encodeHeight = height;
    }

    public void setVideoCaptureResolution(int width, int height) {
        this.captureWidth = width;
        this.captureHeight = height;
    }

    public void setVideoFPS(int fps) {
        this.fps = fps;
    }
}
