package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceView;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

import com.hl.show.pages.photo.camera.face.Accelerometer;
import com.hl.show.pages.photo.camera.face.StickerBean;
import com.hl.vcall.VCall;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import app.camera.FaceLayer;
import app.config6.SessionListener;
import app.preview.CameraPreview;
import app.recorder.CameraParams;
import app.recording.FrameDispatcher;
import app.recording.LivePusherBase;
import app.wav.WavReader.AudioInfo;
import recording.SessionReport;
import render.BeamRenderer;
import session.StopListener;
import sticker2.StickerRenderer;
import sticker2.StickerView;

/**
 * The live room's recorder and stream pusher (camera, beauty filter, push). So far it holds the push state, the room's
 * set-up (camera parameters, filter values, preview surface, video size and bitrates), the pusher, renderer and camera
 * that it hands the surface, mirroring, mute and still pictures to, the stats listeners, and the listener types
 * that the room screens implement;
 * the rest of its members are still to be written from their callers.
 */
public class BeautyParamReceiver {

    /** The recorder's state, from set-up to a running push. */
    public enum State {
        IDLE,
        READY,
        PREPARED,
        STARTED
    }

    public State state = State.IDLE;

    public Context context;
    public Handler handler;
    /** The kind of room this recorder serves (1: the host's live room, 3: a watcher's co-host room). */
    public int roomType;
    /** The push mode the room asked for (see {@link #isStreamingMode(int)}). */
    public int mode;
    public boolean newParams;
    public StickerView stickerView;
    public String userId;
    public CameraParams cameraParams;
    /** The device's performance level and the options handed to {@link #init}. */
    public int deviceLevel;
    public boolean initOption;
    public boolean deviceSupported;
    /** The beauty filter's values by parameter id (see {@link #setFilterParam}). */
    public final SparseIntArray filterParams = new SparseIntArray();
    public SurfaceView previewSurface;
    public boolean audioMode;
    public int countdown;

    /** The stream pusher that the room hands in ({@link #setPusher}). */
    public LivePusherBase pusher;
    /** The camera renderer with the beauty filter and stickers. */
    public FaceLayer faceLayer;
    /** The camera that feeds the renderer. */
    public CameraPreview videoSource;
    /** While set, a starting beam leaves the preview as it is (it is not laid out and started again). */
    public boolean previewDisabled;
    public SessionListener sessionListener;
    /** The uid of the room's host: its stream's events are told to the session as the connection's. */
    public String hostUid;
    /** Guards {@link #pendingTasks}. */
    public final Object lock = new Object();
    /** The stream events that came before the session listener was set; they are replayed once it is. */
    public final List<Runnable> pendingTasks = new ArrayList<>();
    /** The stats listeners with their report interval in seconds, handed on to each pusher. */
    public final List<Pair<Integer, Processor.QosListener>> qosListeners = new ArrayList<>();

    public Surface surface;
    public int surfaceWidth;
    public int surfaceHeight;
    public int videoWidth;
    public int videoHeight;
    public int orientation;
    public int layoutMode;
    public int videoProfile;
    public int previewWidth;
    public int previewHeight;
    public int bitrate;
    public int frameRate;
    public int extraBitrate;
    public boolean cameraOpened;
    public boolean pendingRestart;
    public boolean videoClosed;
    public boolean paused;
    public boolean audioActive = true;
    public boolean standby;
    public boolean previewVisible = true;
    public boolean mirrored;
    public boolean flipped;
    /** 2 while no beam (co-host stream) runs. */
    public int beamState = 2;

    public BeautyParamReceiver(Context context, int roomType, int mode, Handler handler, boolean newParams, StickerView stickerView) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.roomType = roomType;
        this.mode = mode;
        this.handler = handler;
        this.newParams = newParams;
        this.stickerView = stickerView;
    }

    /** Whether the room's stream mode pushes through a stream pusher (3: multi-stream, 4: single stream). */
    public static boolean isStreamingMode(int mode) {
        return mode == 3 || mode == 4;
    }

    public boolean isReady() {
        return state != State.IDLE;
    }

    public boolean isPreviewing() {
        return state != State.IDLE && surface != null;
    }

    public boolean isRunning() {
        return state == State.PREPARED || state == State.STARTED;
    }

    public boolean isStarted() {
        return state == State.STARTED;
    }

    public boolean isActive() {
        return isRunning() && !paused;
    }

    public boolean isStreaming() {
        return state == State.STARTED && pusher != null;
    }

    public boolean isJoined() {
        return beamState != 2;
    }

    public int getMode() {
        return mode;
    }

    public int getRoomType() {
        return pusher != null ? pusher.getRoomType() : roomType;
    }

    /** The pusher's current push bitrate (0 while nothing is pushed). */
    public int getBitrate() {
        return pusher != null ? (int) pusher.getCurPushBit() : 0;
    }

    public void setCameraParams(CameraParams params) {
        cameraParams = params;
    }

    /** Sets the recorder up for the device; it is then ready for a preview. */
    public void init(int deviceLevel, boolean initOption, boolean deviceSupported) {
        this.deviceLevel = deviceLevel;
        this.initOption = initOption;
        this.deviceSupported = deviceSupported;
        if (state == State.IDLE) {
            state = State.READY;
        }
    }

    public void setPreviewSurface(SurfaceView view, boolean visible) {
        previewSurface = view;
        previewVisible = visible;
    }

    public void startPreview() {
        if (state == State.READY) {
            state = State.PREPARED;
        }
    }

    /** The preview stops: the recorder is set up again but not previewing (the reverse of {@link #startPreview()}). */
    public void stopPreview() {
        if (state == State.PREPARED) {
            state = State.READY;
        }
    }

    public boolean isCameraActive() {
        return isRunning() && !audioMode;
    }

    public boolean isFaceActive() {
        return isCameraActive() && faceLayer != null && faceLayer.ready;
    }

    public void setFilterParam(int param, int value) {
        filterParams.put(param, value);
    }

    /** Audio only: the camera stays off. */
    public void enableAudioMode(boolean enabled) {
        audioMode = enabled;
    }

    public void setCountdown(int seconds) {
        countdown = seconds;
    }

    public void setPusher(LivePusherBase pusher, boolean restart) {
        this.pusher = pusher;
        if (pusher != null) {
            for (Pair<Integer, Processor.QosListener> pair : qosListeners) {
                pusher.addQosListener(pair.first, pair.second);
            }
        }
        if (restart) {
            pendingRestart = true;
        }
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
        if (listener == null) {
            return;
        }
        List<Runnable> tasks;
        synchronized (lock) {
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            if (handler != null) {
                handler.post(task);
            } else {
                task.run();
            }
        }
    }

    /** The broadcast ends (the host quit): the push stops and the session is told why. */
    public void stopBroadCast(VCall.StopReason reason) {
        release();
        if (sessionListener != null) {
            sessionListener.onStopped(reason);
        }
    }

    public void addStatsListener(int interval, Processor.QosListener listener) {
        if (listener != null) {
            qosListeners.add(new Pair<>(interval, listener));
        }
    }

    public void addQosListener(int interval, Processor.QosListener listener) {
        addStatsListener(interval, listener);
    }

    public void setVideoProfile(int profile, int width, int height) {
        videoProfile = profile;
        videoWidth = width;
        videoHeight = height;
    }

    /** The preview size, the encoded size, the bitrate, the frame rate and the second stream's bitrate. */
    public void setVideoParams(int previewWidth, int previewHeight, int width, int height, int bitrate, int frameRate, int extraBitrate) {
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.extraBitrate = extraBitrate;
        videoWidth = width;
        videoHeight = height;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void applyMode(int mode) {
        this.mode = mode;
    }

    public void setAudioActive(boolean active) {
        audioActive = active;
        if (pusher != null) {
            pusher.setMuteOutput(!active, true);
        }
    }

    public void setStandby(boolean standby) {
        this.standby = standby;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPreviewVisible(boolean visible) {
        previewVisible = visible;
        if (faceLayer != null) {
            faceLayer.setVisible(visible);
        }
    }

    public void setMirror(boolean mirror) {
        setMirrored(mirror);
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        if (faceLayer != null) {
            faceLayer.setMirrored(mirrored);
        }
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
        if (faceLayer != null) {
            faceLayer.flipped = flipped;
        }
    }

    /** Ends the push and the preview: the pusher and the surface are let go. */
    public void release() {
        state = State.IDLE;
        pusher = null;
        surface = null;
        qosListeners.clear();
        pendingRestart = false;
    }

    public void onSurfaceCreated(Surface surface) {
        this.surface = surface;
        if (faceLayer != null) {
            faceLayer.onSurfaceCreated(surface);
        }
    }

    public void onSurfaceChanged(Surface surface, int width, int height) {
        this.surface = surface;
        surfaceWidth = width;
        surfaceHeight = height;
        if (faceLayer != null) {
            faceLayer.onSurfaceChanged(surface, width, height);
        }
    }

    public void onSurfaceDestroyed(Surface surface) {
        if (faceLayer != null) {
            faceLayer.onSurfaceDestroyed(surface);
        }
        if (this.surface == surface) {
            this.surface = null;
        }
    }

    public void attachSurface(Surface surface) {
        onSurfaceCreated(surface);
    }

    public void updateSurface(Surface surface, int width, int height) {
        onSurfaceChanged(surface, width, height);
    }

    public void detachSurface(Surface surface) {
        onSurfaceDestroyed(surface);
    }

    /** The open camera of the preview, or null while there is none. */
    public Camera getCamera() {
        return videoSource != null ? videoSource.camera : null;
    }

    /** The point of the preview that was last tapped for focus (in the preview's pixels); see {@link #applyFocus()}. */
    public float focusX;
    public float focusY;

    /**
     * Focuses the camera on the tapped point (focusX, focusY): the point is turned into the camera's
     * -1000..1000 space (the preview is drawn rotated by the camera's orientation, mirrored for the front
     * camera), a small focus area is set around it and the camera focuses once.
     */
    public void applyFocus() {
        Camera camera = getCamera();
        if (camera == null || surfaceWidth <= 0 || surfaceHeight <= 0) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(videoSource.cameraIndex, info);
        Matrix matrix = new Matrix();
        matrix.setScale(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1f : 1f, 1f);
        matrix.postRotate(info.orientation);
        matrix.postScale(surfaceWidth / 2000f, surfaceHeight / 2000f);
        matrix.postTranslate(surfaceWidth / 2f, surfaceHeight / 2f);
        Matrix toCamera = new Matrix();
        matrix.invert(toCamera);
        float[] point = {focusX, focusY};
        toCamera.mapPoints(point);
        int x = Math.max(-900, Math.min(900, (int) point[0]));
        int y = Math.max(-900, Math.min(900, (int) point[1]));
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(new Rect(x - 100, y - 100, x + 100, y + 100), 1000));
            parameters.setFocusAreas(areas);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            camera.cancelAutoFocus();
            camera.setParameters(parameters);
        }
        camera.autoFocus(null);
    }

    /** Draws a still picture into the given part of the pushed picture (in place of the camera's). */
    public void renderFrame(Bitmap frame, Rect region) {
        if (faceLayer != null) {
            faceLayer.drawBitmap(frame, region);
        }
    }

    /** The layout of the mixed stream that the pusher sends (null while there is no pusher). */
    public LivePusherBase.MixturePictureParam getMixParam() {
        return pusher != null ? pusher.getMixturePictureParam() : null;
    }

    /** The streams are no longer mixed: the pusher stops asking for the mix. */
    public void stopMixing() {
        if (pusher != null) {
            pusher.stopMixStreamRequest();
        }
    }

    /** The room's sticker loader (the room hands it in while the push runs); it loads a sticker when no face layer draws it. */
    public StickerRenderer.StickerLoader stickerLoader;

    /** Puts the sticker on the face layer's picture (null takes the current one off). */
    public void applySticker(StickerBean sticker) {
        if (faceLayer != null) {
            faceLayer.setSticker(sticker);
        }
    }

    /** Puts the built-in filter of that index on the face layer's picture at the given beauty level (the layer's setSize). */
    public void setFilter(int filterType, int beauty) {
        if (faceLayer != null) {
            faceLayer.setSize(filterType, beauty);
        }
    }

    /** Lays the preview out again for the current video size. */
    public void resetPreview() {
        if (faceLayer != null && surface != null) {
            faceLayer.onSurfaceChanged(surface, surfaceWidth, surfaceHeight);
        }
    }

    /** Told of the camera preview: the beauty filter's scale and the camera stopping. */
    public interface SurfaceCallback {
        void onScaleChanged(float progress);

        void onCameraStopped();
    }

    /** Told of the push: reconnects and errors; asked whether the host is pushing. */
    public interface StateListener {
        boolean isPushing();

        void onPushError(int code, String message);

        void onReconnected();
    }

    /** Told when the push is retried. */
    public interface StreamListener {
        void onRetry(int retryCount);
    }

    /** Told when the stream has started. */
    public interface PushCallback {
        /** What the push answers when the stream starts. */
        class PushResult {
        }

        void onStreamStarted(PushResult result);
    }

    /** The room's stream callbacks (the room hands in one object for both). */
    public PushCallback recordListener;
    public StreamListener infoListener;
    /** The room screen's camera preview, push state and push error listeners (the room hands in itself). */
    public SurfaceCallback streamListener;
    public StateListener statusListener;
    public StateListener errorListener;

    public void setStreamListener(StreamListener listener) {
        infoListener = listener;
    }

    public void setStateListener(StateListener listener) {
        statusListener = listener;
    }

    /** Told of the recording's start and progress (the record screen implements it). */
    public interface Listener {
        void onRecordStart();

        void onProgressChanged(int progress);
    }

    /** Takes the encoded audio samples of the push while a screen recording runs. */
    public interface OnRecordingDataListener {
        void onAudioSample(MediaFormat format, ByteBuffer data);
    }

    public OnRecordingDataListener recordingDataListener;
    /** Whether the push hands out encoded audio (to a recording data listener). */
    public boolean encodedAudio;
    /** The channel count and sample rate of the recorded audio. */
    public AudioInfo audioInfo;

    public void setRecordingDataListener(OnRecordingDataListener listener) {
        recordingDataListener = listener;
    }

    public static final String tag = BeautyParamReceiver.class.getSimpleName();
    /** While set, the microphone reader hands the recorded audio to the pusher. */
    public volatile boolean recording;
    public AudioRecord audioRecord;
    /** The short-video recorder's speed and its audio, source and encoder stages. */
    public float speed = 1.0F;
    public FrameProcessor audioProcessor;
    public FrameProcessor sourceProcessor;
    public FrameProcessor encoderProcessor;
    public FrameDispatcher frameDispatcher;
    public FrameProcessor frameProcessor;
    public FrameProcessor previousProcessor;
    /** Takes the frames of the frame processor that the recorder's processor listener starts. */
    public Frame.FrameListener frameListener;

    /** Whether the short-video recording has its encoder stage. */
    public boolean isEncoding() {
        return encoderProcessor != null;
    }

    /** Whether the session is closed and when it last had news. */
    public boolean closed;
    public long lastTime;
    public int facing;
    public Accelerometer accelerometer;
    public BeamRenderer beamRenderer;
    public boolean playerEnabled;
    /** The key (format) of the stream this recorder pushes. */
    public String streamKey;
    /** Told when the session stops (the room reads it when the push ends). */
    public StopListener stopListener;
    /** The session's report: how long it ran (null while there is none). */
    public SessionReport report;
    /** The host room's co-host request hints (the host room hands them in). */
    public HostVCallHintManage hintManager;

    public SessionReport getReport() {
        return report;
    }

    public void setHintManager(HostVCallHintManage hintManager) {
        this.hintManager = hintManager;
    }
}
