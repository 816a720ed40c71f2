/*
 * Feeds compressed audio frames into a MediaCodec decoder and hands each decoded output buffer to
 * the resampler kept in the subclass's encoder field. onStart creates, configures and starts the
 * codec by name, then starts a polling thread that runs decodeLoop, which repeatedly drains output
 * buffers. processFrame runs on the caller's thread and fills and queues input buffers. The shared
 * lock keeps input-buffer work and flush from interleaving, and flushPending lets a flush cancel a
 * frame that is midway through being queued. onStop ends the polling thread before stopping and
 * releasing the codec.
 */
package app.recording;

import android.media.MediaCodec;
import android.media.MediaFormat;

import app.media.frame.AudioFrame;
import app.media.frame.CodecFrame;
import app.logging.PcmResampler;
import app.preview.gl.AppHelper;
import app.util8.PriorityThread;
import app.util4.Strings;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Frame.StreamType;
import com.lorvirio.recordlib.service.model.base.Processor.QosStats.Action;
import com.lorvirio.recordlib.service.model.base.Processor.QosStats.Endpoint;
import com.lorvirio.recordlib.service.model.base.Processor.QosStats.Unit;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * drainOutput and onStart cast this to TrackProcessor, so a concrete subclass that is not one
 * fails there with a ClassCastException.
 */
public abstract class CodecDecoder extends FrameProcessor {
    public String codecName;
    public MediaCodec codec;

    public MediaFormat outputFormat;

    public Thread decodeThread;
    /**
     * Set only by onStop; decodeLoop checks it between drains, so the thread exits after its
     * current drain and sleep.
     */
    public AtomicBoolean stopRequested = new AtomicBoolean(false);
    /**
     * Raised by flush and reset by whichever of processFrame's three checks sees it first, so one
     * flush drops at most one frame; if no frame is in flight, the next frame passed to
     * processFrame is the one dropped.
     */
    public AtomicBoolean flushPending = new AtomicBoolean(false);

    public final Object lock = new Object();
    public CodecDecoder(String codecName) {
        super(5);
        this.codecName = codecName;
    }
    /**
     * Reused by every dequeueOutputBuffer call, so its values hold only until the next dequeue.
     */
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    /** Drops what the codec holds (the playback seeks); a frame being queued meanwhile is dropped too. */
    public void flush() {
        // The flag is set before codec.flush under the same lock processFrame checks it under, so
        // a frame being queued either completes before the flush or sees the flag and is
        // abandoned.
        synchronized (lock) {
            flushPending.set(true);
            if (codec != null) {
                codec.flush();
            }
        }
    }

    public Runnable decodeLoop = new Runnable() {
        @Override
        public void run() {
            // Reset at each start of the loop; drainOutput handles buffers only while this is
            // non-null.
            outputFormat = null;
            while (!stopRequested.get()) {
                try {
                    // Any exception from a drain is printed and polling continues until
                    // stopRequested is set.
                    drainOutput();
                    // Each drain already blocks up to 5 ms per dequeue; this sleep adds another 5
                    // ms between drains.
                    Thread.sleep(5);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    };

    public void drainOutput() {
        if (codec == null) {
            return;
        }
        // The buffer array is fetched once per drain; an INFO_OUTPUT_BUFFERS_CHANGED result hits
        // the default branch and returns, so the next drain fetches the array again.
        ByteBuffer[] buffers = codec.getOutputBuffers();
        while (true) {
            // The timeout is 5000 microseconds; draining continues until a negative code other
            // than a format change ends it.
            int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 5000);
            if (outputIndex < 0) {
                switch (outputIndex) {
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: {
                        MediaFormat newFormat = codec.getOutputFormat();
                        TrackProcessor decoder = (TrackProcessor) this;
                        decoder.outputFormat = newFormat;
                        // A format change stores the new format and builds a fresh resampler from
                        // it, replacing any earlier one, then draining continues.
                        decoder.encoder = PcmResampler.create(newFormat, decoder);
                        break;
                    }
                    default:
                        return;
                }
            } else {
                Strings.decode("", "");
                Strings.decode("", "");
                Strings.decode("", "");
                Strings.decode("", "");
                ByteBuffer buffer = buffers[outputIndex];
                // Output buffers are only handled and released once the output format is known.
                if (outputFormat != null) {
                    TrackProcessor decoder = (TrackProcessor) this;
                    Strings.decode("", "");
                    Strings.decode("", "");
                    if (bufferInfo.presentationTimeUs == 0L) {
                        Strings.decode("", "");
                        Strings.decode("", "");
                    }
                    // The buffer must reach offset plus size; for example, offset 0 with size 4096
                    // needs a limit of at least 4096. A buffer failing this is released without
                    // being forwarded.
                    if (buffer != null && decoder.outputFormat != null
                            && buffer.limit() >= bufferInfo.size + bufferInfo.offset) {
                        ((Buffer) buffer).position(bufferInfo.offset).limit(bufferInfo.offset + bufferInfo.size);
                        boolean endOfStream = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        Strings.decode("", "");
                        Strings.decode("", "");
                        // At end of stream the sink is flushed before listeners receive
                        // END_OF_STREAM.
                        if (endOfStream) {
                            PcmResampler sink = decoder.encoder;
                            if (sink != null) {
                                sink.flush();
                            }
                            decoder.notifyFrameListeners(Frame.END_OF_STREAM);
                        } else {
                            // pendingFrame is one reused object, filled again for every output
                            // buffer.
                            decoder.pendingFrame.setData(buffer);
                            AudioFrame audioFrame = decoder.pendingFrame;
                            // Codec times are microseconds and frames carry nanoseconds: 1,500 us
                            // becomes 1,500,000 ns.
                            audioFrame.timestamp = bufferInfo.presentationTimeUs * 1000L;
                            audioFrame.sampleRate = AppHelper.getIntOrZero(decoder.outputFormat, Strings.decode("", ""));
                            decoder.pendingFrame.encoding = AppHelper.getIntOrZero(decoder.outputFormat, Strings.decode("", ""));
                            // Channel count is read with 2 passed as its default.
                            decoder.pendingFrame.channelCount = AppHelper.getIntOrDefault(decoder.outputFormat, Strings.decode("", ""), 2);
                            PcmResampler sink = decoder.encoder;
                            if (sink != null) {
                                sink.queueInput(decoder.pendingFrame);
                            }
                        }
                    }
                    // Every buffer is released without rendering once the format is known,
                    // including those that failed the size check.
                    codec.releaseOutputBuffer(outputIndex, false);
                }
            }
        }
    }

    @Override
    public void onStart() {
        boolean ok = true;
        int error = 0;
        String text = "";
        // stage records how far setup got, so the error code names the call that failed: a create
        // failure gives 1, a configure failure 2, a start failure 3.
        int stage = 0;
        Exception failure = null;
        try {
            codec = MediaCodec.createByCodecName(codecName);
            stage = 1;
            // Configured with the subclass's format, no surface, no crypto and flags 0, which sets
            // the codec up as a decoder.
            codec.configure(((TrackProcessor) this).format, null, null, 0);
            stage = 2;
            codec.start();
            stage = 3;
        } catch (Exception ex) {
            failure = ex;
            ok = false;
        }
        if (failure == null) {
            try {
                decodeThread = new PriorityThread(decodeLoop, Strings.decode("", ""));
                ((PriorityThread) decodeThread).withPriority(0);
                decodeThread.start();
            } catch (Exception ex) {
                // The codec is dropped here, but the start is still reported as successful.
                failure = ex;
            }
        }
        if (failure != null) {
            codec = null;
            text = failure.getMessage();
            if (stage == 0) {
                error = 1;
            } else if (stage == 1) {
                error = 2;
            } else {
                error = 3;
            }
        }
        // Only a failure in creating, configuring or starting the codec reaches onStartFailed with
        // the stage-based code.
        if (ok) {
            super.onStart();
        } else {
            onStartFailed(error, text);
        }
    }

    @Override
    public void onStop() {
        // The polling thread is told to stop and joined for up to 1 s before the codec is stopped
        // and released, so a drain is normally not running against a released codec.
        if (codec != null) {
            try {
                if (decodeThread != null) {
                    stopRequested.set(true);
                    decodeThread.join(1000);
                    decodeThread = null;
                }
                codec.stop();
                codec.release();
            } catch (Exception ex) {
            }
        }
        // Cleared even when stopping or releasing threw, since that exception is swallowed above.
        codec = null;
        super.onStop();
    }

    @Override
    public void processFrame(Frame frame) {
        // Frames that arrive while the processor is not working are dropped without updating
        // counters.
        if (frame == null || !isWorking()) {
            return;
        }
        // Only audio frames and the END_OF_STREAM marker reach the codec; every other frame is
        // ignored.
        if (frame.streamType != StreamType.AUDIO && !frame.equals(Frame.END_OF_STREAM)) {
            return;
        }
        int index;
        ByteBuffer buffer;
        int flags = 0;
        ByteBuffer[] buffers;
        synchronized (lock) {
            buffers = codec.getInputBuffers();
            index = -1;
        }
        // Retries 10 ms dequeues until a buffer frees up or the processor stops working; each try
        // first checks flushPending, so a flush ends the wait and drops the frame.
        while (index < 0 && isWorking()) {
            synchronized (lock) {
                if (flushPending.compareAndSet(true, false)) {
                    return;
                }
                index = codec.dequeueInputBuffer(10000);
            }
        }
        if (index >= 0) {
            Strings.decode("", "");
            Strings.decode("", "");
            Strings.decode("", "");
            synchronized (lock) {
                if (flushPending.compareAndSet(true, false)) {
                    return;
                }
                // A frame with no data queues its index with nothing copied in.
                if (frame.data != null) {
                    buffer = buffers[index];
                    ((Buffer) buffer).clear();
                    buffer.put(frame.data, 0, frame.size);
                }
            }
        } else {
            // Reached only when the processor stopped working before a buffer was obtained: one
            // frame and frame.size bytes move from the kept counters to the dropped counters.
            mQosMgr.update(frame.streamType, Endpoint.INPUT, Action.KEEP, Unit.FRAME, -1L);
            mQosMgr.update(frame.streamType, Endpoint.INPUT, Action.KEEP, Unit.BYTE, -frame.size);
            mQosMgr.update(frame.streamType, Endpoint.INPUT, Action.DROP, Unit.FRAME, 1L);
            mQosMgr.update(frame.streamType, Endpoint.INPUT, Action.DROP, Unit.BYTE, frame.size);
            return;
        }

        // The marker frame becomes an end-of-stream flag; for a CodecFrame, config, bit value 1
        // and end of stream map to the codec's config, key-frame and end-of-stream flags.
        if (frame.equals(Frame.END_OF_STREAM)) {
            flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        } else {
            if (frame instanceof CodecFrame) {
                CodecFrame codecFrame = (CodecFrame) frame;
                flags |= codecFrame.isCodecConfig() ? MediaCodec.BUFFER_FLAG_CODEC_CONFIG : 0;
                flags |= (codecFrame.flags & 1) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                flags |= codecFrame.isEndOfStream() ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0;
            }
        }
        final int finalFlags = flags;
        final int finalIndex = index;
        synchronized (lock) {
            // Last flush check before queueing, since a flush after the copy has already discarded
            // the codec's buffers.
            if (flushPending.compareAndSet(true, false)) {
                return;
            }
            // The timestamp goes back to microseconds: 2,000,000 ns becomes 2,000 us.
            codec.queueInputBuffer(finalIndex, 0, frame.size, frame.timestamp / 1000L, finalFlags);
        }
        Strings.decode("", "");
        Strings.decode("", "");
    }
}
