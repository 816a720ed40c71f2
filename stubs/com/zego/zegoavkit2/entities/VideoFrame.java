/*
 * Stand-in for the real-time audio/video SDK's decoded video frame handed to an outside renderer.
 */
package com.zego.zegoavkit2.entities;

import java.nio.ByteBuffer;

public class VideoFrame {
    public ByteBuffer[] byteBuffers;
    public int width;
    public int height;
}
