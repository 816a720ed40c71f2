/*
 * Wraps a native gift player in static methods and adds Java-side tracking of its drawing surface.
 * The surface wrappers store the current surface in mWeakSurface under the class lock. playWrapper
 * re-registers that surface before calling play, and isValidDevice reports whether a surface is
 * still held. When onVVGiftPlayerPlayEndCallback is invoked, playback stops at once, and release
 * plus the caller's PlayEndCallback run later on mHandler's thread. initializeWrapper releases any
 * earlier session before initializing, so callers can reinitialize without calling release
 * themselves.
 */
package com.dalbebex.dalbebex.runtime;

import android.os.Handler;

import java.lang.ref.WeakReference;

import app.flags.AtomicFlags;

public class VVGiftPlayerRuntime {

    public static final int CVRLT_POSITION_TOP = 0;
    public static final int CVRLT_POSITION_CENTER = 1;
    public static final int CVRLT_POSITION_BOTTOM = 2;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that initializes this
     * class. That thread must therefore have a Looper, and end-of-play callbacks posted here run
     * on it.
     */
    public static final Handler mHandler = new Handler();
    /**
     * Held weakly so the reference doesn't keep a destroyed surface alive. Within this class it is
     * written and cleared only inside synchronized(VVGiftPlayerRuntime.class).
     */
    public static WeakReference<Object> mWeakSurface = null;

    static {
        synchronized (AtomicFlags.FLAG) {
            // This shares AtomicFlags.FLAG with the other runtime class, so only one of them
            // issues the load of the shared library.
            if (AtomicFlags.FLAG.compareAndSet(false,true)) {
                try {
                    System.loadLibrary("aw");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Receives the end-of-play details. The runtime calls it on mHandler's thread after the player
     * has been released.
     */
    public interface PlayEndCallback {
        void onPlayEnd(int resourceId, int gameId,
                       float durationSeconds,
                       int topPadding, float normalizedSurfaceWidth, float normalizedSurfaceHeight,
                       int endReason, int playCount, boolean hasCardLabel, boolean hasTextPositions);
    }

    // The name the gift players (gift.player) give the callback they hand to initializeWrapper
    public interface f extends PlayEndCallback {
        void a(int resourceId, int gameId,
               float durationSeconds,
               int topPadding, float normalizedSurfaceWidth, float normalizedSurfaceHeight,
               int endReason, int playCount, boolean hasCardLabel, boolean hasTextPositions);

        /**
         * Forwards to a with the same arguments in the same order, so implementers of f only have
         * to supply a.
         */
        @Override
        default void onPlayEnd(int resourceId, int gameId,
                               float durationSeconds,
                               int topPadding, float normalizedSurfaceWidth, float normalizedSurfaceHeight,
                               int endReason, int playCount, boolean hasCardLabel, boolean hasTextPositions) {
            a(resourceId, gameId, durationSeconds, topPadding, normalizedSurfaceWidth, normalizedSurfaceHeight,
                    endReason, playCount, hasCardLabel, hasTextPositions);
        }
    }

    /**
     * weakCallback must be a PlayEndCallback or null, because it is cast directly without a type
     * check.
     */
    public static void onVVGiftPlayerPlayEndCallback(final Object weakCallback, final int resourceId, final int gameId,
                                                      final float durationSeconds,
                                                      final int topPadding, final float normalizedSurfaceWidth, final float normalizedSurfaceHeight,
                                                      final int endReason, final int playCount, final boolean hasCardLabel, final boolean hasTextPositions) {
        // stop runs synchronously on the calling thread, while release waits for the posted
        // runnable. Playback therefore halts at once, and teardown follows on the handler's
        // thread.
        VVGiftPlayerRuntime.stop();
        final PlayEndCallback callback = (PlayEndCallback)weakCallback;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Release runs before the callback, so the player is already released when the
                // callback fires.
                VVGiftPlayerRuntime.release();
                if (callback != null) {
                    callback.onPlayEnd(resourceId, gameId, durationSeconds, topPadding, normalizedSurfaceWidth, normalizedSurfaceHeight, endReason, playCount, hasCardLabel, hasTextPositions);
                }
            }
        };
        if (mHandler != null) {
            mHandler.post(runnable);
        }
    }

    // 初始化客户端
    public static native int initialize(boolean cacheSwitch, String cacheDir, boolean is4G, String extraDir,
                                        boolean num, String brand, Object surface);

    // 日志路径
    public static native void setLogPath(String logPath);

    // 资源是否合法
    public static native boolean invalid();

    // 播放
    public static native int play();

    // 停止
    public static native int stop();

    // 暂停
    public static native int pause();

    // 是否暂停
    public static native boolean isPaused();

    // 播放时长
    public static native float duration();

    // 同步播放状态
    public static native int state();

    // 释放资源
    public static native int release();

    // Device Changed
    public static native int onDeviceChanged(Object surface);

    // Device Created
    public static native int onDeviceCreated(Object surface);

    // Device Destroyed
    public static native int onDeviceDestroyed(Object surface);

    // Log Gift Player
    public static void onVVGiftLogCallback(int level, String tag, String msg) {
    }

    // 分配矩阵数据
    public static native byte[] allocMatrixBuffer(int specialId);

    // 填充矩阵数据
    public static native int fillMatrixData(byte[] buffer,
                                            int i,
                                            float left,
                                            float right,
                                            float maxHeight,
                                            float minLeft,
                                            float minTop,
                                            float maxRight,
                                            float maxLeft);

    // 设置Logo矩阵
    public static native int setLogoMatrix(String str,
                                           int width,
                                           int height,
                                           int bitmap,
                                           int resourceId,
                                           int bitmapStatus,
                                           byte[] matrixData);

    // 设置Logo图像
    public static native int setLogoImage(String str,
                                          Object bitmapObj,
                                          Object matrixObj);

    // 设置渲染布局参数
    public static native void setRendererLayoutParams(int specialId, float x, float y, int left, float bottom);

    //播放礼物
    public static int playWrapper(){
        // Double-checked read: the unlocked test skips the lock when no surface was ever set. The
        // locked test guards against onDeviceDestroyedWrapper setting the field to null in
        // between.
        Object surface = null;
        if (mWeakSurface != null) {
            synchronized (VVGiftPlayerRuntime.class) {
                if (mWeakSurface != null) {
                    surface = mWeakSurface.get();
                }
            }
        }

        // Returns -90000 without touching the native player when no surface is registered or the
        // stored one has been garbage-collected.
        if (surface == null) {
            return -90000;
        }
        //保险起见，play之前设置onDeviceCreated
        int ret = VVGiftPlayerRuntime.onDeviceCreated(surface);
        // Example: if onDeviceCreated returns 5, the method returns -20000 and play is never
        // called. If it returns 0, the result is whatever play returns.
        if (ret != 0) {
            return -20000;
        }
        return play();
    }

    //停止礼物播放
    public static int releaseWrapper(){
        return release();
    }

    //初始化礼物
    public static int initializeWrapper(boolean cacheSwitch, String cacheDir, boolean is4G, String extraDir,
                                        boolean num, String brand, Object surface){
        // The release comes first so a new session never starts on top of an old one. initialize
        // then receives the arguments unchanged.
        releaseWrapper();
        return initialize(cacheSwitch, cacheDir, is4G, extraDir,
                num, brand, surface);
    }

    /**
     * True only while a surface stored by the created or changed wrapper is still reachable. The
     * check runs under the class lock.
     */
    public static boolean isValidDevice(){
         synchronized(VVGiftPlayerRuntime.class) {
            if (mWeakSurface == null||mWeakSurface.get()==null) {
                return false;
            }
         }
        return  true;
    }

    //创建时调用
    public static int onDeviceCreatedWrapper(Object surface){
        // The surface is stored before the native call, so playWrapper can find it even if that
        // call returns an error.
        synchronized(VVGiftPlayerRuntime.class){
            mWeakSurface =new WeakReference<Object>(surface);
        }
        return onDeviceCreated(surface);
    }

    //销毁的时候调用
    public static int onDeviceDestroyedWrapper(Object surface){
        // clear() empties the old reference for anyone still holding it. Setting the field to null
        // makes playWrapper return -90000 until a new surface arrives.
        synchronized(VVGiftPlayerRuntime.class) {
            if (mWeakSurface != null) {
                mWeakSurface.clear();
            }
            mWeakSurface = null;
        }
        return onDeviceDestroyed(surface);
    }

    //画布变化调用
    public static int onDeviceChangedWrapper(Object surface){
        synchronized(VVGiftPlayerRuntime.class) {
            // A fresh reference replaces the old one, so later plays re-register the changed
            // surface.
            mWeakSurface = new WeakReference<Object>(surface);
        }
        return onDeviceChanged(surface);
    }
}
