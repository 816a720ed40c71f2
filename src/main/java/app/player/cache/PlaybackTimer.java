/*
 * Keeps playback timing for one player session on the SystemClock.elapsedRealtime clock, next to
 * many public counters that other code fills in. start() must run first, since the mark methods
 * and accumulatePlayTime return early until startElapsedTime is positive. markPaused and
 * markBuffering set one of two stall markers. They also fold any open play segment into
 * playedTime. Within this class only reset clears those markers, so after a stall every mark
 * method stays a no-op until reset. getPlayedTime reports the stored total plus any segment still
 * running.
 */
package app.player.cache;

import android.os.SystemClock;

import util.strings.StringDecoder;

public class PlaybackTimer {
    public float averageSpeed;
    public long bitrateSamples = 0;
    public long bitrateSum = 0;
    public long bufferDuration;
    /**
     * Stall marker set by markBuffering; any positive value makes isStalled true.
     */
    public long bufferEventTime;
    public long bufferStartTime;
    public long bufferTotalTime;
    public long bytesBuffered = 0;
    public long bytesLoaded = 0;
    public String codecName;
    public String containerFormat;
    public long decodeEndTime;
    public long decodeStartTime;
    public long decodeTime = 0;
    public long droppedBytes = 0;
    public long errorCount = 0;
    public long firstFrameTime;
    public long frameDropCount;
    public long frameDropTime;
    public long lastRenderTime;
    public long lastSeekTime;
    public long lastStallDuration;
    public long lastWallTime;
    public long latencyMax = 0;
    public long latencyMin = 0;
    public long latencySum = 0;
    public long loadEndTime;
    public long loadStartTime;
    public long networkEndTime;
    public long networkStartTime;
    public long networkWaitCount;
    public long networkWaitTime;
    public long pauseCount;
    /**
     * Stall marker set by markPaused; any positive value makes isStalled true.
     */
    public long pauseStartTime;
    public long pendingDuration;
    public long playCount;
    /**
     * Elapsed-clock start of the open play segment; zero or less means no segment is open, and the
     * methods here only ever clear it.
     */
    public long playSegmentStart;
    public long playStartTime;
    public double playbackRate;
    /**
     * Sum of closed play segments in ms; getPlayedTime adds the running segment on top.
     */
    public long playedTime;
    public long prepareStartTime;
    public long prepareTime;
    public int qualityLevel = 0;
    public long renderCount = 0;
    public long renderEndTime;
    /**
     * Positive once markRenderStart has run, which is what isRendering checks.
     */
    public long renderStartTime;
    public long renderTime = 0;
    public int retryCount = 0;
    public long rebufferTime;
    public long rebufferTotalTime;
    public long seekDuration;
    public long seekStartTime;
    public long seekTime;
    public String sessionId;
    public long sessionBytes = 0;
    public long sessionEndTime;
    public long sourceCloseTime;
    public long sourceOpenTime;
    /**
     * Zero until start() runs; a positive value is the only test isStarted uses.
     */
    public long startElapsedTime;
    public long startWallTime;
    public long startupDuration;
    public int switchCount = 0;
    public long totalElapsedTime;
    public String videoTitle;
    public String videoUrl;
    // The player's and the stream's statistics, filled in by the video holder and read by the stats report.
    public long audioCachedDuration;
    public long audioDecodeTime;
    public long audioFirstTime;
    public long audioPacketAbandonCount;
    public long audioPacketCount;
    public long audioPacketSize;
    public long audioRenderTime;
    public double averageDelay;
    public double avgSpeed;
    public long bitrateKbps;
    public long blackScreenCount;
    public long cacheBytes;
    public String cdnName;
    public long clockOffset;
    public long closeTime;
    public long connectTime;
    public String decoderName;
    public long delaySamples;
    public long delaySum;
    public long dnsTime;
    public long droppedFrames;
    public long endTime;
    public long firstReceiveTime;
    public long firstSendTime;
    public long fpsSum;
    public long freezeCount;
    public long freezeDuration;
    public long lagCount;
    public long lagDuration;
    public long lastFrameDelayMs;
    public long lastTrafficBytes;
    public long lastTrafficTime;
    public long latencyAvg;
    public long lookupEndTime;
    public long lookupStartTime;
    public long maxDelay;
    public long minDelay;
    public long nativeEventEndTime;
    public long nativeEventStartTime;
    public long openTime;
    public long packetReadTries;
    public String playUrl;
    public long readEagainCount;
    public long receivedBytes;
    public long reconnectCount;
    public long rxBytes;
    public int sampleCount;
    public long seekCount;
    public String serverIp;
    public long srtLossRate;
    public long srtRecvLossTotal;
    public long srtRtt;
    public long stallCount;
    public long stallDuration;
    public long stallStartTime;
    public long startTime;
    public long streamOpenedTime;
    public long streamReadyTime;
    public long streamStartTime;
    public String switchInfo;
    public int switchResult;
    public long syncMessageCount;
    public long totalFrames;
    public long txBytes;
    public long videoCachedBytes;
    public long videoCachedDuration;
    public long videoCachedPackets;
    public long videoDecodeTime;
    public long videoFirstTime;
    public float videoOutputFps;
    public long videoPacketAbandonCount;
    public long videoPacketCount;
    public long videoPacketSize;
    public long videoRenderTime;
    // The response time (ms) that live.room2.LiveRoomFragment counts into its 100/500/1000 ms buckets.
    public double responseTime;

    static {
        StringDecoder.decode("", "");
    }

    public PlaybackTimer() {
        // Starts from the cleared state, so isStarted, isStalled and isRendering are all false
        // after construction.
        reset();
    }

    public final boolean isStarted() {
        return this.startElapsedTime > 0;
    }

    public final boolean isStalled() {
        return this.pauseStartTime > 0 || this.bufferEventTime > 0;
    }

    public final boolean isRendering() {
        return this.renderStartTime > 0;
    }

    public boolean isPlaying() {
        // True only after start() and a render start, with neither stall marker set.
        return isStarted() && !isStalled() && isRendering();
    }

    public void start() {
        // Repeated calls keep the first start times, and a stalled timer can't be restarted
        // without reset.
        if (isStarted() || isStalled()) {
            return;
        }
        // playStartTime, startElapsedTime and startTime share one elapsed-clock reading.
        // startWallTime and openTime share one wall-clock reading, so the two clocks can be
        // related later.
        this.playStartTime = SystemClock.elapsedRealtime();
        this.startElapsedTime = this.playStartTime;
        this.startWallTime = System.currentTimeMillis();
        this.startTime = this.startElapsedTime;
        this.openTime = this.startWallTime;
        StringDecoder.decode("", "");
    }

    /**
     * Clears the timing state and the first group of counters. Of the player-stats fields below,
     * only startTime and openTime are cleared; videoFirstTime, stallCount and the rest keep their
     * values. Strings are set to empty, not null.
     */
    public void reset() {
        this.startElapsedTime = 0;
        this.startTime = 0;
        this.openTime = 0;
        this.prepareTime = 0;
        this.renderStartTime = 0;
        this.seekTime = 0;
        this.playedTime = 0;
        this.playSegmentStart = 0;
        this.pauseStartTime = 0;
        this.bufferEventTime = 0;
        this.bufferStartTime = 0;
        this.lastRenderTime = 0;
        this.loadStartTime = 0;
        this.loadEndTime = 0;
        this.networkStartTime = 0;
        this.networkEndTime = 0;
        this.decodeStartTime = 0;
        this.decodeEndTime = 0;
        this.renderEndTime = 0;
        this.sourceOpenTime = 0;
        this.sourceCloseTime = 0;
        this.sessionEndTime = 0;
        this.videoUrl = "";
        this.videoTitle = "";
        this.playCount = 0;
        this.pauseCount = 0;
        this.lastStallDuration = 0;
        this.lastWallTime = 0;
        this.prepareStartTime = 0;
        this.totalElapsedTime = 0;
        this.seekStartTime = 0;
        this.seekDuration = 0;
        this.playbackRate = 0.0d;
        this.lastSeekTime = 0;
        this.bufferDuration = 0;
        this.bufferTotalTime = 0;
        this.rebufferTime = 0;
        this.rebufferTotalTime = 0;
        this.networkWaitTime = 0;
        this.networkWaitCount = 0;
        this.averageSpeed = 0.0f;
        this.frameDropCount = 0;
        this.frameDropTime = 0;
        this.pendingDuration = 0;
        this.codecName = "";
        this.containerFormat = "";
        this.sessionId = StringDecoder.decode("", "");
        this.firstFrameTime = 0;
        this.sessionBytes = 0;
        this.bytesLoaded = 0;
        this.bytesBuffered = 0;
        this.errorCount = 0;
        this.droppedBytes = 0;
        this.decodeTime = 0;
        this.renderTime = 0;
        this.renderCount = 0;
        this.qualityLevel = 0;
        this.bitrateSum = 0;
        this.bitrateSamples = 0;
        this.switchCount = 0;
        this.retryCount = 0;
        this.latencySum = 0;
        this.latencyMax = 0;
        this.latencyMin = 0;
        this.startupDuration = 0;
    }

    public void markPaused() {
        // Only a running, unstalled timer can be paused; a second pause keeps the first pause
        // time.
        if (isStalled() || !isStarted()) {
            return;
        }
        this.pauseStartTime = SystemClock.elapsedRealtime();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        long pausedAt = this.pauseStartTime;
        long segmentStart = this.playSegmentStart;
        // Closes the open segment. For example, a segment opened at 10000 and paused at 13500 sets
        // lastStallDuration to 3500, which is the played length and not a stall, and adds 3500 to
        // playedTime.
        if (segmentStart > 0) {
            this.lastStallDuration = pausedAt - segmentStart;
            this.playedTime += this.lastStallDuration;
            this.playSegmentStart = 0;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }

    public void markBuffering() {
        // Same guard as markPaused. Pause and buffering exclude each other because either marker
        // makes isStalled true.
        if (isStalled() || !isStarted()) {
            return;
        }
        this.bufferEventTime = SystemClock.elapsedRealtime();
        long bufferingAt = this.bufferEventTime;
        long segmentStart = this.playSegmentStart;
        // Same segment folding as markPaused, measured up to the buffering time instead.
        if (segmentStart > 0) {
            this.lastStallDuration = bufferingAt - segmentStart;
            this.playedTime += this.lastStallDuration;
            this.playSegmentStart = 0;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }

    public void markRenderStart() {
        // Ignored before start() or during a stall. Otherwise each call moves renderStartTime to
        // the current time.
        if (isStalled() || !isStarted()) {
            return;
        }
        this.renderStartTime = SystemClock.elapsedRealtime();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public void accumulatePlayTime() {
        // Needs an open segment on a started, rendering, unstalled timer. Otherwise playedTime is
        // left as it is.
        if (isStalled() || !isStarted() || !isRendering() || this.playSegmentStart <= 0) {
            return;
        }
        // Closing the segment here keeps a later markPaused or getPlayedTime from counting the
        // same span twice.
        this.playedTime += SystemClock.elapsedRealtime() - this.playSegmentStart;
        this.playSegmentStart = 0;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    /** The first frame is shown: the time to it is taken and rendering starts. */
    public void onFirstFrame() {
        // Only the first call counts, and reset doesn't clear this field, so the value persists
        // across resets. It is recorded even before start(), although markRenderStart then does
        // nothing.
        if (this.videoFirstTime <= 0) {
            this.videoFirstTime = SystemClock.elapsedRealtime();
        }
        markRenderStart();
    }

    /** The first stream has arrived: the wait for it ends here. */
    public void finish() {
        // Has exactly the effect of markRenderStart, including its guards.
        markRenderStart();
    }

    /** Stall count and total stall time (ms), for the debug overlay. */
    public String getStallSummary() {
        // For example, 3 stalls lasting 1200 ms in total give "3/1200".
        return this.stallCount + "/" + this.stallDuration;
    }

    public long getPlayedTime() {
        long running = 0;
        // A segment is counted as running only while started and unstalled. A paused timer reports
        // just the stored total.
        if (isStarted() && !isStalled() && this.playSegmentStart > 0) {
            running = SystemClock.elapsedRealtime() - this.playSegmentStart;
        }
        // For example, playedTime 5000 with a segment opened at 20000 and the clock at 21200 gives
        // 6200. Nothing is stored, so repeated calls don't accumulate.
        return this.playedTime + running;
    }
}
