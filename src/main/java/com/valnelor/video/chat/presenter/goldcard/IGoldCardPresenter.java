/*
 * Declares the gold card presenter: show and startTimer on top of the base presenter, with
 * lifecycle callbacks bound by annotation to the events of an observing lifecycle owner.
 */
package com.valnelor.video.chat.presenter.goldcard;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IGoldCardPresenter extends IViewPresenter {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    void show();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    /**
     * Takes a status and a delay in seconds.
     */
    void startTimer(int status, int delayTime);
}
