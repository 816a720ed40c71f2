/*
 * Forwards frames from an upstream source to registered listeners while a QosMonitor counts frames
 * and bytes on entry and exit. The constructor subscribes the channel to the monitor's reports.
 * start3 marks it started and, if the monitor is idle, posts message 1 to the monitor's handler to
 * begin ticking. An incoming frame passes through onNewFrame, which counts it as input, then
 * through relay and deliverFrame, which counts it as output and calls each listener. stop clears
 * every report subscription and every listener.
 */
package com.lanvitor.rtc.internal.base;

import android.os.Handler;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import app.lang.KeyCombiner;
import render.GuardedSet;

public class FrameChannel implements Frame.FrameListener, QosMonitor.QosListener {
    private static final String LOG_TAG = KeyCombiner.combine("", "");
    public Frame.FrameHolder listeners = new Frame.FrameHolder(); //用于分发该源的帧
    public AtomicBoolean started = new AtomicBoolean(false);
    public AtomicBoolean paused = new AtomicBoolean(false);
    public AtomicBoolean halted = new AtomicBoolean(false);
    public AtomicBoolean enabled = new AtomicBoolean(true);
    public QosMonitor dispatcher; //用于统计收发帧的 Qos
    private AtomicBoolean _1sStatEnabled = new AtomicBoolean(false);
    private AtomicBoolean _slidingStatEnabled = new AtomicBoolean(false);

    public FrameChannel(int sdkReportInterval) {
        // period is the report interval in monitor ticks, rounded up and at least 1: an interval
        // of 5 with a tick of 2 gives (5 + 1) / 2 = 3.
        int period = 1;
        this.dispatcher = new QosMonitor(sdkReportInterval);//构造时提供报告间隔
        int tickInterval = dispatcher.intervalSeconds;
        if (sdkReportInterval > tickInterval) {
            period = (sdkReportInterval + tickInterval - 1) / tickInterval;
        }

        // 按 period 订阅 Qos 报告
        dispatcher.sliceLock.writeLock().lock();
        // Reuses the Slot for this period, or creates one with intervalFrames set to it.
        QosMonitor.Slot subscription = dispatcher.slots.get(period);
        if (subscription == null) {
            subscription = new QosMonitor.Slot();
            subscription.intervalFrames = period;
            dispatcher.slots.put(period, subscription);
        }
        subscription.listeners.add(this);
        dispatcher.sliceLock.writeLock().unlock();
    }


    public boolean isActive() {
        // Frames are handled only when the channel is started and enabled and neither paused nor
        // halted.
        return (started.get() && enabled.get() && !paused.get()) && !halted.get();
    }

    public void deliverFrame(Frame frame) {
        if (frame != null) {
            if (!isActive()) {
                return;
            }
            // count me
            dispatcher.record(frame.streamType, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME, 1L);
            dispatcher.record(frame.streamType, Processor.QosStats.Endpoint.OUTPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE, frame.getSize());
            GuardedSet holder = listeners;
            holder.lock.readLock().lock();
            // The read lock is held while every listener runs, so stop(), which takes the write
            // lock to clear listeners, waits for a delivery in progress.
            for (Iterator iterator = holder.items.iterator(); iterator.hasNext(); ) {
                Frame.FrameListener listener = (Frame.FrameListener) iterator.next();
                if (listener != null) {
                    listener.onNewFrame(frame);
                }
            }
            holder.lock.readLock().unlock();
        }
    }

    public boolean isRunning() {
        return started.get();
    }

    public void start() {
        start3();
    }

    /**
     * 释放输出：停止分发并清掉监听（子类有自己的资源时自己实现）
     */
    public void release() {
        stop();
    }

    public void start3() {
        started.set(true);
        paused.set(false);
        QosMonitor monitor = dispatcher;
        if (!monitor.running.get()) {
            monitor.running.set(true);
            monitor.startTime = System.nanoTime();
            monitor.handler.removeMessages(1);
            Handler handler = monitor.handler;
            // arg1 carries the monitor's tick interval.
            handler.sendMessage(handler.obtainMessage(1, monitor.intervalSeconds, 0));
        }
    }

    public void stop() {
        started.set(false);
        halted.set(false);
        QosMonitor monitor = dispatcher;
        if (monitor.running.get()) {
            monitor.running.set(false);
            monitor.handler.removeMessages(1);
        }
        monitor.sliceLock.writeLock().lock();
        // Subscriptions are made only in the constructor, so once they are cleared here the
        // channel gets no reports even if started again.
        for (int i = 0; i < monitor.slots.size(); i++) {
            monitor.slots.valueAt(i).listeners.clear();
        }
        monitor.slots.clear();
        monitor.sliceLock.writeLock().unlock();
        GuardedSet holder = listeners;
        holder.lock.writeLock().lock();
        holder.items.clear();
        holder.lock.writeLock().unlock();
    }

    public void relay(Frame frame) {
        deliverFrame(frame);
    }

    public void pause() {
        if (!started.get() && !paused.get()) {
            paused.set(true);
            start3();
        }
    }

    public void halt() {
        // Acts only on a channel that is started and not yet halted.
        if (started.get() && !halted.get()) {
            halted.set(true);
            stop();
        }
    }

    @Override
    public void onNewFrame(Frame frame) {
        if (frame != null) {
            if (!isActive()) {
                //always drop frame when channel is paused or stopped
                return;
            }
            // count me
            dispatcher.record(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.FRAME, 1L);
            dispatcher.record(frame.streamType, Processor.QosStats.Endpoint.INPUT, Processor.QosStats.Action.KEEP, Processor.QosStats.Unit.BYTE, frame.getSize());
            // Subclasses override relay. ImageReaderSource makes it a no-op, so input is counted
            // there but nothing is forwarded.
            relay(frame);
        }
    }


    /*=============== Qos stats listener =======================*/

    @Override
    public void onReport(Processor.QosStats qos) {
    }
}
