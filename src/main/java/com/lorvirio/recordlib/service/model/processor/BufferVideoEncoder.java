/*
 * Encodes raw video frames by copying their bytes into MediaCodec input buffers, and acts as its
 * own frame-drop filter. The constructor stores the encoding settings and registers this object
 * through setFrameDropping, so shouldDropFrame serves as the rate limiter. configure builds the
 * MediaFormat from the same fields. handleFrame may convert the data to semi-planar, then queues
 * it; if no buffer comes free it moves the frame from the kept to the dropped QoS counters.
 */
package com.lorvirio.recordlib.service.model.processor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import com.app.appmultilibrary.graphics.APPGraphics;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Frame.FrameListener;
import com.lorvirio.recordlib.service.model.base.Frame.StreamType;
import com.lorvirio.recordlib.service.model.base.Processor;

import app.media.frame.VideoFrame2;
import app.recording.AbstractCodecProcessor;
import app.util4.Strings;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferVideoEncoder extends AbstractCodecProcessor implements FrameListener {
    public final static String MIME_TYPE = Strings.resolve("", "");
    public boolean semiPlanar;
    public int width;
    public int height;
    public int frameRate;
    public int bitRate;
    public int iFrameInterval;
    /**
     * Minimum gap between accepted frames; lastFrameTime holds the System.nanoTime of the last
     * accepted frame and starts at 0.
     */
    public long frameIntervalNanos;
    public long lastFrameTime;

    public BufferVideoEncoder(String codecName, int width, int height, int frameRate, int bitRate, int iFrameInterval, boolean semiPlanar) {
        super(codecName);

        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.iFrameInterval = iFrameInterval;
        this.semiPlanar = semiPlanar;

        // Frames arriving faster than 75% of the nominal interval get dropped.
        frameIntervalNanos = 1L * 1000 * 1000 * 1000 / frameRate * 75 / 100;
        // With frameRate 30 the interval above is 1e9/30 = 33,333,333 ns, times 75/100 =
        // 24,999,999 ns, and a frameRate of 0 throws ArithmeticException.
        setFrameDropping(this);
    }

    @Override
    public boolean shouldDropFrame(Frame frame, boolean available) {
        // A frame reported as not available is never dropped and leaves lastFrameTime unchanged.
        if (!available) {
            return false;
        }
        long curTime = System.nanoTime();
        // Only kept frames move lastFrameTime, so at 30 fps a frame 10 ms after the last kept one
        // is dropped and one 30 ms after is kept.
        if ((curTime - lastFrameTime) < frameIntervalNanos) {
            return true;
        }
        lastFrameTime = curTime;
        return false;
    }

    @Override
    public boolean configure(MediaCodec codec) {
        // The four integers below go under keys resolved at runtime; the color format comes from
        // getColorFormat, matching the layout handleFrame produces.
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(Strings.resolve("", ""), frameRate);
        format.setInteger(Strings.resolve("", ""), bitRate);
        format.setInteger(Strings.resolve("", ""), iFrameInterval);
        format.setInteger(Strings.resolve("", ""), getColorFormat(semiPlanar));

        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setTimestamp(long timestamp) {

    }

    @Override
    public void finish() {

    }

    @Override
    public void handleFrame(Frame frame) {
        // Only VideoFrame2 frames on a semi-planar encoder are converted; the frame's own data
        // array is passed, and that same array is copied below.
        if (frame instanceof VideoFrame2 && semiPlanar) {
            VideoFrame2 videoFrame2 = (VideoFrame2) frame;
            APPGraphics.i420To420sp(videoFrame2.size, videoFrame2.flags, frame.data);
        }

        ByteBuffer[] inputBuffers = codec.getInputBuffers();

        // Waits up to 10000 microseconds (10 ms) for a free input buffer; a negative index means
        // none came free.
        int index = codec.dequeueInputBuffer(10000);
        if (index >= 0) {
            errorCount = 0;

            // With null data nothing is copied, but the buffer is still queued with the frame's
            // size and flags.
            if (null != frame.data) {
                ByteBuffer buffer = inputBuffers[index];
                ((Buffer) buffer).clear();
                buffer.put(frame.data, 0, frame.size);
            }
            // The frame timestamp is in nanoseconds, the codec expects microseconds.
            codec.queueInputBuffer(index, 0, frame.size, frame.timestamp / 1000, frame.flags);
        } else {
            // No input buffer free: count the frame as dropped instead of kept.
            errorCount++;
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            isWorking();
            Strings.resolve("", "");
            // For a 4096-byte frame these four updates lower KEEP by 1 frame and 4096 bytes and
            // raise DROP by the same amounts.
            mQosMgr.update(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME, -1);
            mQosMgr.update(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE, -frame.size);
            mQosMgr.update(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.FRAME, 1);
            mQosMgr.update(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.BYTE, frame.size);
            isWorking();
        }
    }

    @Override
    public StreamType getStreamType() {
        return StreamType.VIDEO;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    /**
     * Both this choice and the conversion in handleFrame read the same semiPlanar flag, which
     * keeps them in agreement.
     */
    public static int getColorFormat(boolean semi) {
        if (semi) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        } else {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        }
    }

}
