/*
 * Mixes 16-bit PCM from several keyed players into one stream and reports per-player playback
 * quality. A worker HandlerThread runs two tasks. The first is qualityTask, first posted by the
 * constructor and then rescheduled each second while players exist. The second is mixTask, a
 * blocking loop posted by start(), which polls each player's audio, sums the samples and hands
 * each frame to the processor. addPlayer and removePlayer edit the shared concurrent players map.
 * stop() ends mixing and detaches the players' sinks; release() also quits the thread and releases
 * every player.
 */
package player.mixer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.lorvirio.recordlib.service.model.base.Processor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.media.frame.AudioChunk;
import app.util4.Strings;
import app.util8.PriorityHandlerThread;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 多播放器混音器
 */
public class MultiPlayerMixer implements MediaPlayerWrapper.PcmSink {
    public static String TAG = Strings.resolve("", "");

    /** 混音工作线程 */
    public HandlerThread thread;

    /** 工作线程 Handler */
    public Handler handler;

    /** 是否已停止 */
    public boolean stopped = false;

    /** 混音后的数据 */
    public AudioChunk frame;

    /** 混音帧输出处理器 */
    public Processor processor;

    /**
     * Video output listener given to each player created by addPlayer. It must be set before a
     * player is added for that player to receive it.
     */
    public MediaPlayerWrapper.VideoOutputListener mainPlayer = null;

    /** 是否运行中 */
    public boolean running = false;

    /** 播放质量监听 */
    public PlayQualityListener qualityListener = null;

    /** 输出监听 */
    public MediaPlayerWrapper.LevelListener outputListener;

    public String source;

    /** 音频同步延迟 */
    public int syncRate;

    public boolean audioMode = false;

    /** 主播放器Key */
    public String mainKey;

    public MediaPlayerWrapper.SeiInfoListener dataListener;

    /** 质量统计计数 */
    public int tickCount = 0;

    /** 拉流方式、是否走 SRT 拉流、新播放器的默认音量（ZegoLive 拉流时读取；音量 0 为不调整） */
    public int playMode;
    public boolean srtMode = false;
    public int defaultVolume = 0;

    /**
     * Starts the worker thread and schedules the first quality tick 100 ms later; mixing does not
     * begin until start() is called.
     */
    public MultiPlayerMixer(int syncRate, String mainKey, String source, boolean audioMode) {
        this.frame = new AudioChunk();
        this.thread = new PriorityHandlerThread(Strings.resolve("", ""));

        this.mainKey = mainKey;
        this.audioMode = audioMode;
        this.source = source;
        this.thread.start();

        this.handler = new Handler(thread.getLooper());
        // running is false on a new object, so the first tick is always scheduled. removeCallbacks
        // beforehand keeps at most one tick pending.
        if (!running) {
            running = true;
            handler.removeCallbacks(qualityTask);
            handler.postDelayed(qualityTask, 100);
        }
    }

    /** 设置输出监听并同步到所有播放器 */
    public void setOutputListener(MediaPlayerWrapper.LevelListener listener) {
        this.outputListener = listener;
        // Existing players get the new listener here; players created later get it through
        // addPlayer.
        for (MediaPlayerWrapper w : players.values()) {
            w.levelListener = listener;
        }
    }

    /** 设置指定播放器静音 */
    public void setMute(String playerKey,int mute){
        if (players==null)
            return;
        // Only players that are present and not yet released are affected. The mute value is also
        // stored in sourceType.
        if (players.containsKey(playerKey) && players.get(playerKey) != null) {
            MediaPlayerWrapper mediaPlayerWrapper = players.get(playerKey);
            if (mediaPlayerWrapper != null && !mediaPlayerWrapper.released.get()) {
                mediaPlayerWrapper.sourceType = mute;
                // The native mute call applies only to IjkMediaPlayer instances, and any exception
                // it throws is caught so it does not reach the caller.
                if (mediaPlayerWrapper.player != null
                        && mediaPlayerWrapper.player instanceof IjkMediaPlayer){
                    try {
                        ((IjkMediaPlayer)mediaPlayerWrapper.player)._setMute(mute);
                    } catch (Exception e){
                        Strings.resolve("", "");
                        e.toString();
                    }
                }
            }
        }
    }

    /**
     * Runs on the worker thread while running is set and stopped is not. It reschedules only while
     * the map is non-empty, and addPlayer does not post it again once the cycle has ended.
     */
    public Runnable qualityTask = new Runnable() {

        @Override
        public void run() {
            if (running && !stopped) {
                if (players.size() > 1) {
                    // Audio delay is synced once, when more than one player exists and syncRate is
                    // still 0: the main player's delayMs is applied to every player. If delayMs is
                    // 0, the next tick tries again.
                    if (syncRate == 0) {
                        MediaPlayerWrapper p = players.get(mainKey);
                        if (p != null) syncRate = p.delayMs;
                        if (syncRate > 0 && !players.isEmpty()) {
                            for (MediaPlayerWrapper w : players.values()) {
                                w.setAudioDelay(syncRate);
                            }
                        }
                    }
                }

                if (!players.isEmpty()) {
                    tickCount++;
                    // Quality is reported on ticks 1, 4, 7 and so on, which is about every 3
                    // seconds at the 1-second tick interval.
                    if ((tickCount % 3) == 1) {
                        Iterator<Map.Entry<String, MediaPlayerWrapper>> iterator = players.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, MediaPlayerWrapper> next = iterator.next();
                            String url = next.getKey();
                            MediaPlayerWrapper player = next.getValue();
                            if (qualityListener != null) {
                                LevelStats levelStats = null;
                                // Released players report their last stored stats without querying
                                // the native player.
                                if (player.released.get()) {
                                    levelStats = player.levelStats;
                                } else {
                                    if (player.player != null) {
                                        IjkMediaPlayer ijkPlayer = (IjkMediaPlayer) player.player;
                                        long nowtime = SystemClock.elapsedRealtime();
                                        long pushBytes = ijkPlayer.getTrafficStatisticByteCount();
                                        // lastPtsMs holds the time of the previous sample and
                                        // lastTimeMs the byte count at that time. The first sample
                                        // measures elapsed time from startTimeMs.
                                        long timeSpan = nowtime - ((player.lastPtsMs == 0) ? player.startTimeMs : player.lastPtsMs);
                                        // Rate in kbit/s is new bytes × 8 / 1024, divided by the
                                        // elapsed ms, times 1000. For example, 128000 bytes in
                                        // 1000 ms gives 1000.
                                        long speed = (long) (((pushBytes - player.lastTimeMs) * 8L / 1024.0) / timeSpan * 1000);
                                        player.lastPtsMs = nowtime;
                                        player.lastTimeMs = pushBytes;

                                        double fps = ijkPlayer.getVideoOutputFramesPerSecond();
                                        player.levelStats.peakLevel = fps;

                                        double dps = ijkPlayer.getVideoDecodeFramesPerSecond();
                                        player.levelStats.sumLevel = dps;

                                        // The same rate fills startTime, videoKbps and bitrate,
                                        // while endTime and lossRate both carry the SRT loss rate.
                                        player.levelStats.startTime = speed;
                                        player.levelStats.endTime = ijkPlayer.getSrtLossrate();
                                        player.levelStats.fps = fps;
                                        player.levelStats.videoKbps = speed;
                                        player.levelStats.bitrate = speed;
                                        player.levelStats.lossRate = player.levelStats.endTime;

                                        Objects.requireNonNull(player.levelStats);
                                        Strings.resolve("", "");
                                        Strings.resolve("", "");
                                        Strings.resolve("", "");

                                    }
                                    // A player whose native object is null still reports, using
                                    // whatever values its stats already hold.
                                    levelStats = player.levelStats;
                                }
                                qualityListener.onPlayQuality(url, levelStats);
                            }
                        }
                    }
                    // Rescheduling sits inside the non-empty check, so an empty map ends the tick
                    // cycle.
                    if (handler != null) {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }
    };

    /** 播放器集合，按 key 索引 */
    public ConcurrentHashMap<String, MediaPlayerWrapper> players = new ConcurrentHashMap<String, MediaPlayerWrapper>();

    /** 混音任务 */
    public Runnable mixTask = new Runnable() {

        // Loops until stopped, occupying the worker thread. Each pass polls one chunk from every
        // player and mixes only when all of them produced data.
        @Override
        public void run() {
            ArrayList<short[]> pcmList = new ArrayList<>();
            ArrayList<byte[]> dataList = new ArrayList<>();

            // recordVolume is a gain that drops to keep the mixed peak within 16-bit range, then
            // recovers toward 1.0 frame by frame.
            float recordVolume = 1.0f;
            // Default format until a player reports its own: 44100 Hz, 2 channels.
            int cRate=  44100, channel = 2;
            short[] amixData = null;
            int[] sumData = null;
            int mixCount = 0;
            // max keeps the largest absolute sum seen across all frames, not just the current
            // frame.
            int max = 0;
            while (!stopped) {
                if (players.size() == 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // A single player is passed through without decoding: its bytes are copied into
                // the frame with that player's rate and channel count.
                if (players.size() == 1) {
                    for (MediaPlayerWrapper buff : players.values()) {
                        byte[] data = buff.pollAudioData();
                        if (data != null) {
                            channel = buff.audioChannels;
                            cRate = buff.audioSampleRate;
                            frame.sampleRate = cRate;
                            frame.channelCount = channel;
                            frame.encoding = 16;
                            frame.ensureCapacity(data.length);
                            System.arraycopy(data, 0, frame.data, 0, data.length);
                            frame.size = data.length;
                            frame.timestamp = System.nanoTime();
                            if (processor != null) {
                                processor.onNewFrame(frame);
                            }
                        } else {
                            try {
                                Thread.sleep(1);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // Chunks are decoded as little-endian 16-bit samples. Every player sets cRate and
                // channel even without data, so the last player iterated decides the output
                // format.
                for (MediaPlayerWrapper buff : players.values()) {
                    // 拿出缓存
                    byte[] data = buff.pollAudioData();
                    cRate = buff.audioSampleRate;
                    channel = buff.audioChannels;
                    if (data != null) {
                        mixCount++;
                        short[] shorts = new short[data.length / 2];
                        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
                        pcmList.add(shorts);
                        if (sumData == null) {
                            // The sum and output buffers are sized once, from the first decoded
                            // chunk, and reused for every later frame.
                            sumData = new int[shorts.length];
                            amixData = new short[shorts.length];
                        }
                    }
                }

                if (mixCount < players.size()) {
                    // 尚有播放器未产出数据，稍后重试
                    Strings.resolve("", "");
                    players.size();
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                if (pcmList.isEmpty() || mixCount == 1) {
                    continue;
                }

                // Samples are summed per index in an int to avoid overflow; for example, 20000 +
                // 15000 gives 35000, which is beyond the 16-bit range.
                for (int i = 0; i < pcmList.get(0).length; i++) {
                    int temp = 0;
                    int count = 0;
                    while (count < mixCount) {
                        temp += pcmList.get(count)[i];
                        count++;
                    }

                    if (max < Math.abs(temp)) {
                        max = Math.abs(temp);
                    }
                    sumData[i] = temp;
                }

                // If peak × gain exceeds 32767, the gain becomes 32767 / peak. For example, a peak
                // of 35000 gives about 0.936, which scales 35000 down to 32767.
                if (max * recordVolume > 0x7FFF) {
                    recordVolume = 0x7FFF / (max * 1f);
                }

                for (int i = 0; i < sumData.length; ++i) {
                    amixData[i] = (short) (sumData[i] * recordVolume);
                }
                // Encodes back to little-endian bytes, two per sample.
                byte[] toBuff = new byte[amixData.length * 2];
                ByteBuffer.wrap(toBuff).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(amixData);

                // The gain regains 1/16 of its gap to 1.0 per frame; for example, 0.936 becomes
                // 0.94.
                if (recordVolume < 1.0f) {
                    recordVolume += ((1.0f - recordVolume) / 16.0f);
                } else if (recordVolume > 1.0) {
                    recordVolume = 1.0f;
                }

                // The same AudioChunk instance is overwritten for every frame, including the
                // single-player path.
                frame.sampleRate = cRate;
                frame.channelCount = channel;
                frame.encoding = 16;
                frame.ensureCapacity(toBuff.length);
                System.arraycopy(toBuff, 0, frame.data, 0, toBuff.length);
                frame.size = toBuff.length;
                frame.timestamp = System.nanoTime();
                if (processor != null) {
                    processor.onNewFrame(frame);
                }

                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Per-frame lists and the count are reset here, while the sum and output buffers
                // are kept for reuse.
                pcmList.clear();
                dataList.clear();
                mixCount = 0;
            }
        }
    };

    /**
     * Sets this mixer as the PCM sink of the players present now and posts the mix loop. Players
     * added after this call are not given the sink here.
     */
    public void start() {
        for (MediaPlayerWrapper w : players.values()) {
            w.pcmSink = this;
        }
        stopped = false;
        if (handler != null) {
            handler.post(mixTask);
        }
        Strings.resolve("", "");
    }

    /**
     * Stops quality ticks and sets both flags so each task exits, quits the looper, releases and
     * removes every player, then drops the listeners.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(qualityTask);
        }
        running = false;
        thread.quit();
        stopped = true;
        if (!players.isEmpty()) {
            // Removing entries during iteration is allowed here, because ConcurrentHashMap
            // iterators do not throw ConcurrentModificationException.
            Iterator<Map.Entry<String, MediaPlayerWrapper>> iterator = players.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, MediaPlayerWrapper> next = iterator.next();

                MediaPlayerWrapper player = next.getValue();
                this.players.remove(next.getKey());
                player.release();
            }
            players.clear();
        }
        mainPlayer = null;
        processor = null;
        outputListener = null;
        qualityListener = null;

        if (handler != null) handler.removeCallbacks(mixTask);
    }

    /**
     * Unlike release(), stop() keeps the players and the thread alive. Setting stopped makes the
     * mix loop exit at its next check, and qualityTask then stops rescheduling too; start() does
     * not post qualityTask again.
     */
    public void stop() {
        // 断开各播放器的 PCM 输出并清空缓存
        for (MediaPlayerWrapper w : players.values()) {
            w.pcmSink = null;
            Strings.resolve("", "");
            w.audioQueue.size();
            w.audioQueue.clear();
        }
        stopped = true;
        if (handler != null) handler.removeCallbacks(mixTask);

        Strings.resolve("", "");
    }

    /** 为指定用户拉流播放：已有播放器且地址变化时切换地址，否则新建播放器（同 ZegoLive.startRemoteStream） */
    public synchronized void addPlayer(String key, String url) {
        MediaPlayerWrapper player = players.get(key);
        if (player != null) {
            if (!url.equals(player.dataSource)) {
                player.pendingSource = url;
                player.prepare(url);
            }
            return;
        }
        player = new MediaPlayerWrapper(key, url);
        player.pendingSource = url;
        player.prepare(url);
        player.videoOutputListener = mainPlayer;
        player.levelListener = outputListener;
        players.put(key, player);
    }

    /**
     * The argument is the map key used by addPlayer. The player is removed before release, so the
     * loops stop seeing it.
     */
    public void removePlayer(String url) {
        if (players.containsKey(url)) {
            MediaPlayerWrapper player = players.get(url);
            players.remove(url);
            if (player != null) {
                player.release();
            }
        }
    }

    /**
     * Called on the worker thread for each player, with the player's map key and its current
     * stats.
     */
    public interface PlayQualityListener {
        void onPlayQuality(String url, LevelStats levelStats);
    }
}
