/*
 * Runs a repeating timer on the main looper. Each tick closes the window of every due slot, stamps
 * it with its end offset and the shared tags, passes it to that slot's listeners, and opens a
 * fresh window. record sends each sample to every slot's counter. The slot list is read under
 * sliceLock and the tags under tagLock, and a counter is only touched while its slot's lock is
 * held, so samples never interleave with window rollover. Work happens only while running is true.
 */
package com.lanvitor.rtc.internal.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class QosMonitor {

    public int intervalSeconds;

    public Handler handler;

    public Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once running is false, a pending tick is consumed without calling loop, so the
            // self-rescheduling chain ends there.
            if (!running.get()) {
                return true;
            }
            if (msg.what == 1) {
                loop();
            }
            return true;
        }
    };

    public QosMonitor(int intervalSeconds) {
        // Clamped to at least one second, so 0 or a negative value gives a 1000 ms tick.
        this.intervalSeconds = Math.max(intervalSeconds, 1);
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public long frameCount;

    public long startTime;

    public AtomicBoolean running = new AtomicBoolean(false);

    // Closes the current window of every due slot, reports it and opens the next one.
    void loop() {
        if (running.get()) {
            sliceLock.readLock().lock();
            for (int i = 0; i < slots.size(); i++) {
                Slot slot = slots.valueAt(i);
                // A slot reports every intervalFrames ticks, and tick 0 is due for all slots. With
                // intervalFrames 3 and intervalSeconds 2, ticks 0, 3 and 6 fire, giving one report
                // every 6 s.
                if (frameCount % slot.intervalFrames == 0) {
                    synchronized (slot.lock) {
                        if (slot.stats.isStarted()) {
                            QosCounter stats = slot.stats;
                            long elapsedNanos = System.nanoTime() - stats.startNanos;
                            // Elapsed time of this window plus its opening offset, which is the
                            // milliseconds from startTime to now.
                            long endMs = elapsedNanos / 1000000L + stats.accumulatedMs;
                            if (stats.isStarted()) {
                                stats.values.putLong(QosCounter.durationKey, endMs);
                            }
                            stats.startNanos = 0L;
                            tagLock.readLock().lock();
                            for (Map.Entry<String, String> entry : tags.entrySet()) {
                                slot.stats.values.putString(entry.getKey(), entry.getValue());
                            }
                            tagLock.readLock().unlock();
                            for (QosListener listener : slot.listeners) {
                                listener.onReport(slot.stats);
                            }
                        }
                        // Runs even when no window was open, so a slot's first due tick only opens
                        // a window and reports nothing.
                        slot.stats.values.clear();
                        QosCounter stats = slot.stats;
                        // Reopens the window: startNanos becomes now and accumulatedMs becomes the
                        // milliseconds since startTime, which are also stored under loopKey.
                        long startMs = stats.accumulatedMs = ((stats.startNanos = System.nanoTime()) - startTime) / 1000000L;
                        if (stats.isStarted()) {
                            stats.values.putLong(QosCounter.loopKey, startMs);
                        }
                    }
                }
            }
            sliceLock.readLock().unlock();
            frameCount++;
        }
        // Removing pending ticks first keeps a single timer chain, even if loop is called while a
        // tick is queued.
        handler.removeMessages(1);
        handler.sendMessageDelayed(handler.obtainMessage(1, intervalSeconds, 0), intervalSeconds * 1000L);
    }

    public ReentrantReadWriteLock sliceLock = new ReentrantReadWriteLock();

    public SparseArray<Slot> slots = new SparseArray<>();

    public void record(Frame.StreamType streamType, Processor.QosStats.Endpoint endpoint, Processor.QosStats.Action action, Processor.QosStats.Unit unit, long communityPost) {
        if (running.get()) {
            sliceLock.readLock().lock();
            for (int i = 0; i < slots.size(); i++) {
                Slot slot = slots.valueAt(i);
                synchronized (slot.lock) {
                    slot.stats.record(streamType, endpoint, action, unit, communityPost);
                }
            }
            sliceLock.readLock().unlock();
        }
    }

    public ReentrantReadWriteLock tagLock = new ReentrantReadWriteLock();

    public HashMap<String, String> tags = new HashMap<>();

    public static class Slot {

        public int intervalFrames;

        public QosCounter stats = new QosCounter();

        public final Object lock = new Object();

        public HashSet<QosListener> listeners = new HashSet<>();

    }

    public interface QosListener {

        void onReport(Processor.QosStats stats);

    }

}
