package com.lorbenix.oxen.frame;

import java.nio.ByteBuffer;

/**
 * One captured or encoded audio or video frame of the screen recorder: its bytes (data, size of
 * them), its time, kind and status. Frames taken with obtain() come from a small pool and go back
 * to it with recycle(); release() drops a frame's bytes.
 */
public class OxenFrame {

    public enum OxenFrameType {
        AUDIO,
        VIDEO
    }

    public enum OxenFrameStatus {
        NORMAL,
        KEY,
        EOS
    }

    private static final int POOL_LIMIT = 16;
    private static final Object POOL_LOCK = new Object();
    private static OxenFrame poolHead;
    private static int poolSize;

    public ByteBuffer data;
    public int size;
    public long timestamp;
    public OxenFrameType type;
    public OxenFrameStatus status = OxenFrameStatus.NORMAL;
    private OxenFrame next;

    public OxenFrame() {
    }

    /** A frame with room for capacity bytes. */
    public OxenFrame(int capacity) {
        if (capacity > 0) {
            this.data = ByteBuffer.allocateDirect(capacity);
        }
    }

    public static OxenFrame obtain() {
        synchronized (POOL_LOCK) {
            OxenFrame frame = poolHead;
            if (frame != null) {
                poolHead = frame.next;
                frame.next = null;
                poolSize--;
                return frame;
            }
        }
        return new OxenFrame();
    }

    /** Copies the buffer's remaining bytes; the buffer's position is left as it was. */
    public void setData(ByteBuffer buffer) {
        if (buffer == null) {
            this.size = 0;
            return;
        }
        int length = buffer.remaining();
        if (this.data == null || this.data.capacity() < length) {
            this.data = ByteBuffer.allocateDirect(length);
        }
        this.data.clear();
        this.data.put(buffer.duplicate());
        this.data.flip();
        this.size = length;
    }

    /** Empties the frame for its next use; its kind and buffer stay. */
    public void reset() {
        this.size = 0;
        this.timestamp = 0L;
        this.status = OxenFrameStatus.NORMAL;
        if (this.data != null) {
            this.data.clear();
        }
    }

    /** Gives the frame back to the pool; its buffer is kept for the next use. */
    public void recycle() {
        reset();
        this.type = null;
        synchronized (POOL_LOCK) {
            if (poolSize < POOL_LIMIT) {
                this.next = poolHead;
                poolHead = this;
                poolSize++;
            }
        }
    }

    /** Drops the frame's bytes. */
    public void release() {
        this.data = null;
        this.size = 0;
    }
}
