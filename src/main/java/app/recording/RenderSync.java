/*
 * Holds the state that rendering and playback threads share and the locks they block on. On
 * monitor, await and waitFor form a two-sided handshake: each wakes the other side and then parks,
 * the flags waitingForNotify and waiting tell signal and notifyIfWaiting whether anyone is parked,
 * and cancelled and released let a caller skip waiting. Seek requests are read and written under
 * seekLock, and requestSeek, notifyAudioStart and wakeUp notify the waiters on pauseLock, pageLock
 * and monitor so they re-read the fields. state is tested by isPaused, isStopped, isSeeking and
 * hasFlag2.
 */
package app.recording;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;

import app.util4.Strings;

/**
 * 渲染同步器 - 负责渲染线程间的等待和通知
 */
public class RenderSync {
    /**
     * The lock for the wait/notify handshake; await, waitFor, signal, notifyIfWaiting, isWaiting
     * and wakeWaiters all synchronize on it, and waiting and waitingForNotify are set and cleared
     * while it is held.
     */
    public final Object monitor = new Object();
    /**
     * True only while a thread is blocked in waitFor; notifyIfWaiting and isWaiting read it.
     */
    public volatile boolean waiting;

    // 渲染状态
    public int state = 1;

    public long lastFrame = 0;

    public long elapsed = 0;

    /** The path of the video being rendered (the short-video task logs it when it starts). */
    public String path;

    public volatile boolean flushed = false;
    public volatile boolean finished = false;
    public final Object stateLock = new Object();
    
    /**
     * 检查是否正在等待
     */
    public boolean isWaiting() {
        Strings.resolve("", "");
        Strings.resolve("", "");
        Thread.currentThread().getId();
        boolean result;
        synchronized (monitor) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            Thread.currentThread().getId();
            result = waiting;
        }
        Strings.resolve("", "");
        Strings.resolve("", "");
        Thread.currentThread().getId();
        return result;
    }
    /**
     * Skips only when state is neither exactly paused nor has bit 0x02, shouldRender is true, and
     * frameTime is below skipBefore. E.g. with skipBefore 5000, frameTime 4000 is skipped and 5000
     * is kept; with state 6 nothing is skipped because bit 0x02 is set.
     */
    public boolean shouldSkipFrame(long frameTime, boolean shouldRender) {
        boolean shouldSkip = false;
        if (!isPaused() && !hasFlag2() && shouldRender) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            Strings.resolve("", "");
            Thread.currentThread().getName();
            shouldSkip = frameTime < this.skipBefore;
            if (shouldSkip) {
                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
            }
        }
        return shouldSkip;
    }
    
    /**
     * 检查是否暂停
     */
    public boolean isPaused() {
        // Equality, not a bit test: state 4 is paused, but state 6 (4 plus bit 0x02) is not;
        // isStopped and isSeeking compare the same way against 8 and 0x10.
        return state == STATE_PAUSED;
    }
    private static final int STATE_PAUSED = 0x0004;
    /**
     * 检查是否停止
     */
    public boolean isStopped() {
        return state == STATE_STOPPED;
    }
    
    /**
     * 检查是否正在 seek
     */
    public boolean isSeeking() {
        return state == STATE_SEEKING;
    }
    
    /**
     * 检查是否有标志 0x02
     */
    public boolean hasFlag2() {
        // Unlike the checks above, this tests a single bit, so it is true for 2, 3, 6 and any
        // other state with 0x02 set.
        return (state & 0x02) == 0x02;
    }


    public boolean started = false;
    public long skipBefore = 0;  // 早于该时间的帧会被跳过
    public volatile boolean ended = false;
    public final Object sendLock = new Object();
    public int mode = 2;

    public volatile boolean cancelled = false;

    private static final int STATE_STOPPED = 8;

    private static final int STATE_SEEKING = 0x10;

    /**
     * Wakes every thread parked on monitor, whether in await or waitFor, without looking at the
     * waiting flags; signal and notifyIfWaiting wake one thread, and only when a flag shows one is
     * there.
     */
    public void wakeWaiters() {
        if (monitor != null) {
            Strings.resolve("", "");
            Strings.resolve("", "");
            Thread.currentThread().getId();
            synchronized (monitor) {
                Strings.resolve("", "");
                Strings.resolve("", "");
                Thread.currentThread().getId();
                monitor.notifyAll();
            }
            Strings.resolve("", "");
            Strings.resolve("", "");
            Thread.currentThread().getId();
        }
    }

    /**
     * 清除 released 标志并唤醒 pauseLock 上的等待者
     */
    public void release() {
        // While released is true, waitFor returns without blocking; clearing it lets waitFor block
        // again. The notifyAll here reaches only threads waiting on pauseLock, not those parked on
        // monitor.
        synchronized (pauseLock) {
            released = false;
            pauseLock.notifyAll();
        }
    }


    public int errorCode = 0;
    /**
     * 信号通知，唤醒等待的线程
     */
    public void signal() {
        Strings.resolve("", "");
        Strings.resolve("", "");
        Thread.currentThread().getId();
        // Wakes one thread parked in await, and only if waitingForNotify says one is there; a
        // signal with no waiter is dropped, not saved for a later await. The inner synchronized
        // re-enters monitor, which this thread already holds, and waitFor calls this while holding
        // monitor too.
        synchronized (monitor) {
            // 检查是否有等待者
            boolean shouldNotify;
            synchronized (monitor) {
                shouldNotify = waitingForNotify;
            }

            if (!shouldNotify) {

                return;
            }

            Strings.resolve("", "");
            Strings.resolve("", "");
            Thread.currentThread().getId();
            monitor.notify();
        }
        Strings.resolve("", "");
        Strings.resolve("", "");
        Thread.currentThread().getId();
    }
    /**
     * 等待信号 - Android 调用 wait() 时会自动释放 monitor 锁
     */
    public void await() {
        Strings.resolve("", "");
        Strings.resolve("", "");
        Thread.currentThread().getId();
        // If cancelled, returns without waiting. notifyIfWaiting runs before the wait, so a
        // waitFor caller is released before this thread parks; because wait gives up monitor, that
        // caller and signal can then take the lock.
        synchronized (monitor) {
            // 检查是否已取消
            if (cancelled) {

                return;
            }

            Strings.resolve("", "");
            Strings.resolve("", "");
            Thread.currentThread().getId();
            // 唤醒等待的线程
            notifyIfWaiting();

            try {
                Strings.resolve("", "");
                Strings.resolve("", "");
                waitingForNotify = true;
                // 等待条件
                monitor.wait();  // ← 这里会自动释放 monitor 锁！
                waitingForNotify = false;
                Strings.resolve("", "");
                Strings.resolve("", "");

            } catch (InterruptedException e) {

                e.printStackTrace();
            }
        }
        Strings.resolve("", "");
        Strings.resolve("", "");
        Thread.currentThread().getId();
    }
    /**
     * 如果有线程在等待则唤醒
     */
    public void notifyIfWaiting() {
        synchronized (monitor) {
            Strings.resolve("", "");
            Strings.resolve("", "");

            // Notifies one thread only while a waitFor caller has set waiting; otherwise nothing
            // happens and the call is not remembered.
            if (waiting) {
                Strings.resolve("", "");
                Strings.resolve("", "");

                monitor.notify();

                Strings.resolve("", "");
                Strings.resolve("", "");
            }
        }
        Strings.resolve("", "");
        Strings.resolve("", "");
        Thread.currentThread().getId();
    }

    public long startTime = -1;
    public long getFrameCount() {
        return frameCount;
    }
    public long frameCount = 0;

    /**
     * 等待信号，timeout 以纳秒计，-1 表示无限等待
     */
    public void waitFor(long timeout) {
        Strings.resolve("", "");
        Strings.resolve("", "");
        Thread.currentThread().getId();
        // Returns at once when cancelled or released. Otherwise it wakes an await caller through
        // signal, sets waiting and blocks until notified or the timeout passes.
        synchronized (monitor) {
            // 检查是否已取消
            if (cancelled) {
                return;
            }


            if (released) {
                return;
            }

            Strings.resolve("", "");
            Strings.resolve("", "");
            Thread.currentThread().getId();
            try {
                signal();
                waiting = true;

                if (timeout == -1) {
                    monitor.wait();  // 无限等待
                } else {
                    // The nanosecond timeout is split into milliseconds and leftover nanoseconds:
                    // 2,500,000 becomes wait(2, 500000). A timeout of 0 also waits without limit,
                    // since wait(0, 0) has no timeout, and any negative value other than -1 makes
                    // wait throw IllegalArgumentException.
                    monitor.wait(timeout / 1000000L, (int) (timeout % 1000000L));
                }

                waiting = false;

            } catch (InterruptedException e) {
                // waiting is cleared on interrupt as well, so notifyIfWaiting does not count a
                // thread that has left.
                waiting = false;
            }
        }
        Strings.resolve("", "");
        Strings.resolve("", "");
        Thread.currentThread().getId();
    }
    public SynchronousQueue<Object> queue = new SynchronousQueue<>();

    public volatile boolean waitingForNotify = false;
    public long minDelay = Integer.MAX_VALUE;
    public long nextFrameTime;
    public Object pauseLock = new Object();

    public volatile boolean released;
    public volatile boolean pending;

    public int phaseLimit = 2;
    public int phase = 1;
    public long getMinFrameTime() {
        return minFrameTime;
    }
    public long getMaxFrameTime() {
        return maxFrameTime;
    }
    public long getMaxDelay() {
        return maxDelay;
    }
    public long getMaxWait() {
        return maxWait;
    }
    public long maxFrameTime = Integer.MAX_VALUE;
    public long maxDelay = Integer.MAX_VALUE;
    public long maxWait = Integer.MAX_VALUE;

    public long minFrameTime = Integer.MAX_VALUE;
    public boolean ready;
    public String tag = null;

    public final Object frameLock = new Object();
    public final Object timeLock = new Object();

    public long lastTime;
    public long lastTimestamp = -1;
    public long endTime = -1;
    public volatile boolean stopped = false;
    public long getElapsed() {
        return elapsed;
    }

    // The playback state that the media playback processor and its audio feed/encode tasks share.
    public final Object videoLock = new Object();
    public final Object audioLock = new Object();
    public final Object seekLock = new Object();
    public final Object loopLock = new Object();
    public final Object flushLock = new Object();
    public final Object pageLock = new Object();
    public final Object syncLock = new Object();
    public volatile boolean videoPaused;
    public volatile boolean audioPaused;
    public volatile boolean videoSeekRequested;
    public volatile boolean audioSeekRequested;
    public volatile boolean paused;
    public volatile boolean autoReset;
    public volatile boolean flushWaiting;
    public volatile boolean loopRequested;
    public volatile boolean loopPending;
    public volatile boolean reverse;
    public volatile boolean audioStarted;
    public int playMode;
    public int flags;
    public int sourceMode;
    public int startMode;
    public int loopCount;
    public long rangeStartUs = 0L;
    /**
     * With the default start of 0 and end of Integer.MAX_VALUE, the range runs to 2,147,483,647
     * µs, about 35.8 minutes; requestSeek may move the start, and getEndTimeUs returns the end.
     */
    public long rangeEndUs = 2147483647L;
    public long seekPositionUs;
    public long loopPosition;
    public long loopTargetUs;
    public long lastFrameTimeUs;
    public long videoBaseTimeUs = -1L;
    public long audioBaseTimeUs = -1L;
    public final LinkedBlockingQueue<Object> loopDoneQueue = new LinkedBlockingQueue<>();

    /** Wakes the feeders that wait on this state so they read it again (a feeder paused for audio resumes once audio is no longer paused). */
    public void wakeUp() {
        // The three locks are taken one after another, never nested, so wakeUp adds no
        // lock-ordering constraint; paused stays set while audioPaused is true.
        synchronized (pauseLock) {
            if (!audioPaused) {
                paused = false;
            }
            pauseLock.notifyAll();
        }
        synchronized (pageLock) {
            pageLock.notifyAll();
        }
        wakeWaiters();
    }

    public boolean isReverse() {
        return reverse;
    }

    /** A seek is asked for and not yet taken up by the video or audio side. */
    public boolean isHolding() {
        // Read under seekLock so both flags are seen together with requestSeek's update; true
        // while either side still has its flag set.
        synchronized (seekLock) {
            return videoSeekRequested || audioSeekRequested;
        }
    }

    /** Asks both sides to seek to the given time (-1: to the current range start again). */
    public void requestSeek(long timeUs) {
        // E.g. requestSeek(3000000) sets rangeStartUs to 3 s and raises both flags, while
        // requestSeek(-1) raises them and keeps the start. wakeUp runs after seekLock is released,
        // so woken threads can take seekLock to read the request.
        synchronized (seekLock) {
            if (timeUs != -1L) {
                rangeStartUs = timeUs;
            }
            videoSeekRequested = true;
            audioSeekRequested = true;
        }
        wakeUp();
    }

    public boolean shouldPause() {
        // Answers from audioPaused alone; the paused field is not consulted.
        return audioPaused;
    }

    public boolean hasAudioStarted() {
        return audioStarted;
    }

    public void notifyAudioStart() {
        // The flag is set before wakeUp, so every thread it wakes already sees audioStarted as
        // true.
        audioStarted = true;
        wakeUp();
    }

    /** Where the rendered video stands (the last frame's time), up to which audio is read. */
    public long getPlayPosition() {
        return lastFrameTimeUs;
    }

    public long getEndTimeUs() {
        return rangeEndUs;
    }
}
