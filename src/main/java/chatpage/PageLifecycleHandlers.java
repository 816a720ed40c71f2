/*
 * Holds static lifecycle hooks for an IPageLifecycle: five methods tagged with @OnLifecycleEvent
 * for start, resume, pause, stop and destroy, all with empty bodies, and four plain methods that
 * pass the same presenter on to the matching tagged method for start, resume, pause and stop.
 */
package chatpage;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IPageLifecycle;

public final class PageLifecycleHandlers {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public static void onStartPage(IPageLifecycle presenter) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public static void onResumePage(IPageLifecycle presenter) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public static void onPausePage(IPageLifecycle presenter) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public static void onStopPage(IPageLifecycle presenter) {
    }

    /**
     * Destroy is the one event without a plain forwarder below.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void onDestroyPage(IPageLifecycle presenter) {
    }

    public static void onStart(IPageLifecycle presenter) {
        onStartPage(presenter);
    }

    public static void onResume(IPageLifecycle presenter) {
        onResumePage(presenter);
    }

    public static void onPause(IPageLifecycle presenter) {
        onPausePage(presenter);
    }

    public static void onStop(IPageLifecycle presenter) {
        onStopPage(presenter);
    }
}
