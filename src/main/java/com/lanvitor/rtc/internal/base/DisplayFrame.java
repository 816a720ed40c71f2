/*
 * Display frame that owns a direct I420 buffer, which allocate sizes.
 */
package com.lanvitor.rtc.internal.base;

import java.nio.ByteBuffer;

/**
 * 一路远端流的显示帧（I420）：引擎把收到的数据拷进它的缓冲区，再交给这路流的渲染器
 */
public class DisplayFrame extends Frame {

    public String streamId;
    public int width;
    public int height;
    /** 缓冲区的字节数，0表示还没有分配 */
    public int capacity;
    public int rotation;
    public long timestampNs;

    public DisplayFrame() {
        super(null, 0L, StreamType.VIDEO);
    }

    /**
     * 按帧的宽、高（以及另一种行宽）重新分配I420缓冲区，取两者中较大的一种
     */
    public void allocate(int width, int height, int stride) {
        this.width = width;
        this.height = height;
        // I420 takes 1.5 bytes a pixel over the wider of width and stride, e.g. width 640, stride
        // 704, height 480 gives 704*480*3/2 = 506880 bytes; each call allocates a new buffer.
        this.capacity = Math.max(width, stride) * height * 3 / 2;
        this.data = ByteBuffer.allocateDirect(capacity);
    }
}
