package app.live.callback;

import android.os.SystemClock;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the stream's stats windows (frames and bytes kept or dropped per stream) while a live room plays or publishes:
 * hands each window's rates to the room's reporter, keeps a sample per window for the network report and sums the
 * session's totals into {@link #snapshot}.
 */
public class QosStatsCollector {

    /** What the room does with each window's rates. */
    public interface StatsReporter {
        void reportSummary(long bitrate, long targetBitrate, long audioBitrate, long fps, long timestamp);

        void reportDetail(long videoBitrate, long audioBitrate, long videoFps, long audioFps, long sentBytes,
                          long rtt, long delay, long lossRate, long width, long height);
    }

    /** One window's counts (a sample of the network report), or the session's totals. */
    public static class StatsSnapshot {
        public long timestamp;
        public long startTime;
        public long latencyMs;
        public long jitterMs;
        public long lossPercent;
        public long videoOutKeptBytes;
        public long videoOutKeptFrames;
        public long audioOutKeptBytes;
        public long audioOutKeptFrames;
        public long videoDroppedBytes;
        public long videoDroppedFrames;
        public long audioDroppedBytes;
        public long audioDroppedFrames;
        public int preferenceValue;
        public long memoryKb;
        public int cpuPercent;
        public int batteryPercent;
        public int vCallCount;
        public int vCallWidth;
        public int vCallHeight;
        public boolean marked;
        public long sendDelay;
        public long recvDelay;
        public long renderDelay;
        public long encodeDelay;
        public long playDelay;
        public long decodeDelay;

        // session totals
        public int firstCount;
        public int firstTotal;
        public int secondCount;
        public int secondTotal;
        public int thirdCount;
        public int thirdTotal;
        public int fourthCount;
        public int fourthTotal;
        public int countLimit;
        public long sampleSum;
        public long sampleMax;
    }

    public HostVCallHintManage hintManager;
    public StatsSnapshot snapshot;
    public int countedSamples;
    public boolean paused;
    public boolean pausedOnce;
    public StatsReporter reporter;
    public final ArrayList<StatsSnapshot> samples = new ArrayList<>();

    /** Video/audio rates of each window: handed to the reporter's summary and summed into the totals. */
    public final Processor.QosListener bitrateStats = new Processor.QosListener() {
        @Override
        public void onStatsInfo(Processor.QosStats info) {
            totalsListener.onStatsInfo(info);
            StatsReporter target = reporter;
            StatsSnapshot window = toSample(info);
            if (target == null || window == null) {
                return;
            }
            long seconds = windowSeconds(info);
            long videoBitrate = window.videoOutKeptBytes * 8 / seconds;
            long targetBitrate = (window.videoOutKeptBytes + window.videoDroppedBytes) * 8 / seconds;
            target.reportSummary(videoBitrate, targetBitrate, window.audioOutKeptBytes * 8 / seconds,
                    window.videoOutKeptFrames / seconds, window.timestamp);
        }
    };

    /** Frame rates and sent bytes of each window: handed to the reporter's detail. */
    public final Processor.QosListener frameStats = new Processor.QosListener() {
        @Override
        public void onStatsInfo(Processor.QosStats info) {
            StatsReporter target = reporter;
            StatsSnapshot window = toSample(info);
            if (target == null || window == null) {
                return;
            }
            long seconds = windowSeconds(info);
            long sent = window.videoOutKeptBytes + window.audioOutKeptBytes;
            long frames = window.videoOutKeptFrames + window.videoDroppedFrames;
            long lossRate = frames == 0 ? 0 : window.videoDroppedFrames * 100 / frames;
            target.reportDetail(window.videoOutKeptBytes * 8 / seconds, window.audioOutKeptBytes * 8 / seconds,
                    window.videoOutKeptFrames / seconds, window.audioOutKeptFrames / seconds, sent,
                    0L, 0L, lossRate, 0L, 0L);
        }
    };

    /** Each window becomes a sample of the network report. */
    public final Processor.QosListener qosStats = new Processor.QosListener() {
        @Override
        public void onStatsInfo(Processor.QosStats info) {
            StatsSnapshot window = toSample(info);
            if (window == null) {
                return;
            }
            HostVCallHintManage hints = hintManager;
            window.vCallCount = hints == null ? 0 : (hints.firstUser != null ? 1 : 0) + (hints.secondUser != null ? 1 : 0);
            window.marked = paused;
            synchronized (samples) {
                samples.add(window);
            }
        }
    };

    /** Sums every window into the session's totals (skipped while the screen is paused). */
    public final Processor.QosListener totalsListener = new Processor.QosListener() {
        @Override
        public void onStatsInfo(Processor.QosStats info) {
            StatsSnapshot window = toSample(info);
            StatsSnapshot totals = snapshot;
            if (window == null || totals == null || paused) {
                return;
            }
            long seconds = windowSeconds(info);
            totals.firstTotal += (int) (window.videoOutKeptFrames + window.videoDroppedFrames);
            totals.firstCount += (int) window.videoOutKeptFrames;
            totals.secondTotal += (int) (window.audioOutKeptFrames + window.audioDroppedFrames);
            totals.secondCount += (int) window.audioOutKeptFrames;
            totals.thirdTotal += 1;
            if (window.videoDroppedFrames > 0) {
                totals.thirdCount += 1;
            }
            totals.fourthTotal += 1;
            if (window.videoOutKeptFrames == 0) {
                totals.fourthCount += 1;
            }
            totals.countLimit = Math.max(totals.firstTotal, totals.secondTotal);
            long bitrate = window.videoOutKeptBytes * 8 / seconds;
            totals.sampleSum += bitrate;
            totals.sampleMax = Math.max(totals.sampleMax, bitrate);
            countedSamples++;
        }
    };

    public void startSession(StatsReporter reporter) {
        this.reporter = reporter;
        StatsSnapshot totals = new StatsSnapshot();
        totals.startTime = SystemClock.elapsedRealtime();
        totals.timestamp = System.currentTimeMillis();
        this.snapshot = totals;
        this.countedSamples = 0;
    }

    public void stopSession() {
        this.reporter = null;
    }

    /** Hands over the samples gathered so far and starts a new list. */
    public ArrayList<StatsSnapshot> drainSamples() {
        synchronized (samples) {
            ArrayList<StatsSnapshot> out = new ArrayList<>(samples);
            samples.clear();
            return out;
        }
    }

    /** Puts back samples that could not be sent, ahead of the newer ones. */
    public void prependSamples(List<StatsSnapshot> items) {
        synchronized (samples) {
            samples.addAll(0, items);
        }
    }

    static long windowSeconds(Processor.QosStats info) {
        if (info instanceof Processor.QosManager.Stats) {
            long start = ((Processor.QosManager.Stats) info).startNanos;
            if (start > 0L) {
                return Math.max(1L, (System.nanoTime() - start) / 1000000000L);
            }
        }
        return 1L;
    }

    static StatsSnapshot toSample(Processor.QosStats info) {
        if (!(info instanceof Processor.QosManager.Stats)) {
            return null;
        }
        Processor.QosManager.Stats stats = (Processor.QosManager.Stats) info;
        StatsSnapshot s = new StatsSnapshot();
        s.timestamp = System.currentTimeMillis();
        s.videoOutKeptBytes = count(stats, Frame.StreamType.VIDEO, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE);
        s.videoOutKeptFrames = count(stats, Frame.StreamType.VIDEO, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME);
        s.audioOutKeptBytes = count(stats, Frame.StreamType.AUDIO, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE);
        s.audioOutKeptFrames = count(stats, Frame.StreamType.AUDIO, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME);
        s.videoDroppedBytes = count(stats, Frame.StreamType.VIDEO, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.BYTE);
        s.videoDroppedFrames = count(stats, Frame.StreamType.VIDEO, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.FRAME);
        s.audioDroppedBytes = count(stats, Frame.StreamType.AUDIO, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.BYTE);
        s.audioDroppedFrames = count(stats, Frame.StreamType.AUDIO, Processor.QosStats.Action.DROP, Processor.QosStats.Unit.FRAME);
        Runtime rt = Runtime.getRuntime();
        s.memoryKb = (rt.totalMemory() - rt.freeMemory()) / 1024L;
        return s;
    }

    static long count(Processor.QosManager.Stats stats, Frame.StreamType type, Processor.QosStats.Action action,
                      Processor.QosStats.Unit unit) {
        return stats.get(type, Processor.QosStats.Endpoint.OUTPUT, action, unit);
    }
}
