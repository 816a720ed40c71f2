/*
 * Stand-in for the real-time audio/video SDK's pixel formats of a frame handed to an outside renderer.
 * The app names no format.
 */
package com.zego.zegoavkit2.enums;

public enum VideoPixelFormat {
}
