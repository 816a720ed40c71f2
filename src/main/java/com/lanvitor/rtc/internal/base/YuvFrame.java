/*
 * Stores a video frame in one direct ByteBuffer sized for a luma plane followed by two chroma
 * planes at half resolution in each direction.
 */
package com.lanvitor.rtc.internal.base;

import java.nio.ByteBuffer;

public class YuvFrame extends Frame {
    public int size;
    public int width;
    public int height;
    public int stride;   // in pixel
    public int chromaStride;
    public int rotation;
    public ByteBuffer buffer;
    public String description;

    public YuvFrame(int w, int h) {
        super(null, 0, StreamType.VIDEO);
        allocate(w, h, w);
    }

    public YuvFrame() {
        super(null, 0, StreamType.VIDEO);
        allocate(0, 0, 0);
    }

    public static final YuvFrame EMPTY = new YuvFrame();

    @Override
    public int getSize() {
        return size;
    }

    public YuvFrame allocate(int w, int h, int s) {
        if (w > 0 && h > 0) {
            if (w == this.width && h == this.height && this.stride == s) {
                // skip reallocate when w, h, stride are all same
                return this;
            }

            this.width = w;
            this.height = h;

            // stride is at least the width
            this.stride = s > w ? s : w;
            this.chromaStride = (this.stride + 1) / 2;
            // For 640 x 480 with stride 640, chromaStride is 320 and size is 320 * 2 * 240 + 640 *
            // 480 = 460800. For odd 5 x 3, chroma rows round up: 3 * 2 * 2 + 15 = 27.
            this.size = this.chromaStride * 2 * ((h + 1) / 2) + this.stride * h;
            this.buffer = ByteBuffer.allocateDirect(this.size);
        } else {
            // Non-positive sizes leave buffer null but keep the previous width, height and size.
            // EMPTY is built this way.
            this.buffer = null;
        }
        return this;
    }
}
