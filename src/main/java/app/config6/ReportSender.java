/*
 * Builds and dispatches analytics events through StatsReporter. Each send variant creates a
 * reporter with StatsReporter.ofName, fills string fields with putString and numeric fields
 * through the values map, then finishes the event. The shorter overloads delegate to the
 * seven-argument send, and the TrackInfo overload fans out to the per-track send once per
 * qualifying channel entry. Booleans are sent as numeric codes, and null strings are written as
 * empty text. The static skipNext flag is set and cleared within a single run of the TrackInfo
 * loop.
 */
package app.config6;

import app.net3.UserManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import analytics.StatsReporter;
import app.format.TextHelper;
import app.logging.FileLogger;
import app.recording.ChannelStats;
import app.recording.CpuInfo;
import app.recording.TrackInfo;
import app.recording.TransferStats;
import app.util4.Strings;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class ReportSender {

    /**
     * Set by the TrackInfo overload so that only the first foreign track keeps status 2. It is
     * static, so every call of that overload shares it, and the loop resets it to false when it
     * finishes.
     */
    public static boolean skipNext;

    /**
     * Defaults alternate to false and extra to null, and the full send writes that null as empty
     * text.
     */
    public static void send(boolean active, String name, int type, int value, boolean enabled) {
        send(active, false, name, type, value, enabled, null);
    }

    public static void send(boolean active, String name, int type, int value, boolean enabled,
                            String extra) {
        send(active, false, name, type, value, enabled, extra);
    }

    /**
     * Behaves like send but with alternate set, so the alternate field goes out as 1 instead of 2.
     */
    public static void sendAlternate(boolean active, String name, int type, int value, boolean enabled) {
        send(active, true, name, type, value, enabled, null);
    }

    public static void sendAlternate(boolean active, String name, int type, int value, boolean enabled,
                                     String extra) {
        send(active, true, name, type, value, enabled, extra);
    }

    /**
     * Encodes each flag as 1 or 2: alternate true gives 1, active true gives 1 and enabled false
     * gives 2. For example, active=false, alternate=true and enabled=true are sent as 2, 1 and 1.
     */
    public static void send(boolean active, boolean alternate, String name, int type,
                            int value, boolean enabled,
                            String extra) {
        StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
        String userKey = Strings.resolve("", "");
        // A null user id is sent as empty text rather than being skipped.
        String userId = UserManager.instance.getUserId();
        reporter.putString(userKey, userId != null ? userId : "");
        reporter.putString(Strings.resolve("", ""), name != null ? name : "");
        reporter.values.put(Strings.resolve("", ""), alternate ? 1 : 2);
        reporter.values.put(Strings.resolve("", ""), type);
        reporter.values.put(Strings.resolve("", ""), active ? 1 : 2);
        reporter.values.put(Strings.resolve("", ""), value);
        reporter.values.put(Strings.resolve("", ""), !enabled ? 2 : 1);
        reporter.putString(Strings.resolve("", ""), extra != null ? extra : "");
        reporter.prepare();
    }

    /**
     * Sends one per-track event for each track whose owner id differs from the current user. An
     * empty map still sends one event with an empty track key, and a null info sends nothing.
     */
    public static void send(TrackInfo info, int source, boolean active) {
        if (info != null) {
            ConcurrentHashMap<String, ChannelStats> map = info.tracks;
            if (map.size() == 0) {
                send("", info, source);
            } else {
                for (Map.Entry<String, ChannelStats> entry : map.entrySet()) {
                    // Skips null values and entries owned by the current user, comparing the ids
                    // without regard to case.
                    if (entry != null && entry.getValue() != null && !UserManager.instance.getUserId().equalsIgnoreCase(
                            entry.getValue().userId)) {
                        // The first track reported while the status is 2 keeps it; later ones get the given state.
                        if (!skipNext && info.status == 2) {
                            skipNext = true;
                        } else {
                            // For example, with status 2 and active=true, the first foreign track
                            // is sent with status 2 and each later one with status 1.
                            info.status = active ? 1 : 0;
                        }
                        send(entry.getKey(), info, source);
                    }
                }
                // Cleared only after a non-empty map, so the next call starts again with the
                // first-track rule.
                skipNext = false;
            }
        }
    }

    /**
     * Reports one transfer, and a null argument sends nothing.
     */
    public static void send(TransferStats provider) {
        if (provider != null) {
            long startTimeMs = provider.startTime;
            long endTimeMs = provider.endTime;
            int internalStatus = provider.internalStatus;
            int status = provider.status;
            // Duration is end minus start, and a negative result is sent as 0 further down.
            long value = endTimeMs - startTimeMs;
            int code = internalStatus;
            // Status 2 replaces the internal status with code 31, whatever internalStatus held.
            if (status == 2) {
                code = 31;
            }
            StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
            reporter.values.put(Strings.resolve("", ""), provider.type);
            reporter.values.put(Strings.resolve("", ""), provider.startTime);
            reporter.values.put(Strings.resolve("", ""), provider.endTime);
            reporter.putString(Strings.resolve("", ""), provider.url != null ? provider.url : "");
            reporter.putString(Strings.resolve("", ""), provider.host != null ? provider.host : "");
            reporter.values.put(Strings.resolve("", ""), code);
            reporter.putString(Strings.resolve("", ""), provider.protocol != null ? provider.protocol : "");
            reporter.values.put(Strings.resolve("", ""), provider.retries);
            reporter.values.put(Strings.resolve("", ""), provider.timeouts);
            reporter.values.put(Strings.resolve("", ""), provider.errors);
            reporter.values.put(Strings.resolve("", ""), provider.successes);
            reporter.values.put(Strings.resolve("", ""), provider.failures);
            reporter.values.put(Strings.resolve("", ""), provider.chunks);
            reporter.values.put(Strings.resolve("", ""), provider.streams);
            reporter.values.put(Strings.resolve("", ""), provider.pending);
            reporter.values.put(Strings.resolve("", ""), provider.queued);
            reporter.values.put(Strings.resolve("", ""), provider.dropped);
            reporter.values.put(Strings.resolve("", ""), provider.sent);
            long averageDuration;
            // With no chunks the average is 0, which avoids dividing by zero. Otherwise integer
            // division applies, so a totalDuration of 1000 over 3 chunks gives 333.
            if (provider.chunkCount == 0) {
                averageDuration = 0;
            } else {
                averageDuration = provider.totalDuration / provider.chunkCount;
            }
            reporter.values.put(Strings.resolve("", ""), averageDuration);
            reporter.values.put(Strings.resolve("", ""), provider.bytesIn);
            reporter.values.put(Strings.resolve("", ""), provider.bytesOut);
            // Applies the same zero-chunk guard to the average chunk size.
            reporter.values.put(Strings.resolve("", ""), provider.chunkCount == 0 ? 0L : (provider.totalSize / provider.chunkCount));
            reporter.values.put(Strings.resolve("", ""), provider.firstByteMs);
            reporter.values.put(Strings.resolve("", ""), provider.lastByteMs);
            reporter.putString(Strings.resolve("", ""), provider.contentType != null ? provider.contentType : "");
            reporter.putString(Strings.resolve("", ""), provider.serverName != null ? provider.serverName : "");
            reporter.values.put(Strings.resolve("", ""), provider.totalBytes);
            String hardwareKey = Strings.resolve("", "");
            // The hardware name comes from the shared CpuInfo instance and becomes empty text if
            // it is null.
            String hardware = CpuInfo.getInstance().hardware;
            reporter.putString(hardwareKey, hardware != null ? hardware : "");
            // For example, a start of 5000 and an end of 4800 give -200, which is sent as 0.
            reporter.values.put(Strings.resolve("", ""), value < 0 ? 0L : value);
            reporter.values.put(Strings.resolve("", ""), provider.priority);
            reporter.prepare();
        }
    }

    /**
     * Writes the same fields to the file log as one concatenated line before sending. Null strings
     * appear there as the text null, but the event sends them as empty text.
     */
    public static void send(int code, String name, String detail,
                            int type, int value, String extra) {
        FileLogger.logMessage(Strings.resolve("", ""),
                Strings.resolve("", "")
                        + code
                        + Strings.resolve("", "")
                        + name
                        + Strings.resolve("", "")
                        + type
                        + Strings.resolve("", "")
                        + detail
                        + Strings.resolve("", "")
                        + value
                        + Strings.resolve("", "")
                        + extra);
        StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
        reporter.values.put(Strings.resolve("", ""), code);
        reporter.putString(Strings.resolve("", ""), name != null ? name : "");
        reporter.values.put(Strings.resolve("", ""), type);
        reporter.putString(Strings.resolve("", ""), detail != null ? detail : "");
        reporter.values.put(Strings.resolve("", ""), value);
        reporter.putString(Strings.resolve("", ""), extra != null ? extra : "");
        // The last numeric field is always sent as 0.
        reporter.values.put(Strings.resolve("", ""), 0);
        reporter.prepare();
    }

    /**
     * Sends one event for a single track key, combining fields from the whole TrackInfo with that
     * track's ChannelStats.
     */
    public static void send(String trackKey, TrackInfo info, int source) {
        if (info != null) {
            ChannelStats provider = new ChannelStats();
            // getOrCreateTrack is called twice. If it returns null, a fresh ChannelStats is used,
            // so the track fields carry whatever a new instance holds.
            if (info.getOrCreateTrack(trackKey) != null) {
                provider = info.getOrCreateTrack(trackKey);
            }
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            // autoPlay true maps to 2 and false to 1, the reverse of the flag codes in the
            // seven-argument send. The code is only sent when status is 2.
            int autoPlayCode = info.autoPlay ? 2 : 1;
            StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
            String userKey = Strings.resolve("", "");
            String userId = UserManager.instance.getUserId();
            reporter.putString(userKey, userId != null ? userId : "");
            // The time field is taken from System.currentTimeMillis at the moment of the call, not
            // from the track.
            reporter.values.put(Strings.resolve("", ""), source);
            reporter.values.put(Strings.resolve("", ""), System.currentTimeMillis());
            reporter.values.put(Strings.resolve("", ""), info.channels);
            reporter.putString(Strings.resolve("", ""), info.mimeType != null ? info.mimeType : "");
            reporter.values.put(Strings.resolve("", ""), info.status);
            reporter.putString(Strings.resolve("", ""), info.name != null ? info.name : "");
            // Stall, buffer, frame, autoplay and byte totals are only sent while status is 2. Any
            // other status sends 0 for each of them.
            reporter.values.put(Strings.resolve("", ""), info.status != 2 ? 0L : info.stallTimeMs);
            reporter.values.put(Strings.resolve("", ""), info.status != 2 ? 0L : info.lastTimeMs);
            reporter.values.put(Strings.resolve("", ""), info.status != 2 ? 0L : info.bufferSize);
            reporter.values.put(Strings.resolve("", ""), info.status != 2 ? 0L : info.droppedFrames);
            reporter.values.put(Strings.resolve("", ""), info.status != 2 ? 0 : info.bufferCount);
            reporter.values.put(Strings.resolve("", ""), info.status != 2 ? 0 : info.stallCount);
            reporter.putString(Strings.resolve("", ""), info.url != null ? info.url : "");
            reporter.values.put(Strings.resolve("", ""), info.errorCount);
            reporter.values.put(Strings.resolve("", ""), info.retryCount);
            reporter.values.put(Strings.resolve("", ""), info.trackIndex);
            reporter.putString(Strings.resolve("", ""), "");
            reporter.values.put(Strings.resolve("", ""), info.status != 2 ? 0 : autoPlayCode);
            reporter.values.put(Strings.resolve("", ""), info.status != 2 ? 0L : info.totalBytes);
            reporter.values.put(Strings.resolve("", ""), provider.startTime);
            reporter.putString(Strings.resolve("", ""), provider.codec != null ? provider.codec : "");
            String rateKey = Strings.resolve("", "");
            long rate = 0;
            // Rate stays 0 unless bytes are positive, both timestamps are set and the span is
            // positive. For example, 6,000,000 bytes over a span of 2000 give 3000, and dividing
            // by 1000 gives 3, with integer division dropping the remainder.
            if (provider.bytes > 0 && provider.endTime != 0 && provider.startTime != 0) {
                long elapsed = provider.endTime - provider.startTime;
                if (elapsed > 0) {
                    rate = provider.bytes / elapsed / 1000;
                }
            }
            reporter.values.put(rateKey, rate);
            reporter.putString(Strings.resolve("", ""), provider.label != null ? provider.label : "");
            reporter.values.put(Strings.resolve("", ""), provider.minBitrate);
            reporter.values.put(Strings.resolve("", ""), provider.maxBitrate);
            reporter.values.put(Strings.resolve("", ""), provider.avgBitrate);
            reporter.values.put(Strings.resolve("", ""), provider.keyFrames);
            reporter.values.put(Strings.resolve("", ""), provider.packetsIn);
            reporter.values.put(Strings.resolve("", ""), provider.packetsOut);
            reporter.values.put(Strings.resolve("", ""), provider.packetsLost);
            // This numeric field is always sent as 0.
            reporter.values.put(Strings.resolve("", ""), 0);
            reporter.values.put(Strings.resolve("", ""), provider.decodeErrors);
            reporter.values.put(Strings.resolve("", ""), provider.renderDrops);
            // Sends the time from open to start of the track.
            reporter.values.put(Strings.resolve("", ""), provider.startTime - provider.openTime);
            reporter.values.put(Strings.resolve("", ""), provider.frameCount);
            reporter.values.put(Strings.resolve("", ""), provider.frameWidth);
            reporter.values.put(Strings.resolve("", ""), provider.frameHeight);
            reporter.values.put(Strings.resolve("", ""), provider.fps);
            String averageAKey = Strings.resolve("", "");
            // Division binds before + "", so the quotient is what becomes text. With no samples,
            // the fallback string is sent instead. For example, integer sumA 90 and sampleCount 3
            // give "30".
            String averageA = provider.sampleCount != 0 ? provider.sumA / provider.sampleCount + "" : Strings.resolve("",
                    "");
            reporter.putString(averageAKey, averageA != null ? averageA : "");
            reporter.putString(Strings.resolve("", ""), provider.maxValue + "");
            reporter.putString(Strings.resolve("", ""), provider.minValue + "");
            String averageBKey = Strings.resolve("", "");
            // Uses the same scheme for sumB, sharing sampleCount with the A average.
            String averageB = provider.sampleCount != 0 ? provider.sumB / provider.sampleCount + "" : Strings.resolve("",
                    "");
            reporter.putString(averageBKey, averageB != null ? averageB : "");
            reporter.putString(Strings.resolve("", ""), provider.avgValue + "");
            reporter.putString(Strings.resolve("", ""), provider.unit + "");
            // As in the other event builders, this final numeric field is always 0.
            reporter.values.put(Strings.resolve("", ""), 0);
            reporter.prepare();
        }
    }

    /**
     * Reports one progress step. Name and value are each passed through TextHelper.concat with
     * empty text and sent as strings, while progress, total and step are sent as numbers.
     */
    public static void reportProgress(String name, String value, int progress, int total,
                                               int step, int status) {
        StatsReporter reporter = StatsReporter.ofName(Strings.resolve("", ""));
        String nameKey = Strings.resolve("", "");
        String nameText = TextHelper.concat(name, "");
        reporter.putString(nameKey, nameText != null ? nameText : "");
        String valueKey = Strings.resolve("", "");
        String valueText = TextHelper.concat(value, "");
        reporter.putString(valueKey, valueText != null ? valueText : "");
        reporter.values.put(Strings.resolve("", ""), progress);
        reporter.values.put(Strings.resolve("", ""), total);
        reporter.values.put(Strings.resolve("", ""), step);
        // Unlike the other senders, this one does not call prepare itself. Instead, status, its
        // key, the values map and the reporter all go to TextHelper.putIntAndRun.
        TextHelper.putIntAndRun(status, reporter.values, Strings.resolve("", ""),
                reporter);
    }
}
