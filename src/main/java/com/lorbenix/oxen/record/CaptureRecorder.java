package com.lorbenix.oxen.record;

import capture.AudioCapture;
import capture.FrameListener;
import capture.ScreenFrameSource;
import ecc.GfPolynomial;
import app.settings4.ConfigHolder;
import app.settings4.ConfigHolder.Wrapper;
import app.pipeline.Pipeline;
import app.pipeline.PipelineChain;
import app.live.ui.ResumeRunnable;
import app.live.ui.StepCounterListener;
import app.utils.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.lorbenix.oxen.capture.OxenCaptureService;
import com.lorbenix.oxen.config.OxenConfig;
import com.lorbenix.oxen.frame.OxenFrame;
import com.lorbenix.oxen.push.OxenPush;
import com.lorbenix.oxen.utils.OxenUtils;

import java.util.Objects;

/**
 * Wires screen and audio capture, the pipeline and the pusher to one shared Callbacks instance.
 * Call init2 first: without a session, setupCapture only configures the pipeline and pusher.
 */
public class CaptureRecorder {
    public GfPolynomial session;
    public Context context;
    public PipelineChain controller;
    public OxenPush pusher;
    public MediaProjectionManager projectionManager;
    public OxenConfig config;
    public final Callbacks callbacks;


    public CaptureRecorder(Context context, OxenConfig config) {
        this.context = context;
        this.config = config;
        callbacks = new Callbacks(this);
    }

    public final void setupCapture(int i, Intent intent) {
        AppHelper.logFormatted("captureSetup : code %d, data %s", Integer.valueOf(i), intent);
        AppHelper.log("setup  code data");
        // Capture sources are set up only when both the session and the projection manager exist.
        // The pipeline and pusher below are configured either way.
        if (!(this.session == null || this.projectionManager == null)) {
            MediaProjection mediaProjection = this.projectionManager.getMediaProjection(i, intent);
            OxenConfig oxenConfig = this.config;
            GfPolynomial gfPolynomial = this.session;
            ScreenFrameSource screenFrameSource2 = (ScreenFrameSource) gfPolynomial.coefficients;
            if (screenFrameSource2 != null) {
                screenFrameSource2.projection = mediaProjection;
                if (oxenConfig != null) {
                    screenFrameSource2.config = oxenConfig;
                    screenFrameSource2.startTime = oxenConfig.startTime;
                    // interval between frames in milliseconds
                    screenFrameSource2.frameIntervalMs = 1000.0f / oxenConfig.frameRate;
                    // Multiplying before dividing by 8 keeps the result exact. YUV_420_888 is 12
                    // bits per pixel, so 1280x720 gives 12 * 921600 / 8 = 1382400 bytes.
                    int bytesPerPixel = OxenUtils.getBitsPerPixel(ImageFormat.YUV_420_888) * (oxenConfig.width * oxenConfig.height) / 8;
                    screenFrameSource2.frame = new OxenFrame(bytesPerPixel);
                    screenFrameSource2.frame.type = OxenFrame.OxenFrameType.VIDEO;
                }
            }
            AudioCapture audioCapture = (AudioCapture) gfPolynomial.field;
            if (audioCapture != null)
            {
                try
                {
                    audioCapture.config = oxenConfig;
                    int minBufferSize = AudioRecord.getMinBufferSize(oxenConfig.sampleRate, oxenConfig.channelConfig, oxenConfig.audioFormat);
                    // 16-bit stereo gives 2 * 2 = 4 bytes per frame. An unknown channel config
                    // yields -2, making this negative, and the minimum-size branch then replaces
                    // it.
                    audioCapture.bytesPerFrame = OxenUtils.getAudioChannelCount(oxenConfig.channelConfig) * OxenUtils.getBytesPerSample(oxenConfig.audioFormat);
                    audioCapture.readCount = audioCapture.bytesPerFrame * 1024;
                    if (audioCapture.readCount < minBufferSize) {
                        // Rounds the read size up to a multiple of 1024. A minimum of 5000 becomes
                        // ceil(4.88) * 1024 = 5120.
                        audioCapture.readCount = (int)(Math.ceil(minBufferSize / 1024.0f) * 1024.0);
                    }
                    AppHelper.logFormatted("AudioCapture init Audio: min buffer size %d,buffer size %d",
                        Integer.valueOf(minBufferSize), Integer.valueOf(audioCapture.readCount));
                    audioCapture.frame = new OxenFrame(audioCapture.readCount);
                    audioCapture.frame.type = OxenFrame.OxenFrameType.AUDIO;
                    // The record's buffer is twice the read size, so one read never drains it
                    // completely.
                    audioCapture.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, audioCapture.config.sampleRate, audioCapture.config.channelConfig, audioCapture.config.audioFormat, audioCapture.readCount*2);
                    if (audioCapture.audioRecord.getState() != AudioRecord.STATE_INITIALIZED)
                    {
                        // A record that failed to initialize is released. Setup continues without
                        // audio.
                        audioCapture.audioRecord.release();
                        AppHelper.logError("AudioCapture init Audio fail %d",
                            Integer.valueOf(audioCapture.audioRecord.getState()));
                    }
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    AppHelper.logError("AudioCapture init Audio fail %s", exception.getCause());
                }
            }
        }
        PipelineChain pipelineChain = this.controller;
        if (pipelineChain != null) {
            // Runs even when capture setup was skipped.
            pipelineChain.configure(this.config);
        }
        OxenPush oxenPush = this.pusher;
        if (oxenPush != null) {
            oxenPush.setup(this.config);
        }
    }

    public void init2() {
        AppHelper.log("init");

        // Sources are stored in the session's fields: field holds the audio capture, coefficients
        // the screen source. setupCapture reads them back through the same casts.
        GfPolynomial createdSession = new GfPolynomial(1);
        this.session = createdSession;
        Context context2 = this.context;
        createdSession.field = new AudioCapture();
        createdSession.coefficients = new ScreenFrameSource();
        AudioCapture audioCapture = (AudioCapture) createdSession.field;
        audioCapture.running.set(false);


        ScreenFrameSource screenFrameSource = (ScreenFrameSource) createdSession.coefficients;
        screenFrameSource.context = context2;
        // 创建线程并设置优先级
        screenFrameSource.handlerThread = new HandlerThread("Thread-Oxen-Video-Capture");
        // The thread must be started before its looper and thread id exist.
        screenFrameSource.handlerThread.start();
        screenFrameSource.handler = new Handler(screenFrameSource.handlerThread.getLooper());
        // -4 matches Process.THREAD_PRIORITY_DISPLAY, just above default priority.
        android.os.Process.setThreadPriority(screenFrameSource.handlerThread.getThreadId(), -4);
        GfPolynomial gfPolynomial = this.session;
        Callbacks callbacks2 = this.callbacks;
        AudioCapture audioCapture2 = (AudioCapture) gfPolynomial.field;
        if (audioCapture2 != null) {
            // Both sources report to the same Callbacks, which forwards frames to the pusher.
            audioCapture2.listener = callbacks2;
        }
        ScreenFrameSource screenFrameSource2 = (ScreenFrameSource) gfPolynomial.coefficients;
        if (screenFrameSource2 != null) {
            screenFrameSource2.listener = callbacks2;
        }
        PipelineChain pipelineChain = new PipelineChain();
        this.controller = pipelineChain;
        pipelineChain.init();
        this.controller.listener = this.callbacks;
        this.pusher = new OxenPush();
        this.pusher.init();
        this.pusher.setOnPushListener(this.callbacks);
    }

    public void startCapture(int i, Intent intent) {
        AppHelper.logFormatted("onCaptureForResult : code %d, data %s", Integer.valueOf(i), intent);
        // From API 29 a media projection must be obtained while a foreground service runs. The
        // service receives this receiver and triggers setupCapture through it. Older versions set
        // up directly.
        if (Build.VERSION.SDK_INT >= 29) {
            AppHelper.logFormatted("startCaptureService : code %d, data %s", Integer.valueOf(i), intent);
            Intent intent2 = new Intent(this.context, OxenCaptureService.class);
            intent2.putExtra("content", this.config);
            intent2.putExtra("service-result", new OxenRecord$1(this, null, i, intent));
            this.context.startForegroundService(intent2);
            return;
        }
        setupCapture(i, intent);
    }

    /**
     * Single listener for the sources, the pipeline and the sink. Every call only forwards to the
     * pusher or the record listener.
     */
    public static class Callbacks implements FrameListener, Pipeline.PipelineListener, FrameSink {
        public RecordListener listener;
        public final CaptureRecorder recorder;

        public Callbacks(CaptureRecorder CaptureRecorder) {
            this.recorder = CaptureRecorder;
        }

        @Override
        public void onFrame(OxenFrame frameInfo, OxenConfig m_Config) {
            OxenPush oxenPush = this.recorder.pusher;
            if (oxenPush != null) {
                oxenPush.addFrame(frameInfo, m_Config);
            }
            RecordListener recordListener = this.listener;
            if (recordListener != null) {
                Objects.requireNonNull(recordListener);
            }
        }

        @Override
        public void onError(int i, String str) {
            RecordListener recordListener = this.listener;
            if (recordListener != null) {
                // Assumes the record listener is a Wrapper and its callback a StepCounterListener;
                // anything else throws ClassCastException. The error code and message are not
                // passed on.
                ConfigHolder.Callback callback = ((Wrapper) recordListener).outer.callback;
                if (callback != null) {
                    StepCounterListener stepListener = (StepCounterListener) callback;
                    // Resumption is posted to the host's UI thread because this may be called from
                    // a capture thread.
                    stepListener.host.runOnUiThread(new ResumeRunnable(stepListener));
                }
            }
        }

        @Override
        public void onSizeChanged(OxenFrame frameInfo, int i, int i2) {
            OxenPush oxenPush = this.recorder.pusher;
            if (oxenPush != null) {
                oxenPush.addHeader(frameInfo, i, i2);
            }
        }
    }

    public interface RecordListener {
    }

}
