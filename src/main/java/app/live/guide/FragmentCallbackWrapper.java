/*
 * Wraps a Callback so that its result is delivered on the main thread through MainHandler. The
 * result is dropped if the guide video fragment has been destroyed by the time the posted task
 * runs.
 */
package app.live.guide;

import androidx.lifecycle.Lifecycle;

import app.listener2.Callback;
import app.task5.MainHandler;

import com.valnelor.video.chat.privatepaylive.guide.GuideVideoFragment;

public class FragmentCallbackWrapper implements Callback {

    public final GuideVideoFragment fragment;
    public final Callback callback;

    public FragmentCallbackWrapper(GuideVideoFragment fragment, Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(final int code, final Object obj) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the posted task, not before posting, because the fragment
                // can be destroyed between the result arriving and the task running.
                if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                callback.onResult(code, obj);
            }
        });
    }
}
