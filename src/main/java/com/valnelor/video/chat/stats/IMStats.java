package com.valnelor.video.chat.stats;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of the live room's chat connection, kept per messaging channel and room: when the room's chat set-up began,
 * whether and when the channel connected, whether it was connected on entering, how long the join message took,
 * and how many messages were sent, delivered and lost. The room's stats report reads them.
 */
public class IMStats {

    public enum IMType {
        Unknown,
        Rongyun,
        CMIM
    }

    public enum StatsItem {
        Init,
        ConnectOK,
        ConnectedAtEntrance,
        JoinSuccTime,
        Send
    }

    private static final IMStats INSTANCE = new IMStats();

    private final Map<String, Long> values = new HashMap<>();
    private final Map<String, Long> connectTimes = new HashMap<>();
    private final Map<String, Long> joinStartTimes = new HashMap<>();
    private final Map<String, Boolean> joined = new HashMap<>();
    private final Map<String, Integer> succeeded = new HashMap<>();
    private final Map<String, Integer> failed = new HashMap<>();

    public static IMStats getInstance() {
        return INSTANCE;
    }

    /** The same as {@link #getInstance()}. */
    public static IMStats b() {
        return INSTANCE;
    }

    private static String key(IMType type, String room) {
        return type + "|" + (room == null ? "" : room);
    }

    private static String key(IMType type, String room, StatsItem item) {
        return key(type, room) + "|" + item;
    }

    public synchronized void reset() {
        values.clear();
        connectTimes.clear();
        joinStartTimes.clear();
        joined.clear();
        succeeded.clear();
        failed.clear();
    }

    public synchronized void record(IMType type, String room, StatsItem item, long value) {
        values.put(key(type, room, item), value);
    }

    public synchronized long getLong(IMType type, String room, StatsItem item, long defValue) {
        Long value = values.get(key(type, room, item));
        return value == null ? defValue : value;
    }

    public synchronized int getInt(IMType type, String room, StatsItem item, int defValue) {
        Long value = values.get(key(type, room, item));
        return value == null ? defValue : value.intValue();
    }

    /** Adds count to the item's tally (messages sent, for one). */
    public synchronized void recordSend(IMType type, String room, StatsItem item, int count) {
        record(type, room, item, getLong(type, room, item, 0L) + count);
    }

    /** Notes whether the channel was already connected when the room was entered; a connected channel is connected now. */
    public synchronized void recordConnect(IMType type, String room, boolean connected) {
        record(type, room, StatsItem.ConnectedAtEntrance, connected ? 1 : 0);
        if (connected) {
            setConnected(type, room, true);
        }
    }

    /** Notes that the channel is connected: the first time, its connect time too. */
    public synchronized void setConnected(IMType type, String room, boolean connected) {
        if (!connected) {
            return;
        }
        record(type, room, StatsItem.ConnectOK, 1);
        String key = key(type, room);
        if (!connectTimes.containsKey(key)) {
            connectTimes.put(key, SystemClock.elapsedRealtime());
        }
    }

    /** When the channel connected (elapsed real time), or 0 if it has not. */
    public synchronized long getConnectTime(IMType type, String room) {
        Long time = connectTimes.get(key(type, room));
        return time == null ? 0L : time;
    }

    /** A message was started at startTime; a join message's start is kept for its result. */
    public synchronized void recordStart(IMType type, String room, boolean join, long startTime) {
        if (join) {
            joinStartTimes.put(key(type, room), startTime);
        }
    }

    /** The join message's result: once it got through, the room is joined and the time it took is kept. */
    public synchronized void m(IMType type, String room, boolean success, long startTime) {
        String key = key(type, room);
        if (!success) {
            return;
        }
        Long start = joinStartTimes.get(key);
        long begin = startTime > 0L || start == null ? startTime : start;
        joined.put(key, Boolean.TRUE);
        record(type, room, StatsItem.JoinSuccTime, SystemClock.elapsedRealtime() - begin);
    }

    public synchronized boolean isJoined(IMType type, String room) {
        return Boolean.TRUE.equals(joined.get(key(type, room)));
    }

    /** A sent message got through (success) or was lost. */
    public synchronized void recordResult(IMType type, String room, boolean success) {
        Map<String, Integer> counts = success ? succeeded : failed;
        String key = key(type, room);
        Integer count = counts.get(key);
        counts.put(key, count == null ? 1 : count + 1);
    }

    public synchronized int getMessageCount(IMType type, String room, boolean success) {
        Integer count = (success ? succeeded : failed).get(key(type, room));
        return count == null ? 0 : count;
    }
}
