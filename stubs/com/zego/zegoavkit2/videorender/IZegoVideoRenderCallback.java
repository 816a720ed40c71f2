/*
 * Stand-in for the real-time audio/video SDK's outside renderer: gets each decoded frame of a played stream.
 */
package com.zego.zegoavkit2.videorender;

import com.zego.zegoavkit2.entities.VideoFrame;
import com.zego.zegoavkit2.enums.VideoPixelFormat;

public interface IZegoVideoRenderCallback {
    void onVideoRenderCallback(VideoFrame frame, VideoPixelFormat pixelFormat, String streamID);

    void setFlipMode(String streamID, int mode);

    void setRotation(String streamID, int rotation);
}
