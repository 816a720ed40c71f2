/*
 * Runnable that reports one event with device, version, sequence and status fields through
 * AnalyticsReporter. Events of any type other than 2 are deduplicated in the shared
 * Analytics.seenKeys set, which is built on first run. Repeating such an event with the same
 * version, device and sequence therefore returns without reporting. Type 2 events are reported
 * every time and never recorded.
 */
package app.util2;

import app.AppRuntime;
import app.ad.model.AnalyticsReporter;
import app.bridge2.NotifyBridge;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

public class ReportEventTask implements Runnable {

    public final byte eventType;  // 事件类型
    public final String userId;
    public final String appVersion;
    public final String deviceId;
    public final int sequence;
    public final int channel;
    public final byte level;
    public final short status;
    public final String extra;
    public final byte source;
    public final int duration;
    public final boolean isDebug;

    /**
     * The Analytics argument is not stored; run reads the static tag and seenKeys of Analytics
     * instead.
     */
    public ReportEventTask(Analytics dispatcher, byte type, String userId2, String appVersion2, String deviceId2, int sequence2, int channel2, byte level2, short status2, String extra2, byte source2,int duration,boolean isDebug2) {
        this.eventType = type;
        this.userId = userId2;
        this.appVersion = appVersion2;
        this.deviceId = deviceId2;
        this.sequence = sequence2;
        this.channel = channel2;
        this.level = level2;
        this.status = status2;
        this.extra = extra2;
        this.source = source2;
        this.duration = duration;
        this.isDebug = isDebug2;
    }

    @Override
    public void run() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        System.currentTimeMillis();
        String tag = Analytics.tag;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // userId must be non-null, because toString throws here before any key is recorded or any
        // report is sent.
        userId.toString();
        if (Analytics.seenKeys == null) {
            Analytics.seenKeys = Collections.synchronizedSet(new HashSet<>());
        }
        // Non-type-2 events are reported only once per key
        String eventKey = StringDecoder.decode("", "") + appVersion + deviceId + sequence;
        if (eventType != 2) {
            if (Analytics.seenKeys.contains(eventKey)) {
                String skipTag = Analytics.tag;
                StringDecoder.decode("", "");
                return;
            }
            // The key is recorded before reporting, so if reporting later throws, the same event
            // is still skipped on the next run.
            Analytics.seenKeys.add(eventKey);
        }
        HashMap<String, Object> eventParams = new HashMap<>();
        String sequenceKey = StringDecoder.decode("", "");
        eventParams.put(ChatHelper.putStringAndIntAndBuild(sequence, eventParams, sequenceKey, "", ""), deviceId);
        eventParams.put(StringDecoder.decode("", ""), appVersion);
        String channelKey = StringDecoder.decode("", "");
        eventParams.put(ChatHelper.putStringAndIntAndBuild(channel, eventParams, channelKey, "", ""), level);
        eventParams.put(StringDecoder.decode("", ""), status);
        eventParams.put(StringDecoder.decode("", ""), extra);
        eventParams.put(StringDecoder.decode("", ""), source);
        String durationKey = StringDecoder.decode("", "");
        eventParams.put(ChatHelper.putStringAndIntAndBuild(duration, eventParams, durationKey, "", ""), eventType);
        eventParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        AppRuntime.Tracker tracker = AppRuntime.tracker;
        int sequence = this.sequence;
        String deviceId = this.deviceId;
        String appVersion = this.appVersion;
        int channel = this.channel;
        byte level = this.level;
        short status = this.status;
        String extra = this.extra;
        byte source = this.source;
        int duration = this.duration;
        byte eventType = this.eventType;
        boolean isDebug = this.isDebug;
        // tracker must be a non-null NotifyBridge; otherwise this throws after the key has already
        // been recorded.
        Objects.requireNonNull((NotifyBridge) tracker);
        // The reporter receives the copied field values directly, in this order, rather than the
        // eventParams map.
        AnalyticsReporter.reportFullEvent(sequence, deviceId, appVersion, channel, level, status, extra, source, duration, eventType, isDebug);
        String doneTag = Analytics.tag;
        StringDecoder.decode("", "");
        eventParams.toString();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        System.currentTimeMillis();
    }
}
