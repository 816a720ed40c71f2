/*
 * Keeps one process-wide controller, created lazily through Holder on the first getInstance call.
 * Its fields hold the projection objects and worker thread that other code sets up, with state
 * storing a STATE type value as an int. release tears down whatever is present, nulls each field
 * and sets state to RELEASED.
 */
package com.lorbenix.lmscreenrecordcomponent;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 录屏的进程内状态：录屏授权、虚拟屏幕和它的工作线程。
 * ScreenRecordBinder 按 STATE 推进状态，录屏服务销毁时 release()。
 */
public class LMScreenRecordController {

    /**
     * 录屏状态，getType() 是跨进程传递的值
     */
    public enum STATE {
        NONE(0),
        INITIALIZING(1),
        INITIALIZED(2),
        STARTING(3),
        STARTED(4),
        PAUSED(5),
        RESUMED(6),
        STOPING(7),
        STOPED(8),
        RELEASED(9);

        private final int type;

        STATE(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * The JVM loads Holder only on first use, so the instance is created lazily and only once,
     * even across threads.
     */
    private static final class Holder {
        static final LMScreenRecordController INSTANCE = new LMScreenRecordController();
    }

    public static LMScreenRecordController getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holds getType() values rather than enum constants, starting at NONE (0).
     */
    public final AtomicInteger state = new AtomicInteger(STATE.NONE.getType());
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;
    public VirtualDisplay virtualDisplay;
    public LMScreenRecordConfig config;
    public HandlerThread handlerThread;
    public Handler handler;

    /**
     * 系统是否提供录屏（MediaProjection 自 Android 5.0 起）
     */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 释放虚拟屏幕、录屏授权和工作线程
     */
    public synchronized void release() {
        VirtualDisplay display = virtualDisplay;
        if (display != null) {
            display.release();
            virtualDisplay = null;
        }
        MediaProjection projection = mediaProjection;
        if (projection != null) {
            projection.stop();
            mediaProjection = null;
        }
        HandlerThread thread = handlerThread;
        if (thread != null) {
            // Lets messages already queued run before the thread's looper ends.
            thread.quitSafely();
            handlerThread = null;
        }
        // The handler's looper is ending, so the handler is dropped along with the thread.
        handler = null;
        config = null;
        // Set even when nothing was held.
        state.set(STATE.RELEASED.getType());
    }
}
