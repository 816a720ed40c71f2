/*
 * Base frame stage with a lifecycle driven by atomic flags: start, stop, cancel, suspend and
 * proceed check the flags first, then call overridable on* hooks, and subclasses chain to those
 * hooks through super. A frame enters through onNewFrame, which applies the input-side drop
 * policy, counts kept or dropped frames and bytes in the QoS manager, then calls processFrame. By
 * default processFrame hands the frame to notifyFrameListeners, which runs the output-side drop
 * check, counts again and dispatches. onStart starts the QoS manager's periodic handler message,
 * and onStop halts and resets it. Stats come back through onStatsInfo to the InfoListener, and
 * listener registration edits the managers' locked collections directly.
 */
package com.lorvirio.recordlib.service.model.processor;

import android.os.Handler;

import recording.LockedCache;
import app.util4.Strings;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.base.Processor;

import java.util.concurrent.atomic.AtomicBoolean;

public class FrameProcessor implements Processor, Processor.QosManager.QosListener {
    private static final String TAG = Strings.get("", "");

    /**
     * Optional; every callback site checks it for null, so events are skipped when no listener is
     * set.
     */
    public InfoListener mInfoListener;
    /**
     * Consulted twice per frame, with true on the input side and false on the output side;
     * setFrameDropping replaces null with NONE, so it is never null here.
     */
    public Frame.FrameDropping mFrameDropping;
    public QosManager mQosMgr;
    public Frame.FrameListenerManager mFrameListenerMgr;

    /**
     * mStarting and mStopping are only set between a public call and the end of its base hook;
     * isWorking reports false while either is up.
     */
    public AtomicBoolean mStarted;
    public AtomicBoolean mStarting;
    public AtomicBoolean mStopping;

    /**
     * Starts true; enable(false) makes isWorking false, so frames are ignored while the processor
     * stays started.
     */
    public AtomicBoolean mEnabled;
    public AtomicBoolean mSuspended;
    public AtomicBoolean mCanceled;

    /**
     * mQosMgr must exist before addQosListener runs, because that method dereferences it to
     * register this processor for a bucket of qosWindowSeconds.
     */
    public FrameProcessor(int qosWindowSeconds) {
        this.mFrameDropping = Frame.FrameDropping.NONE;
        this.mFrameListenerMgr = new Frame.FrameListenerManager();
        this.mStarted = new AtomicBoolean(false);
        this.mStarting = new AtomicBoolean(false);
        this.mStopping = new AtomicBoolean(false);
        this.mEnabled = new AtomicBoolean(true);
        this.mSuspended = new AtomicBoolean(false);
        this.mCanceled = new AtomicBoolean(false);
        this.mQosMgr = new QosManager(qosWindowSeconds);
        this.addQosListener(qosWindowSeconds, this);
    }

    @Override
    public void start() {
        // Repeated start calls are ignored while started or starting; mStarting stays up through a
        // subclass onStart until the base onStart clears it.
        if (!this.mStarted.get() && !this.mStarting.get()) {
            this.mStarting.set(true);
            this.onStart();
        }
    }

    /**
     * Subclasses do their own setup and then call super.onStart. Here the QoS timer is only
     * started when it is not running: startNanos is recorded and any pending message 1 is removed,
     * so exactly one periodic message is in flight. That message carries interval as arg1.
     */
    public void onStart() {
        this.mStarted.set(true);
        this.mStarting.set(false);
        QosManager qosManager = this.mQosMgr;
        if (!qosManager.running.get()) {
            qosManager.running.set(true);
            qosManager.startNanos = System.nanoTime();
            qosManager.handler.removeMessages(1);
            Handler handler = qosManager.handler;
            handler.sendMessage(handler.obtainMessage(1, qosManager.interval, 0));
        }
        InfoListener infoListener = this.mInfoListener;
        if (infoListener != null) {
            infoListener.onStarted();
        }
    }

    @Override
    public void stop() {
        // Only acts when started and not already stopping, so a second stop during teardown is
        // ignored.
        if (this.mStarted.get() && !this.mStopping.get()) {
            this.mStopping.set(true);
            this.onStop();
        }
    }

    /**
     * Frame listeners are cleared last, after onStopped, so anyone listening before a stop must
     * register again after a restart.
     */
    public void onStop() {
        this.mStarted.set(false);
        this.mStopping.set(false);
        QosManager qosManager = this.mQosMgr;
        if (qosManager.running.get()) {
            qosManager.running.set(false);
            qosManager.handler.removeMessages(1);
        }
        this.mQosMgr.reset();
        InfoListener infoListener = this.mInfoListener;
        if (infoListener != null) {
            infoListener.onStopped();
        }
        this.mFrameListenerMgr.clear();
    }

    /**
     * Resets both start flags so start can be tried again; the QoS timer is left untouched.
     */
    public void onStartFailed(int code, String message) {
        this.mStarted.set(false);
        this.mStarting.set(false);
        InfoListener infoListener = this.mInfoListener;
        if (infoListener != null) {
            infoListener.onStartFailed(code, message);
        }
    }

    /**
     * Only flips the frame listener manager's ready flag; what that changes is up to the manager.
     */
    @Override
    public void stopBefore() {
        this.mFrameListenerMgr.ready = true;
    }

    /**
     * With immediate true the cancel happens whatever the state; with false it defers to cancel(),
     * which requires started and not stopping.
     */
    public void cancel(boolean immediate) {
        if (immediate) {
            this.mCanceled.set(true);
            this.onCancelled();
            return;
        }

        this.cancel();
    }

    public void cancel() {
        if (this.mStarted.get() && !this.mStopping.get()) {
            this.mCanceled.set(true);
            this.onCancelled();
        }
    }

    /**
     * Unlike onStop, this only clears mStarted; the QoS timer, the frame listeners and mCanceled
     * stay as they are, and no onStopped is sent.
     */
    public void onCancelled() {
        this.mStarted.set(false);
    }

    /**
     * isWorking does not look at mSuspended, so frames keep flowing after suspend unless a
     * subclass checks isSuspending.
     */
    public void suspend() {
        if (this.mStarted.get() && !this.mStopping.get()) {
            this.mSuspended.set(true);
            this.onSuspend();
        }
    }

    public void onSuspend() {
        // no-op
    }

    /**
     * Only resumes when currently suspended, so a proceed without a prior suspend does nothing.
     */
    public void proceed() {
        if (this.mStarted.get() && !this.mStopping.get() && this.mSuspended.get()) {
            this.mSuspended.set(false);
            this.onProceed();
        }
    }

    public void onProceed() {
        // no-op
    }

    public void enable(boolean enabled) {
        this.mEnabled.set(enabled);
    }

    /**
     * Example: started, enabled, not starting and not stopping gives true; suspension is not part
     * of the test.
     */
    public boolean isWorking() {
        return this.mStarted.get() && this.mEnabled.get() && !this.mStarting.get() && !this.mStopping.get();
    }

    public boolean isSuspending() {
        return this.mSuspended.get();
    }

    public boolean isCancelled() {
        return this.mCanceled.get();
    }

    @Override
    public void onNewFrame(Frame frame) {
        // Null frames and frames arriving while not working are ignored without being counted.
        if (frame == null || !this.isWorking()) {
            return;
        }
        if (this.mFrameDropping.shouldDrop(frame, true)) {
            // Each frame produces two records, one in frames and one in bytes; for example, a kept
            // 4096-byte frame adds 1 to INPUT/KEEP/FRAME and 4096 to INPUT/KEEP/BYTE.
            this.mQosMgr.record(frame.streamType, QosStats.Endpoint.INPUT, QosStats.Action.DROP, QosStats.Unit.FRAME, 1L);
            this.mQosMgr.record(frame.streamType, QosStats.Endpoint.INPUT, QosStats.Action.DROP, QosStats.Unit.BYTE, frame.size);
            return;
        }
        this.mQosMgr.record(frame.streamType, QosStats.Endpoint.INPUT, QosStats.Action.KEEP, QosStats.Unit.FRAME, 1L);
        this.mQosMgr.record(frame.streamType, QosStats.Endpoint.INPUT, QosStats.Action.KEEP, QosStats.Unit.BYTE, frame.size);
        this.processFrame(frame);
    }

    /**
     * Overridable hook between input and output; subclasses may replace it, and
     * ImageReaderProcessor makes it a no-op and feeds notifyFrameListeners from its own thread.
     */
    public void processFrame(Frame frame) {
        this.notifyFrameListeners(frame);
    }

    public void notifyFrameListeners(Frame frame) {
        // The check is repeated because subclasses call this directly from other threads, not only
        // through onNewFrame.
        if (frame == null || !this.isWorking()) {
            return;
        }
        if (this.mFrameDropping.shouldDrop(frame, false)) {
            this.mQosMgr.record(frame.streamType, QosStats.Endpoint.OUTPUT, QosStats.Action.DROP, QosStats.Unit.FRAME, 1L);
            this.mQosMgr.record(frame.streamType, QosStats.Endpoint.OUTPUT, QosStats.Action.DROP, QosStats.Unit.BYTE, frame.size);
            return;
        }
        this.mQosMgr.record(frame.streamType, QosStats.Endpoint.OUTPUT, QosStats.Action.KEEP, QosStats.Unit.FRAME, 1L);
        this.mQosMgr.record(frame.streamType, QosStats.Endpoint.OUTPUT, QosStats.Action.KEEP, QosStats.Unit.BYTE, frame.size);
        this.mFrameListenerMgr.dispatch(frame);
    }

    @Override
    public void onStatsInfo(QosStats info) {
        InfoListener infoListener = this.mInfoListener;
        if (infoListener != null) {
            infoListener.onStats(info);
        }
    }

    @Override
    public void addFrameListener(Frame.FrameListener frameListener) {
        LockedCache listenerManager = this.mFrameListenerMgr;
        // Null listeners are ignored; the slot and list are changed only under the write lock.
        if (frameListener != null) {
            listenerManager.lock.writeLock().lock();
            // A lone listener is kept in its own slot; once a second one arrives both move to the list.
            if (listenerManager.value != null) {
                listenerManager.set.add(listenerManager.value);
                listenerManager.set.add(frameListener);
                listenerManager.value = null;
            } else {
                listenerManager.value = frameListener;
            }
            listenerManager.lock.writeLock().unlock();
        }
    }

    public void removeFrameListener(Frame.FrameListener frameListener) {
        LockedCache listenerManager = this.mFrameListenerMgr;
        if (frameListener != null) {
            listenerManager.lock.writeLock().lock();
            // The lone slot is matched by identity; once two listeners have moved into the list,
            // removing one leaves the other in the list rather than back in the slot.
            if (listenerManager.value == frameListener) {
                listenerManager.value = null;
            } else if (!listenerManager.set.isEmpty()) {
                listenerManager.set.remove(frameListener);
            }
            listenerManager.lock.writeLock().unlock();
        }
    }

    public void addQosListener(int bucketSeconds, QosListener listener) {
        QosManager qosManager = this.mQosMgr;
        if (listener != null) {
            int interval = qosManager.interval;
            // Round the requested interval up to a whole multiple of the base interval.
            int multiple = 1;
            if (bucketSeconds > interval) {
                multiple = (bucketSeconds + interval - 1) / interval;
            }
            qosManager.lock.writeLock().lock();
            // Buckets are keyed by multiple, so listeners asking for the same rounded length share
            // one bucket.
            QosManager.Bucket bucket = qosManager.buckets.get(multiple);
            if (bucket == null) {
                bucket = new QosManager.Bucket(null);
                bucket.multiple = multiple;
                qosManager.buckets.put(multiple, bucket);
            }
            bucket.listeners.add(listener);
            qosManager.lock.writeLock().unlock();
        }
    }

    public void removeQosListener(QosListener listener) {
        QosManager qosManager = this.mQosMgr;
        if (listener != null) {
            qosManager.lock.writeLock().lock();
            // The listener is removed from every bucket; buckets left empty are kept in the map.
            for (int i = 0; i < qosManager.buckets.size(); i++) {
                qosManager.buckets.valueAt(i).listeners.remove(listener);
            }
            qosManager.lock.writeLock().unlock();
        }
    }

    public void setInfoListener(InfoListener listener) {
        this.mInfoListener = listener;
    }

    public void setFrameDropping(Frame.FrameDropping frameDropping) {
        this.mFrameDropping = frameDropping == null ? Frame.FrameDropping.NONE : frameDropping;
    }
}
