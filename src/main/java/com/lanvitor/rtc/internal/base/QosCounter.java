/*
 * Accumulates QoS totals for one reporting window in a Bundle, one long per combination of stream
 * type, endpoint, action and unit. A window is open while startNanos is nonzero; QosMonitor opens
 * it, closes it and reads the values, and record only adds while it is open.
 */
package com.lanvitor.rtc.internal.base;

import android.os.Bundle;

import app.format.TextHelper;
import app.util2.ChatUtils;

/**
 * QosStats 的实现
 */
public class QosCounter implements Processor.QosStats {

    public static final String loopKey = buildKey(ChatUtils.decode("", ""));

    public static final String durationKey = buildKey(ChatUtils.decode("", ""));

    public static String buildKey(String seq) {
        return TextHelper.concat("", "", new StringBuilder(), seq);
    }

    public long startNanos;

    public long accumulatedMs;

    public Bundle values = new Bundle();

    public void record(Frame.StreamType streamType, Endpoint endpoint, Action action, Unit unit, long communityPost) {
        String key = buildKey(new StringBuilder()
                .append(streamType).append(ChatUtils.decode("", ""))
                .append(endpoint).append(ChatUtils.decode("", ""))
                .append(action).append(ChatUtils.decode("", ""))
                .append(unit).toString());
        if (isStarted()) {
            // getLong yields 0 for an absent key, so the first amount recorded for a key is stored
            // as is.
            values.putLong(key, values.getLong(key) + communityPost);
        }
    }

    public boolean isStarted() {
         return startNanos != 0;
    }
}
