/*
 * Implements four callback and cache interfaces with bodies that do nothing: each void method
 * returns at once and a() answers false.
 */
package app.analytics3;

import app.live.callback.FinishCallback;
import app.listener2.Callback;
import app.net6.Cache;

import com.twitter.sdk.android.core.internal.scribe.x_2;

public class NoOpListener implements x_2, Callback, Cache, FinishCallback {
    public static volatile NoOpListener INSTANCE;

    public NoOpListener() {}

    /**
     * Both argument constructors ignore their argument and build the same empty object as the
     * no-argument one.
     */
    public NoOpListener(Object obj) {}

    public NoOpListener(boolean flag) {}

    @Override public void b() {}
    @Override public void c() {}
    @Override public void onResult(int i, Object obj) {}
    @Override public void e(Object obj) {}
    @Override public void onFinish() {}

    @Override
    public boolean a() {
        return false;
    }
}
