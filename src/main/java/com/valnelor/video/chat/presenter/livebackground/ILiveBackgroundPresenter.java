/*
 * Declares a presenter that draws a live room's background from BackgroundConfig messages, with
 * destroy, pause, resume, start and stop bound to the matching events of the lifecycle it
 * observes.
 */
package com.valnelor.video.chat.presenter.livebackground;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

import live.background.BackgroundConfig;

public interface ILiveBackgroundPresenter extends IViewPresenter {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();

    void onMessage(BackgroundConfig message);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    void setVisible(boolean visible);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    /**
     * The implementation in this package records messages while this is true and replays the last
     * one when it turns false.
     */
    void setSuspended(boolean suspended);

    void onImageUpdate(BackgroundConfig message);
}
