/*
 * Stand-in for the real-time audio/video SDK's kinds of outside rendering.
 */
package com.zego.zegoavkit2.enums;

public enum VideoExternalRenderType {
    /** Decoded frames handed to the app as RGB. */
    DECODE_RGB_SERIES
}
