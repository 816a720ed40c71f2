package com.lorvirio.recordlib.service.model.base;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import recording.LockedCache;

/**
 * One unit of media that the recorder's processors hand on to each other: an audio or video
 * payload (data, size bytes of it), its presentation time and its stream.
 */
public class Frame {

    /** The end of a stream: an empty frame that processors pass on when their source is drained. */
    public static final Frame END_OF_STREAM = new Frame((byte[]) null, -1L, null);
    public static final Frame END = END_OF_STREAM;
    public static final Frame EMPTY = END_OF_STREAM;
    public static final Frame f = END_OF_STREAM;

    public StreamType streamType;
    public byte[] data;
    public int size;
    public long timestamp;
    public int flags;

    public Frame() {
        this((byte[]) null, 0L, null);
    }

    public Frame(byte[] data, long timestamp, StreamType streamType) {
        this.data = data;
        this.size = data == null ? 0 : data.length;
        this.timestamp = timestamp;
        this.streamType = streamType;
    }

    /** A copy of this frame with its own data. */
    public Frame b() {
        Frame copy = new Frame();
        copy.c(this);
        return copy;
    }

    /** b() under its readable name, typed as the frame's own class. */
    @SuppressWarnings("unchecked")
    public <T extends Frame> T copy() {
        return (T) b();
    }

    /** Takes over the other frame's stream, time, flags and data. */
    public void c(Frame other) {
        this.streamType = other.streamType;
        this.timestamp = other.timestamp;
        this.flags = other.flags;
        if (other.data != null) {
            g(other.size);
            System.arraycopy(other.data, 0, this.data, 0, other.size);
        }
        this.size = other.size;
    }

    public void copyFrom(Frame other) {
        c(other);
    }

    /** Makes room for at least capacity bytes; the data held so far is kept. */
    public void g(int capacity) {
        if (this.data == null || this.data.length < capacity) {
            byte[] grown = new byte[capacity];
            if (this.data != null) {
                System.arraycopy(this.data, 0, grown, 0, Math.min(this.size, this.data.length));
            }
            this.data = grown;
        }
    }

    public void ensureCapacity(int capacity) {
        g(capacity);
    }

    public void allocate(int capacity) {
        g(capacity);
    }

    /** Copies the buffer's remaining bytes; the buffer's position is left as it was. */
    public void k(ByteBuffer buffer) {
        int length = buffer.remaining();
        g(length);
        buffer.duplicate().get(this.data, 0, length);
        this.size = length;
    }

    /** Copies the given array as this frame's data. */
    public void l(byte[] bytes) {
        this.data = bytes == null ? null : bytes.clone();
        this.size = bytes == null ? 0 : bytes.length;
    }

    /** Copies length bytes of the array from offset. */
    public void m(byte[] bytes, int offset, int length) {
        g(length);
        System.arraycopy(bytes, offset, this.data, 0, length);
        this.size = length;
    }

    public void setData(ByteBuffer buffer) {
        k(buffer);
    }

    public void setBuffer(ByteBuffer buffer) {
        k(buffer);
    }

    public void setData(byte[] bytes) {
        l(bytes);
    }

    public void setBytes(byte[] bytes) {
        l(bytes);
    }

    public void setData(byte[] bytes, int offset, int length) {
        m(bytes, offset, length);
    }

    public boolean hasData() {
        return this.data != null && this.size > 0;
    }

    public int getSize() {
        return this.size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getPts() {
        return this.timestamp;
    }

    public void setPts(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public enum StreamType {
        AUDIO,
        VIDEO
    }

    /** Decides whether a frame is dropped: on the way in (input true) or on the way out. */
    public interface FrameDropping {
        FrameDropping NONE = new FrameDropping() {
            @Override
            public boolean shouldDrop(Frame frame, boolean input) {
                return false;
            }
        };

        boolean shouldDrop(Frame frame, boolean input);
    }

    public interface DropMode extends FrameDropping {
    }

    /** Takes the frames a processor puts out. A listener may also serve as its processor's dropping rule. */
    public interface FrameListener extends FrameDropping {
        void onNewFrame(Frame frame);

        default boolean shouldDropFrame(Frame frame, boolean input) {
            return false;
        }

        @Override
        default boolean shouldDrop(Frame frame, boolean input) {
            return shouldDropFrame(frame, input);
        }
    }

    public interface f extends FrameListener {
    }

    public interface Callback extends FrameListener {
    }

    public interface OnNewFrameListener extends FrameListener {
    }

    public interface Listener extends FrameListener {
    }

    /**
     * The listeners of one processor: a lone listener stays in the single slot (value); once a
     * second one arrives both move to the set.
     */
    public static class FrameListenerManager extends LockedCache<FrameListener> {

        /** Hands the frame to each listener; they are called outside the lock, so they may add or remove listeners. */
        public void dispatch(Frame frame) {
            FrameListener single;
            ArrayList<FrameListener> others;
            this.lock.readLock().lock();
            try {
                single = this.value;
                others = this.set.isEmpty() ? null : new ArrayList<>(this.set);
            } finally {
                this.lock.readLock().unlock();
            }
            if (single != null) {
                single.onNewFrame(frame);
            }
            if (others != null) {
                for (FrameListener listener : others) {
                    listener.onNewFrame(frame);
                }
            }
        }
    }
}
