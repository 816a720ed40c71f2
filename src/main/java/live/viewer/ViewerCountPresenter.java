/*
 * Declares a presenter for a room's audience count: updateViewerCount takes an icon type and a
 * count, and each lifecycle method is bound to its Lifecycle event.
 */
package live.viewer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ViewerCountPresenter extends IViewPresenter {
    void updateViewerCount(int type, int count);
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();
}
