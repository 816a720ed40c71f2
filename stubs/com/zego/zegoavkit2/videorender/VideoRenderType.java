/*
 * Stand-in for the real-time audio/video SDK's frame formats for outside rendering.
 */
package com.zego.zegoavkit2.videorender;

public enum VideoRenderType {
    VIDEO_RENDER_TYPE_RGB
}
