/*
 * Declares the presenter contract for the mixed treasure box on a live chat page. The
 * implementation is registered as a lifecycle observer and forwards the page's start, resume,
 * pause, stop and destroy events. showTreasure is the only entry point that passes treasure data
 * in.
 */
package com.valnelor.video.chat.presenter.mixedtreasurebox;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.theme.ThemeConfig;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface IMixedTreasureBoxPresenter extends IViewPresenter {

    /**
     * {@link Lifecycle.Event#ON_START}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    void start();

    /**
     * {@link Lifecycle.Event#ON_RESUME}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    void resume();

    /**
     * {@link Lifecycle.Event#ON_PAUSE}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    void pause();

    /**
     * {@link Lifecycle.Event#ON_STOP}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    void stop();

    /**
     * {@link Lifecycle.Event#ON_DESTROY}
     */
    @Override
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void destroy();

    /**
     * Receives the treasure configuration to store and present.
     */
    void showTreasure(ThemeConfig data);
}
