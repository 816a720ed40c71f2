package com.lorvirio.recordlib.service.model.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * A stage of the recorder: it is started and stopped, takes frames (onNewFrame) and hands what it
 * puts out to its frame listeners, so stages chain as each other's listeners.
 */
public interface Processor extends Frame.FrameListener {

    void start();

    void stop();

    /** Called before stop(): the stage's listeners are told no more frames are wanted. */
    void stopBefore();

    @Override
    void onNewFrame(Frame frame);

    void addFrameListener(Frame.FrameListener frameListener);

    /** Counts of the frames and bytes a stage took in and put out, per stream, over one window. */
    interface QosStats {

        enum Endpoint {
            INPUT,
            OUTPUT
        }

        enum Action {
            KEEP,
            DROP
        }

        enum Unit {
            FRAME,
            BYTE
        }
    }

    /** Takes a stage's stats at the end of each window. */
    interface QosListener {
        void onStatsInfo(QosStats info);
    }

    /** What a stage tells its owner: started, stopped, failed, its stats and its progress. */
    interface InfoListener {
        void onStarted();

        void onStopped();

        void onStartFailed(int code, String message);

        void onStats(QosStats stats);

        void onProgress(long current, long total);

        /** A failure while running. */
        default void onInfo(int code, String message) {
            onStartFailed(code, message);
        }
    }

    /** The InfoListener under the names its implementers write. */
    interface f extends InfoListener {
        void S5();

        void T3();

        void d6(int code, String message);

        void y3(QosStats stats);

        @Override
        default void onStarted() {
            S5();
        }

        @Override
        default void onStopped() {
            T3();
        }

        @Override
        default void onStartFailed(int code, String message) {
            d6(code, message);
        }

        @Override
        default void onStats(QosStats stats) {
            y3(stats);
        }
    }

    /** A recording's events. Nothing in the app calls them yet; each implementer writes those it needs. */
    interface Listener {
        default void onStart() {
        }

        default void onStop() {
        }

        default void onError(int code, String message) {
        }

        default void onCommand(int cmd, String message) {
        }

        default void onRecordStarted() {
        }

        default void onRecordStopped() {
        }

        default void onQosUpdate(QosStats stats) {
        }

        default void onProgress(long current, long total) {
        }
    }

    /**
     * Counts frames and bytes (record) and, every interval seconds while running, reports each
     * bucket's window to the bucket's listeners. A bucket of multiple n reports every n intervals.
     */
    class QosManager {

        public interface QosListener extends Processor.QosListener {
        }

        /** One window of counts. */
        public static class Stats implements QosStats {
            public long startNanos;
            public Bundle values = new Bundle();

            public static String key(Frame.StreamType streamType, Endpoint endpoint, Action action, Unit unit) {
                return streamType + "_" + endpoint + "_" + action + "_" + unit;
            }

            public long get(Frame.StreamType streamType, Endpoint endpoint, Action action, Unit unit) {
                return values.getLong(key(streamType, endpoint, action, unit));
            }

            public void add(Frame.StreamType streamType, Endpoint endpoint, Action action, Unit unit, long count) {
                String key = key(streamType, endpoint, action, unit);
                values.putLong(key, values.getLong(key) + count);
            }
        }

        public static class Bucket {
            public int multiple = 1;
            public Stats stats = new Stats();
            public final List<Processor.QosListener> listeners = new ArrayList<>();

            public Bucket(Stats stats) {
                if (stats != null) {
                    this.stats = stats;
                }
            }
        }

        public final int interval;
        public long startNanos;
        public long ticks;
        public final AtomicBoolean running = new AtomicBoolean(false);
        public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        public final SparseArray<Bucket> buckets = new SparseArray<>();
        /** Named values (the stream id) put into every report; written under lock's write lock. */
        public final HashMap<String, String> tags = new HashMap<>();
        public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1 && running.get()) {
                    tick();
                    handler.sendMessageDelayed(handler.obtainMessage(1, interval, 0), interval * 1000L);
                }
                return true;
            }
        });

        public QosManager(int intervalSeconds) {
            this.interval = Math.max(intervalSeconds, 1);
        }

        /** Adds count to every bucket's window (a negative count takes back what was counted). */
        public void record(Frame.StreamType streamType, QosStats.Endpoint endpoint, QosStats.Action action, QosStats.Unit unit, long count) {
            if (!running.get()) {
                return;
            }
            lock.readLock().lock();
            try {
                for (int i = 0; i < buckets.size(); i++) {
                    Bucket bucket = buckets.valueAt(i);
                    synchronized (bucket) {
                        bucket.stats.add(streamType, endpoint, action, unit, count);
                    }
                }
            } finally {
                lock.readLock().unlock();
            }
        }

        public void update(Frame.StreamType streamType, QosStats.Endpoint endpoint, QosStats.Action action, QosStats.Unit unit, long count) {
            record(streamType, endpoint, action, unit, count);
        }

        /** Ends the window of each bucket that is due, reports it and starts the next one. */
        public void tick() {
            ticks++;
            List<Runnable> reports = new ArrayList<>();
            lock.readLock().lock();
            try {
                for (int i = 0; i < buckets.size(); i++) {
                    final Bucket bucket = buckets.valueAt(i);
                    if (ticks % bucket.multiple != 0) {
                        continue;
                    }
                    final Stats done;
                    synchronized (bucket) {
                        done = bucket.stats;
                        bucket.stats = new Stats();
                        bucket.stats.startNanos = System.nanoTime();
                    }
                    if (done.startNanos == 0L) {
                        continue; // the first tick only opens the window
                    }
                    for (Map.Entry<String, String> entry : tags.entrySet()) {
                        done.values.putString(entry.getKey(), entry.getValue());
                    }
                    final List<Processor.QosListener> listeners = new ArrayList<>(bucket.listeners);
                    reports.add(new Runnable() {
                        @Override
                        public void run() {
                            for (Processor.QosListener listener : listeners) {
                                listener.onStatsInfo(done);
                            }
                        }
                    });
                }
            } finally {
                lock.readLock().unlock();
            }
            for (Runnable report : reports) {
                report.run();
            }
        }

        /** Removes the listeners of every bucket. */
        public void removeAllListeners() {
            lock.writeLock().lock();
            try {
                for (int i = 0; i < buckets.size(); i++) {
                    buckets.valueAt(i).listeners.clear();
                }
            } finally {
                lock.writeLock().unlock();
            }
        }

        /** Drops the counts of the open windows. */
        public void reset() {
            ticks = 0;
            lock.readLock().lock();
            try {
                for (int i = 0; i < buckets.size(); i++) {
                    Bucket bucket = buckets.valueAt(i);
                    synchronized (bucket) {
                        bucket.stats = new Stats();
                    }
                }
            } finally {
                lock.readLock().unlock();
            }
        }
    }
}
