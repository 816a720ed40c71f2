/*
 * Builds a POST request that reports connection and playback measurements read from a
 * PlaybackTimer, packed into the request text body. Each updateStats call swaps two Stats buffers
 * and fills the current one from the timer, or sets only a timestamp when there is no timer. It
 * then derives a capped duration since the last report and, when the snapshot qualifies, calls
 * sendStats. sendStats turns the current snapshot and its differences from the previous one into
 * JSON, deflates it, Base64- and URL-encodes it, and stores the result as textBody with reported
 * set. The request listener times each attempt from onStart and passes the outcome and timing to
 * the app tracker.
 */
package app.net6;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.hl.common.http.HttpMsg;
import com.hl.live.utils.CommonsSDK;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.ChatUtils;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;
import app.player.cache.PlaybackTimer;
import app.AppRuntime;
import app.bridge3.AppBridge;
import app.bridge2.NotifyBridge;
import app.bootstrap.UrlUtils;

public class NetStatsReporter extends HttpMsg {
    public String appId;
    /**
     * One listener shared by all attempts: onStart resets startTime, so every error or result is
     * timed from the most recent start, and from 0 if onStart never ran.
     */
    public HttpMsg.RequestListener callback = new HttpMsg.RequestListener() {
        public long startTime = 0;

        @Override
        public void onStart() {
            this.startTime = System.currentTimeMillis();
        }

        @Override
        public void beforeConnect() {
        }

        @Override
        public void beforeSend() {
        }

        @Override
        public void afterReadContent() {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void afterConnect() {
        }

        @Override
        public void afterSend() {
        }

        @Override
        public void beforeReadContent() {
        }

        @Override
        public void onProgress(int current, int total) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onRetry() {
        }

        @Override
        public void onConnectError(Exception e) {
            // Connection errors, general errors and socket timeouts all report a failed attempt
            // with the exception and attempt number 1; the four zero fields carry no phase
            // timings.
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            String requestUrl = NetStatsReporter.this.url;
            long start = this.startTime;
            ((NotifyBridge) tracker).reportError(requestUrl, false, start, System.currentTimeMillis(), 0L, 0L, 0L, 0L, e, null, 1);
        }

        @Override
        public void onError(Exception e) {
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            String requestUrl = NetStatsReporter.this.url;
            long start = this.startTime;
            ((NotifyBridge) tracker).reportError(requestUrl, false, start, System.currentTimeMillis(), 0L, 0L, 0L, 0L, e, null, 1);
        }

        @Override
        public void onSocketTimeOut(Exception e) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            String requestUrl = NetStatsReporter.this.url;
            long start = this.startTime;
            ((NotifyBridge) tracker).reportError(requestUrl, false, start, System.currentTimeMillis(), 0L, 0L, 0L, 0L, e, null, 1);
        }

        @Override
        public void onStreamResult(int responseCode, HashMap<String, String> headers, int contentLength, InputStream stream, int index) {
            // Every result callback reports success with the index from the request layer,
            // whatever responseCode is.
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            String requestUrl = NetStatsReporter.this.url;
            long start = this.startTime;
            ((NotifyBridge) tracker).reportError(requestUrl, true, start, System.currentTimeMillis(), 0L, 0L, 0L, 0L, null, null, index);
        }

        @Override
        public void onBytesResult(int responseCode, HashMap<String, String> headers, int contentLength, byte[] data, int index) {
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            String requestUrl = NetStatsReporter.this.url;
            long start = this.startTime;
            ((NotifyBridge) tracker).reportError(requestUrl, true, start, System.currentTimeMillis(), 0L, 0L, 0L, 0L, null, null, index);
        }

        @Override
        public void onStringResult(int responseCode, HashMap<String, String> headers, int contentLength, String body, int index) {
            AppRuntime.Tracker tracker = AppRuntime.tracker;
            String requestUrl = NetStatsReporter.this.url;
            long start = this.startTime;
            ((NotifyBridge) tracker).reportError(requestUrl, true, start, System.currentTimeMillis(), 0L, 0L, 0L, 0L, null, null, index);
            // success becomes true only for a 200 response whose non-empty body parses as a JSON
            // object holding that boolean key; malformed JSON or a missing key leaves it false.
            boolean success = false;
            if (responseCode != 200) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            } else if (TextUtils.isEmpty(body)) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            } else {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                try {
                    success = new JSONObject(body).getBoolean(StringDecoder.decode("", ""));
                } catch (JSONException ignored) {
                }
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode(success ? "" : "", "");
        }
    };
    public String channel;
    public String clientId;
    public PlaybackTimer connInfo;
    public String extraParam1;
    public String extraParam2;
    /**
     * elapsedRealtime of the last snapshot that went to sendStats; the base for durationSec.
     */
    public long lastReportTime;
    /**
     * True only after sendStats produced a non-empty body; each updateStats clears it again.
     */
    public boolean reported;
    /**
     * The two buffers trade places on every update; prevStats is the baseline for the deltas in
     * sendStats.
     */
    public Stats prevStats;
    public Stats currentStats;
    public final String traceId;
    /**
     * The last code given to updateStats: without a timer, 401 resets the timing bases, and 401 to
     * 403 each choose a status label.
     */
    public int statusCode;

    static {
        StringDecoder.decode("", "");
    }

    public NetStatsReporter(String appId, String clientId, String channel, String extraParam1, String extraParam2, PlaybackTimer connInfo, String traceId) {
        this.reported = false;
        this.appId = appId;
        this.clientId = clientId;
        this.channel = channel;
        this.connInfo = connInfo;
        this.traceId = traceId;
        if (ChatUtils.initialized) {
            // The share host is used only when ChatUtils is initialized and useShareHost agrees;
            // every other case posts to the resolved upload host plus a fixed path.
            if (CommonsSDK.useShareHost()) {
                url = ChatHelper.appendStringsAndSuffix(new StringBuilder(), UrlUtils.shareHost, "", "");
            } else {
                url = UrlUtils.resolveDomain(UrlUtils.uploadHost) + StringDecoder.decode("", "");
            }
        } else {
            url = UrlUtils.resolveDomain(UrlUtils.uploadHost) + StringDecoder.decode("", "");
        }
        method = Method.POST;
        // Installs the shared listener, so the tracker reporting above applies to this request.
        activeCallback = this.callback;
        this.currentStats = new Stats();
        this.prevStats = new Stats();
        this.textBody = "";
        this.extraParam1 = extraParam1;
        this.extraParam2 = extraParam2;
    }

    public void updateStats(int statusCode) {
        this.statusCode = statusCode;
        // Stays false unless this update ends in a successful sendStats.
        this.reported = false;
        // Swap the buffers so the previous snapshot is kept for the deltas
        Stats stats = this.prevStats;
        this.prevStats = this.currentStats;
        this.currentStats = stats;
        // After the swap currentStats is the old baseline object, so any field not written below
        // keeps its value from two updates ago.
        Stats current = this.currentStats;
        PlaybackTimer timer = this.connInfo;
        if (timer != null) {
            long startElapsed = timer.startElapsedTime;
            // A timer whose start time is not positive leaves the snapshot fields untouched.
            if (startElapsed > 0) {
                long pauseCount = timer.pauseCount;
                // The costs are gaps between successive timer timestamps, e.g. playCount 100,
                // pauseCount 160, sourceCloseTime 200, startElapsed 50 and renderStartTime 450
                // give connectCost 60, sendCost 40 and durationMs 400.
                current.connectCost = pauseCount - timer.playCount;
                current.sendCost = timer.sourceCloseTime - pauseCount;
                current.durationMs = timer.renderStartTime - startElapsed;
                // The float playbackRate is truncated toward zero.
                current.packetCount = (long) timer.playbackRate;
                current.byteCount = timer.seekDuration;
                current.speed = timer.seekTime;
                current.networkType = timer.getPlayedTime();
                Stats countStats = this.currentStats;
                PlaybackTimer countTimer = this.connInfo;
                countStats.retryCount = countTimer.lastRenderTime;
                countStats.errorCount = countTimer.loadStartTime;
                countStats.dnsCost = countTimer.networkStartTime;
                countStats.sslCost = countTimer.networkEndTime;
                Stats successStats = this.currentStats;
                PlaybackTimer stateTimer = this.connInfo;
                // True only for a timer that is started and not stalled, with positive seekTime
                // and playSegmentStart; a failure in any one check gives false.
                successStats.success = (stateTimer.isStalled() || !stateTimer.isStarted() || stateTimer.seekTime <= 0 || stateTimer.playSegmentStart <= 0) ? false : true;
                Stats requestStats = this.currentStats;
                requestStats.requestStart = startElapsed;
                PlaybackTimer rebufferTimer = this.connInfo;
                long waitTime = rebufferTimer.rebufferTime;
                // A positive rebufferTime is used as it is; otherwise waitCost is
                // rebufferTotalTime × 1000 ÷ averageSpeed, rounded, e.g. 500 and 250.0 give 2000,
                // and if any of those inputs or networkWaitTime is not positive it stays at
                // rebufferTime.
                if (waitTime <= 0) {
                    long rebufferTotal = rebufferTimer.rebufferTotalTime;
                    if (rebufferTotal > 0 && rebufferTimer.networkWaitTime > 0) {
                        float averageSpeed = rebufferTimer.averageSpeed;
                        if (averageSpeed > 0.0f) {
                            waitTime = Math.round(rebufferTotal * 1000.0 / averageSpeed);
                        }
                    }
                }
                requestStats.waitCost = waitTime;
                this.currentStats.serverCost = this.connInfo.networkWaitCount;
            }
            Stats latest = this.currentStats;
            // Otherwise startTime keeps the recycled buffer's older value, and the
            // newer-than-previous check below decides whether a report goes out.
            if (latest.durationMs > 0) {
                latest.startTime = SystemClock.elapsedRealtime();
            }
        } else {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Without a timer, 401 restarts both requestStart values and lastReportTime at now, so
            // this report's durationSec and start offset are both 0.
            if (this.statusCode == 401) {
                this.prevStats.requestStart = elapsedRealtime;
                this.currentStats.requestStart = elapsedRealtime;
                this.lastReportTime = elapsedRealtime;
            }
            this.currentStats.startTime = elapsedRealtime;
        }
        Stats reportStats = this.currentStats;
        long startTime = reportStats.startTime;
        // Whole seconds since the last report, clamped to 0..30: 12500 ms gives 12, 45000 ms gives
        // 30 and a negative gap gives 0.
        long elapsed = startTime - this.lastReportTime;
        if (elapsed < 0) {
            elapsed = 0;
        }
        reportStats.durationSec = (elapsed > 30000 ? 30000L : elapsed) / 1000;
        if (this.connInfo != null) {
            long prevStartTime = this.prevStats.startTime;
            // With a timer a report goes out only when this snapshot is later than a previous one
            // that was set. The first update after construction never sends, because the fresh
            // baseline's startTime is 0, and lastReportTime stays put on a skip.
            if (startTime <= prevStartTime || prevStartTime <= 0) {
                return;
            }
            this.lastReportTime = startTime;
            sendStats();
            return;
        }
        // Without a timer every update sends.
        this.lastReportTime = startTime;
        sendStats();
    }

    /**
     * Always called after updateStats has swapped and filled the buffers. A JSON failure drops the
     * whole payload and an encoding failure leaves encoded null; in both cases textBody and
     * reported keep their previous state.
     */
    public final void sendStats() {
        String status;
        JSONObject payload = null;
        String json = null;
        try {
            payload = new JSONObject();
            JSONObject entry = new JSONObject();
            if (this.currentStats != null) {
                JSONArray entries = new JSONArray();
                entry.put(StringDecoder.decode("", ""), this.currentStats.connectCost);
                entry.put(StringDecoder.decode("", ""), this.currentStats.sendCost);
                entry.put(StringDecoder.decode("", ""), this.currentStats.durationMs);
                Stats stats = this.currentStats;
                long byteCount = stats.byteCount;
                long prevByteCount = this.prevStats.byteCount;
                long byteDelta = byteCount - prevByteCount;
                long weightedDelta = (byteCount * stats.packetCount) - (prevByteCount * this.prevStats.packetCount);
                // packetCount is averaged over the new bytes by weighting each snapshot with its
                // byteCount, e.g. previous 100 bytes at 4 and current 300 at 6 give (1800 − 400) ÷
                // 200 = 7; if either difference is not positive, the current packetCount is sent
                // instead.
                entry.put(StringDecoder.decode("", ""), (byteDelta <= 0 || weightedDelta <= 0) ? this.currentStats.packetCount : weightedDelta / byteDelta);
                // Counter fields go out as differences from the previous snapshot, so they cover
                // only activity since that snapshot.
                entry.put(StringDecoder.decode("", ""), this.currentStats.retryCount - this.prevStats.retryCount);
                entry.put(StringDecoder.decode("", ""), this.currentStats.dnsCost - this.prevStats.dnsCost);
                entry.put(StringDecoder.decode("", ""), this.currentStats.errorCount - this.prevStats.errorCount);
                entry.put(StringDecoder.decode("", ""), this.currentStats.sslCost - this.prevStats.sslCost);
                entry.put(StringDecoder.decode("", ""), this.currentStats.networkType - this.prevStats.networkType);
                // One is added to the speed difference when the previous snapshot counted as a
                // success.
                entry.put(StringDecoder.decode("", ""), (this.currentStats.speed - this.prevStats.speed) + (this.prevStats.success ? 1 : 0));
                // networkType and speed are also sent as absolute values alongside their deltas.
                entry.put(StringDecoder.decode("", ""), this.currentStats.networkType);
                entry.put(StringDecoder.decode("", ""), this.currentStats.speed);
                // Time from request start to this snapshot, floored at 0.
                entry.put(StringDecoder.decode("", ""), Math.max(this.currentStats.startTime - this.currentStats.requestStart, 0L));
                entry.put(StringDecoder.decode("", ""), this.currentStats.waitCost);
                entry.put(StringDecoder.decode("", ""), this.currentStats.serverCost);
                entries.put(entry);
                payload.put(StringDecoder.decode("", ""), entries);
            }
            payload.put(StringDecoder.decode("", ""), this.appId);
            payload.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            payload.put(StringDecoder.decode("", ""), this.clientId);
            payload.put(StringDecoder.decode("", ""), this.channel);
            // Codes 401, 402 and 403 each map to their own label; any other code sends no label
            // text.
            if (this.statusCode == 401) {
                status = StringDecoder.decode("", "");
            } else if (this.statusCode == 402) {
                status = StringDecoder.decode("", "");
            } else if (this.statusCode == 403) {
                status = StringDecoder.decode("", "");
            } else {
                status = "";
            }
            payload.put(StringDecoder.decode("", ""), status);
            payload.put(StringDecoder.decode("", ""), this.traceId);
            payload.put(StringDecoder.decode("", ""), AppBridge.getToken());
            if (!TextUtils.isEmpty(this.extraParam1)) {
                payload.put(StringDecoder.decode("", ""), this.extraParam1);
            }
            if (!TextUtils.isEmpty(this.extraParam2)) {
                payload.put(StringDecoder.decode("", ""), this.extraParam2);
            }
            // The capped whole-second duration that updateStats computed.
            payload.put(StringDecoder.decode("", ""), this.currentStats.durationSec);
            json = payload.toString();
        } catch (JSONException ignored) {
        }
        String encoded = null;
        if (!TextUtils.isEmpty(json)) {
            // Deflate the JSON, then Base64- and URL-encode it as the request body
            try {
                String prefix = StringDecoder.decode("", "");
                byte[] bytes = json.getBytes(StringDecoder.decode("", ""));
                // The output buffer is twice the JSON byte length and deflate is called once; only
                // the byte count it returns is copied out.
                byte[] buffer = new byte[bytes.length * 2];
                Deflater deflater = new Deflater();
                deflater.setInput(bytes);
                deflater.finish();
                int deflated = deflater.deflate(buffer);
                deflater.end();
                byte[] compressed = new byte[deflated];
                System.arraycopy(buffer, 0, compressed, 0, deflated);
                // Flag 0 is Base64.DEFAULT, which inserts line breaks; URL encoding escapes those
                // along with '+', '/' and '='.
                encoded = prefix + URLEncoder.encode(Base64.encodeToString(compressed, 0), StringDecoder.decode("", ""));
            } catch (Exception ignored) {
            }
        }
        // Only a non-empty encoding replaces textBody and marks the report as built.
        if (!TextUtils.isEmpty(encoded)) {
            this.textBody = encoded;
            this.reported = true;
        }
    }

    /**
     * One measurement snapshot; the two instances are recycled rather than cleared, so values
     * carry over between swaps.
     */
    public static class Stats {
        public long startTime;
        public long connectCost;
        public long sendCost;
        public long durationMs;
        public long packetCount;
        public long byteCount;
        public long speed;
        public long networkType;
        public long retryCount;
        public long errorCount;
        public long dnsCost;
        public long sslCost;
        public boolean success;
        public long requestStart;
        public long waitCost;
        public long serverCost;
        public long durationSec;

        public Stats() {
        }
    }
}
