/*
 * Abstract timer that measures time by counting fixed-length beats. The timer thread drives it by
 * calling heartSignal, which counts a beat, updates the recorded duration and posts a
 * heart(duration) callback to TaskExecutor. The timer ends in one of two ways: a beat reaches the
 * beat-count or total-time limit, which posts end(true), or stop posts the partial last beat and
 * then end(false). syncNextHeartTime sets the uptime at which the next beat is due, and compareTo
 * uses that time to order timers in the queue; rest must run before it when a timer is restarted.
 */
package com.hl.apollo.timer;

import app.handlers.SwitchRunnable;

import android.os.SystemClock;

import executor.TaskExecutor;

/**
 * 心跳计时器，通过固定次数的心跳数实现计时
 */
public abstract class HeartTimer implements Comparable<HeartTimer> {

    public static final long INVALID_TIME = -1;

    private final long mHeartDuration;
    private final long mMaxTimerDuration;
    private final int mMaxHeartCount;
    /**
     * Both runnables are created once and reused for every full beat and every successful end of
     * this timer.
     */
    private final Runnable mHeartRunnable;
    private final Runnable mEndRunnable;

    private long mTimerRecordDuration;
    private long mNextHeartTime = INVALID_TIME;
    /**
     * Set once the timer ends. It blocks heartSignal, stop and syncNextHeartTime until rest clears
     * it.
     */
    private boolean isEnd;
    private int mHeartCount;

    public HeartTimer(long heartDuration) {
        this(heartDuration, 0, 0);
    }

    public HeartTimer(long heartDuration, long maxTimerDuration) {
        this(heartDuration, maxTimerDuration, 0);
    }

    public HeartTimer(long heartDuration, int maxHeartCount) {
        this(heartDuration, 0, maxHeartCount);
    }


    /**
     * A limit of zero or less disables that check, so the shorter constructors pass 0 for the
     * limit they do not use.
     */
    private HeartTimer(long heartDuration, long maxTimerDuration, int maxHeartCount) {
        mHeartDuration = heartDuration;
        mMaxTimerDuration = maxTimerDuration;
        mMaxHeartCount = maxHeartCount;
        mHeartRunnable = new HeartTask(this, mHeartDuration, 0);
        mEndRunnable = new EndTask(this, 0);
    }

    public final long getNextHeartTime() {
        return mNextHeartTime;
    }

    public long getTimerDuration() {
        return mTimerRecordDuration;
    }

    /**
     * Returns true when this beat ended the timer, and the timer thread then does not requeue it.
     * Example with a 1000 ms beat and a limit of 3 beats: the third call records 3000 ms and ends
     * the timer.
     */
    public final boolean heartSignal() {
        if (isEnd) {
            return false;
        }
        mHeartCount++;
        if (mMaxHeartCount > 0 && mHeartCount >= mMaxHeartCount) {
            //达到最大心跳数，结束计时器
            isEnd = true;
            mTimerRecordDuration = mHeartCount * mHeartDuration;

            TaskExecutor.SingletonHolder.INSTANCE.execute(mHeartRunnable);
            TaskExecutor.SingletonHolder.INSTANCE.execute(mEndRunnable);
            return true;
        }

        // Example with a 1000 ms beat and a 2500 ms limit: syncNextHeartTime made the third beat
        // due after only 500 ms, and here 3 * 1000 >= 2500, so the recorded duration is capped at
        // 2500.
        if (mMaxTimerDuration > 0 && (mHeartCount * mHeartDuration >= mMaxTimerDuration)) {
            //达到最大计时，结束计时器
            isEnd = true;
            mTimerRecordDuration = mMaxTimerDuration;

            final SwitchRunnable runnable = new SwitchRunnable(this, 13);
            TaskExecutor.SingletonHolder.INSTANCE.execute(runnable);
            TaskExecutor.SingletonHolder.INSTANCE.execute(mEndRunnable);
            return true;
        }
        mTimerRecordDuration = mHeartCount * mHeartDuration;

        TaskExecutor.SingletonHolder.INSTANCE.execute(mHeartRunnable);
        syncNextHeartTime();
        return false;
    }

    public final void rest() {
        mHeartCount = 0;
        mNextHeartTime = INVALID_TIME;
        isEnd = false;
        mTimerRecordDuration = 0;
    }

    public void stop() {
        if (isEnd) {
            return;
        }
        // Time spent in the current beat. With a 1000 ms beat due in 300 ms this gives 700, which
        // is clamped to 0..1000 and then cut so the total stays within each limit.
        long heartTime = mHeartDuration - (mNextHeartTime - SystemClock.uptimeMillis());
        heartTime = heartTime > 0 ? heartTime : 0;
        heartTime = Math.min(heartTime, mHeartDuration);
        //判断最大计时
        if (mMaxTimerDuration > 0 && mTimerRecordDuration + heartTime > mMaxTimerDuration) {
            heartTime = mMaxTimerDuration - mTimerRecordDuration;
        }
        //判断最大心跳
        if (mMaxHeartCount > 0 && (mTimerRecordDuration + heartTime) > (mMaxHeartCount * mHeartDuration)) {
            heartTime = (mMaxHeartCount * mHeartDuration) - mTimerRecordDuration;
        }

        mTimerRecordDuration += heartTime;
        isEnd = true;
        // Counting the partial beat and setting isEnd make later heartSignal and syncNextHeartTime
        // calls return at once.
        mHeartCount++;

        //做一次特殊心跳
        TaskExecutor.SingletonHolder.INSTANCE.execute(new HeartTask(this, heartTime, 1));
        TaskExecutor.SingletonHolder.INSTANCE.execute(new EndTask(this, 1));
    }

    @Override
    public int compareTo(HeartTimer o) {
        // Orders timers by the uptime of their next due beat; equal times compare as 0.
        if (mNextHeartTime > o.mNextHeartTime) {
            return 1;
        } else if (mNextHeartTime < o.mNextHeartTime) {
            return -1;
        }
        return 0;
    }

    public final void syncNextHeartTime() {
        if (isEnd) {
            return;
        }
        //如果小于最大计时，不进行最大计时处理
        if (mMaxTimerDuration > 0 && (mHeartCount + 1) * mHeartDuration > mMaxTimerDuration) {
            // Shortens the last interval so the total lands on the limit. With a 1000 ms beat, a
            // 2500 ms limit and two beats done, 3000 > 2500, so the next beat is due in 500 ms.
            mNextHeartTime = SystemClock.uptimeMillis() + mMaxTimerDuration - mHeartCount * mHeartDuration;
        } else {
            mNextHeartTime = SystemClock.uptimeMillis() + mHeartDuration;
        }
    }

    public static void endTimer(HeartTimer timer) {
        timer.endWithSuccess();
    }

    public static void fireHeartAt(HeartTimer timer, long duration) {
        timer.heartOnStop(duration);
    }

    public static void fireHeart(HeartTimer timer, long duration) {
        timer.heartAt(duration);
    }

    public static void fireLastHeart(HeartTimer timer) {
        timer.heartLastBeat();
    }

    public static void endSilently(HeartTimer timer) {
        timer.endOnStop();
    }

    private void heartLastBeat() {
        heart(mMaxTimerDuration - ((mHeartCount - 1) * mHeartDuration));
    }

    /**
     * Receives the length of the beat being reported, through a task posted to TaskExecutor.
     */
    public abstract void heart(long duration);

    private void heartAt(long duration) {
        heart(duration);
    }

    private void endWithSuccess() {
        end(true);
    }

    private void heartOnStop(long duration) {
        heart(duration);
    }

    private void endOnStop() {
        end(false);
    }

    /**
     * success is true when heartSignal reached a limit and false after stop.
     */
    public abstract void end(boolean success);


}
