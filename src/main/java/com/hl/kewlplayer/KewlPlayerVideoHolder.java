/*
 * Wraps an IjkMediaPlayer in a FrameLayout that hosts either a SurfaceRenderView or a
 * TextureRenderView, and plays one URI at a time. setVideoURI builds and configures a new player
 * and calls prepareAsync. The prepared callback and the render view's surface callback both check
 * mTargetState, so playback begins once the player is prepared and, when required, the surface
 * matches the video size. Player events go to the PlayerListener and PlaybackCallback, or are
 * queued as runnables until one is set. Timing, traffic and delay figures collect in a shared
 * PlaybackTimer, and onNativeInvoke answers the player's native requests for host resolution and
 * catch-up speed. stopPlayback and release detach the player and release it on a background
 * thread.
 */
package com.hl.kewlplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import app.dns.DnsPrefetcher;
import app.player.cache.CacheServerManager;
import app.player.cache.PlaybackCallback;
import app.player.cache.PlaybackTimer;
import app.player.cache.PlayerListener;
import app.player.cache.Provider2;
import app.player.cache.SingletonProvider;
import app.player.cache.StatsSource;
import app.player.cache.VideoHolderActionRunnable;
import app.player.cache.VideoHolderFlagRunnable;
import app.player.cache.VideoHolderInvokeRunnable;
import app.player.cache.VideoHolderLayoutRunnable;
import app.player.cache.VideoHolderPositionRunnable;
import app.player.cache.VideoHolderShowRunnable;
import app.player.cache.VolumeCurve;
import app.player.cache.VolumeScaler;
import app.task5.ThreadPools;
import app.util8.NtpTimeSync;

import com.hl.common.resource.LMBitmapHelper;

import live.room2.LiveRoomFragment;

import player.PlaybackController;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.example.widget.media.SurfaceRenderView;
import tv.danmaku.ijk.media.example.widget.media.TextureRenderView;
import tv.danmaku.ijk.media.example.widget.media.c_2;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.codec.TextHelper;

/**
 * Implements MediaPlayerControl so a PlaybackController can drive it through start, pause, seekTo
 * and the position getters. It also registers itself with each new player as the native-invoke
 * listener and the audio-data listener. Every public entry point reads mMediaPlayer, which is null
 * before setVideoURI and again right after stopPlayback, so each method guards against a missing
 * player.
 */
public class KewlPlayerVideoHolder extends FrameLayout implements MediaController.MediaPlayerControl, IjkMediaPlayer.OnNativeInvokeListener, IjkMediaPlayer.OnAudioDataOutputListener {

    public static String LOG_TAG = TextHelper.text("", "");
    public static boolean debugEnabled = false;
    /**
     * releaseAll walks this map, calls release on every value that is a KewlPlayerVideoHolder, and
     * then clears the whole map, so entries of any other type are dropped without being released.
     */
    public static ConcurrentHashMap<String, Object> holderRegistry = new ConcurrentHashMap<>();

    /**
     * mCurrentState holds what the player has reached, and mTargetState holds what the caller last
     * asked for. isInPlaybackState accepts every state except ERROR, IDLE and PREPARING, so
     * PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED all allow start, seek and position reads.
     */
    public static final int STATE_ERROR              = -1;
    public static final int STATE_IDLE               = 0;
    public static final int STATE_PREPARING          = 1;
    public static final int STATE_PREPARED           = 2;
    public static final int STATE_PLAYING            = 3;
    public static final int STATE_PAUSED             = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Values accepted by setRender; any other value falls into its default branch and leaves the
     * current render view in place.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTUREVIEW = 2;

    /**
     * Written by seekTo while the player is not yet in a playback state. It is replayed by the
     * prepared callback and by the surface-changed callback, and it is reset to 0 by a successful
     * seek and by setVideoURI.
     */
    public int mSeekWhenPrepared;  // recording the seek position while preparing
    public c_2 renderView;
    public int mVideoSarNum;
    public int mVideoSarDen;
    public String srtKey;
    public IMediaPlayer.OnVideoSizeChangedListener mScreenChangedListener;
    public boolean isOnLive;
    public Uri mUri;
    public Map<String, String> mHeaders;
    public Bitmap mLastFrame;//最后一帧截图
    public boolean autoSpeedEnabled;
    public IjkMediaPlayer.OnAudioDataOutputListener audioDataListener;
    public int mSurfaceWidth;
    public int mSurfaceHeight;
    public int mVideoRotation;
    public PlaybackController mediaController;
    public int mBufferPercentage;
    public PlayerListener playerCallback;
    public PlaybackCallback loadingCallback;
    public BufferingCallback mBufferingCallback;
    /**
     * Set by the surface-created callback when a surface arrives before any player exists; it is
     * cleared at the start of every accepted surface-created call. pendingCallback and
     * pendingLoadingCallback hold a listener only between setCallback or setLoadingCallback and
     * the handler run that installs it.
     */
    public c_2.f pendingRenderHolder;
    public PlayerListener pendingCallback;
    public PlaybackCallback pendingLoadingCallback;

    /**
     * Both states start IDLE and are reset to IDLE by the constructor. stopPlayback resets
     * mTargetState only when asked to, which lets a caller keep an intended PLAYING across a
     * restart.
     */
    public int mCurrentState = STATE_IDLE;
    public int mTargetState = STATE_IDLE;
    public IMediaPlayer mMediaPlayer = null;
    /**
     * Events that arrive while no listener is set are wrapped in runnables and appended here, but
     * only while a player exists. setCallback replays them in arrival order. stopPlayback clears
     * this list but leaves pendingLoadingCallbacks alone.
     */
    public ArrayList<Runnable> pendingCallbacks = new ArrayList<>(10);
    public ArrayList<Runnable> pendingLoadingCallbacks = new ArrayList<>(10);
    public int playCacheMs = 0;//set after mediaplayer prepared
    /**
     * -1 means the duration has not been read yet. getDuration stores the first value read in a
     * playback state and returns that value on every later call.
     */
    public int cachedDuration = -1;
    public boolean srtEnabled = false;
    /**
     * Reset and restarted by setVideoURI right after prepareAsync. Most event handlers write
     * timestamps only when it reports started and not stalled, so events outside that window leave
     * it unchanged.
     */
    public PlaybackTimer mediaStats = new PlaybackTimer();
    /**
     * When true, an error also sends a notifyLoading(false) before the error callback is notified.
     */
    public boolean retryOnError = true;

    /**
     * Reads size and aspect values from the player rather than from the callback arguments, and
     * acts only when both width and height are non-zero. Landscape is width >= height, so 1280x720
     * passes true to setVideoLand and 720x1280 passes false. The screen listener gets the original
     * arguments after requestLayout.
     */
    public IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            mVideoSarNum = mp.getVideoSarNum();
            mVideoSarDen = mp.getVideoSarDen();
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoLand(mVideoWidth >= mVideoHeight);
                    renderView.c(mVideoWidth, mVideoHeight);
                    renderView.a(mVideoSarNum, mVideoSarDen);
                }
                requestLayout();
                IMediaPlayer.OnVideoSizeChangedListener listener = mScreenChangedListener;
                if (listener != null) {
                    listener.onVideoSizeChanged(mp, width, height, sarNum, sarDen);
                }
            }
        }
    };

    /**
     * Marks the holder PREPARED, reports readiness, replays any queued seek, and then decides
     * whether to start now or leave the start to the surface callback.
     */
    public IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            // The play-cache value is applied only from 1000 ms upward: a stored 1500 is passed to
            // the player here, while 800 stays in playCacheMs and is never applied.
            if (mMediaPlayer instanceof IjkMediaPlayer && playCacheMs >= 1000) {
                ((IjkMediaPlayer) mMediaPlayer)._setPlayCache(playCacheMs);
            }

            // prepareTime is stamped only inside the timer's active window. getPlayerInfoText
            // later shows it as the delay from startTime.
            PlaybackTimer mediaStatistics = mediaStats;
            if (!mediaStatistics.isStalled() && mediaStatistics.isStarted()) {
                mediaStatistics.prepareTime = SystemClock.elapsedRealtime();
                TextHelper.text("", "");
                TextHelper.text("", "");
            }

            TextHelper.text("", "");
            TextHelper.text("", "");

            // notifyPrepared runs before the size is read and before any seek or start, so the
            // listener sees PREPARED while the player has not started yet.
            notifyPrepared(KewlPlayerVideoHolder.this);
            if (mediaController != null) {
                mediaController.setEnabled(true);
            }
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();

            int seekToPosition = mSeekWhenPrepared;  // mSeekWhenPrepared may be changed after seekTo() call
            if (seekToPosition != 0) {
                seekTo(seekToPosition);// 跳转到指定位置
            }

            // With a known size and a render view, playback waits whenever d() is true and the
            // surface size is not the video size. Example: a 1280x720 video on a 1080x608 surface
            // returns here, and the surface-changed callback starts playback once it reports
            // 1280x720. With a known size and no render view, nothing is started here.
            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (renderView != null) {
                    renderView.c(mVideoWidth, mVideoHeight);
                    renderView.a(mVideoSarNum, mVideoSarDen);
                    // 需要等待渲染视图尺寸与视频一致后再开始
                    if (renderView.d() && (mSurfaceWidth != mVideoWidth || mSurfaceHeight != mVideoHeight)) {
                        return;
                    }
                    // The start happens only if the caller asked for PLAYING. A caller that set
                    // PAUSED through pause() before preparation ends up PREPARED but not playing.
                    if (mTargetState == STATE_PLAYING) {
                        start();
                        return;
                    }
                }
                return;
            }
            // We don't know the video size yet, but should start anyway. The video size might be reported to us later.
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    /**
     * Captures the final frame into mLastFrame first, stops the progress ticks, and sets both
     * states to PLAYBACK_COMPLETED. That state still counts as a playback state, so a later
     * start() calls the player's start again.
     */
    public IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            getLastFrame();
            handler.removeCallbacks(mProgress);
            mProgressPosted = false;
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            notifyCompletion(KewlPlayerVideoHolder.this);
        }
    };

    /**
     * Every info code goes first to notifyInfo, and then the switch updates local state for the
     * codes it knows. The method returns true for every code.
     */
    public IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            notifyInfo(KewlPlayerVideoHolder.this, arg1, arg2);
            switch (arg1) {
                // On the first rendered video frame, isFirstFrame turns true,
                // VideoHolderShowRunnable is posted 10 ms later on the holder's handler, and the
                // timer records its first frame.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                    TextHelper.text("", "");
                    TextHelper.text("", "");
                    TextHelper.text("", "");
                    TextHelper.text("", "");
                    isFirstFrame.set(true);
                    handler.postDelayed(new VideoHolderShowRunnable(KewlPlayerVideoHolder.this), 10L);
                    mediaStats.onFirstFrame();
                    TextHelper.text("", "");
                    break;
                }
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    TextHelper.text("", "");
                    break;
                // The rotation is stored so that a render view created later through setRenderView
                // gets the same rotation.
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED: {
                    mVideoRotation = arg2;
                    TextHelper.text("", "");
                    if (renderView != null) {
                        renderView.setVideoRotation(arg2);
                    }
                    break;
                }
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START: {
                    PlaybackTimer mediaStat = mediaStats;
                    if (!mediaStat.isStalled() && mediaStat.isStarted()) {
                        SystemClock.elapsedRealtime();
                        TextHelper.text("", "");
                        TextHelper.text("", "");
                    }
                    TextHelper.text("", "");
                    break;
                }
                // These two codes only stamp streamOpenedTime and streamReadyTime on the timer,
                // and only inside its active window.
                case 10101: {
                    PlaybackTimer mediaStat = mediaStats;
                    if (!mediaStat.isStalled() && mediaStat.isStarted()) {
                        mediaStat.streamOpenedTime = SystemClock.elapsedRealtime();
                        TextHelper.text("", "");
                        TextHelper.text("", "");
                    }
                    TextHelper.text("", "");
                    break;
                }
                case 10102: {
                    PlaybackTimer mediaStat = mediaStats;
                    if (!mediaStat.isStalled() && mediaStat.isStarted()) {
                        mediaStat.streamReadyTime = SystemClock.elapsedRealtime();
                        TextHelper.text("", "");
                        TextHelper.text("", "");
                    }
                    TextHelper.text("", "");
                    break;
                }
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    TextHelper.text("", "");
                    break;
                // Stall bookkeeping runs only while the timer is started, not stalled and already
                // rendering. seekTime counts stalls here: it goes up by one for each buffering
                // start.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START: {
                    PlaybackTimer mediaStat2 = mediaStats;
                    if (!mediaStat2.isStalled() && mediaStat2.isStarted() && mediaStat2.isRendering()) {
                        // A stall that began earlier and is still open is closed into the
                        // play-time total before a new stall start is stamped.
                        if (mediaStat2.stallStartTime > 0L) {
                            mediaStat2.accumulatePlayTime();
                        }
                        // 记录前三次卡顿距首帧的时间
                        long count = mediaStat2.seekTime;
                        // Only the first three stalls record their distance from renderStartTime.
                        // With renderStartTime at 10000 ms and stalls at 13000, 15000 and 20000,
                        // latencyMax, latencyMin and latencyAvg become 3000, 5000 and 10000. The
                        // fourth and later stalls only raise the count.
                        if (count == 0L) {
                            mediaStat2.latencyMax = SystemClock.elapsedRealtime() - mediaStat2.renderStartTime;
                        } else if (count == 1L) {
                            mediaStat2.latencyMin = SystemClock.elapsedRealtime() - mediaStat2.renderStartTime;
                        } else if (count == 2L) {
                            mediaStat2.latencyAvg = SystemClock.elapsedRealtime() - mediaStat2.renderStartTime;
                        }
                        mediaStat2.stallStartTime = SystemClock.elapsedRealtime();
                        mediaStat2.seekTime += 1L;
                        TextHelper.text("", "");
                    }

                    // mBufferingCallback must be a LiveRoomFragment, because it is cast directly.
                    // If the fragment already has an open buffering start, this shows the tip and
                    // closes that start. Otherwise it counts a new buffering, stamps its start and
                    // shows the tip.
                    if (mediaStats.isPlaying()) {
                        if (mBufferingCallback != null) {
                            LiveRoomFragment fragment = (LiveRoomFragment) mBufferingCallback;
                            long bufferingStartTime = fragment.bufferingStartTime;
                            if (bufferingStartTime > 0L) {
                                if (bufferingStartTime > 0L) {
                                    SystemClock.elapsedRealtime();
                                    fragment.showRechargeTipIfNeeded();
                                    fragment.bufferingStartTime = 0L;
                                }
                            } else {
                                fragment.bufferingCount++;
                                fragment.bufferingStartTime = SystemClock.elapsedRealtime();
                                fragment.showRechargeTipIfNeeded();
                            }
                        }
                    }
                    TextHelper.text("", "");
                    break;
                }
                // The timer accumulates play time on every buffering end, whatever its state. The
                // fragment's open buffering start is closed only while the timer reports playing.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END: {
                    mediaStats.accumulatePlayTime();
                    if (mediaStats.isPlaying()) {
                        if (mBufferingCallback != null) {
                            LiveRoomFragment fragment = (LiveRoomFragment) mBufferingCallback;
                            if (fragment.bufferingStartTime > 0L) {
                                SystemClock.elapsedRealtime();
                                fragment.showRechargeTipIfNeeded();
                                fragment.bufferingStartTime = 0L;
                            }
                        }
                    }
                    TextHelper.text("", "");
                    break;
                }
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    TextHelper.text("", "");
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    TextHelper.text("", "");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    TextHelper.text("", "");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    TextHelper.text("", "");
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Both states move to ERROR, so isInPlaybackState turns false and start, seek and position
     * reads stop reaching the player until a new setVideoURI. The error codes are passed on
     * unchanged, and the method returns true.
     */
    public IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            TextHelper.text("", "");
            TextHelper.text("", "");

            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;

            if (retryOnError) {
                notifyLoading(KewlPlayerVideoHolder.this, false);
            }
            notifyError(KewlPlayerVideoHolder.this, framework_err, impl_err);
            return true;
        }
    };

    /**
     * Holds the last percentage reported. getBufferPercentage returns it only while a player
     * exists, and setVideoURI zeroes it before setDataSource.
     */
    public IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            mBufferPercentage = percent;
        }
    };

    /**
     * Surface lifecycle callbacks from the render view. Each one ignores holders whose a() is not
     * the current renderView, so a view that has already been swapped out cannot attach or detach
     * the player.
     */
    public c_2.c_3 mSHCallback = new c_2.c_3() {
        @Override
        public void a(@NonNull c_2.f holder, int width, int height) {
            // When no player exists yet, the holder is kept in pendingRenderHolder. Otherwise the
            // surface's c() is set to TRANSLUCENT when present, and the player is handed to
            // holder.b.
            if (holder.a() != renderView) {
                TextHelper.text("", "");
                return;
            }
            pendingRenderHolder = null;
            if (mMediaPlayer == null) {
                pendingRenderHolder = holder;
            } else {
                if (holder.c() != null) {
                    holder.c().setFormat(PixelFormat.TRANSLUCENT);
                }
                holder.b(mMediaPlayer);
            }
        }

        // Records the surface size that the prepared callback compares against. Playback starts
        // here only with a player, a target of PLAYING, and either d() false or a surface equal to
        // the video size, and any queued seek runs first.
        @Override
        public void b(@NonNull c_2.f holder, int format, int w, int h) {
            if (holder.a() != renderView) {
                TextHelper.text("", "");
                return;
            }

            mSurfaceWidth = w;
            mSurfaceHeight = h;
            boolean isValidState = (mTargetState == STATE_PLAYING);
            boolean hasValidSize = !renderView.d() || (mVideoWidth == w && mVideoHeight == h);
            if (mMediaPlayer != null && isValidState && hasValidSize) {
                if (mSeekWhenPrepared != 0) {
                    seekTo(mSeekWhenPrepared);
                }
                start();
            }

            // Casts to IjkMediaPlayer, which holds because setVideoURI is the only place a player
            // is created and it always creates an IjkMediaPlayer.
            if (mMediaPlayer != null) {
                ((IjkMediaPlayer) mMediaPlayer)._setForceDisplay();
            }
        }

        // Only the display binding is removed. The player keeps its state, so a new surface from
        // the same view can reattach it through the surface-created callback.
        @Override
        public void c(@NonNull c_2.f holder) {
            // after we return from this we can't use the surface any more
            if (holder.a() != renderView) {
                TextHelper.text("", "");
                return;
            }

            TextHelper.text("", "");
            TextHelper.text("", "");
            Objects.toString(KewlPlayerVideoHolder.this);
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    };

    /**
     * Cleared just before each prepareAsync and set on the first rendered video frame. It is
     * atomic, so getIsFirstFrame can read it from other threads.
     */
    public AtomicBoolean isFirstFrame = new AtomicBoolean(false);
    public boolean initialized = false;
    public Handler handler = new Handler();
    /**
     * Guards against a second progress loop: start() posts the first tick only while this is
     * false, and completion and stopPlayback clear it along with removing the runnable.
     */
    public boolean mProgressPosted = false;
    /**
     * Reposts itself every 1000 ms for as long as a player exists, and stops rescheduling once
     * mMediaPlayer is null. A progress report goes out only while the player is playing, and the
     * duration comes through the getDuration cache.
     */
    public Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mMediaPlayer != null) {
                handler.postDelayed(mProgress, 1000L);
                if (mMediaPlayer.isPlaying()) {
                    long position = mMediaPlayer.getCurrentPosition();
                    long duration = getDuration();
                    PlayerListener callback = playerCallback;
                    if (callback != null) {
                        callback.onProgressUpdated(position, duration);
                    }
                }
            }
        }
    };
    /**
     * Catch-up state for the speed request in onNativeInvoke. lastSpeedChangeTime is wall-clock
     * milliseconds from Date, and it is updated only when the speed actually changes.
     */
    public float currentSpeed = 1.0F;
    public long lastSpeedChangeTime = 0L;
    public boolean chasing = false;

    /**
     * Returns 1.0 for every input, so while auto speed is off the native speed request always gets
     * normal speed.
     */
    public VolumeCurve noChasingPolicy = new VolumeCurve() {
        @Override
        public float getVolumeScale(int chasingDurationMs, boolean chasing) {
            return 1.0F;
        }
    };

    /**
     * Used when the constructor receives no configuration. With these values the constructor
     * builds a VolumeScaler(4.0, 5000, 2000), because isMuted is true and isLooping is false.
     * setVideoURI then gets limits of 1000 and 3000, a delay of 5000 and a buffer value of 2000.
     */
    public StatsSource defaultSettings = new StatsSource() {
        @Override
        public int getBufferPercent() {
            return 2000;
        }

        @Override
        public float getPlaybackSpeed() {
            return 4.0F;
        }

        @Override
        public int getVideoWidth() {
            return 3000;
        }

        @Override
        public boolean isLooping() {
            return false;
        }

        @Override
        public int getTrackIndex(String hostName) {
            return 5;
        }

        @Override
        public int getVideoHeight() {
            return 1000;
        }

        @Override
        public boolean isMuted() {
            return true;
        }

        @Override
        public int getVolumePercent() {
            return 5000;
        }
    };

    public boolean useProxyCache;
    public Context mAppContext;
    public StatsSource mediaSettingsManager;
    public Provider2 mPlayerSettings;
    public VolumeCurve chasingPolicy;
    public int mVideoWidth;
    public int mVideoHeight;

    /**
     * Both the view and mAppContext use the application context. The chasing policy is fixed here
     * from the configuration, the render view is created, and then sizes and states are reset to
     * idle.
     */
    public KewlPlayerVideoHolder(Context context, StatsSource configuration, boolean proxy, boolean useTexture) {
        super(context.getApplicationContext());
        useProxyCache = proxy;

        mAppContext = context.getApplicationContext();
        this.mediaSettingsManager = configuration;
        // A null configuration falls back to defaultSettings, so mediaSettingsManager is never
        // null after this point.
        if (configuration == null) {
            this.mediaSettingsManager = defaultSettings;
        }
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPlayerSettings = SingletonProvider.getInstance();
        // A VolumeScaler is built only when isMuted() is true; otherwise the constant
        // noChasingPolicy is used. When isLooping() is true the first argument is the fixed 1000.0
        // instead of getPlaybackSpeed().
        if (this.mediaSettingsManager.isMuted()) {
            this.chasingPolicy = new VolumeScaler((this.mediaSettingsManager.isLooping() ? 1000.0F : this.mediaSettingsManager.getPlaybackSpeed()), this.mediaSettingsManager.getVolumePercent(), this.mediaSettingsManager.getBufferPercent());
        } else {
            this.chasingPolicy = noChasingPolicy;
        }

        initialized = true;
        TextHelper.text("", "");
        TextHelper.text("", "");
        TextHelper.text("", "");
        TextHelper.text("", "");
        // useTexture chooses the TextureRenderView; otherwise a SurfaceRenderView is created. No
        // player exists yet, so the view only registers its surface callbacks.
        if (useTexture) {
            setRender(RENDER_TEXTUREVIEW);
        } else {
            setRender(RENDER_SURFACE_VIEW);
        }

        TextHelper.text("", "");
        TextHelper.text("", "");

        mVideoWidth = 0;
        mVideoHeight = 0;
        setFocusable(true);
        setFocusableInTouchMode(true);
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        setVisibility(VISIBLE);
    }

    /**
     * The notify helpers share one pattern: with a listener set they call it at once, and without
     * one they queue a runnable for setCallback to replay. Nothing is queued when no player
     * exists, so such an event is dropped.
     */
    public static void notifyPrepared(KewlPlayerVideoHolder holder) {
        PlayerListener callback = holder.playerCallback;
        if (callback == null) {
            if (holder.mMediaPlayer != null) {
                holder.pendingCallbacks.add(new VideoHolderActionRunnable(holder));
            }
        } else {
            callback.onPrepared();
        }
    }

    /**
     * Completion follows the same rule: onPlaybackEnded goes to the listener directly, or a
     * VideoHolderInvokeRunnable is queued while a player exists.
     */
    public static void notifyCompletion(KewlPlayerVideoHolder holder) {
        PlayerListener callback = holder.playerCallback;
        if (callback == null) {
            if (holder.mMediaPlayer != null) {
                holder.pendingCallbacks.add(new VideoHolderInvokeRunnable(holder));
            }
        } else {
            callback.onPlaybackEnded();
        }
    }

    /**
     * The two error codes are written into the timer's switchCount and retryCount before anything
     * else. With a listener set, they are forwarded to onBufferingUpdated only while a player
     * exists.
     */
    public static void notifyError(KewlPlayerVideoHolder holder, int framework_err, int impl_err) {
        PlaybackTimer stats = holder.mediaStats;
        if (stats != null) {
            stats.switchCount = framework_err;
            stats.retryCount = impl_err;
        }

        PlayerListener callback = holder.playerCallback;
        if (callback == null) {
            if (holder.mMediaPlayer != null) {
                holder.pendingCallbacks.add(new VideoHolderLayoutRunnable(holder, framework_err, impl_err));
            }
        } else if (holder.mMediaPlayer != null) {
            callback.onBufferingUpdated(framework_err, impl_err);
        }
    }

    /**
     * Every info code, known or not, is passed through as onVideoSizeChanged2(arg1, arg2), or
     * queued as a VideoHolderPositionRunnable.
     */
    public static void notifyInfo(KewlPlayerVideoHolder holder, int arg1, int arg2) {
        PlayerListener callback = holder.playerCallback;
        if (callback == null) {
            if (holder.mMediaPlayer != null) {
                holder.pendingCallbacks.add(new VideoHolderPositionRunnable(holder, arg1, arg2));
            }
        } else {
            callback.onVideoSizeChanged2(arg1, arg2);
        }
    }

    /**
     * Unlike the other notify helpers, this one queues even when no player exists, and it uses its
     * own list, pendingLoadingCallbacks, which stopPlayback does not clear.
     */
    public static void notifyLoading(KewlPlayerVideoHolder holder, boolean is_loading) {
        TextHelper.text("", "");
        TextHelper.text("", "");
        TextHelper.text("", "");
        holder.toString();
        TextHelper.text("", "");
        PlaybackCallback callback = holder.loadingCallback;
        if (callback == null) {
            holder.pendingLoadingCallbacks.add(new VideoHolderFlagRunnable(holder, is_loading));
        } else {
            callback.onStateToggled(is_loading);
        }
    }

    /**
     * Returns a three-slot array: the host, the host again, and the port as a string. For an empty
     * or null URL all three slots stay null. A URL without an explicit port yields "-1", because
     * Uri.getPort returns -1 in that case.
     */
    public static String[] parseHostInfo(String netUrl) {
        String[] netInfo = new String[3];
        if (!TextUtils.isEmpty(netUrl)) {
            try {
                netInfo[0] = Uri.parse(netUrl).getHost();
                netInfo[1] = Uri.parse(netUrl).getHost();
                netInfo[2] = "" + Uri.parse(netUrl).getPort();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return netInfo;
    }

    /**
     * Releases every registered holder and then empties the registry. An empty or null registry is
     * left untouched.
     */
    public static void releaseAll() {
        ConcurrentHashMap<String, Object> registry = holderRegistry;
        if (registry != null && registry.size() > 0) {
            TextHelper.text("", "");
            holderRegistry.size();
            Collection<Object> col = holderRegistry.values();
            if (col != null && col.size() > 0) {
                for (Object object : col) {
                    if (object != null && object instanceof KewlPlayerVideoHolder) {
                        ((KewlPlayerVideoHolder) object).release();
                    }
                }
            }
            holderRegistry.clear();
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    /**
     * Does nothing unless both a player and a controller exist, so a controller set before
     * setVideoURI is not attached here. The anchor is the parent when the parent is a View, and
     * the controller is enabled only in a playback state.
     */
    public final void attachMediaController() {
        if (mMediaPlayer != null) {
            PlaybackController controller = this.mediaController;
            if (controller != null) {
                controller.setMediaPlayer(this);
                View anchorView = getParent() instanceof View ? (View) getParent() : this;
                this.mediaController.setAnchorView(anchorView);
                this.mediaController.setEnabled(isInPlaybackState());
            }
        }
    }

    /**
     * Stops playback with the target state reset to IDLE and no after-stop action. Removing all
     * handler messages also drops pending setCallback replays and posted show runnables.
     */
    public void release() {
        stopPlayback(true, null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Maps the stream's mChannelLayout value 4 to 1 and 3 to 2. Any other layout, a missing stream
     * or a missing player gives 0.
     */
    public int getAudioChannel() {
        IMediaPlayer player = this.mMediaPlayer;
        int channel = 0;
        if (player != null && player.getMediaInfo().mMeta != null && this.mMediaPlayer.getMediaInfo().mMeta.mAudioStream != null) {
            if (4L == this.mMediaPlayer.getMediaInfo().mMeta.mAudioStream.mChannelLayout) {
                channel = 1;
            } else if (3L == this.mMediaPlayer.getMediaInfo().mMeta.mAudioStream.mChannelLayout) {
                channel = 2;
            }
        }
        return channel;
    }

    public int getAudioSampleRate() {
        IMediaPlayer player = this.mMediaPlayer;
        if (player != null && player.getMediaInfo().mMeta != null && this.mMediaPlayer.getMediaInfo().mMeta.mAudioStream != null) {
            return this.mMediaPlayer.getMediaInfo().mMeta.mAudioStream.mSampleRate;
        }
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mBufferPercentage;
        }
        return 0;
    }

    /**
     * With autoSpeedEnabled false the constant 1.0 policy is returned, whatever chasingPolicy was
     * built in the constructor.
     */
    public VolumeCurve getChasingPolicy() {
        return autoSpeedEnabled ? chasingPolicy : noChasingPolicy;
    }

    /**
     * The delay is the last value measured from a sync message in onNativeInvoke, and zero or
     * negative results read as 0.
     */
    public long getCurrentKeyFrameDelayMS() {
        long delay = mediaStats.lastFrameDelayMs;
        return delay <= 0L ? 0L : delay;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Only an IjkMediaPlayer in a playback state reports a time; every other case gives 0.0.
     */
    public double getCurrentTime() {
        if (isInPlaybackState()) {
            IMediaPlayer player = this.mMediaPlayer;
            if (player instanceof IjkMediaPlayer) {
                return ((IjkMediaPlayer) player).getCurrentTime();
            }
        }
        return 0.0;
    }

    /**
     * Reads the player once and caches the value. Example: the first call in PREPARED reads 60000
     * and stores it, and later calls return 60000 without asking the player. Outside a playback
     * state with nothing cached it returns -1 and leaves the cache at -1.
     */
    @Override
    public int getDuration() {
        int duration = cachedDuration;
        int result = -1;
        if (duration == -1) {
            if (isInPlaybackState()) {
                result = (int) mMediaPlayer.getDuration();
                cachedDuration = result;
            }
            return result;
        }
        return duration;
    }

    public boolean getIsFirstFrame() {
        return isFirstFrame.get();
    }

    /**
     * Keeps one ARGB_8888 bitmap the size of the video, creating it on first use and recycling and
     * recreating it when the size changes. Callers get the same bitmap object each time, and with
     * no usable player or size it is returned unchanged, possibly null.
     */
    public Bitmap getLastFrame() {
        IMediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
            IjkMediaPlayer player = (IjkMediaPlayer) mediaPlayer;
            int videoWidth = player.getVideoWidth();
            int videoHeight = player.getVideoHeight();
            if (videoWidth > 0 && videoHeight > 0) {
                Bitmap lastFrame = this.mLastFrame;
                if (lastFrame == null) {
                    this.mLastFrame = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, videoWidth, videoHeight);
                } else if (lastFrame.getWidth() != videoWidth || this.mLastFrame.getHeight() != videoHeight) {
                    // 视频尺寸变化时重新创建位图
                    Bitmap oldFrame = this.mLastFrame;
                    if (oldFrame != null && !oldFrame.isRecycled()) {
                        this.mLastFrame.recycle();
                    }
                    this.mLastFrame = null;
                    this.mLastFrame = LMBitmapHelper.createBitmap(Bitmap.Config.ARGB_8888, videoWidth, videoHeight);
                }
                if (this.mLastFrame != null) {
                    // Four bytes per pixel: a 1280x720 frame needs 3,686,400 bytes. The pixels are
                    // copied only when the player fills exactly that many, so a short read keeps
                    // the previous picture.
                    int size = videoWidth * videoHeight * 4;
                    byte[] bytes = new byte[size];
                    if (player.getLastFrame(bytes) == size) {
                        this.mLastFrame.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
                    }
                }
                return this.mLastFrame;
            }
            return this.mLastFrame;
        }
        return this.mLastFrame;
    }

    /**
     * Builds a multi-line text of codec, timing, cache, packet, speed and delay figures. It
     * returns an empty string unless the player is an IjkMediaPlayer.
     */
    public String getPlayerInfoText() {
        StringBuilder builder = new StringBuilder();
        IMediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
            IjkMediaPlayer player = (IjkMediaPlayer) mediaPlayer;
            long videoCachedDuration = player.getVideoCachedDuration();
            long videoCachedPackets = player.getVideoCachedPackets();
            long videoCachedBytes = player.getVideoCachedBytes();
            float videoOutputFramesPerSecond;
            boolean estimated;
            // 缓存时长为0时按帧率估算
            if (videoCachedDuration == 0L && videoCachedPackets > 0L && videoCachedBytes > 0L
                    && (videoOutputFramesPerSecond = player.getVideoOutputFramesPerSecond()) > 0.0F) {
                // Example: with a cached duration of 0, 50 cached packets and an output rate of 25
                // fps, the estimate is round(50 * 1000 / 25) = 2000 ms, and estimated is set so
                // the estimate marker is appended.
                videoCachedDuration = Math.round(videoCachedPackets * 1000.0 / videoOutputFramesPerSecond);
                estimated = true;
            } else {
                estimated = false;
            }
            // Both delays are measured from the timer's startTime and printed as 0 when not
            // positive, which also covers an unset prepare or render time.
            PlaybackTimer stats = mediaStats;
            long startTime = stats.startTime;
            long prepareDelay = stats.prepareTime - startTime;
            long renderDelay = stats.renderStartTime - startTime;
            builder.append(TextHelper.text("", ""));
            builder.append(mediaStats.codecName);
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            builder.append(prepareDelay <= 0L ? 0L : prepareDelay);
            builder.append(TextHelper.text("", ""));
            builder.append(TextHelper.text("", ""));
            builder.append(renderDelay <= 0L ? 0L : renderDelay);
            builder.append(TextHelper.text("", ""));
            builder.append(mediaStats.srtRecvLossTotal);
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            builder.append(mediaStats.seekTime);
            builder.append(TextHelper.text("", ""));
            builder.append(mediaStats.getStallSummary());
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            builder.append(mediaStats.audioPacketAbandonCount);
            builder.append(TextHelper.text("", ""));
            builder.append(mediaStats.videoPacketAbandonCount);
            builder.append(TextHelper.text("", ""));
            builder.append(player.getVideoWidth());
            builder.append(TextHelper.text("", ""));
            builder.append(player.getVideoHeight());
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            builder.append(player.getAudioCachedDuration());
            builder.append(TextHelper.text("", ""));
            builder.append(player.getAudioCachedPackets());
            builder.append(TextHelper.text("", ""));
            builder.append(player.getAudioCachedBytes());
            builder.append(TextHelper.text("", ""));
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            builder.append(videoCachedDuration);
            builder.append(TextHelper.text("", ""));
            builder.append(estimated ? TextHelper.text("", "") : "");
            builder.append(TextHelper.text("", ""));
            builder.append(videoCachedPackets);
            builder.append(TextHelper.text("", ""));
            builder.append(videoCachedBytes);
            builder.append(TextHelper.text("", ""));
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            builder.append(player.getVideoDecodeFramesPerSecond());
            builder.append(TextHelper.text("", ""));
            builder.append(player.getVideoOutputFramesPerSecond());
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            builder.append(player.getAudioPacketCount());
            builder.append(TextHelper.text("", ""));
            builder.append(player.getAudioPacketSize());
            builder.append(TextHelper.text("", ""));
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            builder.append(player.getVideoPacketCount());
            builder.append(TextHelper.text("", ""));
            builder.append(player.getVideoPacketSize());
            builder.append(TextHelper.text("", ""));
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            // The TCP speed is scaled in three bands: at least 1,000,000 is divided by 1,000,000,
            // at least 1000 is divided by 1000, and anything smaller is printed as a whole number.
            // Example: 2,500,000 gives 2.5, 45,000 gives 45.0, and 800 gives 800. Zero or negative
            // speeds use a fixed text.
            long tcpSpeed = player.getTcpSpeed();
            String speedText;
            if (tcpSpeed <= 0L) {
                speedText = TextHelper.text("", "");
            } else {
                float bytesPerSecond = tcpSpeed * 1000.0F / 1000L;
                if (bytesPerSecond >= 1E06F) {
                    speedText = String.format(Locale.US, TextHelper.text("", ""),
                            Float.valueOf(bytesPerSecond / 1000.0F / 1000.0F));
                } else {
                    speedText = bytesPerSecond >= 1000.0F
                            ? String.format(Locale.US, TextHelper.text("", ""),
                            Float.valueOf(bytesPerSecond / 1000.0F))
                            : String.format(Locale.US, TextHelper.text("", ""), Long.valueOf((long) bytesPerSecond));
                }
            }
            builder.append(speedText);
            builder.append('\n');
            long audioPacketSize = player.getAudioPacketSize();
            long totalPacketSize = player.getVideoPacketSize() + audioPacketSize;
            double bitrate = mediaStats.bitrateKbps;
            builder.append(TextHelper.text("", ""));
            builder.append(totalPacketSize);
            builder.append(TextHelper.text("", ""));
            builder.append(bitrate);
            builder.append(TextHelper.text("", ""));
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            builder.append(player.getReadEAGAIN());
            builder.append(TextHelper.text("", ""));
            // The ratio is expressed per ten thousand tries: 30 EAGAIN reads out of 1200 packet
            // read tries gives 250. With zero tries the value printed is 0.
            builder.append(player.getPacketReadTries() > 0L
                    ? (int) (player.getReadEAGAIN() * 10000.0 / player.getPacketReadTries()) : 0);
            builder.append(TextHelper.text("", ""));
            builder.append('\n');
            builder.append(TextHelper.text("", ""));
            long frameDelay = mediaStats.lastFrameDelayMs;
            builder.append(frameDelay <= 0L ? TextHelper.text("", "") : String.valueOf(frameDelay));
            builder.append(TextHelper.text("", ""));
            builder.append('\n');
        }
        return builder.toString();
    }

    public int getRotationDegree() {
        return mVideoRotation;
    }

    public PlaybackTimer getStats() {
        return mediaStats;
    }

    public int getmVideoHeight() {
        return mVideoHeight;
    }

    public int getmVideoWidth() {
        return mVideoWidth;
    }

    /**
     * afterStop runs on the holder's handler: at once when there is no player, or 500 ms after the
     * background release when there is one. clearTargetState false keeps mTargetState, so an
     * intended PLAYING survives into the next prepare.
     */
    public void stopPlayback(boolean clearTargetState, Runnable afterStop) {
        handler.removeCallbacks(mProgress);
        mProgressPosted = false;

        IMediaPlayer player = this.mMediaPlayer;
        if (player != null) {
            // stop is called on the caller's thread, while reset and release run on a separately
            // named thread through ThreadPools.
            player.stop();
            // 在后台线程中释放播放器
            PlayerReleaser releaser = new PlayerReleaser(this.mMediaPlayer, handler, afterStop);
            // The field is cleared before the release thread starts, so every method that checks
            // mMediaPlayer already treats the holder as having no player.
            this.mMediaPlayer = null;
            ThreadPools.startNamedThread(releaser, TextHelper.text("", ""), 0);
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
            ((AudioManager) mAppContext.getSystemService(TextHelper.text("", ""))).abandonAudioFocus(null);
        } else if (afterStop != null) {
            handler.post(afterStop);
        }

        // Queued events are dropped whether or not a player existed, so a listener set later does
        // not receive events from the stopped player.
        this.pendingCallbacks.clear();
    }

    /**
     * Copies the player's counters into the timer. A counter that reads zero keeps the previous
     * stored value instead of overwriting it. SRT round-trip time and loss rate are copied when at
     * least 0, and receive loss only when above 0.
     */
    public void collectStats() {
        IMediaPlayer mediaPlayer = this.mMediaPlayer;
        if (mediaPlayer != null && mediaPlayer instanceof IjkMediaPlayer) {
            PlaybackTimer stats = mediaStats;
            IjkMediaPlayer player = (IjkMediaPlayer) mediaPlayer;
            if (player.getPacketReadLoops() != 0L) {
                player.getPacketReadLoops();
            }
            if (player.getPacketReadTries() != 0L) {
                stats.packetReadTries = player.getPacketReadTries();
            }
            if (player.getVideoPacketCount() != 0L) {
                stats.videoPacketCount = player.getVideoPacketCount();
            }
            if (player.getVideoPacketSize() != 0L) {
                stats.videoPacketSize = player.getVideoPacketSize();
            }
            if (player.getVideoPacketAbandonCount() != 0L) {
                stats.videoPacketAbandonCount = player.getVideoPacketAbandonCount();
            }
            if (player.getVideoPacketAbandonSize() != 0L) {
                player.getVideoPacketAbandonSize();
            }
            if (player.getAudioPacketCount() != 0L) {
                stats.audioPacketCount = player.getAudioPacketCount();
            }
            if (player.getAudioPacketSize() != 0L) {
                stats.audioPacketSize = player.getAudioPacketSize();
            }
            if (player.getAudioPacketAbandonCount() != 0L) {
                stats.audioPacketAbandonCount = player.getAudioPacketAbandonCount();
            }
            if (player.getAudioPacketAbandonSize() != 0L) {
                player.getAudioPacketAbandonSize();
            }
            if (player.getReadEAGAIN() != 0L) {
                stats.readEagainCount = player.getReadEAGAIN();
            }
            if (player.getVideoCachedDuration() != 0L) {
                stats.videoCachedDuration = player.getVideoCachedDuration();
            }
            if (player.getVideoCachedPackets() != 0L) {
                stats.videoCachedPackets = player.getVideoCachedPackets();
            }
            if (player.getVideoCachedBytes() != 0L) {
                stats.videoCachedBytes = player.getVideoCachedBytes();
            }
            if (player.getAudioCachedDuration() != 0L) {
                stats.audioCachedDuration = player.getAudioCachedDuration();
            }
            if (player.getAudioCachedPackets() != 0L) {
                player.getAudioCachedPackets();
            }
            if (player.getAudioCachedBytes() != 0L) {
                player.getAudioCachedBytes();
            }
            if (player.getVideoDecodeFramesPerSecond() != 0.0F) {
                player.getVideoDecodeFramesPerSecond();
            }
            if (player.getVideoOutputFramesPerSecond() != 0.0F) {
                stats.videoOutputFps = player.getVideoOutputFramesPerSecond();
            }
            if (player.getTrafficStatisticByteCount() != 0L) {
                // 按两次采样之间的流量计算码率(kbps)
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long trafficStatisticByteCount = player.getTrafficStatisticByteCount();
                // Bits since the last sample, divided by 1024 and by the elapsed milliseconds,
                // times 1000. Example: 1,280,000 more bytes over 5000 ms gives 1,280,000 * 8 /
                // 1024 / 5000 * 1000 = 2000. The sample time and byte count are then stored as the
                // base for the next call.
                stats.bitrateKbps = (long) ((trafficStatisticByteCount - stats.lastTrafficBytes) * 8L / 1024.0 / (elapsedRealtime - stats.lastTrafficTime) * 1000.0);
                stats.lastTrafficTime = elapsedRealtime;
                stats.lastTrafficBytes = trafficStatisticByteCount;
            }
            if (player.getSrtRtt() >= 0L) {
                stats.srtRtt = player.getSrtRtt();
            }
            if (player.getSrtpktRecTotal() > 0L) {
                player.getSrtpktRecTotal();
            }
            if (player.getSrtPktRecvLossTotal() > 0L) {
                stats.srtRecvLossTotal = player.getSrtPktRecvLossTotal();
            }
            if (player.getSrtSendNakTotal() > 0L) {
                player.getSrtSendNakTotal();
            }
            if (player.getSrtByteRectTotal() > 0L) {
                player.getSrtByteRectTotal();
            }
            if (player.getSrtLossrate() >= 0L) {
                stats.srtLossRate = player.getSrtLossrate();
            }
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            Math.round(stats.averageDelay);
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            TextHelper.text("", "");
            // The measured span runs from streamStartTime to the later of endTime and closeTime
            // when the timer is stalled, or to now otherwise. It counts as 0 unless the start is
            // set and before the end. Example: start 2000 and now 12000 give 10000 ms, so
            // 5,000,000 bytes works out to 500,000 bytes per second.
            long streamStartTime = stats.streamStartTime;
            long endTime;
            if (stats.isStalled()) {
                endTime = Math.max(stats.endTime, stats.closeTime);
            } else {
                endTime = SystemClock.elapsedRealtime();
            }
            long elapsed;
            if (streamStartTime > 0L && endTime > streamStartTime) {
                elapsed = endTime - streamStartTime;
            } else {
                elapsed = 0L;
            }
            TextHelper.text("", "");
            Objects.toString(elapsed > 0L ? Long.valueOf((stats.videoPacketSize + stats.audioPacketSize) * 1000L / elapsed) : TextHelper.text("", ""));
            TextHelper.text("", "");
            TextHelper.text("", "");
            Objects.toString(elapsed > 0L ? Long.valueOf(stats.receivedBytes * 1000L / elapsed) : TextHelper.text("", ""));
            TextHelper.text("", "");
            TextHelper.text("", "");
        }
    }

    /**
     * The player is asked only in a playback state, so a PAUSED or COMPLETED holder still returns
     * whatever the player reports.
     */
    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    /**
     * False whenever no player exists, even if mCurrentState was left at a playable value.
     */
    public boolean isInPlaybackState() {
        IMediaPlayer player = this.mMediaPlayer;
        if (player != null) {
            int state = mCurrentState;
            if (state != STATE_ERROR && state != STATE_IDLE && state != STATE_PREPARING) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on the exact string form of mUri, and only while a player exists, so after
     * stopPlayback the same URL no longer matches.
     */
    public boolean isSameSource(String url) {
        if (mMediaPlayer != null) {
            Uri uri = mUri;
            if (uri != null && uri.toString().equals(url)) {
                return true;
            }
        }
        return false;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        IMediaPlayer player = this.mMediaPlayer;
        if (player != null) {
            player.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Forwards decoded audio to the listener set through setAudioDataListener, on whatever thread
     * the player calls this from.
     */
    @Override
    public void onAudioDataOutput(int sampleRate, int channels, ByteBuffer buffer) {
        IjkMediaPlayer.OnAudioDataOutputListener listener = this.audioDataListener;
        if (listener != null) {
            listener.onAudioDataOutput(sampleRate, channels, buffer);
        }
    }

    /**
     * Handles the player's native requests by numeric code. Known codes return true after updating
     * the timer or writing answers back into the bundle, and unknown codes return false with the
     * bundle untouched.
     */
    @Override
    public boolean onNativeInvoke(int what, Bundle bundle) {
        String emptyLabel = "";
        String emptyHost = "";
        switch (what) {
            // An int of 0 in the bundle counts as success. Either way, streamStartTime is stamped
            // only inside the timer's active window.
            case 73730:
                if (bundle != null) {
                    PlaybackTimer stats = mediaStats;
                    boolean succeeded = bundle.getInt(TextHelper.text("", "")) == 0;
                    bundle.getString(TextHelper.text("", ""), "");
                    bundle.getInt(TextHelper.text("", ""));
                    if (!stats.isStalled() && stats.isStarted()) {
                        stats.streamStartTime = SystemClock.elapsedRealtime();
                        TextHelper.text("", "");
                        TextHelper.text(!succeeded ? "" : emptyLabel, "");
                        TextHelper.text("", "");
                        TextHelper.text("", "");
                        TextHelper.text("", "");
                    }
                }
                break;
            // Positive sizes add to receivedBytes, which collectStats divides by the stream's
            // elapsed time. Zero or negative sizes are ignored.
            case 74244:
                if (bundle != null) {
                    PlaybackTimer stats = mediaStats;
                    int size = bundle.getInt(TextHelper.text("", ""));
                    if (!stats.isStalled() && stats.isStarted() && size > 0) {
                        stats.receivedBytes += (long) size;
                    }
                }
                break;
            // Starts a lookup interval: lookupEndTime goes back to 0 so the matching end event can
            // stamp it once, and the bundle string is stored as videoTitle.
            case 74496:
                if (bundle != null) {
                    PlaybackTimer stats = mediaStats;
                    String string = bundle.getString(TextHelper.text("", ""), "");
                    if (!stats.isStalled() && stats.isStarted()) {
                        stats.lookupEndTime = 0L;
                        stats.videoTitle = string;
                        stats.lookupStartTime = SystemClock.elapsedRealtime();
                        TextHelper.text("", "");
                        TextHelper.text("", "");
                        TextHelper.text("", "");
                    }
                }
                break;
            // The string is kept as videoUrl only when the result int is 0. lookupEndTime is
            // stamped once per interval, because it is written only while still 0 after a start.
            case 74497:
                if (bundle != null) {
                    PlaybackTimer stats = mediaStats;
                    bundle.getString(TextHelper.text("", ""), "");
                    boolean succeeded = bundle.getInt(TextHelper.text("", "")) == 0;
                    String string = bundle.getString(TextHelper.text("", ""), "");
                    if (!stats.isStalled() && stats.isStarted()) {
                        if (succeeded) {
                            stats.videoUrl = string;
                        }
                        if (stats.lookupStartTime > 0L && stats.lookupEndTime == 0L) {
                            stats.lookupEndTime = SystemClock.elapsedRealtime();
                            TextHelper.text("", "");
                            TextHelper.text(!succeeded ? "" : emptyLabel, "");
                            TextHelper.text("", "");
                            TextHelper.text("", "");
                            TextHelper.text("", "");
                            TextHelper.text("", "");
                            TextHelper.text("", "");
                        }
                    }
                }
                break;
            // Expects a JSON string carrying a send time. firstReceiveTime and firstSendTime keep
            // their first positive values. A parse failure skips the delay update, but the message
            // is still counted.
            case 74752:
                if (bundle != null) {
                    String string = bundle.getString(TextHelper.text("", ""));
                    if (!TextUtils.isEmpty(string)) {
                        PlaybackTimer stats = mediaStats;
                        if (stats.firstReceiveTime <= 0L) {
                            stats.firstReceiveTime = SystemClock.elapsedRealtime();
                        }
                        try {
                            long sendTime = new JSONObject(string).getLong(TextHelper.text("", ""));
                            if (stats.firstSendTime <= 0L) {
                                stats.firstSendTime = sendTime;
                            }
                            long now = NtpTimeSync.getNetworkTime();
                            if (now > 0L && sendTime > 0L) {
                                // 累计平均延迟
                                long delay = now - sendTime;
                                double averageDelay = stats.averageDelay;
                                long samples = stats.delaySamples;
                                long newSamples = samples + 1L;
                                // Running mean: with an average of 200 over 4 samples and a new
                                // delay of 300, the average becomes (200 * 4 + 300) / 5 = 220 and
                                // the sample count becomes 5.
                                stats.averageDelay = (averageDelay * samples + delay) / newSamples;
                                stats.delaySamples = newSamples;
                                stats.lastFrameDelayMs = delay;
                                long firstReceiveTime = stats.firstReceiveTime;
                                // The clock offset is computed once, while it is still 0 or below.
                                // Without a synced offset the receive side is taken as -1, which
                                // gives -1 minus firstSendTime.
                                if (firstReceiveTime > 0L && stats.firstSendTime > 0L && stats.clockOffset <= 0L) {
                                    NtpTimeSync sync = NtpTimeSync.getInstance();
                                    stats.clockOffset = (sync.hasOffset ? firstReceiveTime + sync.offsetMs : -1L) - stats.firstSendTime;
                                }
                            }
                        } catch (JSONException e) {
                        }
                        stats.syncMessageCount += 1L;
                    }
                }
                break;
            // These two codes stamp the start and end of a native event interval, and only inside
            // the timer's active window.
            case 75008: {
                PlaybackTimer stats = mediaStats;
                if (!stats.isStalled() && stats.isStarted()) {
                    stats.nativeEventStartTime = SystemClock.elapsedRealtime();
                }
                break;
            }
            case 75009: {
                PlaybackTimer stats = mediaStats;
                if (!stats.isStalled() && stats.isStarted()) {
                    stats.nativeEventEndTime = SystemClock.elapsedRealtime();
                }
                break;
            }
            // Resolves the requested host through DnsPrefetcher and writes the answer back into
            // the bundle: a found flag, the address as an int, two zero fields, and the address
            // string or empty.
            case 75264:
                if (bundle != null) {
                    String host = bundle.getString(TextHelper.text("", ""));
                    int ipValue;
                    String resolved;
                    if (!TextUtils.isEmpty(host)) {
                        InetAddress address = DnsPrefetcher.getInstance().resolve(host);
                        byte[] addressBytes;
                        long value;
                        // 将 IPv4 地址转成整数
                        if (address != null && (addressBytes = address.getAddress()).length == 4) {
                            value = 0L;
                            // Packs the four address bytes big-endian, so the first byte lands in
                            // the top eight bits. A first byte above 127 makes the int negative.
                            // Non-IPv4 or unresolved results give 0, and the found flag is then 0.
                            for (int k = 0; k < 4; k++) {
                                value = (value << 8) + (addressBytes[k] & 0xff);
                            }
                        } else {
                            value = 0L;
                        }
                        ipValue = (int) value;
                        resolved = DnsPrefetcher.getInstance().getAddressString(host);
                    } else {
                        resolved = "";
                        ipValue = 0;
                    }
                    bundle.putInt(TextHelper.text("", ""), ipValue == 0 ? 0 : 1);
                    bundle.putInt(TextHelper.text("", ""), ipValue);
                    bundle.putInt(TextHelper.text("", ""), 0);
                    bundle.putInt(TextHelper.text("", ""), 0);
                    bundle.putString(TextHelper.text("", ""), resolved != null ? resolved : emptyHost);
                }
                break;
            // Returns the catch-up speed as an int in thousandths, so 1.2 is written as 1200,
            // always with a leading flag of 1.
            case 75265:
                if (bundle != null) {
                    int chasingDuration = bundle.getInt(TextHelper.text("", ""));
                    float speed = getChasingPolicy().getVolumeScale(chasingDuration, chasing);
                    if (speed != currentSpeed) {
                        // Returning to normal speed happens at once and starts a one-minute hold.
                        // Example: at 1.0 with the last change at T, a requested 1.2 at T+30 s is
                        // refused and chasing turns false, while the same request at T+70 s sets
                        // 1.2, sets chasing and moves the timestamp.
                        long time = new Date().getTime();
                        // 刚恢复原速不到一分钟时保持原速
                        if (Math.abs(currentSpeed - 1.0F) <= 0.001F && time < lastSpeedChangeTime + 60000L) {
                            chasing = false;
                            speed = currentSpeed;
                        } else {
                            chasing = true;
                            currentSpeed = speed;
                            lastSpeedChangeTime = time;
                        }
                    }
                    bundle.putInt(TextHelper.text("", ""), 1);
                    bundle.putInt(TextHelper.text("", ""), (int) (speed * 1000.0F));
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * The target becomes PAUSED even when nothing was playing, so a pending prepare will not
     * auto-start.
     */
    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Seeks at once in a playback state and clears any queued seek. Otherwise it stores the
     * position for the prepared or surface-changed callback, and the latest call wins.
     */
    @Override
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public void setAudioDataListener(IjkMediaPlayer.OnAudioDataOutputListener listener) {
        this.audioDataListener = listener;
    }

    /**
     * The value stored here is later cast to LiveRoomFragment by the buffering-start and
     * buffering-end handlers.
     */
    public void setBufferingCallback(BufferingCallback callback) {
        this.mBufferingCallback = callback;
    }

    /**
     * With nothing queued, the listener is installed at once. Otherwise it is installed later on
     * the holder's handler, which then runs the queued events in arrival order, removing each one
     * before running it.
     */
    public void setCallback(PlayerListener callback) {
        if (pendingCallbacks.size() == 0) {
            this.playerCallback = callback;
            return;
        }

        this.pendingCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                playerCallback = pendingCallback;
                pendingCallback = null;
                while (pendingCallbacks.size() != 0) {
                    Runnable runnable = pendingCallbacks.get(0);
                    pendingCallbacks.remove(0);
                    runnable.run();
                }
            }
        });
    }

    public void setIsOnLive(boolean onLive) {
        isOnLive = onLive;
    }

    /**
     * Works like setCallback, but for the loading listener and its own queue.
     */
    public void setLoadingCallback(PlaybackCallback callback) {
        if (pendingLoadingCallbacks.size() == 0) {
            this.loadingCallback = callback;
            return;
        }

        this.pendingLoadingCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingCallback = pendingLoadingCallback;
                pendingLoadingCallback = null;
                while (pendingLoadingCallbacks.size() != 0) {
                    Runnable runnable = pendingLoadingCallbacks.get(0);
                    pendingLoadingCallbacks.remove(0);
                    runnable.run();
                }
            }
        });
    }

    /**
     * Looping is applied only when the lower-cased URI ends with a fixed suffix and a player
     * exists; other sources ignore the call.
     */
    public void setLooping(boolean looping) {
        Uri uri = mUri;
        if (uri != null && uri.toString().toLowerCase().endsWith(TextHelper.text("", ""))) {
            IMediaPlayer player = this.mMediaPlayer;
            if (player != null) {
                player.setLooping(looping);
            }
        }
    }

    /**
     * The previous controller is hidden before the new one is attached. attachMediaController does
     * nothing without a player.
     */
    public void setMediaController(PlaybackController controller) {
        PlaybackController oldController = this.mediaController;
        if (oldController != null) {
            oldController.hide();
        }
        this.mediaController = controller;
        attachMediaController();
    }

    /**
     * Sets a player-category option to 1 or 0 on a live IjkMediaPlayer; with no player the call
     * has no effect.
     */
    public void setNoSound(boolean noSound) {
        IMediaPlayer player = this.mMediaPlayer;
        if (player != null && player instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) player).setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), noSound ? 1L : 0L);
        }
    }

    /**
     * Moves this view into group, detaching it from any current parent first because a view can
     * have only one parent. group must not be null.
     */
    public void setParentView(ViewGroup group) {
        TextHelper.text("", "");
        TextHelper.text("", "");
        toString();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        group.addView(this);
    }

    /**
     * The value is always stored for the prepared callback, but it reaches a running player only
     * in PREPARED or PLAYING and only from 1000 ms up.
     */
    public void setPlayCache(int playCache) {
        if (mCurrentState == STATE_PREPARED || mCurrentState == STATE_PLAYING) {
            if (mMediaPlayer instanceof IjkMediaPlayer && playCache >= 1000) {
                ((IjkMediaPlayer) mMediaPlayer)._setPlayCache(playCache);
            }
        }
        playCacheMs = playCache;
    }

    /**
     * A null argument falls back to the SingletonProvider instance, the same default the
     * constructor sets.
     */
    public void setPlayerSettings(Provider2 settings) {
        mPlayerSettings = settings;
        if (settings == null) {
            mPlayerSettings = SingletonProvider.getInstance();
        }
    }

    /**
     * Sets render view to Android View, SurfaceView or TextureView
     *
     * @param render you can choose RENDER_NONE, RENDER_SURFACE_VIEW, RENDER_TEXTUREVIEW
     */
    public void setRender(int render) {
        switch (render) {
            case RENDER_NONE:
                setRenderView(null);
                break;
            case RENDER_TEXTUREVIEW:
                TextureRenderView textureRenderView = new TextureRenderView(getContext());
                // Only the texture view is bound to an existing player at creation, with its size
                // and aspect values copied over. A new surface view waits for its surface
                // callbacks.
                if (mMediaPlayer != null) {
                    textureRenderView.getSurfaceHolder().b(mMediaPlayer);
                    textureRenderView.c(mMediaPlayer.getVideoWidth(), mMediaPlayer.getVideoHeight());
                    textureRenderView.a(mMediaPlayer.getVideoSarNum(), mMediaPlayer.getVideoSarDen());
                    textureRenderView.setAspectRatio(1);
                }
                setRenderView(textureRenderView);
                break;
            case RENDER_SURFACE_VIEW:
                setRenderView(new SurfaceRenderView(getContext()));
                break;
            default:
                String.format(Locale.getDefault(), TextHelper.text("", ""), Integer.valueOf(render));
        }
    }

    public void setRenderView(c_2 renderView) {
        TextHelper.text("", "");
        TextHelper.text("", "");

        // The player's display is cleared first so it stops drawing to a surface that is about to
        // be removed. The field is nulled before removeView, so any callback fired during removal
        // fails the holder check in mSHCallback.
        if (this.renderView != null) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
            View renderUIView = this.renderView.getView();
            this.renderView.b(mSHCallback);
            this.renderView = null;
            removeView(renderUIView);
        }

        // A null argument only tears down the old view, which is how RENDER_NONE leaves the holder
        // without a render view.
        if (renderView == null) {
            return;
        }

        // Known video size and aspect values are copied in only when positive, and the stored
        // rotation is applied after the callbacks are registered through e().
        this.renderView = renderView;
        renderView.setAspectRatio(1);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            renderView.c(mVideoWidth, mVideoHeight);
        }
        if (mVideoSarNum > 0 && mVideoSarDen > 0) {
            renderView.a(mVideoSarNum, mVideoSarDen);
        }
        View renderUIView = this.renderView.getView();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);

        this.renderView.e(mSHCallback);
        this.renderView.setVideoRotation(mVideoRotation);
    }

    /**
     * Parses the string with Uri.parse and passes it on to setVideoURI.
     */
    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /**
     * Replaces any current player with a new, fully configured IjkMediaPlayer and starts its
     * asynchronous prepare. The prepared and surface callbacks decide when playback begins.
     */
    public void setVideoURI(Uri uri) {
        mUri = uri;
        mHeaders = null;
        mSeekWhenPrepared = 0;

        TextHelper.text("", "");
        TextHelper.text("", "");
        setVisibility(VISIBLE);
        // release() stops the previous player and also clears every pending handler message, so
        // queued listener replays from the old source are dropped before the new player exists.
        release();
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), 0L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), 0L);
        // When the pixel-format string is empty, the option gets a fixed numeric value; otherwise
        // it gets the string.
        String pixelFormat = "";
        if (TextUtils.isEmpty(pixelFormat)) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), 842225234L);
        } else {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), pixelFormat);
        }
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), 0L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), 0L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, TextHelper.text("", ""), 0L);

        // The upper limit is raised to at least the lower limit; with the default settings the
        // limits are 1000 and 3000.
        long lowerLimit = mediaSettingsManager.getVideoHeight();
        long upperLimit = mediaSettingsManager.getVideoWidth();
        if (upperLimit < lowerLimit) {
            upperLimit = lowerLimit;
        }
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), lowerLimit);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), upperLimit);

        long delayMs = mediaSettingsManager.getVolumePercent();
        long bufferPercent = mediaSettingsManager.getBufferPercent();
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), bufferPercent);

        Uri currentUri = mUri;
        if (currentUri != null) {
            String host = currentUri.getHost();
            if (!TextUtils.isEmpty(host)) {
                // 按域名配置的秒数覆盖默认值
                int hostDelayMs = mediaSettingsManager.getTrackIndex(host) * 1000;
                // The per-host value counts only when it is positive and above getBufferPercent().
                // With the defaults, getTrackIndex returns 5, so 5000 > 2000 and delayMs becomes
                // 5000, which is also written into a VolumeScaler policy as duckFromIndex.
                if (hostDelayMs > 0 && hostDelayMs > mediaSettingsManager.getBufferPercent()) {
                    delayMs = hostDelayMs;
                    VolumeCurve policy = this.chasingPolicy;
                    if (policy != null && policy instanceof VolumeScaler) {
                        ((VolumeScaler) policy).duckFromIndex = (int) delayMs;
                    }
                }
            }
        }
        // Each delay option is set only when delayMs is positive and below that limit. With the
        // defaults, 5000 is not below 1000 or 3000, so neither is set, while a delay of 800 would
        // set both.
        if (delayMs > 0L && delayMs < lowerLimit) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), delayMs);
        }
        if (delayMs > 0L && delayMs < upperLimit) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), delayMs);
        }

        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), 1L);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, TextHelper.text("", ""), 0L);

        // The new player is stored before the listeners are attached, so callbacks that check
        // mMediaPlayer see this player rather than null.
        mMediaPlayer = ijkMediaPlayer;

        ijkMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        // The holder registers itself for native requests and audio data, which is what routes the
        // speed and DNS requests into onNativeInvoke.
        if (mMediaPlayer instanceof IjkMediaPlayer) {
            ((IjkMediaPlayer) mMediaPlayer).setOnNativeInvokeListener(this);
            ((IjkMediaPlayer) mMediaPlayer).setOnAudioDataOutputListener(this);
        }
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setPlayWithSrt(srtEnabled, srtKey);

        Uri mUriLocal = mUri;
        // With proxy caching on, playback uses the cache server's URL for mUri, and an empty
        // result keeps the original. mUri itself stays the original, so isSameSource still matches
        // the caller's URL.
        if (useProxyCache) {
            String cachedPath = CacheServerManager.getInstance(mAppContext).toProxyUrl(mUri.toString());
            if (!TextUtils.isEmpty(cachedPath)) {
                mUriLocal = Uri.parse(cachedPath);
            }
        }
        TextHelper.text("", "");
        Objects.toString(mUriLocal);
        TextHelper.text("", "");
        Objects.toString(mUri);
        // If setDataSource throws IOException, both states are set to ERROR and the error listener
        // is called directly, so listeners see the same path as a player-reported error.
        try {
            mBufferPercentage = 0;
            mMediaPlayer.setDataSource(mAppContext, mUriLocal, mHeaders);
        } catch (IOException ex) {
            TextHelper.text("", "");
            Objects.toString(mUriLocal);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        // The first-frame flag is cleared before preparing so getIsFirstFrame reports false until
        // this source renders.
        isFirstFrame.set(false);
        mMediaPlayer.prepareAsync();
        // The timer restarts after prepareAsync returns, so the events it records refer to this
        // source.
        mediaStats.reset();
        mediaStats.start();

        // Both branches resolve the stream URL through the player and store it as codecName. The
        // host fields are filled when either the original URL or the resolved one starts with the
        // same prefix, taking host, host and port from parseHostInfo.
        String codeName = mUri == null ? "" : mUri.toString();
        if (TextUtils.isEmpty(codeName) || !codeName.startsWith(TextHelper.text("", ""))) {
            if (!TextUtils.isEmpty(codeName) && mMediaPlayer instanceof IjkMediaPlayer) {
                codeName = ((IjkMediaPlayer) mMediaPlayer)._getStreamUrl(codeName);
            }
            mediaStats.codecName = codeName;
            if (codeName.startsWith(TextHelper.text("", ""))) {
                String[] tcpInfo = parseHostInfo(codeName);
                PlaybackTimer statistics = getStats();
                if (statistics != null) {
                    statistics.videoTitle = tcpInfo[0];
                    statistics.videoUrl = tcpInfo[1];
                    statistics.sessionId = tcpInfo[2];
                }
            }
        } else {
            if (!TextUtils.isEmpty(codeName) && mMediaPlayer instanceof IjkMediaPlayer) {
                codeName = ((IjkMediaPlayer) mMediaPlayer)._getStreamUrl(codeName);
            }
            mediaStats.codecName = codeName;
            String[] tcpInfo = parseHostInfo(codeName);
            PlaybackTimer statistics = getStats();
            if (statistics != null) {
                statistics.videoTitle = tcpInfo[0];
                statistics.videoUrl = tcpInfo[1];
                statistics.sessionId = tcpInfo[2];
            }
        }
        String[] parts;
        // containerFormat is the text before the first separator in codecName, or empty when
        // codecName lacks the separator.
        if (!TextUtils.isEmpty(mediaStats.codecName) && mediaStats.codecName.contains(TextHelper.text("", ""))) {
            parts = mediaStats.codecName.split(TextHelper.text("", ""));
        } else {
            parts = null;
        }
        mediaStats.containerFormat = parts != null && parts.length > 0 ? parts[0] : "";
        // PREPARING is set last, after the prepared callback could already have fired.
        mCurrentState = STATE_PREPARING;
    }

    /**
     * Z-order applies only to a SurfaceRenderView; for a texture view or no view these setters do
     * nothing.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        c_2 view = renderView;
        if (view != null && view instanceof SurfaceRenderView) {
            ((SurfaceRenderView) view).setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    public void setZOrderOnTop(boolean onTop) {
        c_2 view = renderView;
        if (view != null && view instanceof SurfaceRenderView) {
            ((SurfaceRenderView) view).setZOrderOnTop(onTop);
        }
    }

    public void setmScreenChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        mScreenChangedListener = listener;
    }

    /**
     * Calls the player's start only in a playback state; otherwise it just records PLAYING so the
     * prepared or surface callback starts later. The first progress tick comes 100 ms after the
     * loop is posted. An IllegalStateException leaves both states unchanged.
     */
    @Override
    public void start() {
        try {
            if (isInPlaybackState()) {
                mMediaPlayer.start();
                mCurrentState = STATE_PLAYING;
            }
            mTargetState = STATE_PLAYING;
            if (!mProgressPosted) {
                mProgressPosted = true;
                handler.removeCallbacks(mProgress);
                handler.postDelayed(mProgress, 100L);
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Returns 0 in every case instead of asking the player for a session id.
     */
    @Override
    public int getAudioSessionId() {
        return 0;
    }

    /**
     * Owns a stopped player that stopPlayback hands to a background thread, and holds the holder's
     * handler for posting the after-stop action.
     */
    public static class PlayerReleaser implements Runnable {
        public IMediaPlayer player;
        public Handler handler;
        public Runnable onReleased;

        public PlayerReleaser(IMediaPlayer player, Handler handler, Runnable onReleased) {
            this.player = player;
            this.handler = handler;
            this.onReleased = onReleased;
        }

        /**
         * Resets and then releases the player on the background thread. onReleased goes to the
         * holder's handler, so it runs on that handler's thread 500 ms after release returns.
         */
        @Override
        public void run() {
            player.reset();
            player.release();
            player = null;
            Runnable callback = onReleased;
            if (callback != null) {
                handler.postDelayed(callback, 500L);
            }
        }
    }
}
