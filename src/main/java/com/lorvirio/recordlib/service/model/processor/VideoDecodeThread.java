/*
 * Decodes video through a MediaCodec onto an output surface while following a playback state that
 * it shares with a MediaPlaybackProcessor session. The constructor picks a decoder name for the
 * format's MIME type and passes it, with the session's playback state, to the superclass.
 * drainOutput loops while the processor is working and not suspending. Each pass dequeues one
 * output buffer under the shared codec lock, then drops it, renders it as end of stream, or
 * renders it at a sync-adjusted time through the GLRenderer. Handled timestamps are removed from
 * the session's pending set, and checkStop holds the loop once playback has finished.
 */
package com.lorvirio.recordlib.service.model.processor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.lorvirio.recordlib.service.model.base.Frame;

import java.io.IOException;

import app.media.frame.CodecFrame;
import app.recording.VideoCodecProcessor;
import app.util4.Strings;

public class VideoDecodeThread extends VideoCodecProcessor {

    public interface DecodeCallback {}

    public MediaPlaybackProcessor session;
    public DecodeCallback listener;

    /**
     * Receives presentation times in nanoseconds and draws inside its renderLock. onStop calls
     * release on it, so it must be assigned before the processor stops.
     */
    public GLRenderer renderer = null;
    /**
     * Incremented once for each dequeued buffer with a non-negative index, whether that buffer is
     * skipped, ends the stream, or is rendered.
     */
    public int frameCount = 0;
    public boolean flushPending = false;

    /**
     * The superclass call must come first, so the state is read through the session parameter
     * before the field is set.
     */
    public VideoDecodeThread(MediaPlaybackProcessor session, MediaFormat localFormat, Surface outputSurface) throws IOException {
        super(findDecoderName(localFormat), localFormat, outputSurface, session.playbackState);
        this.session = session;
    }

    /**
     * Creates a decoder for the MIME type only to read its codec name, then releases it. On any
     * exception the trace is printed and null is returned.
     */
    private static String findDecoderName(MediaFormat format) {
        String mime = format.getString(Strings.resolve("", ""));
        String name = null;
        try {
            MediaCodec dec = MediaCodec.createDecoderByType(mime);
            name = dec.getCodecInfo().getName();
            dec.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    @Override
    public boolean checkStop(boolean eos) {
        // Waiting needs this monitor, so the finished check and the wait share one synchronized
        // block. Interruptions are swallowed. drainOutput ignores the result, so a finished state
        // only pauses its loop until notified.
        synchronized (session.playbackState.sendLock) {
            if (session != null && session.playbackState.finished) {
                // Block until the send lock is notified once playback has finished.
                try {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    session.playbackState.sendLock.wait();
                } catch (Exception x) {
                }
                Strings.resolve("", "");
                Strings.resolve("", "");
                return true;
            }
        }
        return false;
    }

    @Override
    public void queueInput(Frame frame) {
        Strings.resolve("", "");
        Strings.resolve("", "");
        int sessionNum;
        sessionNum = session.playbackState.phaseLimit;
        super.queueInput(frame);
    }

    @Override
    public void drainOutput() {
        // Without a codec, nothing is drained.
        if (codec == null) return;

        long startTime = System.currentTimeMillis();

        Strings.resolve("", "");
        Strings.resolve("", "");
        isWorking();
        Strings.resolve("", "");
        isSuspending();
        while (isWorking() && !isSuspending()) {
            // A released state flushes the codec and releases the state before leaving. This
            // differs from cancellation, which just breaks out.
            if (session.playbackState.released) {
                Strings.resolve("", "");
                Strings.resolve("", "");
                flush();
                session.playbackState.release();
                Strings.resolve("", "");
                Strings.resolve("", "");
                return;
            }

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            Strings.resolve("", "");
            Strings.resolve("", "");
            Thread.currentThread().getId();
            int index;
            synchronized (lock) {
                // Waits up to 5000 microseconds. It holds the same lock that guards every
                // releaseOutputBuffer call here.
                index = codec.dequeueOutputBuffer(info, 5000L);
            }
            Strings.resolve("", "");
            Strings.resolve("", "");
            Thread.currentThread().getId();

            CodecFrame frame = new CodecFrame();
            frame.streamType = Frame.StreamType.VIDEO;
            // Converts microseconds to nanoseconds, the unit used by the renderer and the pending
            // set. For example, 33366 µs becomes 33366000 ns.
            frame.timestamp = info.presentationTimeUs * 1000L;
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            int flags = info.flags;

            if (index >= 0) {
                if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                    frame.setFlag(MediaCodec.BUFFER_FLAG_END_OF_STREAM, true);
                }

                notifyFrameListeners(frame);

                if (renderer != null) {
                    renderer.presentationTime = frame.timestamp;
                }

                Strings.resolve("", "");
                Strings.resolve("", "");
                int sessionNum = session.playbackState.phaseLimit;
                Strings.resolve("", "");

                frameCount++;

                // Skipped buffers are released without rendering. An end-of-stream buffer still
                // notifies the listener, and the timestamp is dropped from the pending set.
                if (session.playbackState.shouldSkipFrame(info.presentationTimeUs, true)) {
                    synchronized (lock) {
                        codec.releaseOutputBuffer(index, false);
                    }

                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        DecodeCallback listener = this.listener;
                        if (listener != null) {
                            ((ReadyListener) listener).onReady(this);
                        }
                    }

                    if (!session.pendingTimestamps.isEmpty()) {
                        session.pendingTimestamps.remove(Long.valueOf(frame.timestamp));
                    }
                } else if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {

                    // An unskipped end-of-stream buffer is rendered to the surface before the
                    // listener is told.
                    synchronized (lock) {
                        codec.releaseOutputBuffer(index, true);
                    }
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    DecodeCallback listener = this.listener;
                    if (listener != null) {
                        ((ReadyListener) listener).onReady(this);
                    }

                } else if (session.pendingTimestamps.contains(frame.timestamp)) {
                    // Only buffers whose nanosecond timestamp is pending get displayed. During a
                    // seek, computeSyncTimestamp remaps the time, and a result of -1 prevents
                    // rendering.
                    long displayTime = info.presentationTimeUs;
                    if (session.playbackState.isSeeking()) {
                        long videoTime = info.presentationTimeUs;
                        displayTime = session.computeSyncTimestamp(videoTime);

                        // When the decoded time matches startTime, endTime gets the remapped time.
                        // For example, 2000000 µs matches a startTime of 2000000000 ns.
                        if (videoTime * 1000L == session.playbackState.startTime) {
                            session.playbackState.endTime = displayTime * 1000L;
                        }

                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        long sessionEndTime = session.playbackState.endTime;
                    }

                    if (displayTime != -1) {
                        // From here on, frame.timestamp holds the remapped time. The removal below
                        // therefore looks up that time, not the decoded one.
                        frame.timestamp = displayTime * 1000L;

                        if (renderer != null) {
                            renderer.presentationTime = frame.timestamp;
                        }

                        Strings.resolve("", "");
                        Strings.resolve("", "");
                        // The renderer lock is taken first and the codec lock second. The buffer
                        // is released to the surface and renderFrame runs before the renderer lock
                        // is freed. Any other code that takes both locks must use the same order.
                        synchronized (renderer.renderLock) {
                            synchronized (lock) {
                                codec.releaseOutputBuffer(index, true);

                                Strings.resolve("", "");
                                Strings.resolve("", "");
                            }

                            Strings.resolve("", "");
                            Strings.resolve("", "");

                            renderer.renderFrame();

                            Strings.resolve("", "");
                            Strings.resolve("", "");
                        }
                    }

                    if (!session.pendingTimestamps.isEmpty()) {
                        session.pendingTimestamps.remove(Long.valueOf(frame.timestamp));
                    }
                } else {
                    // Buffers that are neither skipped, end of stream, nor pending are discarded
                    // unrendered.
                    synchronized (lock) {
                        codec.releaseOutputBuffer(index, false);
                    }
                }

                Strings.resolve("", "");
                Strings.resolve("", "");
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Strings.resolve("", "");
                Strings.resolve("", "");
                try {
                    // Sleeps 5 ms after a timeout with no output, which keeps the loop from
                    // spinning.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Strings.resolve("", "");
                Strings.resolve("", "");
            }

            if (!flushPending && !session.playbackState.isPaused() && session.playbackState.phaseLimit != 20) {
            }

            // Cancellation leaves the loop at once, without the flush and release done for a
            // released state.
            if (session.playbackState.cancelled) {
                break;
            }

            // Runs on every pass and blocks here if playback has finished.
            checkStop(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the renderer only after the superclass has stopped.
        renderer.release();
    }

    @Override
    public void onSuspend() {
        super.onSuspend();
    }
}
