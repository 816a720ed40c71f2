/*
 * Writes encoded audio and video frames, each fed by its own producer, into one MediaMuxer file,
 * or in mode 0 writes audio bytes straight to a file, either copied or passed through a tempo
 * processor. A VideoWriter and an AudioWriter each run on their own thread and drain their own
 * timestamp-ordered queue. Each adds its track from the first queued frame's format and holds
 * frames until the muxer has started, which needs both tracks. Written times are rebased to each
 * stream's first frame and turned into microseconds, and an optional two-party CyclicBarrier keeps
 * the two streams in step. Shared flags and track indices change under muxerLock, the writer that
 * finishes last stops and releases the muxer, and failures go through reportError to the log and
 * the listener.
 */
package app.player;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.text.TextUtils;
import android.util.Log;

import app.AppRuntime;
import app.dispatch3.CommonUtils;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.media.frame.CodecFrame;
import app.numfmt.ViewHelper;
import app.logging.FileLogger;
import recording.RecordStats;
import sync.SyncBarrierAction;
import app.util4.Strings;

import com.app.appmultilibrary.audio.APPSoundTouch;
import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.SectionConfig;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import androidx.appcompat.widget.c_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Comparator;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The two inner writers reach this shared state through MuxerRecorder.this, so both writers of a
 * recorder share one muxer, one pair of track indices and one barrier.
 */
public class MuxerRecorder {

    public static final int DUMMY;
    /**
     * Cleared to null by stopMuxer after release; the audio writer in modes 1 and 2 only takes
     * frames while this is non-null.
     */
    public MediaMuxer muxer;
    /**
     * Guards muxer start, stop and release together with the running flags and track resets, so
     * stopMuxer never sees a writer halfway through its shutdown step.
     */
    public final Object muxerLock = new Object();
    /**
     * Guards the two end-of-stream flags, so that the writer recording its end second sees both
     * set and stops the effect processor.
     */
    public final Object flagLock = new Object();
    public Recorder.RecorderListener listener;
    /**
     * Created lazily by barrier() when syncEnabled is true; it has two parties, so an await
     * returns only when both writers wait, or on the 500 ms timeout, a reset or an interrupt.
     */
    public volatile CyclicBarrier syncBarrier = null;
    public BaseMediaHelper.EditVideoInfo editInfo;
    public FrameProcessor effectProcessor;
    /**
     * Read in audio mode 0, where a non-zero value selects the plain copy loop instead of tempo
     * processing, and appended to every error report.
     */
    public int secondaryMode = 0;
    /**
     * Not changed here; stopMuxer reports segmentCount - 1 to the listener, so a value of 3 gives
     * index 2.
     */
    public int segmentCount = 0;
    /**
     * Turns on barrier pacing; when false, barrier() creates nothing and both writers skip every
     * await.
     */
    public boolean syncEnabled = false;
    /**
     * Selects the audio path: 0 writes to the file at the session's tag, 1 and 2 mux, and any
     * other value makes the audio thread go straight to its statistics.
     */
    public int mode;
    public VideoWriter videoWriter;
    public AudioWriter audioWriter;
    public RecordStats session;
    public volatile boolean prepared = false;
    /**
     * Set only by startMuxer after a successful start and cleared by stopMuxer; writers remove
     * frames from their queues only while it is true.
     */
    public volatile boolean muxerStarted = false;
    /**
     * audioRunning and videoRunning are set at the start of each muxing writer's run and cleared
     * at its end under muxerLock; stopMuxer acts only when both are false, and each writer waits
     * on the barrier only while the other is running.
     */
    public volatile boolean audioRunning = false;
    public volatile boolean videoRunning = false;
    /**
     * Set by the writers on their end-of-stream frames under flagLock; nothing here clears them.
     */
    public volatile boolean videoEndOfStream = false;
    public volatile boolean audioEndOfStream = false;
    /**
     * Track indices returned by MediaMuxer.addTrack, -1 until added and again after each writer
     * finishes.
     */
    public volatile int videoTrack = -1;
    public volatile int audioTrack = -1;
    /**
     * Orders frames by ascending timestamp, so each writer's PriorityBlockingQueue hands out the
     * earliest frame first even when frames arrive out of order; a null argument compares equal.
     */
    public Comparator<Frame> timestampComparator = new Comparator() {
        @Override
        public int compare(Object o1, Object o2) {
            Frame f1 = (Frame) o1;
            Frame f2 = (Frame) o2;
            int result = 0;
            if (null == f1 || null == f2) {
                return result;
            }
            if (f1.timestamp < f2.timestamp) {
                result = -1;
            } else if (f1.timestamp > f2.timestamp) {
                result = 1;
            } else {
                result = 0;
            }
            return result;
        }
    };

    static {
        DUMMY = 0;
    }

    /**
     * Queues a frame for the audio writer, or drops it when no writer exists; the queue reorders
     * by timestamp, so the offering order does not matter.
     */
    public void offerAudioFrame(final Frame frame) {
        AudioWriter writer = MuxerRecorder.this.audioWriter;
        if (writer != null) {
            writer.frameQueue.offer(frame);
            String msg = Strings.decode("", "");
            long timestamp = frame.timestamp;
        }
    }

    /**
     * Creates the shared barrier on first use when syncing is on and returns whether syncing is
     * on, so callers test the result before touching syncBarrier.
     */
    public static boolean barrier(MuxerRecorder recorder) {
        if (recorder.syncEnabled && recorder.syncBarrier == null) {
            recorder.syncBarrier = new CyclicBarrier(2, new SyncBarrierAction(recorder));
        }
        return recorder.syncEnabled;
    }

    /**
     * Stops and releases the muxer once neither writer is running; each writer calls it at the end
     * of its run, so only the call from the writer that finishes last does anything. After that
     * the muxer is null, so any further call returns at once.
     */
    public static void stopMuxer(MuxerRecorder recorder) {
        synchronized (recorder.muxerLock) {
            if (recorder.muxer != null && !recorder.videoRunning && !recorder.audioRunning) {
                try {
                    // stop is called only if the muxer was started, since a muxer that never
                    // started has no stream to finish.
                    if (recorder.muxerStarted) {
                        recorder.muxer.stop();
                        String message = Strings.decode("", "");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String message = Strings.decode("", "");
                    recorder.reportError(Recorder.RecorderError.MUXER_STOP_ERROR, message, ex);
                }
                // Release is attempted whatever the stop outcome; a failure here is reported, but
                // the fields below are still reset.
                try {
                    recorder.muxer.release();
                    String message = Strings.decode("", "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String message = Strings.decode("", "");
                    recorder.reportError(Recorder.RecorderError.MUXER_RELEASE_ERROR, message, ex);
                }
                recorder.muxerStarted = false;
                recorder.muxer = null;
                // The listener gets the index segmentCount - 1, for example 0 when segmentCount is
                // 1.
                if (recorder.listener != null) {
                    recorder.listener.onMuxerReleased(recorder.segmentCount - 1);
                }
            }
        }
    }

    /**
     * Drains the video queue into the muxer on its own thread: adds the video track from the first
     * queued frame, waits for the muxer to start, then writes each frame with a rebased,
     * speed-scaled time until running is cleared and the queue is empty, or an end-of-stream frame
     * arrives.
     */
    public class VideoWriter implements Runnable {
        public RecordStats session;
        /**
         * Ordered by the recorder's timestamp comparator; frames stay here until the muxer starts.
         */
        public PriorityBlockingQueue<Frame> frameQueue;
        /**
         * Clearing it ends the loop only after the queue has been emptied.
         */
        public AtomicBoolean running = new AtomicBoolean(true);
        /**
         * Only appended to the closing log line.
         */
        public AtomicLong statTimestamp = new AtomicLong(0);
        public AtomicLong frameCount = new AtomicLong(0);
        /**
         * Timestamp of the first written frame, -1 until then; every written time is measured from
         * it.
         */
        public AtomicLong baseTimestamp = new AtomicLong(-1);
        public Thread thread;
        /**
         * False while run is executing, and true again once it has fully finished, including the
         * muxer stop and the closing log.
         */
        public volatile boolean finished = true;
        /**
         * True once a real sample has been written; when still false at the end, writeEndOfStream
         * adds a placeholder so the started track holds at least one sample.
         */
        public boolean wroteSample = false;
        /**
         * Set when the placeholder sample was written; run then deletes the file at
         * session.source.
         */
        public boolean endOfStream = false;

        public VideoWriter(RecordStats session) {
            this.session = session;
            this.frameQueue = new PriorityBlockingQueue<>(10, MuxerRecorder.this.timestampComparator);
        }

        /**
         * Writes one zero-filled 256-byte key-frame sample at time 0, only when the muxer has
         * started, the video track exists and no real sample was written. run calls it under
         * muxerLock before stopMuxer, so the muxer is still open.
         */
        public final void writeEndOfStream() {
            if (MuxerRecorder.this.muxerStarted && MuxerRecorder.this.videoTrack >= 0 && !this.wroteSample) {
                int dis = DUMMY;
                String message = Strings.decode("", "");
                FileLogger.logMessage("", message);
                byte[] buffer = new byte[256]; // one empty sync frame
                ByteBuffer data = ByteBuffer.wrap(buffer, 0, buffer.length);
                MediaCodec.BufferInfo inf = new MediaCodec.BufferInfo();
                long ts = 0;
                inf.set(0, buffer.length, ts, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                try {
                    MuxerRecorder.this.muxer.writeSampleData(MuxerRecorder.this.videoTrack, data, inf);
                    this.endOfStream = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    message = Strings.decode("", "");
                    MuxerRecorder.this.reportError(Recorder.RecorderError.MUXER_WRITE_ERROR, message, ex);
                    dis = DUMMY;
                }
            }
        }

        @Override
        public void run() {
            // Records the thread and marks the writer busy before touching shared state.
            this.thread = Thread.currentThread();
            this.finished = false;
            MediaFormat format;
            // Marked running under muxerLock so a stopMuxer call from the audio writer cannot
            // release the muxer while this writer is active.
            synchronized (MuxerRecorder.this.muxerLock) {
                MuxerRecorder.this.videoRunning = true;
            }
            while (true) {
                // The loop keeps going while running is set or frames remain, so stopping drains
                // the queue first; with an empty queue it sleeps 50 ms per pass.
                if (this.running.get() || this.frameQueue.size() > 0) {
                    if (this.frameQueue.size() > 0) {
                        // The track is added from the format of the earliest queued frame, which
                        // must be a CodecFrame carrying its format.
                        if (MuxerRecorder.this.videoTrack < 0) {
                            CodecFrame f = (CodecFrame) this.frameQueue.peek();
                            if (f == null) {
                                continue;
                            }
                            format = f.format;
                            try {
                                MuxerRecorder.this.videoTrack = MuxerRecorder.this.muxer.addTrack(format);
                                int dis = DUMMY;
                                String message = Strings.decode("", "");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Dropping the head frame makes the next pass try the following
                                // frame's format, while videoTrack stays -1.
                                this.frameQueue.poll(); // remove when exception
                                String message = Strings.decode("", "");
                                MuxerRecorder.this.reportError(Recorder.RecorderError.MUXER_ADD_TRACK_ERROR, message, ex);
                                int dis = DUMMY;
                            }
                            // startMuxer starts only when the audio track also exists; until the
                            // audio writer adds it, frames stay queued and the loop passes again
                            // without sleeping.
                            if (!MuxerRecorder.this.muxerStarted && MuxerRecorder.this.videoTrack >= 0) {
                                MuxerRecorder.startMuxer(MuxerRecorder.this);
                            }
                        }
                        if (MuxerRecorder.this.muxerStarted) {
                            // Only this thread takes from the video queue, and its size was
                            // checked above, so remove() finds a frame.
                            CodecFrame f = (CodecFrame) this.frameQueue.remove();
                            if (f == null) {
                                continue;
                            }
                            // Frames reporting isSyncFrame are discarded without being written.
                            if (f.isSyncFrame()) {
                                continue;
                            }
                            // An end-of-stream frame ends the loop at once; frames still queued
                            // are cleared after the loop.
                            if (f.isEndOfStream()) {
                                // Under flagLock, the writer recording its end second sees both
                                // flags and stops the effect processor.
                                synchronized (MuxerRecorder.this.flagLock) {
                                    MuxerRecorder.this.videoEndOfStream = true;
                                    if (MuxerRecorder.this.audioEndOfStream && MuxerRecorder.this.videoEndOfStream) {
                                        if (MuxerRecorder.this.effectProcessor != null) {
                                            MuxerRecorder.this.effectProcessor.stop();
                                        }
                                    }
                                }
                                break;
                            }
                            // With syncing on and the audio writer running, each video frame waits
                            // up to 500 ms for the audio writer at the barrier; a timeout, break
                            // or interrupt is only printed, and the frame is written anyway.
                            if (MuxerRecorder.barrier(MuxerRecorder.this) && MuxerRecorder.this.audioRunning) {
                                try {
                                    MuxerRecorder.this.syncBarrier.await(500L, TimeUnit.MILLISECONDS);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    int dis = DUMMY;
                                    Strings.decode("", "");
                                    e.getMessage();
                                } catch (BrokenBarrierException e) {
                                    e.printStackTrace();
                                    int dis = DUMMY;
                                    Strings.decode("", "");
                                    e.getMessage();
                                } catch (TimeoutException e) {
                                    e.printStackTrace();
                                    int dis = DUMMY;
                                    Strings.decode("", "");
                                    e.getMessage();
                                }
                            }
                            // The first frame written fixes the base, so its written time is 0.
                            this.baseTimestamp.compareAndSet(-1, f.timestamp);
                            ByteBuffer data = ByteBuffer.wrap(f.data);
                            ((Buffer) data).position(0);
                            ((Buffer) data).limit(f.size);
                            // Dividing by 1000 gives the microsecond presentation time
                            // MediaCodec.BufferInfo expects, so frame timestamps are taken as
                            // nanoseconds. Example: base 2,000,000,000 and timestamp 2,033,000,000
                            // give 33,000 µs.
                            long ts = (f.timestamp - this.baseTimestamp.get()) / 1000;
                            // A missing rate is set to NORMAL_SPEED on the shared section config
                            // before its speed is read.
                            if (this.session.sectionConfig.a == null) {
                                this.session.sectionConfig.a = SectionConfig.RecRate.NORMAL_SPEED;
                            }
                            final float speed = this.session.sectionConfig.a.speed;
                            // A speed other than 1 divides the time: at 2.0 the 33,000 µs example
                            // is written at 16,500 µs, and at 0.5 at 66,000 µs; the cast truncates
                            // any fraction.
                            if (speed != 1.0f) {
                                ts = (long) (ts / speed);
                            }
                            String message = Strings.decode("", "");
                            message = Strings.decode("", "");
                            message = Strings.decode("", "");
                            message = Strings.decode("", "");
                            MediaCodec.BufferInfo inf = new MediaCodec.BufferInfo();
                            inf.set(0, f.size, ts, f.flags);
                            // endMs holds the latest written time and startMs the first, both
                            // multiplied back by 1000; stallCount and pauseCount hold the latest
                            // and first System.nanoTime of a write.
                            this.session.endMs.set(ts * 1000);
                            this.session.startMs.compareAndSet(-1, ts * 1000);
                            this.session.stallCount.set(System.nanoTime());
                            this.session.pauseCount.compareAndSet(-1, System.nanoTime());
                            try {
                                int dis = DUMMY;
                                message = Strings.decode("", "");
                                message = Strings.decode("", "");
                                message = Strings.decode("", "");
                                MuxerRecorder.this.muxer.writeSampleData(MuxerRecorder.this.videoTrack, data, inf);
                                // Counted only on success; a failed write is reported with its
                                // time, size and flags, and the loop goes on to the next frame.
                                this.wroteSample = true;
                                this.frameCount.incrementAndGet();
                            } catch (Exception ex) {
                                StringBuilder errMessage = c_2.t(ex);
                                errMessage.append(Strings.decode("", ""));
                                errMessage.append(ts);
                                errMessage.append(Strings.decode("", ""));
                                CommonUtils.appendKeyedInt(errMessage, f.size, "", "");
                                String str = errMessage.append(f.flags).toString();
                                MuxerRecorder.this.reportError(Recorder.RecorderError.MUXER_WRITE_ERROR, str, ex);
                                int dis = DUMMY;
                            }
                            continue;
                        }
                        continue;
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    break;
                }
            }
            int dis = DUMMY;
            String msg = Strings.decode("", "");
            // Frames left behind by an end-of-stream frame are dropped here.
            this.frameQueue.clear();
            // Under muxerLock the placeholder is written, the track index reset for a later run
            // and videoRunning cleared, so the audio writer's stopMuxer call sees this writer as
            // stopped.
            synchronized (MuxerRecorder.this.muxerLock) {
                this.writeEndOfStream();
                MuxerRecorder.this.videoTrack = -1;
                this.wroteSample = false;
                MuxerRecorder.this.videoRunning = false;
                // Resetting the barrier releases an audio writer waiting on it with
                // BrokenBarrierException instead of leaving it to time out.
                if (MuxerRecorder.barrier(MuxerRecorder.this)) {
                    MuxerRecorder.this.syncBarrier.reset(); // stop waiting
                }
            }
            // Stops the muxer only if the audio writer is also done; otherwise the audio writer
            // does it at its own end.
            MuxerRecorder.stopMuxer(MuxerRecorder.this);
            if (this.session != null) {
                // When only the placeholder was written, the file at session.source is deleted and
                // the path cleared; a delete failure is only printed.
                if (this.endOfStream) {
                    String path = this.session.source;
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            File f = new File(path);
                            f.delete();
                            this.session.source = "";
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // errorCount takes the end time in nanoseconds and seekCount the number of frames
                // written, then the session counters go to the file log.
                this.session.errorCount.getAndSet(System.nanoTime());
                this.session.seekCount.getAndSet(this.frameCount.get());
                dis = DUMMY;
                StringBuilder builder = new StringBuilder();
                builder.append(Strings.decode("", ""));
                ViewHelper.appendCounter(this.session.startMs, builder, "", "");
                ViewHelper.appendCounter(this.session.endMs, builder, "", "");
                ViewHelper.appendCounter(this.session.pauseCount, builder, "", "");
                ViewHelper.appendCounter(this.session.stallCount, builder, "", "");
                ViewHelper.appendCounter(this.statTimestamp, builder, "", "");
                builder.append(this.frameCount);
                FileLogger.logMessage("", builder.toString());
            }
            // Set last, so a caller polling finished sees the muxer stop already attempted and the
            // statistics recorded.
            this.finished = true;
        }
    }

    /**
     * Drains the audio queue on its own thread. In mode 0 it writes audio bytes to the file at
     * session.tag, either copied or passed through the tempo processor; in modes 1 and 2 it adds
     * the audio track, waits for the muxer to start and writes rebased times, waiting on the
     * barrier every syncInterval frames.
     */
    public class AudioWriter implements Runnable {
        public RecordStats session;
        public AtomicBoolean running = new AtomicBoolean(true);
        public AtomicLong baseTimestamp = new AtomicLong(-1);
        public AtomicLong dropCount = new AtomicLong(0);
        public AtomicLong frameCount = new AtomicLong(0);
        public PriorityBlockingQueue<Frame> frameQueue;
        public Thread thread;
        public volatile boolean finished = true;
        /**
         * Created on first use in the tempo path and dropped after the file is closed.
         */
        public APPSoundTouch soundTouch;
        /**
         * Open only during mode 0; if opening fails, no audio is written.
         */
        public FileOutputStream outputStream;
        public boolean wroteSample = false;
        /**
         * Number of frames between barrier waits: 3 unless the constructor derives a value from
         * the edit info.
         */
        public int syncInterval = 3;
        /**
         * Counts down once per frame while syncing; the wait happens when it reaches 0.
         */
        public int syncCountdown;
        /**
         * Highest written time so far, in microseconds; frames below it are skipped.
         */
        public long lastTimestamp;

        public AudioWriter(RecordStats sess) {
            this.session = sess;
            this.frameQueue = new PriorityBlockingQueue<>(10, MuxerRecorder.this.timestampComparator);
            BaseMediaHelper.EditVideoInfo info = MuxerRecorder.this.editInfo;
            if (info != null) {
                // Derives syncInterval as durationMs * 43 / 1000 divided by bitrate, rounded.
                // Example: durationMs 10,000 gives 430.0, and with bitrate 100 that is 4.3, which
                // rounds to 4. A non-positive value on either side keeps the default of 3.
                final float duration = info.durationMs * 43L / 1000.0F;
                final long bitrate = info.bitrate;
                if (duration > 0 && bitrate > 0) {
                    syncInterval = Math.round(duration / bitrate);
                }
            }
            syncCountdown = syncInterval;
        }

        /**
         * Same placeholder as the video writer: one zero-filled 256-byte key-frame sample at time
         * 0 on the audio track, only when the muxer started and no real audio sample was written;
         * no flag is set, so no file is deleted.
         */
        public final void writeEndOfStream() {
            if (MuxerRecorder.this.muxerStarted && MuxerRecorder.this.audioTrack >= 0 && !this.wroteSample) {
                int dis = DUMMY;
                String message = Strings.decode("", "");
                FileLogger.logMessage("", message);
                byte[] buffer = new byte[256]; // one empty sync frame
                ByteBuffer data = ByteBuffer.wrap(buffer, 0, buffer.length);
                MediaCodec.BufferInfo inf = new MediaCodec.BufferInfo();
                long ts = 0;
                inf.set(0, buffer.length, ts, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                try {
                    MuxerRecorder.this.muxer.writeSampleData(MuxerRecorder.this.audioTrack, data, inf);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    message = Strings.decode("", "");
                    MuxerRecorder.this.reportError(Recorder.RecorderError.MUXER_WRITE_ERROR, message, ex);
                    dis = DUMMY;
                }
            }
        }

        @Override
        public void run() {
            this.thread = Thread.currentThread();
            this.finished = false;
            // The mode chooses file output (0) or muxing (1 and 2); with any other value neither
            // runs and only the statistics below are recorded.
            switch (MuxerRecorder.this.mode) {
                case 0:
                    try {
                        // An existing file at session.tag is deleted first, so the append-mode
                        // stream starts from an empty file.
                        File audio = new File(this.session.tag);
                        if (audio.exists() && audio.isFile()) {
                            audio.delete();
                        }
                        this.outputStream = new FileOutputStream(audio, true);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        int dis = DUMMY;
                        String message = Strings.decode("", "");
                        FileLogger.logMessage("", message + e.getMessage());
                    }
                    // If the file could not be opened, the error is only logged and this writer
                    // goes on to record statistics.
                    if (this.outputStream != null) {
                        // mode was 0 when the switch chose this case, so the copy loop runs only
                        // when secondaryMode is non-zero; otherwise the tempo loop runs.
                        if (MuxerRecorder.this.mode != 0 || MuxerRecorder.this.secondaryMode != 0) {
                            // Writes each frame's data array to the file in timestamp order,
                            // sleeping 10 ms whenever the queue is empty.
                            while (this.running.get() || this.frameQueue.size() > 0) {
                                if (this.frameQueue.size() > 0) {
                                    Frame f = this.frameQueue.remove();
                                    try {
                                        this.outputStream.write(f.data);
                                        this.frameCount.incrementAndGet();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        String message = Strings.decode("", "");
                                        MuxerRecorder.this.reportError(Recorder.RecorderError.AUDIO_WRITE_ERROR, message, e);
                                        int dis = DUMMY;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        String message = Strings.decode("", "");
                                        MuxerRecorder.this.reportError(Recorder.RecorderError.AUDIO_WRITE_ERROR, message, e);
                                        int dis = DUMMY;
                                    }
                                    continue;
                                } else {
                                    try {
                                        Thread.sleep(10);
                                    } catch (InterruptedException e) {
                                        int dis = DUMMY;
                                        Strings.decode("", "");
                                        Log.getStackTraceString(e);
                                    }
                                }
                            }
                        } else {
                            // Tempo path: each frame goes through the processor at the section
                            // speed, and only non-empty output is written.
                            if (this.soundTouch == null) {
                                this.soundTouch = APPSoundTouch.create();
                            }
                            if (this.soundTouch != null) {
                                this.soundTouch.setSpeech(true);
                                // once flush is set, the remaining buffered data is drained and the loop ends
                                boolean flush = false;
                                // The loop keeps running until flush is set, even after running is
                                // cleared, and it leaves through the break after the flush pass.
                                while (this.running.get() || this.frameQueue.size() > 0 || !flush) {
                                    Frame f = null;
                                    int dis = DUMMY;
                                    String message = Strings.decode("", "");
                                    message = Strings.decode("", "");
                                    this.frameQueue.size();
                                    if (!flush) {
                                        try {
                                            // take() waits for a frame, so this loop ends only
                                            // after a frame with timestamp -1 arrives or the
                                            // thread is interrupted.
                                            f = this.frameQueue.take(); // blocking
                                            message = Strings.decode("", "");
                                            if (f.timestamp == -1L) { // handle end frame
                                                flush = true;
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                            flush = true;
                                        }
                                    }
                                    // process data
                                    byte[] data = null;
                                    int num = -1;
                                    try {
                                        if (this.session.sectionConfig.a == null) {
                                            this.session.sectionConfig.a = SectionConfig.RecRate.NORMAL_SPEED;
                                        }
                                        // The tempo is set on every pass, so a speed change in the
                                        // section config applies from the next frame.
                                        this.soundTouch.setTempo(this.session.sectionConfig.a.speed);
                                        // On flush, the processor is asked for its remaining
                                        // output instead of being given new input.
                                        if (flush) {
                                            dis = DUMMY;
                                            message = Strings.decode("", "");
                                            // flush the data still held by the processor
                                            data = this.soundTouch.processData(null, 0, true);
                                        } else {
                                            // process, 'f' should not be null.
                                            num = f.size;
                                            dis = DUMMY;
                                            message = Strings.decode("", "");
                                            data = this.soundTouch.processData(f.data, f.size, false);
                                        }
                                        // Output is written only when a frame was taken this pass,
                                        // since its timestamp feeds the session counters;
                                        // startTime holds the latest such timestamp and initTime
                                        // the first.
                                        if (f != null) {
                                            if (data != null && data.length > 0) {
                                                this.session.startTime.set(f.timestamp);
                                                this.session.initTime.compareAndSet(-1, f.timestamp);
                                                this.session.lastFrame.set(System.nanoTime());
                                                this.session.firstFrame.compareAndSet(-1, System.nanoTime());
                                                this.outputStream.write(data);
                                                this.frameCount.incrementAndGet();
                                                message = Strings.decode("", "");
                                            }
                                        }
                                        // The flush pass is the last one.
                                        if (flush) {
                                            break;
                                        }
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                        message = Strings.decode("", "");
                                        MuxerRecorder.this.reportError(Recorder.RecorderError.AUDIO_WRITE_ERROR, message, e);
                                        dis = DUMMY;
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        message = Strings.decode("", "");
                                        MuxerRecorder.this.reportError(Recorder.RecorderError.AUDIO_WRITE_ERROR, message, e);
                                        dis = DUMMY;
                                    }
                                }
                            }
                        }
                        // Remaining queued frames are dropped, then the file is flushed and
                        // closed.
                        this.frameQueue.clear();
                        try {
                            int dis = DUMMY;
                            String message = Strings.decode("", "");
                            this.outputStream.flush();
                            this.outputStream.close();
                            this.outputStream = null;
                            this.soundTouch = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                            String message = Strings.decode("", "");
                            MuxerRecorder.this.reportError(Recorder.RecorderError.AUDIO_WRITE_ERROR, message, e);
                            int dis = DUMMY;
                        }
                        String msg = Strings.decode("", "");
                    }
                    break;
                case 1:
                case 2:
                    // Muxing path, following the video writer: marked running under muxerLock so
                    // that stopMuxer waits for this writer.
                    synchronized (MuxerRecorder.this.muxerLock) {
                        MuxerRecorder.this.audioRunning = true;
                    }
                    MediaFormat format;
                    while (true) {
                        if (this.running.get() || this.frameQueue.size() > 0) {
                            // Unlike the video loop, this one also waits while the muxer is null.
                            if (this.frameQueue.size() > 0 && MuxerRecorder.this.muxer != null) {
                                // The track comes from the earliest queued frame's format; a
                                // failed add drops that frame so the next pass tries the following
                                // one.
                                if (MuxerRecorder.this.audioTrack < 0) {
                                    CodecFrame f = (CodecFrame) this.frameQueue.peek();
                                    if (f == null) {
                                        continue;
                                    }
                                    format = f.format;
                                    try {
                                        MuxerRecorder.this.audioTrack = MuxerRecorder.this.muxer.addTrack(format);
                                        int dis = DUMMY;
                                        String message = Strings.decode("", "");
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        this.frameQueue.poll(); // remove when exception
                                        String message = Strings.decode("", "");
                                        MuxerRecorder.this.reportError(Recorder.RecorderError.MUXER_ADD_TRACK_ERROR, message, ex);
                                        int dis = DUMMY;
                                    }
                                    // Starts the muxer if the video track already exists;
                                    // otherwise frames wait in the queue.
                                    if (!MuxerRecorder.this.muxerStarted && MuxerRecorder.this.audioTrack >= 0) {
                                        MuxerRecorder.startMuxer(MuxerRecorder.this);
                                    }
                                }
                                if (MuxerRecorder.this.muxerStarted) {
                                    CodecFrame f = (CodecFrame) this.frameQueue.remove();
                                    if (f == null) {
                                        continue;
                                    }
                                    if (f.isSyncFrame()) {
                                        continue;
                                    }
                                    // An end-of-stream frame sets the audio flag; the break inside
                                    // the lock leaves the loop, and the writer recording its end
                                    // second stops the effect processor.
                                    if (f.isEndOfStream()) {
                                        synchronized (MuxerRecorder.this.flagLock) {
                                            MuxerRecorder.this.audioEndOfStream = true;
                                            if (MuxerRecorder.this.audioEndOfStream && MuxerRecorder.this.videoEndOfStream) {
                                                if (MuxerRecorder.this.effectProcessor != null) {
                                                    MuxerRecorder.this.effectProcessor.stop();
                                                }
                                            }
                                            break;
                                        }
                                    }
                                    // With syncing on and video running, only every
                                    // syncInterval-th frame waits. With syncInterval 3 the
                                    // countdown goes 3, 2, 1, 0, so the fourth frame waits;
                                    // finally sets it back to 3, the decrement below makes it 2,
                                    // and from then on every third frame waits.
                                    if (MuxerRecorder.barrier(MuxerRecorder.this) && MuxerRecorder.this.videoRunning) {
                                        if (this.syncCountdown == 0) {
                                            try {
                                                MuxerRecorder.this.syncBarrier.await(500L, TimeUnit.MILLISECONDS);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                                int dis = DUMMY;
                                                Strings.decode("", "");
                                                e.getMessage();
                                            } catch (BrokenBarrierException e) {
                                                e.printStackTrace();
                                                int dis = DUMMY;
                                                Strings.decode("", "");
                                                e.getMessage();
                                            } catch (TimeoutException e) {
                                                e.printStackTrace();
                                                int dis = DUMMY;
                                                Strings.decode("", "");
                                                e.getMessage();
                                            } finally {
                                                // The barrier is reset after every wait, whether it
                                                // passed, timed out or broke, so the next wait
                                                // starts fresh.
                                                this.syncCountdown = this.syncInterval;
                                                MuxerRecorder.this.syncBarrier.reset();
                                            }
                                        }
                                        this.syncCountdown--;
                                    }
                                    // As in the video writer, the base is the first written
                                    // frame's timestamp and times are divided by 1000 into
                                    // microseconds; no speed scaling applies here.
                                    this.baseTimestamp.compareAndSet(-1, f.timestamp);
                                    ByteBuffer data = ByteBuffer.wrap(f.data);
                                    ((Buffer) data).position(0);
                                    ((Buffer) data).limit(f.size);
                                    long ts = (f.timestamp - this.baseTimestamp.get()) / 1000;
                                    // lastTimestamp is raised first, so the check below is true
                                    // only when ts is below an earlier time. Example: after
                                    // 40,000, a frame at 39,000 is skipped and one at 40,000 is
                                    // written; a frame earlier than the base gets a negative time
                                    // and is skipped too.
                                    this.lastTimestamp = Math.max(ts, this.lastTimestamp);
                                    if (ts < this.lastTimestamp) {
                                        int dis = DUMMY;
                                        String message = Strings.decode("", "");
                                        continue; // skip for timestamp error
                                    }
                                    MediaCodec.BufferInfo inf = new MediaCodec.BufferInfo();
                                    inf.set(0, f.size, ts, f.flags);
                                    // startTime and lastFrame take the latest frame timestamp and
                                    // write time, while initTime and firstFrame keep only the
                                    // first ones.
                                    this.session.startTime.set(f.timestamp);
                                    this.session.initTime.compareAndSet(-1, f.timestamp);
                                    this.session.lastFrame.set(System.nanoTime());
                                    this.session.firstFrame.compareAndSet(-1, System.nanoTime());
                                    int dis = DUMMY;
                                    String message = Strings.decode("", "");
                                    message = Strings.decode("", "");
                                    message = Strings.decode("", "");
                                    message = Strings.decode("", "");
                                    message = Strings.decode("", "");
                                    inf.hashCode();
                                    try {
                                        // A failed write is reported with time, size, flags,
                                        // countdown and the BufferInfo hash, and that frame is not
                                        // retried.
                                        MuxerRecorder.this.muxer.writeSampleData(MuxerRecorder.this.audioTrack, data, inf);
                                        this.wroteSample = true;
                                        this.frameCount.incrementAndGet();
                                    } catch (Exception ex) {
                                        StringBuilder builder = c_2.t(ex);
                                        builder.append(Strings.decode("", ""));
                                        builder.append(ts);
                                        builder.append(Strings.decode("", ""));
                                        CommonUtils.appendKeyedInt(builder, f.size, "", "");
                                        CommonUtils.appendKeyedInt(builder, f.flags, "", "");
                                        builder.append(this.syncCountdown);
                                        builder.append(Strings.decode("", ""));
                                        builder = builder.append(inf.hashCode());
                                        String str = builder.toString();
                                        MuxerRecorder.this.reportError(Recorder.RecorderError.MUXER_WRITE_ERROR, str, ex);
                                        dis = DUMMY;
                                    }
                                    continue;
                                }
                                continue;
                            } else {
                                try {
                                    // Sleeps 10 ms per pass while the queue is empty or the muxer
                                    // is null.
                                    Thread.sleep(10);
                                } catch (InterruptedException e) {
                                    int dis = DUMMY;
                                    Strings.decode("", "");
                                    Log.getStackTraceString(e);
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    int dis = DUMMY;
                    String msg = Strings.decode("", "");
                    // Same shutdown as the video writer: drop leftover frames, then do the rest
                    // under muxerLock before stopMuxer.
                    this.frameQueue.clear();
                    // The placeholder is written if needed, the track reset and audioRunning
                    // cleared, so the video writer's stopMuxer call sees this writer as stopped.
                    synchronized (MuxerRecorder.this.muxerLock) {
                        this.writeEndOfStream();
                        MuxerRecorder.this.audioTrack = -1;
                        this.wroteSample = false;
                        MuxerRecorder.this.audioRunning = false;
                        // Resetting wakes a video writer blocked in await with
                        // BrokenBarrierException.
                        if (MuxerRecorder.barrier(MuxerRecorder.this)) {
                            MuxerRecorder.this.syncBarrier.reset(); // stop wait
                        }
                    }
                    // Acts only if the video writer has also finished; otherwise the video
                    // writer's own call stops the muxer.
                    MuxerRecorder.stopMuxer(MuxerRecorder.this);
                    break;
            }
            // Runs in every mode and reads the recorder's own session, not this writer's: it
            // records the end time and frame count and logs the counters.
            if (MuxerRecorder.this.session != null) {
                MuxerRecorder.this.session.errorCount.getAndSet(System.nanoTime());
                MuxerRecorder.this.session.frameCount.getAndSet(this.frameCount.get());
                int dis = DUMMY;
                StringBuilder builder = new StringBuilder();
                builder.append(Strings.decode("", ""));
                ViewHelper.appendCounter(MuxerRecorder.this.session.initTime, builder, "", "");
                ViewHelper.appendCounter(MuxerRecorder.this.session.startTime, builder, "", "");
                ViewHelper.appendCounter(MuxerRecorder.this.session.firstFrame, builder, "", "");
                ViewHelper.appendCounter(MuxerRecorder.this.session.lastFrame, builder, "", "");
                ViewHelper.appendCounter(this.dropCount, builder, "", "");
                builder.append(this.frameCount);
                builder.append("\n");
                FileLogger.logMessage("", builder.toString());
            }
            // Set last, so finished means the statistics are recorded and, in modes 1 and 2,
            // stopMuxer has been called.
            this.finished = true;
        }
    }

    /**
     * Called by each muxing writer right after it adds its track, so whichever adds the second
     * track starts the muxer. A failed start leaves muxerStarted false, and both writers keep
     * holding their frames.
     */
    public static void startMuxer(MuxerRecorder recorder) {
        synchronized (recorder.muxerLock) {
            // the muxer can only start once both tracks have been added
            if (!recorder.muxerStarted && recorder.videoTrack >= 0 && recorder.audioTrack >= 0) {
                // A null muxer, as after stopMuxer, leaves everything unchanged.
                if (recorder.muxer != null) {
                    try {
                        recorder.muxer.start();
                        recorder.muxerStarted = true;
                        String message = Strings.decode("", "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        String message = Strings.decode("", "");
                        recorder.reportError(Recorder.RecorderError.MUXER_START_ERROR, message, ex);
                    }
                }
            }
        }
    }

    /**
     * Builds one report from the secondaryMode and mode values, the message, the current call
     * stack and the exception text, writes it to the file log and to AppRuntime with 300 and the
     * error's ordinal, then passes only the short message to the listener.
     */
    public final void reportError(final Recorder.RecorderError code, String message, Exception ex) {
        StringBuilder prefix = new StringBuilder();
        prefix.append(Strings.decode("", ""));
        CommonUtils.appendKeyedInt(prefix, this.secondaryMode, "", "");
        // A new Throwable captures the calling thread's stack, so the report shows where
        // reportError was called from.
        String stack = Log.getStackTraceString(new Throwable());
        // exMessage stays empty when ex is null, so the details end right after the stack.
        String exMessage = ex == null ? "" : ChatHelper.appendErrorAndBuild(ex,
                TextHelper.newBuilder("\n"));
        String details = new StringBuilder()
                .append(prefix.append(this.mode).toString()).append("\n")
                .append(message).append("\n")
                .append(stack).append(exMessage)
                .toString();
        FileLogger.logMessage("", details);
        AppRuntime.logFormatted(300, code.ordinal(), details);
        // The listener gets the code and the plain message, without the stack or the mode values.
        if (this.listener != null) {
            this.listener.onError(code, message);
        }
    }
}
