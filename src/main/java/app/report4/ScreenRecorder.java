/*
 * Records the screen to a file by rendering a MediaProjection virtual display into a surface-input
 * video encoder and combining its output with an audio track in a MediaMuxer. Video output is
 * pulled by a task that repeats every 10 ms on one handler thread. Audio comes from a player or a
 * media source and is handled on a second handler thread, either encoded from PCM or written as
 * ready samples. The muxer starts only after both threads have added their tracks and is finalized
 * only after both have been torn down, with muxerLock guarding that shared state. Callers init,
 * obtain capture permission and store its result, call startRecording, later stopRecording, and
 * finally releaseResources.
 */
package app.report4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.browser.trusted.p_2;

import app.assets.ResourceHelper;
import app.wav.WavReader.AudioInfo;
import app.config.FileUtils;
import app.format.TextHelper;
import app.player.BeautyParamReceiver;
import app.AppRuntime;
import app.format2.UiHelper;
import util.strings.StringDecoder;
import app.util8.PriorityHandlerThread;
import app.util8.ThreadHandlers;

import com.hl.kewlplayer.KewlPlayerVideoHolder;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Registered as the PCM listener of a KewlPlayerVideoHolder for source type 1 and as the
 * recording-data listener of a BeautyParamReceiver for source type 2; type 3 attaches
 * sourceCallback as the receiver's capture callback instead.
 */
public class ScreenRecorder implements IjkMediaPlayer.OnAudioDataOutputListener, BeautyParamReceiver.OnRecordingDataListener {
    public static final String fileNamePrefix = StringDecoder.decode("", "");
    public static final String logTag = ScreenRecorder.class.getCanonicalName();
    /**
     * Level and type handed to AppRuntime.logFormatted when writing a ready audio sample fails.
     */
    public static int logLevel = 700;
    public static int logType = 1;
    /**
     * Paths of recordings that were not reported to the listener or could not be deleted;
     * releaseResources deletes them in the background. Reads and additions lock on the set itself,
     * while init replaces it with an empty set.
     */
    public static HashSet<String> pendingFiles = new HashSet<>();
    /**
     * Reused by the audio drain loop for every dequeueOutputBuffer call; created only for source
     * types 1 and 3.
     */
    public MediaCodec.BufferInfo audioBufferInfo;
    /**
     * Format of already-encoded audio from onAudioSample; RecorderHandler case 5 adds it as the
     * muxer's audio track.
     */
    public MediaFormat audioFormat;
    public MediaCodec audioEncoder;
    /**
     * 1 takes PCM from videoHolder, 2 writes encoded samples from mediaSource, 3 attaches
     * sourceCallback to mediaSource and builds the AAC encoder; it is 0 until init runs.
     */
    public int sourceType = 0;
    public Context appContext;
    /**
     * Receives onRecordingSaved and onRecordingError; assigned only in init, so it stays null
     * until init has run.
     */
    public RecordingListener listener;
    /**
     * Encoder and virtual-display size, chosen in startRecording from the display metrics and
     * rounded down to multiples of 16.
     */
    public int videoWidth;
    public int videoHeight;
    public BeautyParamReceiver mediaSource;
    public KewlPlayerVideoHolder videoHolder;
    public HandlerThread videoThread;
    /**
     * Path the MediaMuxer writes to; outputFileName is a second path in another cache folder. Both
     * are reported together on success or queued for deletion together otherwise.
     */
    public String outputPath;
    public String outputFileName;
    /**
     * Set only by startMuxer after muxer.start succeeds; samples from either track are dropped
     * until it is true.
     */
    public boolean muxerStarted = false;
    /**
     * Stays -1 until the video encoder reports its output format and the track is added.
     */
    public int videoTrackIndex = -1;

    /**
     * Track-added flags: startMuxer needs both true, and finishMuxer(false) finalizes only once
     * both release methods have cleared them.
     */
    public boolean videoFormatReady = false;
    public boolean audioFormatReady = false;

    public int audioTrackIndex = -1;
    public MediaCodec.BufferInfo videoBufferInfo;
    public MediaCodec videoEncoder;
    public MediaMuxer muxer;
    public Surface inputSurface;
    public MediaProjection mediaProjection;
    public MediaProjectionManager projectionManager;
    /**
     * projectionResultCode and projectionIntent must hold the capture-permission result before
     * startRecording; finishMuxer clears the intent, so each recording needs a fresh grant.
     */
    public int projectionResultCode;
    public Intent projectionIntent;
    public HandlerThread audioThread;
    public Handler videoHandler;
    public Handler audioHandler;
    /**
     * Channel count and sample rate for the AAC format and for the PCM timestamp arithmetic;
     * replaced from the player or from mediaSource.audioInfo when those are available.
     */
    public int audioChannels = 1;
    public int audioSampleRate = 44100;
    /**
     * For source types 1 and 3, the running presentation time in microseconds of the PCM queued so
     * far, starting at 0; for type 2 it holds the elapsedRealtimeNanos value at setup.
     */
    public long audioTimestamp;
    /**
     * videoWritten and sampleWritten record whether a real video or audio sample reached the
     * muxer; if not, the release methods write a 256-byte placeholder so the started track holds
     * at least one sample before the muxer stops.
     */
    public boolean videoWritten;
    public boolean sampleWritten;
    /**
     * Largest audio presentation time in milliseconds written so far; reset to 0 when a recording
     * starts with mediaSource audio info.
     */
    public long lastAudioPts;
    /**
     * Set by stopRecording; decides whether finishMuxer reports the file to the listener or queues
     * it for deletion.
     */
    public boolean finishNotify;
    /**
     * 0 when idle, 1 while recording; startRecording refuses to run unless it is 0, and the
     * delayed stop tasks act only while it is 1.
     */
    public int recordState;
    /**
     * Guards muxer, both track indices, both format flags and muxerStarted, which the video
     * thread, the audio thread and the caller all touch.
     */
    public Object muxerLock = new Object();
    /**
     * Listener kept by the four-argument constructor; startRecording passes it to init when it
     * re-initializes for a media source.
     */
    public ScreenRecorder.RecordingListener defaultListener = null;
    /**
     * Reference point for video and ready-sample presentation times; for example a frame drained
     * 1.5 s after start gets 1,500,000 µs.
     */
    public long startTimeNanos = 0L;
    public BeautyParamReceiver.SourceCallback sourceCallback = new BeautyParamReceiver.SourceCallback() {};

    // Drains the video encoder and reschedules itself on the video thread
    public Runnable videoDrainTask = new Runnable() {
        @Override
        public void run() {
            ScreenRecorder recorder = ScreenRecorder.this;
            // Each pass drains all output available now with a zero timeout; INFO_TRY_AGAIN_LATER
            // (-1) ends the pass and the task is posted again after 10 ms, so polling continues
            // until releaseVideoEncoder removes it.
            while (true) {
                int outputIndex = -1;
                try {
                    outputIndex = recorder.videoEncoder.dequeueOutputBuffer(recorder.videoBufferInfo, 0L);
                } catch (Exception e) {
                }
                // An exception from dequeueOutputBuffer leaves outputIndex at -1, so it is handled
                // the same as no output being ready.
                if (outputIndex == -1) {
                    break;
                }
                // INFO_OUTPUT_FORMAT_CHANGED (-2): the first one adds the video track; a second
                // one after the track exists aborts the recording, tears down the video side,
                // reports an error and returns without rescheduling.
                if (outputIndex == -2) {
                    if (recorder.videoTrackIndex >= 0) {
                        String tag = ScreenRecorder.logTag;
                        StringDecoder.decode("", "");
                        AppUtils.log(tag + StringDecoder.decode("", ""));
                        recorder.audioHandler.post(new OwnerTaskRunnable(recorder));
                        recorder.releaseVideoEncoder();
                        recorder.listener.onRecordingError();
                        return;
                    }
                    int trackIndex;
                    // The track is added under muxerLock because the audio thread adds its own
                    // track and may start the muxer at the same time; if the muxer is already gone
                    // the task returns and is not rescheduled.
                    synchronized (recorder.muxerLock) {
                        MediaMuxer currentMuxer = recorder.muxer;
                        if (currentMuxer == null) {
                            return;
                        }
                        recorder.videoTrackIndex = currentMuxer.addTrack(recorder.videoEncoder.getOutputFormat());
                        recorder.videoFormatReady = true;
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        trackIndex = recorder.videoTrackIndex;
                    }
                    // startMuxer does nothing until the audio track is also ready, so whichever
                    // thread adds the second track is the one that starts the muxer.
                    if (trackIndex >= 0) {
                        recorder.startMuxer();
                    }
                    continue;
                }
                // Other negative indices, such as INFO_OUTPUT_BUFFERS_CHANGED, are skipped and the
                // loop dequeues again.
                if (outputIndex < 0) {
                    continue;
                }
                ByteBuffer outputBuffer = recorder.videoEncoder.getOutputBuffer(outputIndex);
                if (outputBuffer == null) {
                    String tag = ScreenRecorder.logTag;
                    StringDecoder.decode("", "");
                    AppUtils.log(tag + StringDecoder.decode("", "") + outputIndex);
                    recorder.audioHandler.post(new OwnerTaskRunnable(recorder));
                    recorder.releaseVideoEncoder();
                    recorder.listener.onRecordingError();
                    return;
                }
                MediaCodec.BufferInfo bufferInfo = recorder.videoBufferInfo;
                // BUFFER_FLAG_CODEC_CONFIG (2): configuration data already travels in the track
                // format, so its size is zeroed to keep it from being written as a frame.
                if ((bufferInfo.flags & 2) != 0) {
                    bufferInfo.size = 0;
                }
                // Frames produced before the muxer starts are released without being written, so
                // the file begins with the first frame after both tracks exist.
                if (bufferInfo.size != 0 && recorder.muxerStarted) {
                    if (!recorder.videoWritten) {
                        SystemClock.elapsedRealtimeNanos();
                    }
                    ((Buffer) outputBuffer).position(recorder.videoBufferInfo.offset);
                    MediaCodec.BufferInfo currentInfo = recorder.videoBufferInfo;
                    ((Buffer) outputBuffer).limit(currentInfo.offset + currentInfo.size);
                    // Encoder timestamps are replaced with elapsed time since startTimeNanos, the
                    // same clock RecorderHandler case 5 uses for ready audio samples.
                    long elapsedNanos = SystemClock.elapsedRealtimeNanos() - recorder.startTimeNanos;
                    recorder.videoBufferInfo.presentationTimeUs = elapsedNanos / 1000L;
                    try {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        recorder.muxer.writeSampleData(recorder.videoTrackIndex, outputBuffer, recorder.videoBufferInfo);
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        int sampleSize = recorder.videoBufferInfo.size;
                        StringDecoder.decode("", "");
                        long presentationMs = recorder.videoBufferInfo.presentationTimeUs / 1000L;
                        StringDecoder.decode("", "");
                        SystemClock.elapsedRealtime();
                        StringDecoder.decode("", "");
                        System.currentTimeMillis();
                        recorder.videoWritten = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each dequeued buffer is handed back to the encoder whether or not it was
                // written, so the encoder keeps output buffers to fill.
                recorder.videoEncoder.releaseOutputBuffer(outputIndex, false);
                // BUFFER_FLAG_END_OF_STREAM (4) ends this pass early, but the task is still
                // rescheduled below.
                if ((recorder.videoBufferInfo.flags & 4) != 0) {
                    break;
                }
            }
            recorder.videoHandler.postDelayed(recorder.videoDrainTask, 10L);
        }
    };

    /**
     * Player constructor for source type 1: threads and handlers are created at once and PCM comes
     * from the given holder.
     */
    public ScreenRecorder(Context context, @NonNull ScreenRecorder.RecordingListener recordingListener, KewlPlayerVideoHolder holder) {
        this.videoHolder = holder;
        this.init(context, recordingListener, 1);
    }

    /**
     * Media-source constructor: without initNow it only stores the context, source and listener,
     * leaving listener and handlers null until startRecording runs init, which it does for any
     * sourceType other than 1. With initNow the recorder is initialized as source type 1.
     */
    public ScreenRecorder(Context context, @NonNull ScreenRecorder.RecordingListener recordingListener, BeautyParamReceiver media, boolean initNow) {
        this.appContext = context.getApplicationContext();
        this.mediaSource = media;
        this.defaultListener = recordingListener;
        if (initNow) {
            this.init(context, recordingListener, 1);
        }

    }

    /**
     * Adds under the set's lock, since FileCleanupTask calls this from the background thread.
     */
    public static void addPendingFile(String path) {
        synchronized (pendingFiles) {
            pendingFiles.add(path);
        }
    }

    /**
     * True only for an existing file strictly between 1024 bytes and 12,582,912 bytes (12 MiB); an
     * empty or null path or a missing file gives false.
     */
    public static boolean isValidVideoFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            } else {
                return file.length() > 1024L && file.length() < 12582912L;
            }
        }
    }

    /**
     * Final teardown: pending tasks are dropped, both looper threads quit after messages already
     * due, and queued files are deleted in the background.
     */
    public void releaseResources() {
        if (this.videoHandler != null) {
            this.videoHandler.removeCallbacksAndMessages(null);
        }

        if (this.audioHandler != null) {
            this.audioHandler.removeCallbacksAndMessages(null);
        }

        if (this.videoThread != null) {
            this.videoThread.quitSafely();
        }

        if (this.audioThread != null) {
            this.audioThread.quitSafely();
        }

        // The set is copied and cleared under its lock so the cleanup task walks its own copy
        // while other threads, including the task itself, keep adding to the shared set.
        HashSet<String> files = new HashSet<>();
        synchronized (pendingFiles) {
            for (String path : pendingFiles) {
                files.add(path);
            }

            pendingFiles.clear();
        }

        ThreadHandlers.postSecondary(new FileCleanupTask(files));
    }

    /**
     * Starts a new video thread with a plain Handler and a new audio thread with a
     * RecorderHandler, resets recordState to 0 and records the source type; each call starts two
     * more threads.
     */
    public final void init(Context context, ScreenRecorder.RecordingListener recordingListener, int type) {
        this.appContext = context.getApplicationContext();
        this.listener = recordingListener;
        this.recordState = 0;
        this.videoThread = new PriorityHandlerThread(StringDecoder.decode("", ""));
        this.videoThread.start();
        this.videoHandler = new Handler(this.videoThread.getLooper());
        this.audioThread = new PriorityHandlerThread(StringDecoder.decode("", ""));
        this.audioThread.start();
        this.audioHandler = new ScreenRecorder.RecorderHandler(this.audioThread.getLooper());
        this.sourceType = type;
        pendingFiles = new HashSet<>();
    }

    /**
     * Ready-audio entry: keeps the format for the track, copies the remaining bytes so the audio
     * thread works on its own buffer, and queues the copy as message 5.
     */
    public void onAudioSample(MediaFormat format, ByteBuffer data) {
        this.audioFormat = format;

        byte[] bytes = new byte[data.limit() - data.position()];
        data.get(bytes);
        ScreenRecorder.FrameData frame = new ScreenRecorder.FrameData();
        frame.data = ByteBuffer.wrap(bytes);
        long elapsedUs = (SystemClock.elapsedRealtimeNanos() - this.audioTimestamp) / 1000L;
        Handler handler = this.audioHandler;
        handler.sendMessage(handler.obtainMessage(5, frame));
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        data.limit();
    }


    /**
     * Types 1 and 3 build and start an AAC LC encoder that is fed PCM; type 2 only records the
     * start time, since its samples arrive encoded. Other types do nothing.
     */
    public final void setupAudioEncoder(int type) throws IOException {
        if (type != 1 && type != 3) {
            if (type == 2) {
                this.audioTimestamp = SystemClock.elapsedRealtimeNanos();
            }
        } else {
            this.audioTimestamp = 0L;
            this.audioBufferInfo = new MediaCodec.BufferInfo();

            // Without a media source, the player holder's channel count and sample rate replace
            // the defaults.
            if (this.mediaSource == null && videoHolder != null) {
                audioChannels = videoHolder.getAudioChannel();
                audioSampleRate = videoHolder.getAudioSampleRate();
            }

            MediaFormat audioFormat = MediaFormat.createAudioFormat(
                    StringDecoder.decode("", ""), audioSampleRate, audioChannels);
            audioFormat.setInteger(StringDecoder.decode("", ""),
                    MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger(StringDecoder.decode("", ""), 16);
            audioFormat.setInteger(StringDecoder.decode("", ""), 1000000);
            audioFormat.setInteger(StringDecoder.decode("", ""), audioChannels);

            audioEncoder = MediaCodec.createEncoderByType(
                    StringDecoder.decode("", ""));
            audioEncoder.configure(audioFormat, null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
            audioEncoder.start();
        }
    }

    /**
     * Configures the encoder for surface input; createInputSurface has to come after configure and
     * before start, and that surface is what the virtual display renders into.
     */
    public final void setupVideoEncoder() throws IOException {
        this.videoBufferInfo = new MediaCodec.BufferInfo();
        int widthPixels = ResourceHelper.getInstance().getDisplayMetrics2().widthPixels;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        MediaFormat format = MediaFormat.createVideoFormat(StringDecoder.decode("", ""), this.videoWidth, this.videoHeight);
        format.setInteger(StringDecoder.decode("", ""), MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(StringDecoder.decode("", ""), 4000000);
        format.setInteger(StringDecoder.decode("", ""), 30);
        format.setInteger(StringDecoder.decode("", ""), 30);
        format.setInteger(StringDecoder.decode("", ""), 33333);
        format.setInteger(StringDecoder.decode("", ""), 1);
        format.setInteger(StringDecoder.decode("", ""), 1);
        this.videoEncoder = MediaCodec.createEncoderByType(StringDecoder.decode("", ""));
        this.videoEncoder.configure(format, null, null, 1);
        this.inputSurface = this.videoEncoder.createInputSurface();
        this.videoEncoder.start();
    }

    /**
     * Runs on the audio thread or during error handling: drops queued audio messages, detaches the
     * audio source for the current type, closes out the audio track and then tries to finish the
     * muxer.
     */
    public final void stopAudioEncoder() {
        this.audioHandler.removeCallbacksAndMessages(null);
        if (this.sourceType == 1 && this.videoHolder != null) {
            this.videoHolder.setAudioDataListener(null);
        } else if (this.sourceType == 2) {
            if (this.mediaSource != null) {
                this.mediaSource.setRecordingDataListener(null);
            }
        } else if (this.sourceType == 3 && this.mediaSource != null) {
            this.mediaSource.setCaptureCallback(null);
        }

        // A started track that never got audio receives a placeholder sample
        if (this.muxerStarted && this.audioFormatReady && !this.sampleWritten) {
            // Flag 2 marks the placeholder as codec config, at presentation time 0.
            ByteBuffer placeholder = ByteBuffer.wrap(new byte[256], 0, 256);
            MediaCodec.BufferInfo placeholderInfo = new MediaCodec.BufferInfo();
            placeholderInfo.set(0, 256, 0L, 2);
            this.muxer.writeSampleData(this.audioTrackIndex, placeholder, placeholderInfo);
            UiHelper.decodeAll("", "", "", "",
                    "", "");
        }

        if (this.audioEncoder != null) {
            this.audioEncoder.stop();
            this.audioEncoder.release();
            this.audioEncoder = null;
        }

        // Clearing audioFormatReady lets finishMuxer(false) finalize once the video side has
        // cleared its flag too.
        this.audioFormatReady = false;
        StringDecoder.decode("", "");
        Log.getStackTraceString(new Throwable());

        this.audioTrackIndex = -1;
        this.sampleWritten = false;
        this.finishMuxer(false);
    }

    /**
     * With force false the muxer is finalized only when neither track is still marked ready. The
     * first of the two release methods therefore returns here and the second finalizes:
     * stopRecording's video task at 25 ms clears videoFormatReady while audioFormatReady is still
     * true, so nothing happens until the audio task at 30 ms.
     */
    public final void finishMuxer(boolean force) {
        synchronized (this.muxerLock) {
            StringDecoder.decode("", "");
            Thread.currentThread().getName();
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            boolean audioReady = this.audioFormatReady;
            if (force || !this.videoFormatReady && !audioReady) {
                if (this.muxer != null) {
                    try {
                        // stop runs only if the muxer was started, release runs either way, and a
                        // failure in one is logged without skipping the next step.
                        if (this.muxerStarted) {
                            this.muxer.stop();
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        }
                    } catch (Exception e) {
                        String tag = logTag;
                        e.toString();
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        e.toString();
                        AppUtils.logThrowable(tag, e);
                    }

                    try {
                        this.muxer.release();
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    } catch (Exception e) {
                        String tag = logTag;
                        e.toString();
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        e.toString();
                        AppUtils.logThrowable(tag, e);
                    }

                    this.muxerStarted = false;
                    this.muxer = null;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }

                // Without finishNotify or without a listener, both paths go to pendingFiles, so a
                // recording that stopped silently or failed to start is deleted later by
                // releaseResources.
                if (this.finishNotify && this.listener != null) {
                    this.listener.onRecordingSaved(this.outputPath, this.outputFileName);
                } else {
                    addPendingFile(this.outputPath);
                    addPendingFile(this.outputFileName);
                }

                this.finishNotify = false;
                // Clearing the projection intent makes startRecording do nothing until new capture
                // permission is stored; recordState returns to idle.
                this.projectionIntent = null;
                this.recordState = 0;
            }
        }

    }

    /**
     * Runs on the video thread or during error handling; the drain task is removed first so it
     * cannot touch the encoder while it is being released.
     */
    public final void releaseVideoEncoder() {
        this.videoHandler.removeCallbacks(this.videoDrainTask);
        // A started track that never got video receives a placeholder sample
        if (this.muxerStarted && this.videoFormatReady && !this.videoWritten) {
            ByteBuffer placeholder = ByteBuffer.wrap(new byte[256], 0, 256);
            MediaCodec.BufferInfo placeholderInfo = new MediaCodec.BufferInfo();
            placeholderInfo.set(0, 256, 0L, 2);

            try {
                this.muxer.writeSampleData(this.videoTrackIndex, placeholder, placeholderInfo);
            } catch (Exception e) {
                e.toString();
            }

            UiHelper.decodeAll("", "", "", "",
                    "", "");
        }

        // Each release step is wrapped separately so one failure does not stop the surface and the
        // projection from being released.
        if (this.videoEncoder != null) {
            try {
                this.videoEncoder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                this.videoEncoder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.videoEncoder = null;
        }

        if (this.inputSurface != null) {
            try {
                this.inputSurface.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.inputSurface = null;
        }

        // Stopping the projection ends the screen capture feeding the virtual display.
        if (this.mediaProjection != null) {
            this.mediaProjection.stop();
            this.mediaProjection = null;
        }

        // Clearing videoFormatReady lets finishMuxer(false) finalize once the audio side has been
        // released too.
        this.videoFormatReady = false;
        this.videoWritten = false;
        this.videoBufferInfo = null;
        this.videoTrackIndex = -1;
        this.finishMuxer(false);
    }

    /**
     * Opens the system's capture-permission dialog with request code 4660; its result code and
     * intent must be stored in projectionResultCode and projectionIntent before startRecording can
     * go on.
     */
    public void requestProjection(Activity activity) {
        this.projectionManager = (MediaProjectionManager) this.appContext.getSystemService(StringDecoder.decode("", ""));
        activity.startActivityForResult(this.projectionManager.createScreenCaptureIntent(), 4660);
    }

    /** What the room menus call to start a recording: asks for the screen capture first. */
    public void start(Activity activity) {
        requestProjection(activity);
    }

    /**
     * Detaches this recorder from the previous source before replacing it, so the old source stops
     * delivering audio here.
     */
    public void setMediaSource(BeautyParamReceiver source) {
        if (this.mediaSource != null) {
            this.mediaSource.setRecordingDataListener(null);
        }

        this.mediaSource = source;
    }

    public void setVideoHolder(KewlPlayerVideoHolder ijkHolder) {
        if (this.videoHolder != null) {
            this.videoHolder.setAudioDataListener(null);
        }

        this.videoHolder = ijkHolder;
    }

    /**
     * Called from both threads after each track is added; the lock and the muxerStarted check make
     * muxer.start run once, only after both tracks exist. If start throws, the flag is cleared and
     * an error is reported.
     */
    public final void startMuxer() {
        try {
            synchronized (this.muxerLock) {
                if (!this.muxerStarted && this.videoFormatReady && this.audioFormatReady && this.muxer != null) {
                    this.muxer.start();
                    this.muxerStarted = true;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.muxerStarted = false;
            if (this.listener != null) {
                this.listener.onRecordingError();
            }
        }

    }

    /**
     * Preconditions: for a sourceType other than 1 the media source must be ready, recordState
     * must be 0, and the stored projection result must be RESULT_OK (-1) with an intent. A missing
     * or unready source and a missing grant return silently; the other failures call
     * onRecordingError.
     */
    public void startRecording() {
        if (this.sourceType != 1) {
            if (this.mediaSource == null || !this.mediaSource.isReady()) {
                return;
            }

            // Re-initialization picks type 2 when the source delivers encoded audio and type 3
            // otherwise, and makes defaultListener the active listener.
            this.init(this.appContext, this.defaultListener, this.mediaSource.encodedAudio ? 2 : 3);
        }

        int type = this.sourceType;
        if ((type == 2 || type == 3) && this.mediaSource == null) {
            this.listener.onRecordingError();
            return;
        }

        if (this.recordState != 0) {
            this.listener.onRecordingError();
            return;
        }

        if (this.projectionResultCode == -1 && this.projectionIntent != null) {
            // The player listener is attached before the muxer exists, so RecorderHandler drops
            // PCM that arrives before the muxer is created further down.
            if (type == 1 && this.videoHolder != null) {
                this.videoHolder.setAudioDataListener(this);
            }

            if (this.sourceType == 1) {
                if (this.mediaSource != null) {
                    this.mediaSource.setSourceCallback(this.sourceCallback);
                    AudioInfo audioInfo = this.mediaSource.audioInfo;
                    if (audioInfo != null) {
                        this.audioChannels = audioInfo.channelCount;
                        this.audioSampleRate = audioInfo.sampleRate;
                    }

                    this.lastAudioPts = 0L;
                }
            }

            if (this.sourceType == 2) {
                this.mediaSource.setRecordingDataListener(this);
            }

            if (this.sourceType == 3) {
                this.mediaSource.setCaptureCallback(this.sourceCallback);
                AudioInfo audioInfo = this.mediaSource.audioInfo;
                if (audioInfo != null) {
                    this.audioChannels = audioInfo.channelCount;
                    this.audioSampleRate = audioInfo.sampleRate;
                }

                this.lastAudioPts = 0L;
            }

            int resultCode = this.projectionResultCode;
            Intent resultData = this.projectionIntent;
            MediaProjectionManager manager = this.projectionManager;
            // Failure paths release both sides first; their finishMuxer calls reset recordState
            // and clear the projection intent before onRecordingError is called.
            if (manager == null) {
                this.stopAudioEncoder();
                this.releaseVideoEncoder();
                StringDecoder.decode("", "");
                this.listener.onRecordingError();
            } else {
                try {
                    this.mediaProjection = manager.getMediaProjection(resultCode, resultData);
                    DisplayManager displayManager = (DisplayManager) this.appContext.getSystemService(StringDecoder.decode("", ""));
                    // Capture goes on only if display 0 exists.
                    if (displayManager.getDisplay(0) == null) {
                        this.stopAudioEncoder();
                        this.releaseVideoEncoder();
                        StringDecoder.decode("", "");
                        this.listener.onRecordingError();
                        return;
                    }
                } catch (Exception e) {
                    this.stopAudioEncoder();
                    this.releaseVideoEncoder();
                    e.toString();
                    this.listener.onRecordingError();
                    return;
                }

                DisplayMetrics metrics = ResourceHelper.getInstance().getDisplayMetrics2();
                int widthPixels = metrics.widthPixels;
                int heightPixels = metrics.heightPixels;
                // Displays smaller than 720x1280 in both dimensions are recorded at their own
                // size; anything else, such as 1080x2340, is recorded at 720x1280.
                if (widthPixels < 720 && heightPixels < 1280) {
                    this.videoWidth = widthPixels;
                    this.videoHeight = heightPixels;
                } else {
                    this.videoWidth = 720;
                    this.videoHeight = 1280;
                }

                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                // The encoder needs dimensions that are multiples of 16
                if (this.videoHeight % 16 != 0) {
                    // With integer division, 540 becomes 540 / 16 * 16 = 528, while 1280 is
                    // already a multiple and stays as it is.
                    this.videoHeight = this.videoHeight / 16 * 16;
                }

                if (this.videoWidth % 16 != 0) {
                    this.videoWidth = this.videoWidth / 16 * 16;
                }

                StringDecoder.decode("", "");
                StringDecoder.decode("", "");

                try {
                    // startTimeNanos is taken just before the encoders are set up, so video and
                    // ready-audio presentation times count from here.
                    this.startTimeNanos = SystemClock.elapsedRealtimeNanos();
                    this.setupAudioEncoder(this.sourceType);
                    this.setupVideoEncoder();
                } catch (IOException e) {
                    this.stopAudioEncoder();
                    this.releaseVideoEncoder();
                    StringDecoder.decode("", "");
                    e.toString();
                    this.listener.onRecordingError();
                    return;
                } catch (IllegalStateException e) {
                    try {
                        this.stopAudioEncoder();
                        this.releaseVideoEncoder();
                    } catch (Exception releaseError) {
                        releaseError.printStackTrace();
                    }

                    StringDecoder.decode("", "");
                    e.toString();
                    AppUtils.log(StringDecoder.decode("", "") + e.toString());
                    this.listener.onRecordingError();
                    return;
                }

                // The file name is fileNamePrefix followed by the current time in the date
                // pattern; the cache subfolder is created if missing.
                SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode("", ""));
                Date date = new Date(System.currentTimeMillis());
                String fileName = fileNamePrefix + dateFormat.format(date).toString();
                String cacheDirectory = FileUtils.getCacheDirectory();
                String folderName = StringDecoder.decode("", "");
                String separator = File.separator;
                String videoDirectory = cacheDirectory + folderName + separator;
                File videoFolder = new File(videoDirectory);
                if (!videoFolder.exists()) {
                    videoFolder.mkdirs();
                }

                String videoPath = TextHelper.newBuilderPair(videoDirectory, fileName).append(StringDecoder.decode("", "")).toString();
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                this.outputPath = videoPath;
                String secondDirectory = FileUtils.getCacheDirectory() + StringDecoder.decode("", "") + separator;
                File secondFolder = new File(secondDirectory);
                if (!secondFolder.exists()) {
                    secondFolder.mkdirs();
                }

                // A second path in another cache folder, built from the same file name; it is
                // reported with outputPath and queued for deletion with it.
                this.outputFileName = p_2.b("", "", TextHelper.newBuilderPair(secondDirectory, separator).append(fileName));

                try {
                    // Output format 0 is MUXER_OUTPUT_MPEG_4. The muxer is created after both
                    // encoders, and a failure forces finishMuxer because the format flags are
                    // already false.
                    this.muxer = new MediaMuxer(this.outputPath, 0);
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                } catch (IOException e) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    e.toString();
                    this.stopAudioEncoder();
                    this.releaseVideoEncoder();
                    this.finishMuxer(true);
                    StringDecoder.decode("", "");
                    e.toString();
                    this.listener.onRecordingError();
                    return;
                }

                int densityDpi = ResourceHelper.getInstance().getDisplayMetrics2().densityDpi;
                // The virtual display renders the screen into the encoder's input surface at the
                // rounded size; the drain task is posted afterwards and recordState 1 marks the
                // recording as running.
                this.mediaProjection.createVirtualDisplay(StringDecoder.decode("", ""), this.videoWidth, this.videoHeight, densityDpi, 0, this.inputSurface, null, null);
                this.videoHandler.post(this.videoDrainTask);
                this.recordState = 1;
            }
        }

    }

    @Override
    public void onAudioDataOutput(int sampleRate, int channels, ByteBuffer data) {
        byte[] bytes = new byte[data.limit() - data.position()];
        data.get(bytes);
        ByteBuffer copy = ByteBuffer.wrap(bytes);
        Handler handler = this.audioHandler;
        handler.sendMessage(handler.obtainMessage(4, copy));
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /**
     * Stores whether to report the file, then schedules teardown on each thread, video after 25 ms
     * and audio after 30 ms, so work already queued runs first and the later audio release is the
     * one that finalizes the muxer. Media-source callbacks are detached at once.
     */
    public void stopRecording(boolean notify) {
        this.finishNotify = notify;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        if (this.videoHandler != null) {
            this.videoHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String tag = ScreenRecorder.logTag;
                    StringDecoder.decode("", "");
                    if (ScreenRecorder.this.recordState == 1) {
                        ScreenRecorder.this.releaseVideoEncoder();
                    }

                }
            }, 25L);
        }

        if (this.audioHandler != null) {
            this.audioHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String tag = ScreenRecorder.logTag;
                    StringDecoder.decode("", "");
                    if (ScreenRecorder.this.recordState == 1) {
                        ScreenRecorder.this.stopAudioEncoder();
                    }

                }
            }, 30L);
        }

        if (this.mediaSource != null) {
            this.mediaSource.setCaptureCallback(null);
            this.mediaSource.setSourceCallback(null);
        }

    }

    /**
     * Runs on the audio thread: message 4 carries PCM to encode, message 5 carries an encoded
     * sample to write directly, and other codes are ignored.
     */
    public class RecorderHandler extends Handler {
        public RecorderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
            case 4: {
                ByteBuffer data = (ByteBuffer) message.obj;
                // PCM is dropped while there is no muxer or no encoder, as before startRecording
                // creates the muxer and for type 2, which has no encoder.
                if (ScreenRecorder.this.muxer != null && ScreenRecorder.this.audioEncoder != null && data != null) {
                    int size = data.limit() - data.position();
                    try {
                        ByteBuffer[] inputBuffers = ScreenRecorder.this.audioEncoder.getInputBuffers();
                        // A timeout of -1 waits until an input buffer is free, blocking the audio
                        // thread meanwhile.
                        int inputIndex = ScreenRecorder.this.audioEncoder.dequeueInputBuffer(-1L);
                        if (inputIndex >= 0) {
                            ByteBuffer inputBuffer = inputBuffers[inputIndex];
                            ((Buffer) inputBuffer).clear();
                            inputBuffer.put(data);
                            // The input is stamped with the running PCM timestamp rather than
                            // wall-clock time.
                            ScreenRecorder.this.audioEncoder.queueInputBuffer(inputIndex, 0, size, ScreenRecorder.this.audioTimestamp, 0);
                        }
                    } catch (IllegalStateException | MediaCodec.CryptoException e) {
                        e.printStackTrace();
                        AppUtils.logError(ScreenRecorder.logTag,
                                StringDecoder.decode("", "")
                                + e.getMessage());
                        return;
                    }

                    // Advance the timestamp by the duration of the queued 16-bit PCM data
                    float previousTimestamp = ScreenRecorder.this.audioTimestamp;
                    // Worked case: 4096 bytes of stereo at 44100 Hz is 4096 / 4 = 1024 frames, and
                    // 1024 / 44100 s adds about 23219 µs; the math is done in float and truncated
                    // to long.
                    ScreenRecorder.this.audioTimestamp = (long) (size / (ScreenRecorder.this.audioChannels * 2.0F) / ScreenRecorder.this.audioSampleRate * 1E06F + previousTimestamp);
                    StringDecoder.decode("", "");

                    // After each queued input, the loop drains all output ready now;
                    // INFO_TRY_AGAIN_LATER ends the message.
                    while (true) {
                        int outputIndex = -1;
                        try {
                            outputIndex = ScreenRecorder.this.audioEncoder.dequeueOutputBuffer(ScreenRecorder.this.audioBufferInfo, 0L);
                        } catch (Exception e) {
                        }

                        if (outputIndex == -1) {
                            return;
                        }

                        // Same format handling as the video task: the first change adds the audio
                        // track under muxerLock and tries to start the muxer; a second change
                        // posts DelayedOwnerRunnable to the video thread, stops audio and reports
                        // an error.
                        if (outputIndex == -2) {
                            if (ScreenRecorder.this.audioTrackIndex >= 0) {
                                String tag = ScreenRecorder.logTag;
                                StringDecoder.decode("", "");
                                AppUtils.log(tag + StringDecoder.decode("", ""));
                                ScreenRecorder.this.videoHandler.post(new DelayedOwnerRunnable(ScreenRecorder.this));
                                ScreenRecorder.this.stopAudioEncoder();
                                ScreenRecorder.this.listener.onRecordingError();
                                return;
                            }

                            synchronized (ScreenRecorder.this.muxerLock) {
                                MediaMuxer currentMuxer = ScreenRecorder.this.muxer;
                                if (currentMuxer == null) {
                                    return;
                                }

                                ScreenRecorder.this.audioTrackIndex = currentMuxer.addTrack(ScreenRecorder.this.audioEncoder.getOutputFormat());
                                ScreenRecorder.this.audioFormatReady = true;
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                            }

                            if (ScreenRecorder.this.audioTrackIndex >= 0) {
                                ScreenRecorder.this.startMuxer();
                            }
                        } else {
                            if (outputIndex < 0) {
                                continue;
                            }

                            ByteBuffer outputBuffer = null;
                            try {
                                outputBuffer = ScreenRecorder.this.audioEncoder.getOutputBuffer(outputIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (outputBuffer == null) {
                                String tag = ScreenRecorder.logTag;
                                StringDecoder.decode("", "");
                                AppUtils.log(tag + StringDecoder.decode("", "") + outputIndex);
                                ScreenRecorder.this.videoHandler.post(new DelayedOwnerRunnable2(ScreenRecorder.this));
                                ScreenRecorder.this.stopAudioEncoder();
                                ScreenRecorder.this.listener.onRecordingError();
                                return;
                            }

                            // Codec-config output gets size 0 so it is not written as an audio
                            // sample.
                            if ((ScreenRecorder.this.audioBufferInfo.flags & 2) != 0) {
                                ScreenRecorder.this.audioBufferInfo.size = 0;
                            }

                            StringDecoder.decode("", "");
                            int bufferSize = ScreenRecorder.this.audioBufferInfo.size;
                            StringDecoder.decode("", "");
                            boolean started = ScreenRecorder.this.muxerStarted;

                            // Samples produced before the muxer starts are released without being
                            // written.
                            if (ScreenRecorder.this.audioBufferInfo.size != 0 && started) {
                                long presentationMs = ScreenRecorder.this.audioBufferInfo.presentationTimeUs / 1000L;
                                // lastAudioPts keeps the running maximum in milliseconds; the
                                // comparison below is true only for a sample earlier than one
                                // already seen.
                                ScreenRecorder.this.lastAudioPts = Math.max(presentationMs, ScreenRecorder.this.lastAudioPts);
                                if (presentationMs < ScreenRecorder.this.lastAudioPts) {
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                }

                                ((Buffer) outputBuffer).position(ScreenRecorder.this.audioBufferInfo.offset);
                                ((Buffer) outputBuffer).limit(ScreenRecorder.this.audioBufferInfo.offset + ScreenRecorder.this.audioBufferInfo.size);

                                try {
                                    ScreenRecorder.this.muxer.writeSampleData(ScreenRecorder.this.audioTrackIndex, outputBuffer, ScreenRecorder.this.audioBufferInfo);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    StringDecoder.decode("", "");
                                    e.getMessage();
                                }

                                // Set after the catch, so it becomes true even when the write
                                // threw.
                                ScreenRecorder.this.sampleWritten = true;
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                int writtenSize = ScreenRecorder.this.audioBufferInfo.size;
                                StringDecoder.decode("", "");
                                long writtenMs = ScreenRecorder.this.audioBufferInfo.presentationTimeUs / 1000L;
                                StringDecoder.decode("", "");
                                SystemClock.elapsedRealtime();
                                StringDecoder.decode("", "");
                                System.currentTimeMillis();
                                StringDecoder.decode("", "");
                                int flags = ScreenRecorder.this.audioBufferInfo.flags;
                            }

                            try {
                                // The output buffer goes back to the encoder whether or not it was
                                // written.
                                ScreenRecorder.this.audioEncoder.releaseOutputBuffer(outputIndex, false);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                AppUtils.logError(ScreenRecorder.logTag,
                                        StringDecoder.decode("", "")
                                        + e.getMessage());
                            }

                            // End of stream ends the message.
                            if ((ScreenRecorder.this.audioBufferInfo.flags & 4) != 0) {
                                return;
                            }
                        }
                    }
                }
                break;
            }
            // Ready-sample path: the first sample adds audioFormat as the track under muxerLock,
            // then the muxer is started if video is also ready.
            case 5: {
                ScreenRecorder.FrameData frame = (ScreenRecorder.FrameData) message.obj;
                synchronized (ScreenRecorder.this.muxerLock) {
                    if ((ScreenRecorder.this.muxer != null) && (!ScreenRecorder.this.audioFormatReady)) {
                        ScreenRecorder.this.audioTrackIndex = ScreenRecorder.this.muxer.addTrack(ScreenRecorder.this.audioFormat);
                        ScreenRecorder.this.audioFormatReady = true;
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    }
                }

                if (ScreenRecorder.this.audioTrackIndex >= 0 && !ScreenRecorder.this.muxerStarted) {
                    ScreenRecorder.this.startMuxer();
                }

                // Samples arriving before the muxer starts are dropped; each written sample is
                // stamped with elapsed time since startTimeNanos and uses the whole copied buffer
                // as its size, with no flags.
                if (ScreenRecorder.this.muxerStarted) {
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    bufferInfo.presentationTimeUs = (SystemClock.elapsedRealtimeNanos() - ScreenRecorder.this.startTimeNanos) / 1000L;
                    bufferInfo.offset = 0;
                    bufferInfo.size = frame.data.limit();
                    bufferInfo.flags = 0;
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    int trackIndex = ScreenRecorder.this.audioTrackIndex;

                    try {
                        ScreenRecorder.this.muxer.writeSampleData(trackIndex, frame.data, bufferInfo);
                        ScreenRecorder.this.sampleWritten = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppRuntime.logFormatted(ScreenRecorder.logLevel, ScreenRecorder.logType, e.getMessage());
                    }

                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    long presentationMs = bufferInfo.presentationTimeUs / 1000L;
                }
                break;
            }
            default:
                return;
            }

        }

    }

    /**
     * Holder for a copied encoded audio sample passed in message 5.
     */
    public static class FrameData {
        public ByteBuffer data;
    }

    /**
     * Deletes each listed regular file, skipping empty paths, missing files and directories; a
     * file that fails to delete goes back into pendingFiles for the next releaseResources.
     */
    public static class FileCleanupTask implements Runnable {
        public HashSet<String> files;

        public FileCleanupTask(HashSet<String> files) {
            this.files = files;
        }

        @Override
        public void run() {
            for (String path : this.files) {
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.isFile() && !file.delete()) {
                        ScreenRecorder.addPendingFile(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * outputPath and outputFileName are the two paths built in startRecording.
     */
    public interface RecordingListener {
        void onRecordingSaved(String outputPath, String outputFileName);

        void onRecordingError();
    }
}
