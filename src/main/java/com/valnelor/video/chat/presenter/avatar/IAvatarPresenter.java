/*
 * Presenter contract for the avatar dialog. Its lifecycle callbacks are tied to the matching
 * Lifecycle events by annotation. showDialog and dismissDialog open and close the dialog;
 * dismissDialog also reports whether it was shown.
 */
package com.valnelor.video.chat.presenter.avatar;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IAvatarPresenter extends IViewPresenter {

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

    void showDialog(FragmentManager fm);

    boolean dismissDialog(boolean dismiss);
}
