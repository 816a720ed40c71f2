/*
 * Declares a presenter that shows a single message bar, with its lifecycle methods bound to the
 * matching lifecycle events.
 */
package com.valnelor.video.chat.presenter.livereturn;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ILiveReturnPreviousPresenter extends IViewPresenter {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    /**
     * Fills the bar with an icon and text; the implementation ignores calls while the bar is
     * already visible.
     */
    void showMessage(String iconUrl, String messageText);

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
