/*
 * Plays a media URI by running a video feed thread and an audio thread that share seek, pause,
 * loop and range state through the RenderSync held in playbackState. onStart loads metadata on a
 * background thread, then starts the audio from a WAV file, from the URI's own audio track, or not
 * at all, and starts the video thread when the media has video. Control methods such as
 * startPlayback, startPlaybackRange and seekPlaybackRange set flags on playbackState and wake the
 * waiting threads. Static helpers that take the processor as argument do the extractor seeks and
 * decoder flushes, and they coordinate the two streams through audioSeekPending and
 * videoSeekPending. Segment sessions in frameCache are mixed into 2048-byte audio frames.
 * eventHandler messages 1 and 2 mark each stream finished, and completion is reported once both
 * are done.
 */
package com.lorvirio.recordlib.service.model.processor;

import android.media.AudioTrack;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import app.media.frame.SilenceFrame;
import app.logging.FileLogger;
import media.MediaProbe;
import media.SessionController;
import recording.RecordOptions;
import app.player.VideoRecordSession;
import app.recording.AudioDecoder;
import app.recording.AudioEncodeTask;
import app.recording.AudioFeedTask;
import app.recording.CountDownRunnable;
import app.recording.FrameCallbackListener;
import app.recording.FrameFeeder;
import app.recording.MuxerFrameWriter;
import app.recording.ProgressNotifier;
import app.recording.RenderFlushTask;
import app.recording.RenderSync;
import app.recording.RenderTarget;
import app.recording.SeekableUriProcessor;
import app.AppRuntime;
import app.task5.ThreadPools;
import app.util4.Strings;
import app.util8.PriorityThread;
import util.MediaFormats;
import app.wav.WavReader;

public class MediaPlaybackProcessor extends FrameProcessor implements Frame.FrameListener {
    /**
     * Set back to zero whenever seekVideo or handleVideoSeek moves the video extractor.
     */
    public volatile long videoSampleCount;
    public volatile long audioSampleCount;
    /**
     * Timestamp of the previous non-audio data frame seen by shouldDropFrame; the gap between it
     * and the next frame is added to audioElapsed.
     */
    public volatile long lastAudioTimestamp;
    /**
     * Running sum of the timestamp gaps from shouldDropFrame. Once it exceeds audioThreshold and
     * no audio seek is pending, each frame wakes playbackState.
     */
    public volatile long audioElapsed;
    public volatile long audioThreshold;
    public AudioTrack audioTrack;
    /**
     * Set by eventHandler when message 1 arrives; completion needs both this and audioFinished.
     */
    public volatile boolean videoFinished;
    public volatile boolean audioFinished;
    public VideoRecordSession dataSource;
    public ConfigurableSurfaceEncoder videoProcessor;
    /**
     * Timestamp shift per completed loop, set in computeSyncTimestamp to lastPts minus the loop
     * start. It is multiplied by loopIndex, so each later loop is moved further on.
     */
    public long frameOffset;
    /**
     * Number of loop jumps done so far in computeSyncTimestamp. The value -2 means timestamps pass
     * through unchanged until one falls before loopPosition.
     */
    public int loopIndex;
    /**
     * Input and output timestamps of the previous call to computeOutputTimestamp;
     * startSegmentPlayback resets both to zero.
     */
    public long lastInputPts;
    public long lastOutputPts;
    /**
     * Derived in computeOutputTimestamp from the segment length and the estimated frame rate, and
     * kept at a minimum of 1.
     */
    public long frameDuration;
    /**
     * Cleared at the end of handleVideoSeek once a video seek and its flushes are complete.
     */
    public volatile boolean videoSeekInProgress;
    public Thread videoThread;
    public Uri uri;
    public String sourcePath;
    public GLRenderer renderer;
    public MediaExtractor videoExtractor;
    public VideoDecodeThread videoDecoder;
    public SessionController frameSource;
    public MediaExtractor audioExtractor;
    public AudioDecoder audioDecoder;
    public Thread audioThread;
    /**
     * Shared with the decoders and feed threads. It holds the pause flags, seek requests, playback
     * range, loop bounds and the locks the threads wait on.
     */
    public RenderSync playbackState = null;
    public int stepCount = 0;
    /**
     * Cleared on every seek and start. advanceVideoSeek keeps feeding frames while it is
     * non-empty, without taking entries itself.
     */
    public LinkedBlockingQueue<Long> pendingTimestamps = new LinkedBlockingQueue<>();
    public boolean audioInputDone = false;
    public boolean videoInputDone = false;
    public boolean isSourcePathSet = false;
    /**
     * runVideoFeed keeps sending frames while this is true and the processor is working.
     */
    public AtomicBoolean processing = new AtomicBoolean(true);
    /**
     * releaseVideo clears this before it releases the extractor.
     */
    public volatile boolean extractorReady = true;
    public AudioEncoder audioProcessor = null;
    public boolean videoStarted = false;
    public boolean noMediaSource = false;
    // Whether the audio source has been opened; the audio encode task sets it.
    public volatile boolean audioSourceOpened;
    public long startTimeMs = 0L;
    /**
     * Seek handshake between the streams: the first side to seek sets the other side's pending
     * flag, and the second side clears it when it seeks. While videoSeekPending is set,
     * shouldDropFrame drops frames.
     */
    public volatile boolean audioSeekPending = false;
    public volatile boolean videoSeekPending = false;
    /**
     * Message 1 reports that the video side is done and message 2 that the audio side is done. The
     * Handler() constructor ties handling to the looper of the thread that builds this processor.
     */
    public Handler eventHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    System.currentTimeMillis();
                    long videoStart = MediaPlaybackProcessor.this.startTimeMs;
                    // The encoder is stopped and set to null, so a repeated message does not stop
                    // it a second time.
                    MediaPlaybackProcessor.this.videoFinished = true;
                    FrameProcessor videoEncoder = MediaPlaybackProcessor.this.videoProcessor;
                    if (videoEncoder != null) {
                        videoEncoder.stop();
                        MediaPlaybackProcessor.this.videoProcessor = null;
                    }
                    // Completion is reported only on the message that finds both streams finished;
                    // the earlier message just records its own side.
                    if (MediaPlaybackProcessor.this.audioFinished && MediaPlaybackProcessor.this.videoFinished) {
                        notifyCompletion(MediaPlaybackProcessor.this);
                        return;
                    }
                    return;
                case 2:
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    System.currentTimeMillis();
                    long audioStart = MediaPlaybackProcessor.this.startTimeMs;
                    // Same handling as message 1, applied to the audio encoder.
                    MediaPlaybackProcessor.this.audioFinished = true;
                    FrameProcessor audioEncoder = MediaPlaybackProcessor.this.audioProcessor;
                    if (audioEncoder != null) {
                        audioEncoder.stop();
                        MediaPlaybackProcessor.this.audioProcessor = null;
                    }
                    if (MediaPlaybackProcessor.this.audioFinished && MediaPlaybackProcessor.this.videoFinished) {
                        notifyCompletion(MediaPlaybackProcessor.this);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };
    /**
     * Work buffers for processVideoFrame. outputBuffer receives the mixed session audio, the input
     * frame is mixed into it, and its data is then set back on the frame.
     */
    public SilenceFrame inputBuffer = new SilenceFrame();
    public SilenceFrame outputBuffer = new SilenceFrame();
    /**
     * Holds one session per segment, keyed by segment path and start time in microseconds. The
     * mixer mixes these sessions into outgoing audio.
     */
    public SessionManager frameCache = new SessionManager();
    /**
     * -2 means no target has been set yet (seekPreviousVideoFrame then begins with seekCount 1).
     * -1 makes advanceVideoSeek build timestamps from lastFrameTimeUs instead of from the target.
     */
    public long seekTarget = -2L;
    /**
     * Sample time reached by reverse stepping. -1 means stepping has not started and must begin
     * from the end of the media. 0 means the start has been reached, and seekPreviousVideoFrame
     * then does nothing.
     */
    public long videoSampleTime = -1L;
    public boolean seekRequested = false;
    /**
     * Sample time before the latest reverse step; seekPreviousVideoFrame compares it with
     * seekTarget.
     */
    public long lastVideoSampleTime = -1L;
    public Frame currentFrame = null;
    /**
     * Keeps frameCache in step with the segment list. Segment start times are scaled by 1,000,000
     * to match the microsecond keys used by startSession and sessionKey.
     */
    public SessionController.SegmentListener sourceListener = new SessionController.SegmentListener() {
        @Override
        public void onSegmentChanged(boolean added, RecordOptions segment, ArrayList<RecordOptions> segments) {
            if (added) {
                MediaPlaybackProcessor.this.frameCache.startSession(segment.path, segment.startTime * 1000000L);
            } else {
                SessionManager manager = MediaPlaybackProcessor.this.frameCache;
                String path = segment.path;
                long startUs = segment.startTime * 1000000L;
                // Removal and stop run under the manager's monitor, which processVideoFrame and
                // seekSourceFile also hold while they walk the sessions.
                synchronized (manager) {
                    manager.stopSession(manager.sessions.remove(SessionManager.sessionKey(path, startUs)));
                }
            }
        }
    };
    /**
     * Set right after a loop jump and cleared when the first shifted frame is produced. While it
     * is set, computeSyncTimestamp does not reset the loop state.
     */
    public boolean correction = false;
    /**
     * Last timestamp that computeSyncTimestamp returned without a shift. It becomes the base for
     * frameOffset at the next loop jump.
     */
    public long lastPts = 0L;
    /**
     * Both ready flags are cleared on every start, seek and range change. compareAndSet(true,
     * false) only changes a flag that is currently set.
     */
    public AtomicBoolean videoReady = new AtomicBoolean();
    public AtomicBoolean audioReady = new AtomicBoolean();
    /**
     * Microseconds per frame at the estimated rate, for example 1,000,000 / 30 = 33,333.
     */
    public long frameInterval = 0L;
    public MediaProbe mediaInfo;

    static {
        Strings.resolve("", "");
    }

    /**
     * Creates an empty MediaProbe, so onStart loads metadata from uri because audioFormat is still
     * null.
     */
    public MediaPlaybackProcessor() {
        super(5);
        this.playbackState = new RenderSync();
        this.mediaInfo = new MediaProbe();
    }

    /**
     * A probe that already has an audioFormat makes onStart skip loadMetadata.
     */
    public MediaPlaybackProcessor(MediaProbe mediaInfo) {
        super(5);
        this.playbackState = new RenderSync();
        this.mediaInfo = mediaInfo;
    }

    /**
     * A missing or empty file still gets stored, but sourceMode is set to 2 and an error is
     * logged. Playback is paused afterwards.
     */
    public void setSourcePath(String videoPath) {
        if (!isValidSourceFile(videoPath)) {
            this.playbackState.sourceMode = 2;
            AppRuntime.logFormatted(1001, 0, Strings.resolve("", ""));
        }
        this.sourcePath = videoPath;
        this.isSourcePathSet = true;
        // frameSource must already be set through setVideoSource, because its editVideoInfo is
        // dereferenced here.
        this.frameSource.editVideoInfo.musicPath = videoPath;
        pausePlayback();
    }

    /**
     * The target must be a GLRenderer, or the cast throws. The renderer gets a back reference to
     * this processor.
     */
    public void setRenderer(RenderTarget renderer) {
        this.renderer = (GLRenderer) renderer;
        this.renderer.playbackProcessor = this;
    }

    /**
     * Moves sourceListener from the old source to the new one. Passing null only detaches it and
     * leaves frameCache unchanged.
     */
    public void setVideoSource(SessionController source) {
        if (this.frameSource != null) {
            this.frameSource.removeListener(this.sourceListener);
        }
        this.frameSource = source;
        if (this.frameSource != null) {
            SessionController.SegmentListener listener = this.sourceListener;
            if (listener != null) {
                // The listener list is changed directly under the source's write lock, so it
                // cannot change while the source walks its listeners.
                source.listLock.writeLock().lock();
                source.listeners.add(listener);
                source.listLock.writeLock().unlock();
            }
            // Rebuilds frameCache: sessions from the old source are stopped, and one session is
            // started for each segment of the new source.
            if (this.frameSource != null) {
                this.frameCache.stopAll();
                for (RecordOptions entry : this.frameSource.getSegments()) {
                    this.frameCache.startSession(entry.path, entry.startTime * 1000000L);
                }
            }
        }
    }

    /**
     * Stores mode in playbackState.flags. onStart compares flags with 12, 64 and 132, and
     * shouldDropFrame tests bit 4.
     */
    public void setPlaybackMode(int mode) {
        Strings.resolve("", "");
        String.format(Strings.resolve("", ""), Integer.valueOf(mode));
        this.playbackState.flags = mode;
    }

    /**
     * Calling this while already working only reports code -2 to the info listener and returns.
     * Nothing is restarted.
     */
    @Override
    public void onStart() {
        if (isWorking()) {
            if (this.mInfoListener != null) {
                this.mInfoListener.onInfo(-2, Strings.resolve("", ""));
                return;
            }
            return;
        }
        // super.onStart runs on the caller's thread first. The source setup below then runs on a
        // named background thread, so this method returns before any decoder thread exists.
        super.onStart();
        ThreadPools.startNamedThread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.currentTimeMillis();
                    MediaPlaybackProcessor.this.startTimeMs = System.currentTimeMillis();
                    FileLogger.logMessage(Strings.resolve("", ""), Strings.resolve("", "") + MediaPlaybackProcessor.this.sourcePath);
                    FileLogger.logMessage(Strings.resolve("", ""), Strings.resolve("", "") + MediaPlaybackProcessor.this.uri);
                    // Metadata is loaded only when the probe has no audio format, which lets a
                    // caller-supplied probe skip loading.
                    if (MediaPlaybackProcessor.this.mediaInfo.audioFormat == null) {
                        MediaPlaybackProcessor.this.mediaInfo.loadMetadata(MediaPlaybackProcessor.this.uri);
                    }
                    // sourceMode is 1 when the media has audio or a usable WAV file is set, and 2
                    // otherwise. startPlayback uses it to decide whether audio must seek as well.
                    if (MediaPlaybackProcessor.this.mediaInfo.hasAudio() || MediaPlaybackProcessor.this.isValidSourceFile(MediaPlaybackProcessor.this.sourcePath)) {
                        MediaPlaybackProcessor.this.playbackState.sourceMode = 1;
                    } else {
                        MediaPlaybackProcessor.this.playbackState.sourceMode = 2;
                    }
                    // The audio source is chosen in this order: flags 12, 64 or 132 mean no audio;
                    // a non-empty sourcePath means a WAV file; an audio track in the media means
                    // the extractor path; otherwise no audio. With no audio, audioFinished is set
                    // at once so completion depends on video alone.
                    if (MediaPlaybackProcessor.this.playbackState.flags == 12 || MediaPlaybackProcessor.this.playbackState.flags == 64 || MediaPlaybackProcessor.this.playbackState.flags == 132) {
                        FileLogger.logMessage(Strings.resolve("", ""), Strings.resolve("", ""));
                        MediaPlaybackProcessor.this.audioFinished = true;
                        MediaPlaybackProcessor.this.noMediaSource = true;
                    } else if (!TextUtils.isEmpty(MediaPlaybackProcessor.this.sourcePath)) {
                        startSourceParsing(MediaPlaybackProcessor.this);
                    } else if (MediaPlaybackProcessor.this.mediaInfo.hasAudio()) {
                        startAudioThread(MediaPlaybackProcessor.this);
                    } else {
                        MediaPlaybackProcessor.this.audioFinished = true;
                        MediaPlaybackProcessor.this.noMediaSource = true;
                        FileLogger.logMessage(Strings.resolve("", ""), Strings.resolve("", ""));
                    }
                    // The video thread is started independently of the audio choice above, and
                    // only when the probe reports a video track.
                    if (MediaPlaybackProcessor.this.mediaInfo.hasVideo()) {
                        startVideoThread(MediaPlaybackProcessor.this);
                    }
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    System.currentTimeMillis();
                } catch (Exception e) {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    Log.getStackTraceString(e);
                    if (MediaPlaybackProcessor.this.mInfoListener != null) {
                        MediaPlaybackProcessor.this.mInfoListener.onInfo(-1, Strings.resolve("", "") + e.getMessage());
                    }
                    FileLogger.logMessage(Strings.resolve("", ""), Strings.resolve("", "") + e.getMessage() + Log.getStackTraceString(e));
                }
            }
        }, Strings.resolve("", ""), 0);
    }

    /**
     * Cleanup runs on its own named thread, while super.onStop below runs right away on the
     * caller's thread without waiting for the cleanup.
     */
    @Override
    public void onStop() {
        Strings.resolve("", "");
        Log.getStackTraceString(new Throwable());
        ThreadPools.startNamedThread(new Runnable() {
            @Override
            public void run() {
                MediaPlaybackProcessor.this.playbackState.stopped = true;
                try {
                    // Threads are woken only when a side is paused, so that a thread waiting on
                    // videoLock or audioLock sees stopped and leaves. Errors during wake-up and
                    // release are ignored, so the joins below still run.
                    if (MediaPlaybackProcessor.this.playbackState.videoPaused || MediaPlaybackProcessor.this.playbackState.audioPaused) {
                        synchronized (MediaPlaybackProcessor.this.playbackState.videoLock) {
                            MediaPlaybackProcessor.this.playbackState.videoLock.notifyAll();
                        }
                        synchronized (MediaPlaybackProcessor.this.playbackState.audioLock) {
                            MediaPlaybackProcessor.this.playbackState.audioLock.notifyAll();
                        }
                    }
                } catch (Exception e) {
                }
                try {
                    MediaPlaybackProcessor.this.playbackState.release();
                } catch (Exception e) {
                }
                // Each worker thread is interrupted and then joined, so the extractors are no
                // longer in use when the session listener and frameCache are torn down below.
                if (MediaPlaybackProcessor.this.videoThread != null && !MediaPlaybackProcessor.this.videoThread.isInterrupted()) {
                    MediaPlaybackProcessor.this.videoThread.interrupt();
                    try {
                        MediaPlaybackProcessor.this.videoThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (MediaPlaybackProcessor.this.audioThread != null && !MediaPlaybackProcessor.this.audioThread.isInterrupted()) {
                    MediaPlaybackProcessor.this.audioThread.interrupt();
                    try {
                        MediaPlaybackProcessor.this.audioThread.join();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (MediaPlaybackProcessor.this.frameSource != null) {
                    MediaPlaybackProcessor.this.frameSource.removeListener(MediaPlaybackProcessor.this.sourceListener);
                }
                MediaPlaybackProcessor.this.frameCache.stopAll();
            }
        }, Strings.resolve("", ""), 0);
        super.onStop();
    }

    /**
     * Decides whether a decoder drops an incoming frame, and also drives the seek handshake and
     * the wake-ups for the threads.
     */
    @Override
    public boolean shouldDropFrame(Frame input, boolean isAudio) {
        // With bit 4 set in flags nothing is dropped and the timing below is skipped. For example,
        // flags 12 has bit 4 set.
        if ((this.playbackState.flags & 4) == 4) {
            return false;
        }
        if (!isAudio && input.hasData()) {
            // A backward jump after a seek gives a negative delta, and it is still added to
            // audioElapsed.
            long delta = input.timestamp - this.lastAudioTimestamp;
            this.audioElapsed += delta;
            Strings.resolve("", "");
            this.lastAudioTimestamp = input.timestamp;
            if (delta < 0) {
                Strings.resolve("", "");
            }
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            // When both pending flags are set, each side has asked the other to seek, so both are
            // cleared under seekLock.
            synchronized (this.playbackState.seekLock) {
                if (this.audioSeekPending && this.videoSeekPending) {
                    this.audioSeekPending = false;
                    this.videoSeekPending = false;
                }
            }
            Strings.resolve("", "");
            Strings.resolve("", "");
            // audioThreshold is not assigned here, so at its default of 0 any positive elapsed
            // time wakes playbackState.
            if (!this.audioSeekPending && this.audioThreshold < this.audioElapsed) {
                this.playbackState.wakeUp();
            }
            // Frames are dropped while the video side still has to seek
            if (this.videoSeekPending) {
                this.playbackState.wakeUp();
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the frame to the audio encoder if one exists; without an encoder the frame is ignored.
     */
    public void forwardFrameToAudio(Frame input) {
        FrameProcessor encoder = this.audioProcessor;
        if (encoder != null) {
            encoder.onNewFrame(input);
        }
    }

    /**
     * Builds and starts audioTrack from a decoder output format. Returns the minimum buffer size
     * on success, -1 if the format is rejected, and 0 if creating or starting the track throws.
     */
    public int configureAudioTrack(MediaFormat format) {
        int sampleRate = format.getInteger(Strings.resolve("", ""));
        String encodingKey = Strings.resolve("", "");
        int audioFormat = 2;
        if (format.containsKey(encodingKey)) {
            audioFormat = format.getInteger(encodingKey);
        }
        int channelCount = MediaFormats.getInteger(format, Strings.resolve("", ""));
        String channelMaskKey = Strings.resolve("", "");
        int channelMask = 0;
        if (format.containsKey(channelMaskKey)) {
            channelMask = format.getInteger(channelMaskKey);
        }
        int bitCount = Integer.bitCount(channelMask);
        boolean hasChannelMask = false;
        // A channel mask of 0 or 1 counts as absent, so only a mask of 2 or more is checked
        // against the channel count.
        if (!(channelMask == 0 || channelMask == 1)) {
            hasChannelMask = true;
        }
        // Only encodings 2, 3 and 4 are accepted. A format without the encoding key defaults to 2.
        if (audioFormat != 2 && audioFormat != 3 && audioFormat != 4) {
            Strings.resolve("", "");
            return -1;
        }
        // A missing or zero channel count is taken from the mask's bit count. For example, count 0
        // with a mask of two set bits gives 2.
        if (channelCount < 1) {
            if (!hasChannelMask) {
                Strings.resolve("", "");
                return -1;
            }
            channelCount = bitCount;
        }
        if (channelCount > 8) {
            Strings.resolve("", "");
            return -1;
        } else if (hasChannelMask && channelCount != bitCount) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            return -1;
        } else {
            // Each channel count selects a channel configuration, for example 2 gives 12 and 6
            // gives 252. A count without its own branch keeps 4.
            int channelConfig = 4;
            if (channelCount == 2) {
                channelConfig = 12;
            } else if (channelCount == 3 || channelCount == 4) {
                channelConfig = 204;
            } else if (channelCount == 5) {
                channelConfig = 220;
            } else if (channelCount == 6) {
                channelConfig = 252;
            } else if (channelCount == 7) {
                channelConfig = 1276;
            }
            try {
                // The track is created with exactly the minimum buffer size and starts playing at
                // once. releaseAudio stops and releases it.
                int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                Strings.resolve("", "");
                this.audioTrack = new AudioTrack(3, sampleRate, channelConfig, audioFormat, minBufferSize, 1);
                this.audioTrack.play();
                return minBufferSize;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    /**
     * True while at least one stream is unpaused; only both paused counts as inactive.
     */
    public boolean isPlaybackActive() {
        return (this.playbackState.videoPaused && this.playbackState.audioPaused) ? false : true;
    }

    /**
     * Restarts playback over the full range with playMode 2. startTime and endTime go to maxDelay
     * and maxFrameTime, not to the range.
     */
    public void startPlayback(long startTime, long endTime) {
        this.videoReady.compareAndSet(true, false);
        this.audioReady.compareAndSet(true, false);
        // Both sides are paused before the seek flags change and unpaused only after the new state
        // is in place. The notifyAll calls at the end then release the waiting threads.
        pausePlayback();
        this.playbackState.playMode = 2;
        Strings.resolve("", "");
        Thread.currentThread().getId();
        synchronized (this.playbackState.seekLock) {
            Strings.resolve("", "");
            Thread.currentThread().getId();
            // Audio is asked to seek only in sourceMode 1; in mode 2 only video seeks.
            if (this.playbackState.sourceMode == 1) {
                this.playbackState.videoSeekRequested = true;
                this.playbackState.audioSeekRequested = true;
            } else {
                this.playbackState.videoSeekRequested = true;
                this.playbackState.audioSeekRequested = false;
            }
            this.videoSeekPending = false;
            this.audioSeekPending = false;
        }
        this.lastVideoSampleTime = -1L;
        this.videoSampleTime = -1L;
        Strings.resolve("", "");
        Thread.currentThread().getId();
        // The range is reset to 0 up to Integer.MAX_VALUE, which the range methods treat as an
        // open end.
        this.playbackState.rangeStartUs = 0L;
        this.playbackState.rangeEndUs = 2147483647L;
        this.loopIndex = 0;
        this.playbackState.videoPaused = false;
        this.playbackState.audioPaused = false;
        this.playbackState.maxDelay = startTime;
        this.playbackState.maxFrameTime = endTime;
        this.pendingTimestamps.clear();
        this.playbackState.wakeUp();
        Strings.resolve("", "");
        Thread.currentThread().getId();
        // Threads paused on videoLock and audioLock are woken separately, since wakeUp alone does
        // not notify these monitors.
        synchronized (this.playbackState.videoLock) {
            Strings.resolve("", "");
            Thread.currentThread().getId();
            this.playbackState.videoLock.notifyAll();
        }
        Strings.resolve("", "");
        Thread.currentThread().getId();
        Strings.resolve("", "");
        Thread.currentThread().getId();
        synchronized (this.playbackState.audioLock) {
            Strings.resolve("", "");
            Thread.currentThread().getId();
            this.playbackState.audioLock.notifyAll();
        }
        Strings.resolve("", "");
        Thread.currentThread().getId();
    }

    /**
     * Plays from startTime to endTime in milliseconds with playMode 4 and sets autoReset from
     * isFullyPlayed. If audio is already paused, it does not pause again.
     */
    public void startPlaybackRange(long startTime, long endTime, boolean isFullyPlayed) {
        resetReadyFlags();
        if (!this.playbackState.audioPaused) {
            pausePlayback();
        }
        Strings.resolve("", "");
        Strings.resolve("", "");
        // Milliseconds are turned into microseconds, for example 1500 becomes 1,500,000. An end of
        // Integer.MAX_VALUE or more is stored unscaled, so the open-end value stays the same.
        this.playbackState.rangeStartUs = startTime * 1000;
        if (endTime < 2147483647L) {
            this.playbackState.rangeEndUs = endTime * 1000;
        } else {
            this.playbackState.rangeEndUs = endTime;
        }
        synchronized (this.playbackState.seekLock) {
            this.playbackState.videoSeekRequested = true;
            this.playbackState.audioSeekRequested = true;
            this.videoSeekPending = false;
            this.audioSeekPending = false;
        }
        // If the saved loopPosition lies before the new start, loopIndex -2 makes
        // computeSyncTimestamp pass timestamps through until they fall behind that position.
        if (this.playbackState.loopPosition < startTime) {
            this.loopIndex = -2;
        } else {
            this.loopIndex = 0;
        }
        // While playbackState is holding, queued timestamps are kept and not cleared.
        if (!this.playbackState.isHolding()) {
            this.pendingTimestamps.clear();
        }
        this.playbackState.playMode = 4;
        this.playbackState.audioPaused = false;
        this.playbackState.videoPaused = false;
        // updateSeekRange reads autoReset: when it is set and the requested seeks have been
        // handled, the range is widened back to the full length.
        this.playbackState.autoReset = isFullyPlayed;
        this.playbackState.wakeUp();
        synchronized (this.playbackState.videoLock) {
            this.playbackState.videoLock.notifyAll();
        }
        synchronized (this.playbackState.audioLock) {
            this.playbackState.audioLock.notifyAll();
        }
    }

    /**
     * Same range and seek setup as startPlaybackRange, but it does not pause and leaves playMode,
     * loopIndex and pendingTimestamps unchanged.
     */
    public void seekPlaybackRange(long startTime, long endTime, boolean force) {
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        resetReadyFlags();
        this.playbackState.rangeStartUs = startTime * 1000;
        if (endTime < 2147483647L) {
            this.playbackState.rangeEndUs = endTime * 1000;
        } else {
            this.playbackState.rangeEndUs = endTime;
        }
        synchronized (this.playbackState.seekLock) {
            this.playbackState.videoSeekRequested = true;
            this.playbackState.audioSeekRequested = true;
            this.videoSeekPending = false;
            this.audioSeekPending = false;
        }
        this.playbackState.videoPaused = false;
        this.playbackState.audioPaused = false;
        this.playbackState.autoReset = force;
        this.playbackState.wakeUp();
        synchronized (this.playbackState.videoLock) {
            this.playbackState.videoLock.notifyAll();
        }
        synchronized (this.playbackState.audioLock) {
            this.playbackState.audioLock.notifyAll();
        }
    }

    /**
     * Sets up looped playback of a segment: rangeStartTime and rangeEndTime in milliseconds become
     * the loop bounds, and loopMode becomes the number of loop jumps.
     */
    public void startSegmentPlayback(long rangeStartTime, long rangeEndTime, int mode, int loopMode) {
        this.lastOutputPts = 0L;
        this.lastInputPts = 0L;
        pausePlayback();
        this.playbackState.playMode = mode;
        this.playbackState.videoPaused = false;
        this.playbackState.audioPaused = false;
        this.playbackState.loopCount = loopMode;
        this.playbackState.minFrameTime = rangeStartTime;
        this.playbackState.maxWait = rangeEndTime;
        this.frameOffset = 0L;
        this.playbackState.loopPosition = 0L;
        this.loopIndex = 0;
        this.correction = false;
        this.pendingTimestamps.clear();
        Strings.resolve("", "");
        Strings.resolve("", "");
        // Seeks 1000 ms before the segment start, clamped at zero, with an open end and autoReset
        // set. For example, a start of 3000 seeks to 2000 ms, and a start of 500 seeks to 0.
        seekPlaybackRange(rangeStartTime - 1000 > 0 ? rangeStartTime - 1000 : 0, 2147483647L, true);
        this.playbackState.wakeUp();
        Strings.resolve("", "");
        Thread.currentThread().getId();
        synchronized (this.playbackState.videoLock) {
            Strings.resolve("", "");
            Thread.currentThread().getId();
            this.playbackState.videoLock.notifyAll();
        }
        Strings.resolve("", "");
        Thread.currentThread().getId();
        Strings.resolve("", "");
        Thread.currentThread().getId();
        synchronized (this.playbackState.audioLock) {
            Strings.resolve("", "");
            Thread.currentThread().getId();
            this.playbackState.audioLock.notifyAll();
        }
        Strings.resolve("", "");
        Thread.currentThread().getId();
    }

    public void resetReadyFlags() {
        this.videoReady.compareAndSet(true, false);
        this.audioReady.compareAndSet(true, false);
    }

    /**
     * With flushed false, playMode is also reset to 1; with flushed true the current mode is kept.
     */
    public void resumePlayback(boolean flushed) {
        this.playbackState.videoPaused = false;
        this.playbackState.audioPaused = false;
        if (!flushed) {
            this.playbackState.playMode = 1;
        }
        this.playbackState.wakeUp();
        synchronized (this.playbackState.videoLock) {
            this.playbackState.videoLock.notifyAll();
        }
        synchronized (this.playbackState.audioLock) {
            this.playbackState.audioLock.notifyAll();
        }
        Strings.resolve("", "");
    }

    /**
     * Only sets both pause flags and wakes playbackState. The threads park on their own locks, and
     * resumePlayback or a start method notifies those locks to release them.
     */
    public void pausePlayback() {
        Strings.resolve("", "");
        this.playbackState.videoPaused = true;
        this.playbackState.audioPaused = true;
        this.playbackState.wakeUp();
    }

    /**
     * Ignored while playbackState is holding; otherwise timeUs, including -1, is passed to
     * requestSeek.
     */
    public final void requestSeekTo(long timeUs) {
        if (this.playbackState.isHolding()) {
            return;
        }
        Strings.resolve("", "");
        if (timeUs == -1L) {
            this.playbackState.requestSeek(-1L);
        } else {
            this.playbackState.requestSeek(timeUs);
        }
    }

    /**
     * Maps a decoded video timestamp onto a looping timeline. It returns -1 for the frame that
     * crosses the loop end, and otherwise the timestamp shifted by frameOffset times loopIndex.
     */
    public long computeSyncTimestamp(long presentationTimeUs) {
        // While loopIndex is -2, timestamps at or after loopPosition come back unchanged. The
        // first timestamp before it turns on normal loop handling.
        if (this.loopIndex == -2) {
            if (this.playbackState.loopPosition <= presentationTimeUs) {
                return presentationTimeUs;
            }
            this.loopIndex = 0;
        }
        // Once every loop has been played and timestamps fall back to loopPosition, the loop state
        // is reset so a new pass starts unshifted.
        if (this.playbackState.loopPosition >= presentationTimeUs && this.loopIndex == this.playbackState.loopCount && !this.correction) {
            this.frameOffset = 0L;
            this.playbackState.loopPosition = 0L;
            this.loopIndex = 0;
            this.correction = false;
        }
        long endTimeUs = this.playbackState.maxWait * 1000;
        long startTimeUs = this.playbackState.minFrameTime * 1000;
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        long wallClockTime = this.playbackState.loopPosition;
        // Crossing the end while loops remain requests a jump back to the loop start. Example:
        // start 1000 ms, end 3000 ms and a frame at 3,033,000 µs trigger the jump.
        if (presentationTimeUs > endTimeUs && this.loopIndex < this.playbackState.loopCount) {
            Strings.resolve("", "");
            RenderSync state;
            // Ask the feeder to jump back to the loop start and wait until it has done so
            synchronized (this.playbackState.loopLock) {
                this.playbackState.loopRequested = true;
                state = this.playbackState;
                state.loopTargetUs = startTimeUs;
                state.loopPending = true;
            }
            try {
                // Blocks the decoding thread until the feeder puts a value into loopDoneQueue. An
                // interrupt is printed and the loop state is updated anyway.
                state.loopDoneQueue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Continuing the example, lastPts 2,966,000 gives frameOffset 1,966,000, so a frame at
            // 1,033,000 in loop 1 becomes 2,999,000 and in loop 2 becomes 4,965,000.
            this.frameOffset = this.lastPts - startTimeUs;
            this.correction = true;
            this.loopIndex++;
            Strings.resolve("", "");
            Strings.resolve("", "");
            long loopPosition = this.playbackState.loopPosition;
            Strings.resolve("", "");
            return -1L;
        }
        // Frames before the loop start, or any frame when there is no offset, stay unshifted and
        // become the new lastPts.
        if (this.frameOffset != 0 && presentationTimeUs >= startTimeUs) {
            presentationTimeUs += this.frameOffset * this.loopIndex;
            this.correction = false;
        } else {
            this.lastPts = presentationTimeUs;
        }
        Strings.resolve("", "");
        Strings.resolve("", "");
        return presentationTimeUs;
    }

    /**
     * Builds a new output timeline from the input timestamps: frames inside a one-second window
     * starting at rangeStartTime advance by more than the input step, and frames outside it
     * advance by less.
     */
    public long computeOutputTimestamp(long presentationTimeUs, long rangeStartTime, long segmentDuration, long startTimeUs) {
        long totalTimeUs = presentationTimeUs - this.lastInputPts;
        // The frame rate comes from the gap to the previous input. A gap of zero, negative, or 200
        // ms or more falls back to 15 fps; a gap of 33,333 µs gives 30.
        long fps = (totalTimeUs <= 0 || totalTimeUs >= 200000) ? 15 : 1000000 / totalTimeUs;
        // With segmentDuration 4000, startTimeUs 0 and 30 fps this gives (3000 × 30) / 1000 = 90
        // frames, so frameDuration is 11,111.
        long totalFrames = (((segmentDuration - 1000) - startTimeUs) * fps) / 1000;
        this.frameDuration = 1000000 / totalFrames;
        if (this.frameDuration <= 0) {
            this.frameDuration = 1L;
        }
        this.frameInterval = 1000000 / fps;
        // The window is rangeStartTime to rangeStartTime + 1000 in milliseconds, scaled to
        // microseconds; 1000 gives 1,000,000 to 2,000,000.
        long rangeStartUs = rangeStartTime * 1000;
        long rangeEndUs = (rangeStartTime + 1000) * 1000;
        Strings.resolve("", "");
        Strings.resolve("", "");
        Strings.resolve("", "");
        long diffTime = totalTimeUs - this.frameDuration;
        if (presentationTimeUs == 0) {
            this.lastOutputPts = presentationTimeUs;
        } else {
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            // Outside the window the output moves by the input gap minus frameDuration, or by 1000
            // µs when that is not positive. Example: 33,333 − 11,111 = 22,222.
            if (presentationTimeUs < rangeStartUs || presentationTimeUs > rangeEndUs) {
                if (presentationTimeUs < rangeStartUs) {
                    if (diffTime > 0) {
                        this.lastOutputPts += diffTime;
                    } else {
                        Strings.resolve("", "");
                        this.lastOutputPts += 1000;
                    }
                } else if (presentationTimeUs > rangeEndUs) {
                    if (diffTime > 0) {
                        this.lastOutputPts += diffTime;
                    } else {
                        this.lastOutputPts += 1000;
                    }
                }
            } else {
                // Inside the window the output moves by the input gap plus one frame interval, for
                // example 33,333 + 33,333 = 66,666.
                this.lastOutputPts += totalTimeUs + this.frameInterval;
            }
            Strings.resolve("", "");
            Strings.resolve("", "");
        }
        this.lastInputPts = presentationTimeUs;
        // A negative running value is returned as 0, but lastOutputPts itself keeps the negative
        // value.
        return this.lastOutputPts > 0 ? this.lastOutputPts : 0L;
    }

    /**
     * The static get and set helpers below give the thread tasks access to the processor's state.
     */
    public static MediaExtractor getAudioExtractor(MediaPlaybackProcessor processor) {
        return processor.audioExtractor;
    }

    public static AudioDecoder getAudioDecoder(MediaPlaybackProcessor processor) {
        return processor.audioDecoder;
    }

    /**
     * Performs the audio side of a seek: it repositions the audio extractor to rangeStartUs and
     * flushes the audio decoder, both under seekLock.
     */
    public static void advanceAudioSeek(MediaPlaybackProcessor processor) {
        Strings.resolve("", "");
        Log.getStackTraceString(new Throwable());
        Strings.resolve("", "");
        Thread.currentThread().getId();
        synchronized (processor.playbackState.seekLock) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            // If video already seeked (audioSeekPending is set), this completes the handshake;
            // otherwise video is asked to seek too.
            if (processor.audioSeekPending) {
                processor.audioSeekPending = false;
            } else {
                processor.videoSeekPending = true;
            }
            // In reverse mode, clearing the sample times makes seekPreviousVideoFrame start again
            // from the end.
            if (processor.playbackState.isReverse()) {
                processor.lastVideoSampleTime = -1L;
                processor.videoSampleTime = -1L;
            }
            // The extractor seek and the decoder flush run together under seekLock, so no other
            // seek can run between them. wakeUp follows after the lock is released.
            processor.audioExtractor.seekTo(processor.playbackState.rangeStartUs, 0);
            processor.audioDecoder.flush();
        }
        processor.playbackState.wakeUp();
    }

    public static VideoDecodeThread getVideoDecoder(MediaPlaybackProcessor processor) {
        return processor.videoDecoder;
    }

    public static MediaExtractor getVideoExtractor(MediaPlaybackProcessor processor) {
        return processor.videoExtractor;
    }

    /**
     * Repeatedly sends currentFrame to the video decoder with rising timestamps. currentFrame must
     * be set, and the loop ends only when pendingTimestamps is emptied elsewhere or playback
     * stops.
     */
    public static void advanceVideoSeek(MediaPlaybackProcessor processor) {
        int step = 1;
        while (!processor.pendingTimestamps.isEmpty() && !processor.playbackState.stopped) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            long lastFrameTime = processor.playbackState.lastFrameTimeUs;
            Strings.resolve("", "");
            long frameTime = processor.currentFrame.timestamp;
            Strings.resolve("", "");
            processor.pendingTimestamps.size();
            Strings.resolve("", "");
            Thread.currentThread().getId();
            Strings.resolve("", "");
            processor.pendingTimestamps.hashCode();
            Frame frame = processor.currentFrame;
            long target = processor.seekTarget;
            // The same Frame object is reused with a new timestamp each round. With target -1 the
            // step is 50,000,000 added to lastFrameTimeUs (step 1 from 5,000,000 gives
            // 55,000,000); otherwise (step × 20,000 + target) × 1000.
            frame.timestamp = target == -1L ? step * 50 * 1000L * 1000L + processor.playbackState.lastFrameTimeUs : (step * 20 * 1000L + target) * 1000L;
            Strings.resolve("", "");
            Frame next = processor.currentFrame;
            long timestamp = next.timestamp;
            processor.videoDecoder.onNewFrame(next);
            step++;
        }
    }

    public static Handler getEventHandler(MediaPlaybackProcessor processor) {
        return processor.eventHandler;
    }

    /**
     * True only for a non-empty path naming an existing regular file with at least one byte.
     */
    public final boolean isValidSourceFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.isFile() && file.exists() && file.length() > 0;
    }

    /**
     * Sets both reverse-stepping times back to -1, so the next reverse step starts from the end.
     */
    public final void resetSampleTimes() {
        this.lastVideoSampleTime = -1L;
        this.videoSampleTime = -1L;
    }

    /**
     * Starts the audio thread for a WAV source. If the file cannot be opened, code -3 is reported
     * and no thread starts.
     */
    public static void startSourceParsing(MediaPlaybackProcessor processor) {
        if (processor.sourcePath != null) {
            WavReader reader = new WavReader();
            try {
                reader.open(processor.sourcePath);
            } catch (IOException e) {
                Processor.InfoListener listener = processor.mInfoListener;
                if (listener != null) {
                    listener.onInfo(-3, Strings.resolve("", "") + e.getMessage());
                }
                return;
            }
            // Bytes per sample from the WAV header, for example 16 bits gives 2.
            int capacity = reader.header.bitsPerSample / 8;
            PriorityThread thread = new PriorityThread(new AudioEncodeTask(processor, reader, capacity), Strings.resolve("", ""));
            processor.audioThread = thread;
            // The Java priority is 2, below Thread.NORM_PRIORITY, so this thread gets less CPU
            // than normal threads.
            thread.withPriority(0);
            processor.audioThread.setPriority(2);
            processor.audioThread.start();
        }
    }

    /**
     * Completion is delivered on a separate named thread. Without an info listener, nothing is
     * started.
     */
    public static void notifyCompletion(MediaPlaybackProcessor processor) {
        if (processor.mInfoListener != null) {
            ThreadPools.startNamedThread(new ProgressNotifier(processor), Strings.resolve("", ""), 0);
        }
    }

    /**
     * Uses the URI's own audio track. Nothing happens when uri is null, and a failure to open the
     * data source is reported with code -3.
     */
    public static void startAudioThread(MediaPlaybackProcessor processor) {
        try {
            if (processor.uri != null) {
                // The extractor and the decoder are created only once and reused on later starts;
                // the data source is set again each time.
                if (processor.audioExtractor == null) {
                    processor.audioExtractor = new MediaExtractor();
                }
                processor.audioInputDone = false;
                try {
                    processor.audioExtractor.setDataSource(AppRuntime.getContext(), processor.uri, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    Processor.InfoListener listener = processor.mInfoListener;
                    if (listener != null) {
                        listener.onInfo(-3, Strings.resolve("", "") + e.getMessage());
                    }
                }
                // Decoded audio goes to a MuxerFrameWriter, and this processor decides which
                // frames are dropped through shouldDropFrame.
                if (processor.audioDecoder == null) {
                    processor.audioDecoder = new AudioDecoder(processor.mediaInfo.audioFormat, processor.playbackState);
                    processor.audioDecoder.addFrameListener(new MuxerFrameWriter(processor));
                    processor.audioDecoder.setFrameDropping(processor);
                }
                PriorityThread thread = new PriorityThread(new AudioFeedTask(processor), Strings.resolve("", ""));
                processor.audioThread = thread;
                thread.withPriority(0);
                processor.audioThread.start();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Sets up the video extractor and decoder and starts the FrameFeeder thread; nothing happens
     * when uri is null.
     */
    public static void startVideoThread(MediaPlaybackProcessor processor) {
        try {
            if (processor.uri != null) {
                if (processor.videoExtractor == null) {
                    processor.videoExtractor = new MediaExtractor();
                }
                processor.videoInputDone = false;
                try {
                    processor.videoExtractor.setDataSource(AppRuntime.getContext(), processor.uri, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    Processor.InfoListener listener = processor.mInfoListener;
                    if (listener != null) {
                        listener.onInfo(-3, Strings.resolve("", "") + e.getMessage());
                    }
                }
                if (processor.videoDecoder == null) {
                    // The decoder renders into renderer.outputSurface, so setRenderer must be
                    // called before the video thread starts.
                    VideoDecodeThread decoder = new VideoDecodeThread(processor, processor.mediaInfo.videoFormat, processor.renderer.outputSurface);
                    processor.videoDecoder = decoder;
                    decoder.renderer = processor.renderer;
                    decoder.listener = new ReadyListener(processor);
                    decoder.setFrameDropping(processor);
                }
                // Both base times are set back to -1 before the feeder starts, so timing is
                // measured again from the first frames.
                processor.playbackState.videoBaseTimeUs = -1L;
                processor.playbackState.audioBaseTimeUs = -1L;
                PriorityThread thread = new PriorityThread(new FrameFeeder(processor), Strings.resolve("", ""));
                processor.videoThread = thread;
                thread.withPriority(0);
                processor.videoThread.start();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Static bridge so that code outside this class can call seekVideo.
     */
    public static void accessSeekVideo(MediaPlaybackProcessor processor, long ts, boolean renderSeek, boolean videoDecoderSeek) {
        processor.seekVideo(ts, renderSeek, videoDecoderSeek);
    }

    /**
     * Repositions the video extractor to ts in microseconds. It optionally flushes the decoder and
     * the renderer, and it drops queued timestamps.
     */
    public final void seekVideo(long ts, boolean renderSeek, boolean videoDecoderSeek) {
        Strings.resolve("", "");
        Thread.currentThread().getId();
        Strings.resolve("", "");
        Thread.currentThread().getId();
        Strings.resolve("", "");
        Thread.currentThread().getId();
        // The whole seek runs under seekLock, so it cannot interleave with handleVideoSeek or
        // advanceAudioSeek.
        synchronized (this.playbackState.seekLock) {
            Strings.resolve("", "");
            Thread.currentThread().getId();
            this.playbackState.seekPositionUs = ts;
            Strings.resolve("", "");
            this.videoExtractor.seekTo(ts, 0);
            Strings.resolve("", "");
            this.videoExtractor.getSampleTime();
            if (videoDecoderSeek) {
                this.videoDecoder.flush();
            }
            Strings.resolve("", "");
            this.pendingTimestamps.toString();
            this.pendingTimestamps.clear();
            // The renderer flush is queued onto the renderer's own thread rather than run here.
            if (renderSeek) {
                GLRenderer target = this.renderer;
                target.queueEvent(new RenderFlushTask(target));
            }
            this.videoSampleCount = 0L;
        }
        Strings.resolve("", "");
        Thread.currentThread().getId();
        Strings.resolve("", "");
        Thread.currentThread().getId();
    }

    /**
     * Performs a pending video seek to rangeStartUs. With flushDecoder true the decoder is flushed
     * here; otherwise the decoder side is asked to flush and this thread waits for it.
     */
    public static void handleVideoSeek(MediaPlaybackProcessor processor, boolean flushDecoder) {
        boolean seeked;
        synchronized (processor.playbackState.seekLock) {
            // Without a request or a pending handshake flag there is nothing to do, and no flush
            // is done.
            if (!processor.playbackState.videoSeekRequested && !processor.videoSeekPending) {
                seeked = false;
            } else {
                Strings.resolve("", "");
                processor.videoExtractor.getSampleTime();
                Strings.resolve("", "");
                boolean requested = processor.playbackState.videoSeekRequested;
                Strings.resolve("", "");
                long rangeEnd = processor.playbackState.rangeEndUs;
                Strings.resolve("", "");
                long rangeStart = processor.playbackState.rangeStartUs;
                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
                boolean wasRequested = processor.playbackState.videoSeekRequested;
                processor.playbackState.videoSeekRequested = false;
                long target = processor.playbackState.rangeStartUs;
                Strings.resolve("", "");
                Log.getStackTraceString(new Throwable());
                // Mirror of advanceAudioSeek: clearing videoSeekPending completes a seek that
                // audio started; otherwise audio is asked to follow.
                if (processor.videoSeekPending) {
                    processor.videoSeekPending = false;
                } else {
                    processor.audioSeekPending = true;
                }
                if (processor.playbackState.isReverse()) {
                    processor.resetSampleTimes();
                }
                processor.playbackState.seekPositionUs = target;
                Strings.resolve("", "");
                processor.videoExtractor.getSampleTime();
                Strings.resolve("", "");
                processor.videoExtractor.seekTo(target, 0);
                Strings.resolve("", "");
                processor.videoExtractor.getSampleTime();
                processor.videoSampleCount = 0L;
                processor.pendingTimestamps.clear();
                seeked = true;
            }
        }
        // Flushing happens after seekLock is released, because waiting on flushLock while holding
        // seekLock would block other seeks.
        if (seeked) {
            if (flushDecoder) {
                processor.videoDecoder.flush();
            } else {
                RenderSync state = processor.playbackState;
                // Wait until the decoder side has flushed
                synchronized (state.flushLock) {
                    try {
                        // flushWaiting is set while flushLock is held, so a notifier that needs
                        // the lock cannot signal before wait starts. Exceptions here, including
                        // interrupts, are ignored.
                        state.flushWaiting = true;
                        state.wakeUp();
                        state.flushLock.wait();
                    } catch (Exception e) {
                    }
                }
            }
            // After the decoder flush the renderer is flushed and both ready flags are cleared, so
            // stale frames are not treated as ready.
            GLRenderer target = processor.renderer;
            target.queueEvent(new RenderFlushTask(target));
            processor.videoReady.compareAndSet(true, false);
            processor.audioReady.compareAndSet(true, false);
            Strings.resolve("", "");
            processor.videoExtractor.getSampleTime();
            Strings.resolve("", "");
            boolean requested = processor.playbackState.videoSeekRequested;
            processor.videoSeekInProgress = false;
        }
    }

    // Steps the video extractor back to the sync frame before the current sample, used for reverse playback
    public static boolean seekPreviousVideoFrame(MediaPlaybackProcessor processor) {
        // seekCount 0, which happens when a seek target has been set, makes the first extractor
        // seek also flush the decoder.
        int seekCount;
        if (processor.seekTarget == -2L) {
            seekCount = 1;
        } else {
            seekCount = 0;
        }
        // A sample time of 0 means the start has been reached; the method then returns true
        // without seeking.
        if (processor.videoSampleTime != 0L) {
            // First reverse step: the search starts at the end of the media and moves back 2 ms
            // per try until the extractor reports a sample. For a 10,000 ms duration it tries
            // 10,000,000, then 9,998,000 µs, and so on.
            if (processor.playbackState.isReverse() && processor.videoSampleTime == -1L) {
                processor.stepCount = 0;
                VideoDecodeThread decoder = processor.videoDecoder;
                decoder.inputFrameCount = 0;
                decoder.frameCount = 0;
                System.currentTimeMillis();
                long backoff = 0L;
                boolean searching = true;
                while (searching && !processor.playbackState.stopped && processor.playbackState.isReverse()) {
                    long duration = processor.mediaInfo.durationMs;
                    long playEnd = processor.playbackState.maxFrameTime;
                    if (duration > playEnd) {
                        processor.seekVideo(playEnd - 1L, true, seekCount == 0);
                    } else {
                        processor.seekVideo(duration * 1000L - backoff * 1000L, true, seekCount == 0);
                    }
                    seekCount++;
                    if ((processor.videoSampleTime = processor.videoExtractor.getSampleTime()) < 0L) {
                        backoff += 2L;
                        continue;
                    }
                    searching = false;
                }
                Strings.resolve("", "");
                // Seeking 1 µs before the found sample lands on the sync frame before it. While
                // the extractor still reports the same time, the search moves back 2, 6, 10 ms and
                // further.
                processor.seekVideo(processor.videoSampleTime - 1L, true, false);
                long step = 2L;
                while (processor.videoSampleTime == processor.videoExtractor.getSampleTime() && !processor.playbackState.stopped && processor.playbackState.isReverse()) {
                    processor.seekVideo(processor.videoSampleTime - step * 1000L, true, false);
                    step += 4L;
                }
                processor.videoSampleTime = processor.videoExtractor.getSampleTime();
                Strings.resolve("", "");
                Strings.resolve("", "");
                long duration = processor.mediaInfo.durationMs;
                Strings.resolve("", "");
                System.currentTimeMillis();
            } else {
                // Unless reverse stepping has just reached seekTarget, a set target within
                // maxFrameTime makes this return without stepping.
                if (!processor.playbackState.isReverse() || !processor.seekRequested || processor.lastVideoSampleTime != processor.seekTarget) {
                    long target = processor.seekTarget;
                    if (target != -1L && target <= processor.playbackState.maxFrameTime) {
                        return true;
                    }
                }
                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
                System.currentTimeMillis();
                // Each later step moves back 1 ms, then 4, 6, 8 ms and so on while the sample time
                // does not change. The seeks inside the loop never flush the decoder, because
                // nextSeekCount is at least 1.
                processor.seekVideo(processor.videoSampleTime - 1000L, false, seekCount != 1);
                int nextSeekCount = seekCount + 1;
                long step = 4L;
                while (processor.videoSampleTime == processor.videoExtractor.getSampleTime() && !processor.playbackState.stopped && processor.playbackState.isReverse()) {
                    processor.seekVideo(processor.videoSampleTime - step * 1000L, false, nextSeekCount == 0);
                    step += 2L;
                }
                Strings.resolve("", "");
                System.currentTimeMillis();
                // The previous sample time is kept so the next call can compare it with
                // seekTarget.
                processor.lastVideoSampleTime = processor.videoSampleTime;
                Strings.resolve("", "");
                processor.videoSampleTime = processor.videoExtractor.getSampleTime();
                Strings.resolve("", "");
            }
        }
        return true;
    }

    public static long getSeekTarget(MediaPlaybackProcessor processor) {
        return processor.seekTarget;
    }

    /**
     * Each setter returns the value it assigned, so it can be used inside an expression.
     */
    public static long setSeekTarget(MediaPlaybackProcessor processor, long target) {
        processor.seekTarget = target;
        return target;
    }

    public static long getVideoSampleTime(MediaPlaybackProcessor processor) {
        return processor.videoSampleTime;
    }

    public static long getLastVideoSampleTime(MediaPlaybackProcessor processor) {
        return processor.lastVideoSampleTime;
    }

    public static boolean isVideoSeekInProgress(MediaPlaybackProcessor processor) {
        return processor.videoSeekInProgress;
    }

    public static boolean isExtractorReady(MediaPlaybackProcessor processor) {
        return processor.extractorReady;
    }

    public static boolean getSeekRequested(MediaPlaybackProcessor processor) {
        return processor.seekRequested;
    }

    public static boolean setSeekRequested(MediaPlaybackProcessor processor, boolean seekRequested) {
        processor.seekRequested = seekRequested;
        return seekRequested;
    }

    public static boolean getAudioSeekPending(MediaPlaybackProcessor processor) {
        return processor.audioSeekPending;
    }

    public static boolean setAudioSeekPending(MediaPlaybackProcessor processor, boolean audioSeekPending) {
        processor.audioSeekPending = audioSeekPending;
        return audioSeekPending;
    }

    public static boolean getVideoSeekPending(MediaPlaybackProcessor processor) {
        return processor.videoSeekPending;
    }

    public static boolean setVideoSeekPending(MediaPlaybackProcessor processor, boolean videoSeekPending) {
        processor.videoSeekPending = videoSeekPending;
        return videoSeekPending;
    }

    public static AtomicBoolean getVideoReady(MediaPlaybackProcessor processor) {
        return processor.videoReady;
    }

    public static AtomicBoolean getAudioReady(MediaPlaybackProcessor processor) {
        return processor.audioReady;
    }

    public static AudioTrack getAudioTrack(MediaPlaybackProcessor processor) {
        return processor.audioTrack;
    }

    public static Frame getCurrentFrame(MediaPlaybackProcessor processor) {
        return processor.currentFrame;
    }

    public static Frame setCurrentFrame(MediaPlaybackProcessor processor, Frame frame) {
        processor.currentFrame = frame;
        return frame;
    }

    public static GLRenderer getRenderer(MediaPlaybackProcessor processor) {
        return processor.renderer;
    }

    public static AudioEncoder getAudioProcessor(MediaPlaybackProcessor processor) {
        return processor.audioProcessor;
    }

    public static ConfigurableSurfaceEncoder getVideoProcessor(MediaPlaybackProcessor processor) {
        return processor.videoProcessor;
    }

    public static VideoRecordSession getDataSource(MediaPlaybackProcessor processor) {
        return processor.dataSource;
    }

    public static boolean getNoMediaSource(MediaPlaybackProcessor processor) {
        return processor.noMediaSource;
    }

    public static boolean setNoMediaSource(MediaPlaybackProcessor processor, boolean noMediaSource) {
        processor.noMediaSource = noMediaSource;
        return noMediaSource;
    }

    public static boolean isVideoStarted(MediaPlaybackProcessor processor) {
        return processor.videoStarted;
    }

    public static boolean setVideoStarted(MediaPlaybackProcessor processor, boolean videoStarted) {
        processor.videoStarted = videoStarted;
        return videoStarted;
    }

    public static MediaProbe getMediaInfo(MediaPlaybackProcessor processor) {
        return processor.mediaInfo;
    }

    /**
     * extractorReady is cleared before the release so code that reads it can stop using the
     * extractor.
     */
    public static void releaseVideo(MediaPlaybackProcessor processor) {
        if (processor.videoExtractor != null) {
            processor.extractorReady = false;
            processor.videoExtractor.release();
            processor.videoExtractor = null;
        }
        FrameProcessor decoder = processor.videoDecoder;
        if (decoder != null) {
            decoder.stop();
            processor.videoDecoder = null;
        }
    }

    /**
     * Releases the audio extractor, decoder and track, and sets each to null so a later start
     * creates new ones.
     */
    public static void releaseAudio(MediaPlaybackProcessor processor) {
        MediaExtractor extractor = processor.audioExtractor;
        if (extractor != null) {
            extractor.release();
            processor.audioExtractor = null;
        }
        FrameProcessor decoder = processor.audioDecoder;
        if (decoder != null) {
            decoder.stop();
            processor.audioDecoder = null;
        }
        AudioTrack track = processor.audioTrack;
        if (track != null) {
            // stop can throw IllegalStateException; it is caught so the track is still released.
            try {
                track.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            processor.audioTrack.release();
            processor.audioTrack = null;
        }
    }

    // Keeps the video processor fed with empty frames while the processor is working
    public static void runVideoFeed(MediaPlaybackProcessor processor) {
        Strings.resolve("", "");
        if (processor.videoProcessor != null) {
            // One Frame with no data, timestamp 0 and flags 4 is reused for every send, at 50 ms
            // intervals.
            Frame frame = new Frame();
            frame.streamType = Frame.StreamType.VIDEO;
            frame.timestamp = 0L;
            frame.size = 0;
            frame.flags = 4;
            processor.videoProcessor.addFrameListener(new FrameCallbackListener(processor));
            try {
                while (processor.processing.get() && processor.isWorking()) {
                    processor.videoProcessor.onNewFrame(frame);
                    Thread.sleep(50L);
                }
            } catch (Exception e) {
                Strings.resolve("", "");
                Log.getStackTraceString(new Throwable());
                processor.eventHandler.sendEmptyMessage(1);
            }
        } else {
            processor.eventHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Seeks the WAV reader to positionMs and every mixed segment session to the same point, then
     * wakes playbackState once all sessions have finished seeking.
     */
    public static void seekSourceFile(MediaPlaybackProcessor processor, WavReader reader, long positionMs) throws IOException {
        Strings.resolve("", "");
        Log.getStackTraceString(new Throwable());
        reader.seekTo(positionMs);
        SessionManager manager = processor.frameCache;
        long positionUs = positionMs * 1000L;
        synchronized (manager) {
            // The latch is sized in a first pass over the entries that have both a source and a
            // processor. The seek pass runs under the same lock, so the count matches the seeks
            // started.
            if (manager.sessions.size() > 0) {
                int count = 0;
                for (SessionManager.SessionEntry entry : manager.sessions.values()) {
                    if (entry != null && entry.source != null && entry.processor != null) {
                        count++;
                    }
                }
                // Seek every mixed session and wait until all of them are done
                CountDownLatch latch = new CountDownLatch(count);
                for (SessionManager.SessionEntry entry : manager.sessions.values()) {
                    if (entry != null) {
                        SeekableUriProcessor decoder = entry.source;
                        if (decoder != null && entry.processor != null) {
                            // A segment is never sought before its own offset: position 2000 ms
                            // gives 2,000,000 µs, and a segment with offset 5,000,000 seeks to
                            // 5,000,000.
                            long max = Math.max(positionUs, decoder.offsetUs);
                            entry.processor.flush();
                            entry.source.seekTo(max, new CountDownRunnable(manager, latch));
                        }
                    }
                }
                try {
                    // Blocks while the manager lock is held, so mixing and segment changes wait
                    // until all seeks have finished. An interrupt is printed and the wait ends
                    // early.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        processor.playbackState.wakeUp();
    }

    /**
     * Widens the playback range back to the whole media when autoReset is set and no seek request
     * remains on the streams that exist.
     */
    public static void updateSeekRange(MediaPlaybackProcessor processor) {
        synchronized (processor) {
            Strings.resolve("", "");
            boolean autoReset = processor.playbackState.autoReset;
            MediaProbe info = processor.mediaInfo;
            boolean force = false;
            // Audio counts as present when the probe reports an audio track or a usable WAV file
            // is set.
            boolean hasAudio = info != null && info.hasAudio() || processor.isValidSourceFile(processor.sourcePath);
            MediaProbe videoInfo = processor.mediaInfo;
            boolean hasVideo = videoInfo != null && videoInfo.hasVideo();
            // With both streams, both requests must have been handled; with one stream, only its
            // own request counts.
            if (hasAudio && hasVideo) {
                if (!processor.playbackState.audioSeekRequested && !processor.playbackState.videoSeekRequested) {
                    force = true;
                }
            } else if (hasAudio) {
                force = !processor.playbackState.audioSeekRequested;
            } else if (hasVideo) {
                force = !processor.playbackState.videoSeekRequested;
            }
            if (processor.playbackState.autoReset && force) {
                Strings.resolve("", "");
                processor.playbackState.rangeStartUs = 0L;
                processor.playbackState.rangeEndUs = 2147483647L;
            }
        }
    }

    /**
     * Despite its name, this mixes audio: it sets the segment session gains from the source level,
     * then mixes those sessions into 2048-byte frames scaled by the source's scale.
     */
    public static Frame processVideoFrame(MediaPlaybackProcessor processor, Frame frame) {
        SessionController source = processor.frameSource;
        float scale = 1.0f;
        if (source != null) {
            SessionManager manager = processor.frameCache;
            float level = source.level;
            synchronized (manager) {
                for (SessionManager.SessionEntry entry : manager.sessions.values()) {
                    if (entry != null) {
                        AudioFrameBuffer buffer = entry.processor;
                        if (buffer != null) {
                            AudioFrameBuffer.AudioMixer mixer = manager.mixer;
                            if (mixer != null) {
                                // The level is clamped to 0..1 and applied to every session, for
                                // example 1.7 becomes 1.0 and -0.2 becomes 0.
                                float volume = Math.min(Math.max(level, 0.0F), 1.0F);
                                mixer.mixLock.writeLock().lock();
                                mixer.gains.put(buffer, volume);
                                mixer.mixLock.writeLock().unlock();
                            }
                        }
                    }
                }
            }
            scale = processor.frameSource.scale;
        }
        // Only frames of exactly 2048 bytes are mixed; frames of any other size are returned
        // unchanged.
        if (frame.size == 2048) {
            System.nanoTime();
            processor.inputBuffer.m(frame.data, 0, frame.size);
            System.nanoTime();
            SessionManager manager = processor.frameCache;
            long timestamp = frame.timestamp;
            SilenceFrame output = processor.outputBuffer;
            synchronized (manager) {
                // Session audio for this timestamp is mixed into outputBuffer while the manager
                // lock is held, so sessions cannot be added or removed during the mix.
                manager.mixer.mix(timestamp, output);
            }
            System.nanoTime();
            SilenceFrame mixed = processor.outputBuffer;
            SilenceFrame input = processor.inputBuffer;
            if (mixed != null && input != null) {
                // The input samples are combined with the mixed session samples using scale; when
                // frameSource is null, scale stays 1.0.
                AudioFrameBuffer.AudioMixer.mixSamples(AudioFrameBuffer.AudioMixer.wrapShorts(mixed), AudioFrameBuffer.AudioMixer.wrapShorts(input), scale);
            }
            System.nanoTime();
            // The frame leaves carrying outputBuffer's data instead of its original bytes.
            frame.setData(processor.outputBuffer.data);
            System.nanoTime();
        }
        return frame;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the unchecked cast is never checked
        // and a checked exception passes through undeclared. Callers write throw on the result
        // only so the code compiles, since this method never returns.
        throw (T) thrown;
    }
}
