/*
 * Exposes a native player through static methods that the library loaded in the static block
 * implements. Loading is guarded by the shared AtomicFlags.FLAG, so whichever runtime class
 * initializes first loads the library and the others skip it.
 */
package com.dalbebex.dalbebex.runtime;

import app.flags.AtomicFlags;

public class DalbeBexPlayerRuntime {

    static {
        synchronized (AtomicFlags.FLAG) {
            // compareAndSet succeeds only for the first caller, so the library is requested at
            // most once across every class using this flag.
            if (AtomicFlags.FLAG.compareAndSet(false,true)) {
                try {
                    System.loadLibrary("aw");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 初始化客户端
    public static native int initialize(String str, boolean num);

    // 资源是否合法
    public static native boolean invalid();

    // 播放
    public static native int play();

    // 停止
    public static native int stop();

    // 暂停
    public static native int pause();

    // 播放时长
    public static native float duration();

    // 跳转播放位置
    public static native int seek(float offset);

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
}
