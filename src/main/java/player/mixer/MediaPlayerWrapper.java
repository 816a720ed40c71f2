/*
 * Wraps one IjkMediaPlayer that plays a single stream and republishes its decoded output: video
 * frames go to a VideoOutputListener, PCM goes into a queue that pollAudioData drains, and
 * loudness goes to a LevelListener in batches. prepare builds a fresh player under the lock and
 * hands any previous one to a PlayerReleaser thread. A player error schedules prepare again one
 * second later on the handler; release cancels that retry and sets the released flag, which the
 * other entry points check. The SEI delay that the native callbacks parse is stored and reapplied
 * to each new player.
 */
package player.mixer;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lorvirio.recordlib.service.model.base.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.util8.NtpTimeSync;
import app.util4.Strings;
import app.report4.AppUtils;
import app.task5.ThreadPools;
import app.media.frame.VideoFrame2;

/**
 * 对播放器的简易封装
 */
@SuppressWarnings("PMD")
public class MediaPlayerWrapper implements IjkMediaPlayer.OnVideoDataOutputListener, IjkMediaPlayer.OnAudioDataOutputListener {
    public static String TAG = Strings.resolve("", "");
    
    /**
     * 播放器对象
     */
    public IMediaPlayer player = null;
    /**
     * 当前播放URL
     */
    public String dataSource = null;
    /**
     * 当前打开数据类型
     */
    public int sourceType = 0;
    /**
     * 准备切换的播放URL
     */
    public String pendingSource = null;
    /**
     * 视频输出监听器
     */
    public VideoOutputListener videoOutputListener = null;
    /**
     * 当前视频帧对象
     */
    public VideoFrame2 videoFrame = new VideoFrame2();
    /**
     * 当前声音音量监听
     */
    public LevelListener levelListener = null;
    /**
     * SEI信息获取回调
     */
    public SeiInfoListener seiListener = null;
    /**
     * 用于最终PCM，采样后的数据接收方
     */
    public PcmSink pcmSink = null;
    /**
     * Filled by onAudioDataOutput on the player's callback thread and drained by pollAudioData on
     * the caller's thread; the concurrent queue lets both sides work without the lock.
     */
    public ConcurrentLinkedQueue<byte[]> audioQueue = new ConcurrentLinkedQueue<>();
    /**
     * 是否已经渲染第一帧画面
     */
    public boolean firstFrameRendered = false;
    /**
     * Set once by release and never cleared, so after release the prepare, setAudioDelay,
     * pollAudioData and error-retry paths all do nothing.
     */
    public AtomicBoolean released = new AtomicBoolean(false);
    public String streamId;
    /**
     * 当前播放的URL延迟毫秒
     */
    public int delayMs = 0;
    public LevelStats levelStats = new LevelStats();
    public long lastTimeMs = 0;
    public long lastPtsMs = 0;
    /**
     * The no-argument Android Handler binds to the looper of the constructing thread, so error
     * retries run on that thread, and the wrapper must be built on a thread that has a looper.
     */
    public Handler handler = new Handler();
    /**
     * 是否可以发起SRT播放
     */
    public boolean srtEnabled = false;
    /**
     * Guards swapping the player in prepare and applying volume in setVolume, so a volume change
     * cannot reach a player that is being replaced.
     */
    public final Object lock = new Object();
    /**
     * SRT的服务器地址
     */
    public String srtPath;
    /** 拉流方式（取自 MultiPlayerMixer.playMode） */
    public int playMode;
    /** 播放音量，100 为原音量 */
    public int volume = 100;
    
    /**
     * startTimeMs is taken here and never reset by prepare, so the first-frame log on any later
     * player measures from construction.
     */
    public MediaPlayerWrapper(String sid, String url) {
        this.streamId = sid;
        this.dataSource = url;
        startTimeMs = SystemClock.elapsedRealtime();
    }
    
    /**
     * Options are set before setDataSource and prepareAsync, because prepare only calls this
     * method on a new, unprepared player.
     */
    public final IMediaPlayer createPlayer() {
        IjkMediaPlayer player = new IjkMediaPlayer();
        
        // ijkplayer option
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, Strings.resolve("", ""), 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, Strings.resolve("", ""), 0);
        // RV32 overlay format
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, Strings.resolve("", ""), 842225234);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, Strings.resolve("", ""), 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, Strings.resolve("", ""), 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, Strings.resolve("", ""), 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, Strings.resolve("", ""), 0);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, Strings.resolve("", ""), 1);
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, Strings.resolve("", ""), 0);
        return player;
    }
    
    /**
     * 获取当前播放流采集到的PCM数据队列
     */
    public byte[] pollAudioData() {
        // Returns null without waiting when there is no player, the wrapper is released, or
        // playback is paused.
        if (player == null || released.get() || !player.isPlaying()) {
            return null;
        }
        // Waits once for 2 ms on an empty queue; the poll below may still return null, so callers
        // must handle null.
        if (audioQueue.peek() == null) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return audioQueue.poll();
    }
    
    /**
     * 设置播放音量（100 为原音量），之后换源时保持
     */
    public void setVolume(int volume) {
        // Stored outside the lock so prepare can reapply it to the next player; for example 50
        // becomes a gain of 0.5f on both channels.
        this.volume = volume;
        synchronized (lock) {
            if (player != null && !released.get()) {
                player.setVolume(volume / 100f, volume / 100f);
            }
        }
    }
    
    /**
     * 设置播放延迟毫秒数
     */
    public void setAudioDelay(int delay) {
        if (released.get()) {
            return;
        }
        if (player != null) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            // The delay is sent together with the current NTP network time; any exception from the
            // native call is swallowed, so the call can fail without the caller knowing.
            try {
                ((IjkMediaPlayer) player).setDelayMS(delay, NtpTimeSync.getNetworkTime());
            } catch (Exception e) {
                Strings.resolve("", "");
                e.toString();
            }
        }
    }
    
    // 初始化并准备播放
    public void prepare(String file) {
        AppUtils.logErrorWithTag(TAG, Strings.resolve("", ""));
        
        synchronized (lock) {
            // The requested source is recorded even when released, before the early return.
            dataSource = file;
            if (released.get()) {
                return;
            }
            
            // The old player is stopped here, but its reset and release run on a separate named
            // thread, so this method does not wait for native teardown.
            if (player != null) {
                player.stop();
                PlayerReleaser r = new PlayerReleaser(player);
                player = null;
                ThreadPools.startNamedThread(r, Strings.resolve("", ""), 0);
            }
            
            AppUtils.logErrorWithTag(TAG, Strings.resolve("", "").concat(String.valueOf(dataSource)));
            
            player = createPlayer();
            player.setPlayWithSrt(srtEnabled, srtPath);
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            
            player.setScreenOnWhilePlaying(true);
            // Only a volume other than the default 100 is pushed to the new player.
            if (volume != 100) {
                player.setVolume(volume / 100f, volume / 100f);
            }
            
            if (sourceType != 0) {
                if (player instanceof IjkMediaPlayer) {
                }
            }
            
            try {
                player.setDataSource(dataSource);
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            // Set at the end of the previous prepare, so the error code is passed on only when
            // that earlier attempt ran with SRT enabled.
            if (lastErrorPending) {
                ((IjkMediaPlayer) player).setLastError(lastErrorCode);
            }
            
            ((IjkMediaPlayer) player).setOnVideoDataOutputListener(this);
            ((IjkMediaPlayer) player).setOnAudioDataOutputListener(this);
            player.setOnErrorListener(errorListener);
            player.setOnInfoListener(infoListener);
            ((IjkMediaPlayer) player).setOnNativeInvokeListener(nativeInvokeListener);
            
            // Reapplies the last SEI-derived delay, so a player rebuilt after an error keeps the
            // same delay.
            if (delayMs != 0) {
                setAudioDelay(delayMs);
            }
            player.prepareAsync();
            
            // Must follow prepareAsync so that it describes this attempt and is read by the next
            // one.
            lastErrorPending = srtEnabled;
        }
    }
    
    public long startTimeMs;
    /**
     * Holds the extra value of the most recent onError; prepare may pass it to the next player.
     */
    public int lastErrorCode;
    
    public IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            switch (what) {
                // The elapsed time logged is measured from construction, not from this player's
                // prepare.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    firstFrameRendered = true;
                    AppUtils.logErrorWithTag(TAG, Strings.resolve("", "")
                            + (SystemClock.elapsedRealtime() - startTimeMs));
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    Strings.resolve("", "");
                    break;
                // Buffering before the first frame counts as start-up and is not logged.
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    if (firstFrameRendered) {
                        AppUtils.logErrorWithTag(TAG, Strings.resolve("", ""));
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    if (firstFrameRendered) {
                        Strings.resolve("", "");
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    Strings.resolve("", "");
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    Strings.resolve("", "");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    Strings.resolve("", "");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    Strings.resolve("", "");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    Strings.resolve("", "");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    Strings.resolve("", "");
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    /**
     * Errors are always reported as handled (true), and recovery is a full rebuild through prepare
     * rather than reuse of the failed player.
     */
    public IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            AppUtils.logErrorWithTag(TAG, Strings.resolve("", "").concat(String.valueOf(what)).concat(Strings.resolve("", "")).concat(String.valueOf(extra)).concat(Strings.resolve("", "")).concat(String.valueOf(dataSource)));
            // Recorded before the retry so the rebuilt player can receive it if SRT was on.
            lastErrorCode = extra;
            // 出错后延迟一秒重新打开
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!released.get()) {
                        // A queued switch of source takes effect on the retry.
                        if (pendingSource != null) {
                            dataSource = pendingSource;
                        }
                        // SRT stays on for the retry only when downToScdn returns true; otherwise
                        // the stream is reopened without it.
                        if (!IjkMediaPlayer.downToScdn()) {
                            srtEnabled = false;
                        }
                        prepare(dataSource);
                    }
                }
            }, 1000);
            return true;
        }
    };
    
    public boolean lastErrorPending = false;
    
    /**
     * Not synchronized on lock; the released flag is set first so concurrent callers stop touching
     * the player.
     */
    public void release() {
        Strings.resolve("", "");
        released.set(true);
        // Drops any pending one-second error retry, so it cannot rebuild a player after release.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
        }
        // Runs even when player is null; the releaser returns at once in that case.
        PlayerReleaser r = new PlayerReleaser(player);
        ThreadPools.startNamedThread(r, Strings.resolve("", ""), 0);
        player = null;
    }
    
    public static class PlayerReleaser implements Runnable {
        public IMediaPlayer player;
        
        public PlayerReleaser(IMediaPlayer _player) {
            player = _player;
        }
        
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            // Listeners are detached before reset and release so the dying player cannot call back
            // into the wrapper.
            player.setOnInfoListener(null);
            player.setOnErrorListener(null);
            ((IjkMediaPlayer) player).setOnVideoDataOutputListener(null);
            ((IjkMediaPlayer) player).setOnAudioDataOutputListener(null);
            ((IjkMediaPlayer) player).setOnNativeInvokeListener(null);
            player.reset();
            player.release();
            player = null;
        }
    }
    
    /**
     * 视频播放输出回调监听器
     *
     * @see MediaPlayerWrapper#onVideoDataOutput(int, int, ByteBuffer)
     */
    public interface VideoOutputListener {
        /**
         * 播放器的视频帧数据回调
         */
        void playerVideoOutput(VideoFrame2 frame);
    }
    
    /**
     * Track the latest channel count and sample rate reported by the player; they start at stereo
     * 44100 Hz.
     */
    public int audioChannels = 2;
    public int audioSampleRate = 44100;
    
    /**
     * Handles one PCM buffer: it queues a copy only when pcmSink is set and measures loudness only
     * when levelListener is set; with neither it leaves the buffer untouched.
     */
    @Override
    public void onAudioDataOutput(int channels, int sampleRate, ByteBuffer buffer) {
        if (channels != audioChannels) {
            audioChannels = channels;
            
        }
        if (sampleRate != audioSampleRate) {
            audioSampleRate = sampleRate;
        }
        if (pcmSink == null && levelListener == null) {
            return;
        }
        
        byte[] src = null;
        // The bulk get advances the buffer position, which is why the level code below reads from
        // the copy instead of the buffer.
        if (pcmSink != null) {
            src = new byte[buffer.remaining()];
            buffer.get(src, 0, src.length);
            audioQueue.add(src);
        }
        if (levelListener != null) {
            double level = 0;
            
            if (src != null) {
                double sum = 0;
                // Reads 16-bit little-endian samples two bytes at a time; values of 0x8000 and
                // above are negative and are folded to a magnitude, such as 0xFFFF becoming 0.
                for (int i = 0; i < src.length; i += 2) {
                    int temp = (int) ((src[i] & 0x00ff) + ((src[i + 1] & 0x00ff) << 8));
                    if (temp >= 0x8000) {
                        temp = 0xffff - temp;
                    }
                    sum += temp;
            
                }
                // Divides by the byte count and then by 2; if every sample has magnitude 1000,
                // amplitude is 250 and level is 10·log10(251) ≈ 24.0.
                double amlitude = sum / src.length / 2;
                level = 10 * Math.log10(amlitude + 1);
            } else {
                double sum = 0;
                int len = buffer.remaining();
                for (int i = 0; i < len; i += 2) {
                    int temp = (int) ((buffer.get(i) & 0x00ff) + ((buffer.get(i + 1) & 0x00ff) << 8));
                    if (temp >= 0x8000) {
                        temp = 0xffff - temp;
                    }
                    sum += temp;
                }
                double amlitude = sum / len / 2;
                level = 10 * Math.log10(amlitude + 1);
            }
            
            
            // Only positive levels count toward a batch, so silent buffers (level 0) delay the
            // report.
            if (level > 0) {
                levelSum += level;
                levelCount++;
            }
            if (level > peakLevel) {
                peakLevel = level;
            }
            // Reports the batch peak minus 13, truncated to int; a peak of 24.0 gives 11, after
            // which the peak and counters reset.
            if (levelCount == 10) {
                levelSum = levelSum / levelCount;
                int peakLevel = (int) this.peakLevel;
                
                if (levelListener != null) {
                    levelListener.onLevel(streamId, peakLevel - 13);
                }
                this.peakLevel = 0;
                levelSum = 0;
                levelCount = 0;
            }
            
        }
        
    }
    
    
    /**
     * Largest level seen in the current batch, reset after each report.
     */
    public double peakLevel = 0.0;
    public double levelSum = 0.0;
    /**
     * Starts at 1, so the first report comes after nine positive levels and later reports after
     * ten.
     */
    public int levelCount = 1;
    
    public int videoFrameCount = 0;
    
    /**
     * Each call overwrites the single videoFrame object, so the listener receives the same
     * instance on every frame, with new contents each time.
     */
    @Override
    public void onVideoDataOutput(int size, int pixelFormat, ByteBuffer data) {
        if (videoOutputListener != null) {
            Frame f = Frame.f;
            long time = System.nanoTime();
            
            videoFrame.setData(data);
            videoFrame.size = size;
            videoFrame.pitch = size;
            // The uv pitch and half size are half of size, for example 720 gives 360.
            videoFrame.uvPitch = videoFrame.halfSize = size / 2;
            videoFrame.height = size;
            videoFrame.flags = pixelFormat;
            videoFrame.keyFrame = false;
            videoFrame.timestamp = 180;
            videoFrame.captureTime = time;
            // Both capture time and pts come from the same System.nanoTime reading.
            videoFrame.setPts(time);
            videoFrame.extraData = streamId;
            videoFrame.version = 4;
            
            videoOutputListener.playerVideoOutput(videoFrame);
            long endTime = 0;
            if (videoFrameCount < 20) {
                endTime = System.nanoTime();
            }
            videoFrameCount++;
        } else {
            Strings.resolve("", "");
        }
    }
    
    /**
     * 设置SEI信息回调获取相关参数
     */
    public interface SeiInfoListener {
        /**
         * 获取播放流的SEI附加信息
         */
        void getSEIInfo(String info);
    }
    
    public interface LevelListener {
        void onLevel(String streamId, int level);
    }
    
    /**
     * PCM数据接收方
     */
    public interface PcmSink {
    }
    
    public IjkMediaPlayer.OnNativeInvokeListener nativeInvokeListener = new IjkMediaPlayer.OnNativeInvokeListener() {
        
        @Override
        public boolean onNativeInvoke(int what, Bundle bundle) {
            // Handled codes return true; any other code falls to default and returns false.
            switch (what) {
                // 这些通知无需处理
                case 73730:
                case 74244:
                case 74496:
                case 74497:
                case 75008:
                case 75009:
                case 75264:
                    break;
                // SEI中携带的延迟信息
                case 74752:
                    // The SEI payload is read as a JSON string; a missing or empty value is
                    // ignored.
                    if (bundle != null) {
                        String value = bundle.getString(Strings.resolve("", ""));
                        if (!TextUtils.isEmpty(value)) {
                            JSONObject jsonObject1 = null;
                            try {
                                jsonObject1 = new JSONObject(value);
                                // getLong throws JSONException when the key is missing, and the
                                // catch below then also skips the SEI callback.
                                long delayV = jsonObject1.getLong(Strings.resolve("", ""));
                                long currentTime = NtpTimeSync.getNetworkTime();
                                // The delay is the network time minus the timestamp carried in the
                                // SEI; for example 1,000,500 − 1,000,000 gives 500 ms.
                                if (currentTime > 0 && delayV > 0) {
                                    long delayVT = currentTime - delayV;
                                    Strings.resolve("", "");
                                    Strings.resolve("", "");
                                    // Only delays between 1 ms and 99,999 ms are kept, and the
                                    // value is applied on the next prepare rather than to the
                                    // current player.
                                    if (!(delayVT >= 100 * 1000 || delayVT <= 0)) {
                                        MediaPlayerWrapper.this.delayMs = (int) delayVT;
                                    }
                                }
                                // The raw SEI string is forwarded even when the delay was out of
                                // range or could not be computed.
                                if (seiListener != null) {
                                    seiListener.getSEIInfo(value);
                                }
                            } catch (JSONException e) {
                                // 无法解析的SEI信息直接忽略
                            }
                            
                        }
                    }
                    
                    break;
                case 75265:
                    if (bundle != null) {
                        bundle.getInt(Strings.resolve("", ""));
                    }
                    break;
                default:
                    return false;
            }
            return true;
        }
    };
    
}
