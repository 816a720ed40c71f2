package com.hl.livesdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.valnelor.video.chat.presenter.IViewPresenter;

public interface ITaskUpLivePresenter extends IViewPresenter {

    void onRetry();

    void onError(int code, String msg);

    void onLoadFinished();

    void onRefresh();

    /** The host used a task's entry (the link button): the task state is asked for anew. */
    void onTaskTriggered();

    /** Asks the server for the task award state again (the pet dialog after an upgrade). */
    void refreshTasks();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void start();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void resume();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void pause();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void stop();

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy();
}
