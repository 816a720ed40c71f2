package com.lanvitor.rtc.internal.base;

import java.nio.ByteBuffer;

import render.GuardedSet;

/** A unit of media that the rtc engine's channels hand on: its data, time and stream. */
public class Frame {

    public ByteBuffer data;
    public long timestamp;
    public StreamType streamType;

    public Frame(ByteBuffer data, long timestamp, StreamType streamType) {
        this.data = data;
        this.timestamp = timestamp;
        this.streamType = streamType;
    }

    /** The bytes this frame holds. */
    public int getSize() {
        return data == null ? 0 : data.remaining();
    }

    public enum StreamType {
        AUDIO,
        VIDEO
    }

    /** Takes the frames a channel delivers. */
    public interface FrameListener {
        void onNewFrame(Frame frame);
    }

    /** The listeners a channel delivers to. */
    public static class FrameHolder extends GuardedSet<FrameListener> {
    }

    /** What a render surface is to the channels: a place frames are drawn into (it declares its own members). */
    public interface c_2 {
    }
}
