/*
 * Wraps a RoomInfo so AnalyticsReporter.registerUserSuperProperties runs with it later, on
 * whichever thread or executor runs this Runnable.
 */
package app.ad.model;

import app.net3.RoomInfo;

public class CallbackRunnable implements Runnable {

    public final RoomInfo callback;

    /**
     * 构造方法
     *
     * @param callback 传给 AnalyticsReporter 的对象
     */
    public CallbackRunnable(RoomInfo callback) {
        this.callback = callback;
    }

    /**
     * 执行方法
     */
    @Override
    public void run() {
        AnalyticsReporter.registerUserSuperProperties(callback);
    }
}
