/*
 * Runs one live media session by passing work to the BeautyParamReceiver held in mediaRoom and
 * turning its SessionListener callbacks into player events. A caller sets mediaRoom, and activity
 * for attachSurface. It then calls start, which picks crop values from ConfigManager, binds a
 * session listener, copies queued QoS listeners onto the pusher and starts the beam. startStream
 * plays a stream and stamps startTime. onConnected and onStreamAdded fill the connect and
 * first-stream delays measured from startTime and notify listeners. stop halts the beam and makes
 * this object the room's session listener again. state goes from 0 to 1 on start and ends at 3
 * after a connection, a stream arrival or stop; isPlaying tests for 3.
 */
package app.config6;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.net3.UserManager;

import app.player.BeautyParamReceiver;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlaybackTimer;
import app.player.cache.PlayerListener;
import app.recording.TrackInfo;
import app.stream.StreamPlayer;
import app.widget5.BitmapSafeImageView;
import app.recorder.AnimationHost;
import app.recorder.StreamRunnable;
import app.util8.ConfigManager;
import app.util8.DisplayUtils;
import app.util4.Strings;
import app.report4.AppUtils;
import app.dispatch3.CommonUtils;
import layout.ScaledLayout;

import com.lorvirio.recordlib.service.model.base.Processor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.hl.vcall.VCall;
import voice.VoiceRoom;

public class LiveSession implements SessionListener {

    /**
     * Tag that logMessage passes to AppUtils.logErrorWithTag for every message this class logs.
     */
    public static String logTag = Strings.resolve("", "");

    public static int errorInitFailed = -10013;

    /**
     * onErrorCode reports this as the category for every code except errorMatch, so codes such as
     * errorTimeout reach the listener under it.
     */
    public static int errorOther = -10021;
    public static int errorTimeout = -10011;
    public static int errorMatch = -10012;
    public static int errorCancelled = -10014;
    public static boolean debugEnabled = false;

    /**
     * attachSurface needs this to build its SurfaceView and returns without doing anything while
     * it is null.
     */
    public Activity activity;
    /**
     * Media engine that nearly every method delegates to; most methods skip their work while it is
     * null.
     */
    public BeautyParamReceiver mediaRoom;
    public PlayerListener eventListener;
    public ViewGroup container;
    public static final Map<String, Object> extras = new HashMap<>();
    /**
     * Zero means onHeartbeat has not run yet; otherwise it holds the time of the last elapsed-time
     * report.
     */
    public long lastReportTime;
    /**
     * 0 after construction, 1 after start, and 3 after onConnected, onStreamAdded or stop;
     * isPlaying treats only 3 as playing.
     */
    public int state;
    public Handler mainHandler;
    public SoundListener soundListener;
    public SurfaceView surfaceView;
    public PlaybackCallback playerControl;
    /**
     * -1 until setMode succeeds; setMode skips repeated values, onStreamAdded notifies listeners
     * only when this is not 0, and onHeartbeat resets idleCount only when this is not 10.
     */
    public int currentMode;
    public PlaybackTimer timeTracker;
    /**
     * Set once by startStream and kept after that; connectDelay and firstStreamDelay are measured
     * from it, so startStream should run before those callbacks.
     */
    public long startTime;
    /**
     * The current user's id; setStreamVolume compares against it to send the local stream's value
     * to the face layer instead of the room.
     */
    public String localStreamId;
    /**
     * The session's own stream name; onConnected records it, and switchStream plays nothing when
     * the target equals it.
     */
    public String streamId;
    /**
     * onHeartbeat sets this back to 0 when a heartbeat names this session's stream.
     */
    public int idleCount;
    public MessageSink messageSink;
    /**
     * Each onStreamAdded and onConnected call appends an id, so duplicates can occur.
     */
    public final List<String> playedStreams;
    /**
     * When true, start and stop change the beam state but leave render, preview and face-layer
     * state as they are.
     */
    public boolean beamActive;
    /**
     * Set before the SurfaceView is built, so attachSurface runs at most once, even if building
     * the view throws.
     */
    public boolean surfaceAttached;
    /**
     * Passes SurfaceHolder lifecycle events to mediaRoom; it is registered on the holder in
     * attachSurface.
     */
    public SurfaceHolder.Callback surfaceCallback;
    // set by the room that preloads the session; read back when it plays, speaks and reports
    public StreamPlayer player;
    public VoiceRoom voiceRoom;
    public TrackInfo stats;

    /**
     * Only sets up fields; no media work happens until mediaRoom is assigned and start or
     * startStream is called.
     */
    public LiveSession(String streamName) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.state = 0;
        this.soundListener = null;
        this.currentMode = -1;
        this.timeTracker = new PlaybackTimer();
        this.startTime = 0L;
        this.idleCount = 0;
        this.playedStreams = new ArrayList<>();
        this.beamActive = false;
        this.surfaceAttached = false;
        this.surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                if (mediaRoom != null) {
                    // The surface is updated first; the face layer is then made active only if a
                    // video source exists and is running, and the room gets the new size last.
                    mediaRoom.updateSurface(false);
                    if (mediaRoom.videoSource != null) {
                        mediaRoom.faceLayer.setActive(mediaRoom.videoSource.isRunning());
                    } else {
                        mediaRoom.faceLayer.setActive(false);
                    }
                    mediaRoom.onSurfaceChanged(holder.getSurface(), width, height);
                }
            }

            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (mediaRoom != null) {
                    mediaRoom.onSurfaceCreated(holder.getSurface());
                }
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                if (mediaRoom != null) {
                    // The room releases its use of the surface before it is told the surface is
                    // gone.
                    mediaRoom.releaseSurface(false);
                    mediaRoom.onSurfaceDestroyed(holder.getSurface());
                }
            }
        };
        this.localStreamId = UserManager.instance.getUserId();
        this.streamId = streamName;
    }

    /**
     * The log text is a resolved prefix followed by msg, written at error level under logTag.
     */
    public static void logMessage(String msg) {
        Strings.resolve("", "");
        String tag = Strings.resolve("", "");
        AppUtils.logErrorWithTag(logTag, tag + msg);
    }

    /**
     * start is the only caller shown; it passes the selected width and height as x and y, a third
     * video value as width, 15 as height and the quality or level as rotation. x and y fill the
     * first four slots of setVideoParams.
     */
    public void setCropRect(int x, int y, int width, int height, int rotation) {
        if (mediaRoom != null) {
            mediaRoom.setVideoParams(x, y, x, y, width, height, rotation);
        }
    }

    /**
     * Nothing is applied or remembered without a room, so a mode set before mediaRoom exists is
     * lost, and a later call with the same value is not skipped.
     */
    public void setMode(int mode) {
        if (mediaRoom != null) {
            if (currentMode == mode) {
                return;
            }

            Strings.resolve("", "");
            Strings.resolve("", "");
            Log.getStackTraceString(new Throwable());

            logMessage(Strings.resolve("", "") + mode);
            mediaRoom.applyMode(mode);
            currentMode = mode;
        }
    }

    /**
     * Converts the side rect's left, top and height with dpToPxByDensity and applies them as the
     * face layer's position and size, so the height alone sets the size.
     */
    public void applyScreenRect() {
        Rect rect = ScaledLayout.getSideRect(false);
        if (mediaRoom != null) {
            float dpLeft = DisplayUtils.dpToPxByDensity(rect.left);
            float dpTop = DisplayUtils.dpToPxByDensity(rect.top);
            float dpSize = DisplayUtils.dpToPxByDensity(rect.height());
            if (mediaRoom.faceLayer != null) {
                mediaRoom.faceLayer.setTransform(dpLeft, dpTop, dpSize, true, true);
            }
        }
    }

    /**
     * Records the stream and notifies the sink. firstStreamDelay is filled only while it is still
     * 0: with startTime 1000 and a call at 1450 it becomes 450, and the timer is finished.
     * Listeners are told the player is prepared only when currentMode is not 0.
     */
    @Override
    public void onStreamAdded(String streamId) {
        logMessage(Strings.resolve("", "") + streamId);
        playedStreams.add(streamId);
        if (state != 2 || state != 3) {
            if (messageSink != null) {
                messageSink.onMessage(streamId);
            }
            if (mediaRoom.getPlayStats() != null &&
                    mediaRoom.getPlayStats().firstStreamDelay == 0L) {
                mediaRoom.getPlayStats().firstStreamDelay = System.currentTimeMillis() - startTime;
                if (timeTracker != null) {
                    timeTracker.finish();
                }
            }
            if (currentMode != 0) {

                if (eventListener != null) {
                    eventListener.onPrepared();
                }
                if (playerControl != null) {
                    playerControl.onStateToggled(false);
                }
                // The value left is 3, which isPlaying checks.
                state = 2;
                state = 3;
            }
        }
    }

    /**
     * Records connectDelay once, in the same way as firstStreamDelay. It then runs the
     * notification path of onStreamAdded for the session's own stream id, with no check on
     * currentMode.
     */
    @Override
    public void onConnected() {
        logMessage(Strings.resolve("", ""));
        if (mediaRoom != null &&
                mediaRoom.getPlayStats() != null &&
                mediaRoom.getPlayStats().connectDelay == 0L) {
            mediaRoom.getPlayStats().connectDelay =
                    System.currentTimeMillis() - startTime;
        }
        playedStreams.add(streamId);
        if (state != 2 || state != 3) {
            if (messageSink != null) {
                messageSink.onMessage(streamId);
            }
            if (mediaRoom != null &&
                    mediaRoom.getPlayStats() != null &&
                    mediaRoom.getPlayStats().firstStreamDelay == 0L) {
                mediaRoom.getPlayStats().firstStreamDelay =
                        System.currentTimeMillis() - startTime;
                if (timeTracker != null) {
                    timeTracker.finish();
                }
            }

            if (eventListener != null) {
                eventListener.onPrepared();
            }

            if (playerControl != null) {
                playerControl.onStateToggled(false);
            }

            state = 2;
            state = 3;
        }
    }

    /**
     * The engine's stop report is ignored; state and listeners stay as they are.
     */
    @Override
    public void onStopped(VCall.StopReason reason) {

    }

    /**
     * Readiness notices are ignored here.
     */
    @Override
    public void onReady() {

    }

    public boolean isPlaying() {
        return state == 3;
    }

    /**
     * Passes every error on as onBufferingUpdated(category, code). errorMatch is sent as both
     * values; any other code, e.g. -10011, becomes (-10021, -10011).
     */
    @Override
    public void onErrorCode(int code, String category) {
        String eventName = Strings.resolve("", "");
        String class_ = Strings.resolve("", "");
        logMessage(eventName + code + class_ + category);

        if (eventListener != null) {
            if (code == errorMatch) {
                eventListener.onBufferingUpdated(
                        errorMatch,
                        code
                );
            } else {
                eventListener.onBufferingUpdated(
                        errorOther,
                        code
                );
            }
        }
    }

    /**
     * Forwards the three values in order to the listener that startSoundMonitor set; nothing
     * happens before that.
     */
    @Override
    public void onStreamUpdate(String streamid, int bitrate, int messageType) {
        if (soundListener != null) {
            soundListener.onSoundVolume(streamid, bitrate, messageType);
        }
    }

    /**
     * Returns early without an activity or a parent, or when a surface was already attached.
     * Otherwise it replaces the parent's children with one SurfaceView that fills the effective
     * display size and gives it to mediaRoom as the preview target. The callback is added before
     * the view is, so surfaceCreated reaches the room.
     */
    public void attachSurface(ViewGroup parent) {
        if (activity == null) {
            return;
        }
        if (parent == null) {
            return;
        }
        if (surfaceAttached) {
            return;
        }
        surfaceAttached = true;
        try {
            surfaceView = new SurfaceView(activity);
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(surfaceCallback);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            parent.removeAllViews();
            int width = DisplayUtils.getEffectiveWidth();
            int height = DisplayUtils.getEffectiveHeight();

            WindowManager.LayoutParams layoutParams =
                    new WindowManager.LayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            layoutParams.flags = 776;
            layoutParams.format = -3;
            layoutParams.windowAnimations = 0;
            layoutParams.type = 2005;
            layoutParams.gravity = Gravity.TOP | Gravity.START;

            parent.addView(surfaceView, layoutParams);
            mediaRoom.setPreviewSurface(surfaceView, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Statistics from the engine are ignored.
     */
    @Override
    public void onStats(int streamType, String streamId, String transport, long uptimeMs, long cpuTimeMs, long memoryUsage) {

    }

    /**
     * The first call only sets the clock. After that, once more than 60000 ms have passed, the
     * elapsed time is reported with this session's stream id and the clock restarts. Example: set
     * at t=0, a heartbeat at t=61000 reports 61000.
     */
    @Override
    public void onHeartbeat(String streamId1, String streamId2, Double quality) {
        if (lastReportTime == 0L) {
            lastReportTime = System.currentTimeMillis();
        }
        if (System.currentTimeMillis() - lastReportTime > 60000L) {
            if (eventListener != null) {
                eventListener.onEventLogged(System.currentTimeMillis() - lastReportTime, streamId);
            }
            lastReportTime = System.currentTimeMillis();
        }
        // Matching is against this session's own stream id, ignoring case; mode 10 keeps idleCount
        // unchanged.
        if (streamId.equalsIgnoreCase(streamId1)) {
            if (currentMode != 10) {
                idleCount = 0;
            }
        }
    }

    /**
     * Always applies the volume for streamId2. Playback of streamId2 on streamId1 is asked for
     * only when streamId2 is not the session's own stream and a pusher exists.
     */
    public void switchStream(String streamId1, String streamId2, int fps) {
        setStreamVolume(streamId2, fps);
        if (mediaRoom != null && !streamId2.equalsIgnoreCase(streamId)) {
            if (mediaRoom.pusher != null) {
                mediaRoom.pusher.playOnStreamId(streamId2, streamId1);
            }
        }
    }

    /**
     * The bitmap becomes the face layer's watermark; with no face layer it is only logged.
     */
    public void updateSnapshot(Bitmap snapshot) {
        logMessage(Strings.resolve("", "") + snapshot);

        if (mediaRoom != null) {
            if (mediaRoom.faceLayer != null) {
                mediaRoom.faceLayer.setWatermark(snapshot);
            }
        }
    }

    public void setEventListener(PlayerListener listener) {
        String debugMsg = Strings.resolve("", "");
        logMessage(debugMsg);
        eventListener = listener;
    }

    public void setPlayerControl(PlaybackCallback playbackCallback) {
        String log = Strings.resolve("", "");
        logMessage(log);
        playerControl = playbackCallback;
    }

    /**
     * Mutes or unmutes the pusher's output; the second argument passed is always true.
     */
    public void setMuted(boolean muted) {
        logMessage(Strings.resolve("", "") + muted);
        if (mediaRoom != null) {
            if (mediaRoom.pusher != null) {
                mediaRoom.pusher.setMuteOutput(muted, true);
            }
        }
    }

    /**
     * enabled is stored as mediaRoom.videoClosed, so true here means closed. setHdr runs only when
     * that flag changes. With useOpenCamera, true also closes the pusher's video and false reopens
     * it.
     */
    public final void setVideoEnabled(boolean enabled, boolean useOpenCamera) {
        logMessage(Strings.resolve("", "") + enabled);
        if (mediaRoom != null) {
            if (mediaRoom.faceLayer != null
            ) {
                if (mediaRoom.videoClosed != enabled) {
                    mediaRoom.faceLayer.setHdr(enabled);
                    mediaRoom.videoClosed = enabled;
                }
            }

            if (useOpenCamera) {
                if (enabled) {
                    if (mediaRoom.pusher != null) {
                        mediaRoom.pusher.closeVideo();
                    }
                } else {
                    if (mediaRoom.pusher != null) {
                        mediaRoom.pusher.openVideo();
                    }
                }
            }
        }
    }

    /**
     * The local user's stream sets the face layer's brightness to the value; any other stream goes
     * to the room's per-stream setStreamVolume.
     */
    public void setStreamVolume(String streamId, int fps) {
        logMessage(Strings.resolve("", "") + streamId + Strings.resolve("", "") + fps);
        if (mediaRoom != null) {
            if (localStreamId.equalsIgnoreCase(streamId)) {
                if (mediaRoom.faceLayer != null) {
                    mediaRoom.faceLayer.setBrightness(fps);
                }
            } else {
                mediaRoom.setStreamVolume(streamId, fps);
            }
        }
    }

    /**
     * Mutes or unmutes playback of one remote stream through the pusher; without a pusher this
     * does nothing.
     */
    public void setStreamMute(String streamId, boolean mute) {
        if (mediaRoom != null) {
            if (mediaRoom.pusher != null) {
                mediaRoom.pusher.setPlayMute(streamId, mute);
            }
        }
    }

    /**
     * The flag goes to both the processor's L1 field and the face layer's audio setting. Both also
     * receive the fallback image and the room's handler.
     */
    public void configureRoom(boolean enabled, BitmapSafeImageView fallbackImage) {
        logMessage(Strings.resolve("", "") + enabled);
        if (mediaRoom != null) {
            if (mediaRoom.processor != null) {
                mediaRoom.processor.L1 = enabled;
            }
            if (mediaRoom.faceLayer != null) {
                mediaRoom.faceLayer.setAudioEnabled(
                        enabled
                );
            }

            if (mediaRoom.processor != null) {
                mediaRoom.processor.p1 = fallbackImage;
                mediaRoom.processor.K1 = mediaRoom.handler;
            }

            if (mediaRoom.faceLayer != null) {
                mediaRoom.faceLayer.setPreviewView(fallbackImage);
                mediaRoom.faceLayer.setHandler(mediaRoom.handler);
            }
        }
    }

    /**
     * Only logs when mediaRoom is null; the frame and region are passed on unchanged otherwise.
     */
    public void renderFrame(Bitmap frame, Rect region) {
        logMessage(Strings.resolve("", ""));
        if (mediaRoom != null) {
            mediaRoom.renderFrame(frame, region);
        }
    }

    /**
     * Plays streamId under this session's stream id. If the room has not joined yet, it begins the
     * face layer with debug off and copies orientation 8 to it. startTime keeps its first value
     * across repeated calls, while the timer restarts on each call.
     */
    public void startStream(String streamId) {
        logMessage(Strings.resolve("", "") + streamId);
        if (mediaRoom != null) {
            String str = this.streamId;
            if (mediaRoom.pusher != null) {
                mediaRoom.pusher.startPlayOneStream(streamId, str);
            }
        }
        if (mediaRoom != null) {
            if (!mediaRoom.isJoined()) {
                if (mediaRoom != null &&
                        mediaRoom.faceLayer != null) {
                    mediaRoom.faceLayer.begin();
                    mediaRoom.faceLayer.setDebug(false);
                    if (mediaRoom.orientation == 8) {
                        mediaRoom.faceLayer.setOrientation(8);
                    }
                }
            }
        }
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        if (timeTracker != null) {
            timeTracker.start();
        }
    }

    /**
     * Only works after the room has joined; while a listener is already set, later calls neither
     * restart monitoring nor replace it.
     */
    public void startSoundMonitor(int interval, SoundListener listener) {
        if (mediaRoom != null) {
            if (mediaRoom.isJoined()) {
                if (soundListener == null) {
                    if (mediaRoom.pusher != null) {
                        mediaRoom.pusher.startSoundMonitor(interval);
                    }
                    soundListener = listener;
                }
            }
        }
    }

    /**
     * beamState 2 marks the beam as stopped, so a second stop skips stopBeam and the render reset.
     */
    public void stop() {
        logMessage(Strings.resolve("", ""));
        if (mediaRoom != null) {
            boolean reuseFlag = beamActive;

            // Queued QoS listeners are dropped, so the next start copies only the listener it is
            // given.
            mediaRoom.qosListeners.clear();
            if (mediaRoom.beamState != 2) {
                if (mediaRoom.pusher != null) {
                    mediaRoom.pusher.stopBeam();
                }
                mediaRoom.beamState = 2;
                if (!reuseFlag) {
                    mediaRoom.resetRender();
                    mediaRoom.setStandby(true);
                    if (mediaRoom.videoSource != null) {
                        mediaRoom.videoSource.pause();
                    }
                    mediaRoom.faceLayer.setActive(false);
                    // The face layer drops its surface but keeps the last known width and height.
                    mediaRoom.faceLayer.onSurfaceChanged(null, mediaRoom.surfaceWidth, mediaRoom.surfaceHeight);
                }
            }

            if (eventListener != null) {
                eventListener.onPrepared();
            }

            if (playerControl != null) {
                playerControl.onStateToggled(false);
            }

            // The value left is 3, so isPlaying reports true after stop.
            state = 2;
            state = 3;
            // The room is bound back to this object, replacing the listener given to start.
            mediaRoom.setSessionListener(this);
        }
    }

    /**
     * Order matters here: crop values come first, then the session listener, then the QoS
     * listeners, and only then does the beam start.
     */
    public void start(SessionListener listener, boolean aecNsControlValue, boolean xoffClosed, Processor.QosListener messageListener) {
        logMessage(Strings.resolve("", ""));
        if (mediaRoom != null) {
            int id = mediaRoom.getRoomType();
            // Room type 13 selects the same video info as type 0; any other type, e.g. 5, is used
            // unchanged.
            if (id != 13) {
                id = mediaRoom.getRoomType();
            } else {
                id = 0;
            }
            ConfigManager.VideoInfo2 videoInfo = ConfigManager
                    .getInstance()
                    .select(
                            id,
                            false,
                            false
                    );
            if (videoInfo != null) {
                // xoffClosed selects the minimum dimensions and the bitrate; otherwise the normal
                // size and type are used. SDK type 3 takes level as the last value, any other
                // takes quality.
                setCropRect(
                        xoffClosed ? videoInfo.minWidth : videoInfo.width,
                        xoffClosed ? videoInfo.minHeight : videoInfo.height,
                        xoffClosed ? videoInfo.bitrate : videoInfo.type,
                        15,
                        mediaRoom.pusher.getSDKtype() == 3 ? videoInfo.level : videoInfo.quality
                );
            }
            mediaRoom.setSessionListener(listener);
            if (mediaRoom != null && messageListener != null) {
                mediaRoom.addQosListener(10, messageListener);
            }

            BeautyParamReceiver beautyParamReceiver = mediaRoom;
            boolean enable = aecNsControlValue;
            boolean reuseFlag = beamActive;

            if (beautyParamReceiver.pusher != null) {
                // Copies every queued pair onto the pusher, including the type-10 listener just
                // added.
                for (Pair pair : beautyParamReceiver.qosListeners) {
                    Integer type = (Integer) pair.first;
                    Processor.QosListener l = (Processor.QosListener) pair.second;
                    beautyParamReceiver.pusher.addQosListener(type, l);
                }
            }

            if (beautyParamReceiver.pusher != null) {
                // Room types 0 and 13 leave standby before the beam starts.
                if (beautyParamReceiver.pusher.getRoomType() == 0
                        || beautyParamReceiver.pusher.getRoomType() == 13) {
                    beautyParamReceiver.setStandby(false);
                }
            }

            if (beautyParamReceiver.beamState == 2) {
                if (beautyParamReceiver.pusher != null) {
                    beautyParamReceiver.pusher.startBeam(enable);
                }
                beautyParamReceiver.beamState = 3;
                // Preview is rebuilt only when it is allowed and no beam reuse is flagged; the
                // face layer is active only if its video source is running.
                if (!beautyParamReceiver.previewDisabled && !reuseFlag) {
                    beautyParamReceiver.resetRender();
                    beautyParamReceiver.startPreview();
                    if (beautyParamReceiver.videoSource != null) {
                        beautyParamReceiver.faceLayer.setActive(beautyParamReceiver.videoSource.isRunning());
                    } else {
                        beautyParamReceiver.faceLayer.setActive(false);
                    }
                    beautyParamReceiver.faceLayer.onSurfaceChanged(null, beautyParamReceiver.surfaceWidth, beautyParamReceiver.surfaceHeight);
                }
                // StreamRunnable runs on the room's handler right away and AnimationHost 50 ms
                // later.
                beautyParamReceiver.handler.post(new StreamRunnable(beautyParamReceiver));
                beautyParamReceiver.handler.postDelayed(new AnimationHost(beautyParamReceiver), 50);
            }
            // Marks the session as started but not yet playing; onConnected or onStreamAdded moves
            // it on.
            state = 1;
        }
    }

    /**
     * Receives the stream id each time onStreamAdded or onConnected passes the state check.
     */
    public interface MessageSink {
        void onMessage(String streamId);
    }

    /**
     * Receives the three values of onStreamUpdate in the order they arrive.
     */
    public interface SoundListener {
        void onSoundVolume(String streamId, int sessionId, int streamCount);
    }

    public static class StreamStats {
        public int bitrate;
        public int width;
        public int height;
        public int fps;
        public String streamName;
        public String codec;
        public String format;
        public boolean hasAudio;
        public boolean hasVideo;

        @Override
        public String toString() {
            // Builds a brace-closed text: streamName, codec and format are each followed by a
            // quote, and width, height and fps are added through appendKeyedInt. The final call
            // receives the builder, hasVideo and '}'.
            StringBuilder sb = new StringBuilder();
            sb.append(Strings.resolve("", ""))
                    .append(streamName)
                    .append('\'')
                    .append(Strings.resolve("", ""));

            CommonUtils.appendKeyedInt(sb, width, "", "");
            CommonUtils.appendKeyedInt(sb, height, "", "");

            sb.append(codec)
                    .append('\'')
                    .append(Strings.resolve("", ""))
                    .append(format)
                    .append('\'')
                    .append(Strings.resolve("", ""))
                    .append(hasAudio)
                    .append(Strings.resolve("", ""));

            CommonUtils.appendKeyedInt(sb, fps, "", "");

            return androidx.appcompat.widget.c_2.r(sb, hasVideo, '}');
        }
    }
}
