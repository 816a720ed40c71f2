/*
 * Stand-in for the media player library's native player (a build of it with SRT playback and live
 * statistics). No decoder stands behind it: it holds its settings and listeners, and each
 * prepareAsync() is answered, on the main thread, through the OnErrorListener (what
 * MEDIA_ERROR_UNKNOWN, extra MediaPlayer.MEDIA_ERROR_UNSUPPORTED). Nothing is ever prepared or
 * played, so no frame, audio or native event is delivered and every statistic stays 0.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    /** Option categories of setOption. */
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    /** The extra code of the error every prepareAsync() gets: nothing can decode. */
    private static final int ERROR_NO_DECODER = MediaPlayer.MEDIA_ERROR_UNSUPPORTED;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Gets the decoded video frames. */
    public interface OnVideoDataOutputListener {
        void onVideoDataOutput(int size, int pixelFormat, ByteBuffer data);
    }

    /** Gets the decoded audio (PCM). */
    public interface OnAudioDataOutputListener {
        void onAudioDataOutput(int channels, int sampleRate, ByteBuffer data);
    }

    /** Gets the native layer's events (what, with its values in the bundle); true when handled. */
    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Map<Integer, Map<String, Object>> options = new HashMap<>();
    private String dataSource;
    private Map<String, String> headers;
    private SurfaceHolder display;
    private boolean released;
    private boolean looping;
    private boolean screenOnWhilePlaying;
    private int audioStreamType;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private int mute;
    private int playCacheMs;
    private int delayMs;
    private long delayClockMs;
    private int lastError;
    private boolean srtEnabled;
    private String srtPath;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnVideoDataOutputListener onVideoDataOutputListener;
    private OnAudioDataOutputListener onAudioDataOutputListener;
    private OnNativeInvokeListener onNativeInvokeListener;

    /** Loads the native libraries: there are none to load. */
    public static void loadLibrariesOnce(Object libLoader, Context context) {
    }

    /** Starts the native profiler: there is none. */
    public static void native_profileBegin(String libName) {
    }

    /** The URL template of SRT playback, null as no SRT server is known. */
    public static String getSrtTemplate() {
        return null;
    }

    /** The fastest SRT server's address, null as none is known. */
    public static String getBestIp() {
        return null;
    }

    /** Whether SRT playback may still be tried after a failure: no, as no SRT server is known. */
    public static boolean downToScdn() {
        return false;
    }

    public void setOption(int category, String name, long value) {
        putOption(category, name, value);
    }

    public void setOption(int category, String name, String value) {
        putOption(category, name, value);
    }

    private synchronized void putOption(int category, String name, Object value) {
        Map<String, Object> map = options.get(category);
        if (map == null) {
            map = new HashMap<>();
            options.put(category, map);
        }
        map.put(name, value);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    @Override
    public void setDataSource(String path) throws IOException {
        dataSource = path;
        headers = null;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        dataSource = uri == null ? null : uri.toString();
        this.headers = headers;
    }

    @Override
    public void prepareAsync() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                OnErrorListener listener = onErrorListener;
                if (!released && listener != null) {
                    listener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, ERROR_NO_DECODER);
                }
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void seekTo(long msec) {
    }

    @Override
    public void reset() {
        dataSource = null;
        headers = null;
    }

    @Override
    public void release() {
        released = true;
        display = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onVideoDataOutputListener = null;
        onAudioDataOutputListener = null;
        onNativeInvokeListener = null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return 0L;
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    /** The playing position, in seconds. */
    public double getCurrentTime() {
        return 0.0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void setAudioStreamType(int streamType) {
        audioStreamType = streamType;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }

    @Override
    public void setPlayWithSrt(boolean enabled, String srtPath) {
        this.srtEnabled = enabled;
        this.srtPath = srtPath;
    }

    @Override
    public IjkMediaInfo getMediaInfo() {
        return new IjkMediaInfo();
    }

    /** The URL actually opened for the given one: the same. */
    public String _getStreamUrl(String url) {
        return url;
    }

    /** Mutes (1) or unmutes (0) the sound. */
    public void _setMute(int mute) {
        this.mute = mute;
    }

    /** How much to buffer before playing, ms. */
    public void _setPlayCache(int ms) {
        playCacheMs = ms;
    }

    /** Redraws the last frame on the display. */
    public void _setForceDisplay() {
    }

    /** Delays the sound by the given ms, measured against the given network clock. */
    public void setDelayMS(int delayMs, long networkTimeMs) {
        this.delayMs = delayMs;
        this.delayClockMs = networkTimeMs;
    }

    /** The error code of the last failed opening, handed to the next one. */
    public void setLastError(int error) {
        lastError = error;
    }

    /** Copies the last frame (RGBA) into the buffer; the number of bytes copied: none. */
    public int getLastFrame(byte[] buffer) {
        return 0;
    }

    public float getVideoOutputFramesPerSecond() {
        return 0f;
    }

    public float getVideoDecodeFramesPerSecond() {
        return 0f;
    }

    public long getVideoCachedDuration() {
        return 0L;
    }

    public long getVideoCachedPackets() {
        return 0L;
    }

    public long getVideoCachedBytes() {
        return 0L;
    }

    public long getAudioCachedDuration() {
        return 0L;
    }

    public long getAudioCachedPackets() {
        return 0L;
    }

    public long getAudioCachedBytes() {
        return 0L;
    }

    public long getVideoPacketCount() {
        return 0L;
    }

    public long getVideoPacketSize() {
        return 0L;
    }

    public long getVideoPacketAbandonCount() {
        return 0L;
    }

    public long getVideoPacketAbandonSize() {
        return 0L;
    }

    public long getAudioPacketCount() {
        return 0L;
    }

    public long getAudioPacketSize() {
        return 0L;
    }

    public long getAudioPacketAbandonCount() {
        return 0L;
    }

    public long getAudioPacketAbandonSize() {
        return 0L;
    }

    public long getTcpSpeed() {
        return 0L;
    }

    public long getReadEAGAIN() {
        return 0L;
    }

    public long getPacketReadTries() {
        return 0L;
    }

    public long getPacketReadLoops() {
        return 0L;
    }

    public long getTrafficStatisticByteCount() {
        return 0L;
    }

    public long getSrtRtt() {
        return 0L;
    }

    public long getSrtLossrate() {
        return 0L;
    }

    public long getSrtpktRecTotal() {
        return 0L;
    }

    public long getSrtPktRecvLossTotal() {
        return 0L;
    }

    public long getSrtSendNakTotal() {
        return 0L;
    }

    public long getSrtByteRectTotal() {
        return 0L;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnVideoDataOutputListener(OnVideoDataOutputListener listener) {
        onVideoDataOutputListener = listener;
    }

    public void setOnAudioDataOutputListener(OnAudioDataOutputListener listener) {
        onAudioDataOutputListener = listener;
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
        onNativeInvokeListener = listener;
    }
}
